/*
 * Binds the container, OTP message, PIN component and submit button from the given layout, and
 * sends submit clicks to the activity's onClick through a debouncing listener. Unbind clears the
 * four fields, detaches the click listener, and then releases the base bindings.
 */
package com.rensatec.compassBuzz.modules.settings;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;
import com.rensatec.compassBuzz.commons.ui.components.PinComponent;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class AddressChangeOTPActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private AddressChangeOTPActivity target;

  private View viewSubmitButton;

  public AddressChangeOTPActivity_ViewBinding(final AddressChangeOTPActivity target,
      View source) {
    super(target, source);
    this.target = target;

    View view;
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", RelativeLayout.class);
    target.otpMessageTextView = Utils.findRequiredViewAsType(source, R.id.otpMessageTextView, "field 'otpMessageTextView'", CustomTextView.class);
    target.pinComponent = Utils.findRequiredViewAsType(source, R.id.pinComponent, "field 'pinComponent'", PinComponent.class);
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onClick'");
    // Throws when the submitButton view is not a Button.
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", Button.class);
    // Kept so unbind can detach the listener after the field is cleared.
    viewSubmitButton = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddressChangeOTPActivity target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContainer = null;
    target.otpMessageTextView = null;
    target.pinComponent = null;
    target.submitButton = null;

    viewSubmitButton.setOnClickListener(null);
    viewSubmitButton = null;

    // The base class bindings are released last, after this class's own.
    super.unbind();
  }
}
