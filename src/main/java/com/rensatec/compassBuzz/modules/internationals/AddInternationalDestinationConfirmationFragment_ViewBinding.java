/*
 * Binds each view field of the confirmation fragment by id and type and wires the submit and close
 * buttons to the fragment's click handlers; unbind undoes both. Utils.findRequiredViewAsType
 * throws when a view is missing or of another type, and the description string names the field in
 * that error. The two button views are also kept in this object so their listeners can be detached
 * later. That still works after the fragment's fields have been nulled.
 */
package com.rensatec.compassBuzz.modules.internationals;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;

public class AddInternationalDestinationConfirmationFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind is detected.
   */
  private AddInternationalDestinationConfirmationFragment target;

  /**
   * Kept apart from target.submitButton so unbind can still reach the view after clearing the
   * fragment's fields.
   */
  private View submitButtonView;

  /**
   * Same role as submitButtonView, for the close button.
   */
  private View closeButtonView;

  public AddInternationalDestinationConfirmationFragment_ViewBinding(AddInternationalDestinationConfirmationFragment target,
      View source) {
    this.target = target;

    target.payeeImageView = Utils.findRequiredViewAsType(source, R.id.payeeImageView, "field 'payeeImageView'", ImageView.class);
    target.payeeFullNameTextView = Utils.findRequiredViewAsType(source, R.id.payeeFullNameTextView, "field 'payeeFullNameTextView'", TextView.class);
    target.payeeAccountNumberTextView = Utils.findRequiredViewAsType(source, R.id.payeeAccountNumberTextView, "field 'payeeAccountNumberTextView'", TextView.class);
    target.streetValue = Utils.findRequiredViewAsType(source, R.id.streetValue, "field 'streetValue'", TextView.class);
    target.cityValue = Utils.findRequiredViewAsType(source, R.id.cityValue, "field 'cityValue'", TextView.class);
    target.stateValue = Utils.findRequiredViewAsType(source, R.id.stateValue, "field 'stateValue'", TextView.class);
    target.countryValue = Utils.findRequiredViewAsType(source, R.id.countryValue, "field 'countryValue'", TextView.class);
    target.zipCodeValue = Utils.findRequiredViewAsType(source, R.id.zipCodeValue, "field 'zipCodeValue'", TextView.class);
    target.emailValue = Utils.findRequiredViewAsType(source, R.id.emailValue, "field 'emailValue'", TextView.class);
    target.emailLinear = Utils.findRequiredViewAsType(source, R.id.emailLinear, "field 'emailLinear'", LinearLayout.class);
    target.recipientTypeValue = Utils.findRequiredViewAsType(source, R.id.recipientTypeValue, "field 'recipientTypeValue'", TextView.class);
    target.destinationCountryValue = Utils.findRequiredViewAsType(source, R.id.destinationCountryValue, "field 'destinationCountryValue'", TextView.class);
    target.swiftCodeLabel = Utils.findRequiredViewAsType(source, R.id.swiftCodeLabel, "field 'swiftCodeLabel'", TextView.class);
    target.bicSwiftCodeFieldValue = Utils.findRequiredViewAsType(source, R.id.bicSwiftCodeFieldValue, "field 'bicSwiftCodeFieldValue'", TextView.class);
    target.accountNumberValue = Utils.findRequiredViewAsType(source, R.id.accountNumberValue, "field 'accountNumberValue'", TextView.class);
    target.destinationABankValue = Utils.findRequiredViewAsType(source, R.id.destinationABankValue, "field 'destinationABankValue'", TextView.class);
    target.getDestinationABankLabel = Utils.findRequiredViewAsType(source, R.id.destinationABankLabel, "field 'getDestinationABankLabel'", TextView.class);
    target.accountTypeValue = Utils.findRequiredViewAsType(source, R.id.accountTypeValue, "field 'accountTypeValue'", TextView.class);
    target.accountTypeLabel = Utils.findRequiredViewAsType(source, R.id.accountTypeLabel, "field 'accountTypeLabel'", TextView.class);
    target.currencyValue = Utils.findRequiredViewAsType(source, R.id.currencyValue, "field 'currencyValue'", TextView.class);
    View view;
    // Looked up as a plain View first, so one reference serves for the cast field, the click
    // listener and the copy kept for unbind.
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onSubmitButtonClick'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", CustomButton.class);
    submitButtonView = view;
    // DebouncingOnClickListener drops clicks arriving while an earlier one is still pending, so a
    // rapid double tap calls onSubmitButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the constructor parameter, which stays set even after unbind nulls this.target.
        target.onSubmitButtonClick();
      }
    });
    // The close button follows the same pattern; its handler leads to the fragment's closeFlow.
    view = Utils.findRequiredView(source, R.id.closeButton, "field 'closeButton' and method 'onDeleteDestinationButtonClick'");
    target.closeButton = Utils.castView(view, R.id.closeButton, "field 'closeButton'", CustomButton.class);
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteDestinationButtonClick();
      }
    });
    // The scroll view is what the fragment passes to analytics tracking.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    AddInternationalDestinationConfirmationFragment target = this.target;
    // A repeated unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment holds no view references once its view is torn down.
    target.payeeImageView = null;
    target.payeeFullNameTextView = null;
    target.payeeAccountNumberTextView = null;
    target.streetValue = null;
    target.cityValue = null;
    target.stateValue = null;
    target.countryValue = null;
    target.zipCodeValue = null;
    target.emailValue = null;
    target.emailLinear = null;
    target.recipientTypeValue = null;
    target.destinationCountryValue = null;
    target.swiftCodeLabel = null;
    target.bicSwiftCodeFieldValue = null;
    target.accountNumberValue = null;
    target.destinationABankValue = null;
    target.getDestinationABankLabel = null;
    target.accountTypeValue = null;
    target.accountTypeLabel = null;
    target.currencyValue = null;
    target.submitButton = null;
    target.closeButton = null;
    target.scrollView = null;

    // Detaching the listeners stops clicks on the old views from reaching the fragment.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
