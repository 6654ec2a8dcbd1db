/*
 * Connects the five views of TransactionDetailItemHeader.TransactionItemViewHolder to children of
 * a source view and releases them on unbind. Every lookup is required, so construction throws if
 * any id is missing or its view is not of the stated type.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class TransactionDetailItemHeader$TransactionItemViewHolder_ViewBinding implements Unbinder {
  private TransactionDetailItemHeader.TransactionItemViewHolder target;

  public TransactionDetailItemHeader$TransactionItemViewHolder_ViewBinding(
      TransactionDetailItemHeader.TransactionItemViewHolder target, View source) {
    this.target = target;

    // Field and id names differ here: the status field takes the txnDescriptionField view, the
    // amount field takes amountField, and the icon field takes redWarningButton.
    target.transactionDetailStatus = Utils.findRequiredViewAsType(source, R.id.txnDescriptionField, "field 'transactionDetailStatus'", TextView.class);
    target.transactionDetailAmount = Utils.findRequiredViewAsType(source, R.id.amountField, "field 'transactionDetailAmount'", TextView.class);
    target.transactionDetailDate = Utils.findRequiredViewAsType(source, R.id.transactionDetailDate, "field 'transactionDetailDate'", TextView.class);
    target.noticeTextView = Utils.findRequiredViewAsType(source, R.id.noticeTextView, "field 'noticeTextView'", TextView.class);
    target.redWarningIcon = Utils.findRequiredViewAsType(source, R.id.redWarningButton, "field 'redWarningIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    TransactionDetailItemHeader.TransactionItemViewHolder target = this.target;
    // Clearing this.target before the fields makes any later unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transactionDetailStatus = null;
    target.transactionDetailAmount = null;
    target.transactionDetailDate = null;
    target.noticeTextView = null;
    target.redWarningIcon = null;
  }
}
