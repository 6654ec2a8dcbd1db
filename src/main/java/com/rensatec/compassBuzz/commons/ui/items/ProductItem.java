/*
 * Fills one reusable list row, inflated from item_product, for accounts, payees and transfer
 * endpoints. Each bind method gets or creates a ProductItemViewHolder kept in the row's tag,
 * writes a title and up to three amount/label pairs, and hides the pairs it does not use. State
 * lives in static fields: the activity from the last inflate call, the holder from the last
 * bindAccount or bindAccountWithCoverage call, the hideSubtitle flag and the last image receiver.
 * bindCardStatus and setDefaultCardImage therefore act on whichever row was bound last by those
 * two methods, and inflate must run before them to supply the activity. When a card's cover image
 * is not cached yet, an ImageLoadedReceiver is registered and calls the FontListener once an
 * IMAGE_LOADED broadcast carries that key.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.commons.tools.format.ListUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.core.fonts.FontListener;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.fiserv.FiservPayeeFound;
import com.rensatec.compassBuzz.model.internationals.InternationalTransferType;
import com.rensatec.compassBuzz.model.transfers.BusinessTransferAccount;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.AccountSubprocess;

import java.util.ArrayList;

public class ProductItem extends ViewUtils {

    /**
     * Set by inflate3 and used as the Context for the debit-card row background and for
     * LocalBroadcastManager registration; it is null until the first inflate call.
     */
    private static BaseActivity activity;
    // Holder of the last view bound through bindAccount or bindAccountWithCoverage; used by bindCardStatus and setDefaultCardImage
    private static ProductItemViewHolder holder;
    /**
     * Read only by bindTransferRecipient and written only by bindTransferWithFlag, so its value
     * carries over to later direct bindTransferRecipient calls.
     */
    private static boolean hideSubtitle;
    private static BroadcastReceiver imageReceiver;

    /**
     * True when the row already carries a holder in its tag, which getHolder puts there on the
     * first bind; a null view gives false.
     */
    public static boolean hasHolder(View converView) {
        return converView != null && converView.getTag() instanceof ProductItemViewHolder;
    }

    /**
     * Per-row cache of the item_product child views, stored as the row's tag so a recycled row
     * reuses the lookups made on its first bind.
     */
    static class ProductItemViewHolder {
        @BindView(R.id.firstTextViewTitleLayout)
        protected LinearLayout firstTextViewTitleLayout;
        @BindView(R.id.firstTextViewTitle)
        protected DecimalTextView firstTextViewTitle;
        @BindView(R.id.firstTextViewSubtitle)
        protected TextView firstTextViewSubtitle;
        @BindView(R.id.secondTextViewTitleLayout)
        protected LinearLayout secondTextViewTitleLayout;
        @BindView(R.id.secondTextViewTitle)
        protected DecimalTextView secondTextViewTitle;
        @BindView(R.id.secondTextViewSubtitle)
        protected TextView secondTextViewSubtitle;
        @BindView(R.id.thirdTextViewTitle)
        protected DecimalTextView thirdTextViewTitle;
        @BindView(R.id.thirdTextViewTitleLayout)
        protected LinearLayout thirdTextViewTitleLayout;
        @BindView(R.id.thirdTextViewSubtitle)
        protected TextView thirdTextViewSubtitle;

        @BindView(R.id.titleTextView)
        protected TextView titleTextView;
        @BindView(R.id.accountTypeTextView)
        protected TextView accountTypeTextView;
        @BindView(R.id.linearLayoutRigth)
        protected LinearLayout linearLayoutBillDue;
        @BindView(R.id.mainLinear)
        protected RelativeLayout mainLinearLayout;
        @BindView(R.id.bankIcon)
        protected ImageView bankIcon;
        @BindView(R.id.cardIcon)
        protected ImageView cardIcon;
        @BindView(R.id.cardStatusIcon)
        protected ImageView cardStatusIcon;
        @BindView(R.id.cardStatus)
        protected CustomTextView cardStatus;

        /**
         * Fills every annotated field through the generated binding; throws if any id is missing,
         * so view must contain all of them.
         */
        public ProductItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * This sets the status badge for BLOCKED, INACTIVE, DISABLED, CLOSED or ACTIVATE, compared
     * case-insensitively. The shown status text is the raw value. Any other or null status hides
     * the badge and the status text.
     */
    public static void bindCardStatus(View convertView, CompassAccount compassAccount,SessionManager sessionManager){
        // Each recognized status shows the overlap badge tinted with its own color and a small
        // icon on top. For example, a status "Blocked" matches this first branch, gets the rm3
        // tint and the blocked_small icon, and cardStatus shows "Blocked" as received.
        if(compassAccount.getCardStatus() != null && compassAccount.getCardStatus().equalsIgnoreCase("BLOCKED")){
            holder.cardStatusIcon.setVisibility(View.VISIBLE);
            holder.cardStatusIcon.setBackgroundResource(R.drawable.card_status_overlap_icon);
            // wrap(...).mutate() gives this badge its own drawable state, so the tint does not
            // spread to other views that load card_status_overlap_icon.
            DrawableCompat.setTint(DrawableCompat.wrap(holder.cardStatusIcon.getBackground()).mutate(), ContextCompat.getColor(convertView.getContext()
            ,R.color.rm3));
            holder.cardStatusIcon.setImageResource(R.drawable.blocked_small);
            // Padding of 0 left, 15dp top and 3dp right and bottom, converted to pixels by
            // dpToPixels, insets the icon within the badge background.
            holder.cardStatusIcon.setPadding(0, com.rensatec.compassBuzz.commons.tools.ViewUtils.dpToPixels(15), com.rensatec.compassBuzz.commons.tools.ViewUtils.dpToPixels(3), com.rensatec.compassBuzz.commons.tools.ViewUtils.dpToPixels(3));
            holder.cardStatus.setText(compassAccount.getCardStatus());
            holder.cardStatus.setVisibility(View.VISIBLE);
        }else if(compassAccount.getCardStatus() != null && compassAccount.getCardStatus().equalsIgnoreCase("INACTIVE")){
            holder.cardStatusIcon.setVisibility(View.VISIBLE);
            holder.cardStatusIcon.setBackgroundResource(R.drawable.card_status_overlap_icon);
            DrawableCompat.setTint(DrawableCompat.wrap(holder.cardStatusIcon.getBackground()).mutate(), ContextCompat.getColor(convertView.getContext()
                    ,R.color.ym5));
            holder.cardStatusIcon.setImageResource(R.drawable.blocked_small);
            holder.cardStatusIcon.setPadding(0, com.rensatec.compassBuzz.commons.tools.ViewUtils.dpToPixels(15), com.rensatec.compassBuzz.commons.tools.ViewUtils.dpToPixels(3), com.rensatec.compassBuzz.commons.tools.ViewUtils.dpToPixels(3));
            holder.cardStatus.setText(compassAccount.getCardStatus());
            holder.cardStatus.setVisibility(View.VISIBLE);
        }else if(compassAccount.getCardStatus() != null && compassAccount.getCardStatus().equalsIgnoreCase("DISABLED")){
            holder.cardStatusIcon.setVisibility(View.VISIBLE);
            holder.cardStatusIcon.setBackgroundResource(R.drawable.card_status_overlap_icon);
            DrawableCompat.setTint(DrawableCompat.wrap(holder.cardStatusIcon.getBackground()).mutate(), ContextCompat.getColor(convertView.getContext()
                    ,R.color.om0));
            // DISABLED is the one status using disabled_small; BLOCKED, INACTIVE and CLOSED share
            // blocked_small and differ only in tint color.
            holder.cardStatusIcon.setImageResource(R.drawable.disabled_small);
            holder.cardStatusIcon.setPadding(0, com.rensatec.compassBuzz.commons.tools.ViewUtils.dpToPixels(15), com.rensatec.compassBuzz.commons.tools.ViewUtils.dpToPixels(3), com.rensatec.compassBuzz.commons.tools.ViewUtils.dpToPixels(3));
            holder.cardStatus.setText(compassAccount.getCardStatus());
            holder.cardStatus.setVisibility(View.VISIBLE);
        }else if(compassAccount.getCardStatus() != null && compassAccount.getCardStatus().equalsIgnoreCase("CLOSED")){
            holder.cardStatusIcon.setVisibility(View.VISIBLE);
            holder.cardStatusIcon.setBackgroundResource(R.drawable.card_status_overlap_icon);
            DrawableCompat.setTint(DrawableCompat.wrap(holder.cardStatusIcon.getBackground()).mutate(), ContextCompat.getColor(convertView.getContext()
                    ,R.color.km4));
            holder.cardStatusIcon.setImageResource(R.drawable.blocked_small);
            holder.cardStatusIcon.setPadding(0, com.rensatec.compassBuzz.commons.tools.ViewUtils.dpToPixels(15), com.rensatec.compassBuzz.commons.tools.ViewUtils.dpToPixels(3), com.rensatec.compassBuzz.commons.tools.ViewUtils.dpToPixels(3));
            holder.cardStatus.setText(compassAccount.getCardStatus());
            holder.cardStatus.setVisibility(View.VISIBLE);
        }else if(compassAccount.getCardStatus() != null && compassAccount.getCardStatus().equalsIgnoreCase("ACTIVATE")){
            // For ACTIVATE the card picture is set first: with a cover URL, the session manager's
            // cached bitmap for the key number when it has one, else the default picture; with no
            // more-info or no cover URL nothing is set here.
            if(compassAccount == null || compassAccount.getCreditMoreInfo() == null
                    || compassAccount.getCreditMoreInfo().getCoverURL() == null) {
                // do nothing
            }else {
                if (!sessionManager.hasImage(compassAccount.getKeyNumber())) {
                    setDefaultCardImage(compassAccount);
                } else {
                    holder.cardIcon.setImageBitmap(sessionManager.getImage(compassAccount.getKeyNumber()));
                }
            }
            holder.cardStatusIcon.setVisibility(View.VISIBLE);
            holder.cardStatusIcon.setBackgroundResource(R.drawable.card_status_overlap_icon);
            holder.cardStatusIcon.setPadding(0, com.rensatec.compassBuzz.commons.tools.ViewUtils.dpToPixels(15), com.rensatec.compassBuzz.commons.tools.ViewUtils.dpToPixels(3), com.rensatec.compassBuzz.commons.tools.ViewUtils.dpToPixels(3));
            // Unlike the other branches, padding and icon come before the tint; the tint acts on
            // the background drawable, not on the icon image.
            holder.cardStatusIcon.setImageResource(R.drawable.activate_small);
            DrawableCompat.setTint(DrawableCompat.wrap(holder.cardStatusIcon.getBackground()).mutate(), ContextCompat.getColor(convertView.getContext()
                    ,R.color.gm3));
            holder.cardStatus.setText(compassAccount.getCardStatus());
            holder.cardStatus.setVisibility(View.VISIBLE);
        }else{
            holder.cardStatusIcon.setVisibility(View.GONE);
            holder.cardStatus.setVisibility(View.GONE);
        }
        // After the badge, the card picture is chosen again: the default debit or credit picture
        // when there is no more-info or no cover URL, the cached bitmap when the session manager
        // holds one for the key number, and the default picture otherwise.
        if(compassAccount != null &&compassAccount.getCreditMoreInfo() == null
                || compassAccount.getCreditMoreInfo().getCoverURL() == null) {
            setDefaultCardImage(compassAccount);

        }else{
            if(!sessionManager.hasImage(compassAccount.getKeyNumber())) {
                setDefaultCardImage(compassAccount);
            }else{
                holder.cardIcon.setImageBitmap(sessionManager.getImage(compassAccount.getKeyNumber()));
            }
        }
    }

    /**
     * Reuses the holder found in the row's tag or binds a new one and stores it there; a tag of
     * any other type is replaced by the new holder.
     */
    private static ProductItemViewHolder getHolder(View converView) {
        ProductItemViewHolder vh = null;
        if (converView.getTag() instanceof ProductItemViewHolder) {
            vh = (ProductItemViewHolder) converView.getTag();
        } else {
            vh = new ProductItemViewHolder(converView);
            converView.setTag(vh);
        }
        return vh;
    }

    /**
     * Loads the external logo URL into logoImageView with Picasso; a null or empty URL leaves the
     * view as it was.
     */
    public static void loadExternalLogo(CompassAccount compassAccount, ImageView logoImageView){
        if (compassAccount.getExternalLogoURl() != null && !compassAccount.getExternalLogoURl().isEmpty()) {
            // Turns off Picasso's debug source indicators on the shared instance before the
            // request.
            Picasso.with(BuzzApplication.getAppContext()).setIndicatorsEnabled(false);
            RequestCreator creator = Picasso.with(BuzzApplication.getAppContext()).load(compassAccount.getExternalLogoURl());
            // NO_CACHE skips the memory cache lookup, so each bind requests the logo again.
            creator.memoryPolicy(MemoryPolicy.NO_CACHE);
            creator.into(logoImageView);
        }
    }

    /**
     * Delegates to inflate3, so it also records activity for later bind calls.
     */
    public static View inflate(BaseActivity activity, ViewGroup parent) {
        return inflate3(activity, parent);
    }

    /**
     * Records activity for the bind methods first, then inflates item_product under parent through
     * the inherited inflateView.
     */
    public static View inflate3(BaseActivity activity, ViewGroup parent) {
        ProductItem.activity = activity;
        return inflateView(activity,parent,"ProductItem",R.layout.item_product);
    }

    /**
     * Binds a full account row and makes its holder the static one that bindCardStatus and
     * setDefaultCardImage use. Title text and colors are set first, then account-type blocks fill
     * the three amount/label slots. The type blocks test disjoint types, so at most one of them
     * writes the slots, and the card picture block runs only for CREDIT_CARD.
     */
    public static void bindAccount(View v, CompassAccount account, SessionManager sessionManager, FontListener callback) {
        holder = getHolder(v);

        // Internal accounts show the summary, external ones the nickname.
        if(!account.isExternal()){
            holder.titleTextView.setText(account.getSummary());
        }else{
            holder.titleTextView.setText(account.getNickname());
        }
        // Non-consumer accounts: external ones show the bank logo in place of the card icon and
        // the bank name as type; others get "Business " before the description, so a description
        // "Checking" becomes "Business Checking".
        if(!account.isConsumer()){
            if(account.isExternal()){
                holder.cardIcon.setVisibility(View.GONE);
                holder.bankIcon.setVisibility(View.VISIBLE);
                // With no logo URL the bank icon is made visible but nothing is loaded into it.
                if(account.getExternalLogoURl() == null || account.getExternalLogoURl().isEmpty()){

                }else{
                    loadExternalLogo(account,holder.bankIcon);
                }
                holder.accountTypeTextView.setText(account.getBankName());
            }else {
                holder.accountTypeTextView.setText("Business " + account.getDescription());
            }
            holder.titleTextView.setTextColor(ContextCompat.getColor(v.getContext(),R.color.b1));
        }else{
            // Consumer accounts show the description as is; both branches end with the b1 title
            // color.
            holder.accountTypeTextView.setText(account.getDescription());
            holder.titleTextView.setTextColor(ContextCompat.getColor(v.getContext(),R.color.b1));
        }

        // Deposit accounts: available balance in the first slot, ledger balance labelled posted
        // balance in the second, third slot hidden.
        if (account.getAccountType() == CompassAccount.CompassAccountType.CHECKING
                || account.getAccountType() == CompassAccount.CompassAccountType.SAVINGS
                || account.getAccountType() == CompassAccount.CompassAccountType.MONEY_MARKET) {
            holder.firstTextViewTitle.setVisibility(View.VISIBLE);
            // setAmount gets the balance as a string plus the account currency and the view
            // context for formatting.
            holder.firstTextViewTitle.setAmount(account.getAvailableBalanceAmountString(), account.getCurrency(), v.getContext());
            holder.firstTextViewSubtitle.setVisibility(View.VISIBLE);
            holder.firstTextViewSubtitle.setText(ViewUtils.getText2(v, R.string.ACCOUNT_AVAILABLE_BALANCE));
            holder.secondTextViewTitle.setVisibility(View.VISIBLE);
            holder.secondTextViewTitle.resetIntegerSize();
            holder.secondTextViewTitle.setAmount(account.getLedgerBalanceAmountString(), account.getCurrency(), v.getContext());
            holder.secondTextViewSubtitle.setVisibility(View.VISIBLE);
            holder.secondTextViewSubtitle.setText(ViewUtils.getText2(v, R.string.ACCOUNT_POSTED_BALANCE));
            holder.thirdTextViewTitle.setVisibility(View.GONE);
            holder.thirdTextViewSubtitle.setVisibility(View.GONE);
            // Only a non-empty debit card list changes the row background, using the activity
            // stored by inflate3.
            if(!ListUtils.isEmpty(account.getDebitCardsDashboardList())){
                holder.mainLinearLayout.setBackground(ContextCompat.getDrawable(ProductItem.activity,R.drawable.background_lst02) );
            }
        }

        // CD, IRA and investment rows show only the ledger balance, labelled total account value
        // for INVESTMENT and current balance for CD and IRA.
        if (account.getAccountType() == CompassAccount.CompassAccountType.CD
                || account.getAccountType() == CompassAccount.CompassAccountType.IRA
                || account.getAccountType() == CompassAccount.CompassAccountType.INVESTMENT) {
            holder.firstTextViewTitle.setVisibility(View.VISIBLE);
            holder.firstTextViewTitle.setAmount(account.getLedgerBalanceAmountString(), account.getCurrency(), v.getContext());
            holder.firstTextViewSubtitle.setVisibility(View.VISIBLE);
            if(account.getAccountType() == CompassAccount.CompassAccountType.INVESTMENT){
                holder.firstTextViewSubtitle.setText(ViewUtils.getText2(v, R.string.TOTAL_ACCOUNT_VALUE));
            }else{
                holder.firstTextViewSubtitle.setText(ViewUtils.getText2(v, R.string.ACCOUNT_CURRENT_BALANCE));
            }
            holder.secondTextViewTitle.setVisibility(View.GONE);
            holder.secondTextViewSubtitle.setVisibility(View.GONE);
            holder.thirdTextViewTitle.setVisibility(View.GONE);
            holder.thirdTextViewSubtitle.setVisibility(View.GONE);

        }
       // Card picture and status for CREDIT_CARD rows. The three branches differ only in whether a
       // receiver is registered, which happens when a cover URL exists but its image is not
       // cached; each ends with the card icon visible for consumer accounts and hidden otherwise.
       if(account.getCreditMoreInfo() != null){
           if(account.getCreditMoreInfo().getCoverURL() == null){
               if(account.getAccountType() == CompassAccount.CompassAccountType.CREDIT_CARD){
                   bindCardStatus(v,account,sessionManager);
                   holder.cardIcon.setVisibility(View.VISIBLE);
                   if(!account.isConsumer()){
                       holder.cardIcon.setVisibility(View.GONE);
                   }
               }
           }else{
               if (account.getAccountType() == CompassAccount.CompassAccountType.CREDIT_CARD){
                   if(!sessionManager.hasImage(account.getKeyNumber())) {
                       // Refresh once the card image has been downloaded
                       imageReceiver = new ImageLoadedReceiver(new Handler(),account.getKeyNumber(),callback);
                       // The receiver object is kept in the static imageReceiver field, and
                       // ImageLoadedReceiver unregisters itself. If a second row
                       // registers before the first broadcast arrives, the field points at the
                       // newer receiver.
                       LocalBroadcastManager.getInstance(activity).registerReceiver(imageReceiver,
                               new IntentFilter("IMAGE_LOADED"));
                       // bindCardStatus runs after registration and, with no cached image, shows
                       // the default card picture until the receiver's broadcast arrives and the
                       // FontListener is called.
                       bindCardStatus(v, account, sessionManager);
                       holder.cardIcon.setVisibility(View.VISIBLE);
                   }else{
                       bindCardStatus(v, account, sessionManager);
                       holder.cardIcon.setVisibility(View.VISIBLE);
                   }
                   if(!account.isConsumer()){
                       holder.cardIcon.setVisibility(View.GONE);
                   }
               }
           }
       }else{
           if(account.getAccountType() == CompassAccount.CompassAccountType.CREDIT_CARD){
               bindCardStatus(v, account, sessionManager);
               holder.cardIcon.setVisibility(View.VISIBLE);
               if(!account.isConsumer()){
                   holder.cardIcon.setVisibility(View.GONE);
               }
           }
       }

        // Credit-type rows: ledger balance labelled current balance, then available balance
        // labelled available credit, third slot hidden.
        if (account.getAccountType() == CompassAccount.CompassAccountType.CREDIT_CARD
                || account.getAccountType() == CompassAccount.CompassAccountType.OVERDRAFT_PROTECTION
                || account.getAccountType() == CompassAccount.CompassAccountType.LINE_OF_CREDIT) {
            holder.firstTextViewTitle.setVisibility(View.VISIBLE);
            holder.firstTextViewTitle.setAmount(account.getLedgerBalanceAmountString(), account.getCurrency(), v.getContext());
            holder.firstTextViewSubtitle.setVisibility(View.VISIBLE);
            holder.firstTextViewSubtitle.setText(ViewUtils.getText2(v, R.string.ACCOUNT_CURRENT_BALANCE));
            holder.secondTextViewTitle.setVisibility(View.VISIBLE);
            holder.secondTextViewTitle.setAmount(account.getAvailableBalanceAmountString(), account.getCurrency(), v.getContext());
            holder.secondTextViewSubtitle.setVisibility(View.VISIBLE);
            holder.secondTextViewSubtitle.setText(ViewUtils.getText2(v, R.string.ACCOUNT_AVAILABLE_CREDIT));
            holder.thirdTextViewTitle.setVisibility(View.GONE);
            holder.thirdTextViewSubtitle.setVisibility(View.GONE);

        }

        // Loans and mortgages use all three slots: payoff principal from the ledger balance, the
        // due date as plain text, and the current payment due from the available balance amount.
        if (account.getAccountType() == CompassAccount.CompassAccountType.LOAN
                || account.getAccountType() == CompassAccount.CompassAccountType.MORTGAGE) {
            holder.firstTextViewTitle.setVisibility(View.VISIBLE);
            holder.firstTextViewTitle.setAmount(account.getLedgerBalanceAmountString(), account.getCurrency(), v.getContext());
            holder.firstTextViewSubtitle.setVisibility(View.VISIBLE);
            holder.firstTextViewSubtitle.setText(ViewUtils.getText2(v, R.string.ACCOUNT_PAY_OFF_PRINCIPAL_BALANCE));
            holder.secondTextViewTitle.setVisibility(View.VISIBLE);
            holder.secondTextViewTitle.setText(account.getAvailableBalanceDate());
            holder.secondTextViewSubtitle.setVisibility(View.VISIBLE);
            holder.secondTextViewSubtitle.setText(ViewUtils.getText2(v, R.string.ACCOUNT_PAYMENT_DUE_DATE));
            holder.thirdTextViewTitle.setVisibility(View.VISIBLE);
            holder.thirdTextViewTitle.setAmount(account.getAvailableBalanceAmountString(), account.getCurrency(), v.getContext());
            holder.thirdTextViewSubtitle.setVisibility(View.VISIBLE);
            holder.thirdTextViewSubtitle.setText(ViewUtils.getText2(v, R.string.ACCOUNT_CURRENT_PAYMENT_DUE));
        }

    }

    /**
     * Minimal row: summary title, the available balance formatted by CurrencyFormatter.formatUsd,
     * and every other slot and the type label hidden. It uses a local holder and leaves the static
     * one unchanged.
     */
    public static void bindSummaryOnly(View v, CompassAccount account) {
        ProductItemViewHolder holder = getHolder(v);

        holder.titleTextView.setText(account.getSummary());
        // Spoken label is the summary, a space, then the BUTTON string.
        holder.titleTextView.setContentDescription(account.getSummary() + " " + BuzzApplication.getAppContext().getString(R.string.BUTTON));
        holder.firstTextViewTitle.setVisibility(View.VISIBLE);
        holder.firstTextViewTitle.setText(CurrencyFormatter.formatUsd(account.getAvailableBalanceAmount()));
        holder.firstTextViewSubtitle.setVisibility(View.GONE);
        holder.secondTextViewTitle.setVisibility(View.GONE);
        holder.secondTextViewSubtitle.setVisibility(View.GONE);
        holder.thirdTextViewTitle.setVisibility(View.GONE);
        holder.thirdTextViewSubtitle.setVisibility(View.GONE);
        holder.accountTypeTextView.setVisibility(View.GONE);
    }

    /**
     * Compact variant of bindAccount: after applyStyle, only the title and the first amount are
     * shown. The first slot gets the available balance up front, and type blocks may overwrite it:
     * ledger balance for CD, IRA, LOAN and MORTGAGE, available balance for the credit types.
     * INVESTMENT and unlisted types keep the available balance from the start.
     */
    public static void bindAccountWithCoverage(View converView, CompassAccount account, SessionManager sessionManager, FontListener callback) {
        ProductItemViewHolder holder = getHolder(converView);
        // Stored statically before bindCardStatus runs below, because that method reads the static
        // holder and not this local one.
        ProductItem.holder = holder;

        applyStyle(converView, holder);

        holder.titleTextView.setText(account.getSummary());

        holder.firstTextViewTitle.setVisibility(View.VISIBLE);
        // Default amount for every type; the blocks below replace it for the listed types.
        holder.firstTextViewTitle.setAmount(account.getAvailableBalanceAmountString(), account.getCurrency(), converView.getContext());

        holder.firstTextViewSubtitle.setVisibility(View.GONE);
        holder.secondTextViewTitle.setVisibility(View.GONE);
        holder.secondTextViewSubtitle.setVisibility(View.GONE);
        holder.thirdTextViewTitle.setVisibility(View.GONE);
        holder.thirdTextViewSubtitle.setVisibility(View.GONE);
        holder.accountTypeTextView.setVisibility(View.GONE);

        // Deposit types get the same available balance again, so this block changes nothing set
        // above.
        if (account.getAccountType() == CompassAccount.CompassAccountType.CHECKING
                || account.getAccountType() == CompassAccount.CompassAccountType.SAVINGS
                || account.getAccountType() == CompassAccount.CompassAccountType.MONEY_MARKET) {
            holder.firstTextViewTitle.setVisibility(View.VISIBLE);
            holder.firstTextViewTitle.setAmount(account.getAvailableBalanceAmountString(), account.getCurrency(), converView.getContext());
        }

        if (account.getAccountType() == CompassAccount.CompassAccountType.CD
                || account.getAccountType() == CompassAccount.CompassAccountType.IRA) {
            holder.firstTextViewTitle.setVisibility(View.VISIBLE);
            holder.firstTextViewTitle.setAmount(account.getLedgerBalanceAmountString(), account.getCurrency(), converView.getContext());
        }

        // Same card handling as in bindAccount, including the receiver registration that needs the
        // activity from inflate3.
        if(account.getCreditMoreInfo() != null){
            if(account.getCreditMoreInfo().getCoverURL() == null){
                if(account.getAccountType() == CompassAccount.CompassAccountType.CREDIT_CARD){
                    bindCardStatus(converView,account,sessionManager);
                    holder.cardIcon.setVisibility(View.VISIBLE);
                    if(!account.isConsumer()){
                        holder.cardIcon.setVisibility(View.GONE);
                    }
                }
            }else{
               if (account.getAccountType() == CompassAccount.CompassAccountType.CREDIT_CARD){
                    if(!sessionManager.hasImage(account.getKeyNumber())){
                        imageReceiver = new ImageLoadedReceiver(new Handler(),account.getKeyNumber(), callback);
                        LocalBroadcastManager.getInstance(activity).registerReceiver(imageReceiver,
                                new IntentFilter("IMAGE_LOADED"));
                        bindCardStatus(converView,account,sessionManager);
                        holder.cardIcon.setVisibility(View.VISIBLE);
                    }else{
                            bindCardStatus(converView,account,sessionManager);
                            holder.cardIcon.setVisibility(View.VISIBLE);
                        }
                   if(!account.isConsumer()){
                       holder.cardIcon.setVisibility(View.GONE);
                   }
                }
            }
           }else{
            if(account.getAccountType() == CompassAccount.CompassAccountType.CREDIT_CARD){
                bindCardStatus(converView,account,sessionManager);
                holder.cardIcon.setVisibility(View.VISIBLE);
                if(!account.isConsumer()){
                    holder.cardIcon.setVisibility(View.GONE);
                }
            }
        }

        // For credit types this amount is written after the card block, so it is the last value in
        // the first slot.
        if (account.getAccountType() == CompassAccount.CompassAccountType.CREDIT_CARD
                || account.getAccountType() == CompassAccount.CompassAccountType.OVERDRAFT_PROTECTION
                || account.getAccountType() == CompassAccount.CompassAccountType.LINE_OF_CREDIT) {
            holder.firstTextViewTitle.setVisibility(View.VISIBLE);
            // When StringUtils.isEmpty reports the balance string empty, "0.0" is passed to
            // setAmount instead, so the slot shows a zero amount.
            if(StringUtils.isEmpty(account.getAvailableBalanceAmountString())) {
                holder.firstTextViewTitle.setAmount("0.0", account.getCurrency(), converView.getContext());
            }else{
                holder.firstTextViewTitle.setAmount(account.getAvailableBalanceAmountString(), account.getCurrency(), converView.getContext());
            }
        }

        // Loans and mortgages show the ledger balance, matching the payoff amount bindAccount
        // shows first.
        if (account.getAccountType() == CompassAccount.CompassAccountType.LOAN
                || account.getAccountType() == CompassAccount.CompassAccountType.MORTGAGE) {
            holder.firstTextViewTitle.setVisibility(View.VISIBLE);
            holder.firstTextViewTitle.setAmount(account.getLedgerBalanceAmountString(), account.getCurrency(), converView.getContext());
        }
    }

    /**
     * Shows only the payee name; every amount slot and the type label are hidden and applyStyle is
     * not applied.
     */
    public static void bindPayee(View v, FiservPayeeFound payeeFound) {
        ProductItemViewHolder holder = getHolder(v);

        holder.titleTextView.setText(payeeFound.getName());

        holder.firstTextViewTitle.setVisibility(View.GONE);
        holder.firstTextViewSubtitle.setVisibility(View.GONE);
        holder.secondTextViewTitle.setVisibility(View.GONE);
        holder.secondTextViewSubtitle.setVisibility(View.GONE);
        holder.thirdTextViewTitle.setVisibility(View.GONE);
        holder.thirdTextViewSubtitle.setVisibility(View.GONE);
        holder.accountTypeTextView.setVisibility(View.GONE);
    }

    /**
     * Styled row with the display name and, only when a balance exists, that balance formatted by
     * CurrencyFormatter.formatUsd; with no balance the first slot is hidden too.
     */
    public static void bindBusinessTransfer(View v, BusinessTransferAccount account) {
        ProductItemViewHolder holder = getHolder(v);

        applyStyle(v, holder);
        holder.titleTextView.setText(account.getAccountDisplayName());

        if (account.getBalance() != null) {
            holder.firstTextViewTitle.setVisibility(View.VISIBLE);
            holder.firstTextViewTitle.setText(CurrencyFormatter.formatUsd(account.getBalance()));
        } else {
            holder.firstTextViewTitle.setVisibility(View.GONE);
        }
        holder.firstTextViewSubtitle.setVisibility(View.GONE);
        holder.secondTextViewTitle.setVisibility(View.GONE);
        holder.secondTextViewSubtitle.setVisibility(View.GONE);
        holder.thirdTextViewTitle.setVisibility(View.GONE);
        holder.thirdTextViewSubtitle.setVisibility(View.GONE);
        holder.accountTypeTextView.setVisibility(View.GONE);
    }

    /**
     * The title comes from the wrapped account's summary, while the amount comes from the transfer
     * account's own balance.
     */
    public static void bindTransferAccount(View v, TransferAccount account) {
        ProductItemViewHolder holder = getHolder(v);

        applyStyle(v, holder);
        holder.titleTextView.setText(account.getCompassAccount().getSummary());

        holder.firstTextViewTitle.setVisibility(View.VISIBLE);
        holder.firstTextViewTitle.setText(CurrencyFormatter.formatUsd(account.getBalance()));
        holder.firstTextViewSubtitle.setVisibility(View.GONE);
        holder.secondTextViewTitle.setVisibility(View.GONE);
        holder.secondTextViewSubtitle.setVisibility(View.GONE);
        holder.thirdTextViewTitle.setVisibility(View.GONE);
        holder.thirdTextViewSubtitle.setVisibility(View.GONE);
        holder.accountTypeTextView.setVisibility(View.GONE);
    }

    /**
     * Shows the summary, an italic type label and the available balance. Only CHECKING, SAVINGS
     * and MONEY_MARKET set the label, with "Business " in front for non-consumer accounts; other
     * types leave the label text untouched.
     */
    public static void bindAccountSubtype(View v, CompassAccount account) {
        ProductItemViewHolder holder = getHolder(v);

        applyStyle(v, holder);
        holder.titleTextView.setText(account.getSummary());


        if(!account.isConsumer()) {
            if (account.getAccountType().equals(CompassAccount.CompassAccountType.CHECKING)) {
                // The label joins "Business " and the resource text, e.g. a checking label
                // "Checking" gives "Business Checking".
                holder.accountTypeTextView.setText("Business "+getText2(v, R.string.ACCOUNT_SUBTYPE_DEPOSIT_CHECKING));
            }else if (account.getAccountType().equals(CompassAccount.CompassAccountType.SAVINGS)) {
                holder.accountTypeTextView.setText("Business "+getText2(v, R.string.SAVINGS));
            } else if (account.getAccountType().equals(CompassAccount.CompassAccountType.MONEY_MARKET)) {
                holder.accountTypeTextView.setText("Business "+getText2(v, R.string.ACCOUNT_SUBTYPE_DEPOSIT_MONEY_MARKET));
            }
            holder.titleTextView.setTextColor(ContextCompat.getColor(v.getContext(),R.color.b1));
        }else {
            if (account.getAccountType().equals(CompassAccount.CompassAccountType.CHECKING)) {
                holder.accountTypeTextView.setText(getText2(v, R.string.ACCOUNT_SUBTYPE_DEPOSIT_CHECKING));
            } else if (account.getAccountType().equals(CompassAccount.CompassAccountType.SAVINGS)) {
                holder.accountTypeTextView.setText(getText2(v, R.string.SAVINGS));
            } else if (account.getAccountType().equals(CompassAccount.CompassAccountType.MONEY_MARKET)) {
                holder.accountTypeTextView.setText(getText2(v, R.string.ACCOUNT_SUBTYPE_DEPOSIT_MONEY_MARKET));
            }
            holder.titleTextView.setTextColor(ContextCompat.getColor(v.getContext(),R.color.b1));
        }
        holder.firstTextViewTitle.setText(CurrencyFormatter.formatUsd(account.getAvailableBalanceAmount()));
        // Repeats the italic typeface from applyStyle and replaces its accordian_count color with
        // km0.
        holder.accountTypeTextView.setTypeface(holder.accountTypeTextView.getTypeface(), Typeface.ITALIC);
        holder.accountTypeTextView.setTextColor(ContextCompat.getColor(v.getContext(), R.color.km0));
        holder.secondTextViewTitle.setVisibility(View.GONE);
        holder.secondTextViewSubtitle.setVisibility(View.GONE);
        holder.thirdTextViewTitle.setVisibility(View.GONE);
        holder.thirdTextViewSubtitle.setVisibility(View.GONE);
    }

    /**
     * Writes to the static holder, not to a passed one: DEBIT_CARD accounts get the generic debit
     * card drawable, every other type the generic credit card drawable.
     */
    private static void setDefaultCardImage(CompassAccount account) {
        if (account.getAccountType() == CompassAccount.CompassAccountType.DEBIT_CARD) {
            holder.cardIcon.setImageResource(R.drawable.generic_bbva_debit_card);
        } else {
            holder.cardIcon.setImageResource(R.drawable.generic_bbva_credit_card);
        }
    }

    /**
     * Shared styling used by every bind method except bindAccount, bindSummaryOnly and bindPayee:
     * 16sp title, italic 15sp type label, and two sizes plus the km2 color for the first amount.
     */
    public static void applyStyle(View v, ProductItemViewHolder vh) {
        vh.titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        vh.titleTextView.setTextColor(ContextCompat.getColor(v.getContext(), R.color.b1));
        vh.accountTypeTextView.setTypeface(vh.accountTypeTextView.getTypeface(), Typeface.ITALIC);
        vh.accountTypeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        vh.accountTypeTextView.setTextColor(ContextCompat.getColor(v.getContext(), R.color.accordian_count));

        Resources r = v.getResources();
        // setSizes receives pixel values, so each sp size is converted with the display metrics
        // first; for example 18sp at a scaled density of 2.0 becomes 36px and 13sp becomes 26px.
        float mainText = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, r.getDisplayMetrics());
        float mainTextDecimal = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, r.getDisplayMetrics());
        vh.firstTextViewTitle.setSizes(mainText, mainTextDecimal);
        vh.firstTextViewTitle.setTextColor(ContextCompat.getColor(v.getContext(), R.color.km2));
    }

    /**
     * Origin rows: title and spoken label from the summary, styled by applyStyle. Only customer
     * accounts show a balance and a type label, and only when sendMoneyByBalance is false; with it
     * true those two views keep their earlier visibility and text.
     */
    public static void bindTransferOrigin(View v, TransferAccount account, AccountSubprocess.OriginType originType, boolean sendMoneyByBalance) {
        ProductItemViewHolder holder = getHolder(v);

        holder.titleTextView.setText(account.getSummary());
        holder.titleTextView.setContentDescription(account.getSummary() + " " + BuzzApplication.getAppContext().getString(R.string.BUTTON));
        // applyStyle runs before the external color below because it resets the title color to b1.
        applyStyle(v, holder);

        if (originType == AccountSubprocess.OriginType.originType_External) {
            holder.titleTextView.setTextColor(ContextCompat.getColor(v.getContext(), R.color.km0));
        }

        if (account.getAccountType() == InternalConstants.TransferRecipientType.TRANSFER_CUSTOMER_ACCOUNT) {

            if(!sendMoneyByBalance) {
                holder.firstTextViewTitle.setVisibility(View.VISIBLE);
                holder.firstTextViewTitle.setText(CurrencyFormatter.formatUsd(account.getBalance()));
            }

            if(!sendMoneyByBalance) {
                // A flagged account gets the "available" label; otherwise CHECKING gets the "not
                // available" label and any other type its label from
                // FormatUtils.getAccountTypeLabel.
                if (account.getCompassAccount().isPopmoneyAccount()) {
                    holder.accountTypeTextView.setVisibility(View.VISIBLE);
                    holder.accountTypeTextView.setText(getText2(v, R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_ACCOUNT_AVAILABLE_FOR_POPMONEY));
                } else {
                    holder.accountTypeTextView.setVisibility(View.VISIBLE);
                    if(account.getCompassAccount().getAccountType().equals(CompassAccount.CompassAccountType.CHECKING)){
                        holder.accountTypeTextView.setText(getText2(v, R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_ACCOUNT_NOT_AVAILABLE_FOR_POPMONEY));
                    }else {
                        holder.accountTypeTextView.setText(FormatUtils.getAccountTypeLabel(account.getCompassAccount().getAccountType(), BuzzApplication.from(v.getContext())));
                    }
                }
            }
        } else {
            // Non-customer origins hide both the amount and the type label.
            holder.firstTextViewTitle.setVisibility(View.GONE);
            holder.accountTypeTextView.setVisibility(View.GONE);
        }


        holder.firstTextViewSubtitle.setVisibility(View.GONE);
        holder.secondTextViewTitle.setVisibility(View.GONE);
        holder.secondTextViewSubtitle.setVisibility(View.GONE);
        holder.thirdTextViewTitle.setVisibility(View.GONE);
        holder.thirdTextViewSubtitle.setVisibility(View.GONE);
    }

    /**
     * Recipient rows in three shapes: customer accounts with balance and type label, generic
     * international recipients titled by payment type and destination bank, and payees labelled by
     * transfer method. A non-zero id replaces the title view's id, while 0 keeps the current one.
     * The second and third slots and their layouts are hidden at the end in every case.
     */
    public static void bindTransferRecipient(View v, TransferAccount account, int id) {
        ProductItemViewHolder holder = getHolder(v);

        holder.titleTextView.setText(account.getSummary());
        if(id != 0) {
            holder.titleTextView.setId(id);
        }
        applyStyle(v, holder);

        if (account.getAccountType() == InternalConstants.TransferRecipientType.TRANSFER_CUSTOMER_ACCOUNT) {
            holder.firstTextViewTitle.setVisibility(View.VISIBLE);
            holder.firstTextViewTitle.setVisibility(View.VISIBLE);
            holder.firstTextViewTitleLayout.setVisibility(View.VISIBLE);
            holder.accountTypeTextView.setVisibility(View.VISIBLE);

            // The subtitle shows only for CHECKING or SAVINGS and only while hideSubtitle is
            // false; its text is not set here, so it shows what the layout or an earlier bind gave
            // it.
            if (!hideSubtitle && (account.getCompassAccount().getAccountType().equals(CompassAccount.CompassAccountType.CHECKING)
                                || account.getCompassAccount().getAccountType().equals(CompassAccount.CompassAccountType.SAVINGS) )) {
                holder.firstTextViewSubtitle.setVisibility(View.VISIBLE);
                holder.firstTextViewSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            } else {
                holder.firstTextViewSubtitle.setVisibility(View.GONE);
            }

            holder.firstTextViewTitle.setText(CurrencyFormatter.formatUsd(account.getBalance()));
            holder.accountTypeTextView.setText(FormatUtils.getAccountTypeLabel(account.getCompassAccount().getAccountType(), BuzzApplication.from(v.getContext())));
        } else if (account.getAccountType() == InternalConstants.TransferRecipientType.GENERIC_INTERNATIONAL_RECEIPT) {
            holder.firstTextViewTitleLayout.setVisibility(View.GONE);
            holder.firstTextViewTitle.setVisibility(View.GONE);
            holder.firstTextViewSubtitle.setVisibility(View.GONE);
            holder.accountTypeTextView.setVisibility(View.GONE);
            // The summary title is set again, then replaced when a first payment type exists: a
            // type description "Savings" and bank description "Bank A" give "Savings - Bank A".
            holder.titleTextView.setText(account.getSummary());

            ArrayList<InternationalTransferType> paymentTypes = account.getInternationalTransferRecipient().getPaymentTypesList();
            if (paymentTypes != null && paymentTypes.size() > 0) {
                holder.titleTextView.setText(paymentTypes.get(0).getAccountTypeDescription() + " - " + account.getInternationalTransferRecipient().getDestinationBankDescription());
            }
        } else {
            holder.firstTextViewTitle.setVisibility(View.GONE);
            holder.firstTextViewSubtitle.setVisibility(View.GONE);
            // With a payee the label is shown and set for THIRD_PARTY, ACH, DOMESTIC_WIRE and
            // ACH_WIRE; any other method leaves it visible with its previous text, and no payee
            // hides it.
            if (account.getTransferPayee() != null) {
                InternalConstants.TransferMethod method = account.getTransferPayee().getPayeeType();
                holder.accountTypeTextView.setVisibility(View.VISIBLE);
                if (method == InternalConstants.TransferMethod.THIRD_PARTY) {
                    holder.accountTypeTextView.setText(getText2(v, R.string.ACCOUNT_TYPE_THIRD_PARTY_BBVA));
                } else if (method == InternalConstants.TransferMethod.ACH) {
                    holder.accountTypeTextView.setText(getText2(v, R.string.ACCOUNT_TYPE_ACH_PAYEE));
                } else if (method == InternalConstants.TransferMethod.DOMESTIC_WIRE) {
                    holder.accountTypeTextView.setText(getText2(v, R.string.ACCOUNT_TYPE_DOMESTIC_WIRE_PAYEE));
                } else if (method == InternalConstants.TransferMethod.ACH_WIRE) {
                    holder.accountTypeTextView.setText(getText2(v, R.string.ACCOUNT_TYPE_ACH_WIRE_PAYEE));
                }
            } else {
                holder.accountTypeTextView.setVisibility(View.GONE);
            }
        }

        holder.secondTextViewTitleLayout.setVisibility(View.GONE);
        holder.secondTextViewTitle.setVisibility(View.GONE);
        holder.secondTextViewSubtitle.setVisibility(View.GONE);
        holder.thirdTextViewTitleLayout.setVisibility(View.GONE);
        holder.thirdTextViewTitle.setVisibility(View.GONE);
        holder.thirdTextViewSubtitle.setVisibility(View.GONE);
    }

    /**
     * Sets the static hideSubtitle before delegating with id 0, and the flag stays set for later
     * bindTransferRecipient calls until the next call here.
     */
    public static void bindTransferWithFlag(View v, TransferAccount account, boolean hideSubtitle) {
        ProductItem.hideSubtitle = hideSubtitle;
        bindTransferRecipient(v, account,0);
    }

    // Notifies the callback once the image stored under keyNumber has been loaded, then unregisters itself
    public static class ImageLoadedReceiver extends BroadcastReceiver{
        private final Handler handler; // Handler used to execute code on the UI thread

        /**
         * Listener whose onFontsReady(true) serves as the image-ready signal.
         */
        private FontListener callback;
        /**
         * Extra name the broadcast must carry with a non-null Parcelable value for this receiver
         * to react.
         */
        private String keyNumber;

        /**
         * The Handler passed in by the bind methods is created on their calling thread, so the
         * callback runs on that thread's looper.
         */
        public ImageLoadedReceiver(Handler handler,String keyNumber, FontListener callback) {
            this.handler = handler;
            this.callback = callback;
            this.keyNumber = keyNumber;
        }

        /**
         * Reports readiness through onFontsReady, passing true in every case.
         */
        private void onImageLoaded() {
            callback.onFontsReady(true);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without this key's extra are ignored and the receiver stays registered;
            // unregistering through the application context reaches the same LocalBroadcastManager
            // the activity registered with, since getInstance keeps one instance per process.
            if(keyNumber != null && intent.getParcelableExtra(keyNumber) != null) {
                // Post the Runnable
                handler.post(() -> onImageLoaded());

                // This unregisters this instance. Each receiver is registered to stay
                // until a matching broadcast comes in.
                LocalBroadcastManager.getInstance(BuzzApplication.getAppContext()).unregisterReceiver(this);
            }
        }
    }
}
