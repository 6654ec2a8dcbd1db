package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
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

/**
 * Item used to create one transaction details view used in approve transactions AS a transaction list
 *
 */

public class ApproveTransactionDetailsItem extends ViewUtils {


    /**
     * Static, so one listener is shared by every view this class binds; the last setter call wins.
     */
    private static ActionListener actionListener;
    /**
     * Static and shared in the same way as actionListener.
     */
    private static NavigationListener navigationListener;
    public static interface ActionListener{
        void onApprove();
        void onDecline();
    }

    public static interface NavigationListener{
        void goNext();
        void goPrevious();
    }

    // Returneaza viewHolder ul
    private static ApproveTransactionDetailsViewHolder getViewHolder(View v) {
        ApproveTransactionDetailsViewHolder holder;
        if (!(v.getTag() instanceof ApprovalTransactionDetailFragment)) {
            holder = new ApproveTransactionDetailsViewHolder(v);
            v.setTag(v);
        } else {
            holder = (ApproveTransactionDetailsViewHolder) v.getTag();
        }
        return holder;
    }


    /**
     * Returns the bare inflated layout; bindView fills it in.
     */
    public static View createView(final BaseActivity activity, final ViewGroup parent) {
        return inflateView(activity, parent, "ApproveTransactionDetailsItem", R.layout.item_approve_transaction_details);
    }

/*Used to assign a view to holder fields,based on a model object*/

