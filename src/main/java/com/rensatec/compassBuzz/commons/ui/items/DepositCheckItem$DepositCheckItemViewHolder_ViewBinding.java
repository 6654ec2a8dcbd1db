/*
 * Connects each view field of a deposit-check row holder to its view in an inflated row, and later
 * clears those fields. The constructor looks each id up under the given root through ButterKnife's
 * Utils, which fails at once if a view is absent or has the wrong type, so the layout must hold
 * all thirteen ids. unbind drops the holder reference before nulling the fields and may run only
 * once per binding.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.SwipeLayout;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;

public class DepositCheckItem$DepositCheckItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private DepositCheckItem.DepositCheckItemViewHolder target;

  public DepositCheckItem$DepositCheckItemViewHolder_ViewBinding(
      DepositCheckItem.DepositCheckItemViewHolder target, View source) {
    this.target = target;

    target.dayTextView = Utils.findRequiredViewAsType(source, R.id.dayTextView, "field 'dayTextView'", CustomTextView.class);
    target.monthTextView = Utils.findRequiredViewAsType(source, R.id.monthTextView, "field 'monthTextView'", CustomTextView.class);
    target.yearTextView = Utils.findRequiredViewAsType(source, R.id.yearTextView, "field 'yearTextView'", CustomTextView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amountTextView, "field 'amountTextView'", DecimalTextView.class);
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'descTextView'", CustomTextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.feeLabel = Utils.findRequiredViewAsType(source, R.id.feeLabel, "field 'feeLabel'", CustomTextView.class);
    target.feeTextView = Utils.findRequiredViewAsType(source, R.id.feeTextView, "field 'feeTextView'", DecimalTextView.class);
    target.transactionTextView = Utils.findRequiredViewAsType(source, R.id.transactionTextView, "field 'transactionTextView'", CustomTextView.class);
    // The holder field is a plain View, so this lookup only checks that the id exists and does no
    // type cast.
    target.contentLinearLayout = Utils.findRequiredView(source, R.id.contentLinearLayout, "field 'contentLinearLayout'");
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeLayout.class);
    target.bottom_wrapper = Utils.findRequiredViewAsType(source, R.id.bottom_wrapper, "field 'bottom_wrapper'", LinearLayout.class);
    target.CheckTransactionID = Utils.findRequiredViewAsType(source, R.id.CheckTransactionID, "field 'CheckTransactionID'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DepositCheckItem.DepositCheckItemViewHolder target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind call hits the
    // check above even though the holder's fields are already null.
    this.target = null;

    target.dayTextView = null;
    target.monthTextView = null;
    target.yearTextView = null;
    target.amountTextView = null;
    target.descTextView = null;
    target.dateTextView = null;
    target.feeLabel = null;
    target.feeTextView = null;
    target.transactionTextView = null;
    target.contentLinearLayout = null;
    target.swipeLayout = null;
    target.bottom_wrapper = null;
    target.CheckTransactionID = null;
  }
}
