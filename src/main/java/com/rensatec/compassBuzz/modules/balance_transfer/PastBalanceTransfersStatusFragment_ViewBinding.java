/*
 * Binds the past transfers fragment's info message, list and parent layout from a view tree and
 * nulls them on unbind. Every lookup is required, so construction fails on a layout that lacks any
 * of the three ids or holds one of them with another view type.
 */
package com.rensatec.compassBuzz.modules.balance_transfer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;

public class PastBalanceTransfersStatusFragment_ViewBinding implements Unbinder {
  private PastBalanceTransfersStatusFragment target;

  public PastBalanceTransfersStatusFragment_ViewBinding(PastBalanceTransfersStatusFragment target, View source) {
    this.target = target;

    target.infoMessage = Utils.findRequiredViewAsType(source, R.id.infoMessage, "field 'infoMessage'", InfoMessage.class);
    target.pastTransferList = Utils.findRequiredViewAsType(source, R.id.pastTransferList, "field 'pastTransferList'", ListView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PastBalanceTransfersStatusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw rather than run again.
    this.target = null;

    target.infoMessage = null;
    target.pastTransferList = null;
    target.parentLayout = null;
  }
}
