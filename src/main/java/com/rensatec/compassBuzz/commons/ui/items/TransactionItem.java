/*
 * Fills one reusable transaction row, from the item_transaction layout, with data from five kinds
 * of record: account transactions, check images, deposits, balance transfers and international
 * transfers. Each bind method first gets the row's view holder from the view tag, or creates one
 * and stores it there. It then writes the day, the upper-cased short month, the year, the amount
 * and the description, plus a status notice whose text and colour depend on the record. The views
 * a record does not use are hidden. One static WarningClickListener, installed through
 * setCallback, is shared by all rows and is called when the red warning icon of an
 * account-transaction row is tapped.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.rensatec.compassBuzz.commons.tools.format.ListUtils;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.commons.tools.format.MonthNameFormatter;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;
import com.rensatec.compassBuzz.model.balance_account.BalanceTransferDetails;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountTransaction;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountTransactionCategory;
import com.rensatec.compassBuzz.model.deposits.CheckImages;
import com.rensatec.compassBuzz.model.deposits.DepositStatus;
import com.rensatec.compassBuzz.model.internationals.InternationalTransferSummary;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Row views are created with the inherited inflateView, and placeholder and status strings are
 * read with the inherited getText2.
 */
public class TransactionItem extends ViewUtils {

    /**
     * Shared by every row and replaced on each setCallback call. The click lambda in
     * bindTransactionFull reads it at tap time, not at bind time.
     */
    private static WarningClickListener callback;

    /**
     * Caches the row's child views so rebinding a reused row skips repeated lookups. The fields
     * are package-visible and filled by the butterknife binding for this holder.
     */
    static class TransactionItemViewHolder {
        @BindView(R.id.dayTextView)
        protected CustomTextView dayTextView;
        @BindView(R.id.monthTextView)
        protected CustomTextView monthTextView;
        @BindView(R.id.yearTextView)
        protected CustomTextView yearTextView;
        @BindView(R.id.descTextView)
        protected TextView descTextView;
        @BindView(R.id.secondaryAmountField)
        protected DecimalTextView accountBalanceTextView;

        @BindView(R.id.altdescTextView)
        protected TextView altdescTextView;
        @BindView(R.id.txnAmountValueField)
        protected DecimalTextView amountTextView;
        @BindView(R.id.amountDueTextView)
        protected CustomTextView amountDueTextView;
        @BindView(R.id.transactionStatusField)
        protected CustomTextView noticeTextView;

        @BindView(R.id.accountTextView)
        protected CustomTextView accountTextView;
        @BindView(R.id.noticeTextView1)
        protected CustomTextView noticeTextView1;

        @BindView(R.id.accountTypeTextView)
        protected TextView accountTypeTextView;

        @BindView(R.id.categoriesLayout)
        protected RelativeLayout categoriesLayout;
        @BindView(R.id.categoriesIcon)
        protected ImageView categoriesIcon;
        @BindView(R.id.categoriesField)
        protected CustomTextView categoriesTextView;

        @BindView(R.id.transferBalanceAmountLabel)
        protected CustomTextView transferBalanceAmountLabel;

        @BindView(R.id.redWarningButton)
        protected ImageView redWarningIcon;

