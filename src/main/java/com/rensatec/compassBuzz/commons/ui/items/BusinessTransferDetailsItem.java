/*
 * Fills one business-transfer row view from a BusinessTransfer. inflateView creates the row.
 * bindTransfer then sets the date, description, amount colour and text, and a status notice, and
 * hands off to bindTransferType, which chooses the detail pairs to show from the transfer type and
 * status. A view holder kept in the row's tag caches the bound child views, so a recycled row is
 * not looked up again. bindTransfer stores that holder and the application in static fields that
 * every helper reads, so the helpers work only after bindTransfer has set them for the row being
 * filled. Each detail is a pair: a caption view named ...TV and a value view named ...Label, and
 * the two are hidden together when the value is empty.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.format.DateFormatter;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;
import com.rensatec.compassBuzz.model.transfers.BusinessTransfer;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;

import java.util.Date;

/**
 * <h1> BusinessTransferDetailsItem Class </h1>
 * <p>
 * Class that handles the view to show a User Interface item (row) of a BusinessTransferItem.
 **/
public class BusinessTransferDetailsItem extends ViewUtils {

    //Private members
    private static BuzzApplication app;

    /**
     * Holder of the row currently being bound. It is replaced on each bindTransfer call and read
     * by every show helper, so those helpers write into whichever row was bound last.
     */
    private static TransferDetailsItemViewHolder viewHolder;

    /**
     * <p>
     * Returns the view holder stored in the view's tag, creating and attaching one if missing.
     */
    private static TransferDetailsItemViewHolder getViewHolder(View view) {
        TransferDetailsItemViewHolder vh;
        // If the tag holds nothing, or an object of another type, it is replaced by a fresh
        // holder. Its constructor resolves the child views once, and later binds of the same
        // recycled view reuse them.
        if (view.getTag() instanceof TransferDetailsItemViewHolder) {
            vh = (TransferDetailsItemViewHolder) view.getTag();
        } else {
            vh = new TransferDetailsItemViewHolder(view);
            view.setTag(vh);
        }

        return vh;
    }

    /**
     * Replaces any value that isEmptyValue rejects with the app's two-hyphen string. For example,
     * "null" becomes that string and "123" stays "123". It reads the static app, so bindTransfer
     * must have run first.
     */
    private static String dashIfEmpty(String s) {
        return BusinessTransferDetailsItem.isEmptyValue(s) ? app.getString(R.string.TWO_HYPHEN) : s;
    }

    /**
     * Delegates to ViewUtils.inflateView with the item_business_transfer layout. The returned view
     * is the one later passed to bindTransfer.
     */
    public static View inflateView(BaseActivity activity, ViewGroup viewGroup) {
        return ViewUtils.inflateView(activity, viewGroup, "BusinessTransferDetailsItem", R.layout.item_business_transfer);
    }

    // A literal "null" text coming from the backend counts as empty
    private static boolean isEmptyValue(String s) {
        // For example, null, "" and "NULL" all count as empty. " " does not, because no trimming
        // is done.
        return s == null || s.isEmpty() || s.equalsIgnoreCase("null");
    }

