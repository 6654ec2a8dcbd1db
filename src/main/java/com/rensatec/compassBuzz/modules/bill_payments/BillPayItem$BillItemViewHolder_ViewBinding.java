/*
 * Fills the five text views of a BillPayItem.BillItemViewHolder from a row view and clears them
 * again on unbind. No listeners are set, so unbinding only nulls the holder's fields. It may be
 * done once; a second call throws IllegalStateException.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;

public class BillPayItem$BillItemViewHolder_ViewBinding implements Unbinder {
  private BillPayItem.BillItemViewHolder holder;

  public BillPayItem$BillItemViewHolder_ViewBinding(BillPayItem.BillItemViewHolder holder, View source) {
    this.holder = holder;

    // A missing id throws here, so the row layout must contain all five ids.
    holder.transactionDate = Utils.findRequiredViewAsType(source, R.id.txnDateValue, "field 'transactionDate'", TextView.class);
    holder.descTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'descTextView'", TextView.class);
    // The amount field must be a DecimalTextView; any other view type under this id makes the
    // lookup throw.
    holder.amountTextView = Utils.findRequiredViewAsType(source, R.id.amountTextView, "field 'amountTextView'", DecimalTextView.class);
    holder.noticeTextView = Utils.findRequiredViewAsType(source, R.id.noticeTextView, "field 'noticeTextView'", TextView.class);
    holder.accountTypeTextView = Utils.findRequiredViewAsType(source, R.id.accountTypeTextView, "field 'accountTypeTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    BillPayItem.BillItemViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.transactionDate = null;
    holder.descTextView = null;
    holder.amountTextView = null;
    holder.noticeTextView = null;
    holder.accountTypeTextView = null;
  }
}
