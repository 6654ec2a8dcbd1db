/*
 * Wires FileEbillFragment's bound fields and its two click handlers to views found in the inflated
 * layout, and undoes that wiring on unbind. The constructor looks up each required view by id and
 * casts it to the field's type. The file button and the payment-method dropdown get click
 * listeners that call back into the fragment. unbind() clears the target and every field, then
 * removes both listeners, and may run only once.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;

public class FileEbillFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to mark bindings already cleared.
   */
  private FileEbillFragment target;

  /**
   * Kept only so unbind can detach the listener set on this view.
   */
  private View fileBillButtonView;

  /**
   * Kept for the same reason; the dropdown has no field of its own in the fragment and is reached
   * only here.
   */
  private View selectPaymentMethodView;

  public FileEbillFragment_ViewBinding(final FileEbillFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the layout or the view has another
    // type; the quoted text appears only in that error message.
    target.dayTextView = Utils.findRequiredViewAsType(source, R.id.dayTextView, "field 'dayTextView'", CustomTextView.class);
    target.monthTextView = Utils.findRequiredViewAsType(source, R.id.monthTextView, "field 'monthTextView'", CustomTextView.class);
    target.yearTextView = Utils.findRequiredViewAsType(source, R.id.yearTextView, "field 'yearTextView'", CustomTextView.class);
    target.ebillNameTextView = Utils.findRequiredViewAsType(source, R.id.ebillNameTextView, "field 'ebillNameTextView'", CustomTextView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amountTextView, "field 'amountTextView'", DecimalTextView.class);
    target.labelTextView = Utils.findRequiredViewAsType(source, R.id.labelTextView, "field 'labelTextView'", CustomTextView.class);
    // The field and id names differ here: autoPayTextView is filled from the label1TextView view.
    target.autoPayTextView = Utils.findRequiredViewAsType(source, R.id.label1TextView, "field 'autoPayTextView'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.fileBillButton, "field 'fileBillButton' and method 'onFileEbillButtonClicked'");
    target.fileBillButton = Utils.castView(view, R.id.fileBillButton, "field 'fileBillButton'", CustomButton.class);
    fileBillButtonView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap triggers the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFileEbillButtonClicked();
      }
    });
    target.additionalCommentsEditText = Utils.findRequiredViewAsType(source, R.id.additionalCommentsEditText, "field 'additionalCommentsEditText'", CustomEditText.class);
    target.accountNumberTextView = Utils.findRequiredViewAsType(source, R.id.accountNumberTextView, "field 'accountNumberTextView'", CustomTextView.class);
    target.floatingHint = Utils.findRequiredViewAsType(source, R.id.floatingHint, "field 'floatingHint'", TextView.class);
    // paymentMethodOptionSelector is the selectionCombo view, not the dropdown that opens the
    // picker.
    target.paymentMethodOptionSelector = Utils.findRequiredViewAsType(source, R.id.selectionCombo, "field 'paymentMethodOptionSelector'", TextView.class);
    target.infoMessage = Utils.findRequiredViewAsType(source, R.id.infoMessage, "field 'infoMessage'", InfoMessage.class);
    view = Utils.findRequiredView(source, R.id.selectPaymentMethodDropDown, "method 'onPaymentMethodOptionClicked'");
    selectPaymentMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPaymentMethodOptionClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FileEbillFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayTextView = null;
    target.monthTextView = null;
    target.yearTextView = null;
    target.ebillNameTextView = null;
    target.amountTextView = null;
    target.labelTextView = null;
    target.autoPayTextView = null;
    target.fileBillButton = null;
    target.additionalCommentsEditText = null;
    target.accountNumberTextView = null;
    target.floatingHint = null;
    target.paymentMethodOptionSelector = null;
    target.infoMessage = null;

    // Removing the listeners stops these views from holding the fragment through the anonymous
    // listener classes.
    fileBillButtonView.setOnClickListener(null);
    fileBillButtonView = null;
    selectPaymentMethodView.setOnClickListener(null);
    selectPaymentMethodView = null;
  }
}
