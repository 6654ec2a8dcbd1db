/*
 * Builds and fills one row of a check-deposit list. createView inflates the row layout, and bind
 * reuses or creates a holder cached in the view's tag, then writes the description, submission
 * day, month and year, funds-available date, amount, fee and transaction id. Swiping is enabled
 * only for deposits not yet received, and a swipe released while open or half open snaps shut. A
 * tap on the bottom wrapper goes to one listener held in a static field for all rows; that
 * listener is read at tap time, so setListener must run before any row can be tapped.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.commons.tools.format.MonthNameFormatter;
import com.rensatec.compassBuzz.commons.ui.components.SwipeLayout;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.model.deposits.CheckDeposit;
import com.rensatec.compassBuzz.model.deposits.Deposit;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DepositCheckItem extends ViewUtils {
     /**
      * Its fields are filled when ButterKnife.bind runs in the constructor; the returned Unbinder
      * is not kept, so the views stay referenced for as long as the holder stays in the row's tag.
      */
     static class DepositCheckItemViewHolder {
        @BindView(R.id.yearTextView)
        protected CustomTextView yearTextView;

        @BindView(R.id.dateTextView)
        protected TextView dateTextView;

        @BindView(R.id.contentLinearLayout)
        protected View contentLinearLayout;

        @BindView(R.id.feeTextView)
        protected DecimalTextView feeTextView;

        @BindView(R.id.dayTextView)
        protected CustomTextView dayTextView;

        @BindView(R.id.amountTextView)
        protected DecimalTextView amountTextView;

        @BindView(R.id.monthTextView)
        protected CustomTextView monthTextView;

        @BindView(R.id.descTextView)
        protected CustomTextView descTextView;

        @BindView(R.id.feeLabel)
        protected CustomTextView feeLabel;

        @BindView(R.id.transactionTextView)
        protected CustomTextView transactionTextView;

        @BindView(R.id.swipeLayout)
        protected SwipeLayout swipeLayout;

        @BindView(R.id.bottom_wrapper)
        protected LinearLayout bottom_wrapper;

        @BindView(R.id.CheckTransactionID)
        protected RelativeLayout CheckTransactionID;

        public DepositCheckItemViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Shared by every row; each setListener call replaces it for all rows, including ones already
     * bound.
     */
    private static DepositListener listener;

    /**
     * True only once bind, through getOrCreateHolder, has stored this holder type in the view's
     * tag; a null view or any other tag yields false.
     */
    public static boolean isHolderView(View itemView) {

        return itemView != null && itemView.getTag() instanceof DepositCheckItemViewHolder;

    }

    /**
     * Caching the holder in the tag lets a recycled row skip the view lookups. A tag of any other
     * type is overwritten with a new holder.
     */
    private static DepositCheckItemViewHolder getOrCreateHolder(View view) {
        Object tag = view.getTag();

        DepositCheckItemViewHolder holder;

        if (tag instanceof DepositCheckItemViewHolder) {
            holder = (DepositCheckItemViewHolder) tag;
        } else {
            holder = new DepositCheckItemViewHolder(view);
            view.setTag(holder);
        }

        return holder;
    }

    /**
     * Passes the class's simple name and the deposit row layout on to inflateView from the base
     * class.
     */
    public static View createView(BaseActivity activity, ViewGroup parent) {

        return inflateView(activity, parent, DepositCheckItem.class.getSimpleName(), R.layout.item_deposit);
    }

    public static void setListener(DepositListener listener) {

        DepositCheckItem.listener = listener;
    }

    public interface DepositListener {

        void onDepositClick(CheckDeposit deposit);

    }

    /**
     * pos is zero-based but shown one-based, so pos 0 with description "Rent" reads as the deposit
     * label, then " 1: Rent".
     */
    public static void bind(View root, final CheckDeposit deposit, final int pos) {
        final DepositCheckItemViewHolder holder = getOrCreateHolder(root);
        // Only the release callback acts; the other callbacks leave the swipe state alone.
        final SwipeLayout.SwipeListener sl = new SwipeLayout.SwipeListener() {
            @Override
            public void onClose(SwipeLayout layout) {

            }

            @Override
            public void onOpen(SwipeLayout layout) {

            }

            @Override
            public void onSwipeStart(final SwipeLayout layout) {

            }

            @Override
            public void onSwipeEnd(SwipeLayout layout) {

            }

            @Override
            public void onOffsetChanged(SwipeLayout layout, int x, int y) {

            }

            @Override
            public void onSwipeRelease(SwipeLayout layout, float xvel, float yvel) {
                // An item left fully or half open is closed again
                SwipeLayout.OpenStatus openStatus = holder.swipeLayout.getOpenStatus();
                if (openStatus == SwipeLayout.OpenStatus.Open) {
                    holder.swipeLayout.close(true);
                }
                if (openStatus == SwipeLayout.OpenStatus.Middle) {
                    holder.swipeLayout.close(true);
                }
            }


        };
        holder.swipeLayout.addListener(sl);

        // Received deposits cannot be swiped; all other states can.
        holder.swipeLayout.setSwipeEnabled(deposit.isNOTReceived());
        // The literal text "null" in any case is treated like a missing description and clears the
        // text.
        if (deposit.getDeposit().getDescription() != null && !deposit.getDeposit().getDescription().equalsIgnoreCase("null"))
            holder.descTextView.setText(getText2(root, R.string.MAKE_A_DEPOSIT_DEPOSIT) + " " + (pos + 1) + ": " + deposit.getDeposit().getDescription());
        else
            holder.descTextView.setText("");
        // A missing submission date shows "--" in each of the day, month and year fields instead
        // of failing to format.
        Date sDate = deposit.getDeposit().getSubmissionDate();

        // The "dd" pattern pads the day to two digits, so the 5th prints as "05".
        SimpleDateFormat formatter = new SimpleDateFormat("dd", Locale.getDefault());
        holder.dayTextView.setText(sDate != null ? formatter.format(sDate) : "--");
        MonthNameFormatter mnf = new MonthNameFormatter();
        // The short month name is upper-cased with the default locale, matching the locale used
        // for the day and year patterns.
        holder.monthTextView.setText(sDate != null ? mnf.getShortMonth(sDate).toUpperCase(Locale.getDefault()) : "--");
        formatter = new SimpleDateFormat("yyyy", Locale.getDefault());
        holder.yearTextView.setText(sDate != null ? formatter.format(sDate) : "--");
        // A selected availability option's funds date wins over the deposit's own funds-available
        // date.
        Date fundsAvailableDate = deposit.getOptionSelected() != null ? deposit.getOptionSelected().getFundsAvailableDt() : deposit.getDeposit().getFundsAvailDate();

        // The long date is formatted first and the capitalizeWords step runs on the result.
        String fundsAvailableDt = StringUtils.capitalizeWords(FormatUtils.formatLongDate(fundsAvailableDate));
        holder.dateTextView.setText(fundsAvailableDt);

        holder.amountTextView.setText(CurrencyFormatter.formatUsd(deposit.getAmount()));
        // Only a selected option whose type is exactly "TRANSIT_FEE" shows its fee with the
        // priority label; every other case shows 0.0 formatted as dollars with the standard label.
        if (deposit.getOptionSelected() != null && deposit.getOptionSelected().getType().equals("TRANSIT_FEE")) {
            holder.feeTextView.setText(CurrencyFormatter.formatUsd(deposit.getOptionSelected().getFeeAmount()));
            holder.feeLabel.setText(getText2(root, R.string.MAKE_A_DEPOSIT_PRIORITY_AVAILABILITY_FEE));
        } else {
            holder.feeTextView.setText(CurrencyFormatter.formatUsd(0.0));
            holder.feeLabel.setText(getText2(root, R.string.MAKE_A_DEPOSIT_STANDARD_AVAILABILITY_FEE));
        }
        // The transaction id is written only for received deposits with a non-empty id; otherwise
        // the text is cleared.
        holder.transactionTextView.setText("");
        // Checked after the text has been cleared, so a recycled row never keeps a previous
        // deposit's id.
        if (deposit.getState() == CheckDeposit.DepositState.RECEIVED) {
            Deposit finalDep = deposit.getDeposit();
            if (finalDep != null && !StringUtils.isEmpty(finalDep.getTransactionIdentifier()))
                holder.transactionTextView.setText(finalDep.getTransactionIdentifier());
        }
        // The lambda captures this call's deposit, so a recycled row reports the deposit it was
        // last bound to.
        holder.bottom_wrapper.setOnClickListener(v -> listener.onDepositClick(deposit));
    }
}
