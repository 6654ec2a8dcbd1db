/*
 * Fills a recycled payee list row from a FiservPayee. bindPayee fetches the row's view holder,
 * which is created once and kept in the view's tag, then sets the title, subtitle and info text
 * and picks an icon. It then shows or hides the due date, status and autopay labels, depending on
 * whether the payee is a company, its payment status, its e-bill and its autopay flag. inflateView
 * builds the row itself, and hasViewHolder tells whether a view has already been bound here.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.model.fiserv.FiservEBill;
import com.rensatec.compassBuzz.model.fiserv.FiservPayee;

public class PayeeItem extends ViewUtils {

    /**
     * Returns false for a null view or one whose tag holds any other object.
     */
    public static boolean hasViewHolder(final View view) {
        return view != null && view.getTag() instanceof PayeeItemViewHolder;
    }

    /**
     * Reuses the holder stored in the tag, so views are looked up only on a row's first bind; any
     * other tag object is overwritten by the new holder.
     */
    private static PayeeItemViewHolder getOrCreateViewHolder(@NonNull final View view) {
        PayeeItemViewHolder viewHolder;

        if (view.getTag() instanceof PayeeItemViewHolder)
            viewHolder = (PayeeItemViewHolder) view.getTag();
        else {
            viewHolder = new PayeeItemViewHolder(view);
            view.setTag(viewHolder);
        }

        return viewHolder;
    }

    @NonNull
    public static View inflateView(@NonNull final BaseActivity baseActivity, @NonNull final ViewGroup parent) {
        // Delegates to the ViewUtils helper with this class's name and the payee row layout.
        return inflateView(
                baseActivity,
                parent,
                "PayeeItem",
                R.layout.item_payee
        );
    }

    public static void bindPayee(@NonNull final View view, @NonNull final FiservPayee payee) {
        PayeeItemViewHolder holder = getOrCreateViewHolder(view);
        FiservEBill bill = payee.getFiserEbill();
        // With a nickname, the title shows the nickname and the subtitle shows the real name;
        // without one, the name goes in the title and the subtitle is hidden so the name is not
        // shown twice.
        String payeeNickName = payee.hasNickname() ? payee.getNickName() : payee.getName();

        holder.payeeTitleTextView.setText(payeeNickName);
        holder.payeeSubtitleTextView.setText(payee.getName());
        holder.payeeSubtitleTextView.setVisibility(payee.hasNickname() ? View.VISIBLE : View.GONE);
        holder.payeeInfoTextView.setText(payee.getInfo());

        // Only company payees get the company icon and the bill status area; all other payees take
        // the last branch, which hides both the due date and the status.
        if (payee.isCompany()) {
            holder.payeeImageView.setImageResource(R.drawable.company_blue);
            // With no payment status the due date and status views are hidden.
            if (payee.getPaymentStatus() != null) {
                // The due date shows only when an e-bill exists and has something to show, so a
                // null bill or an empty getEbillToShow() hides it even for a past-due payee.
                if (bill != null && !StringUtils.isEmpty(bill.getEbillToShow())) {
                    holder.amountDueDateTextView.setText(payee.getAmountDueDate());
                    holder.amountDueDateTextView.setVisibility(View.VISIBLE);
                    holder.amountDueDateTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                } else {
                    holder.amountDueDateTextView.setVisibility(View.GONE);
                }
                // Made visible up front; the NONE branch and the fallback for unrecognised
                // statuses hide it again.
                holder.statusTextView.setVisibility(View.VISIBLE);
                String paymentStatus = payee.getPaymentStatus();
                // PAST_DUE must match exactly while BILL_PAST_DUE ignores case, so "bill_past_due"
                // matches but "past_due" falls through to the fallback that hides the status.
                if (paymentStatus.equals("PAST_DUE") || paymentStatus.equalsIgnoreCase("BILL_PAST_DUE")) {
                    // This is the only branch that also colors the due-date text, using the same
                    // rm2 color as the status.
                    holder.amountDueDateTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.rm2));
                    holder.statusTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.rm2));
                    holder.statusTextView.setText(getText2(view, R.string.BILL_PAY_PAST_DUE_STATUS));
                    holder.statusTextView.setVisibility(View.VISIBLE);
                } else if (paymentStatus.equals("BILL_DUE")) {
                    holder.statusTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.bm2));
                    holder.statusTextView.setText(getText2(view, R.string.BILL_PAY_PAYMENT_DUE_STATUS));
                    holder.statusTextView.setVisibility(View.VISIBLE);
                } else if (paymentStatus.equals("GET_BILL")) {
                    holder.statusTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.gm2));
                    holder.statusTextView.setText(getText2(view, R.string.BILL_PAY_GET_BILL_STATUS));
                    holder.statusTextView.setVisibility(View.VISIBLE);
                } else if (paymentStatus.equals("PAYMENT_ADDED")) {
                    holder.statusTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.accordian_count));
                    holder.statusTextView.setText(getText2(view, R.string.BILL_PAY_PAYMENT_ADDED_STATUS));
                    holder.statusTextView.setVisibility(View.VISIBLE);
                } else if (paymentStatus.equals("NONE")) {
                    holder.autoPayView.setVisibility(View.GONE);
                    holder.statusTextView.setVisibility(View.GONE);
                } else {
                    holder.statusTextView.setVisibility(View.GONE);
                }
            } else {
                holder.amountDueDateTextView.setVisibility(View.GONE);
                holder.statusTextView.setVisibility(View.GONE);
            }
        } else {
            holder.payeeImageView.setImageResource(R.drawable.international_recipient);
            holder.amountDueDateTextView.setVisibility(View.GONE);
            holder.statusTextView.setVisibility(View.GONE);
        }

        // Runs after the status branch for every payee, so the autoPayView visibility set here is
        // the one that stays, even after the NONE branch hid it.
        if (payee.isAutoPayEnabled()) {
            holder.autoPayView.setVisibility(View.VISIBLE);
            holder.autoPayView.setText(getText2(view, R.string.BILL_PAY_AUTO_PAY_STATUS));
            holder.autoPayView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.ym7));
        } else {
            holder.autoPayView.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the row's views; ButterKnife fills the annotated fields when the constructor runs.
     */
    static class PayeeItemViewHolder {

        @BindView(R.id.nicknameField)
        protected TextView payeeTitleTextView;
        @BindView(R.id.payeeName)
        protected TextView payeeSubtitleTextView;
        @BindView(R.id.AccountNumber)
        protected CustomTextView payeeInfoTextView;
        @BindView(R.id.statusTextView)
        protected CustomTextView statusTextView;
        @BindView(R.id.autoPayView)
        protected CustomTextView autoPayView;
        @BindView(R.id.payeeImageView)
        protected ImageView payeeImageView;
        @BindView(R.id.linearLayoutBillDue)
        protected LinearLayout linearLayoutBillDue;
        @BindView(R.id.amountDueDateTextView)
        protected TextView amountDueDateTextView;

        /**
         * Fails if any required view is missing from the row or has another type.
         */
        public PayeeItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
