/*
 * Connects each view field of a scheduled-transaction row holder to its view in the inflated row
 * layout, and releases those fields again. The constructor does all lookups once per holder.
 * unbind clears the same nine fields, so the holder no longer refers to the row's views.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;

/**
 * Holds the single target between construction and unbind; a null value marks the binding as
 * already released.
 */
public class ScheduledTransactionsItem$ScheduledTransactionsRecyclerViewAdapter$ScheduledTransactionListViewHolder_ViewBinding implements Unbinder {
  private ScheduledTransactionsItem.ScheduledTransactionsRecyclerViewAdapter.ScheduledTransactionListViewHolder target;

  /**
   * Each lookup throws when the id is absent from source or the found view is not of the given
   * class, and the quoted field name goes into that error. Several fields differ from their ids:
   * containerLayout comes from contentLinearLayout, descriptionTextView from
   * descriptionSchTextView, amountTextView from txnAmountValueField and statusTextView from
   * transactionStatusField.
   */
  public ScheduledTransactionsItem$ScheduledTransactionsRecyclerViewAdapter$ScheduledTransactionListViewHolder_ViewBinding(ScheduledTransactionsItem.ScheduledTransactionsRecyclerViewAdapter.ScheduledTransactionListViewHolder target, View source) {
    this.target = target;

    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.contentLinearLayout, "field 'containerLayout'", LinearLayout.class);
    target.dayTextView = Utils.findRequiredViewAsType(source, R.id.dayTextView, "field 'dayTextView'", CustomTextView.class);
    target.monthTextView = Utils.findRequiredViewAsType(source, R.id.monthTextView, "field 'monthTextView'", CustomTextView.class);
    target.yearTextView = Utils.findRequiredViewAsType(source, R.id.yearTextView, "field 'yearTextView'", CustomTextView.class);
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'descTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.descriptionSchTextView, "field 'descriptionTextView'", TextView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.txnAmountValueField, "field 'amountTextView'", DecimalTextView.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.transactionStatusField, "field 'statusTextView'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    ScheduledTransactionsItem.ScheduledTransactionsRecyclerViewAdapter.ScheduledTransactionListViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentLayout = null;
    target.containerLayout = null;
    target.dayTextView = null;
    target.monthTextView = null;
    target.yearTextView = null;
    target.descTextView = null;
    target.descriptionTextView = null;
    target.amountTextView = null;
    target.statusTextView = null;
  }
}
