/*
 * Links the month and year text views of a bill-payment month header holder to the row view, and
 * clears them on unbind, which may run only once.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class BillPaymentListMonthHeaderItem$BillPaymentListMonthHeaderItemViewHolder_ViewBinding implements Unbinder {
  private BillPaymentListMonthHeaderItem.BillPaymentListMonthHeaderItemViewHolder target;

  public BillPaymentListMonthHeaderItem$BillPaymentListMonthHeaderItemViewHolder_ViewBinding(
      BillPaymentListMonthHeaderItem.BillPaymentListMonthHeaderItemViewHolder target, View source) {
    this.target = target;

    // The field monthextView is read from the monthTextView id. Both lookups require
    // CustomTextView instances and throw if the id is absent or the view is of another type.
    target.monthextView = Utils.findRequiredViewAsType(source, R.id.monthTextView, "field 'monthextView'", CustomTextView.class);
    target.yearTextView = Utils.findRequiredViewAsType(source, R.id.yearTextView, "field 'yearTextView'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    BillPaymentListMonthHeaderItem.BillPaymentListMonthHeaderItemViewHolder target = this.target;
    // A repeated unbind throws here, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.monthextView = null;
    target.yearTextView = null;
  }
}
