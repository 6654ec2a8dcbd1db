/*
 * Fills one row of the bill-pay list from an e-bill, a payee or a payment, using a separate bind
 * method for each that writes into the same set of views. Every bind method first gets a holder
 * through getViewHolder, which binds the row's views once and caches the holder in the view's tag.
 * Because of that cache, a row reused for another item shares the holder and keeps whatever an
 * earlier bind left, unless the new bind overwrites it. The three binds follow the same pattern
 * for the status label, the auto-pay tag and the split day/month/year date. They differ in which
 * views they hide and which status strings they recognize.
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
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.commons.tools.format.MonthNameFormatter;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.model.fiserv.FiservEBill;
import com.rensatec.compassBuzz.model.fiserv.FiservPayee;
import com.rensatec.compassBuzz.model.fiserv.FiservPayment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Has static helpers only. Per-row state lives in each view's tag, not in the class.
 */
public class EbillItem extends ViewUtils {
    // region Create view
    public static View createView(BaseActivity activity, ViewGroup parent) {
        // Inflates item_ebill under parent through the inherited inflateView. No holder is made
        // here; the first bind call creates it.
        return inflateView(activity, parent, "EbillItem", R.layout.item_ebill);
    }
    // endregion

    public static void bindBill(View view, FiservEBill bill) {
        // The holder comes from the view's tag and is created and bound on first use. bill may be
        // null; that case is handled by the final else branch.
        EbillItemViewHolder holder = getViewHolder(view);
        view.getResources();

        if (bill != null) {
            double dollarAmount = bill.getAmountDue();

            // Negative amounts use the rm2 color and zero or positive ones use km1. For example,
            // an amount due of -12.50 picks rm2 and 0.00 picks km1. The color is set on every bind
            // because a recycled row keeps its previous color.
            int color = ContextCompat.getColor(view.getContext(), (dollarAmount < 0) ? R.color.rm2 : R.color.km1);
            holder.amountTextView.setTextColor(color);


            String dollarTxt = CurrencyFormatter.formatUsd(bill.getAmountDue());

            holder.amountTextView.setText(dollarTxt);

            // The nickname wins as the main name, and the display name then shows on a second
            // line. The display-name view is hidden first and made visible only when it is used.
            holder.ebillDisplayNameTextView.setVisibility(View.GONE);
            // If both the nickname and the display name are empty, the name view is not written
            // and keeps its earlier text.
            if (!StringUtils.isEmpty(bill.getPayeeNickname())) {
                holder.ebillNameTextView.setText(bill.getPayeeNickname());
                holder.ebillNameTextView.setContentDescription(bill.getPayeeNickname());
                if (!StringUtils.isEmpty(bill.getPayeeDisplayName())) {
                    holder.ebillDisplayNameTextView.setVisibility(View.VISIBLE);
                    holder.ebillDisplayNameTextView.setText(bill.getPayeeDisplayName());
                    holder.ebillDisplayNameTextView.setContentDescription(bill.getPayeeDisplayName());
                }
            } else if (!StringUtils.isEmpty(bill.getPayeeDisplayName())) {
                holder.ebillNameTextView.setText(bill.getPayeeDisplayName());
                holder.ebillNameTextView.setContentDescription(bill.getPayeeDisplayName());
            }

            // A null parse result is handled below: each date part then shows the TWO_HYPHEN
            // string. The date is parsed even when the date views end up hidden.
            Date date = FormatUtils.parseSlashDate(bill.getDueDate());

            // An empty getEbillToShow removes the date parts and the due label (GONE). The amount
            // and separator become INVISIBLE, so they keep their layout space. Both branches set
            // every one of these views explicitly, because a recycled row may still carry the
            // other state.
            if (StringUtils.isEmpty(bill.getEbillToShow())) {
                holder.dayTextView.setVisibility(View.GONE);
                holder.monthTextView.setVisibility(View.GONE);
                holder.yearTextView.setVisibility(View.GONE);
                holder.separatorView.setVisibility(View.INVISIBLE);
                holder.amountTextView.setVisibility(View.INVISIBLE);
                holder.amountDueTextView.setVisibility(View.GONE);
            } else {
                holder.dayTextView.setVisibility(View.VISIBLE);
                holder.monthTextView.setVisibility(View.VISIBLE);
                holder.yearTextView.setVisibility(View.VISIBLE);
                holder.separatorView.setVisibility(View.VISIBLE);
                holder.amountTextView.setVisibility(View.VISIBLE);
                holder.amountDueTextView.setVisibility(View.VISIBLE);

                // Uses the default locale and time zone. "dd" always gives two digits, so the 5th
                // shows as "05".
                SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.getDefault());
                String dayStr = (date != null) ? dayFormat.format(date) : getText2(view, R.string.TWO_HYPHEN);
                holder.dayTextView.setText(dayStr);
                // Visibility is decided from the text actually set. With a non-null date the day
                // text is never empty, so the GONE branch depends only on the TWO_HYPHEN resource.
                // Any empty date part also removes the separator.
                if (!StringUtils.isEmpty(holder.dayTextView.getText())) {
                    holder.dayTextView.setVisibility(View.VISIBLE);
                } else {
                    holder.dayTextView.setVisibility(View.GONE);
                    holder.separatorView.setVisibility(View.GONE);
                }
                MonthNameFormatter formatter = new MonthNameFormatter();
                // getShortMonth must not return null for a non-null date, since its result is
                // upper-cased without a check. Upper-casing uses the default locale.
                String monthNameStr = (date != null) ? formatter.getShortMonth(date).toUpperCase(Locale.getDefault()) : getText2(view, R.string.TWO_HYPHEN);
                holder.monthTextView.setText(monthNameStr);
                if (!StringUtils.isEmpty(holder.monthTextView.getText())) {
                    holder.monthTextView.setVisibility(View.VISIBLE);
                } else {
                    holder.monthTextView.setVisibility(View.GONE);
                    holder.separatorView.setVisibility(View.GONE);
                }
                SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
                // "yyyy" gives the full year. It falls back to TWO_HYPHEN and hides itself on
                // empty text, the same way as day and month.
                String yearStr = (date != null) ? yearFormat.format(date) : getText2(view, R.string.TWO_HYPHEN);
                holder.yearTextView.setText(yearStr);
                if (!StringUtils.isEmpty(holder.yearTextView.getText())) {
                    holder.yearTextView.setVisibility(View.VISIBLE);
                } else {
                    holder.yearTextView.setVisibility(View.GONE);
                    holder.separatorView.setVisibility(View.GONE);
                }
            }

            // getAccount must not return null, because contains is called on it without a check.
            String accountNumber = bill.getAccount();

            // Keeps only the text after the first run of asterisks and puts one asterisk back in
            // front. For example, "****1234" splits into "" and "1234", giving "*1234". If the
            // asterisks are last, for example "1234**", the second piece is empty and only "*"
            // shows.
            if (accountNumber.contains("*")) {
                // The limit of -1 keeps trailing empty pieces, so index 1 exists whenever an
                // asterisk is present. For "12**34**56" the pieces are "12", "34" and "56", and
                // the row shows "*34". A number with no asterisk, such as "5678", is shown
                // unchanged.
                accountNumber = accountNumber.split("\\*+", -1)[1];
                accountNumber = "*" + accountNumber;
            }

            holder.accountNumberTextView.setText("Account Number: " + accountNumber);
            // The auto-pay tag shows only when the bill reports auto-pay. Otherwise it is removed,
            // so a recycled row does not keep it.
            if (bill.isAutoPayEnabled()) {
                holder.autoPayView.setText(getText2(view, R.string.BILL_PAY_AUTO_PAY_STATUS));
                holder.autoPayView.setVisibility(View.VISIBLE);
                holder.autoPayView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.ym7));
                holder.autoPayView.setVisibility(View.VISIBLE);
            } else {
                holder.autoPayView.setVisibility(View.GONE);
            }

            // getStatus must not be null. Matching ignores case, and PAST_DUE and BILL_PAST_DUE
            // share one label. Any status not listed hides the label. Text and content description
            // come from the same resource, so a screen reader reads what is shown.
            if (bill.getStatus().equalsIgnoreCase("PAYMENT_ADDED")) {
                holder.labelTextView.setText(getText2(view, R.string.BILL_PAY_PAYMENT_ADDED_STATUS));
                holder.labelTextView.setContentDescription(getText2(view, R.string.BILL_PAY_PAYMENT_ADDED_STATUS));
                holder.labelTextView.setVisibility(View.VISIBLE);
                holder.labelTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.accordian_count));
            } else if (bill.getStatus().equalsIgnoreCase("PAST_DUE") || bill.getStatus().equalsIgnoreCase("BILL_PAST_DUE")) {
                holder.labelTextView.setVisibility(View.VISIBLE);
                holder.labelTextView.setText(getText2(view, R.string.BILL_PAY_PAST_DUE_STATUS));
                holder.labelTextView.setContentDescription(getText2(view, R.string.BILL_PAY_PAST_DUE_STATUS));
                holder.labelTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.rm4));
            } else if (bill.getStatus().equalsIgnoreCase("BILL_DUE")) {
                holder.labelTextView.setVisibility(View.VISIBLE);
                holder.labelTextView.setText(getText2(view, R.string.BILL_PAY_PAYMENT_DUE_STATUS));
                holder.labelTextView.setContentDescription(getText2(view, R.string.BILL_PAY_PAYMENT_DUE_STATUS));
                holder.labelTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.bm5));
            } else if (bill.getStatus().equalsIgnoreCase("GET_BILL")) {
                holder.labelTextView.setVisibility(View.VISIBLE);
                holder.labelTextView.setText(getText2(view, R.string.BILL_PAY_GET_BILL_STATUS));
                holder.labelTextView.setContentDescription(getText2(view, R.string.BILL_PAY_GET_BILL_STATUS));
                holder.labelTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.gm3));
            } else {
                holder.labelTextView.setVisibility(View.GONE);
            }
        } else {
            // Empty ebill
            holder.labelTextView.setText("");
            // For a null bill only the label, day, month and amount texts are cleared. The year,
            // names, account and every visibility keep the values the row last had.
            holder.dayTextView.setText("");
            holder.monthTextView.setText("");
            holder.amountTextView.setText("");
        }
    } // bindBill

    /**
     * Shows a payee that has no bill: the same name, account, auto-pay and status views, but no
     * amount, date or due label. payee and its getPaymentStatus result must not be null, because
     * both are dereferenced without checks.
     */
    public static void bindPayee(View view, FiservPayee payee) {
        EbillItemViewHolder holder = getViewHolder(view);
        view.getResources();


        // Clears the amount text and turns the widget's UseTwoHyppen setting off. Text color and
        // visibility set by other binds are left as they were.
        holder.amountTextView.setText("");
        holder.amountTextView.setUseTwoHyppen(false);
        // INVISIBLE rather than GONE keeps the space of the due label and the date parts, so the
        // row layout matches a bill row.
        holder.amountDueTextView.setVisibility(View.INVISIBLE);
        holder.ebillNameTextView.setText(payee.getPayeeName());
        holder.ebillNameTextView.setContentDescription(payee.getPayeeName());
        // A payee row has no second-line display name, so one left from a recycled bill row is hidden.
        holder.ebillDisplayNameTextView.setVisibility(View.GONE);
        holder.dayTextView.setText("");
        holder.dayTextView.setVisibility(View.INVISIBLE);
        holder.monthTextView.setText("");
        holder.monthTextView.setVisibility(View.INVISIBLE);
        holder.yearTextView.setText("");
        holder.yearTextView.setVisibility(View.INVISIBLE);
        // The value from getAccountLast4 is shown as given. Unlike bindBill, no asterisk trimming
        // is done here.
        holder.accountNumberTextView.setText("Account Number: " + payee.getAccountLast4());

        if (payee.isAutoPayEnabled()) {
            holder.autoPayView.setText(getText2(view, R.string.BILL_PAY_AUTO_PAY_STATUS));
            holder.autoPayView.setVisibility(View.VISIBLE);
            holder.autoPayView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.ym7));
        } else {
            holder.autoPayView.setVisibility(View.GONE);
        }

        // Uses the same mapping as bindBill, with two differences: only PAST_DUE (not
        // BILL_PAST_DUE) gives the past-due label, and GET_BILL uses color gm1 instead of gm3.
        if (payee.getPaymentStatus().equalsIgnoreCase("PAYMENT_ADDED")) {
            holder.labelTextView.setText(getText2(view, R.string.BILL_PAY_PAYMENT_ADDED_STATUS));
            holder.labelTextView.setContentDescription(getText2(view, R.string.BILL_PAY_PAYMENT_ADDED_STATUS));
            holder.labelTextView.setVisibility(View.VISIBLE);
            holder.labelTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.accordian_count));
        } else if (payee.getPaymentStatus().equalsIgnoreCase("PAST_DUE")) {
            holder.labelTextView.setVisibility(View.VISIBLE);
            holder.labelTextView.setText(getText2(view, R.string.BILL_PAY_PAST_DUE_STATUS));
            holder.labelTextView.setContentDescription(getText2(view, R.string.BILL_PAY_PAST_DUE_STATUS));
            holder.labelTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.rm4));
        } else if (payee.getPaymentStatus().equalsIgnoreCase("BILL_DUE")) {
            holder.labelTextView.setVisibility(View.VISIBLE);
            holder.labelTextView.setText(getText2(view, R.string.BILL_PAY_PAYMENT_DUE_STATUS));
            holder.labelTextView.setContentDescription(getText2(view, R.string.BILL_PAY_PAYMENT_DUE_STATUS));
            holder.labelTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.bm5));
        } else if (payee.getPaymentStatus().equalsIgnoreCase("GET_BILL")) {
            holder.labelTextView.setVisibility(View.VISIBLE);
            holder.labelTextView.setText(getText2(view, R.string.BILL_PAY_GET_BILL_STATUS));
            holder.labelTextView.setContentDescription(getText2(view, R.string.BILL_PAY_GET_BILL_STATUS));
            holder.labelTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.gm1));
        } else {
            holder.labelTextView.setVisibility(View.GONE);
        }
    } // bindPayee

    /**
     * Shows one payment: signed amount, payee name, payment date, source account, auto-pay tag and
     * a label chosen from the payment's TransactionStatus. payment may be null, which the final
     * else handles. A non-null payment must have a non-null payee and status.
     */
    public static void bindPayment(View view, FiservPayment payment) {
        EbillItemViewHolder holder = getViewHolder(view);
        view.getResources();

        if (payment != null) {
            double dollarAmount = payment.getAmount();

            // Same sign rule as bindBill: a negative amount uses rm2, otherwise km1.
            int color = ContextCompat.getColor(view.getContext(), (dollarAmount < 0) ? R.color.rm2 : R.color.km1);
            holder.amountTextView.setTextColor(color);
            // The label is made visible up front and is hidden again only by the final else, for
            // statuses that have no label.
            holder.labelTextView.setVisibility(View.VISIBLE);


            String dollarTxt = CurrencyFormatter.formatUsd(payment.getAmount());
            holder.amountTextView.setText(dollarTxt);

            // The payee must not be null. The display-name view is never hidden here.
            if (!StringUtils.isEmpty(payment.getPayee().getNickName())) {
                holder.ebillNameTextView.setText(payment.getPayee().getNickName());
                holder.ebillNameTextView.setContentDescription(payment.getPayee().getNickName());
                if (!StringUtils.isEmpty(payment.getPayee().getPayeeDisplayName())) {
                    holder.ebillDisplayNameTextView.setVisibility(View.VISIBLE);
                    holder.ebillDisplayNameTextView.setText(payment.getPayee().getPayeeDisplayName());
                    holder.ebillDisplayNameTextView.setContentDescription(payment.getPayee().getPayeeDisplayName());
                }
            } else if (!StringUtils.isEmpty(payment.getPayee().getPayeeDisplayName())) {
                holder.ebillNameTextView.setText(payment.getPayee().getPayeeDisplayName());
                holder.ebillNameTextView.setContentDescription(payment.getPayee().getPayeeDisplayName());
            }

            // Splits the date the same way as bindBill but without its visibility checks. All
            // three parts stay as they are and show TWO_HYPHEN when parsing gives null, and the
            // separator is never touched.
            Date date = FormatUtils.parseSlashDate(payment.getDateString());

            SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.getDefault());
            String dayStr = (date != null) ? dayFormat.format(date) : getText2(view, R.string.TWO_HYPHEN);
            holder.dayTextView.setText(dayStr);
            MonthNameFormatter formatter = new MonthNameFormatter();
            String monthNameStr = (date != null) ? formatter.getShortMonth(date).toUpperCase(Locale.getDefault()) : getText2(view, R.string.TWO_HYPHEN);
            holder.monthTextView.setText(monthNameStr);
            SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
            String yearStr = (date != null) ? yearFormat.format(date) : getText2(view, R.string.TWO_HYPHEN);
            holder.yearTextView.setText(yearStr);

            // The account line is reused for the paying account, prefixed with "From:". It is
            // removed when the payment has no account display name.
            if (!StringUtils.isEmpty(payment.getAccountDisplayName())) {
                holder.accountNumberTextView.setText("From: " + payment.getAccountDisplayName());
                holder.accountNumberTextView.setVisibility(View.VISIBLE);
            } else {
                holder.accountNumberTextView.setVisibility(View.GONE);
            }

            String paymentStatus = (payment != null && payment.getStatus().name() != null) ? payment.getStatus().name() : null;
            // Automatic payments get the auto-pay tag here. The CANCELLED branch below removes it
            // again, so these two blocks must stay in this order.
            if (payment.isAutomaticPayment()) {
                holder.autoPayView.setText(getText2(view, R.string.BILL_PAY_AUTO_PAY_STATUS));
                holder.autoPayView.setVisibility(View.VISIBLE);
                holder.autoPayView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.ym7));
                holder.autoPayView.setVisibility(View.VISIBLE);
            } else {
                holder.autoPayView.setVisibility(View.GONE);
            }

            // Statuses are enum constants compared by identity. An automatic PENDING payment fails
            // this test and matches no later branch, so it reaches the final else. Its label is
            // hidden and it shows only the auto-pay tag.
            if (payment.getStatus() == InternalConstants.TransactionStatus.PENDING && !payment.isAutomaticPayment()) {
                holder.labelTextView.setText(getText2(view, R.string.TRANSACTION_SCHEDULED));
                holder.labelTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.ym7));
                holder.labelTextView.setContentDescription(getText2(view, R.string.TRANSACTION_SCHEDULED));
            } else if (payment.getStatus() == InternalConstants.TransactionStatus.UNPAID) {
                holder.labelTextView.setText(getText2(view, R.string.TRANSACTION_UNPAID));
                holder.labelTextView.setContentDescription(getText2(view, R.string.TRANSACTION_UNPAID));
                holder.labelTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.ym7));
            } else if (payment.getStatus() == InternalConstants.TransactionStatus.INPROCESS) {
                holder.labelTextView.setText(getText2(view, R.string.TRANSACTION_IN_PROCESS));
                holder.labelTextView.setContentDescription(getText2(view, R.string.TRANSACTION_IN_PROCESS));
                holder.labelTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.accordian_count));
            } else if (payment.getStatus() == InternalConstants.TransactionStatus.CANCELLED) {
                holder.labelTextView.setText(getText2(view, R.string.TRANSACTION_CANCELLED));
                holder.labelTextView.setContentDescription(getText2(view, R.string.TRANSACTION_CANCELLED));
                holder.labelTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.accordian_count));
                holder.autoPayView.setVisibility(View.GONE);
            } else if (payment.getStatus() == InternalConstants.TransactionStatus.FAILED) {
                holder.labelTextView.setText(getText2(view, R.string.TRANSACTION_FAILED));
                holder.labelTextView.setContentDescription(getText2(view, R.string.TRANSACTION_FAILED));
                holder.labelTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.rm4));
            }
            else if (payment.getStatus() == InternalConstants.TransactionStatus.FILED) {
                holder.labelTextView.setText(getText2(view, R.string.TRANSACTION_FILED));
                holder.labelTextView.setContentDescription(getText2(view, R.string.TRANSACTION_FILED));
                holder.labelTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.accordian_count));
            }
            else if (payment.getStatus() == InternalConstants.TransactionStatus.RECENT) {
                holder.labelTextView.setText(getText2(view, R.string.TRANSACTION_PROCESSED));
                holder.labelTextView.setContentDescription(getText2(view, R.string.TRANSACTION_PROCESSED));
                holder.labelTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.accordian_count));
            }
            else {
                holder.labelTextView.setVisibility(View.GONE);
            }

        } else {
            // Empty payment
            holder.labelTextView.setText("");
            // As in bindBill, a null payment clears only these four texts. Every visibility stays
            // as the row last had it.
            holder.dayTextView.setText("");
            holder.monthTextView.setText("");
            holder.amountTextView.setText("");
        }
    } // bindPayment

    /**
     * Holds the row's views once ButterKnife has filled the annotated fields by id. The fields are
     * not private, so the binding class can assign them directly.
     */
    static class EbillItemViewHolder {
        @BindView(R.id.dayTextView)
        protected CustomTextView dayTextView;
        @BindView(R.id.monthTextView)
        protected CustomTextView monthTextView;
        @BindView(R.id.yearTextView)
        protected CustomTextView yearTextView;
        @BindView(R.id.payeeName)
        protected TextView ebillNameTextView;
        @BindView(R.id.payeeDisplayName)
        protected TextView ebillDisplayNameTextView;
        @BindView(R.id.amountDueTextView)
        protected TextView amountDueTextView;
        @BindView(R.id.amountTextView)
        protected DecimalTextView amountTextView;
        @BindView(R.id.payeeStatus)
        protected CustomTextView labelTextView;
        @BindView(R.id.autoPayView)
        protected CustomTextView autoPayView;
        @BindView(R.id.accountNumberTextView)
        protected TextView accountNumberTextView;
        @BindView(R.id.separatorView)
        protected View separatorView;

        public EbillItemViewHolder(View view) {
            // Runs once per holder. getViewHolder then stores the holder in the tag, so later
            // binds skip the view lookup.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Reuses the holder kept in the view's tag, or creates one and stores it there. A tag of any
     * other type is replaced, and the new binding then needs all eleven ids to exist under view.
     */
    private static EbillItemViewHolder getViewHolder(View view) {
        EbillItemViewHolder holder;
        if (view.getTag() instanceof EbillItemViewHolder) {
            holder = (EbillItemViewHolder) view.getTag();
        } else {
            holder = new EbillItemViewHolder(view);
            view.setTag(holder);
        }
        return holder;
    }
}
