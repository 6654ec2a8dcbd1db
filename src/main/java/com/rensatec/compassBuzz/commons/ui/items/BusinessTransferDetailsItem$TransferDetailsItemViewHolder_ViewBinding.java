/*
 * Connects the fields of a TransferDetailsItemViewHolder to the child views of one inflated row,
 * and later releases them. The constructor looks up each view id under the given source view and
 * stores the typed result in the matching holder field. unbind clears all those fields and the
 * stored target. ButterKnife.bind in the holder's constructor creates an instance of this class,
 * so the ids and field names here must stay in step with the holder's @BindView declarations.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;

/**
 * Holds the holder this binding filled. It becomes null once unbind has run, which is how a second
 * unbind is detected.
 */
public class BusinessTransferDetailsItem$TransferDetailsItemViewHolder_ViewBinding implements Unbinder {
  private BusinessTransferDetailsItem.TransferDetailsItemViewHolder target;

  /**
   * Every lookup is required. If an id is missing under source, or the view found is not of the
   * expected class, Utils.findRequiredViewAsType throws, and a description such as "field
   * 'memoTV'" names the field in the message. The row layout must therefore contain all 28 ids.
   */
  public BusinessTransferDetailsItem$TransferDetailsItemViewHolder_ViewBinding(
      BusinessTransferDetailsItem.TransferDetailsItemViewHolder target, View source) {
    this.target = target;

    target.transactionDate = Utils.findRequiredViewAsType(source, R.id.txnDateValue, "field 'transactionDate'", TextView.class);
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'descTextView'", TextView.class);
    // amountTextView is the only DecimalTextView. The others are TextView or CustomTextView, and a
    // layout that uses some other class for any of these ids fails here.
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
    // The id is deliverSpeedLabel, without the y, while the field is deliverySpeedLabel. The
    // layout id must keep that spelling.
    target.deliverySpeedLabel = Utils.findRequiredViewAsType(source, R.id.deliverSpeedLabel, "field 'deliverySpeedLabel'", CustomTextView.class);
    target.deliveryDateTV = Utils.findRequiredViewAsType(source, R.id.deliveryDateTV, "field 'deliveryDateTV'", CustomTextView.class);
    target.deliveryDateLabel = Utils.findRequiredViewAsType(source, R.id.deliveryDateLabel, "field 'deliveryDateLabel'", CustomTextView.class);
    target.memoTV = Utils.findRequiredViewAsType(source, R.id.memoTV, "field 'memoTV'", CustomTextView.class);
    target.memoLabel = Utils.findRequiredViewAsType(source, R.id.memoLabel, "field 'memoLabel'", CustomTextView.class);
    target.referenceWireTv = Utils.findRequiredViewAsType(source, R.id.referenceWireTV, "field 'referenceWireTv'", CustomTextView.class);
    target.referenceWireLabel = Utils.findRequiredViewAsType(source, R.id.referenceWireLabel, "field 'referenceWireLabel'", CustomTextView.class);
    // These two fields use the ids fedReferenceWireLabel and fedReferenceWireTV, which differ from
    // the field names.
    target.fedReferenceLabel = Utils.findRequiredViewAsType(source, R.id.fedReferenceWireLabel, "field 'fedReferenceLabel'", CustomTextView.class);
    target.fedReferenceTV = Utils.findRequiredViewAsType(source, R.id.fedReferenceWireTV, "field 'fedReferenceTV'", CustomTextView.class);
    // blueLabel is bound to the view with id transferTypeLabel.
    target.blueLabel = Utils.findRequiredViewAsType(source, R.id.transferTypeLabel, "field 'blueLabel'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    // Copying the holder to a local lets the method clear this.target first and still reach the
    // holder's fields.
    BusinessTransferDetailsItem.TransferDetailsItemViewHolder target = this.target;
    // A second call finds null here and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row views. Any later use of these
    // fields meets null until a new binding fills them.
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
    target.memoLabel = null;
    target.referenceWireTv = null;
    target.referenceWireLabel = null;
    target.fedReferenceLabel = null;
    target.fedReferenceTV = null;
    target.blueLabel = null;
  }
}
