/*
 * Builds and fills the detail panel for one scheduled transaction. createView inflates the layout
 * and records the activity. bindView then fetches or creates a view holder cached in the view's
 * tag and writes dates, amounts, labels and visibility from a ScheduledTransactions record. Three
 * static fields hold the activity, the latest holder and the latest origin, and every panel shares
 * them. So createView must run before a bound edit button is clicked, and each later bindView
 * replaces the holder and origin seen by earlier panels. The edit button's handler picks a
 * navigation destination by transfer type and hands it on only when the activity is a
 * MainActivity.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.format.DateFormatter;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;
import com.rensatec.compassBuzz.model.accounts.ScheduledTransactions;
import com.rensatec.compassBuzz.model.accounts.ScheduledTransactions.TransferType;
import com.rensatec.compassBuzz.modules.accounts.MainActivity;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;

import java.util.Date;

public class ScheduledTransactionDetailItem extends ViewUtils {
    /**
     * Set only by createView and read at click time inside the edit handler, for its analytics
     * tracker, its fragment navigator and the final hand-off. It stays null until createView has
     * run.
     */
    private static BaseActivity activity;
    private static ScheduledDetailsItemViewHolder viewHolder;
    /**
     * Overwritten on every bindView. Every edit handler therefore reports the origin of the most
     * recent bind, not the origin of its own panel.
     */
    private static String sourceScreen;

    /**
     * Reuses the holder kept in the view's tag, so the view lookups run once per inflated view. A
     * tag holding anything else is replaced by a new holder.
     */
    private static ScheduledDetailsItemViewHolder getViewHolder(View view) {
        ScheduledDetailsItemViewHolder holder;
        if (view.getTag() instanceof ScheduledDetailsItemViewHolder) {
            holder = (ScheduledDetailsItemViewHolder)view.getTag();
        } else {
            holder = new ScheduledDetailsItemViewHolder(view);
            view.setTag(holder);
        }

        return holder;
    }

    /**
     * Maps a frequency code to display text through string resources; for example, "MONTHLY" gives
     * the month resource. The caller passes only non-null codes, because a switch on a null String
     * throws.
     */
    private static String getFrequencyText(String transFrequency, View view) {
        // Unknown frequency codes are shown as received
        String frequencyText = transFrequency;
        switch(transFrequency) {
            case "EVERY_3_MONTHS":
                frequencyText = getText2(view, R.string.BILL_PAY_FRECUENY_EVERY_3_MONTHS);
                break;
            case "WEEKLY":
                frequencyText = getText2(view, R.string.BILL_PAY_FRECUENY_WEEKLY);
                break;
            case "ONE_TIME":
                // Unlike the other cases, this is a fixed literal rather than a resource lookup.
                frequencyText = "One Time";
                break;
            case "EVERY_4_WEEKS":
                frequencyText = getText2(view, R.string.BILL_PAY_FRECUENY_EVERY_4_WEEKS);
                break;
            case "EVERY_6_MONTHS":
                frequencyText = getText2(view, R.string.BILL_PAY_FRECUENY_EVERY_6_MONTHS);
                break;
            case "TWICE_A_MONTH":
                frequencyText = getText2(view, R.string.BILL_PAY_FRECUENY_TWICE_A_MONTH);
                break;
            case "ANNUALY":
                frequencyText = getText2(view, R.string.BILL_PAY_FRECUENY_ANNUALLY);
                break;
            case "EVERY_2_MONTHS":
                frequencyText = getText2(view, R.string.BILL_PAY_FRECUENY_EVERY_2_MONTHS);
                break;
            case "EVERY_2_WEEKS":
                frequencyText = getText2(view, R.string.BILL_PAY_FRECUENY_EVERY_2_WEELS);
                break;
            case "MONTHLY":
                frequencyText = getText2(view, R.string.BILL_PAY_FRECUENY_MONTH);
        }

        return frequencyText;
    }

    /**
     * This is the only place activity is set, so it must run before any edit button bound by
     * bindView is clicked. The tag string and layout id are passed through to inflateView.
     */
    public static View createView(BaseActivity activityObj, ViewGroup parentView) {
        activity = activityObj;
        return inflateView(activityObj, parentView, "ScheduledTransactionDetailItem", R.layout.item_scheduled_detail);
    }

    /**
     * Does nothing when scheduledTxn is null, and the view keeps what it showed before. On every
     * other call each row is rewritten except noticeTextView. That view changes only for the
     * scheduled or processing status and otherwise keeps its earlier text, color and visibility.
     */
    public static void bindView(View view, ScheduledTransactions scheduledTxn, String vendorPayStatus, String origin) {
        viewHolder = getViewHolder(view);
        view.getResources();
        sourceScreen = origin;
        if (scheduledTxn != null) {
            // AUTO_DEBIT entries hide the edit button, but the listener below is still attached.
            if (scheduledTxn.getTransferType().equals(TransferType.AUTO_DEBIT)) {
                viewHolder.editButton.setVisibility(View.GONE);
            } else {
                viewHolder.editButton.setVisibility(View.VISIBLE);
            }

            // The lambda captures scheduledTxn. It reads activity and sourceScreen from the static
            // fields when clicked, not when bound.
            viewHolder.editButton.setOnClickListener(v -> {
                activity.analyticsTracker.trackEvent("manage txn", sourceScreen);
                Intent intent = new Intent();
                // BILL_PAY routes to the bill pay detail, and VENDOR, BWITHIN, BWIRE and EMPLOYEE
                // route to the business detail. AUTO_PAY routes to the transaction list keyed by
                // the destination account, and any other type routes to the payments detail. Every
                // route except AUTO_PAY carries the reference number.
                if (scheduledTxn.getTransferType().equals(TransferType.BILL_PAY)) {
                    intent.putExtra("repositoryEntryDestination", "bbvacompass://navigate?&section=billpay&path=billpayactivity:billpayactivitydetail&referencenumber=" + scheduledTxn.getReferenceNumber());
                } else if (!scheduledTxn.getTransferType().equals(TransferType.VENDOR) && !scheduledTxn.getTransferType().equals(TransferType.BWITHIN) && !scheduledTxn.getTransferType().equals(TransferType.BWIRE) && !scheduledTxn.getTransferType().equals(TransferType.EMPLOYEE)) {
                    if (scheduledTxn.getTransferType().equals(TransferType.AUTO_PAY)) {
                        intent.putExtra("repositoryEntryDestination", "bbvacompass://navigate?&section=accounts&path=transactions&accountkey=" + scheduledTxn.getToAccountKey());
                        // The navigator pops back to the transaction list fragment's tag before
                        // the intent is handled.
                        activity.fragmentNavigator.popToFragmentTag("TransactionListFragment");
                    } else {
                        intent.putExtra("repositoryEntryDestination", "bbvacompass://navigate?&section=payments&path=pptactivity:pptactivitydetail&referencenumber=" + scheduledTxn.getReferenceNumber());
                    }
                } else {
                    intent.putExtra("repositoryEntryDestination", "bbvacompass://navigate?&section=payments&path=businessactivity:businesstransactionactivitydetail&referencenumber=" + scheduledTxn.getReferenceNumber());
                }

                // With any other activity type, the click only sends the analytics event already
                // tracked above.
                if (activity != null && (activity instanceof MainActivity)) {
                    ((MainActivity)activity).handleRepositoryIntent(intent);
                }

            });
            // A null from parseDoubleOrNull shows as "--" in both amount views.
            Double amount = CurrencyFormatter.parseDoubleOrNull(scheduledTxn.getAmount());
            viewHolder.descTextView.setText(scheduledTxn.getDescription());
            viewHolder.descTextView.setVisibility(View.VISIBLE);
            Date date = scheduledTxn.getDate();
            // The same date is shown twice: in long month-name form here, and in numeric
            // month/day/year form in scheduledDateLabel below.
            viewHolder.transactionDate.setText(DateFormatter.getInstance(date).formatLocal("MMMM dd, yyyy"));
            String amountText = CurrencyFormatter.formatUsd(amount);
            viewHolder.amountTextView.setText(amountText);
            // The status is compared, ignoring case, with the localized text of the status
            // resources. So the record's status must equal the resource text in the current locale
            // to match.
            if (scheduledTxn.getStatus().equalsIgnoreCase(getText2(view, R.string.TRANSACTION_SCHEDULED))) {
                viewHolder.noticeTextView.setText(getText2(view, R.string.TRANSACTION_SCHEDULED));
                viewHolder.noticeTextView.setVisibility(View.VISIBLE);
                viewHolder.noticeTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.ym7));
            } else if (scheduledTxn.getStatus().equalsIgnoreCase(getText2(view, R.string.TRANSACTION_PROCESSING))) {
                viewHolder.noticeTextView.setText(getText2(view, R.string.TRANSACTION_PROCESSING));
                viewHolder.noticeTextView.setVisibility(View.VISIBLE);
                viewHolder.noticeTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.b1));
            }

            viewHolder.accountTypeTextView.setText(scheduledTxn.getTransferTypeDesc());
            viewHolder.scheduledDateLabel.setText(DateFormatter.getInstance(date).formatLocal("MM/dd/yyyy"));
            // The reference row is hidden when the value is null, the literal text "null" or
            // empty, or when the type is AUTO_PAY. The title row is hidden with it.
            if (scheduledTxn.getReferenceNumber() != null && !scheduledTxn.getReferenceNumber().equals("null") && !scheduledTxn.getReferenceNumber().equals("") && scheduledTxn.getTransferType() != TransferType.AUTO_PAY) {
                viewHolder.referenceNrLabel.setText(scheduledTxn.getReferenceNumber());
                viewHolder.referenceNrLabel.setVisibility(View.VISIBLE);
                viewHolder.referenceNrTV.setVisibility(View.VISIBLE);
            } else {
                viewHolder.referenceNrLabel.setVisibility(View.GONE);
                viewHolder.referenceNrTV.setVisibility(View.GONE);
            }

            viewHolder.fromLabel.setText(scheduledTxn.getFrom());
            viewHolder.toLabel.setText(scheduledTxn.getTo());
            viewHolder.amountLabel.setText(CurrencyFormatter.formatUsdAmount(amount));
            viewHolder.statusLabel.setText(scheduledTxn.getStatus());
            viewHolder.paymentTypeLabel.setText(scheduledTxn.getTransferTypeDesc());
            // The literal "null" counts as absent here. Unlike the memo check, an empty frequency
            // still shows and passes through getFrequencyText unchanged.
            if (scheduledTxn.getFrequency() != null && !scheduledTxn.getFrequency().equalsIgnoreCase("null")) {
                viewHolder.frequencyLabel.setVisibility(View.VISIBLE);
                viewHolder.frequencyTitle.setVisibility(View.VISIBLE);
                viewHolder.frequencyLabel.setText(getFrequencyText(scheduledTxn.getFrequency(), view));
            } else {
                viewHolder.frequencyLabel.setVisibility(View.GONE);
                viewHolder.frequencyTitle.setVisibility(View.GONE);
            }

            // The memo is hidden when it is null, "null" in any letter case, or empty.
            if (scheduledTxn.getMemo() != null && !scheduledTxn.getMemo().equalsIgnoreCase("null") && !scheduledTxn.getMemo().isEmpty()) {
                viewHolder.memoLabel.setVisibility(View.VISIBLE);
                viewHolder.memoTitle.setVisibility(View.VISIBLE);
                viewHolder.memoLabel.setText(scheduledTxn.getMemo());
            } else {
                viewHolder.memoLabel.setVisibility(View.GONE);
                viewHolder.memoTitle.setVisibility(View.GONE);
            }

            // Three passes decide the manage layout and info message, and their order matters. The
            // transfer type goes first, then a processing status hides both, then AUTO_PAY without
            // an ACTIVE vendor status hides the manage layout. Example: an AUTO_PAY with vendor
            // status "INACTIVE" is visible after pass one, still visible after pass two, and
            // hidden by pass three, so it shows neither.
            if (scheduledTxn.getTransferType() == TransferType.AUTO_DEBIT) {
                viewHolder.manageTransactionLayout.setVisibility(View.GONE);
                viewHolder.infoMessage.setVisibility(View.VISIBLE);
            } else {
                viewHolder.manageTransactionLayout.setVisibility(View.VISIBLE);
                viewHolder.infoMessage.setVisibility(View.GONE);
            }

            if (scheduledTxn.getStatus().equalsIgnoreCase(getText2(view, R.string.TRANSACTION_PROCESSING))) {
                viewHolder.infoMessage.setVisibility(View.GONE);
                viewHolder.manageTransactionLayout.setVisibility(View.GONE);
            }

            if (scheduledTxn.getTransferType() == TransferType.BILL_PAY) {
                viewHolder.infoManageTrx.setText(getText2(view, R.string.TXT_MANAGE_TRANSACTION_BILL_PAY_INFO));
            } else if (scheduledTxn.getTransferType() == TransferType.AUTO_PAY) {
                // A null vendorPayStatus counts as inactive. infoManageTrx then keeps its earlier
                // text, but its layout is hidden.
                if (vendorPayStatus != null && vendorPayStatus.equalsIgnoreCase("ACTIVE")) {
                    viewHolder.infoManageTrx.setText(getText2(view, R.string.TXT_MANAGE_TRANSACTION_AUTO_PAY_INFO));
                } else {
                    viewHolder.manageTransactionLayout.setVisibility(View.GONE);
                }
            } else {
                // Also reached by AUTO_DEBIT, whose manage layout was already hidden above.
                viewHolder.infoManageTrx.setText(getText2(view, R.string.TXT_MANAGE_TRANSACTION_INFO));
            }
        }

    }

    /**
     * Field names need not match view ids; the reference fields use the confirmation ids. Each
     * annotation must agree with the lookup the binding class makes for that field.
     */
    static class ScheduledDetailsItemViewHolder {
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
        @BindView(R.id.scheduledDateTitle)
        protected TextView scheduledDateTitle;
        @BindView(R.id.scheduledDateLabel)
        protected TextView scheduledDateLabel;
        @BindView(R.id.confirmationTitle)
        protected TextView referenceNrTV;
        @BindView(R.id.confirmationLabel)
        protected TextView referenceNrLabel;
        @BindView(R.id.fromTitle)
        protected TextView fromTitle;
        @BindView(R.id.fromLabel)
        protected TextView fromLabel;
        @BindView(R.id.toTitle)
        protected TextView toTitle;
        @BindView(R.id.toLabel)
        protected TextView toLabel;
        @BindView(R.id.amountTitle)
        protected TextView amountTitle;
        @BindView(R.id.amountLabel)
        protected TextView amountLabel;
        @BindView(R.id.statusTitle)
        protected TextView statusTitle;
        @BindView(R.id.statusLabel)
        protected TextView statusLabel;
        @BindView(R.id.memoTitle)
        protected TextView memoTitle;
        @BindView(R.id.memoLabel)
        protected TextView memoLabel;
        @BindView(R.id.paymentTypeTitle)
        protected TextView paymentTypeTitle;
        @BindView(R.id.paymentTypeLabel)
        protected TextView paymentTypeLabel;
        @BindView(R.id.frequencyTitle)
        protected TextView frequencyTitle;
        @BindView(R.id.frequencyLabel)
        protected TextView frequencyLabel;
        @BindView(R.id.infoMessage)
        protected InfoMessage infoMessage;
        @BindView(R.id.manageTransactionLayout)
        protected LinearLayout manageTransactionLayout;
        @BindView(R.id.infoManageTrx)
        protected TextView infoManageTrx;
        @BindView(R.id.editButton)
        protected TextView editButton;

        public ScheduledDetailsItemViewHolder(View view) {
            // Fills every annotated field from the view. A missing id fails here, during the first
            // bindView of that view.
            ButterKnife.bind(this, view);
        }
    }
}
