/*
 * Attaches every view field of
 * TransactionNotificationDetailsItem.ApproveTransactionDetailsViewHolder to a child of a source
 * view by id, and detaches them all on unbind. Lookups run in field order, and the first missing
 * required id throws, leaving the fields after it unset. Unbind clears the target reference before
 * the fields, so it may run only once per binding.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;

public class TransactionNotificationDetailsItem$ApproveTransactionDetailsViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs, and null afterwards.
   */
  private TransactionNotificationDetailsItem.ApproveTransactionDetailsViewHolder target;

  public TransactionNotificationDetailsItem$ApproveTransactionDetailsViewHolder_ViewBinding(
      TransactionNotificationDetailsItem.ApproveTransactionDetailsViewHolder target, View source) {
    this.target = target;

    // The month, day and year of the send date each have their own view.
    target.monthTextView = Utils.findRequiredViewAsType(source, R.id.monthTextView, "field 'monthTextView'", CustomTextView.class);
    target.dayTextView = Utils.findRequiredViewAsType(source, R.id.dayTextView, "field 'dayTextView'", CustomTextView.class);
    target.yearTextView = Utils.findRequiredViewAsType(source, R.id.yearTextView, "field 'yearTextView'", CustomTextView.class);
    // The separator is looked up as a plain View, so any view type with this id is accepted.
    target.separatorView = Utils.findRequiredView(source, R.id.separatorView, "field 'separatorView'");
    // The amount view must be a DecimalTextView; the other text views here must be CustomTextView.
    target.amountLabel = Utils.findRequiredViewAsType(source, R.id.amountLabel, "field 'amountLabel'", DecimalTextView.class);
    target.transactionDescLabel = Utils.findRequiredViewAsType(source, R.id.transactionDescLabel, "field 'transactionDescLabel'", CustomTextView.class);
    target.altdescTextView = Utils.findRequiredViewAsType(source, R.id.altdescTextView, "field 'altdescTextView'", CustomTextView.class);
    target.accountTypeTextView = Utils.findRequiredViewAsType(source, R.id.accountTypeTextView, "field 'accountTypeTextView'", CustomTextView.class);
    target.fromDescLabel = Utils.findRequiredViewAsType(source, R.id.fromDescLabel, "field 'fromDescLabel'", CustomTextView.class);
    target.toDescLabel = Utils.findRequiredViewAsType(source, R.id.toDescLabel, "field 'toDescLabel'", CustomTextView.class);
    target.middleLayout = Utils.findRequiredViewAsType(source, R.id.middleLayout, "field 'middleLayout'", RelativeLayout.class);
    // The only optional lookup: a layout without this id leaves contentLinearLayout null instead
    // of throwing, so code that uses it must check for null.
    target.contentLinearLayout = Utils.findOptionalViewAsType(source, R.id.contentLinearLayout, "field 'contentLinearLayout'", LinearLayout.class);
    // The TV fields here and the Label fields below come in pairs with matching stems, one of each
    // for deliveryDate, deliverySpeed, frequency, nrTransactions, originator and memo.
    target.deliveryDateTV = Utils.findRequiredViewAsType(source, R.id.deliveryDateTV, "field 'deliveryDateTV'", CustomTextView.class);
    target.deliverySpeedTV = Utils.findRequiredViewAsType(source, R.id.deliverySpeedTV, "field 'deliverySpeedTV'", CustomTextView.class);
    target.frequencyTV = Utils.findRequiredViewAsType(source, R.id.frequencyTV, "field 'frequencyTV'", CustomTextView.class);
    target.nrTransactionsTV = Utils.findRequiredViewAsType(source, R.id.nrTransactionsTV, "field 'nrTransactionsTV'", CustomTextView.class);
    target.originatorTV = Utils.findRequiredViewAsType(source, R.id.originatorTV, "field 'originatorTV'", CustomTextView.class);
    target.memoTV = Utils.findRequiredViewAsType(source, R.id.memoTV, "field 'memoTV'", CustomTextView.class);
    target.deliveryDateLabel = Utils.findRequiredViewAsType(source, R.id.deliveryDateLabel, "field 'deliveryDateLabel'", CustomTextView.class);
    target.deliverySpeedLabel = Utils.findRequiredViewAsType(source, R.id.deliverySpeedLabel, "field 'deliverySpeedLabel'", CustomTextView.class);
    target.frequencyLabel = Utils.findRequiredViewAsType(source, R.id.frequencyLabel, "field 'frequencyLabel'", CustomTextView.class);
    target.nrTransactionsLabel = Utils.findRequiredViewAsType(source, R.id.nrTransactionsLabel, "field 'nrTransactionsLabel'", CustomTextView.class);
    target.originatorLabel = Utils.findRequiredViewAsType(source, R.id.originatorLabel, "field 'originatorLabel'", CustomTextView.class);
    target.memoLabel = Utils.findRequiredViewAsType(source, R.id.memoLabel, "field 'memoLabel'", CustomTextView.class);
    target.approvalDetailsLayout = Utils.findRequiredViewAsType(source, R.id.approvalDetailsLayout, "field 'approvalDetailsLayout'", RelativeLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TransactionNotificationDetailsItem.ApproveTransactionDetailsViewHolder target = this.target;
    // A repeated unbind throws here instead of nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set, the optional one included, is nulled so the holder no
    // longer refers to the views.
    target.monthTextView = null;
    target.dayTextView = null;
    target.yearTextView = null;
    target.separatorView = null;
    target.amountLabel = null;
    target.transactionDescLabel = null;
    target.altdescTextView = null;
    target.accountTypeTextView = null;
    target.fromDescLabel = null;
    target.toDescLabel = null;
    target.middleLayout = null;
    target.contentLinearLayout = null;
    target.deliveryDateTV = null;
    target.deliverySpeedTV = null;
    target.frequencyTV = null;
    target.nrTransactionsTV = null;
    target.originatorTV = null;
    target.memoTV = null;
    target.deliveryDateLabel = null;
    target.deliverySpeedLabel = null;
    target.frequencyLabel = null;
    target.nrTransactionsLabel = null;
    target.originatorLabel = null;
    target.memoLabel = null;
    target.approvalDetailsLayout = null;
    target.rootLayout = null;
  }
}
