/*
 * Binds WalletLoginFragment's five view fields to their layout views by id and clears them again
 * on unbind. The superclass binding runs its constructor before these lookups, and its unbind
 * after these fields are nulled. Each lookup throws if the view is missing or has the wrong type,
 * and the quoted field name appears in the message.
 */
package com.rensatec.compassBuzz.modules.wallet_pay;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.FloatingLabelToggleView;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.modules.login.BaseLoginRelatedFragment_ViewBinding;

public class WalletLoginFragment_ViewBinding extends BaseLoginRelatedFragment_ViewBinding {
  private WalletLoginFragment target;

  public WalletLoginFragment_ViewBinding(WalletLoginFragment target, View source) {
    // Inherited view fields are bound by the superclass before this class binds its own.
    super(target, source);
    this.target = target;

    target.submitLoginButton = Utils.findRequiredViewAsType(source, R.id.submitButton, "field 'submitLoginButton'", Button.class);
    target.forgotUsernameTextView = Utils.findRequiredViewAsType(source, R.id.forgotUsernameButton, "field 'forgotUsernameTextView'", CustomTextView.class);
    target.forgotPasswordTextView = Utils.findRequiredViewAsType(source, R.id.forgotPasswordButton, "field 'forgotPasswordTextView'", CustomTextView.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditTextView, "field 'passwordEditText'", FloatingLabelToggleView.class);
    target.fingerPrintLayout = Utils.findRequiredViewAsType(source, R.id.fingerPrintLayout, "field 'fingerPrintLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WalletLoginFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitLoginButton = null;
    target.forgotUsernameTextView = null;
    target.forgotPasswordTextView = null;
    target.passwordEditText = null;
    target.fingerPrintLayout = null;

    // The superclass unbinds last, after this class's own fields are cleared.
    super.unbind();
  }
}
