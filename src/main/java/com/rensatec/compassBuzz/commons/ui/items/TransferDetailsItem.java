/*
 * Fills one row layout with the details of a single transfer. A caller inflates the row with
 * inflate and then calls bind, which fetches or creates a view holder cached in the view's tag and
 * stores it in a static field. Every private helper below reads that field, so they work only
 * after bind has set it for the view being filled. bind sets the description, date, coloured
 * amount and status notice, while bindByType chooses which caption and value rows to show from the
 * transfer's type, status and destination account type. Views a branch does not touch keep
 * whatever an earlier bind on the same recycled view left in them.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.InternalConstants.RecurringPaymentStatus;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.format.DateFormatter;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.model.transfers.Transfer;

import java.util.Date;

/**
 * Exposes only static members; per-view state lives in the holder attached to each view's tag.
 */
public class TransferDetailsItem extends ViewUtils {

    /**
     * Holder of the row most recently passed to bind. The helpers read it instead of taking a
     * parameter, so it must be assigned before any of them runs, and each bind call overwrites it.
     */
    private static TransferDetailsItemViewHolder viewHolder;

    /**
     * Going by how bindByType uses them, each TV field holds the fixed caption and the matching
     * Label or FieldValue field holds the transfer's value. The helpers show or hide each such
     * pair together.
     */
    static class TransferDetailsItemViewHolder {
        @BindView(R.id.txnDateValue)
        protected TextView transactionDate;

        @BindView(R.id.descTextView)
        protected TextView descTextView;

        @BindView(R.id.amountTextView)
        protected DecimalTextView amountTextView;

        @BindView(R.id.noticeTextView)
        protected TextView noticeTextView;

        @BindView(R.id.accountTypeTextView)
        protected TextView accountTypeTextView;

        @BindView(R.id.sendDateTV)
        protected CustomTextView sendDateTV;

        @BindView(R.id.sendDateLabel)
        protected CustomTextView sendDateLabel;

        @BindView(R.id.referenceNrTV)
        protected CustomTextView referenceNrTV;

        @BindView(R.id.referenceNrLabel)
        protected CustomTextView referenceNrLabel;

        @BindView(R.id.frequencyLabel)
        protected CustomTextView frequencyLabel;

        @BindView(R.id.frequencyTV)
        protected CustomTextView frequencyTV;

        @BindView(R.id.paymentTypeTV)
        protected CustomTextView paymentTypeTV;

        @BindView(R.id.paymentTypeLabel)
        protected CustomTextView paymentTypeLabel;

        @BindView(R.id.remainingLabel)
        protected CustomTextView remainingLabel;

        @BindView(R.id.remainingTV)
        protected CustomTextView remainingTV;

        @BindView(R.id.originatorTV)
        protected CustomTextView originatorTV;

        @BindView(R.id.originatorLabel)
        protected CustomTextView originatorLabel;

        @BindView(R.id.deliverySpeedTV)
        protected CustomTextView deliverySpeedTV;

        @BindView(R.id.deliverSpeedLabel)
        protected CustomTextView deliverySpeedLabel;

        @BindView(R.id.deliveryDateTV)
        protected CustomTextView deliveryDateTV;

        @BindView(R.id.deliveryDateLabel)
        protected CustomTextView deliveryDateLabel;

        @BindView(R.id.memoTV)
        protected CustomTextView memoTV;

        @BindView(R.id.memoFieldValue)
        protected CustomTextView memoFieldValue;

        /**
         * Resolves every annotated field against view through the generated binding class. Since
         * every lookup there is required, all fields are non-null once construction returns.
         */
        public TransferDetailsItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns the holder cached in the view's tag, so rebinding a recycled row skips the view
     * lookups. On the first call, or when the tag holds some other object, a new holder is built
     * and replaces the tag.
     */
    private static TransferDetailsItemViewHolder getViewHolder(View view) {
        TransferDetailsItemViewHolder viewHolder = null;

        if (view.getTag() instanceof TransferDetailsItemViewHolder) {
            viewHolder = (TransferDetailsItemViewHolder) view.getTag();
        } else {
            viewHolder = new TransferDetailsItemViewHolder(view);
            view.setTag(viewHolder);
        }
        return viewHolder;
    }

