/*
 * Binds transfer data into a transaction list row: createView inflates the row layout, and then
 * bindBusinessTransfer or bindTransfer fill it. Both bind methods first call getViewHolder, which
 * stores a TransactionItemViewHolder in the row's tag. The view lookups therefore run once per
 * row, and a recycled row reuses its holder. Each bind writes day, month and year from one date, a
 * USD amount, a type label chosen from the transfer kind, and a colored status notice. The
 * holder's fields are filled and cleared by the matching binding class.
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
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.format.MonthNameFormatter;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;
import com.rensatec.compassBuzz.model.transfers.BusinessTransfer;
import com.rensatec.compassBuzz.model.transfers.Transfer;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * UI class for Business transaction list.
 *
 */
public class BusinessTransactionItem extends ViewUtils {

    /**
     * Check if the return view has the transaction item view holder.
     *
     * @param v View for transaction item view holder.
     * @return boolean confirmation.
     */
    public static boolean isViewHolder(View v) {
        // A row that was inflated but has not been bound yet carries no holder in its tag, so this
        // returns false until a bind method has run on it.
        return v != null && v.getTag() instanceof BusinessTransactionItem.TransactionItemViewHolder;
    }

    /**
     * Bind an object used to access layout's UI elements.
     *
     * @param itemView View for transaction item view holder.
     * @return ViewHolder bind.
     */
    private static TransactionItemViewHolder getViewHolder(View itemView) {
        TransactionItemViewHolder viewHolder;
        // The tag is the only cache. A tag of any other type, including null, is replaced by a new
        // holder, and the tag is overwritten with it.
        if (itemView.getTag() instanceof BusinessTransactionItem.TransactionItemViewHolder) {
            viewHolder = (TransactionItemViewHolder) itemView.getTag();
        } else {
            viewHolder = new BusinessTransactionItem.TransactionItemViewHolder(itemView);
            itemView.setTag(viewHolder);
        }
        return viewHolder;
    }

    /**
     * Creates a view for transaction list item and load the holder object
     * for future access.
     */
    public static View createView(BaseActivity ctx, ViewGroup parent) {
        // No holder is attached here; getViewHolder creates it on the first bind of this row.
        return inflateView(ctx, parent, BusinessTransactionItem.class.getSimpleName(), R.layout.item_business_transaction);
    }

