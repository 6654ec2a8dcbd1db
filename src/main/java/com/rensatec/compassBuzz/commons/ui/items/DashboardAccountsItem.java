/*
 * Fills one row of the dashboard account list from a CompassAccount. createView inflates the row
 * layout. bindView fetches a holder of the row's child views, creating it and caching it in the
 * view's tag on first use, then sets texts, amounts, colours, view ids and layout rules by account
 * type and by the consumer and external flags. Every helper works through the static viewHolder
 * that bindView and bindCardStatus set first, so bindExternalBank, bindCardImage and
 * applyCardStatusLayout act on the row bound most recently. Card rows show a bitmap from
 * SessionManager when it holds one for the card key, or else a built-in drawable. While a credit
 * card's image is not yet stored, a local "IMAGE_LOADED" receiver is kept for that card in a
 * static map.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import androidx.core.content.ContextCompat;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.core.fonts.FontListener;
import com.rensatec.compassBuzz.core.fonts.FontLoader;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;

import java.util.HashMap;
import java.util.Map;

/**
 * Offers only static binding helpers; the instance constructor adds nothing to ViewUtils.
 */
public class DashboardAccountsItem extends ViewUtils {

    /** The image receiver registered for each card key; each card keeps only its latest one. */
    private static final Map<String, BroadcastReceiver> imageLoadedReceivers = new HashMap<>();

    /**
     * Holder of the row currently being bound; each bind replaces it, so it is valid only during
     * one bind call.
     */
    @SuppressLint("StaticFieldLeak")
	private static DashboardAccountsItemViewHolder viewHolder;

    /**
     * Keeps the row's child views so rebinding a recycled row skips the id lookups; ButterKnife
     * fills the annotated fields.
     */
    static class DashboardAccountsItemViewHolder {

        @BindView(R.id.accNicknameField)
        protected CustomTextView firstTextView;

        @BindView(R.id.availableBalanceField)
        protected DecimalTextView firstTextViewData;

        @BindView(R.id.accTypeField)
        protected TextView secondTextView;

        @BindView(R.id.secondTextViewData)
        protected TextView secondTextViewData;

        @BindView(R.id.bankIcon)
        protected ImageView bankIcon;

        @BindView(R.id.cardIcon)
        protected ImageView cardIcon;

        @BindView(R.id.cardStatusIcon)
        protected ImageView cardStatusIcon;

        @BindView(R.id.accLastDigitsField)
        protected TextView thirdTextView;

        @BindView(R.id.thirdTextViewData)
        protected CustomTextView thirdTextViewData;

        @BindView(R.id.cardStatusField)
        protected CustomTextView cardStatus;

        @BindView(R.id.cardStatusVieww)
        protected CustomTextView cardStatusVieww;

        @BindView(R.id.fourthTextView)
        protected CustomTextView fourthTextView;

        @BindView(R.id.postedBalanceField)
        protected DecimalTextView fourthTextViewData;

        @BindView(R.id.fifthTextView)
        protected CustomTextView fifthTextView;

        @BindView(R.id.fifthTextViewData)
        protected DecimalTextView fifthTextViewData;

        @BindView(R.id.smallInfoMessage)
        protected CustomTextView smallInfoMessage;

        @BindView(R.id.dividerLine)
        protected View dividerLine;

        public DashboardAccountsItemViewHolder(View view) {
            super();
            // Fills every annotated field from the children of view, so the view must hold all the
            // listed ids.
            ButterKnife.bind(this, view);
        }
    }

    public DashboardAccountsItem() {
        super();
    }

    /**
     * Inflates item_dashboard_accountlist into container through ViewUtils.inflateView, under the
     * name "DashboardAccountsItem".
     */
    public static View createView(BaseActivity activity, ViewGroup container) {
        return inflateView(activity, container, "DashboardAccountsItem", R.layout.item_dashboard_accountlist);
    }

