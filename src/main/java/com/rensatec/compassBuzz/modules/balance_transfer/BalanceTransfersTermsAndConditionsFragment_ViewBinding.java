/*
 * Binds the terms fragment's title and body text views from a layout and clears them on unbind.
 * Both lookups are required, so the layout must contain titleTx and bodyTx as CustomTextView
 * instances or construction fails.
 */
package com.rensatec.compassBuzz.modules.balance_transfer;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class BalanceTransfersTermsAndConditionsFragment_ViewBinding implements Unbinder {
  private BalanceTransfersTermsAndConditionsFragment target;

  public BalanceTransfersTermsAndConditionsFragment_ViewBinding(BalanceTransfersTermsAndConditionsFragment target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.titleTx, "field 'title'", CustomTextView.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.bodyTx, "field 'body'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    BalanceTransfersTermsAndConditionsFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.body = null;
  }
}
