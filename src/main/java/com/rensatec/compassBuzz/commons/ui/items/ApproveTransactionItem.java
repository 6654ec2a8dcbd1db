/*
 * Fills a transaction-approval list row from an ApprovalsPending record. createView inflates the
 * row layout. bind then fetches or builds the row's view holder, which is cached in the view's tag
 * so the view lookups run only once per inflated view. It writes the description, an amount
 * colored by its sign, the send date split into day, month and year, and the from and to accounts.
 * The companion binding class fills the holder through its package-private fields.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.format.MonthNameFormatter;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;
import com.rensatec.compassBuzz.model.approvals.ApprovalsPending;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ApproveTransactionItem extends ViewUtils {

    public static boolean isApproveTransactionView(View view) {
        // True only when the tag already holds this item's holder, which getHolder sets on the
        // first bind. A null view gives false.
        return view != null && view.getTag() instanceof ApproveTransactionViewHolder;
    }

    private static ApproveTransactionViewHolder getHolder(View view) {

        ApproveTransactionViewHolder holder;

        // A view whose tag holds anything else, including null, gets a fresh holder and has its
        // tag overwritten, so later calls reuse that holder.
        if (view.getTag() instanceof ApproveTransactionViewHolder) {
            holder = (ApproveTransactionViewHolder) view.getTag();
        } else {
            holder = new ApproveTransactionViewHolder(view);
            view.setTag(holder);
        }

        return holder;
    }

    public static View createView(BaseActivity baseActivity, ViewGroup parent) {
        return inflateView(baseActivity, parent, "ApproveTransactionItem", R.layout.item_transaction_notification);
    }

    public static void bind(View view, ApprovalsPending transaction) {

        ApproveTransactionViewHolder holder = getHolder(view);
        view.getResources();


        // With a null transaction the holder is still created and tagged, but every label keeps
        // the text it had, which on a recycled row is the previous record's.
        if (transaction != null) {

            holder.transactionDescLabel.setText(transaction.getTransactionTypeDescription());

            double amount = transaction.getAmount();
            // Only strictly negative amounts take color rm2, while zero and positive amounts take
            // km1. For example, -12.50 gets rm2 and 0.00 gets km1. The color is set on every bind,
            // so a recycled row never keeps the other color.
            int amountColor = amount < 0 ? ContextCompat.getColor(view.getContext(), R.color.rm2) : ContextCompat.getColor(view.getContext(), R.color.km1);
            holder.amountTextView.setTextColor(amountColor);
            holder.amountTextView.setText(CurrencyFormatter.formatUsd(amount));
            holder.amountTextView.setVisibility(View.VISIBLE);

            // A null send date shows the TWO_HYPHEN string in all three date labels instead of any
            // formatted part.
            Date date = transaction.getSendDate();

            // Formatters are created per call. "dd" pads the day to two digits, so the 5th shows
            // as 05, and formatting uses the device's default time zone.
            SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.getDefault());
            holder.dayTextView.setText(date != null ? dayFormat.format(date) : getText2(view, R.string.TWO_HYPHEN));

            MonthNameFormatter mnf = new MonthNameFormatter();
            // The month text comes from MonthNameFormatter rather than a SimpleDateFormat pattern,
            // and is upper-cased with the default locale.
            holder.monthTextView.setText(date != null ? mnf.getShortMonth(date).toUpperCase(Locale.getDefault()) : getText2(view, R.string.TWO_HYPHEN));

            SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
            holder.yearTextView.setText(date != null ? yearFormat.format(date) : getText2(view, R.string.TWO_HYPHEN));

            holder.fromDescLabel.setText(transaction.getFromAccount());
            holder.toDescLabel.setText(transaction.getToAccount());
        }

    }

    static class ApproveTransactionViewHolder {

        /**
         * Fields are package-private because the binding class assigns them directly.
         */
        @BindView(R.id.contentLinearLayout)
        LinearLayout contentLinearLayout;

        @BindView(R.id.monthTextView)
        CustomTextView monthTextView;

        @BindView(R.id.dayTextView)
        CustomTextView dayTextView;

        @BindView(R.id.yearTextView)
        CustomTextView yearTextView;

        @BindView(R.id.separatorView)
        View separatorView;

        @BindView(R.id.middleLayout)
        RelativeLayout middleLayout;

        @BindView(R.id.amountLabel)
        DecimalTextView amountTextView;

        @BindView(R.id.transactionDescLabel)
        CustomTextView transactionDescLabel;

        @BindView(R.id.altdescTextView)
        CustomTextView altdescTextView;

        @BindView(R.id.accountTypeTextView)
        CustomTextView accountTypeTextView;

        @BindView(R.id.fromDescLabel)
        CustomTextView fromDescLabel;

        @BindView(R.id.toDescLabel)
        CustomTextView toDescLabel;

        /**
         * ButterKnife.bind resolves the matching binding class and fills every annotated field
         * from this view. It throws if a required id is missing.
         */
        ApproveTransactionViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
