/*
 * Connects each view field of TransactionItem.TransactionItemViewHolder to its child view under a
 * given root, and later releases those links. The constructor looks up seventeen views by resource
 * id and assigns each to its holder field. unbind nulls the same seventeen fields and can run only
 * once per instance.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;

/**
 * Implements the butterknife Unbinder contract, so whoever holds this object can call unbind when
 * the row's views are discarded.
 */
public class TransactionItem$TransactionItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled in. unbind sets it to null, and that null is the marker that the
   * bindings are already cleared.
   */
  private TransactionItem.TransactionItemViewHolder target;

  /**
   * Each lookup uses Utils.findRequiredViewAsType, which fails with an exception if the id is
   * missing under source or the view is not of the requested class. The quoted field name is only
   * used in that error message.
   */
  public TransactionItem$TransactionItemViewHolder_ViewBinding(
      TransactionItem.TransactionItemViewHolder target, View source) {
    this.target = target;

    target.dayTextView = Utils.findRequiredViewAsType(source, R.id.dayTextView, "field 'dayTextView'", CustomTextView.class);
    target.monthTextView = Utils.findRequiredViewAsType(source, R.id.monthTextView, "field 'monthTextView'", CustomTextView.class);
    target.yearTextView = Utils.findRequiredViewAsType(source, R.id.yearTextView, "field 'yearTextView'", CustomTextView.class);
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'descTextView'", TextView.class);
    // Several field names differ from their layout ids: accountBalanceTextView reads
    // secondaryAmountField, amountTextView reads txnAmountValueField, noticeTextView reads
    // transactionStatusField, categoriesTextView reads categoriesField and redWarningIcon reads
    // redWarningButton.
    target.accountBalanceTextView = Utils.findRequiredViewAsType(source, R.id.secondaryAmountField, "field 'accountBalanceTextView'", DecimalTextView.class);
    target.altdescTextView = Utils.findRequiredViewAsType(source, R.id.altdescTextView, "field 'altdescTextView'", TextView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.txnAmountValueField, "field 'amountTextView'", DecimalTextView.class);
    target.amountDueTextView = Utils.findRequiredViewAsType(source, R.id.amountDueTextView, "field 'amountDueTextView'", CustomTextView.class);
    target.noticeTextView = Utils.findRequiredViewAsType(source, R.id.transactionStatusField, "field 'noticeTextView'", CustomTextView.class);
    target.accountTextView = Utils.findRequiredViewAsType(source, R.id.accountTextView, "field 'accountTextView'", CustomTextView.class);
    target.noticeTextView1 = Utils.findRequiredViewAsType(source, R.id.noticeTextView1, "field 'noticeTextView1'", CustomTextView.class);
    target.accountTypeTextView = Utils.findRequiredViewAsType(source, R.id.accountTypeTextView, "field 'accountTypeTextView'", TextView.class);
    target.categoriesLayout = Utils.findRequiredViewAsType(source, R.id.categoriesLayout, "field 'categoriesLayout'", RelativeLayout.class);
    target.categoriesIcon = Utils.findRequiredViewAsType(source, R.id.categoriesIcon, "field 'categoriesIcon'", ImageView.class);
    target.categoriesTextView = Utils.findRequiredViewAsType(source, R.id.categoriesField, "field 'categoriesTextView'", CustomTextView.class);
    target.transferBalanceAmountLabel = Utils.findRequiredViewAsType(source, R.id.transferBalanceAmountLabel, "field 'transferBalanceAmountLabel'", CustomTextView.class);
    target.redWarningIcon = Utils.findRequiredViewAsType(source, R.id.redWarningButton, "field 'redWarningIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    TransactionItem.TransactionItemViewHolder target = this.target;
    // A second unbind on the same instance lands here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so any repeat call is rejected at the
    // check above.
    this.target = null;

    target.dayTextView = null;
    target.monthTextView = null;
    target.yearTextView = null;
    target.descTextView = null;
    target.accountBalanceTextView = null;
    target.altdescTextView = null;
    target.amountTextView = null;
    target.amountDueTextView = null;
    target.noticeTextView = null;
    target.accountTextView = null;
    target.noticeTextView1 = null;
    target.accountTypeTextView = null;
    target.categoriesLayout = null;
    target.categoriesIcon = null;
    target.categoriesTextView = null;
    target.transferBalanceAmountLabel = null;
    target.redWarningIcon = null;
  }
}
