/*
 * Populates a bill-payment account holder with its source, destination and destination-detail text
 * views from a row view, and nulls them on unbind. ButterKnife.bind finds this class by the
 * holder's name and calls its constructor.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class BillPaymentAccountsInfoItem$Pnl21ItemViewHolder_ViewBinding implements Unbinder {
  private BillPaymentAccountsInfoItem.Pnl21ItemViewHolder target;

  public BillPaymentAccountsInfoItem$Pnl21ItemViewHolder_ViewBinding(
      BillPaymentAccountsInfoItem.Pnl21ItemViewHolder target, View source) {
    this.target = target;

    // Field names differ from the ids: sourceTextView is read from fromAccountNumberfield and
    // destinationTextView from toAccountNumberfield. Each lookup throws if the view is absent or
    // is not a CustomTextView.
    target.sourceTextView = Utils.findRequiredViewAsType(source, R.id.fromAccountNumberfield, "field 'sourceTextView'", CustomTextView.class);
    target.destinationTextView = Utils.findRequiredViewAsType(source, R.id.toAccountNumberfield, "field 'destinationTextView'", CustomTextView.class);
    target.destinationInfoTextView = Utils.findRequiredViewAsType(source, R.id.destinationInfoTextView, "field 'destinationInfoTextView'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    BillPaymentAccountsInfoItem.Pnl21ItemViewHolder target = this.target;
    // A second unbind throws, since the target reference is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sourceTextView = null;
    target.destinationTextView = null;
    target.destinationInfoTextView = null;
  }
}