    /**
     * Matches the card status without regard to case. BLOCKED and DISABLED show the red icon with
     * layout type 2, INACTIVE and CLOSED the gray icon with type 3, and ACTIVATE the green icon
     * with type 1. A null or any other status shows no status icon or text. The card image is
     * chosen in every case by the block after the status chain.
     */
    private static void bindCardStatus(View view, CompassAccount account, SessionManager sessionManager) {
        viewHolder = getViewHolder(view);
        if ((account.getCardStatus() != null && account.getCardStatus().equalsIgnoreCase("BLOCKED"))
                || (account.getCardStatus() != null && account.getCardStatus().equalsIgnoreCase("DISABLED"))) {
            viewHolder.cardStatusIcon.setVisibility(View.VISIBLE);
            viewHolder.cardStatusIcon.setImageResource(R.drawable.card_status_blocked);
            // Giving the card image the red id lets the rules in applyCardStatusLayout, which name
            // that id, lay the status icon over the card and put the last digits below it.
            viewHolder.cardIcon.setId(R.id.cardStatusRedImg);
            viewHolder.cardStatus.setText(account.getCardStatus().toUpperCase());
            viewHolder.cardStatus.setVisibility(View.VISIBLE);
            applyCardStatusLayout(2);
        } else if (account.getCardStatus() != null && account.getCardStatus().equalsIgnoreCase("INACTIVE")) {
            viewHolder.cardStatusIcon.setVisibility(View.VISIBLE);
            viewHolder.cardStatusIcon.setImageResource(R.drawable.card_status_inactive);
            viewHolder.cardIcon.setId(R.id.cardStatusGrayImg);
            viewHolder.cardStatus.setText(account.getCardStatus().toUpperCase());
            viewHolder.cardStatus.setVisibility(View.VISIBLE);
            applyCardStatusLayout(3);
        } else if (account.getCardStatus() != null && account.getCardStatus().equalsIgnoreCase("CLOSED")) {
            viewHolder.cardStatusIcon.setVisibility(View.VISIBLE);
            viewHolder.cardStatusIcon.setImageResource(R.drawable.card_status_closed);
            viewHolder.cardIcon.setId(R.id.cardStatusGrayImg);
            viewHolder.cardStatus.setText(account.getCardStatus().toUpperCase());
            viewHolder.cardStatus.setVisibility(View.VISIBLE);
            applyCardStatusLayout(3);
        } else if (account.getCardStatus() != null && account.getCardStatus().equalsIgnoreCase("ACTIVATE")) {
            // The image set here is set again by the block after the chain, so for an active card
            // the later choice is what shows; for example, an Amex card with a stored image ends
            // on the amex drawable.
            if (account.getCreditMoreInfo() != null && account.getCreditMoreInfo().getCoverURL() != null) {
                if (!sessionManager.hasImage(account.getKeyNumber())) {
                    bindCardImage(account);
                } else {
                    viewHolder.cardIcon.setImageBitmap(sessionManager.getImage(account.getKeyNumber()));
                }
            }
            viewHolder.cardStatusIcon.setVisibility(View.VISIBLE);
            viewHolder.cardStatusIcon.setImageResource(R.drawable.card_status_activate);
            viewHolder.cardIcon.setId(R.id.cardStatusGreenImg);
            viewHolder.cardStatus.setText(account.getCardStatus().toUpperCase());
            viewHolder.cardStatus.setVisibility(View.VISIBLE);
            applyCardStatusLayout(1);
        }
        // If a cover URL exists and SessionManager holds the card's image, the stored bitmap is
        // shown, except that an NbaAmex credit card shows the amex drawable. If the image is not
        // stored, or there is no cover URL, bindCardImage picks a drawable.
        if (account.getCreditMoreInfo() != null && account.getCreditMoreInfo().getCoverURL() != null) {
            if (!sessionManager.hasImage(account.getKeyNumber())) {
                bindCardImage(account);
            } else {
                if (account.getAccountType() == CompassAccount.CompassAccountType.CREDIT_CARD && account.isNbaAmex()) {
                    viewHolder.cardIcon.setImageResource(R.drawable.amex_credit_card);
                } else {
                    viewHolder.cardIcon.setImageBitmap(sessionManager.getImage(account.getKeyNumber()));
                }
            }
        } else {
            bindCardImage(account);
        }
    }

