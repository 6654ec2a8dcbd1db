/*
 * Connects a BusinessTransferDateSelectionInputView to the views of an already inflated layout and
 * routes that layout's user events back to it. The constructor looks up each required view in the
 * source view, stores it in the target's fields, and attaches click, item-selection and text
 * listeners that call the target's handler methods. Views that carry a listener are also kept in
 * this object's own fields, so unbind can detach those listeners after the target's fields are
 * cleared. Construction must come first, and unbind may run only once.
 */
package com.rensatec.compassBuzz.modules.business.subprocesses;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.FloatingDropDown;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomRadioButtonWithDateSelector;
import com.rensatec.compassBuzz.commons.ui.widget.CustomRadioButtonWithSpinner;
import com.rensatec.compassBuzz.commons.ui.widget.CustomRadioGroup;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the target and the listener-carrying views between the constructor and unbind.
 */
public class BusinessTransferDateSelectionInputView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind; a null value marks the bindings as already
   * cleared, so a second unbind throws.
   */
  private BusinessTransferDateSelectionInputView target;

  /**
   * This and the View fields below keep each view that received a listener, so unbind can detach
   * it. endDateButton and transferNumberSelector have no matching field on the target, so these
   * fields are the only references to them.
   */
  private View transferDateSelectorView;

  private View frequencySpinnerView;

  private View numberOptionSelectorView;

  private View frequencyOptionSelectorView;

  private View creditCardAutopaySelectorView;

  private View numberEditTextView;

  /**
   * Keeps the exact watcher instance, because removeTextChangedListener in unbind needs the same
   * object that was added.
   */
  private TextWatcher numberTextWatcher;

  private View endDateButtonView;

  private View transferNumberSelectorView;

  public BusinessTransferDateSelectionInputView_ViewBinding(
      final BusinessTransferDateSelectionInputView target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, so an error about a missing or
    // mismatched transferDateSelector view says what needed it.
    view = Utils.findRequiredView(source, R.id.transferDateSelector, "field 'transferDateSelector' and method 'onStartDateButtonClick'");
    target.transferDateSelector = Utils.castView(view, R.id.transferDateSelector, "field 'transferDateSelector'", FrameLayout.class);
    transferDateSelectorView = view;
    // A tap on the date selector frame calls the target's onStartDateButtonClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartDateButtonClick();
      }
    });
    target.floatingCalenderHint = Utils.findRequiredViewAsType(source, R.id.floatingCalenderHint, "field 'floatingCalenderHint'", TextView.class);
    // The startDateButton field is bound to the view with id dateSelectionCombo, not to an id of
    // the same name.
    target.startDateButton = Utils.findRequiredViewAsType(source, R.id.dateSelectionCombo, "field 'startDateButton'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tranferFrequencySelector, "field 'frequencySpinner' and method 'frequencyItemSelected'");
    target.frequencySpinner = Utils.castView(view, R.id.tranferFrequencySelector, "field 'frequencySpinner'", Spinner.class);
    frequencySpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.frequencyItemSelected(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.transferFrequencyLayout = Utils.findRequiredViewAsType(source, R.id.transferFrequencyLayout, "field 'transferFrequencyLayout'", FrameLayout.class);
    target.floatingFrequencyHint = Utils.findRequiredViewAsType(source, R.id.floatingFrequencyHint, "field 'floatingFrequencyHint'", TextView.class);
    target.radioOptions = Utils.findRequiredViewAsType(source, R.id.radioOptions, "field 'radioOptions'", RadioGroup.class);
    target.startDateRadioButton = Utils.findRequiredViewAsType(source, R.id.startDateRadioButton, "field 'startDateRadioButton'", CustomRadioButtonWithDateSelector.class);
    target.lastDayRadioButton = Utils.findRequiredViewAsType(source, R.id.lastDayRadioButton, "field 'lastDayRadioButton'", CustomRadioButtonWithSpinner.class);
    target.infoMessage = Utils.findRequiredViewAsType(source, R.id.infoMessage, "field 'infoMessage'", InfoMessage.class);
    // The numberOptionSelector, frequencyOptionSelector and creditCardAutopaySelector drop-downs
    // each get a click listener. Each listener calls a separate handler on the target.
    view = Utils.findRequiredView(source, R.id.transferNumberOptionSelector, "field 'numberOptionSelector' and method 'onNumberOfTransferOptionClicked'");
    target.numberOptionSelector = Utils.castView(view, R.id.transferNumberOptionSelector, "field 'numberOptionSelector'", FloatingDropDown.class);
    numberOptionSelectorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberOfTransferOptionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tranferFrequencyOptionSelector, "field 'frequencyOptionSelector' and method 'onFrequencyOptionClicked'");
    target.frequencyOptionSelector = Utils.castView(view, R.id.tranferFrequencyOptionSelector, "field 'frequencyOptionSelector'", FloatingDropDown.class);
    frequencyOptionSelectorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFrequencyOptionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.creditCardAutopaySelector, "field 'creditCardAutopaySelector' and method 'onCreditCardDateSelectorClick'");
    target.creditCardAutopaySelector = Utils.castView(view, R.id.creditCardAutopaySelector, "field 'creditCardAutopaySelector'", FloatingDropDown.class);
    creditCardAutopaySelectorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreditCardDateSelectorClick();
      }
    });
    target.creditCardAutopaySelectorInfoMessage = Utils.findRequiredViewAsType(source, R.id.creditCardAutopaySelectorInfoMessage, "field 'creditCardAutopaySelectorInfoMessage'", InfoMessage.class);
    view = Utils.findRequiredView(source, R.id.transferNumberTxt, "field 'numberEditText' and method 'onTextChanged'");
    target.numberEditText = Utils.castView(view, R.id.transferNumberTxt, "field 'numberEditText'", CustomEditText.class);
    numberEditTextView = view;
    // Only onTextChanged forwards anything. It passes the current text (p0) to the target, so the
    // target sees every edit as it happens; the before and after callbacks are empty.
    numberTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(numberTextWatcher);
    target.transNumberTextInputLayout = Utils.findRequiredViewAsType(source, R.id.transNumberTextInputLayout, "field 'transNumberTextInputLayout'", TextInputLayout.class);
    target.linearTransactionsScheduled = Utils.findRequiredViewAsType(source, R.id.linearTransactionsScheduled, "field 'linearTransactionsScheduled'", LinearLayout.class);
    target.nowButtonInfoLayout = Utils.findRequiredViewAsType(source, R.id.nowButtonInfoLayout, "field 'nowButtonInfoLayout'", RelativeLayout.class);
    target.sendDateTextView = Utils.findRequiredViewAsType(source, R.id.sendDateValue, "field 'sendDateTextView'", TextView.class);
    target.date1 = Utils.findRequiredViewAsType(source, R.id.date1, "field 'date1'", CustomTextView.class);
    target.numberTransactions1 = Utils.findRequiredViewAsType(source, R.id.numberTransactions1, "field 'numberTransactions1'", CustomTextView.class);
    target.amount1 = Utils.findRequiredViewAsType(source, R.id.amount1, "field 'amount1'", CustomTextView.class);
    target.date2 = Utils.findRequiredViewAsType(source, R.id.date2, "field 'date2'", CustomTextView.class);
    target.numberTransactions2 = Utils.findRequiredViewAsType(source, R.id.numberTransactions2, "field 'numberTransactions2'", CustomTextView.class);
    target.amount2 = Utils.findRequiredViewAsType(source, R.id.amount2, "field 'amount2'", CustomTextView.class);
    target.date3 = Utils.findRequiredViewAsType(source, R.id.date3, "field 'date3'", CustomTextView.class);
    target.numberTransactions3 = Utils.findRequiredViewAsType(source, R.id.numberTransactions3, "field 'numberTransactions3'", CustomTextView.class);
    target.amount3 = Utils.findRequiredViewAsType(source, R.id.amount3, "field 'amount3'", CustomTextView.class);
    target.restOfTransactions = Utils.findRequiredViewAsType(source, R.id.restOfTransactions, "field 'restOfTransactions'", TextView.class);
    // dateRadioGroup is bound to the id dateRadioButton, and frequencyRadioButton to the id
    // frequecnyRadioButton. The ids stay as the layout spells them.
    target.dateRadioGroup = Utils.findRequiredViewAsType(source, R.id.dateRadioButton, "field 'dateRadioGroup'", CustomRadioGroup.class);
    target.deliveryInfoLayout = Utils.findRequiredViewAsType(source, R.id.deliveryInfoLinear, "field 'deliveryInfoLayout'", LinearLayout.class);
    target.nowRadioButton = Utils.findRequiredViewAsType(source, R.id.nowRadioButton, "field 'nowRadioButton'", RadioButton.class);
    target.scheduleRadioButton = Utils.findRequiredViewAsType(source, R.id.scheduleRadioButton, "field 'scheduleRadioButton'", RadioButton.class);
    target.frequencyRadioButton = Utils.findRequiredViewAsType(source, R.id.frequecnyRadioButton, "field 'frequencyRadioButton'", RadioButton.class);
    // The end date button is looked up only to attach its click handler; no target field stores
    // it.
    view = Utils.findRequiredView(source, R.id.endDateButton, "method 'onEndDateButtonClick'");
    endDateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndDateButtonClick();
      }
    });
    // transferNumberSelector is bound only for its listener, which passes the selected position to
    // numberTransactionsItemSelected. The cast requires the layout view to be an AdapterView.
    view = Utils.findRequiredView(source, R.id.transferNumberSelector, "method 'numberTransactionsItemSelected'");
    transferNumberSelectorView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.numberTransactionsItemSelected(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local variable and the field is cleared before any other work, so
    // a repeated call fails at once with "Bindings already cleared."
    BusinessTransferDateSelectionInputView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field set in the constructor is cleared, so the target no longer holds references
    // to the layout's views after unbind.
    target.transferDateSelector = null;
    target.floatingCalenderHint = null;
    target.startDateButton = null;
    target.frequencySpinner = null;
    target.transferFrequencyLayout = null;
    target.floatingFrequencyHint = null;
    target.radioOptions = null;
    target.startDateRadioButton = null;
    target.lastDayRadioButton = null;
    target.infoMessage = null;
    target.numberOptionSelector = null;
    target.frequencyOptionSelector = null;
    target.creditCardAutopaySelector = null;
    target.creditCardAutopaySelectorInfoMessage = null;
    target.numberEditText = null;
    target.transNumberTextInputLayout = null;
    target.linearTransactionsScheduled = null;
    target.nowButtonInfoLayout = null;
    target.sendDateTextView = null;
    target.date1 = null;
    target.numberTransactions1 = null;
    target.amount1 = null;
    target.date2 = null;
    target.numberTransactions2 = null;
    target.amount2 = null;
    target.date3 = null;
    target.numberTransactions3 = null;
    target.amount3 = null;
    target.restOfTransactions = null;
    target.dateRadioGroup = null;
    target.deliveryInfoLayout = null;
    target.nowRadioButton = null;
    target.scheduleRadioButton = null;
    target.frequencyRadioButton = null;

    // Each listener is detached before its view reference is dropped, so later taps or selections
    // no longer reach the cleared target.
    transferDateSelectorView.setOnClickListener(null);
    transferDateSelectorView = null;
    ((AdapterView<?>) frequencySpinnerView).setOnItemSelectedListener(null);
    frequencySpinnerView = null;
    numberOptionSelectorView.setOnClickListener(null);
    numberOptionSelectorView = null;
    frequencyOptionSelectorView.setOnClickListener(null);
    frequencyOptionSelectorView = null;
    creditCardAutopaySelectorView.setOnClickListener(null);
    creditCardAutopaySelectorView = null;
    ((TextView) numberEditTextView).removeTextChangedListener(numberTextWatcher);
    numberTextWatcher = null;
    numberEditTextView = null;
    endDateButtonView.setOnClickListener(null);
    endDateButtonView = null;
    ((AdapterView<?>) transferNumberSelectorView).setOnItemSelectedListener(null);
    transferNumberSelectorView = null;
  }
}