    public static void bindTransfer(View view, BusinessTransfer transfer) {
        // Both statics are set before anything else, because bindTransferType and dashIfEmpty read
        // them.
        viewHolder = getViewHolder(view);
        app = BuzzApplication.from(view.getContext());

        if (transfer != null) {
            double amount = transfer.getAmount();
            // Negative amounts take colour rm2, and zero or positive amounts take km1. For
            // example, -25.0 gives rm2 and 0.0 gives km1.
            int color =
                    ContextCompat.getColor(view.getContext(),
                            (amount < 0) ? R.color.rm2 : R.color.km1);

            viewHolder.amountTextView.setTextColor(color);
            viewHolder.descTextView.setText(transfer.getTransferDescription());
            viewHolder.descTextView.setVisibility(View.VISIBLE);

            Date date = transfer.getDate();
            // The pattern gives a full month name, a two-digit day, a comma and a four-digit year.
            viewHolder.transactionDate.setText(DateFormatter.getInstance(date).formatLocal("MMMM dd, yyyy"));

            String amountText = CurrencyFormatter.formatUsd(amount);

            viewHolder.amountTextView.setText(amountText);

            InternalConstants.PaymentStatus status = transfer.getTransferStatus();

            // The type-specific pairs are set before the notice, and they read the static holder
            // assigned above.
            bindTransferType(view, transfer, status);

            // Scheduled and processing share colour ym7, and failed uses rm4. Any other status
            // hides the notice, so a recycled row does not keep a notice from an earlier transfer.
            if (status == InternalConstants.PaymentStatus.SCHEDULED) {
                viewHolder.noticeTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.ym7));
                viewHolder.noticeTextView.setText(ViewUtils.getText2(view, R.string.TRANSACTION_SCHEDULED));
                viewHolder.noticeTextView.setVisibility(View.VISIBLE);
            } else if (transfer.getTransferStatus() == InternalConstants.PaymentStatus.PROCESSING) {
                viewHolder.noticeTextView.setVisibility(View.VISIBLE);
                viewHolder.noticeTextView.setText(ViewUtils.getText2(view, R.string.TRANSACTION_PROCESSING));
                viewHolder.noticeTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.ym7));
            } else if (transfer.getTransferStatus() == InternalConstants.PaymentStatus.FAILED) {
                viewHolder.noticeTextView.setVisibility(View.VISIBLE);
                viewHolder.noticeTextView.setText(ViewUtils.getText2(view, R.string.TRANSACTION_FAILED));
                viewHolder.noticeTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.rm4));
            } else {
                viewHolder.noticeTextView.setVisibility(View.GONE);
            }

        } else {
            // With no transfer, only the description and amount are blanked. Every other view
            // keeps whatever the row showed before.
            viewHolder.descTextView.setText("");
            viewHolder.amountTextView.setText("");
        }
    }

    /**
     * Sets the per-type detail pairs. The blocks before the switch handle the send date and the
     * reference number, and each case may then override them. For example, WIR, VEN and EMP hide
     * the reference-number pair and show the number in the wire-reference pair instead.
     */
    private static void bindTransferType(View view, BusinessTransfer transfer, InternalConstants.PaymentStatus status) {
        String type = transfer.getType();
        String sendDate = FormatUtils.formatLocalDate(transfer.getSendDate());
        String date = FormatUtils.formatLocalDate(transfer.getDate());
        String referenceNumber = transfer.getReferenceNumber();

        String frequencyDesc = transfer.getFrequencyDesc();
        String remaining = transfer.getRemaining();
        int remainingPayments = transfer.getRemainingPayments();
        String deliverySpeed = transfer.getDeliverySpeed();
        String originator = transfer.getOriginator();
        // The transfer-type label is hidden for every transfer, whatever its type.
        viewHolder.blueLabel.setVisibility(View.GONE);
        if (!isEmptyValue(sendDate)) {
            viewHolder.sendDateLabel.setVisibility(View.VISIBLE);
            viewHolder.sendDateTV.setVisibility(View.VISIBLE);
            viewHolder.sendDateLabel.setText(date);
        } else {
            viewHolder.sendDateLabel.setVisibility(View.GONE);
            viewHolder.sendDateTV.setVisibility(View.GONE);
        }

        if (!isEmptyValue(referenceNumber)) {
            viewHolder.referenceNrLabel.setText(referenceNumber);
            viewHolder.referenceNrLabel.setVisibility(View.VISIBLE);
            viewHolder.referenceNrTV.setVisibility(View.VISIBLE);
        } else {
            viewHolder.referenceNrLabel.setVisibility(View.GONE);
            viewHolder.referenceNrTV.setVisibility(View.GONE);
        }

        // Within each case the order of calls matters, because later calls overwrite earlier ones
        // on the same views.
        switch (transfer.getTransferType()) {
            case CHK:
            case SAV:
            case MMK:
            case ODP:
                if (!isEmptyValue(originator)) {
                    viewHolder.originatorLabel.setVisibility(View.VISIBLE);
                    viewHolder.originatorTV.setVisibility(View.VISIBLE);
                    viewHolder.originatorLabel.setText(originator);
                } else {
                    viewHolder.originatorLabel.setVisibility(View.GONE);
                    viewHolder.originatorTV.setVisibility(View.GONE);
                }

                viewHolder.accountTypeTextView.setText(ViewUtils.getText2(view, R.string.TRANSFERS_LIST_VIEW_INTERNAL_TRANSFER));
                viewHolder.accountTypeTextView.setVisibility(View.VISIBLE);
                // showSendDate applies the send-date pair again using the formatted transfer date,
                // which overrides the visibility chosen before the switch.
                showSendDate(date);
                // The recurrence pairs are updated only for scheduled or processing transfers. For
                // any other status, the frequency and remaining views keep their previous state.
                if (status == InternalConstants.PaymentStatus.SCHEDULED || status == InternalConstants.PaymentStatus.PROCESSING) {
                    showRecurrence(view, frequencyDesc, remaining);
                }
                break;
            case LOA:
            case MOR:
            case LOC:
                if (!isEmptyValue(originator)) {
                    viewHolder.originatorLabel.setVisibility(View.VISIBLE);
                    viewHolder.originatorTV.setVisibility(View.VISIBLE);
                    viewHolder.originatorLabel.setText(originator);
                } else {
                    viewHolder.originatorLabel.setVisibility(View.GONE);
                    viewHolder.originatorTV.setVisibility(View.GONE);
                }

                viewHolder.accountTypeTextView.setText(ViewUtils.getText2(view, R.string.TRANSFERS_LIST_VIEW_INTERNAL_TRANSFER));
                viewHolder.accountTypeTextView.setVisibility(View.VISIBLE);

                // Only these three types show the payment-type pair.
                if (!isEmptyValue(type)) {
                    viewHolder.paymentTypeTV.setVisibility(View.VISIBLE);
                    viewHolder.paymentTypeLabel.setVisibility(View.VISIBLE);
                    viewHolder.paymentTypeLabel.setText(dashIfEmpty(type));
                } else {
                    viewHolder.paymentTypeTV.setVisibility(View.GONE);
                    viewHolder.paymentTypeLabel.setVisibility(View.GONE);
                    viewHolder.paymentTypeLabel.setText(type);
                }

                showSendDate(date);
                if (status == InternalConstants.PaymentStatus.SCHEDULED || status == InternalConstants.PaymentStatus.PROCESSING) {
                    showRecurrence(view, frequencyDesc, remaining);
                }
                break;
            case WIR:
                if (!isEmptyValue(originator)) {
                    viewHolder.originatorLabel.setVisibility(View.VISIBLE);
                    viewHolder.originatorTV.setVisibility(View.VISIBLE);
                    viewHolder.originatorLabel.setText(originator);
                } else {
                    viewHolder.originatorLabel.setVisibility(View.GONE);
                    viewHolder.originatorTV.setVisibility(View.GONE);
                }

                viewHolder.accountTypeTextView.setText(ViewUtils.getText2(view, R.string.TRANSFERS_LIST_VIEW_INTERNAL_TRANSFER));
                viewHolder.accountTypeTextView.setVisibility(View.VISIBLE);

                // Posted wires skip the frequency pair, and every other status calls
                // showWireFrequency.
                if (status != InternalConstants.PaymentStatus.POSTED) {
                    showWireFrequency(frequencyDesc, remaining);
                }
                // This second setText replaces the internal-transfer caption set just above, so
                // wires show the business-wires caption.
                viewHolder.accountTypeTextView.setText(ViewUtils.getText2(view, R.string.TRANSFERS_LIST_VIEW_BUSINESS_WIRES));
                showDeliverySpeed(ViewUtils.getText2(view, R.string.APPROVAL_DELIVERY_SPEED), transfer.getDeliverySpeed());
                showDeliveryDate(FormatUtils.formatLocalDate(transfer.getDate()));
                showMemo(ViewUtils.getText2(view, R.string.APPROVAL_MEMO), transfer.getMemo());
                // showOriginator runs after the originator block above and also puts a caption in
                // originatorTV, so its result is what remains.
                showOriginator(ViewUtils.getText2(view, R.string.APPROVAL_ORIGINATOR), transfer.getOriginator());

                // The generic reference pair, which may have been shown before the switch, is
                // hidden. The number moves to the wire-reference pair instead.
                viewHolder.referenceNrLabel.setVisibility(View.GONE);
                viewHolder.referenceNrTV.setVisibility(View.GONE);

                if (!isEmptyValue(referenceNumber)) {
                    viewHolder.referenceWireLabel.setText(dashIfEmpty(referenceNumber));
                    viewHolder.referenceWireLabel.setVisibility(View.VISIBLE);
                    viewHolder.referenceWireTv.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.referenceWireLabel.setVisibility(View.GONE);
                    viewHolder.referenceWireTv.setVisibility(View.GONE);
                }
                // The fed reference pair appears only for posted wires, the opposite condition to
                // the frequency pair above.
                if (status == InternalConstants.PaymentStatus.POSTED) {
                    viewHolder.fedReferenceLabel.setVisibility(View.VISIBLE);
                    viewHolder.fedReferenceTV.setVisibility(View.VISIBLE);
                    viewHolder.fedReferenceLabel.setText(transfer.getFedReferenceNumber());
                } else {
                    viewHolder.fedReferenceLabel.setVisibility(View.GONE);
                    viewHolder.fedReferenceTV.setVisibility(View.GONE);
                }
                break;
            case VEN:
                if (!isEmptyValue(originator)) {
                    viewHolder.originatorLabel.setVisibility(View.VISIBLE);
                    viewHolder.originatorTV.setVisibility(View.VISIBLE);
                    viewHolder.originatorLabel.setText(originator);
                } else {
                    viewHolder.originatorLabel.setVisibility(View.GONE);
                    viewHolder.originatorTV.setVisibility(View.GONE);
                }

                viewHolder.referenceNrLabel.setVisibility(View.GONE);
                viewHolder.referenceNrTV.setVisibility(View.GONE);

                if (!isEmptyValue(referenceNumber)) {
                    viewHolder.referenceWireLabel.setText(dashIfEmpty(referenceNumber));
                    viewHolder.referenceWireLabel.setVisibility(View.VISIBLE);
                    viewHolder.referenceWireTv.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.referenceWireLabel.setVisibility(View.GONE);
                    viewHolder.referenceWireTv.setVisibility(View.GONE);
                }

                viewHolder.accountTypeTextView.setText(ViewUtils.getText2(view, R.string.TRANSFERS_LIST_VIEW_VENDOR_TRANSFER));
                viewHolder.accountTypeTextView.setVisibility(View.VISIBLE);
                // Vendor rows pass getDeliverySpeedDesc, while wires pass getDeliverySpeed.
                showDeliverySpeed(ViewUtils.getText2(view, R.string.APPROVAL_DELIVERY_SPEED), transfer.getDeliverySpeedDesc());
                showDeliveryDate(FormatUtils.formatLocalDate(transfer.getDate()));
                showOriginator(ViewUtils.getText2(view, R.string.APPROVAL_ORIGINATOR), transfer.getOriginator());

                if (status == InternalConstants.PaymentStatus.SCHEDULED || status == InternalConstants.PaymentStatus.PROCESSING) {
                    // The int count is turned into text, so 0 becomes "0", which isEmptyValue
                    // accepts. The remaining pair then shows 0 unless the frequency is One-Time.
                    showFrequency(frequencyDesc, String.valueOf(remainingPayments));
                }
                break;
            case EMP:
                if (!isEmptyValue(originator)) {
                    viewHolder.originatorLabel.setVisibility(View.VISIBLE);
                    viewHolder.originatorTV.setVisibility(View.VISIBLE);
                    viewHolder.originatorLabel.setText(originator);
                } else {
                    viewHolder.originatorLabel.setVisibility(View.GONE);
                    viewHolder.originatorTV.setVisibility(View.GONE);
                }

                viewHolder.referenceNrLabel.setVisibility(View.GONE);
                viewHolder.referenceNrTV.setVisibility(View.GONE);

                if (!isEmptyValue(referenceNumber)) {
                    viewHolder.referenceWireLabel.setText(dashIfEmpty(referenceNumber));
                    viewHolder.referenceWireLabel.setVisibility(View.VISIBLE);
                    viewHolder.referenceWireTv.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.referenceWireLabel.setVisibility(View.GONE);
                    viewHolder.referenceWireTv.setVisibility(View.GONE);
                }

                viewHolder.accountTypeTextView.setText(ViewUtils.getText2(view, R.string.TRANSFERS_LIST_VIEW_INDIVIDUAL_TRANSFER));
                viewHolder.accountTypeTextView.setVisibility(View.VISIBLE);
                // EMP rows hide the send-date pair and instead feed the send date into the
                // delivery-date pair below.
                viewHolder.sendDateLabel.setVisibility(View.GONE);
                viewHolder.sendDateTV.setVisibility(View.GONE);

                showDeliverySpeed(ViewUtils.getText2(view, R.string.APPROVAL_DELIVERY_SPEED), transfer.getDeliverySpeedDesc());
                showDeliveryDate(FormatUtils.formatLocalDate(transfer.getSendDate()));
                showOriginator(ViewUtils.getText2(view, R.string.APPROVAL_ORIGINATOR), transfer.getOriginator());

                if (status == InternalConstants.PaymentStatus.SCHEDULED || status == InternalConstants.PaymentStatus.PROCESSING)
                    showFrequency(frequencyDesc, String.valueOf(remainingPayments));
                break;
            // Types without a case get only the originator and the raw delivery-speed value. No
            // caption is set on deliverySpeedTV here, so it keeps the text from the layout or from
            // an earlier bind.
            default:
                if (!isEmptyValue(originator)) {
                    viewHolder.originatorTV.setVisibility(View.VISIBLE);
                    viewHolder.originatorLabel.setText(originator);
                } else {
                    viewHolder.originatorLabel.setVisibility(View.GONE);
                    viewHolder.originatorTV.setVisibility(View.GONE);
                }

                if (!isEmptyValue(deliverySpeed)) {
                    viewHolder.deliverySpeedTV.setVisibility(View.VISIBLE);
                    viewHolder.deliverySpeedLabel.setVisibility(View.VISIBLE);
                    viewHolder.deliverySpeedLabel.setText(deliverySpeed);
                } else {
                    viewHolder.deliverySpeedTV.setVisibility(View.GONE);
                    viewHolder.deliverySpeedLabel.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Shows the value in deliveryDateLabel, leaving deliveryDateTV's caption unchanged. An empty
     * value hides both views.
     */
    private static void showDeliveryDate(String deliveryDate) {
        if (!isEmptyValue(deliveryDate)) {
            viewHolder.deliveryDateTV.setVisibility(View.VISIBLE);
            viewHolder.deliveryDateLabel.setText(deliveryDate);
            viewHolder.deliveryDateLabel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.deliveryDateTV.setVisibility(View.GONE);
            viewHolder.deliveryDateLabel.setVisibility(View.GONE);
        }
    }

    /**
     * The caption goes into the TV view and the value into the Label view, which is the pairing
     * every show helper follows.
     */
    private static void showDeliverySpeed(String caption, String deliverySpeed) {
        if (!isEmptyValue(deliverySpeed)) {
            viewHolder.deliverySpeedTV.setVisibility(View.VISIBLE);
            viewHolder.deliverySpeedTV.setText(caption);
            viewHolder.deliverySpeedLabel.setText(deliverySpeed);
            viewHolder.deliverySpeedLabel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.deliverySpeedTV.setVisibility(View.GONE);
            viewHolder.deliverySpeedLabel.setVisibility(View.GONE);
        }
    }

    /**
     * An empty remaining leaves the remaining pair as it was. The One-Time test runs last, so it
     * hides that pair even right after it was shown, and the match ignores case. For example,
     * ("Monthly", "3") shows both pairs, while ("One-Time", "3") shows the frequency only.
     */
    private static void showFrequency(String frequency, String remaining) {
        if (!isEmptyValue(frequency)) {
            viewHolder.frequencyTV.setVisibility(View.VISIBLE);
            viewHolder.frequencyLabel.setVisibility(View.VISIBLE);
            viewHolder.frequencyLabel.setText(frequency);
        } else {
            viewHolder.frequencyTV.setVisibility(View.GONE);
            viewHolder.frequencyLabel.setVisibility(View.GONE);
        }

        if (!isEmptyValue(remaining)) {
            viewHolder.remainingTV.setVisibility(View.VISIBLE);
            viewHolder.remainingLabel.setVisibility(View.VISIBLE);
            viewHolder.remainingLabel.setText(remaining);
        }

        if ("One-Time".equalsIgnoreCase(frequency)) {
            viewHolder.remainingLabel.setVisibility(View.GONE);
            viewHolder.remainingTV.setVisibility(View.GONE);
        }
    }

    /**
     * Always shows the frequency pair, and uses the one-time string when StringUtils.isEmpty
     * reports the frequency as empty. The remaining pair is shown only for a frequency other than
     * One-Time whose remaining value parses above 1. For example, "5" shows it and "1" leaves it
     * untouched, while a non-numeric value makes Integer.valueOf throw NumberFormatException. The
     * view argument is used only to read string resources.
     */
    private static void showRecurrence(View view, String frequency, String remaining) {

        viewHolder.frequencyTV.setVisibility(View.VISIBLE);
        viewHolder.frequencyLabel.setVisibility(View.VISIBLE);
        if (StringUtils.isEmpty(frequency)) {
            viewHolder.frequencyLabel.setText(ViewUtils.getText2(view, R.string.MAKE_BUSINESS_TRANSFER_FREQUENCY_ONE_TIME));
        } else {
            viewHolder.frequencyLabel.setText(frequency);
        }
        if (frequency != null) {
            if (!StringUtils.isEmpty(frequency)) {
                if (!frequency.equalsIgnoreCase("One-Time")) {
                    if (!isEmptyValue(remaining) && Integer.valueOf(remaining) > 1) {
                        viewHolder.remainingLabel.setText(dashIfEmpty(remaining));
                        viewHolder.remainingTV.setVisibility(View.VISIBLE);
                        viewHolder.remainingLabel.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A One-Time frequency hides the remaining pair. A null or empty frequency
                    // leaves that pair untouched.
                    viewHolder.remainingLabel.setVisibility(View.GONE);
                    viewHolder.remainingTV.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Follows the same rules as showFrequency and is called only for wires that are not posted.
     */
    private static void showWireFrequency(String frequency, String remaining) {
        if (!isEmptyValue(frequency)) {
            viewHolder.frequencyTV.setVisibility(View.VISIBLE);
            viewHolder.frequencyLabel.setVisibility(View.VISIBLE);
            viewHolder.frequencyLabel.setText(dashIfEmpty(frequency));
        } else {
            viewHolder.frequencyTV.setVisibility(View.GONE);
            viewHolder.frequencyLabel.setVisibility(View.GONE);
        }

        if (!isEmptyValue(remaining)) {
            viewHolder.remainingTV.setVisibility(View.VISIBLE);
            viewHolder.remainingLabel.setVisibility(View.VISIBLE);
            viewHolder.remainingLabel.setText(remaining);
        }

        if ("One-Time".equalsIgnoreCase(frequency)) {
            viewHolder.remainingLabel.setVisibility(View.GONE);
            viewHolder.remainingTV.setVisibility(View.GONE);
        }
    }

    /**
     * Called only by the WIR case. When the memo is empty, both the caption and the value are
     * hidden.
     */
    private static void showMemo(String caption, String memo) {
        if (!isEmptyValue(memo)) {
            viewHolder.memoTV.setVisibility(View.VISIBLE);
            viewHolder.memoTV.setText(caption);
            viewHolder.memoLabel.setText(memo);
            viewHolder.memoLabel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.memoTV.setVisibility(View.GONE);
            viewHolder.memoLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Besides the value, this sets the caption in originatorTV, which the originator blocks inside
     * bindTransferType do not do.
     */
    private static void showOriginator(String caption, String originator) {
        if (!isEmptyValue(originator)) {
            viewHolder.originatorTV.setVisibility(View.VISIBLE);
            viewHolder.originatorLabel.setVisibility(View.VISIBLE);
            viewHolder.originatorTV.setText(caption);
            viewHolder.originatorLabel.setText(dashIfEmpty(originator));
        } else {
            viewHolder.originatorTV.setVisibility(View.GONE);
            viewHolder.originatorLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Called by the CHK and LOA groups of cases with the formatted transfer date.
     */
    private static void showSendDate(String sendDate) {
        if (!isEmptyValue(sendDate)) {
            viewHolder.sendDateLabel.setText(dashIfEmpty(sendDate));
            viewHolder.sendDateLabel.setVisibility(View.VISIBLE);
            viewHolder.sendDateTV.setVisibility(View.VISIBLE);
        } else {
            viewHolder.sendDateLabel.setVisibility(View.GONE);
            viewHolder.sendDateTV.setVisibility(View.GONE);
        }
    }


    static class TransferDetailsItemViewHolder {
        // Business transfers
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
        @BindView(R.id.memoLabel)
        protected CustomTextView memoLabel;
        @BindView(R.id.referenceWireTV)
        protected CustomTextView referenceWireTv;
        @BindView(R.id.referenceWireLabel)
        protected CustomTextView referenceWireLabel;
        @BindView(R.id.fedReferenceWireLabel)
        protected CustomTextView fedReferenceLabel;
        @BindView(R.id.fedReferenceWireTV)
        protected CustomTextView fedReferenceTV;
        @BindView(R.id.transferTypeLabel)
        protected CustomTextView blueLabel;

        /**
         * Binding happens once per row view, because getViewHolder keeps the holder in the view's
         * tag.
         */
        public TransferDetailsItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
