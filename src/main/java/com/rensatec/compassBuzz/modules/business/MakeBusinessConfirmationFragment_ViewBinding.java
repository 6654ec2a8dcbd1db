/*
 * Connects MakeBusinessConfirmationFragment to its inflated layout by ButterKnife's Unbinder
 * contract. The constructor finds every required view by id, checks its type, stores it in the
 * matching fragment field, and attaches debounced click listeners to the fee, submit and autopay
 * views. unbind reverses this by clearing the fragment fields and detaching those listeners, and
 * it can run only once per binding.
 */
package com.rensatec.compassBuzz.modules.business;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class MakeBusinessConfirmationFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the binding as already cleared.
   */
  private MakeBusinessConfirmationFragment target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * fragment fields are cleared.
   */
  private View feeChargesView;

  private View submitButtonView;

  private View creditCardAutopayLinearView;

  public MakeBusinessConfirmationFragment_ViewBinding(final MakeBusinessConfirmationFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist with the expected type; the field description names
    // the member in the error raised when it does not.
    target.transferDate = Utils.findRequiredViewAsType(source, R.id.transferDate, "field 'transferDate'", CustomTextView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amountTextView, "field 'amountTextView'", TextView.class);
    target.additionalInfoLayout = Utils.findRequiredViewAsType(source, R.id.additionalInfoLayout, "field 'additionalInfoLayout'", LinearLayout.class);
    target.fromAccountLabel = Utils.findRequiredViewAsType(source, R.id.fromAccountLabel, "field 'fromAccountLabel'", CustomTextView.class);
    target.toAccountLabel = Utils.findRequiredViewAsType(source, R.id.toAccountLabel, "field 'toAccountLabel'", CustomTextView.class);
    target.sourceTextView = Utils.findRequiredViewAsType(source, R.id.sourceTextView, "field 'sourceTextView'", CustomTextView.class);
    target.destinationTextView = Utils.findRequiredViewAsType(source, R.id.destinationTextView, "field 'destinationTextView'", CustomTextView.class);
    target.destinationImageView = Utils.findRequiredViewAsType(source, R.id.destinationImageView, "field 'destinationImageView'", ImageView.class);
    target.messagesLayout = Utils.findRequiredViewAsType(source, R.id.messagesLayout, "field 'messagesLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.feeCharges, "field 'feeCharges' and method 'onFeeCharges'");
    target.feeCharges = Utils.castView(view, R.id.feeCharges, "field 'feeCharges'", CustomTextView.class);
    feeChargesView = view;
    // ButterKnife's debouncing listener drops clicks that arrive right after another accepted
    // click, so a quick double tap reaches onFeeCharges, and the submit and autopay handlers
    // below, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeeCharges();
      }
    });
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onSubmitButtonClick'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", Button.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitButtonClick();
      }
    });
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.creditCardAutopayLinear, "field 'creditCardAutopayLinear' and method 'onCreditCardAutopayLinearButtonClick'");
    target.creditCardAutopayLinear = Utils.castView(view, R.id.creditCardAutopayLinear, "field 'creditCardAutopayLinear'", LinearLayout.class);
    creditCardAutopayLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreditCardAutopayLinearButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    MakeBusinessConfirmationFragment target = this.target;
    // A second unbind fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transferDate = null;
    target.amountTextView = null;
    target.additionalInfoLayout = null;
    target.fromAccountLabel = null;
    target.toAccountLabel = null;
    target.sourceTextView = null;
    target.destinationTextView = null;
    target.destinationImageView = null;
    target.messagesLayout = null;
    target.feeCharges = null;
    target.submitButton = null;
    target.parentLayout = null;
    target.creditCardAutopayLinear = null;

    // Detaching the listeners stops taps from reaching a fragment whose view fields are now null.
    feeChargesView.setOnClickListener(null);
    feeChargesView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    creditCardAutopayLinearView.setOnClickListener(null);
    creditCardAutopayLinearView = null;
  }
}
