/*
 * Fills the header row of a transaction detail screen from a CompassAccountTransaction, showing a
 * signed amount, a cleaned-up description, a date, a pending notice and a warning icon. createView
 * inflates the row, and bindTransaction gets or creates the holder cached in the view's tag before
 * setting each field. The only shared state is the static AlertListener set through setListener.
 * Each holder's warning-icon click handler reads it at click time, so a listener set after binding
 * still receives taps, and setting a new one replaces it for all rows.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountTransaction;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TransactionDetailItemHeader extends ViewUtils {


    /**
     * Shared by all rows and read only when a warning icon is tapped; while it is null, taps do
     * nothing.
     */
    private static AlertListener listener;

    /**
     * Reuses the holder stored in the view tag, or binds a new one and tags the view with it, so
     * the click handler is attached once per view.
     */
    private static TransactionItemViewHolder getViewHolder(View convertView) {

        TransactionItemViewHolder holder;
        if (convertView.getTag() instanceof TransactionItemViewHolder) {
            holder = (TransactionItemViewHolder) convertView.getTag();
        } else {
            holder = new TransactionItemViewHolder(convertView);
            convertView.setTag(holder);
        }

        return holder;
    }

    public static View createView(BaseActivity baseActivity, ViewGroup parent) {
        return inflateView(baseActivity, parent, "TransactionItem", R.layout.item_transaction_detail_header);
    }

    public static void bindTransaction(View convertView, CompassAccountTransaction transaction) {

        TransactionItemViewHolder holder = getViewHolder(convertView);

        if (transaction != null) {


            double amount = transaction.getAmount();

            // Debits are shown as negative: a DEBIT of 25.0 becomes -25.0, while a debit already
            // at or below zero stays as given.
            if (transaction.getTransactionType() == CompassAccountTransaction.CompassAccountTransactionType.DEBIT
                    && amount > 0) {
                amount = amount * -1;
            }


            holder.transactionDetailAmount.setTextColor(ContextCompat.getColor(convertView.getContext(), R.color.km1));

            // The warning icon shows only when isDetailAvailable is true; GONE frees its space
            // otherwise.
            if (transaction.isDetailAvailable()) {
                holder.redWarningIcon.setVisibility(View.VISIBLE);
            } else {
                holder.redWarningIcon.setVisibility(View.GONE);
            }
            String description = "";
            String altDescription = "";

            if (!StringUtils.isEmpty(transaction.getDescription())) {

                // Runs of spaces collapse to one, so "Check   Cleared" becomes "Check Cleared"
                // before the comparison below.
                description = transaction.getDescription().replaceAll("( )+", " ");

                // A cleared check with a non-blank number gets that number appended, for example
                // "Check Cleared" with number 1024 becomes "Check Cleared #1024". The number is
                // appended as returned, without trimming.
                if (description.trim().equals("Check Cleared")&& transaction.getCheckNumber() != null && transaction.getCheckNumber().trim().length() > 0) {
                    description = description + " #" + transaction.getCheckNumber();
                }
            }


            // The alternate description gets the same space cleanup and check-number suffix.
            if (!StringUtils.isEmpty(transaction.getAlternateDescription())) {
                altDescription = transaction.getAlternateDescription().replaceAll("( )+", " ");

                if (altDescription.trim().equals("Check Cleared")&& transaction.getCheckNumber() != null && transaction.getCheckNumber().trim().length() > 0) {
                    altDescription = altDescription + " #" + transaction.getCheckNumber();
                }
            }

            // The alternate text is used only when the main description is empty after cleanup.
            // The BUTTON string is appended to the content description that screen readers
            // announce.
            if (StringUtils.isEmpty(description)) {
                holder.transactionDetailStatus.setText(altDescription);

                // When the application context is null, the content description is left as an
                // earlier bind set it.
                if (BuzzApplication.getAppContext() != null) {
                    holder.transactionDetailStatus.setContentDescription(altDescription + BuzzApplication.getAppContext().getString(R.string.BUTTON));
                }

            } else {
                holder.transactionDetailStatus.setText(description);

                if (BuzzApplication.getAppContext() != null) {
                    holder.transactionDetailStatus.setContentDescription(description + BuzzApplication.getAppContext().getString(R.string.BUTTON));
                }
            }

            // Formatting uses the possibly negated amount and the transaction's own currency.
            holder.transactionDetailAmount.setText(CurrencyFormatter.formatCurrency(amount, transaction.getCurrency()));


            Date displayDate = transaction.getDate();

            if (displayDate == null) {
                displayDate = transaction.getPostedDate();
            }

            // Checking, savings and money-market accounts hide the date. Other types show it as
            // MM/dd/yyyy, falling back to the posted date, or show the DATE_EMPTY string when both
            // dates are null.
            if (transaction.getAccountType() == CompassAccount.CompassAccountType.CHECKING ||
                    transaction.getAccountType() == CompassAccount.CompassAccountType.SAVINGS ||
                    transaction.getAccountType() == CompassAccount.CompassAccountType.MONEY_MARKET) {
                holder.transactionDetailDate.setVisibility(View.GONE);
            } else {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
                String dateStr = (displayDate != null) ? simpleDateFormat.format(displayDate) : getText2(convertView, R.string.DATE_EMPTY);
                holder.transactionDetailDate.setText(dateStr);
            }

            // Hidden first so a recycled row does not keep a pending label from an earlier
            // transaction.
            holder.noticeTextView.setVisibility(View.GONE);

            if (transaction.isPendingTransaction()) {
                String pendingMessage = getText2(convertView, R.string.TRANSACTION_PENDING).toUpperCase(Locale.getDefault());

                holder.noticeTextView.setText(pendingMessage);
                holder.noticeTextView.setVisibility(View.VISIBLE);

            }


        } else {
            // With no transaction, the texts are blanked and the date is hidden; the icon, notice
            // and color keep whatever an earlier bind left.
            holder.transactionDetailStatus.setText("");
            holder.transactionDetailDate.setVisibility(View.GONE);
            holder.transactionDetailAmount.setText("");
        }
    }


    /**
     * Replaces the single static listener used by the warning icon of every row.
     */
    public static void setListener(AlertListener transactionDetailHeaderListener) {
        listener = transactionDetailHeaderListener;
    }


    /**
     * Called with the insufficient-funds title, the tooltip text and the dark red alert drawable
     * when a warning icon is tapped.
     */
    public interface AlertListener {
        void showAlert(String titleAlert, String contentAlert, Drawable icon);
    }

    static class TransactionItemViewHolder {

        @BindView(R.id.txnDescriptionField)
        protected TextView transactionDetailStatus;

        @BindView(R.id.amountField)
        protected TextView transactionDetailAmount;

        @BindView(R.id.transactionDetailDate)
        protected TextView transactionDetailDate;

        @BindView(R.id.noticeTextView)
        protected TextView noticeTextView;

        @BindView(R.id.redWarningButton)
        protected ImageView redWarningIcon;

        /**
         * Binds the views, then attaches the warning-icon click handler, which reads the static
         * listener when tapped rather than when bound.
         */
        TransactionItemViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);

            redWarningIcon.setOnClickListener(v -> {
                if (listener != null) {
                    listener.showAlert(getText2(convertView, R.string.ALERTS_INSUFFICIENT_FUNDS), getText2(convertView, R.string.INSUFFICIENT_FUNDS_TOOLTIP), convertView.getContext().getResources().getDrawable(R.drawable.alert_dark_red));
                }
            });

        }

    }


}