    public static void bindView(final View view, final ApprovalsPending transaction, final int transactionsNumber,
                                final int transactionIndex,
                                final String transactionCountDescription) {


        ApproveTransactionDetailsViewHolder holder = getViewHolder(view);

        view.getResources();

        if(transaction != null) {
            // only transactions without a final status get the approve/decline actions
            boolean fireListeners = false;
            InternalConstants.ApprovalStatus status = transaction.getStatus();
            // The status banner, reference number and error text are reset first, so a reused view
            // does not keep a previous transaction's state. The switch then turns on only what the
            // current status needs.
            holder.transactionStatusMessageView.setVisibility(View.VISIBLE);

            holder.referenceNrLabel.setVisibility(View.GONE);
            holder.referenceNrTv.setVisibility(View.GONE);
            holder.errorInfoTextView.setVisibility(View.GONE);


            // Any status other than FAILED, APPROVED or DECLINED counts as pending. Only that case
            // hides the banner and keeps the approve/decline buttons active.
            switch (status) {
                case FAILED://handle error header message


                    holder.transactionStatusMessageView.setBackgroundResource(R.drawable.alrt01_bkg);
                    holder.contentLinearLayout.setBackgroundResource(R.drawable.alrt01_bkg);

                    holder.messageTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.rm2));
                    holder.transactionDescLabel.setTextColor(ContextCompat.getColor(view.getContext(), R.color.rm2));




                    // isApprove tells whether the failed action was an approval or a decline, and
                    // so picks which pair of error texts to show.
                    if(transaction.isApprove()) {
                        holder.messageTextView.setText(ViewUtils.getText2(view, R.string.APPROVAL_TRANSACTION_APPROVED_ERROR_MESSAGE));
                        holder.errorInfoTextView.setText(ViewUtils.getText2(view, R.string.APPROVAL_ERROR_MESSAGE_FOR_APPROVE));
                    }
                    else {
                        holder.messageTextView.setText(ViewUtils.getText2(view, R.string.APPROVAL_TRANSACTION_DECLINED_ERROR_MESSAGE));
                        holder.errorInfoTextView.setText(ViewUtils.getText2(view, R.string.APPROVAL_ERROR_MESSAGE_FOR_DECLINE));
                    }
                    holder.iconImageView.setImageResource(R.drawable.list_item_status_error);



                    holder.errorInfoTextView.setVisibility(View.VISIBLE);
                    holder.transactionStatusLabel.setBackgroundResource(R.drawable.list_item_status_error);
                    break;
                case APPROVED://handle success header message

                    holder.messageTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.gm2));
                    // A null reference number turns into an empty string, so the message format
                    // still has an argument and the label shows nothing.
                    String ref=transaction.getReferenceNumber() != null ? transaction.getReferenceNumber() :"";
                    holder.messageTextView.setText(String.format(ViewUtils.getText2(view, R.string.APPROVAL_TRANSACTION_APPROVED_MESSAGE), ref));

                    holder.iconImageView.setImageResource(R.drawable.transaction_list_approvalmenu_approve);

                    holder.transactionStatusLabel.setBackgroundResource(R.drawable.list_item_status_approved);

                    holder.referenceNrLabel.setVisibility(View.VISIBLE);
                    holder.referenceNrTv.setVisibility(View.VISIBLE);

                    holder.referenceNrLabel.setText(ref);

                    break;
                case DECLINED://handle decline header message

                    holder.messageTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.gm2));
                    holder.messageTextView.setText(ViewUtils.getText2(view, R.string.APPROVAL_TRANSACTION_DECLINED_MESSAGE));
                    holder.iconImageView.setImageResource(R.drawable.alertmessageicon_decline);
                    holder.transactionStatusLabel.setBackgroundResource(R.drawable.list_item_status_declined);
                    break;
                default:
                    fireListeners = true;
                    holder.transactionStatusMessageView.setVisibility(View.GONE);
                    holder.transactionStatusLabel.setVisibility(View.GONE);
                    break;

            }







            holder.transactionDescLabel.setText(transaction.getTransactionTypeDescription());//transaction description

            final double amount = transaction.getAmount();
            int color;
            // Negative amounts use the rm2 colour. Zero and positive amounts use km1.
            if (amount < 0) {
                color = R.color.rm2;
            } else {
                color = R.color.km1;
            }
            // Turns the colour resource id into an actual colour value before it is applied.
            color = ContextCompat.getColor(view.getContext(), color);
            holder.amountLabel.setTextColor(color);
            holder.amountLabel.setText(CurrencyFormatter.formatUsd(amount));//write in the view,the amount

            Date date = transaction.getSendDate();
            // The day, month and year are shown in separate views. Each shows the TWO_HYPHEN text
            // when the send date is null.
            SimpleDateFormat df = new SimpleDateFormat("dd", Locale.getDefault());
            holder.dayTextView.setText(date != null ? df.format(date) : ViewUtils.getText2(view, R.string.TWO_HYPHEN));

            MonthNameFormatter monthFormatter = new MonthNameFormatter();
            holder.monthTextView.setText(date != null ? monthFormatter.getShortMonth(date).toUpperCase(Locale.getDefault())
                    : ViewUtils.getText2(view, R.string.TWO_HYPHEN));

            df = new SimpleDateFormat("yyyy", Locale.getDefault());
            holder.yearTextView.setText(date != null ? df.format(date) : ViewUtils.getText2(view, R.string.TWO_HYPHEN));


            holder.fromDescLabel.setText(transaction.getFromAccount());
            holder.toDescLabel.setText(transaction.getToAccount());

            String formatedDate = FormatUtils.formatLocalDate(transaction.getEffectiveDate());
            holder.deliveryDateLabel.setText(formatedDate);
            holder.deliverySpeedLabel.setText(transaction.getDeliverySpeed());
            holder.frequencyLabel.setText(transaction.getFrequency());
            holder.originatorLabel.setText(transaction.getOriginator());

            // The memo label and its caption are hidden or shown together, depending on whether
            // the memo is empty.
            if(StringUtils.isEmpty(transaction.getMemo())) {
                holder.memoLabel.setVisibility(View.GONE);
                holder.memoTV.setVisibility(View.GONE);
            }
            else {
                holder.memoLabel.setText(transaction.getMemo());
                holder.memoLabel.setVisibility(View.VISIBLE);
                holder.memoTV.setVisibility(View.VISIBLE);
            }


            // The remaining count is turned into a string. A count of 3 is shown as "3".
            holder.nrTransactionsLabel.setText(transaction.getRemaining() + "");

            if(transactionCountDescription != null) {
                holder.transactionCountDescription.setText(transactionCountDescription);

                // The first transaction has no Previous button and the last (index
                // transactionsNumber-1) has no Next button. With a single transaction, index 0
                // hides both.
                if(transactionIndex == 0) {
                    holder.transactionNavigatePreviousButton.setVisibility(View.GONE);
                }
                if(transactionIndex == (transactionsNumber-1)) {
                    holder.transactionNavigateNextButton.setVisibility(View.GONE);
                }
            }

            // The click handlers call the static listener when they fire, so setActionListener
            // must have been called before the user taps.
            if(fireListeners) {
                holder.approveTransactionButton.setOnClickListener(v -> actionListener.onApprove());
                holder.declineTransactionDetailsButtonB.setOnClickListener(v -> actionListener.onDecline());
            }
            else {
                holder.approveTransactionButton.setVisibility(View.GONE);
                holder.declineTransactionDetailsButtonB.setVisibility(View.GONE);
            }

            // The navigation handlers are attached for every non-null transaction, whether or not
            // the buttons are visible.
            holder.transactionNavigateNextButton.setOnClickListener(v -> navigationListener.goNext());
            holder.transactionNavigatePreviousButton.setOnClickListener(v -> navigationListener.goPrevious());
        }
    }

    public static void setNavigationListener(NavigationListener listener) {
        navigationListener = listener;
    }

    public static void setActionListener(ActionListener listener) {
        actionListener = listener;
    }


    /**
     * Package-visible fields let the generated binding in this package assign them directly.
     */
    static class ApproveTransactionDetailsViewHolder {


        @BindView(R.id.contentLinearLayout)
        LinearLayout contentLinearLayout;

        @BindView(R.id.iconImageView)
        ImageView iconImageView;

        @BindView(R.id.messageTextView)
        CustomTextView messageTextView;


        @BindView(R.id.transactionStatusMessageView)
        RelativeLayout transactionStatusMessageView;

        @BindView(R.id.transactionStatusLabel)
        CustomTextView transactionStatusLabel;


        @BindView(R.id.monthTextView)
        protected CustomTextView monthTextView;
        @BindView(R.id.dayTextView)
        protected CustomTextView dayTextView;
        @BindView(R.id.yearTextView)
        protected CustomTextView yearTextView;
        @BindView(R.id.transactionDescLabel)
        protected CustomTextView transactionDescLabel;

        @BindView(R.id.referenceNrTextView)
        protected CustomTextView referenceNrTv;

        @BindView(R.id.errorInfoTextView)
        protected CustomTextView errorInfoTextView;

        @BindView(R.id.referenceNrLabel)
        protected CustomTextView referenceNrLabel;
        @BindView(R.id.amountLabel)
        protected DecimalTextView amountLabel;
        @BindView(R.id.fromDescLabel)
        protected CustomTextView fromDescLabel;
        @BindView(R.id.toDescLabel)
        protected CustomTextView toDescLabel;
        @BindView(R.id.deliveryDateLabel)
        protected CustomTextView deliveryDateLabel;
        @BindView(R.id.deliverySpeedLabel)
        protected CustomTextView deliverySpeedLabel;
        @BindView(R.id.frequencyLabel)
        protected CustomTextView frequencyLabel;
        @BindView(R.id.nrTransactionsLabel)
        protected CustomTextView nrTransactionsLabel;
        @BindView(R.id.originatorLabel)
        protected CustomTextView originatorLabel;

        @BindView(R.id.memoLabel)
        protected CustomTextView memoLabel;

        @BindView(R.id.memoTV)
        protected CustomTextView memoTV;

        @BindView(R.id.approveTransactionDetailsButton)
        protected Button approveTransactionButton;

        @BindView(R.id.declineTransactionDetailsButtonB)
        protected Button declineTransactionDetailsButtonB;

        @BindView(R.id.transactionCountDescription)
        protected CustomTextView transactionCountDescription;

        @BindView(R.id.transactionNavigateNextButton)
        protected ImageButton transactionNavigateNextButton;

        @BindView(R.id.transactionNavigatePreviousButton)
        protected ImageButton transactionNavigatePreviousButton;



        /* Provide a reference to the views for each data item
           Complex data items may require more than one view per item, and you provide access to
           all the views for a data item in a view holder            */

        public ApproveTransactionDetailsViewHolder(final View v) {
            // Throws if any bound view is missing from the layout or has another type.
            ButterKnife.bind(this, v);
        }
    }
}
