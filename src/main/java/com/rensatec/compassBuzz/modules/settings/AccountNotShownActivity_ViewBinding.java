/*
 * Binds fragmentContainer on top of the base activity's bindings. Unbind clears it before the base
 * class unbinds, and throws if it is called twice.
 */
package com.rensatec.compassBuzz.modules.settings;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;

public class AccountNotShownActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private AccountNotShownActivity target;

  public AccountNotShownActivity_ViewBinding(AccountNotShownActivity target, View source) {
    super(target, source);
    this.target = target;

    // Throws when the layout lacks fragmentContainer or when that view is not a RelativeLayout.
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AccountNotShownActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContainer = null;

    super.unbind();
  }
}
