/*
 * Wires a transaction row's holder fields to their views, and later releases them. The constructor
 * looks up each of the six views in the inflated row by id and checks its type against the field.
 * unbind sets the same fields back to null and succeeds only once per binding object.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;

public class QuickviewTransactionItem$TransactionItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that this object fills; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private QuickviewTransactionItem.TransactionItemViewHolder target;

  public QuickviewTransactionItem$TransactionItemViewHolder_ViewBinding(
      QuickviewTransactionItem.TransactionItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an error naming the field if the id is missing from the row or the view
    // has another type.
    target.dayTextView = Utils.findRequiredViewAsType(source, R.id.transactionDay, "field 'dayTextView'", CustomTextView.class);
    target.monthTextView = Utils.findRequiredViewAsType(source, R.id.transactionMonth, "field 'monthTextView'", CustomTextView.class);
    target.yearTextView = Utils.findRequiredViewAsType(source, R.id.transactionYear, "field 'yearTextView'", CustomTextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.transactionDescription, "field 'description'", TextView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.transactionAmount, "field 'amountTextView'", DecimalTextView.class);
    target.pending = Utils.findRequiredViewAsType(source, R.id.noticeTextView, "field 'pending'", TextView.class);
  }

  @Override
  public void unbind() {
    QuickviewTransactionItem.TransactionItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so any later unbind call on this object throws.
    this.target = null;

    target.dayTextView = null;
    target.monthTextView = null;
    target.yearTextView = null;
    target.description = null;
    target.amountTextView = null;
    target.pending = null;
  }
}
