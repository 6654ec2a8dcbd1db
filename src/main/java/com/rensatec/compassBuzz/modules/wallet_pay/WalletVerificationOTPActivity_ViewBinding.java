/*
 * Binds the OTP activity's container, message text, pin component and submit button after the
 * superclass bindings, and sends submit clicks to onClick through a debouncing listener. On unbind
 * it nulls those fields, detaches the listener from the kept submit view, then lets the superclass
 * unbind. A second unbind throws IllegalStateException.
 */
package com.rensatec.compassBuzz.modules.wallet_pay;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;
import com.rensatec.compassBuzz.commons.ui.components.PinComponent;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class WalletVerificationOTPActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private WalletVerificationOTPActivity target;

  /**
   * Kept only so unbind can remove the click listener after submitButton is nulled on the target.
   */
  private View submitView;

  public WalletVerificationOTPActivity_ViewBinding(final WalletVerificationOTPActivity target, View source) {
    super(target, source);
    this.target = target;

    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", RelativeLayout.class);
    target.otpMessageTextView = Utils.findRequiredViewAsType(source, R.id.otpMessageTextView, "field 'otpMessageTextView'", CustomTextView.class);
    target.pinComponent = Utils.findRequiredViewAsType(source, R.id.pinComponent, "field 'pinComponent'", PinComponent.class);
    View view;
    // The error message names both the field and the click method, since a missing view breaks
    // both.
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onClick'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", Button.class);
    submitView = view;
    // Quick repeated taps are ignored, so a fast double tap calls onClick, and so submits the
    // code, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    WalletVerificationOTPActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContainer = null;
    target.otpMessageTextView = null;
    target.pinComponent = null;
    target.submitButton = null;

    // Detaching the listener drops its reference to the activity before the superclass unbinds.
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
