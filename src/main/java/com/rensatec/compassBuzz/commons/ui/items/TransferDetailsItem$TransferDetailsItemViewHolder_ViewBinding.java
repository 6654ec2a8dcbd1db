/*
 * Connects a TransferDetailsItemViewHolder to the views of one inflated layout and later
 * disconnects it. The constructor looks up each view under its resource id and assigns it to the
 * matching holder field. unbind then nulls those same fields and the stored target, and it may run
 * only once per instance.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;

public class TransferDetailsItem$TransferDetailsItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private TransferDetailsItem.TransferDetailsItemViewHolder target;

  /**
   * Each lookup goes through findRequiredViewAsType. It throws an exception naming the quoted
   * field when the id is absent under source or the view is not of the given class. A layout
   * change that drops or retypes any of these views therefore makes construction fail instead of
   * leaving a null field.
   */
  public TransferDetailsItem$TransferDetailsItemViewHolder_ViewBinding(
      TransferDetailsItem.TransferDetailsItemViewHolder target, View source) {
    this.target = target;

    target.transactionDate = Utils.findRequiredViewAsType(source, R.id.txnDateValue, "field 'transactionDate'", TextView.class);
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'descTextView'", TextView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amountTextView, "field 'amountTextView'", DecimalTextView.class);
    target.noticeTextView = Utils.findRequiredViewAsType(source, R.id.noticeTextView, "field 'noticeTextView'", TextView.class);
    target.accountTypeTextView = Utils.findRequiredViewAsType(source, R.id.accountTypeTextView, "field 'accountTypeTextView'", TextView.class);
    target.sendDateTV = Utils.findRequiredViewAsType(source, R.id.sendDateTV, "field 'sendDateTV'", CustomTextView.class);
    target.sendDateLabel = Utils.findRequiredViewAsType(source, R.id.sendDateLabel, "field 'sendDateLabel'", CustomTextView.class);
    target.referenceNrTV = Utils.findRequiredViewAsType(source, R.id.referenceNrTV, "field 'referenceNrTV'", CustomTextView.class);
    target.referenceNrLabel = Utils.findRequiredViewAsType(source, R.id.referenceNrLabel, "field 'referenceNrLabel'", CustomTextView.class);
    target.frequencyLabel = Utils.findRequiredViewAsType(source, R.id.frequencyLabel, "field 'frequencyLabel'", CustomTextView.class);
    target.frequencyTV = Utils.findRequiredViewAsType(source, R.id.frequencyTV, "field 'frequencyTV'", CustomTextView.class);
    target.paymentTypeTV = Utils.findRequiredViewAsType(source, R.id.paymentTypeTV, "field 'paymentTypeTV'", CustomTextView.class);
    target.paymentTypeLabel = Utils.findRequiredViewAsType(source, R.id.paymentTypeLabel, "field 'paymentTypeLabel'", CustomTextView.class);
    target.remainingLabel = Utils.findRequiredViewAsType(source, R.id.remainingLabel, "field 'remainingLabel'", CustomTextView.class);
    target.remainingTV = Utils.findRequiredViewAsType(source, R.id.remainingTV, "field 'remainingTV'", CustomTextView.class);
    target.originatorTV = Utils.findRequiredViewAsType(source, R.id.originatorTV, "field 'originatorTV'", CustomTextView.class);
    target.originatorLabel = Utils.findRequiredViewAsType(source, R.id.originatorLabel, "field 'originatorLabel'", CustomTextView.class);
    target.deliverySpeedTV = Utils.findRequiredViewAsType(source, R.id.deliverySpeedTV, "field 'deliverySpeedTV'", CustomTextView.class);
    // The layout must define the id spelled deliverSpeedLabel. The field name differs from that
    // id, matching the @BindView annotation on the holder field.
    target.deliverySpeedLabel = Utils.findRequiredViewAsType(source, R.id.deliverSpeedLabel, "field 'deliverySpeedLabel'", CustomTextView.class);
    target.deliveryDateTV = Utils.findRequiredViewAsType(source, R.id.deliveryDateTV, "field 'deliveryDateTV'", CustomTextView.class);
    target.deliveryDateLabel = Utils.findRequiredViewAsType(source, R.id.deliveryDateLabel, "field 'deliveryDateLabel'", CustomTextView.class);
    target.memoTV = Utils.findRequiredViewAsType(source, R.id.memoTV, "field 'memoTV'", CustomTextView.class);
    target.memoFieldValue = Utils.findRequiredViewAsType(source, R.id.memoFieldValue, "field 'memoFieldValue'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    TransferDetailsItem.TransferDetailsItemViewHolder target = this.target;
    // The target is copied into a local and cleared before the fields are nulled. A repeat call
    // then finds null and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is released here in the same order, so a holder that
    // outlives its views stops referencing them.
    target.transactionDate = null;
    target.descTextView = null;
    target.amountTextView = null;
    target.noticeTextView = null;
    target.accountTypeTextView = null;
    target.sendDateTV = null;
    target.sendDateLabel = null;
    target.referenceNrTV = null;
    target.referenceNrLabel = null;
    target.frequencyLabel = null;
    target.frequencyTV = null;
    target.paymentTypeTV = null;
    target.paymentTypeLabel = null;
    target.remainingLabel = null;
    target.remainingTV = null;
    target.originatorTV = null;
    target.originatorLabel = null;
    target.deliverySpeedTV = null;
    target.deliverySpeedLabel = null;
    target.deliveryDateTV = null;
    target.deliveryDateLabel = null;
    target.memoTV = null;
    target.memoFieldValue = null;
  }
}