    /**
     * Inflates the item_transfer layout under root through ViewUtils.inflateView; the returned
     * view is what bind and getViewHolder expect.
     */
    public static View inflate(BaseActivity activity, ViewGroup root) {
        return ViewUtils.inflateView(activity, root, "TransferDetailsItem", R.layout.item_transfer);
    }

    /**
     * Treats null, the empty string and the text "null" in any letter case as absent. Nothing is
     * trimmed, so "NULL" counts as missing while " " does not.
     */
    private static boolean isMissing(String object) {
        return object == null || object.isEmpty() || object.equalsIgnoreCase("null");
    }

    /**
     * Works in a fixed order: it fetches and stores the holder first, then fills the common
     * fields, then calls bindByType, then sets the status notice. A null transfer only blanks the
     * description, date and amount text; the notice and the type-specific rows keep their earlier
     * state.
     */
    public static void bind(View view, Transfer transfer) {
        viewHolder = getViewHolder(view);
        view.getResources();

        if (transfer != null) {
            double amount = transfer.getAmount();
            // Negative amounts use rm2, and zero or positive amounts use km1. For example, -12.5
            // picks rm2 and 0.0 picks km1.
            int color = ContextCompat.getColor(view.getContext(), amount < 0 ? R.color.rm2 : R.color.km1);
            viewHolder.amountTextView.setTextColor(color);
            viewHolder.descTextView.setText(transfer.getTransferDescription());
            viewHolder.descTextView.setVisibility(View.VISIBLE);

            Date sendDate = transfer.getSendDate();
            // The send date is shown with the full month name, a two-digit day and a four-digit
            // year.
            viewHolder.transactionDate.setText(DateFormatter.getInstance(sendDate).formatLocal("MMMM dd, yyyy"));

            final String amountViewString = CurrencyFormatter.formatUsd(amount);
            viewHolder.amountTextView.setText(amountViewString);
            RecurringPaymentStatus transferStatus = transfer.getTransferStatus();

            // bindByType reads the holder through the static field set at the top of this method.
            // It uses its view argument only to look up strings and the context.
            bindByType(view, transfer, transferStatus);

            // PENDING and SCHEDULED show the same scheduled text and colour. PROCESSING uses its
            // own text with the same colour. CANCELED and FAILED use rm4. Any other status hides
            // the notice.
            if (transferStatus == RecurringPaymentStatus.PENDING) {
                viewHolder.noticeTextView.setText(ViewUtils.getText2(view, R.string.TRANSACTION_SCHEDULED));
                viewHolder.noticeTextView.setVisibility(View.VISIBLE);
                viewHolder.noticeTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.ym7));
            } else if (transferStatus == RecurringPaymentStatus.SCHEDULED) {
                viewHolder.noticeTextView.setText(ViewUtils.getText2(view, R.string.TRANSACTION_SCHEDULED));
                viewHolder.noticeTextView.setVisibility(View.VISIBLE);
                viewHolder.noticeTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.ym7));
            } else if (transferStatus == RecurringPaymentStatus.PROCESSING) {
                viewHolder.noticeTextView.setText(ViewUtils.getText2(view, R.string.TRANSACTION_PROCESSING));
                viewHolder.noticeTextView.setVisibility(View.VISIBLE);
                viewHolder.noticeTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.ym7));
            } else if (transfer.getTransferStatus() == RecurringPaymentStatus.CANCELED) {
                viewHolder.noticeTextView.setVisibility(View.VISIBLE);
                viewHolder.noticeTextView.setText(ViewUtils.getText2(view, R.string.TRANSACTION_CANCELLED));
                viewHolder.noticeTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.rm4));
            } else if (transfer.getTransferStatus() == RecurringPaymentStatus.FAILED) {
                viewHolder.noticeTextView.setVisibility(View.VISIBLE);
                viewHolder.noticeTextView.setText(ViewUtils.getText2(view, R.string.TRANSACTION_FAILED));
                viewHolder.noticeTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.rm4));
            } else {
                viewHolder.noticeTextView.setVisibility(View.GONE);
            }
        } else {
            // Only these three texts are cleared; the visibility of every view stays as it was.
            viewHolder.descTextView.setText("");
            viewHolder.transactionDate.setText("");
            viewHolder.amountTextView.setText("");
        }
    }

    /**
     * Dispatches on the transfer type. Most branches split the status into a first group (PENDING,
     * SCHEDULED, PROCESSING) and a second group (POSTED, CANCELED, FAILED). Any other status
     * leaves the rows those groups control unchanged.
     */
    private static void bindByType(View view, Transfer transfer, RecurringPaymentStatus transferStatus){
        String paymentType = transfer.getType();
        String sendDate = FormatUtils.formatLocalDate(transfer.getSendDate());
        String referenceNr = transfer.getReferenceNumber();
        String frequency = transfer.getFrequency();
        String memo = transfer.getMemo();
        String deliveryDate = FormatUtils.formatLocalDate(transfer.getDeliveryDate());
        String remaining = transfer.getRemaining();
        String deliverSpeed = transfer.getDeliverySpeed();
        String accountType = transfer.getToAccountType();
        // isCrc is true when the destination account type equals CRC, ignoring case. In every
        // branch that calls bindFrequency, it gates that call, so CRC accounts skip the frequency
        // and remaining rows.
        boolean isCrc = accountType != null && accountType.equalsIgnoreCase("CRC");
        // Sets PAYMENT_DATE as the default send-date caption. Branches below replace it with
        // SEND_DATE where the type, status or account type calls for it, so they must do so after
        // this line.
        viewHolder.sendDateTV.setText(ViewUtils.getText2(view, R.string.PAYMENT_DATE));

        // getTransferType must not return null here, since a switch on a null enum throws
        // NullPointerException.
        switch(transfer.getTransferType()){
            case ACH:
                viewHolder.accountTypeTextView.setVisibility(View.VISIBLE);
                viewHolder.accountTypeTextView.setText(ViewUtils.getText2(view, R.string.TRANSFERS_LIST_VIEW_ACH_TRANSFER));

                // The delivery speed pair is shown, carrying the transfer's own speed text, only
                // when that text is present per isMissing.
                if(!isMissing(deliverSpeed)){
                    viewHolder.deliverySpeedTV.setVisibility(View.VISIBLE);
                    viewHolder.deliverySpeedLabel.setVisibility(View.VISIBLE);
                    viewHolder.deliverySpeedLabel.setText(deliverSpeed);
                }else{
                    viewHolder.deliverySpeedTV.setVisibility(View.GONE);
                    viewHolder.deliverySpeedLabel.setVisibility(View.GONE);
                }

                bindReferenceNumber(referenceNr);

                bindMemo(memo);

                // In the first status group, ACH shows the delivery date, relabels the send date
                // as SEND_DATE and, unless the account is CRC, binds the frequency.
                if(transferStatus == RecurringPaymentStatus.PENDING || transferStatus == RecurringPaymentStatus.SCHEDULED ||
                        transferStatus == RecurringPaymentStatus.PROCESSING){
                    if(!isMissing(deliveryDate)){
                        viewHolder.deliveryDateTV.setVisibility(View.VISIBLE);
                        viewHolder.deliveryDateLabel.setVisibility(View.VISIBLE);
                        viewHolder.deliveryDateLabel.setText(deliveryDate);
                    }else{
                        viewHolder.deliveryDateTV.setVisibility(View.GONE);
                        viewHolder.deliveryDateLabel.setVisibility(View.GONE);
                    }

                    viewHolder.sendDateTV.setText(ViewUtils.getText2(view, R.string.SEND_DATE));
                    bindSendDate(sendDate);

                    if(!isCrc){
                        bindFrequency(frequency, remaining);
                    }
                }else if(transferStatus == RecurringPaymentStatus.POSTED || transferStatus == RecurringPaymentStatus.CANCELED ||
                        transferStatus == RecurringPaymentStatus.FAILED){
                    // In the second group, ACH shows only the delivery date; the send-date and
                    // frequency rows keep their earlier state.
                    if(!isMissing(deliveryDate)){
                        viewHolder.deliveryDateTV.setVisibility(View.VISIBLE);
                        viewHolder.deliveryDateLabel.setVisibility(View.VISIBLE);
                        viewHolder.deliveryDateLabel.setText(deliveryDate);
                    }else{
                        viewHolder.deliveryDateTV.setVisibility(View.GONE);
                        viewHolder.deliveryDateLabel.setVisibility(View.GONE);
                    }
                }
                break;
            // Unlike ACH, a wire in the first status group with a CRC account skips both the
            // frequency and the send-date rows. Its delivery-date caption is set to
            // APPROVAL_DELIVERY_DATE.
            case DOMESTIC_WIRE:
                viewHolder.accountTypeTextView.setText(ViewUtils.getText2(view, R.string.TRANSFERS_LIST_VIEW_WIRE_TRANSFER));
                viewHolder.accountTypeTextView.setVisibility(View.VISIBLE);

                if(!isMissing(deliverSpeed)){
                    viewHolder.deliverySpeedTV.setVisibility(View.VISIBLE);
                    viewHolder.deliverySpeedLabel.setVisibility(View.VISIBLE);
                    viewHolder.deliverySpeedLabel.setText(deliverSpeed);
                }else{
                    viewHolder.deliverySpeedTV.setVisibility(View.GONE);
                    viewHolder.deliverySpeedLabel.setVisibility(View.GONE);
                }

                bindReferenceNumber(referenceNr);

                bindMemo(memo);

                if(transferStatus == RecurringPaymentStatus.PENDING || transferStatus == RecurringPaymentStatus.SCHEDULED ||
                        transferStatus == RecurringPaymentStatus.PROCESSING){
                    if(!isCrc){
                        bindFrequency(frequency, remaining);

                        viewHolder.sendDateTV.setText(ViewUtils.getText2(view, R.string.SEND_DATE));
                        bindSendDate(sendDate);
                    }

                    if(!isMissing(deliveryDate)){
                        viewHolder.deliveryDateTV.setVisibility(View.VISIBLE);
                        viewHolder.deliveryDateTV.setText(ViewUtils.getText2(view, R.string.APPROVAL_DELIVERY_DATE));
                        viewHolder.deliveryDateLabel.setVisibility(View.VISIBLE);
                        viewHolder.deliveryDateLabel.setText(deliveryDate);
                    }else{
                        viewHolder.deliveryDateTV.setVisibility(View.GONE);
                        viewHolder.deliveryDateLabel.setVisibility(View.GONE);
                    }
                }else if(transferStatus == RecurringPaymentStatus.POSTED || transferStatus == RecurringPaymentStatus.CANCELED ||
                        transferStatus == RecurringPaymentStatus.FAILED){
                    // In the second group, a wire shows its send date under the delivery-date
                    // caption. For example, a posted wire with a send date but no delivery date
                    // still shows one date row.
                    if(!isMissing(sendDate)){
                        viewHolder.deliveryDateTV.setVisibility(View.VISIBLE);
                        viewHolder.deliveryDateTV.setText(ViewUtils.getText2(view, R.string.APPROVAL_DELIVERY_DATE));
                        viewHolder.deliveryDateLabel.setVisibility(View.VISIBLE);
                        viewHolder.deliveryDateLabel.setText(sendDate);
                    }else{
                        viewHolder.deliveryDateTV.setVisibility(View.GONE);
                        viewHolder.deliveryDateLabel.setVisibility(View.GONE);
                    }
                }

                break;
            // An external-account transfer binds the send date only in the second status group,
            // under the default PAYMENT_DATE caption.
            case OUTSIDE_BANK_OWN_ACCOUNT:
                viewHolder.accountTypeTextView.setText(ViewUtils.getText2(view, R.string.TRANSFERS_LIST_VIEW_TRANSFER_FROM_EXTERNAL_ACCOUNT));
                viewHolder.accountTypeTextView.setVisibility(View.VISIBLE);

                bindReferenceNumber(referenceNr);

                bindMemo(memo);

                if(transferStatus == RecurringPaymentStatus.PENDING || transferStatus == RecurringPaymentStatus.SCHEDULED ||
                        transferStatus == RecurringPaymentStatus.PROCESSING){
                    if(!isCrc){
                        // For a MOR account with payment type Payoff, remaining is nulled so
                        // bindFrequency hides the remaining row. For example, frequency "Monthly",
                        // type "payoff" and remaining "3" show the frequency but not the 3.
                        if(accountType != null && accountType.equalsIgnoreCase("MOR")){
                            if(paymentType != null && paymentType.equalsIgnoreCase("Payoff")){
                                remaining = null;
                            }
                        }
                        bindFrequency(frequency, remaining);
                    }
                }else if(transferStatus == RecurringPaymentStatus.POSTED || transferStatus == RecurringPaymentStatus.CANCELED ||
                        transferStatus == RecurringPaymentStatus.FAILED){
                    bindSendDate(sendDate);
                }

                // The payment type pair is touched only for MOR accounts. It is shown when the
                // type is non-null, non-empty and not NONE in any letter case.
                if(accountType != null && accountType.equalsIgnoreCase("MOR")) {
                    if(paymentType != null && !StringUtils.isEmpty(paymentType) && !paymentType.equalsIgnoreCase("NONE")){
                        viewHolder.paymentTypeTV.setVisibility(View.VISIBLE);
                        viewHolder.paymentTypeLabel.setVisibility(View.VISIBLE);
                        viewHolder.paymentTypeLabel.setText(paymentType);
                    }else{
                        viewHolder.paymentTypeTV.setVisibility(View.GONE);
                        viewHolder.paymentTypeLabel.setVisibility(View.GONE);
                    }
                }
                break;
            // Internal transfers show the payment type for LOA or MOR accounts and the originator
            // when present, and they always bind the send date. Frequency appears only for non-CRC
            // transfers in the first status group.
            case WITH_BANK_OWN_ACCOUNT:
                viewHolder.accountTypeTextView.setText(ViewUtils.getText2(view, R.string.TRANSFERS_LIST_VIEW_INTERNAL_TRANSFER));
                viewHolder.accountTypeTextView.setVisibility(View.VISIBLE);

                if(accountType != null && (accountType.equalsIgnoreCase("LOA") || accountType.equalsIgnoreCase("MOR"))){
                    if(paymentType != null && !StringUtils.isEmpty(paymentType) && !paymentType.equalsIgnoreCase("NONE")){
                        viewHolder.paymentTypeTV.setVisibility(View.VISIBLE);
                        viewHolder.paymentTypeLabel.setVisibility(View.VISIBLE);
                        viewHolder.paymentTypeLabel.setText(paymentType);
                    }else{
                        viewHolder.paymentTypeTV.setVisibility(View.GONE);
                        viewHolder.paymentTypeLabel.setVisibility(View.GONE);
                    }
                }

                // The originator pair follows isMissing; the default branch repeats this same
                // check.
                if(!isMissing(transfer.getOriginator())){
                    viewHolder.originatorLabel.setText(transfer.getOriginator());
                    viewHolder.originatorLabel.setVisibility(View.VISIBLE);
                    viewHolder.originatorTV.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.originatorLabel.setVisibility(View.GONE);
                    viewHolder.originatorTV.setVisibility(View.GONE);
                }

                bindMemo(memo);

                bindReferenceNumber(referenceNr);

                if(!isCrc){
                    if(transferStatus == RecurringPaymentStatus.PENDING || transferStatus == RecurringPaymentStatus.SCHEDULED ||
                            transferStatus == RecurringPaymentStatus.PROCESSING){
                        bindFrequency(frequency, remaining);
                    }
                }

                // CHK, SAV, MMK and ODP account types get the SEND_DATE caption; any other account
                // type keeps PAYMENT_DATE.
                if(accountType != null && (accountType.equalsIgnoreCase("CHK") || accountType.equalsIgnoreCase("SAV") ||
                        accountType.equalsIgnoreCase("MMK") || accountType.equalsIgnoreCase("ODP"))){
                    viewHolder.sendDateTV.setText(ViewUtils.getText2(view, R.string.SEND_DATE));
                }

                bindSendDate(sendDate);

                break;
            // Transfers to an external card build the account type line from the origin and
            // destination account numbers. Of the optional rows, they bind only the reference
            // number.
            case CREDIT_CARD_EXTERNAL:
                viewHolder.accountTypeTextView.setText(ViewUtils.getFormattedTextTwoArgs(view, R.string.TRANSFERS_LIST_FROM_TO_CREDIT_CARD,
                        transfer.getAccountNrOrigin(), transfer.getAccountNrDestination()));
                viewHolder.accountTypeTextView.setVisibility(View.VISIBLE);

                bindReferenceNumber(referenceNr);

                break;

            // Third-party transfers always bind the send date, but they use the SEND_DATE caption
            // only in the first status group.
            case WITH_THIRD_PARTY_ACCOUNT:
                viewHolder.accountTypeTextView.setText(ViewUtils.getText2(view, R.string.TRANSFERS_FILTER_TRANSFERS_THIRD_PARTY));
                viewHolder.accountTypeTextView.setVisibility(View.VISIBLE);

                bindReferenceNumber(referenceNr);

                bindMemo(memo);

                if(transferStatus == RecurringPaymentStatus.PENDING || transferStatus == RecurringPaymentStatus.SCHEDULED ||
                        transferStatus == RecurringPaymentStatus.PROCESSING){
                    if(!isCrc){
                        bindFrequency(frequency, remaining);
                    }

                    viewHolder.sendDateTV.setText(ViewUtils.getText2(view, R.string.SEND_DATE));
                }

                bindSendDate(sendDate);

                break;

            // POPMONEY applies isMissing to the frequency directly rather than calling
            // bindFrequency, so the remaining pair is never touched here. The send date always
            // carries the SEND_DATE caption.
            case POPMONEY:
                viewHolder.accountTypeTextView.setText(ViewUtils.getText2(view, R.string.TRANSFERS_LIST_VIEW_POPMONEY));
                viewHolder.accountTypeTextView.setVisibility(View.VISIBLE);

                if(!isMissing(frequency)){
                    viewHolder.frequencyLabel.setText(frequency);
                    viewHolder.frequencyLabel.setVisibility(View.VISIBLE);
                    viewHolder.frequencyTV.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.frequencyLabel.setVisibility(View.GONE);
                    viewHolder.frequencyTV.setVisibility(View.GONE);
                }

                bindMemo(memo);

                bindReferenceNumber(referenceNr);

                viewHolder.sendDateTV.setText(ViewUtils.getText2(view, R.string.SEND_DATE));

                bindSendDate(sendDate);

                break;

            case VENDOR:
                viewHolder.accountTypeTextView.setText(ViewUtils.getText2(view, R.string.TRANSFERS_LIST_VIEW_VENDOR_TRANSFER));
                viewHolder.accountTypeTextView.setVisibility(View.VISIBLE);

                // The delivery speed caption is made visible, and its value is the fixed
                // TRANSFER_ACCOUNT_TYPE_WIRE string rather than the transfer's delivery speed.
                viewHolder.deliverySpeedTV.setVisibility(View.VISIBLE);
                viewHolder.deliverySpeedLabel.setText(ViewUtils.getText2(view, R.string.TRANSFER_ACCOUNT_TYPE_WIRE));

                bindReferenceNumber(referenceNr);

                bindMemo(memo);

                if(transferStatus == RecurringPaymentStatus.PENDING || transferStatus == RecurringPaymentStatus.SCHEDULED ||
                        transferStatus == RecurringPaymentStatus.PROCESSING){
                    if(!isCrc){
                        bindFrequency(frequency, remaining);
                    }

                    if(!isMissing(deliveryDate)){
                        viewHolder.deliveryDateTV.setVisibility(View.VISIBLE);
                        viewHolder.deliveryDateLabel.setVisibility(View.VISIBLE);
                        viewHolder.deliveryDateLabel.setText(deliveryDate);
                    }else{
                        viewHolder.deliveryDateTV.setVisibility(View.GONE);
                        viewHolder.deliveryDateLabel.setVisibility(View.GONE);
                    }
                }else if(transferStatus == RecurringPaymentStatus.POSTED || transferStatus == RecurringPaymentStatus.CANCELED ||
                        transferStatus == RecurringPaymentStatus.FAILED){

                    bindSendDate(sendDate);
                }

                break;

            // Follows the same rules as VENDOR except for the account type caption text.
            case EMPLOYEE:
                viewHolder.accountTypeTextView.setText(ViewUtils.getText2(view, R.string.TRANSFERS_LIST_VIEW_INDIVIDUAL_TRANSFER));
                viewHolder.accountTypeTextView.setVisibility(View.VISIBLE);

                viewHolder.deliverySpeedTV.setVisibility(View.VISIBLE);
                viewHolder.deliverySpeedLabel.setText(ViewUtils.getText2(view, R.string.TRANSFER_ACCOUNT_TYPE_WIRE));

                bindReferenceNumber(referenceNr);

                bindMemo(memo);

                if(transferStatus == RecurringPaymentStatus.PENDING || transferStatus == RecurringPaymentStatus.SCHEDULED ||
                        transferStatus == RecurringPaymentStatus.PROCESSING){
                    if(!isCrc){
                        bindFrequency(frequency, remaining);
                    }

                    if(!isMissing(deliveryDate)){
                        viewHolder.deliveryDateTV.setVisibility(View.VISIBLE);
                        viewHolder.deliveryDateLabel.setText(deliveryDate);
                        viewHolder.deliveryDateLabel.setVisibility(View.VISIBLE);
                    }else{
                        viewHolder.deliveryDateTV.setVisibility(View.GONE);
                        viewHolder.deliveryDateLabel.setVisibility(View.GONE);
                    }
                }else if(transferStatus == RecurringPaymentStatus.POSTED || transferStatus == RecurringPaymentStatus.CANCELED ||
                        transferStatus == RecurringPaymentStatus.FAILED){

                    bindSendDate(sendDate);
                }
                break;

            // Fast card payments set the description again, show the reference number inside the
            // account type line, and bind the send date inline. The send date keeps the
            // PAYMENT_DATE caption set at the top of bindByType.
            case CREDIT_CARD_FAST_PAYMENT:
                viewHolder.descTextView.setText(transfer.getTransferDescription());
                viewHolder.descTextView.setVisibility(View.VISIBLE);

                viewHolder.accountTypeTextView.setText(ViewUtils.getFormattedText(view, R.string.TRANSFERS_LIST_RFNO_NUMBER, transfer.getReferenceNumber()));
                viewHolder.accountTypeTextView.setVisibility(View.VISIBLE);

                if(!isMissing(sendDate)){
                    viewHolder.sendDateLabel.setText(sendDate);
                    viewHolder.sendDateLabel.setVisibility(View.VISIBLE);
                    viewHolder.sendDateTV.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.sendDateLabel.setVisibility(View.GONE);
                    viewHolder.sendDateTV.setVisibility(View.GONE);
                }

                break;

            // Any other transfer type makes the account type line visible with whatever text it
            // already had. It then binds the reference number, send date, originator and, for MOR
            // accounts, the payment type.
            default:
                viewHolder.accountTypeTextView.setVisibility(View.VISIBLE);

                bindReferenceNumber(referenceNr);

                // This check covers only null and empty, so unlike bindSendDate, a value of the
                // literal text "null" would be shown.
                if(sendDate == null || StringUtils.isEmpty(sendDate)){
                    viewHolder.sendDateLabel.setVisibility(View.GONE);
                    viewHolder.sendDateTV.setVisibility(View.GONE);
                }else{
                    viewHolder.sendDateLabel.setText(sendDate);
                    viewHolder.sendDateLabel.setVisibility(View.VISIBLE);
                    viewHolder.sendDateTV.setVisibility(View.VISIBLE);
                }

                if(!isMissing(transfer.getOriginator())){
                    viewHolder.originatorLabel.setText(transfer.getOriginator());
                    viewHolder.originatorLabel.setVisibility(View.VISIBLE);
                    viewHolder.originatorTV.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.originatorLabel.setVisibility(View.GONE);
                    viewHolder.originatorTV.setVisibility(View.GONE);
                }

                if(accountType != null && accountType.equalsIgnoreCase("MOR")) {
                    if(paymentType != null && !StringUtils.isEmpty(paymentType) && !paymentType.equalsIgnoreCase("NONE")){
                        viewHolder.paymentTypeTV.setVisibility(View.VISIBLE);
                        viewHolder.paymentTypeLabel.setVisibility(View.VISIBLE);
                        viewHolder.paymentTypeLabel.setText(paymentType);
                    }else{
                        viewHolder.paymentTypeTV.setVisibility(View.GONE);
                        viewHolder.paymentTypeLabel.setVisibility(View.GONE);
                    }
                }

                break;
        }
    }

    /**
     * Shows the frequency pair when frequency is present. For any frequency other than One-Time
     * (ignoring case), it also shows or hides the remaining pair depending on whether remaining is
     * null or empty. A One-Time or missing frequency leaves the remaining pair untouched.
     */
    private static void bindFrequency(String frequency, String remaining){
        if(!isMissing(frequency)){
            viewHolder.frequencyTV.setVisibility(View.VISIBLE);
            viewHolder.frequencyLabel.setText(frequency);
            viewHolder.frequencyLabel.setVisibility(View.VISIBLE);

            if(!frequency.equalsIgnoreCase("One-Time")){
                // Here remaining uses a null-or-empty test rather than isMissing, so the text
                // "null" counts as present and is displayed.
                if(remaining == null || StringUtils.isEmpty(remaining)){
                    viewHolder.remainingLabel.setVisibility(View.GONE);
                    viewHolder.remainingTV.setVisibility(View.GONE);
                }else{
                    viewHolder.remainingLabel.setText(remaining);
                    viewHolder.remainingLabel.setVisibility(View.VISIBLE);
                    viewHolder.remainingTV.setVisibility(View.VISIBLE);
                }
            }
        }else{
            viewHolder.frequencyTV.setVisibility(View.GONE);
            viewHolder.frequencyLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the memo value and its caption together when memo is present per isMissing, and hides
     * both otherwise.
     */
    private static void bindMemo(String memo){
        if(!isMissing(memo)){
            viewHolder.memoFieldValue.setText(memo);
            viewHolder.memoFieldValue.setVisibility(View.VISIBLE);
            viewHolder.memoTV.setVisibility(View.VISIBLE);
        }else{
            viewHolder.memoFieldValue.setVisibility(View.GONE);
            viewHolder.memoTV.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the reference number and its caption together when the number is present per
     * isMissing, and hides both otherwise.
     */
    private static void bindReferenceNumber(String referenceNr){
        if(!isMissing(referenceNr)){
            viewHolder.referenceNrLabel.setText(referenceNr);
            viewHolder.referenceNrLabel.setVisibility(View.VISIBLE);
            viewHolder.referenceNrTV.setVisibility(View.VISIBLE);
        }else{
            viewHolder.referenceNrLabel.setVisibility(View.GONE);
            viewHolder.referenceNrTV.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the send-date value and its caption together when present per isMissing. The caption
     * text itself is chosen by the calling branch before this runs.
     */
    private static void bindSendDate(String sendDate){
        if(!isMissing(sendDate)){
            viewHolder.sendDateLabel.setText(sendDate);
            viewHolder.sendDateLabel.setVisibility(View.VISIBLE);
            viewHolder.sendDateTV.setVisibility(View.VISIBLE);
        }else{
            viewHolder.sendDateLabel.setVisibility(View.GONE);
            viewHolder.sendDateTV.setVisibility(View.GONE);
        }
    }
}
