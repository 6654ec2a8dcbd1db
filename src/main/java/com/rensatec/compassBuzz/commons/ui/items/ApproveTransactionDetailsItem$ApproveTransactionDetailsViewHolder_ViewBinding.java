/*
 * Binds an ApproveTransactionDetailsItem.ApproveTransactionDetailsViewHolder to a details layout
 * with status, date, amount, party, schedule and memo labels, plus approve, decline and
 * previous/next buttons. The constructor finds each required view by id in source, casts it to the
 * stated widget type and stores it in the holder field. Unbind clears the target reference and
 * then every field it set. The binding holds the holder from construction until a single unbind
 * call, and a layout missing any of these ids fails in the constructor instead of leaving a field
 * null.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;

public class ApproveTransactionDetailsItem$ApproveTransactionDetailsViewHolder_ViewBinding implements Unbinder {
  private ApproveTransactionDetailsItem.ApproveTransactionDetailsViewHolder target;

  public ApproveTransactionDetailsItem$ApproveTransactionDetailsViewHolder_ViewBinding(
      ApproveTransactionDetailsItem.ApproveTransactionDetailsViewHolder target, View source) {
    // The holder is kept before the lookups so that unbind can later clear the same fields.
    this.target = target;

    target.contentLinearLayout = Utils.findRequiredViewAsType(source, R.id.contentLinearLayout, "field 'contentLinearLayout'", LinearLayout.class);
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.iconImageView, "field 'iconImageView'", ImageView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.messageTextView, "field 'messageTextView'", CustomTextView.class);
    target.transactionStatusMessageView = Utils.findRequiredViewAsType(source, R.id.transactionStatusMessageView, "field 'transactionStatusMessageView'", RelativeLayout.class);
    target.transactionStatusLabel = Utils.findRequiredViewAsType(source, R.id.transactionStatusLabel, "field 'transactionStatusLabel'", CustomTextView.class);
    // The date comes from three separate text views for month, day and year, each looked up by its
    // own id.
    target.monthTextView = Utils.findRequiredViewAsType(source, R.id.monthTextView, "field 'monthTextView'", CustomTextView.class);
    target.dayTextView = Utils.findRequiredViewAsType(source, R.id.dayTextView, "field 'dayTextView'", CustomTextView.class);
    target.yearTextView = Utils.findRequiredViewAsType(source, R.id.yearTextView, "field 'yearTextView'", CustomTextView.class);
    target.transactionDescLabel = Utils.findRequiredViewAsType(source, R.id.transactionDescLabel, "field 'transactionDescLabel'", CustomTextView.class);
    // The field referenceNrTv is read from the id referenceNrTextView; the names differ, so search
    // by the id when tracing this view in the layout.
    target.referenceNrTv = Utils.findRequiredViewAsType(source, R.id.referenceNrTextView, "field 'referenceNrTv'", CustomTextView.class);
    target.errorInfoTextView = Utils.findRequiredViewAsType(source, R.id.errorInfoTextView, "field 'errorInfoTextView'", CustomTextView.class);
    target.referenceNrLabel = Utils.findRequiredViewAsType(source, R.id.referenceNrLabel, "field 'referenceNrLabel'", CustomTextView.class);
    // amountLabel is the only DecimalTextView here, so the cast fails if the layout declares a
    // different widget under this id.
    target.amountLabel = Utils.findRequiredViewAsType(source, R.id.amountLabel, "field 'amountLabel'", DecimalTextView.class);
    target.fromDescLabel = Utils.findRequiredViewAsType(source, R.id.fromDescLabel, "field 'fromDescLabel'", CustomTextView.class);
    target.toDescLabel = Utils.findRequiredViewAsType(source, R.id.toDescLabel, "field 'toDescLabel'", CustomTextView.class);
    target.deliveryDateLabel = Utils.findRequiredViewAsType(source, R.id.deliveryDateLabel, "field 'deliveryDateLabel'", CustomTextView.class);
    target.deliverySpeedLabel = Utils.findRequiredViewAsType(source, R.id.deliverySpeedLabel, "field 'deliverySpeedLabel'", CustomTextView.class);
    target.frequencyLabel = Utils.findRequiredViewAsType(source, R.id.frequencyLabel, "field 'frequencyLabel'", CustomTextView.class);
    target.nrTransactionsLabel = Utils.findRequiredViewAsType(source, R.id.nrTransactionsLabel, "field 'nrTransactionsLabel'", CustomTextView.class);
    target.originatorLabel = Utils.findRequiredViewAsType(source, R.id.originatorLabel, "field 'originatorLabel'", CustomTextView.class);
    target.memoLabel = Utils.findRequiredViewAsType(source, R.id.memoLabel, "field 'memoLabel'", CustomTextView.class);
    target.memoTV = Utils.findRequiredViewAsType(source, R.id.memoTV, "field 'memoTV'", CustomTextView.class);
    // approveTransactionButton comes from the id approveTransactionDetailsButton, while the
    // decline button's field and id share the name declineTransactionDetailsButtonB.
    target.approveTransactionButton = Utils.findRequiredViewAsType(source, R.id.approveTransactionDetailsButton, "field 'approveTransactionButton'", Button.class);
    target.declineTransactionDetailsButtonB = Utils.findRequiredViewAsType(source, R.id.declineTransactionDetailsButtonB, "field 'declineTransactionDetailsButtonB'", Button.class);
    target.transactionCountDescription = Utils.findRequiredViewAsType(source, R.id.transactionCountDescription, "field 'transactionCountDescription'", CustomTextView.class);
    // The next and previous controls are cast to ImageButton, unlike the plain Buttons for approve
    // and decline, so the layout must declare them as image buttons.
    target.transactionNavigateNextButton = Utils.findRequiredViewAsType(source, R.id.transactionNavigateNextButton, "field 'transactionNavigateNextButton'", ImageButton.class);
    target.transactionNavigatePreviousButton = Utils.findRequiredViewAsType(source, R.id.transactionNavigatePreviousButton, "field 'transactionNavigatePreviousButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    ApproveTransactionDetailsItem.ApproveTransactionDetailsViewHolder target = this.target;
    // Checking and then nulling target makes unbind single-use: the first call clears everything
    // and a second throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound, so the holder stops referencing every
    // view after unbind.
    target.contentLinearLayout = null;
    target.iconImageView = null;
    target.messageTextView = null;
    target.transactionStatusMessageView = null;
    target.transactionStatusLabel = null;
    target.monthTextView = null;
    target.dayTextView = null;
    target.yearTextView = null;
    target.transactionDescLabel = null;
    target.referenceNrTv = null;
    target.errorInfoTextView = null;
    target.referenceNrLabel = null;
    target.amountLabel = null;
    target.fromDescLabel = null;
    target.toDescLabel = null;
    target.deliveryDateLabel = null;
    target.deliverySpeedLabel = null;
    target.frequencyLabel = null;
    target.nrTransactionsLabel = null;
    target.originatorLabel = null;
    target.memoLabel = null;
    target.memoTV = null;
    target.approveTransactionButton = null;
    target.declineTransactionDetailsButtonB = null;
    target.transactionCountDescription = null;
    target.transactionNavigateNextButton = null;
    // This is the last field cleared. A field added to the constructor above needs a matching null
    // assignment here, or its view stays referenced after unbind.
    target.transactionNavigatePreviousButton = null;
  }
}
