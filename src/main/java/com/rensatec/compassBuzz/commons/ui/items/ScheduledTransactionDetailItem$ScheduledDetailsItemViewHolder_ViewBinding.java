/*
 * Connects each view field of the scheduled-detail view holder to its view in an inflated layout,
 * and later releases those fields. The constructor does every lookup against the source view at
 * once. It writes each result straight into the holder's fields and keeps the holder in target.
 * unbind nulls those same fields and drops target. Calls must go constructor first, then unbind
 * exactly once, because a second unbind finds target null and throws.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;

public class ScheduledTransactionDetailItem$ScheduledDetailsItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields get filled in. A null value means unbind has already run, and that is
     * the condition the next unbind checks.
     */
    private ScheduledTransactionDetailItem.ScheduledDetailsItemViewHolder target;

    /**
     * Each lookup finds a view by id under source and casts it to the given class. The quoted
     * field name only labels the error raised when a required view is absent or has another type.
     * A layout missing any of these ids therefore fails here, not later at a setText call.
     */
    public ScheduledTransactionDetailItem$ScheduledDetailsItemViewHolder_ViewBinding(ScheduledTransactionDetailItem.ScheduledDetailsItemViewHolder target, View source) {
        this.target = target;
        target.transactionDate = Utils.findRequiredViewAsType(source, R.id.txnDateValue, "field 'transactionDate'", TextView.class);
        target.descTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'descTextView'", TextView.class);
        target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amountTextView, "field 'amountTextView'", DecimalTextView.class);
        target.noticeTextView = Utils.findRequiredViewAsType(source, R.id.noticeTextView, "field 'noticeTextView'", TextView.class);
        target.accountTypeTextView = Utils.findRequiredViewAsType(source, R.id.accountTypeTextView, "field 'accountTypeTextView'", TextView.class);
        target.scheduledDateTitle = Utils.findRequiredViewAsType(source, R.id.scheduledDateTitle, "field 'scheduledDateTitle'", TextView.class);
        target.scheduledDateLabel = Utils.findRequiredViewAsType(source, R.id.scheduledDateLabel, "field 'scheduledDateLabel'", TextView.class);
        // referenceNrTV and referenceNrLabel take the confirmation ids, not ids that match their
        // field names. This pairing must stay in step with the holder's annotations if either side
        // is renamed.
        target.referenceNrTV = Utils.findRequiredViewAsType(source, R.id.confirmationTitle, "field 'referenceNrTV'", TextView.class);
        target.referenceNrLabel = Utils.findRequiredViewAsType(source, R.id.confirmationLabel, "field 'referenceNrLabel'", TextView.class);
        target.fromTitle = Utils.findRequiredViewAsType(source, R.id.fromTitle, "field 'fromTitle'", TextView.class);
        target.fromLabel = Utils.findRequiredViewAsType(source, R.id.fromLabel, "field 'fromLabel'", TextView.class);
        target.toTitle = Utils.findRequiredViewAsType(source, R.id.toTitle, "field 'toTitle'", TextView.class);
        target.toLabel = Utils.findRequiredViewAsType(source, R.id.toLabel, "field 'toLabel'", TextView.class);
        target.amountTitle = Utils.findRequiredViewAsType(source, R.id.amountTitle, "field 'amountTitle'", TextView.class);
        target.amountLabel = Utils.findRequiredViewAsType(source, R.id.amountLabel, "field 'amountLabel'", TextView.class);
        target.statusTitle = Utils.findRequiredViewAsType(source, R.id.statusTitle, "field 'statusTitle'", TextView.class);
        target.statusLabel = Utils.findRequiredViewAsType(source, R.id.statusLabel, "field 'statusLabel'", TextView.class);
        target.memoTitle = Utils.findRequiredViewAsType(source, R.id.memoTitle, "field 'memoTitle'", TextView.class);
        target.memoLabel = Utils.findRequiredViewAsType(source, R.id.memoLabel, "field 'memoLabel'", TextView.class);
        target.paymentTypeTitle = Utils.findRequiredViewAsType(source, R.id.paymentTypeTitle, "field 'paymentTypeTitle'", TextView.class);
        target.paymentTypeLabel = Utils.findRequiredViewAsType(source, R.id.paymentTypeLabel, "field 'paymentTypeLabel'", TextView.class);
        target.frequencyTitle = Utils.findRequiredViewAsType(source, R.id.frequencyTitle, "field 'frequencyTitle'", TextView.class);
        target.frequencyLabel = Utils.findRequiredViewAsType(source, R.id.frequencyLabel, "field 'frequencyLabel'", TextView.class);
        // These two casts need the layout to declare the custom info component and a LinearLayout
        // at these ids. A plain view at either id fails the lookup.
        target.infoMessage = Utils.findRequiredViewAsType(source, R.id.infoMessage, "field 'infoMessage'", InfoMessage.class);
        target.manageTransactionLayout = Utils.findRequiredViewAsType(source, R.id.manageTransactionLayout, "field 'manageTransactionLayout'", LinearLayout.class);
        target.infoManageTrx = Utils.findRequiredViewAsType(source, R.id.infoManageTrx, "field 'infoManageTrx'", TextView.class);
        target.editButton = Utils.findRequiredViewAsType(source, R.id.editButton, "field 'editButton'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies target to a local before clearing the field, so the nulling below still reaches
        // the holder.
        ScheduledTransactionDetailItem.ScheduledDetailsItemViewHolder target = this.target;
        // A repeated call throws here instead of passing quietly, because the first call already
        // set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field stops the holder from keeping the views alive after release.
        // This list must match the constructor's assignments one for one.
        target.transactionDate = null;
        target.descTextView = null;
        target.amountTextView = null;
        target.noticeTextView = null;
        target.accountTypeTextView = null;
        target.scheduledDateTitle = null;
        target.scheduledDateLabel = null;
        target.referenceNrTV = null;
        target.referenceNrLabel = null;
        target.fromTitle = null;
        target.fromLabel = null;
        target.toTitle = null;
        target.toLabel = null;
        target.amountTitle = null;
        target.amountLabel = null;
        target.statusTitle = null;
        target.statusLabel = null;
        target.memoTitle = null;
        target.memoLabel = null;
        target.paymentTypeTitle = null;
        target.paymentTypeLabel = null;
        target.frequencyTitle = null;
        target.frequencyLabel = null;
        target.infoMessage = null;
        target.manageTransactionLayout = null;
        target.infoManageTrx = null;
        target.editButton = null;
    }
}
