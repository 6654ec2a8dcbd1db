/*
 * Connects a BillPaymentDateSelectionInputView to the views inside its inflated layout. The
 * constructor finds each required child by id, casts it, stores it in a field of the target, and
 * attaches listeners that pass check changes and debounced clicks on to the target's handler
 * methods. Each view that gets a listener is also kept in a private field here, so that unbind can
 * detach it later. unbind clears the target's view fields and every listener once, and any later
 * call throws.
 */
package com.rensatec.compassBuzz.modules.bill_payments.subprocesses;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;

public class BillPaymentDateSelectionInputView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view until unbind sets it to null, and that null is how a second unbind call
   * is detected.
   */
  private BillPaymentDateSelectionInputView target;

  /**
   * This field and the eight below keep the views that received listeners. They are read only in
   * unbind, to detach those listeners.
   */
  private View expeditedRadioButton;

  private View earliestDateRadioButton;

  private View dueDateRadioButton;

  private View standardRadioButton;

  private View beforeDueDateRadioButton;

  private View transferDateSelectorView;

  private View startDateChooserView;

  private View transferDateSelectorFirstView;

  private View beforeDueDateTextView;

  /**
   * Every lookup is required. findRequiredView throws IllegalStateException, with the description
   * string in its message, if the id is absent from source, and castView throws if the view has
   * another type. A layout missing any one of these ids therefore fails the whole binding.
   */
  public BillPaymentDateSelectionInputView_ViewBinding(BillPaymentDateSelectionInputView target,
                                                       View source) {
    this.target = target;

    View view;
    target.firstPaymentLayout = Utils.findRequiredViewAsType(source, R.id.firstPaymentLayout, "field 'firstPaymentLayout'", LinearLayout.class);
    target.expeditedLayout = Utils.findRequiredViewAsType(source, R.id.expeditedLayout, "field 'expeditedLayout'", LinearLayout.class);
    // The quoted description is used only in the error message, and this view feeds both a field
    // and a handler.
    view = Utils.findRequiredView(source, R.id.expeditedDateRdBtn, "field 'expeditedButton' and method 'onExpeditedButtonClicked'");
    target.expeditedButton = Utils.castView(view, R.id.expeditedDateRdBtn, "field 'expeditedButton'", RadioButton.class);
    expeditedRadioButton = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onExpeditedButtonClicked(p1);
      }
    });
    target.expeditedFeeTextView = Utils.findRequiredViewAsType(source, R.id.expeditedFeeTextView, "field 'expeditedFeeTextView'", TextView.class);
    target.expeditedDateTextView = Utils.findRequiredViewAsType(source, R.id.expeditedDateTextView, "field 'expeditedDateTextView'", TextView.class);
    target.earliestDateLayout = Utils.findRequiredViewAsType(source, R.id.earliestDateLayout, "field 'earliestDateLayout'", LinearLayout.class);
    // Bound the same way as the expedited button: a field plus a check-change handler that
    // receives the new state.
    view = Utils.findRequiredView(source, R.id.earliestDeliveryDateRdBtn, "field 'earliestDateRdBtn' and method 'onEarliestDateButtonClicked'");
    target.earliestDateRdBtn = Utils.castView(view, R.id.earliestDeliveryDateRdBtn, "field 'earliestDateRdBtn'", RadioButton.class);
    earliestDateRadioButton = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onEarliestDateButtonClicked(p1);
      }
    });
    target.earliestDateTextView = Utils.findRequiredViewAsType(source, R.id.earliestDateTextView, "field 'earliestDateTextView'", TextView.class);
    target.dueDateLayout = Utils.findRequiredViewAsType(source, R.id.dueDateLayout, "field 'dueDateLayout'", LinearLayout.class);
    // The due-date radio follows the same pattern, so its handler also runs when code changes its
    // checked state.
    view = Utils.findRequiredView(source, R.id.dueDateRdBtn, "field 'dueDateButton' and method 'onDueDateButtonClicked'");
    target.dueDateButton = Utils.castView(view, R.id.dueDateRdBtn, "field 'dueDateButton'", RadioButton.class);
    dueDateRadioButton = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onDueDateButtonClicked(p1);
      }
    });
    target.dueDateRadioBtnTv = Utils.findRequiredViewAsType(source, R.id.dueDateRadioBtnTv, "field 'dueDateRadioBtnTv'", TextView.class);
    target.dueDateFeeTextView = Utils.findRequiredViewAsType(source, R.id.dueDateFeeTextView, "field 'dueDateFeeTextView'", TextView.class);
    target.dueDateTextView = Utils.findRequiredViewAsType(source, R.id.dueDateTextView, "field 'dueDateTextView'", TextView.class);
    target.dueDateDisabledText = Utils.findRequiredViewAsType(source, R.id.dueDateDisabledText, "field 'dueDateDisabledText'", TextView.class);
    // The standard radio gets two listeners: a check-change listener that passes the boolean, and
    // a debounced click listener. A tap that checks it calls both overloads of
    // onStandardButtonClick. A tap on an already checked radio changes no state, so only the click
    // overload runs.
    view = Utils.findRequiredView(source, R.id.standardDateRdBtn, "field 'standardButton', method 'onStandardButtonClick', and method 'onStandardButtonClick'");
    target.standardButton = Utils.castView(view, R.id.standardDateRdBtn, "field 'standardButton'", RadioButton.class);
    standardRadioButton = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onStandardButtonClick(p1);
      }
    });
    // Debounced clicks ignore further clicks on any debounced view until the main thread resets
    // the flag, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStandardButtonClick();
      }
    });
    target.standardDateTextView = Utils.findRequiredViewAsType(source, R.id.standardDate, "field 'standardDateTextView'", TextView.class);
    target.standardLayout = Utils.findRequiredViewAsType(source, R.id.standardLayout, "field 'standardLayout'", LinearLayout.class);
    target.beforeDueDateLayout = Utils.findRequiredViewAsType(source, R.id.beforeDueDateLayout, "field 'beforeDueDateLayout'", LinearLayout.class);
    // This radio has only a click listener, so programmatic changes to its checked state never
    // reach the target.
    view = Utils.findRequiredView(source, R.id.beforeTheDueDateRdBtn, "field 'beforeDueDateButton' and method 'onBeforeDueDateClicked'");
    target.beforeDueDateButton = Utils.castView(view, R.id.beforeTheDueDateRdBtn, "field 'beforeDueDateButton'", RadioButton.class);
    beforeDueDateRadioButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBeforeDueDateClicked();
      }
    });
    target.beforeDueDateValue = Utils.findRequiredViewAsType(source, R.id.beforeDueDateValue, "field 'beforeDueDateValue'", TextView.class);
    target.infoMessage = Utils.findRequiredViewAsType(source, R.id.infoMessage, "field 'infoMessage'", InfoMessage.class);
    // The FrameLayout itself takes the click, so taps anywhere inside it call onClickTransfer.
    view = Utils.findRequiredView(source, R.id.transferDateSelector, "field 'transferDateSelector' and method 'onClickTransfer'");
    target.transferDateSelector = Utils.castView(view, R.id.transferDateSelector, "field 'transferDateSelector'", FrameLayout.class);
    transferDateSelectorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTransfer();
      }
    });
    target.floatingCalenderHint = Utils.findRequiredViewAsType(source, R.id.floatingCalenderHint, "field 'floatingCalenderHint'", TextView.class);
    // The chooseDateField text view is stored as startDateButton and sends its clicks to the
    // target's no-argument onClick.
    view = Utils.findRequiredView(source, R.id.chooseDateField, "field 'startDateButton' and method 'onClick'");
    target.startDateButton = Utils.castView(view, R.id.chooseDateField, "field 'startDateButton'", TextView.class);
    startDateChooserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // The first-payment date frame works like the transfer selector above, with its own field and
    // handler.
    view = Utils.findRequiredView(source, R.id.transferDateSelectorFirst, "field 'transferDateSelector1' and method 'onFirstPaymentDateButtonClick1'");
    target.transferDateSelector1 = Utils.castView(view, R.id.transferDateSelectorFirst, "field 'transferDateSelector1'", FrameLayout.class);
    transferDateSelectorFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFirstPaymentDateButtonClick1();
      }
    });
    target.floatingCalenderHint1 = Utils.findRequiredViewAsType(source, R.id.floatingCalenderHint1, "field 'floatingCalenderHint1'", TextView.class);
    target.startDateButton1 = Utils.findRequiredViewAsType(source, R.id.dateSelectionCombo1, "field 'startDateButton1'", TextView.class);
    // This view is bound only for its click and is not stored on the target. Its reference lives
    // only in beforeDueDateTextView, for unbind.
    view = Utils.findRequiredView(source, R.id.beforedueDateTV, "method 'onBeforeDueDateTextViewClicked'");
    beforeDueDateTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBeforeDueDateTextViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied and nulled before the work below, so an unbind that throws partway still
    // counts as done, and any repeat call fails at the check.
    BillPaymentDateSelectionInputView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields leaves the target holding no references into the layout after
    // unbinding.
    target.firstPaymentLayout = null;
    target.expeditedLayout = null;
    target.expeditedButton = null;
    target.expeditedFeeTextView = null;
    target.expeditedDateTextView = null;
    target.earliestDateLayout = null;
    target.earliestDateRdBtn = null;
    target.earliestDateTextView = null;
    target.dueDateLayout = null;
    target.dueDateButton = null;
    target.dueDateRadioBtnTv = null;
    target.dueDateFeeTextView = null;
    target.dueDateTextView = null;
    target.dueDateDisabledText = null;
    target.standardButton = null;
    target.standardDateTextView = null;
    target.standardLayout = null;
    target.beforeDueDateLayout = null;
    target.beforeDueDateButton = null;
    target.beforeDueDateValue = null;
    target.infoMessage = null;
    target.transferDateSelector = null;
    target.floatingCalenderHint = null;
    target.startDateButton = null;
    target.transferDateSelector1 = null;
    target.floatingCalenderHint1 = null;
    target.startDateButton1 = null;

    ((CompoundButton) expeditedRadioButton).setOnCheckedChangeListener(null);
    expeditedRadioButton = null;
    ((CompoundButton) earliestDateRadioButton).setOnCheckedChangeListener(null);
    earliestDateRadioButton = null;
    ((CompoundButton) dueDateRadioButton).setOnCheckedChangeListener(null);
    dueDateRadioButton = null;
    ((CompoundButton) standardRadioButton).setOnCheckedChangeListener(null);
    // The standard radio had both listener kinds attached, so both are removed.
    standardRadioButton.setOnClickListener(null);
    standardRadioButton = null;
    beforeDueDateRadioButton.setOnClickListener(null);
    beforeDueDateRadioButton = null;
    transferDateSelectorView.setOnClickListener(null);
    transferDateSelectorView = null;
    startDateChooserView.setOnClickListener(null);
    startDateChooserView = null;
    transferDateSelectorFirstView.setOnClickListener(null);
    transferDateSelectorFirstView = null;
    beforeDueDateTextView.setOnClickListener(null);
    beforeDueDateTextView = null;
  }
}
