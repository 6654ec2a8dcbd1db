/*
 * Connects a transaction row holder to its nine views: the constructor looks up each id under the
 * given source view and stores the result in the matching holder field, and unbind sets those
 * fields back to null. Utils.findRequiredViewAsType throws if a view is missing or has the wrong
 * type, and names the field in the message. A layout that lacks any of these ids therefore fails
 * when the holder is built, not later when a bind method touches the field.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;

public class BusinessTransactionItem$TransactionItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the holder; it is set to null by unbind, and that null marks the
   * binding as cleared.
   */
  private BusinessTransactionItem.TransactionItemViewHolder target;

  public BusinessTransactionItem$TransactionItemViewHolder_ViewBinding(BusinessTransactionItem.TransactionItemViewHolder target,
      View source) {
    this.target = target;

    target.dayTextView = Utils.findRequiredViewAsType(source, R.id.dayTextView, "field 'dayTextView'", CustomTextView.class);
    target.monthTextView = Utils.findRequiredViewAsType(source, R.id.monthTextView, "field 'monthTextView'", CustomTextView.class);
    target.yearTextView = Utils.findRequiredViewAsType(source, R.id.yearTextView, "field 'yearTextView'", CustomTextView.class);
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'descTextView'", TextView.class);
    target.accountBalanceTextView = Utils.findRequiredViewAsType(source, R.id.accountBalanceTextView, "field 'accountBalanceTextView'", DecimalTextView.class);
    target.altdescTextView = Utils.findRequiredViewAsType(source, R.id.altdescTextView, "field 'altdescTextView'", CustomTextView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amountTextView, "field 'amountTextView'", DecimalTextView.class);
    target.noticeTextView = Utils.findRequiredViewAsType(source, R.id.noticeTextView, "field 'noticeTextView'", CustomTextView.class);
    target.accountTypeTextView = Utils.findRequiredViewAsType(source, R.id.accountTypeTextView, "field 'accountTypeTextView'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    BusinessTransactionItem.TransactionItemViewHolder target = this.target;
    // A second call to unbind throws instead of doing nothing, because the first call already
    // nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayTextView = null;
    target.monthTextView = null;
    target.yearTextView = null;
    target.descTextView = null;
    target.accountBalanceTextView = null;
    target.altdescTextView = null;
    target.amountTextView = null;
    target.noticeTextView = null;
    target.accountTypeTextView = null;
  }
}
