/*
 * Binds the activity's fragment container after the superclass bindings and clears it before the
 * superclass unbinds. A second unbind throws IllegalStateException.
 */
package com.rensatec.compassBuzz.modules.wallet_pay;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;

public class WalletPayVerificationActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private WalletPayVerificationActivity target;

  public WalletPayVerificationActivity_ViewBinding(WalletPayVerificationActivity target, View source) {
    super(target, source);
    this.target = target;

    // Throws if R.id.fragmentContainer is missing or is not a RelativeLayout.
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WalletPayVerificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContainer = null;

    super.unbind();
  }
}
