/*
 * Binds the activity's fragment container view by id when constructed and clears it again on
 * unbind, on top of the bindings the base action-bar binding manages.
 */
package com.rensatec.compassBuzz.modules.balance_transfer;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;

public class BalanceTransferActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private BalanceTransferActivity target;

  public BalanceTransferActivity_ViewBinding(BalanceTransferActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no fragmentContainer view or it is not a RelativeLayout.
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BalanceTransferActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.fragmentContainer = null;

    super.unbind();
  }
}