    /**
     * Populates the different fields with the data
     *
     * @param itemView      View instance for transaction item
     * @param businessTransfer BusinessTransfer data model object for views.
     */
    public static void bindBusinessTransfer(final View itemView, final BusinessTransfer businessTransfer) {
        TransactionItemViewHolder viewHolder = getViewHolder(itemView);

        viewHolder.descTextView.setText(businessTransfer.getTransferDescription());

        Date sendDate = businessTransfer.getDate();
        // "dd" pads to two digits, so a date on the 5th shows "05". A null date shows the
        // TWO_HYPHEN string for day and month, and the literal "----" for the year.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd", Locale.getDefault());
        viewHolder.dayTextView.setText(sendDate != null ? dateFormat.format(sendDate) : getText2(itemView, R.string.TWO_HYPHEN));

        MonthNameFormatter monthNameFormatter = new MonthNameFormatter();
        // The short month name is upper-cased with the device's default locale, so it follows the
        // device language.
        viewHolder.monthTextView.setText(sendDate != null ? monthNameFormatter.getShortMonth(sendDate).toUpperCase(Locale.getDefault()) : getText2(itemView, R.string.TWO_HYPHEN));

        SimpleDateFormat dateYearFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
        viewHolder.yearTextView.setText(sendDate != null ? dateYearFormat.format(sendDate) : "----");

        String formattedAmount = CurrencyFormatter.formatUsd(businessTransfer.getAmount());
        viewHolder.amountTextView.setText(formattedAmount);
        // The notice starts hidden, and only the SCHEDULED, FAILED and PROCESSING branches below
        // show it again. A recycled row therefore never keeps a notice from its previous transfer.
        viewHolder.noticeTextView.setVisibility(View.GONE);

        // Every branch sets the text, so a label from an earlier bind is always replaced: VEN
        // gives the vendor label, EMP the individual label, WIR the business wires label, and any
        // other type the internal transfer label.
        if (businessTransfer.getTransferType().equals(InternalConstants.AccountType.VEN)){
            viewHolder.accountTypeTextView.setText(getText2(itemView, R.string.TRANSFERS_LIST_VIEW_VENDOR_TRANSFER));
        }else if (businessTransfer.getTransferType().equals(InternalConstants.AccountType.EMP)){
            viewHolder.accountTypeTextView.setText(getText2(itemView, R.string.TRANSFERS_LIST_VIEW_INDIVIDUAL_TRANSFER));
        }else if (businessTransfer.getTransferType().equals(InternalConstants.AccountType.WIR)){
            viewHolder.accountTypeTextView.setText(getText2(itemView, R.string.TRANSFERS_LIST_VIEW_BUSINESS_WIRES));
        }else{
            viewHolder.accountTypeTextView.setText(getText2(itemView, R.string.TRANSFERS_LIST_VIEW_INTERNAL_TRANSFER));
        }
        viewHolder.accountTypeTextView.setVisibility(View.VISIBLE);

        // SCHEDULED and PROCESSING share the ym7 color resource, while FAILED uses rm4. Any other
        // status falls to the final else and keeps the notice hidden.
        if(businessTransfer.getTransferStatus() == InternalConstants.PaymentStatus.SCHEDULED) {
            viewHolder.noticeTextView.setVisibility(View.VISIBLE);
            viewHolder.noticeTextView.setText(getText2(itemView, R.string.TRANSACTION_SCHEDULED));
            viewHolder.noticeTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.ym7));
        } else if (businessTransfer.getTransferStatus() == InternalConstants.PaymentStatus.FAILED) {
            viewHolder.noticeTextView.setVisibility(View.VISIBLE);
            viewHolder.noticeTextView.setText(getText2(itemView, R.string.TRANSACTION_FAILED));
            viewHolder.noticeTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.rm4));
        } else if (businessTransfer.getTransferStatus() == InternalConstants.PaymentStatus.PROCESSING)  {
            viewHolder.noticeTextView.setVisibility(View.VISIBLE);
            viewHolder.noticeTextView.setText(getText2(itemView, R.string.TRANSACTION_PROCESSING));
            viewHolder.noticeTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.ym7));
        } else {
            viewHolder.noticeTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Populate the details fields with the data
     *
     * @param itemView      View instance for transaction item
     * @param type          When true, tints the description and skips the type and status labels
     * @param scheduledTransfer Transfer data model object for views.
     */
    public static void bindTransfer(final View itemView, Boolean type, Transfer scheduledTransfer) {

        TransactionItemViewHolder viewHolder = getViewHolder(itemView);
        // When type is true, only the description color changes here. The block at the end is
        // skipped, so the type label and the notice keep whatever a previous bind put in them.
        if (type) {
            viewHolder.descTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.km1));
        }

        // With no transfer, only the description, day, month and amount are blanked before the
        // early return. The year, the type label and the notice keep their previous values.
        if (scheduledTransfer == null) {
            viewHolder.descTextView.setText("");
            viewHolder.dayTextView.setText("");
            viewHolder.monthTextView.setText("");
            viewHolder.amountTextView.setText("");
            return;
        }

        viewHolder.descTextView.setText(scheduledTransfer.getTransferDescription());

        // This reads the send date, while bindBusinessTransfer reads getDate; the null fallbacks
        // are the same: TWO_HYPHEN for day and month and "----" for the year.
        Date sendDate = scheduledTransfer.getSendDate();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd", Locale.getDefault());
        viewHolder.dayTextView.setText(sendDate != null ? dateFormat.format(sendDate) : getText2(itemView, R.string.TWO_HYPHEN));

        MonthNameFormatter monthNameFormatter = new MonthNameFormatter();
        viewHolder.monthTextView.setText(sendDate != null ? monthNameFormatter.getShortMonth(sendDate).toUpperCase(Locale.getDefault()) : getText2(itemView, R.string.TWO_HYPHEN));

        SimpleDateFormat dateYearFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
        viewHolder.yearTextView.setText(sendDate != null ? dateYearFormat.format(sendDate) : "----");

        String formattedAmount = CurrencyFormatter.formatUsd(scheduledTransfer.getAmount());
        viewHolder.amountTextView.setText(formattedAmount);

        // The type label and status notice are set only when type is false. The transfer kind is
        // compared with ==, one branch per kind.
        if (!type) {
            if (scheduledTransfer.getTransferType() == InternalConstants.TransferKind.WITH_BANK_OWN_ACCOUNT) {
                viewHolder.accountTypeTextView.setText(getText2(itemView, R.string.TRANSFERS_LIST_VIEW_INTERNAL_TRANSFER));
                viewHolder.accountTypeTextView.setVisibility(View.VISIBLE);
            } else if (scheduledTransfer.getTransferType() == InternalConstants.TransferKind.WITH_THIRD_PARTY_ACCOUNT) {
                viewHolder.accountTypeTextView.setText(getText2(itemView, R.string.TRANSFERS_LIST_VIEW_THIRDPARTY_TRANSFER));
                viewHolder.accountTypeTextView.setVisibility(View.VISIBLE);
            } else if (scheduledTransfer.getTransferType() == InternalConstants.TransferKind.CREDIT_CARD_FAST_PAYMENT) {
                // For a fast credit card payment, the type line shows the reference number through
                // the RFNO format string. The description written above is then replaced by the
                // origin and destination account numbers, filled into the from/to credit card
                // format. CREDIT_CARD_EXTERNAL below does the same.
                viewHolder.accountTypeTextView.setText(getFormattedText(itemView, R.string.TRANSFERS_LIST_RFNO_NUMBER, scheduledTransfer.getReferenceNumber()));
                viewHolder.accountTypeTextView.setVisibility(View.VISIBLE);
                viewHolder.descTextView.setText(getFormattedTextTwoArgs(itemView, R.string.TRANSFERS_LIST_FROM_TO_CREDIT_CARD, scheduledTransfer.getAccountNrOrigin(), scheduledTransfer.getAccountNrDestination()));
                viewHolder.descTextView.setVisibility(View.VISIBLE);
            }else if (scheduledTransfer.getTransferType() == InternalConstants.TransferKind.ACH) {
                viewHolder.accountTypeTextView.setText(getText2(itemView, R.string.TRANSFERS_LIST_VIEW_ACH_TRANSFER));
                viewHolder.accountTypeTextView.setVisibility(View.VISIBLE);
            }else if (scheduledTransfer.getTransferType() == InternalConstants.TransferKind.DOMESTIC_WIRE) {
                viewHolder.accountTypeTextView.setText(getText2(itemView, R.string.TRANSFERS_LIST_VIEW_WIRE_TRANSFER));
                viewHolder.accountTypeTextView.setVisibility(View.VISIBLE);
            }else if (scheduledTransfer.getTransferType() == InternalConstants.TransferKind.VENDOR) {
                viewHolder.accountTypeTextView.setText(getText2(itemView, R.string.TRANSFERS_LIST_VIEW_VENDOR_TRANSFER));
                viewHolder.accountTypeTextView.setVisibility(View.VISIBLE);
            } else if (scheduledTransfer.getTransferType() == InternalConstants.TransferKind.EMPLOYEE) {
                viewHolder.accountTypeTextView.setText(getText2(itemView, R.string.TRANSFERS_LIST_VIEW_INDIVIDUAL_TRANSFER));
                viewHolder.accountTypeTextView.setVisibility(View.VISIBLE);
            } else if(scheduledTransfer.getTransferType() == InternalConstants.TransferKind.OUTSIDE_BANK_OWN_ACCOUNT){
                viewHolder.accountTypeTextView.setText(getText2(itemView, R.string.TRANSFERS_LIST_VIEW_TRANSFER_FROM_EXTERNAL_ACCOUNT));
                viewHolder.accountTypeTextView.setVisibility(View.VISIBLE);
            } else if(scheduledTransfer.getTransferType() == InternalConstants.TransferKind.CREDIT_CARD_EXTERNAL){
                viewHolder.accountTypeTextView.setText(getFormattedText(itemView, R.string.TRANSFERS_LIST_RFNO_NUMBER, scheduledTransfer.getReferenceNumber()));
                viewHolder.accountTypeTextView.setVisibility(View.VISIBLE);
                viewHolder.descTextView.setText(getFormattedTextTwoArgs(itemView, R.string.TRANSFERS_LIST_FROM_TO_CREDIT_CARD,scheduledTransfer.getAccountNrOrigin(), scheduledTransfer.getAccountNrDestination()));
                viewHolder.descTextView.setVisibility(View.VISIBLE);
            } else if (scheduledTransfer.getTransferType() == InternalConstants.TransferKind.POPMONEY) {
                viewHolder.accountTypeTextView.setText(getText2(itemView, R.string.TRANSFERS_LIST_VIEW_POPMONEY));
                viewHolder.accountTypeTextView.setVisibility(View.VISIBLE);
            } else {
                // An unmatched kind gets a blank label made INVISIBLE, which keeps its space in
                // the layout; GONE would let the neighbouring views shift.
                viewHolder.accountTypeTextView.setText("");
                viewHolder.accountTypeTextView.setVisibility(View.INVISIBLE);
            }

            // SCHEDULED and PENDING both show the scheduled text in ym7, PROCESSING shows the
            // processing text in ym7, and CANCELED and FAILED use rm4. POSTED hides the notice.
            // Any other status leaves the notice exactly as the previous bind left it, since no
            // branch touches it.
            if(scheduledTransfer.getTransferStatus() == InternalConstants.RecurringPaymentStatus.SCHEDULED) {
                viewHolder.noticeTextView.setVisibility(View.VISIBLE);
                viewHolder.noticeTextView.setText(getText2(itemView, R.string.TRANSACTION_SCHEDULED));
                viewHolder.noticeTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.ym7));
            } else if (scheduledTransfer.getTransferStatus() == InternalConstants.RecurringPaymentStatus.PENDING) {
                viewHolder.noticeTextView.setVisibility(View.VISIBLE);
                viewHolder.noticeTextView.setText(getText2(itemView, R.string.TRANSACTION_SCHEDULED));
                viewHolder.noticeTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.ym7));
            } else if (scheduledTransfer.getTransferStatus() == InternalConstants.RecurringPaymentStatus.PROCESSING) {
                viewHolder.noticeTextView.setVisibility(View.VISIBLE);
                viewHolder.noticeTextView.setText(getText2(itemView, R.string.TRANSACTION_PROCESSING));
                viewHolder.noticeTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.ym7));
            } else if (scheduledTransfer.getTransferStatus() == InternalConstants.RecurringPaymentStatus.CANCELED) {
                viewHolder.noticeTextView.setVisibility(View.VISIBLE);
                viewHolder.noticeTextView.setText(getText2(itemView, R.string.TRANSACTION_CANCELLED));
                viewHolder.noticeTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.rm4));
            } else if (scheduledTransfer.getTransferStatus() == InternalConstants.RecurringPaymentStatus.FAILED) {
                viewHolder.noticeTextView.setVisibility(View.VISIBLE);
                viewHolder.noticeTextView.setText(getText2(itemView, R.string.TRANSACTION_FAILED));
                viewHolder.noticeTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.rm4));
            } else if (scheduledTransfer.getTransferStatus() == InternalConstants.RecurringPaymentStatus.POSTED) {
                viewHolder.noticeTextView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Holder for transaction detail item layout.
     */
    static class TransactionItemViewHolder {
        /**
         * The fields are not private, so the binding class in this package can assign them and
         * later null them directly. Each id must exist in the row view passed to the constructor.
         */
        @BindView(R.id.dayTextView)
        protected CustomTextView dayTextView;
        @BindView(R.id.monthTextView)
        protected CustomTextView monthTextView;
        @BindView(R.id.yearTextView)
        protected CustomTextView yearTextView;
        @BindView(R.id.descTextView)
        protected TextView descTextView;
        @BindView(R.id.accountBalanceTextView)
        protected DecimalTextView accountBalanceTextView;
        @BindView(R.id.altdescTextView)
        protected CustomTextView altdescTextView;
        @BindView(R.id.amountTextView)
        protected DecimalTextView amountTextView;
        @BindView(R.id.noticeTextView)
        protected CustomTextView noticeTextView;
        @BindView(R.id.accountTypeTextView)
        protected CustomTextView accountTypeTextView;

        /**
         * Bind the view with the ViewHolder class.
         *
         * @param view View instance for transaction item layout.
         */
        public TransactionItemViewHolder(View view) {
            // ButterKnife.bind finds the binding class that matches this holder and runs its
            // constructor. That constructor throws if any of the nine views is missing or has the
            // wrong type.
            ButterKnife.bind(this, view);
        }
    }
}
