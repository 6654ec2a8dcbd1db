/*
 * Fills the row for a pending approval from an ApprovalsPending. It shows the description, a
 * colored amount, the send date split into day, month and year, the from and to accounts, the
 * effective date, delivery details, the memo and the remaining count. createView inflates the row
 * layout through the inherited ViewUtils helper, and bindPending obtains a holder and writes each
 * field. A null ApprovalsPending leaves the row as it was.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.commons.tools.format.MonthNameFormatter;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;
import com.rensatec.compassBuzz.model.approvals.ApprovalsPending;
import com.rensatec.compassBuzz.modules.approvals.ApprovalTransactionDetailFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TransactionNotificationDetailsItem extends ViewUtils {


    /**
     * Returns a holder whose fields point at children of convertView; bindPending calls it before
     * setting any field.
     */
    private static ApproveTransactionDetailsViewHolder getOrCreateHolder(View convertView) {

        ApproveTransactionDetailsViewHolder holder;
        if (convertView.getTag() instanceof ApprovalTransactionDetailFragment) {
            holder = (ApproveTransactionDetailsViewHolder) convertView.getTag();
        } else {
            holder = new ApproveTransactionDetailsViewHolder(convertView);
            convertView.setTag(convertView);
        }

        return holder;
    }

    public static View createView(BaseActivity baseActivity, ViewGroup parent) {
        return inflateView(baseActivity, parent, "TransactionNotificationDetailsItem", R.layout.item_transaction_notification_details);
    }

    /**
     * Writes the pending item into the row. Nothing is reset when approvalsPending is null, so a
     * recycled row keeps its earlier contents.
     */
    public static void bindPending(View convertView, ApprovalsPending approvalsPending) {
        ApproveTransactionDetailsViewHolder pendingHolder = getOrCreateHolder(convertView);
        if (approvalsPending != null) {

            pendingHolder.transactionDescLabel.setText(approvalsPending.getTransactionTypeDescription());
            double amount = approvalsPending.getAmount();

            //Check if negative
            int amountColor = ContextCompat.getColor(convertView.getContext(), amount < 0 ? R.color.rm2 : R.color.km1);
            // Negative amounts take the rm2 color and zero or positive ones take km1, so -50.0
            // gets rm2 and 0.0 gets km1.
            pendingHolder.amountLabel.setTextColor(amountColor);
            // formatUsd is used, so no per-item currency is applied.
            pendingHolder.amountLabel.setText(CurrencyFormatter.formatUsd(amount));
            Date displayDate = approvalsPending.getSendDate();
            // Day, month and year all come from the same send date; a null date puts the
            // TWO_HYPHEN string in all three views.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd", Locale.getDefault());
            String dateStr = (displayDate != null) ? simpleDateFormat.format(displayDate) : getText2(convertView, R.string.TWO_HYPHEN);
            pendingHolder.dayTextView.setText(dateStr);

            MonthNameFormatter formatter = new MonthNameFormatter();
            // The short month name from MonthNameFormatter is upper-cased with the default locale.
            String monthStr = (displayDate != null) ? formatter.getShortMonth(displayDate).toUpperCase(Locale.getDefault()) : getText2(convertView, R.string.TWO_HYPHEN);
            pendingHolder.monthTextView.setText(monthStr);

            // The format variable is reused with a four-digit year pattern.
            simpleDateFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
            String yearStr = (displayDate != null) ? simpleDateFormat.format(displayDate) : getText2(convertView, R.string.TWO_HYPHEN);
            pendingHolder.yearTextView.setText(yearStr);


            pendingHolder.fromDescLabel.setText(approvalsPending.getFromAccount());
            pendingHolder.toDescLabel.setText(approvalsPending.getToAccount());

            String effectiveDate = FormatUtils.formatLocalDate(approvalsPending.getEffectiveDate());

            // Values go into the Label views; the matching TV views are only shown or hidden here
            // and never given text.
            pendingHolder.deliveryDateLabel.setText(effectiveDate);
            pendingHolder.deliverySpeedLabel.setText(approvalsPending.getDeliverySpeed());
            pendingHolder.frequencyLabel.setText(approvalsPending.getFrequency());
            pendingHolder.originatorLabel.setText(approvalsPending.getOriginator());

            // An empty memo hides both memo views. A non-empty memo sets the text and makes both
            // visible again, which matters for recycled rows.
            if (StringUtils.isEmpty(approvalsPending.getMemo())) {
                pendingHolder.memoLabel.setVisibility(View.GONE);
                pendingHolder.memoTV.setVisibility(View.GONE);
            } else {
                pendingHolder.memoLabel.setText(approvalsPending.getMemo());
                pendingHolder.memoLabel.setVisibility(View.VISIBLE);
                pendingHolder.memoTV.setVisibility(View.VISIBLE);
            }

            // String concatenation turns whatever getRemaining returns into text, so 3 shows as
            // "3".
            pendingHolder.nrTransactionsLabel.setText("" + approvalsPending.getRemaining());


        }
    }

    /**
     * Holds one reference per bound view. The fields are package-private so the binding class in
     * this package can set and clear them.
     */
    static class ApproveTransactionDetailsViewHolder {

        @BindView(R.id.rootLayout)
        RelativeLayout rootLayout;

        @BindView(R.id.monthTextView)
        CustomTextView monthTextView;

        @BindView(R.id.dayTextView)
        CustomTextView dayTextView;

        @BindView(R.id.yearTextView)
        CustomTextView yearTextView;

        @BindView(R.id.separatorView)
        View separatorView;

        @BindView(R.id.amountLabel)
        DecimalTextView amountLabel;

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

        @BindView(R.id.middleLayout)
        RelativeLayout middleLayout;

        @Nullable
        @BindView(R.id.contentLinearLayout)
        LinearLayout contentLinearLayout;

        @BindView(R.id.deliveryDateTV)
        CustomTextView deliveryDateTV;

        @BindView(R.id.deliverySpeedTV)
        CustomTextView deliverySpeedTV;

        @BindView(R.id.frequencyTV)
        CustomTextView frequencyTV;

        @BindView(R.id.nrTransactionsTV)
        CustomTextView nrTransactionsTV;

        @BindView(R.id.originatorTV)
        CustomTextView originatorTV;

        @BindView(R.id.memoTV)
        CustomTextView memoTV;

        @BindView(R.id.deliveryDateLabel)
        CustomTextView deliveryDateLabel;

        @BindView(R.id.deliverySpeedLabel)
        CustomTextView deliverySpeedLabel;

        @BindView(R.id.frequencyLabel)
        CustomTextView frequencyLabel;

        @BindView(R.id.nrTransactionsLabel)
        CustomTextView nrTransactionsLabel;

        @BindView(R.id.originatorLabel)
        CustomTextView originatorLabel;

        @BindView(R.id.memoLabel)
        CustomTextView memoLabel;

        @BindView(R.id.approvalDetailsLayout)
        RelativeLayout approvalDetailsLayout;



        /**
         * Binding fails if any required view is missing, so the inflated layout must contain every
         * id above except contentLinearLayout.
         */
        ApproveTransactionDetailsViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);

        }

    }


}