    /**
     * Reuses the holder cached in the view's tag, or binds a new one and caches it so later binds
     * of the same view skip the lookups.
     */
    private static DashboardAccountsItemViewHolder getViewHolder(View view) {
        DashboardAccountsItemViewHolder holder;
        if (view.getTag() instanceof DashboardAccountsItemViewHolder) {
            holder = (DashboardAccountsItemViewHolder) view.getTag();
        } else {
            holder = new DashboardAccountsItemViewHolder(view);
            view.setTag(holder);
        }
        return holder;
    }

    /**
     * Loads the logo with Picasso and skips the memory cache for this request, so the logo is not
     * served from Picasso's memory cache; debug colour indicators are turned off first.
     */
    private static void loadExternalLogo(CompassAccount account, ImageView imageView) {
        if (account.getExternalLogoURl() != null && !account.getExternalLogoURl().isEmpty()) {
            Picasso.with(BuzzApplication.getAppContext()).setIndicatorsEnabled(false);
            RequestCreator requestCreator = Picasso.with(BuzzApplication.getAppContext()).load(account.getExternalLogoURl());
            requestCreator.memoryPolicy(MemoryPolicy.NO_CACHE);
            requestCreator.into(imageView);
        }
    }

    /**
     * Runs the type sections as separate if blocks in order. A type matches at most one of the
     * four type sections, while the card-image block runs for credit cards beside the credit
     * section. Ids set on views here are read later by relative layout rules, so the order of
     * setId and getId calls matters.
     */
    public static void bindView(View view, final CompassAccount account, SessionManager sessionManager, FontListener fontListener, Context mContext) {
        viewHolder = getViewHolder(view);
        // Internal accounts show the summary, external ones the nickname.
        if (!account.isExternal()) {
            //Text 1
            viewHolder.firstTextView.setText(account.getSummary());
        } else {
            //Text 1
            viewHolder.firstTextView.setText(account.getNickname());
        }
        viewHolder.firstTextView.applyFont(FontLoader.FontFamily.BENTON_SANS_MEDIUM, FontLoader.FontStyle.NORMAL);

        // Business accounts get the b1_ADA colour and a "Business " prefix on the description,
        // which is set only when the account is internal. For an external consumer account,
        // bindExternalBank runs after the description is set, so the bank name replaces it.
        if (!account.isConsumer()) {
            bindExternalBank(account);
            viewHolder.firstTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.b1_ADA));
            if (!account.isExternal()) {
                viewHolder.secondTextView.setText("Business " + account.getDescription());
            }
        } else {
            //Text 2
            viewHolder.secondTextView.setText(account.getDescription());
            bindExternalBank(account);
            viewHolder.firstTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.new_button_color));
        }
        // External accounts hide the last-digits text and thirdTextViewData entirely.
        if (!account.isExternal()) {
            //Text 3
            viewHolder.thirdTextView.setText(account.getLastFourDigits());
        } else {
            viewHolder.thirdTextView.setVisibility(View.GONE);
            viewHolder.thirdTextViewData.setVisibility(View.GONE);
        }

        // Both amounts must be non-null, because the comparisons below unbox them.
        Double availableAmount = account.getAvailableBalanceAmount();
        Double ledgerAmount = account.getLedgerBalanceAmount();

        // Negative amounts are shown in the alert color.
        final int availableBalanceColor;
        final int ledgerBalanceColor;
        // The colour follows the sign; for example, -12.50 gets amount_alert_transaction, while
        // 0.0 and positive amounts get km1.
        if (availableAmount < 0.0) {
            availableBalanceColor = ContextCompat.getColor(view.getContext(), R.color.amount_alert_transaction);
        } else {
            availableBalanceColor = ContextCompat.getColor(view.getContext(), R.color.km1);
        }

        if (ledgerAmount < 0.0) {
            ledgerBalanceColor = ContextCompat.getColor(view.getContext(), R.color.amount_alert_transaction);
        } else {
            ledgerBalanceColor = ContextCompat.getColor(view.getContext(), R.color.km1);
        }

        // CHECKING ACCOUNT, SAVINGS ACCOUNT or MONEY MARKET
        if (account.getAccountType() == CompassAccount.CompassAccountType.CHECKING
                || account.getAccountType() == CompassAccount.CompassAccountType.SAVINGS
                || account.getAccountType() == CompassAccount.CompassAccountType.MONEY_MARKET) {


            //Text 4
            viewHolder.thirdTextViewData.setVisibility(View.GONE);

            //Text 5
            viewHolder.firstTextViewData.setAmount(account.getAvailableBalanceAmountString(),
                    account.getCurrency(), view.getContext());
            // Deposit rows show the available amount on top with its own colour, and the ledger
            // amount in fourthTextViewData labelled as posted balance.
            viewHolder.firstTextViewData.setTextColor(availableBalanceColor);

            //Text 6
            viewHolder.secondTextViewData.setText(R.string.ACCOUNT_AVAILABLE_BALANCE);

            //Text 7
            viewHolder.fourthTextViewData.setAmount(account.getLedgerBalanceAmountString(),
                    account.getCurrency(), view.getContext());
            viewHolder.fourthTextViewData.setTextColor(ledgerBalanceColor);

            //Text 8
            viewHolder.fourthTextView.setVisibility(View.GONE);

            //Text 9
            viewHolder.fifthTextView.setVisibility(View.GONE);

            //Text 10
            viewHolder.fifthTextViewData.setText(R.string.ACCOUNT_POSTED_BALANCE);

        }
        // CD ACCOUNT, INVESTMENT ACCOUNT or IRA
        if (account.getAccountType() == CompassAccount.CompassAccountType.CD
                || account.getAccountType() == CompassAccount.CompassAccountType.IRA
                || account.getAccountType() == CompassAccount.CompassAccountType.INVESTMENT) {

            //Text 5
            viewHolder.firstTextViewData.setAmount(account.getLedgerBalanceAmountString(),
                    account.getCurrency(), view.getContext());
            // The amount shown is the ledger balance, but its colour follows the sign of the
            // available balance.
            viewHolder.firstTextViewData.setTextColor(availableBalanceColor);

            //Text 6
            if (account.getAccountType() == CompassAccount.CompassAccountType.INVESTMENT) {
                // Investment rows are labelled with total account value; CD and IRA rows with
                // current balance.
                viewHolder.secondTextViewData.setText(R.string.TOTAL_ACCOUNT_VALUE);
            } else {
                viewHolder.secondTextViewData.setText(R.string.ACCOUNT_CURRENT_BALANCE);
            }

            //Text 8
            if ((account.getAccountType() == CompassAccount.CompassAccountType.CD
                    && account.isAccoutStatus() != null
                    && account.isAccoutStatus().equalsIgnoreCase("CLOSED"))) {
                // The closed check comes before the matured check, so a CD that is both closed and
                // matured shows the closed text in black.
                viewHolder.fifthTextView.setVisibility(View.VISIBLE);
                viewHolder.fifthTextView.setText(R.string.CD_RENEWAL_closed);
                viewHolder.fifthTextView.setTextColor(view.getResources().getColor(R.color.black));
                //id
                viewHolder.fifthTextView.setId(R.id.accountStatusField);
            } else if (account.getAccountType() == CompassAccount.CompassAccountType.CD
                    && account.isCdSavingsMaturedFlag()) {
                // A matured CD that is not closed shows the matured text in rm4.
                viewHolder.fifthTextView.setVisibility(View.VISIBLE);
                viewHolder.fifthTextView.setText(R.string.CD_RENEWAL_matured);
                viewHolder.fifthTextView.setTextColor(view.getResources().getColor(R.color.rm4));
                //id
                viewHolder.fifthTextView.setId(R.id.accountStatusField);
            } else {
                // IRA, investment and other CD rows hide the status line.
                viewHolder.fifthTextView.setVisibility(View.GONE);
            }

            // These types have no second amount, so both fourth views are hidden.
            viewHolder.fourthTextView.setVisibility(View.GONE);
            viewHolder.fourthTextViewData.setVisibility(View.GONE);
        }
        // CARD ACCOUNT
        if (account.getCreditMoreInfo() != null) {
            if (account.getCreditMoreInfo().getCoverURL() != null) {
                if (account.getAccountType() == CompassAccount.CompassAccountType.CREDIT_CARD) {

                    // While the card's image is not yet stored, a receiver is registered before
                    // the row is bound, so an "IMAGE_LOADED" broadcast can reach it.
                    if (!sessionManager.hasImage(account.getKeyNumber())) {
                        // Only the latest receiver of each card is kept; an earlier registration
                        // for the same card is removed, while other cards keep theirs.
                        BroadcastReceiver imageLoadedReceiver = new ProductItem.ImageLoadedReceiver(new Handler(), account.getKeyNumber(), fontListener);
                        // put returns the receiver this card had before, if any, so that one is
                        // unregistered and only one receiver per card key stays registered.
                        BroadcastReceiver earlierReceiver = imageLoadedReceivers.put(account.getKeyNumber(), imageLoadedReceiver);
                        if (earlierReceiver != null) {
                            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(mContext).unregisterReceiver(earlierReceiver);
                        }
                        // Registers with LocalBroadcastManager on mContext for the "IMAGE_LOADED"
                        // action.
                        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(mContext).registerReceiver(imageLoadedReceiver, new IntentFilter("IMAGE_LOADED"));

                        bindCardStatus(view, account, sessionManager);
                        viewHolder.cardIcon.setVisibility(View.VISIBLE);
                    } else {
                        bindCardStatus(view, account, sessionManager);
                        viewHolder.cardIcon.setVisibility(View.VISIBLE);
                    }
                    // Business credit cards hide the card image that was just shown.
                    if (!account.isConsumer()) {
                        viewHolder.cardIcon.setVisibility(View.GONE);
                    }
                }
            } else if (account.getAccountType() == CompassAccount.CompassAccountType.CREDIT_CARD) {
                bindCardStatus(view, account, sessionManager);
                viewHolder.cardIcon.setVisibility(View.VISIBLE);
                if (!account.isConsumer()) {
                    viewHolder.cardIcon.setVisibility(View.GONE);
                }
            }
        } else if (account.getAccountType() == CompassAccount.CompassAccountType.CREDIT_CARD) {
            bindCardStatus(view, account, sessionManager);
            viewHolder.cardIcon.setVisibility(View.VISIBLE);
            if (!account.isConsumer()) {
                viewHolder.cardIcon.setVisibility(View.GONE);
            }
        }
        // CARD ACCOUNT or OVERDRAFT PROTECTION ACCOUNT or LINE OF CREDIT ACCOUNT
        if (account.getAccountType() == CompassAccount.CompassAccountType.CREDIT_CARD
                || account.getAccountType() == CompassAccount.CompassAccountType.OVERDRAFT_PROTECTION
                || account.getAccountType() == CompassAccount.CompassAccountType.LINE_OF_CREDIT) {

            if (account.getAccountType() == CompassAccount.CompassAccountType.CREDIT_CARD) {
                // Credit card rows give the nickname view the cardNickNameField id.
                viewHolder.firstTextView.setId(R.id.cardNickNameField);
            }

            //Text 5
            viewHolder.firstTextViewData.setAmount(account.getLedgerBalanceAmountString(),
                    account.getCurrency(), view.getContext());
            // The new id replaces the one from the layout, so layout rules that name
            // availableBalanceField no longer find this view on credit rows.
            viewHolder.firstTextViewData.setId(R.id.currentBalanceField);
            viewHolder.firstTextViewData.setTextColor(ledgerBalanceColor);

            //Text 6
            viewHolder.secondTextViewData.setText(R.string.ACCOUNT_CURRENT_BALANCE);

            //Text 7
            viewHolder.thirdTextViewData.setVisibility(View.GONE);

            //Text 8
            viewHolder.fourthTextViewData.setAmount(account.getAvailableBalanceAmountString(),
                    account.getCurrency(), view.getContext());
            // Sets the colour on fourthTextViewData, which holds the available amount.
            viewHolder.fourthTextViewData.setTextColor(availableBalanceColor);

            //Text 9
            viewHolder.fourthTextView.setVisibility(View.GONE);
            // This id must be set before the getId below, so that fifthTextViewData is placed
            // under the available credit amount.
            viewHolder.fourthTextViewData.setId(R.id.availableCreditField);

            //Text 10
            viewHolder.fifthTextView.setVisibility(View.GONE);
            // The new params replace the ones from the layout, so fifthTextViewData keeps only the
            // BELOW and ALIGN_PARENT_END rules added here.
            RelativeLayout.LayoutParams paramsToAdjust = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsToAdjust.addRule(RelativeLayout.BELOW, viewHolder.fourthTextViewData.getId());
            paramsToAdjust.addRule(RelativeLayout.ALIGN_PARENT_END);
            viewHolder.fifthTextViewData.setLayoutParams(paramsToAdjust);
            viewHolder.fifthTextViewData.setText(R.string.ACCOUNT_AVAILABLE_CREDIT);

        }

        // LOAN ACCOUNT or MORTGAGE ACCOUNT
        if (account.getAccountType() == CompassAccount.CompassAccountType.LOAN
                || account.getAccountType() == CompassAccount.CompassAccountType.MORTGAGE) {

            //Text 5
            viewHolder.firstTextViewData.setAmount(account.getLedgerBalanceAmountString(),
                    account.getCurrency(), view.getContext());

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            // Loan rows rename the top amount to principalBalanceField, and its colour follows the
            // ledger sign.
            viewHolder.firstTextViewData.setId(R.id.principalBalanceField);
            viewHolder.firstTextViewData.setTextColor(ledgerBalanceColor);

            //Text 6
            viewHolder.secondTextViewData.setText(R.string.ACCOUNT_PAY_OFF_PRINCIPAL_BALANCE);

            //Text 7
            viewHolder.fourthTextViewData.setText(account.getAvailableBalanceDate());
            // The due date is shown in italic with the km0 colour instead of as an amount.
            viewHolder.fourthTextViewData.applyFont(FontLoader.FontFamily.BENTON_SANS_MEDIUM, FontLoader.FontStyle.ITALIC);
            viewHolder.fourthTextViewData.setTextColor(mContext.getResources().getColor(R.color.km0));
            // Set before the getId below, so that the payment-due amount is placed under the due
            // date.
            viewHolder.fourthTextViewData.setId(R.id.paymentDueDateField);

            //Text 8
            viewHolder.fourthTextView.setText(R.string.ACCOUNT_PAYMENT_DUE_DATE);

            //Text 9
            RelativeLayout.LayoutParams paramsToAdjust = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsToAdjust.addRule(RelativeLayout.BELOW, viewHolder.fourthTextViewData.getId());
            paramsToAdjust.addRule(RelativeLayout.ALIGN_PARENT_END);
            viewHolder.fifthTextViewData.setLayoutParams(paramsToAdjust);

            // The available balance is shown as the current payment due, coloured by its own sign.
            viewHolder.fifthTextViewData.setAmount(account.getAvailableBalanceAmountString(),
                    account.getCurrency(), view.getContext());
            viewHolder.fifthTextViewData.setTextColor(availableBalanceColor);
            viewHolder.fifthTextViewData.setId(R.id.currentPaymentDueField);


            //Text 10
            viewHolder.fifthTextView.setText(R.string.ACCOUNT_CURRENT_PAYMENT_DUE);
        }


    }

    /**
     * Acts only on external accounts, using the holder of the row bound last. The bank icon is
     * made visible even when there is no logo URL to load, and the bank name replaces the
     * secondary text.
     */
    public static void bindExternalBank(CompassAccount account) {
        if (account.isExternal()) {
            if (account.getExternalLogoURl() != null && !account.getExternalLogoURl().isEmpty()) {
                loadExternalLogo(account, viewHolder.bankIcon);
            }
            viewHolder.bankIcon.setVisibility(View.VISIBLE);
            viewHolder.secondTextView.setText(account.getBankName());
        }
    }

    /**
     * Picks a built-in card image. NbaAmex credit cards get the amex image, debit cards the debit
     * image, and any other type the generic credit image.
     */
    private static void bindCardImage(CompassAccount account) {
        if (account.getAccountType() == CompassAccount.CompassAccountType.CREDIT_CARD && account.isNbaAmex()) {
            viewHolder.cardIcon.setImageResource(R.drawable.amex_credit_card);
        } else if (account.getAccountType() == CompassAccount.CompassAccountType.DEBIT_CARD) {
            viewHolder.cardIcon.setImageResource(R.drawable.generic_bbva_debit_card);
        } else {
            viewHolder.cardIcon.setImageResource(R.drawable.generic_bbva_credit_card);
        }

    }

    /**
     * Type 1 anchors to the green id, 2 to red and 3 to gray, matching the id bindCardStatus gave
     * the card image. Any other value adds no rules. addRule replaces the anchor for the same
     * rule, so rebinding a row with another status overwrites the earlier anchors instead of
     * adding to them.
     */
    private static void applyCardStatusLayout(int type) {
        RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) viewHolder.cardStatusIcon.getLayoutParams();
        RelativeLayout.LayoutParams lastParams = (RelativeLayout.LayoutParams) viewHolder.thirdTextView.getLayoutParams();
        RelativeLayout.LayoutParams statusParams = (RelativeLayout.LayoutParams) viewHolder.cardStatus.getLayoutParams();
        switch (type) {
            case 1: //Active
                iconParams.addRule(RelativeLayout.ALIGN_START, R.id.cardStatusGreenImg);
                iconParams.addRule(RelativeLayout.ALIGN_TOP, R.id.cardStatusGreenImg);
                iconParams.addRule(RelativeLayout.ALIGN_END, R.id.cardStatusGreenImg);
                iconParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.cardStatusGreenImg);
                lastParams.addRule(RelativeLayout.BELOW, R.id.cardStatusGreenImg);
                // accLastDigitsField is thirdTextView's id, so the status text sits under the last
                // digits, which sit under the card image.
                statusParams.addRule(RelativeLayout.BELOW, R.id.accLastDigitsField);
                break;
            case 2: //Blocked,Disabled
                iconParams.addRule(RelativeLayout.ALIGN_START, R.id.cardStatusRedImg);
                iconParams.addRule(RelativeLayout.ALIGN_TOP, R.id.cardStatusRedImg);
                iconParams.addRule(RelativeLayout.ALIGN_END, R.id.cardStatusRedImg);
                iconParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.cardStatusRedImg);
                lastParams.addRule(RelativeLayout.BELOW, R.id.cardStatusRedImg);
                statusParams.addRule(RelativeLayout.BELOW, R.id.accLastDigitsField);
                break;
            case 3: //Inactive, Closed
                iconParams.addRule(RelativeLayout.ALIGN_START, R.id.cardStatusGrayImg);
                iconParams.addRule(RelativeLayout.ALIGN_TOP, R.id.cardStatusGrayImg);
                iconParams.addRule(RelativeLayout.ALIGN_END, R.id.cardStatusGrayImg);
                iconParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.cardStatusGrayImg);
                lastParams.addRule(RelativeLayout.BELOW, R.id.cardStatusGrayImg);
                statusParams.addRule(RelativeLayout.BELOW, R.id.accLastDigitsField);
                break;
        }

        // Setting the changed params again makes each view take the new rules into account.
        viewHolder.cardStatusIcon.setLayoutParams(iconParams);
        viewHolder.thirdTextView.setLayoutParams(lastParams);
        viewHolder.cardStatus.setLayoutParams(statusParams);
    }

}