        public TransactionItemViewHolder(View view) {

            // Fills every @BindView field from the given row view. A missing id fails here, at
            // holder creation.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns true only for a non-null view whose tag currently holds a holder. After
     * bindBalanceTransfer the tag holds the transfer record instead, so this returns false for
     * that view.
     */
    public static boolean isViewHolder(View view) {

        return ((view != null) && (view.getTag() instanceof TransactionItemViewHolder));
    }

    /**
     * The view must be non-null. An existing holder in the tag is reused. Otherwise a new one is
     * bound and stored in the tag, so lookups happen once per view while the tag stays a holder.
     */
    private static TransactionItemViewHolder getViewHolder(View view) {

        TransactionItemViewHolder holder;
        if (view.getTag() instanceof TransactionItemViewHolder) {
            holder = (TransactionItemViewHolder) view.getTag();
        } else {
            holder = new TransactionItemViewHolder(view);
            view.setTag(holder);
        }
        return holder;

    }

    /**
     * The class's simple name "TransactionItem" is passed to inflateView along with the row layout
     * id.
     */
    public static View inflate(BaseActivity context, ViewGroup parent) {

        return inflateView(context, parent, TransactionItem.class.getSimpleName(), R.layout.item_transaction);
    }

    /**
     * A null parsed date shows the TWO_HYPHEN placeholder in the day, month and year views. The
     * amount is always formatted as USD, and the warning icon is always hidden for transfers.
     */
    public static void bindBalanceTransfer(View view, BalanceTransferDetails transaction) {

        TransactionItemViewHolder holder = getViewHolder(view);
        Resources resources = view.getResources();
        // The holder was taken from the tag first, because this line replaces the tag with the
        // transfer record. A later bind on this view therefore creates and stores a fresh holder.
        view.setTag(transaction);

        if(transaction != null) {
            Date txnDate = FormatUtils.parseSlashDate(transaction.getTransferDate());
            holder.descTextView.setText(transaction.getAccountDesc());

            SimpleDateFormat sdfDay = new SimpleDateFormat("dd", Locale.getDefault());
            // The "dd" pattern pads the day to two digits, so the 5th shows "05".
            holder.dayTextView.setText(txnDate != null ? sdfDay.format(txnDate) : getText2(view, R.string.TWO_HYPHEN));

            MonthNameFormatter monthFormatter = new MonthNameFormatter();
            // MonthNameFormatter supplies the short month name, which is upper-cased in the
            // default locale.
            holder.monthTextView.setText(txnDate != null ? monthFormatter.getShortMonth(txnDate).toUpperCase(Locale.getDefault()) : getText2(view, R.string.TWO_HYPHEN));

            SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy", Locale.getDefault());
            holder.yearTextView.setText(txnDate != null ? sdfYear.format(txnDate) : getText2(view, R.string.TWO_HYPHEN));

            String amount = CurrencyFormatter.formatUsd(transaction.getTransferAmt());
            holder.amountTextView.setText(amount);

            holder.redWarningIcon.setVisibility(View.GONE);

            // The transfer row shows this label in km4 above the status notice. The
            // account-transaction binders leave the label untouched.
            holder.transferBalanceAmountLabel.setText(view.getContext().getString(R.string.PAST_TRANSFER_TRANSFER_AMOUNT));
            holder.transferBalanceAmountLabel.setVisibility(View.VISIBLE);

            holder.transferBalanceAmountLabel.setTextColor(ContextCompat.getColor(view.getContext(), R.color.km4));

            // New layout params replace whatever the layout gave the notice view: WRAP_CONTENT in
            // both directions, placed below the amount label and aligned to the parent's right
            // edge.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.BELOW, R.id.transferBalanceAmountLabel);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            holder.noticeTextView.setLayoutParams(lp);

            // Statuses are matched ignoring case. PENDING, PROCESSING and COMPLETE show the status
            // text exactly as received, POSTED shows the localized posted-balance string
            // upper-cased, and any other value hides the notice. Only PENDING and POSTED reset the
            // notice background to transparent.
            if (transaction.getTransferStatus().equalsIgnoreCase("PENDING")) {
                holder.noticeTextView.setVisibility(View.VISIBLE);
                holder.noticeTextView.setText(transaction.getTransferStatus());
                holder.noticeTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.km1));
                holder.noticeTextView.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.transparent));

            } else if (transaction.getTransferStatus().equalsIgnoreCase("POSTED")) {
                holder.noticeTextView.setVisibility(View.VISIBLE);
                holder.noticeTextView.setText(getText2(view, R.string.ACCOUNT_POSTED_BALANCE).toUpperCase());
                holder.noticeTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.km1));
                holder.noticeTextView.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.transparent));

            } else if (transaction.getTransferStatus().equalsIgnoreCase("PROCESSING")) {
                holder.noticeTextView.setVisibility(View.VISIBLE);
                holder.noticeTextView.setText(transaction.getTransferStatus());
                holder.noticeTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.ym7));
            }else if (transaction.getTransferStatus().equalsIgnoreCase("COMPLETE")) {
                holder.noticeTextView.setVisibility(View.VISIBLE);
                holder.noticeTextView.setText(transaction.getTransferStatus());
                holder.noticeTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.gm2));
            } else {
                holder.noticeTextView.setVisibility(View.GONE);
            }
        } else {
            // With no transfer, only these four texts are blanked. The year, notice and icons keep
            // whatever the reused row showed before.
            holder.descTextView.setText("");
            holder.dayTextView.setText("");
            holder.monthTextView.setText("");
            holder.amountTextView.setText("");
        }
    }

    /**
     * Uses highlightSky true, no minimum height and no darkSky override.
     */
    public static void bindTransaction(View view, CompassAccountTransaction transaction, boolean showCategories) {

        bindTransactionFull(view, transaction, true, false, showCategories, false);
    }

    /**
     * Same defaults as bindTransaction, but the caller chooses darkSky.
     */
    public static void bindTransactionWithOptions(View view, CompassAccountTransaction transaction, boolean showCategories, boolean darkSky) {

        bindTransactionFull(view, transaction, true, false, showCategories, darkSky);
    }

    /**
     * highlightSky false or darkSky true forces the description colour to km1. Otherwise the
     * layout's colour stays. setPadding only sets a 90 dp minimum height. showCategories adds the
     * category line.
     */
    public static void bindTransactionFull(View view, CompassAccountTransaction transaction, boolean highlightSky, boolean setPadding, boolean showCategories, boolean darkSky) {

        // Converts 90 dp to pixels with the screen density, so density 2.0 gives 180 px. The float
        // result is truncated by the int cast.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, view.getResources().getDisplayMetrics());

        if (setPadding) {
            view.setMinimumHeight(height);
        }

        TransactionItemViewHolder holder = getViewHolder(view);
        Resources resources = view.getResources();

        // Descriptions wrap to at most three lines in every transaction row bound here.
        holder.descTextView.setMaxLines(3);

        if (!highlightSky) {
            holder.descTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.km1));
        }

        // The secondary line is always reset to km3 at 14 dp, so a reused row never keeps another
        // style.
        holder.altdescTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.km3));
        holder.altdescTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        if (transaction != null) {
            double amount = transaction.getAmount();
            // Debits reported as positive are shown as negative. A DEBIT of 25.0 becomes -25.0, a
            // DEBIT already at -25.0 stays unchanged, and credits keep their sign.
            if ((transaction.getTransactionType() == CompassAccountTransaction.CompassAccountTransactionType.DEBIT) &&
                    (amount > 0)) {
                amount *= -1;
            }

            // Only a strictly positive amount gets b1. Zero and negative amounts get km2.
            int amountColor = ((amount > 0) ?
                    ContextCompat.getColor(view.getContext(), R.color.b1) :
                    ContextCompat.getColor(view.getContext(), R.color.km2));

            holder.amountTextView.setTextColor(amountColor);

            String description = "";
            String alternateDesc = "";


            if (!StringUtils.isEmpty(transaction.getDescription())) {
                // Collapses runs of space characters only, so "CARD   PURCHASE" becomes "CARD
                // PURCHASE". Tabs are left alone.
                description = transaction.getDescription().replaceAll("( )+", " ");

                // The match is exact and case-sensitive after trimming. "Check Cleared" with check
                // number "1024" becomes "Check Cleared #1024". A blank check number adds nothing.
                if (description.trim().equals("Check Cleared")) {
                    if ((transaction.getCheckNumber() != null) && (transaction.getCheckNumber().trim().length() > 0)) {
                        description = description + " #" + transaction.getCheckNumber();
                    }
                }
            }


            if (!StringUtils.isEmpty(transaction.getAlternateDescription())) {
                // Handled the same way as the main description: spaces collapsed, and the check
                // number appended on an exact "Check Cleared".
                alternateDesc = transaction.getAlternateDescription().replaceAll("( )+", " ");
                if (alternateDesc.trim().equals("Check Cleared")) {
                    if ((transaction.getCheckNumber() != null) && (transaction.getCheckNumber().trim().length() > 0)) {
                        alternateDesc = alternateDesc + " #" + transaction.getCheckNumber();
                    }
                }
            }

            if (darkSky) {
                holder.descTextView.setTextColor(view.getContext().getResources().getColor(R.color.km1));
            }

            // With no main description the alternate one takes its place and the second line is
            // hidden. With both present the second line is shown. If the main text exists but the
            // alternate is empty, the second line is hidden.
            if (StringUtils.isEmpty(description)) {
                holder.descTextView.setText(alternateDesc);
                // The localized BUTTON string is appended with no separator to build the
                // accessibility text.
                holder.descTextView.setContentDescription(alternateDesc + BuzzApplication.getAppContext().getString(R.string.BUTTON));
                holder.altdescTextView.setVisibility(View.GONE);
            } else {
                holder.descTextView.setText(description);
                holder.descTextView.setContentDescription(description + BuzzApplication.getAppContext().getString(R.string.BUTTON));

                if (!StringUtils.isEmpty(alternateDesc)) {
                    holder.altdescTextView.setText(alternateDesc);
                    holder.altdescTextView.setContentDescription(alternateDesc + BuzzApplication.getAppContext().getString(R.string.BUTTON));
                    holder.altdescTextView.setVisibility(View.VISIBLE);
                } else {
                    holder.altdescTextView.setVisibility(View.GONE);
                }
            }

            // The running balance is shown only for CHECKING, SAVINGS and MONEY_MARKET accounts. A
            // balance below zero uses the alert colour, while zero and positive balances use km2.
            // A pending transaction hides it again below.
            CompassAccount.CompassAccountType accountType = transaction.getAccountType();
            if ((accountType != null) &&
                    (accountType.equals(CompassAccount.CompassAccountType.CHECKING) ||
                    accountType.equals(CompassAccount.CompassAccountType.SAVINGS) ||
                    accountType.equals(CompassAccount.CompassAccountType.MONEY_MARKET))) {
                holder.accountBalanceTextView.setText(CurrencyFormatter.formatCurrency(transaction.getBalance(), transaction.getCurrency()));

                holder.accountBalanceTextView.setVisibility(View.VISIBLE);

                if (transaction.getBalance() < 0.0) {
                    holder.accountBalanceTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.amount_alert_transaction));
                } else {
                    holder.accountBalanceTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.km2));
                }

            } else {
                holder.accountBalanceTextView.setVisibility(View.GONE);
            }

            // Falls back to the posted date. If both are null, the placeholder is shown.
            Date txnDate = transaction.getDate();
            if (txnDate == null) {
                txnDate = transaction.getPostedDate();
            }

            SimpleDateFormat sdfDay = new SimpleDateFormat("dd", Locale.getDefault());
            holder.dayTextView.setText(txnDate != null ? sdfDay.format(txnDate) : getText2(view, R.string.TWO_HYPHEN));

            MonthNameFormatter monthFormatter = new MonthNameFormatter();
            holder.monthTextView.setText(txnDate != null ? monthFormatter.getShortMonth(txnDate).toUpperCase(Locale.getDefault()) : getText2(view, R.string.TWO_HYPHEN));

            SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy", Locale.getDefault());
            holder.yearTextView.setText(txnDate != null ? sdfYear.format(txnDate) : getText2(view, R.string.TWO_HYPHEN));

            // A null currency falls back to USD formatting. Both paths format the sign-adjusted
            // amount.
            if (transaction.getCurrency() == null) {
                holder.amountTextView.setText(CurrencyFormatter.formatUsd(amount));
            } else {
                holder.amountTextView.setText(CurrencyFormatter.formatCurrency(amount, transaction.getCurrency()));
            }

            // Like the balance check above, a null account type hides the warning icon.
            if (transaction.isDetailAvailable() && (accountType != null) && (transaction.getAccountType().equals(CompassAccount.CompassAccountType.CHECKING) || transaction.getAccountType().equals(CompassAccount.CompassAccountType.MONEY_MARKET) || transaction.getAccountType().equals(CompassAccount.CompassAccountType.SAVINGS))) {
                holder.redWarningIcon.setVisibility(View.VISIBLE);
                // The listener is set again on every bind, so a reused icon always calls the
                // current static callback when tapped.
                holder.redWarningIcon.setOnClickListener(v -> callback.onWarningClick());
            } else {
                holder.redWarningIcon.setVisibility(View.GONE);
            }

            // The notice and categories are hidden first, so a reused row never keeps a previous
            // row's status or categories unless a branch below turns them back on.
            holder.noticeTextView.setVisibility(View.GONE);
            holder.categoriesLayout.setVisibility(View.GONE);

            // A pending transaction shows ACCOUNT_PENDING and hides the balance, even for deposit
            // accounts. A settled CHECKING, SAVINGS or MONEY_MARKET transaction shows
            // ACCOUNT_POSTED_BALANCE, not upper-cased here. Any other type keeps the notice
            // hidden.
            if (transaction.isPendingTransaction()) {
                holder.noticeTextView.setText(getText2(view, R.string.ACCOUNT_PENDING));
                holder.noticeTextView.setVisibility(View.VISIBLE);
                holder.noticeTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.km1));
                holder.noticeTextView.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.transparent));
                holder.accountBalanceTextView.setVisibility(View.GONE);
            } else if (!transaction.isPendingTransaction() &&
                    (accountType != null) &&
                    (accountType.equals(CompassAccount.CompassAccountType.CHECKING) ||
                            accountType.equals(CompassAccount.CompassAccountType.SAVINGS) ||
                            accountType.equals(CompassAccount.CompassAccountType.MONEY_MARKET))) {

                holder.noticeTextView.setVisibility(View.VISIBLE);
                holder.noticeTextView.setText(getText2(view, R.string.ACCOUNT_POSTED_BALANCE));
                holder.noticeTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.km1));
                holder.noticeTextView.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.transparent));
            }

            // Without this flag the categories layout stays hidden from the reset above.
            if (showCategories) {
                bindCategories(holder, transaction);
            }
        } else {
            // With no transaction, only these four texts are blanked. The year, balance, notice
            // and icons keep their earlier state.
            holder.descTextView.setText("");
            holder.dayTextView.setText("");
            holder.monthTextView.setText("");
            holder.amountTextView.setText("");
        }
    }

    /**
     * Binds a check-image record. A null associated transaction leaves the date as the
     * TWO_HYPHEN placeholder.
     */
    public static void bindCheckImages(View view, CheckImages checkTransaction, boolean highlightSky, boolean setPadding) {

        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, view.getResources().getDisplayMetrics());
        // checkTransaction itself must be non-null. Its associated transaction may be null, and
        // that case is checked wherever it is read.
        CompassAccountTransaction transaction = checkTransaction.getAssociatedTransaction();


        if (setPadding) {
            view.setMinimumHeight(height);
        }

        TransactionItemViewHolder holder = getViewHolder(view);
        Resources resources = view.getResources();

        if (!highlightSky) {
            holder.descTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.km1));
        }

        holder.altdescTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.km3));
        holder.altdescTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

        // The amount is used as given, without the debit sign flip that bindTransactionFull
        // applies.
        double amount = checkTransaction.getAmount();
        int amountColor =
                amount > 0 ? ContextCompat.getColor(view.getContext(), R.color.b1) : ContextCompat.getColor(view.getContext(), R.color.km2);

        // When detail is available on the associated transaction, rm2 replaces the b1 or km2
        // colour picked above, whatever the account type.
        if (checkTransaction.getAssociatedTransaction() != null &&
                checkTransaction.getAssociatedTransaction().isDetailAvailable()) {
            amountColor = ContextCompat.getColor(view.getContext(), R.color.rm2);
        }
        holder.amountTextView.setTextColor(amountColor);

        String description;

        // "Check #" plus the untrimmed number when the number is non-blank, otherwise just
        // "Check". These literals are not read from string resources.
        description = (checkTransaction.getCheckNumber() != null && checkTransaction.getCheckNumber().trim().length() > 0)
                ? "Check #" + checkTransaction.getCheckNumber() : "Check";
        holder.descTextView.setText(description);
        // The description text is centred both ways within its view for check rows.
        holder.descTextView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        holder.altdescTextView.setVisibility(View.GONE);
        holder.accountBalanceTextView.setVisibility(View.GONE);
        // Only the associated transaction's own date is used. There is no posted-date fallback
        // here.
        Date txnDate = (transaction != null) ? transaction.getDate() : null;

        SimpleDateFormat sdfDay = new SimpleDateFormat("dd", Locale.getDefault());
        holder.dayTextView.setText(txnDate != null ? sdfDay.format(txnDate) : getText2(view, R.string.TWO_HYPHEN));

        MonthNameFormatter monthFormatter = new MonthNameFormatter();
        holder.monthTextView.setText(txnDate != null ? monthFormatter.getShortMonth(txnDate).toUpperCase(Locale.getDefault()) : getText2(view, R.string.TWO_HYPHEN));

        SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy", Locale.getDefault());
        holder.yearTextView.setText(txnDate != null ? sdfYear.format(txnDate) : getText2(view, R.string.TWO_HYPHEN));

        // Always formatted as USD from the raw check amount.
        holder.amountTextView.setText(CurrencyFormatter.formatUsd(checkTransaction.getAmount()));
        // Visible only when the associated transaction has detail available and its account type
        // is CHECKING, SAVINGS or MONEY_MARKET.
        if (checkTransaction.getAssociatedTransaction() != null && checkTransaction.getAssociatedTransaction().isDetailAvailable() && (checkTransaction.getAssociatedTransaction().getAccountType() != null) && (checkTransaction.getAssociatedTransaction().getAccountType().equals(CompassAccount.CompassAccountType.CHECKING) || checkTransaction.getAssociatedTransaction().getAccountType().equals(CompassAccount.CompassAccountType.SAVINGS) || checkTransaction.getAssociatedTransaction().getAccountType().equals(CompassAccount.CompassAccountType.MONEY_MARKET))) {
            holder.redWarningIcon.setVisibility(View.VISIBLE);
        } else {
            holder.redWarningIcon.setVisibility(View.GONE);
        }

        holder.noticeTextView.setVisibility(View.GONE);
        holder.categoriesLayout.setVisibility(View.GONE);
    }

    /**
     * Uses highlightSky true, so the description keeps the layout's colour.
     */
    public static void bindDeposit(View view, DepositStatus deposit) {

        bindDepositWithOptions(view, deposit, true);
    }

    /**
     * Binds a deposit row. The date is shifted before display, as traced below. A null deposit
     * blanks the description, day, month and amount texts.
     */
    public static void bindDepositWithOptions(View view, DepositStatus deposit, boolean highlightSky) {

        TransactionItemViewHolder holder = getViewHolder(view);
        Resources resources = view.getResources();

        if (!highlightSky) {
            holder.descTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.km1));
        }

        if (deposit != null) {
            double amount = deposit.getAmount();
            // Strictly positive amounts get b1, and zero or negative get km2, as in the other
            // binders.
            int amountColor = (amount > 0 ? ContextCompat.getColor(view.getContext(), R.color.b1) : ContextCompat.getColor(view.getContext(), R.color.km2));
            holder.amountTextView.setTextColor(amountColor);
            holder.amountTextView.setText(CurrencyFormatter.formatUsd(amount));

            holder.redWarningIcon.setVisibility(View.GONE);

            // A null description leaves the reused row's previous description in place.
            if (deposit.getDescription() != null) {
                holder.descTextView.setText(deposit.getDescription());
            }

            Calendar calendar = Calendar.getInstance();

            TimeZone chicagoTimeZone;
            // The offset is chosen by whether the device's default zone is in daylight time now,
            // not at the deposit's date: GMT-05:00 if so, GMT-06:00 if not.
            if (TimeZone.getDefault().inDaylightTime(new Date())) {
                chicagoTimeZone = TimeZone.getTimeZone("GMT-05:00");
            } else {
                chicagoTimeZone = TimeZone.getTimeZone("GMT-06:00");
            }
            TimeZone localTimeZone = TimeZone.getDefault();

            Date date = deposit.getDate();

            // Setting the zone after the time keeps the same instant. Only the add calls below
            // move it.
            calendar.setTime(date);
            calendar.setTimeZone(chicagoTimeZone);

            // Subtracting the negative raw offset moves the instant later, by five or six hours.
            calendar.add(Calendar.MILLISECOND, chicagoTimeZone.getRawOffset() * -1);

            // The fixed GMT offsets chosen above carry no daylight saving, so this check governs
            // whether the DST amount is taken off.
            if (chicagoTimeZone.inDaylightTime(calendar.getTime())) {
                calendar.add(Calendar.MILLISECOND, calendar.getTimeZone().getDSTSavings() * -1);
            }

            // Moves the instant by the device zone's raw offset. For example, 12:00 UTC with
            // GMT-06:00 and a device zone at UTC+1 outside daylight time becomes 18:00 and then
            // 19:00 UTC. That instant is then formatted in the device zone.
            calendar.add(Calendar.MILLISECOND, localTimeZone.getRawOffset());

            // If the shifted instant falls in the device zone's daylight time, its DST savings are
            // added on top.
            if (localTimeZone.inDaylightTime(calendar.getTime())) {
                calendar.add(Calendar.MILLISECOND, localTimeZone.getDSTSavings());
            }

            Date txnDate = calendar.getTime();

            SimpleDateFormat sdfDay = new SimpleDateFormat("dd", Locale.getDefault());
            holder.dayTextView.setText(txnDate != null ? sdfDay.format(txnDate) : getText2(view, R.string.TWO_HYPHEN));

            MonthNameFormatter monthFormatter = new MonthNameFormatter();
            holder.monthTextView.setText(txnDate != null ? monthFormatter.getShortMonth(txnDate).toUpperCase(Locale.getDefault()) : getText2(view, R.string.TWO_HYPHEN));

            SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy", Locale.getDefault());
            holder.yearTextView.setText(txnDate != null ? sdfYear.format(txnDate) : getText2(view, R.string.TWO_HYPHEN));

        } else {
            holder.descTextView.setText("");
            holder.dayTextView.setText("");
            holder.monthTextView.setText("");
            holder.amountTextView.setText("");
        }
    }

    /**
     * Shows the recipient's full name, the transfer date and the origin amount formatted as USD.
     * The warning icon is always hidden.
     */
    public static void bindInternationalTransfer(View view, InternationalTransferSummary internationalTransferSummary) {

        TransactionItemViewHolder holder = getViewHolder(view);
        Resources resources = view.getResources();

        if (internationalTransferSummary != null) {
            Date txnDate = internationalTransferSummary.getTransferDate();
            holder.descTextView.setText(internationalTransferSummary.getRecipientFullName());

            SimpleDateFormat sdfDay = new SimpleDateFormat("dd", Locale.getDefault());
            holder.dayTextView.setText(txnDate != null ? sdfDay.format(txnDate) : getText2(view, R.string.TWO_HYPHEN));

            MonthNameFormatter monthFormatter = new MonthNameFormatter();
            holder.monthTextView.setText(txnDate != null ? monthFormatter.getShortMonth(txnDate).toUpperCase(Locale.getDefault()) : getText2(view, R.string.TWO_HYPHEN));

            SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy", Locale.getDefault());
            holder.yearTextView.setText(txnDate != null ? sdfYear.format(txnDate) : getText2(view, R.string.TWO_HYPHEN));

            String amount = CurrencyFormatter.formatUsd(internationalTransferSummary.getOriginAmount());
            holder.amountTextView.setText(amount);

            holder.redWarningIcon.setVisibility(View.GONE);

            // Statuses are compared by identity against the BillStatus constants, in this order.
            // Each known status sets its own string and colour. Only PENDING also sets a
            // background, caldroid_white. An unmatched or null status hides the notice.
            if (internationalTransferSummary.getTransferStatus() ==
                    InternalConstants.BillStatus.NOT_PAID) {
                holder.noticeTextView.setVisibility(View.VISIBLE);
                holder.noticeTextView.setText(getText2(view, R.string.TRANSACTION_NOT_PAID));
                holder.noticeTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.ym7));

            } else if (internationalTransferSummary.getTransferStatus() ==
                    InternalConstants.BillStatus.CANCELED) {
                holder.noticeTextView.setVisibility(View.VISIBLE);
                holder.noticeTextView.setText(getText2(view, R.string.TRANSACTION_CANCELLED));
                holder.noticeTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.km4));

            } else if (internationalTransferSummary.getTransferStatus()== InternalConstants.BillStatus.FAILED) {
                holder.noticeTextView.setVisibility(View.VISIBLE);
                holder.noticeTextView.setText(getText2(view, R.string.TRANSACTION_FAILED));
                holder.noticeTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.rm3));
            }else if (internationalTransferSummary.getTransferStatus() == InternalConstants.BillStatus.COMPLETED_FAILED) {
                holder.noticeTextView.setVisibility(View.VISIBLE);
                holder.noticeTextView.setText(getText2(view, R.string.TRANSACTION_COMPLETED_FAILED));
                holder.noticeTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.rm3));
            }else if (internationalTransferSummary.getTransferStatus() == InternalConstants.BillStatus.PROCESSED) {
                holder.noticeTextView.setVisibility(View.VISIBLE);
                holder.noticeTextView.setText(getText2(view, R.string.TRANSACTION_PROCESSED));
                holder.noticeTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.gm3));
            }else if (internationalTransferSummary.getTransferStatus() == InternalConstants.BillStatus.CANCELATION_REQUESTED) {
                holder.noticeTextView.setVisibility(View.VISIBLE);
                holder.noticeTextView.setText(getText2(view, R.string.TRANSACTION_CANCELLATION_REQUESTED));
                holder.noticeTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.rm4));
            }else if (internationalTransferSummary.getTransferStatus() == InternalConstants.BillStatus.PENDING) {
                holder.noticeTextView.setVisibility(View.VISIBLE);
                holder.noticeTextView.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.caldroid_white));
                holder.noticeTextView.setText(getText2(view, R.string.TRANSACTION_PENDING));
                holder.noticeTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.km1));
            }else if (internationalTransferSummary.getTransferStatus() == InternalConstants.BillStatus.PROCESSING) {
                holder.noticeTextView.setVisibility(View.VISIBLE);
                holder.noticeTextView.setText(getText2(view, R.string.TRANSACTION_PROCESSING));
                holder.noticeTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.ym7));
            }else if (internationalTransferSummary.getTransferStatus() == InternalConstants.BillStatus.UNDER_REVIEW) {
                holder.noticeTextView.setVisibility(View.VISIBLE);
                holder.noticeTextView.setText(getText2(view, R.string.TRANSACTION_UNDER_REVIEW));
                holder.noticeTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.ym7));
            } else {
                holder.noticeTextView.setVisibility(View.GONE);
            }
        } else {
            // With no summary, only these four texts are blanked.
            holder.descTextView.setText("");
            holder.dayTextView.setText("");
            holder.monthTextView.setText("");
            holder.amountTextView.setText("");
        }
    }

    /**
     * The listener is stored statically, so it applies to every row, and the last caller's
     * listener wins. It should be set before a warning icon can be tapped.
     */
    public static void setCallback(WarningClickListener warningClickCallback) {

        callback = warningClickCallback;
    }

    /**
     * Called with no arguments, so the receiver cannot tell which row's icon was tapped.
     */
    public interface WarningClickListener {
        void onWarningClick();
    }

    /**
     * Joins the non-empty category names into one line. For example, names "Food" and "Travel"
     * give "Food, Travel". The layout is shown only if at least one name was non-empty. An empty
     * category list changes nothing here.
     */
    public static void bindCategories(TransactionItemViewHolder holder, CompassAccountTransaction item) {
        if (!ListUtils.isEmpty(item.getCategories())) {
            // The text is cleared and the layout hidden first, because append adds to whatever
            // text the reused view already holds.
            holder.categoriesTextView.setText("");
            holder.categoriesLayout.setVisibility(View.GONE);
            boolean isCategories = false;
            for (int i = 0; i < item.getCategories().size(); i++) {
                CompassAccountTransactionCategory category = item.getCategories().get(i);
                if (!StringUtils.isEmpty(category.getCategoryName())) {
                    holder.categoriesTextView.append(category.getCategoryName());
                    // The separator depends on the position in the list, not on whether a later
                    // name will be appended.
                    if (i < item.getCategories().size() - 1) holder.categoriesTextView.append(", ");
                    isCategories = true;
                }
            }

            if (isCategories) holder.categoriesLayout.setVisibility(View.VISIBLE);
        }
    }
}
