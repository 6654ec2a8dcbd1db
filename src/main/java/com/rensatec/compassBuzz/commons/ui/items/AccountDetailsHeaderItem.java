/*
 * Fills a reusable account-details header view from a CompassAccount. bindAccount fetches the view
 * holder cached in the view's tag, writes the label and value rows for the account type, and wires
 * clicks to a static ActionListener. It then picks and sizes the card or account icon. In some
 * cases it registers an ImageLoadedReceiver that swaps in a card bitmap when an IMAGE_LOADED local
 * broadcast arrives. The holder, listener and receiver live in static fields, so helpers that take
 * no holder act on the view bound last, and bindAccount must run before them. Icon sizes and
 * offsets are fractions of the screen width in dp, turned into pixels by dpToPx.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.TooltipDialogFragment;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.core.fonts.FontListener;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;

import java.util.List;

/**
 * Has only static members. Binding a second header view replaces the static holder, so the
 * holder-less helpers then act on that second view.
 */
public class AccountDetailsHeaderItem extends ViewUtils {

    /**
     * Holder of the view most recently passed to bindAccount. bindCardImage, setCardTypeImage,
     * resizeCardStatusIcon and positionAccountLabel read it and throw NullPointerException if
     * called before any bind.
     */
    private static AccountDetailsHeaderItemViewHolder viewHolder;
    /**
     * Target of all three click handlers. The lambdas read it when the view is tapped, not when it
     * is bound, so setActionListener must have been called before the user can tap.
     */
    private static ActionListener actionListener;
    /**
     * Receiver currently waiting for a card bitmap. bindAccount unregisters the old one before
     * registering a replacement, so at most one receiver registered through this field listens at
     * a time.
     */
    private static BroadcastReceiver imageReceiver;

    static class AccountDetailsHeaderItemViewHolder {

        @BindView(R.id.llContainer)
        protected LinearLayout llContainer;

        @BindView(R.id.cardStatusIcon)
        protected ImageView cardStatusIcon;

        @BindView(R.id.clickableIconImageView)
        protected ImageView clickableIconImageView;

        @BindView(R.id.associatedAccountLabel)
        protected CustomTextView associatedAccountLabel;

        @BindView(R.id.informationIcon)
        protected ImageView informationIcon;

        @BindView(R.id.iconHeaderLayout)
        protected RelativeLayout iconHeaderLayout;

        /**
         * Bound by the layout id accLastDigitsField, not by an id matching the field name.
         */
        @BindView(R.id.accLastDigitsField)
        protected CustomTextView accountLastFour;

        @BindView(R.id.firstLabel)
        protected TextView firstLabel;

        @BindView(R.id.firstValue)
        protected TextView firstValue;

        @BindView(R.id.secondLabel)
        protected TextView secondLabel;

        @BindView(R.id.secondValue)
        protected TextView secondValue;

        @BindView(R.id.thirdLayout)
        protected LinearLayout thirdLayout;

        @BindView(R.id.thirdLabel)
        protected CustomTextView thirdLabel;

        @BindView(R.id.thirdValue)
        protected DecimalTextView thirdValue;

        @BindView(R.id.fourtLayout)
        protected LinearLayout fourtLayout;

        @BindView(R.id.fourthLabel)
        protected CustomTextView fourthLabel;

        @BindView(R.id.fourthValue)
        protected DecimalTextView fourthValue;

        @BindView(R.id.fifthLayout)
        protected LinearLayout fifthLayout;

        @BindView(R.id.fifthLabel)
        protected CustomTextView fifthLabel;

        @BindView(R.id.fifthValue)
        protected DecimalTextView fifthValue;

        @BindView(R.id.conditionLayout)
        protected LinearLayout conditionLayout;

        @BindView(R.id.minPaymentInformation)
        protected ImageView minPaymentInformation;

        @BindView(R.id.conditionLabel)
        protected CustomTextView conditionLabel;

        @BindView(R.id.manageAccount)
        protected CustomTextView manageAccount;

        @BindView(R.id.holdLayout)
        protected LinearLayout holdLayout;

        /**
         * Shows the total holds amount; its layout id is pendingTxnValueLabel.
         */
        @BindView(R.id.pendingTxnValueLabel)
        protected TextView holdValue;

        @BindView(R.id.seePendingDetailsBt)
        protected TextView seePendingDetailsBt;

        @BindView(R.id.llManageAccount)
        protected LinearLayout llManageAccount;

        @BindView(R.id.imagesContainer)
        protected RelativeLayout imagesContainer;

        @BindView(R.id.infoMessage)
        protected InfoMessage infoMessage;

        /**
         * Looks up every field at once. A missing or mistyped view throws here, so the layout must
         * contain all the ids above.
         */
        public AccountDetailsHeaderItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Returns the holder already cached in the view's tag, or builds one and caches it. The cache
     * lets a view be rebound after bindAccount has changed ids, such as secondValue's, with setId:
     * only the first call for a view looks its children up by id. A tag holding some other object
     * is overwritten.
     */
    private static AccountDetailsHeaderItemViewHolder getViewHolder(View view) {
        AccountDetailsHeaderItemViewHolder viewHolder;
        if (view.getTag() instanceof AccountDetailsHeaderItemViewHolder) {
            viewHolder = (AccountDetailsHeaderItemViewHolder) view.getTag();
        } else {
            viewHolder = new AccountDetailsHeaderItemViewHolder(view);
            view.setTag(viewHolder);
        }
        return viewHolder;
    }

    /**
     * Inflates the item_account_detail_header layout through ViewUtils.inflateView, passing a name
     * string that helper uses. The returned view stays unfilled until bindAccount runs on it.
     */
    public static View createView(BaseActivity baseActivity, ViewGroup viewGroup) {
        return ViewUtils.inflateView(baseActivity, viewGroup, "AccountDetailsHeaderItem", R.layout.item_account_detail_header);
    }

    /**
     * Two switches on the account type run in order: the first writes the balance rows and the
     * second chooses the icon beside them. Click wiring sits between them, and the
     * external-account and tooltip steps come last. Each branch touches only the views it needs,
     * so every other view keeps the state left by the layout or by an earlier bind of the same
     * view. account, sessionManager and activity are dereferenced without checks on the paths that
     * use them.
     */
    public static void bindAccount(View container, CompassAccount account, SessionManager sessionManager, Activity activity, FontListener fontListener) {
        // A switch on a null enum value throws NullPointerException, so every account reaching
        // here needs a type.
        CompassAccount.CompassAccountType compassAccountType = account.getAccountType();
        BuzzApplication app = BuzzApplication.from(container.getContext());

        // Also stored statically, so the helper methods called below, and any called later, find
        // this same holder.
        viewHolder = getViewHolder(container);

        // When isEmpty reports the suffix empty, the previous text stays. Otherwise "1234" is
        // shown as "*1234".
        if (!StringUtils.isEmpty(account.getLast4digits())) {
            String last4digits = String.format("*%s", account.getLast4digits());
            viewHolder.accountLastFour.setText(last4digits);
        }
        // Deposit accounts show posted balance in the first row and available balance in the
        // second. Credit types show current balance and available credit. CD, IRA, investment,
        // loan and mortgage accounts hide the second row.
        switch (compassAccountType) {
            case CHECKING:
            case SAVINGS:
            case MONEY_MARKET:
                viewHolder.secondLabel.setText(app.getString(R.string.ACCOUNT_AVAILABLE_BALANCE));
                // setId gives the value view a type-specific id. The holder keeps its reference,
                // so code here reaches the view through the field, not through the id.
                viewHolder.secondValue.setId(R.id.availableBalValueLabel);
                viewHolder.secondLabel.setTextColor(container.getContext().getResources().getColor(R.color.km0));
                // Without deposit details, this block touches neither the holds text nor the
                // pending-details button.
                if (account.getDepositMoreInfo() != null) {
                    viewHolder.holdValue.setTextColor(container.getContext().getResources().getColor(R.color.available_balance));

                    viewHolder.holdValue.setText(CurrencyFormatter.formatUsd(account.getDepositMoreInfo().getTotalHolds()));

                    // The button shows only for a real, non-zero total while logged in. Holds of
                    // 25.0 show it; 0.0 or NaN hide it, and so does being logged out.
                    if ((Double.isNaN(account.getDepositMoreInfo().getTotalHolds()) == false)
                            && (account.getDepositMoreInfo().getTotalHolds() != 0)
                            && (sessionManager.getLoggedIn() == true)) {
                        viewHolder.seePendingDetailsBt.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.seePendingDetailsBt.setVisibility(View.GONE);
                    }
                }
                // Only a strictly negative balance gets color rm3. A balance of -0.01 is shown in
                // rm3, while exactly 0.00 takes the available_balance color.
                if (account.getAvailableBalanceAmount() < 0) {
                    viewHolder.secondValue.setTextColor(container.getContext().getResources().getColor(R.color.rm3));
                } else {
                    viewHolder.secondValue.setTextColor(container.getContext().getResources().getColor(R.color.available_balance));
                }
                viewHolder.secondValue.setText(CurrencyFormatter.formatUsd(account.getAvailableBalanceAmount()));

                viewHolder.firstLabel.setText(app.getString(R.string.ACCOUNT_POSTED_BALANCE));
                viewHolder.firstLabel.setTextColor(container.getContext().getResources().getColor(R.color.km0));

                if (account.getLedgerBalanceAmount() < 0) {
                    viewHolder.firstValue.setTextColor(container.getContext().getResources().getColor(R.color.rm3));
                } else {
                    viewHolder.firstValue.setTextColor(container.getContext().getResources().getColor(R.color.available_balance));
                }
                viewHolder.firstValue.setId(R.id.postedBalValueLabel);
                viewHolder.firstValue.setText(CurrencyFormatter.formatUsd(account.getLedgerBalanceAmount()));

                // The holds color is applied again whether or not deposit details exist, so the
                // row is colored even when its text is still the one from the layout.
                int color = ContextCompat.getColor(container.getContext(), R.color.available_balance);
                viewHolder.holdValue.setTextColor(color);
                if (account.getDepositMoreInfo() != null) {
                    viewHolder.holdValue.setText(CurrencyFormatter.formatUsd(account.getDepositMoreInfo().getTotalHolds()));
                }
                // Rows three to five are hidden for deposit accounts; the hold row is left
                // visible.
                viewHolder.thirdLayout.setVisibility(View.GONE);
                viewHolder.fourtLayout.setVisibility(View.GONE);
                viewHolder.fifthLayout.setVisibility(View.GONE);
                break;
            // Credit cards keep rows one and two. Rows four and five and the condition row depend
            // on isExternal.
            case CREDIT_CARD:
                viewHolder.holdLayout.setVisibility(View.GONE);

                viewHolder.firstLabel.setText(app.getString(R.string.ACCOUNT_CURRENT_BALANCE));
                viewHolder.firstValue.setText(CurrencyFormatter.formatUsd(account.getLedgerBalanceAmount()));
                viewHolder.firstValue.setId(R.id.currentBalField);

                viewHolder.secondLabel.setText(app.getString(R.string.ACCOUNT_AVAILABLE_CREDIT));
                viewHolder.secondValue.setText(CurrencyFormatter.formatUsd(account.getAvailableBalanceAmount()));
                viewHolder.secondValue.setId(R.id.availableCreditField);

                viewHolder.thirdLayout.setVisibility(View.GONE);
                // For external cards only the first two rows remain; the due date, minimum payment
                // and condition rows are hidden.
                if (account.isExternal()) {
                    viewHolder.fourtLayout.setVisibility(View.GONE);
                    viewHolder.fifthLayout.setVisibility(View.GONE);
                    viewHolder.conditionLayout.setVisibility(View.GONE);
                } else {
                    viewHolder.fourthLabel.setText(app.getString(R.string.ACCOUNT_PAYMENT_DUE_DATE));
                    // Missing credit details leave the due date and minimum payment texts as they
                    // were, but the ids below are still changed.
                    if (account.getCreditMoreInfo() != null) {
                        viewHolder.fourthValue.setText(account.getCreditMoreInfo().getPaymentDueDate());
                    }
                    viewHolder.fourthValue.setId(R.id.paymentDueDateField);

                    viewHolder.fifthLabel.setText(app.getString(R.string.ACCOUNT_MIN_PAYMENT_DUE_AMOUNT));
                    if (account.getCreditMoreInfo() != null) {
                        viewHolder.fifthValue.setText(CurrencyFormatter.formatUsd(account.getCreditMoreInfo().getMinPaymentDue()));
                    }
                    viewHolder.fifthValue.setId(R.id.minPaymentAmountField);

                    // The condition row is made visible here, and only an external credit card
                    // bind hides it again.
                    viewHolder.conditionLayout.setVisibility(View.VISIBLE);
                }
                break;
            // Same two rows as a credit card, without the due-date rows that follow them.
            case OVERDRAFT_PROTECTION:
            case LINE_OF_CREDIT:
                viewHolder.holdLayout.setVisibility(View.GONE);

                viewHolder.firstLabel.setText(app.getString(R.string.ACCOUNT_CURRENT_BALANCE));
                viewHolder.firstValue.setText(CurrencyFormatter.formatUsd(account.getLedgerBalanceAmount()));
                viewHolder.firstValue.setId(R.id.currentBalField);

                viewHolder.secondLabel.setText(app.getString(R.string.ACCOUNT_AVAILABLE_CREDIT));
                viewHolder.secondValue.setText(CurrencyFormatter.formatUsd(account.getAvailableBalanceAmount()));
                viewHolder.secondValue.setId(R.id.availableCreditField);

                viewHolder.thirdLayout.setVisibility(View.GONE);
                viewHolder.fourtLayout.setVisibility(View.GONE);
                viewHolder.fifthLayout.setVisibility(View.GONE);
                break;
            // Only the current balance remains for CDs and IRAs. The second label and value are
            // hidden one by one rather than through a layout.
            case CD:
            case IRA:
                viewHolder.holdLayout.setVisibility(View.GONE);

                viewHolder.firstLabel.setText(app.getString(R.string.ACCOUNT_CURRENT_BALANCE));
                viewHolder.firstValue.setId(R.id.currentBalField);
                viewHolder.firstValue.setText(CurrencyFormatter.formatUsd(account.getLedgerBalanceAmount()));

                viewHolder.secondLabel.setVisibility(View.GONE);
                viewHolder.secondValue.setVisibility(View.GONE);

                viewHolder.thirdLayout.setVisibility(View.GONE);
                viewHolder.fourtLayout.setVisibility(View.GONE);
                viewHolder.fifthLayout.setVisibility(View.GONE);
                break;
            // Unlike the other types, firstValue keeps its existing id here.
            case INVESTMENT:
                viewHolder.holdLayout.setVisibility(View.GONE);

                viewHolder.firstLabel.setText(app.getString(R.string.TOTAL_ACCOUNT_VALUE));
                viewHolder.firstValue.setText(CurrencyFormatter.formatUsd(account.getLedgerBalanceAmount()));

                viewHolder.secondLabel.setVisibility(View.GONE);
                viewHolder.secondValue.setVisibility(View.GONE);

                viewHolder.thirdLayout.setVisibility(View.GONE);
                viewHolder.fourtLayout.setVisibility(View.GONE);
                viewHolder.fifthLayout.setVisibility(View.GONE);
                break;
            // Rows four and five are reused: the due date row shows the available balance date,
            // and the current payment row shows the available balance amount. These rows are not
            // made visible here, so they keep whatever visibility they already had.
            case LOAN:
            case MORTGAGE:
                viewHolder.holdLayout.setVisibility(View.GONE);

                viewHolder.firstLabel.setText(app.getString(R.string.ACCOUNT_PAY_OFF_PRINCIPAL_BALANCE));
                viewHolder.firstValue.setText(CurrencyFormatter.formatUsd(account.getLedgerBalanceAmount()));
                viewHolder.firstValue.setId(R.id.principalBalanceField);

                viewHolder.secondLabel.setVisibility(View.GONE);
                viewHolder.secondValue.setVisibility(View.GONE);

                viewHolder.thirdLayout.setVisibility(View.GONE);

                viewHolder.fourthLabel.setText(app.getString(R.string.ACCOUNT_PAYMENT_DUE_DATE));
                viewHolder.fourthValue.setText(account.getAvailableBalanceDate());
                viewHolder.fourthValue.setId(R.id.paymentDueDateField);

                viewHolder.fifthLabel.setText(app.getString(R.string.ACCOUNT_CURRENT_PAYMENT_DUE));
                viewHolder.fifthValue.setText(CurrencyFormatter.formatUsd(account.getAvailableBalanceAmount()));
                viewHolder.fifthValue.setId(R.id.currentPaymentDueField);
                break;
            // Debit card headers get a different background and zero margins. They put the last
            // four digits in the associated-account label instead of in their own field.
            case DEBIT_CARD:
                viewHolder.holdLayout.setVisibility(View.GONE);
                viewHolder.llContainer.setBackgroundResource(R.drawable.background_products_header_item);

                // The cast requires llContainer's parent to use LinearLayout.LayoutParams;
                // otherwise it throws ClassCastException.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.llContainer.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                viewHolder.llContainer.setLayoutParams(params);

                // Built as the string resource, a space, an asterisk and the digits, so "1234"
                // gives the resource text followed by " *1234".
                viewHolder.associatedAccountLabel.setText(app.getString(R.string.ASSOCIATED_ACCOUNT) + " " + "*" + account.getLast4digits());
                viewHolder.associatedAccountLabel.setTextColor(ContextCompat.getColor(activity, R.color.km1));

                viewHolder.firstLabel.setText(app.getString(R.string.ACCOUNT_AVAILABLE_BALANCE));
                viewHolder.firstLabel.setTextColor(ContextCompat.getColor(activity, R.color.km1));
                viewHolder.firstValue.setText(CurrencyFormatter.formatUsd(account.getAvailableBalanceAmount()));

                viewHolder.secondLabel.setText(app.getString(R.string.ACCOUNT_POSTED_BALANCE));
                viewHolder.secondLabel.setTextColor(ContextCompat.getColor(activity, R.color.km1));
                viewHolder.secondValue.setText(CurrencyFormatter.formatUsd(account.getLedgerBalanceAmount()));
                viewHolder.secondValue.setTextAppearance(activity, R.style.DecimalFirstValueTextViewStyle);

                viewHolder.thirdLayout.setVisibility(View.GONE);
                viewHolder.fourtLayout.setVisibility(View.GONE);
                viewHolder.fifthLayout.setVisibility(View.GONE);
                // Hidden because the digits already appear in the associated-account label; the
                // manage-account row is hidden as well.
                viewHolder.accountLastFour.setVisibility(View.GONE);
                viewHolder.llManageAccount.setVisibility(View.GONE);
                break;
            // Other types change no rows.
            default:
                break;
        }
        // Click handlers are attached for every type except debit cards. A debit card view keeps
        // whatever listeners an earlier bind attached.
        if (compassAccountType != CompassAccount.CompassAccountType.DEBIT_CARD) {
            viewHolder.manageAccount.setClickable(true);
            viewHolder.manageAccount.setOnClickListener(view -> actionListener.onManageAccountClick());

            // Made clickable here; the overdraft case below turns this back off.
            viewHolder.clickableIconImageView.setClickable(true);
            viewHolder.clickableIconImageView.setOnClickListener(view -> actionListener.onClickableIconClick());

            // Attached even while the button is hidden, so it works as soon as the button becomes
            // visible.
            viewHolder.seePendingDetailsBt.setOnClickListener(view -> actionListener.onSeePendingDetailsClick());
        }

        // Chooses the icon image, its status badge and their sizes. Because this runs after the
        // click wiring, the overdraft branch can undo the clickability set above.
        switch (compassAccountType) {
            case CHECKING:
                List<DebitCard> debitCardsList = account.getDebitCardsList();
                // A null or empty card list falls through to the generic account icon.
                if (debitCardsList != null && debitCardsList.size() > 0) {
                    // The generic card drawable goes in first, so a card picture shows even if no
                    // bitmap is cached or ever arrives.
                    viewHolder.clickableIconImageView.setImageResource(R.drawable.generic_bbva_debit_card);
                    viewHolder.clickableIconImageView.setVisibility(View.VISIBLE);
                    resizeCardImage(viewHolder);
                    if (debitCardsList.size() == 1) //one card
                    {
                        for (DebitCard debitCard : debitCardsList) {
                            // Cards without a cover URL keep the generic picture.
                            if ((debitCard.getCoverURL() != null)) {
                                if (!sessionManager.hasImage(debitCard.getCardKey())) {
                                    // Unregistering the previous receiver stops an older header
                                    // from being updated by a broadcast meant for this bind.
                                    if (imageReceiver != null) androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity).unregisterReceiver(imageReceiver);
                                    // new Handler() binds to the looper of the thread running
                                    // bindAccount, and that is where the font callback later runs.
                                    imageReceiver = new ImageLoadedReceiver(new Handler(), container, debitCard.getCardKey(), fontListener);
                                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity)
                                            .registerReceiver(imageReceiver, new IntentFilter("IMAGE_LOADED"));
                                    // If the cache already holds the bitmap, it is shown at once
                                    // while the receiver stays registered.
                                    if (sessionManager.hasImage(debitCard.getCardKey()) && sessionManager.getImage(debitCard.getCardKey()) != null) {
                                        viewHolder.clickableIconImageView.setImageBitmap(sessionManager.getImage(debitCard.getCardKey()));
                                        viewHolder.clickableIconImageView.setVisibility(View.VISIBLE);
                                        resizeCardImage(viewHolder);
                                    }
                                } else //has image
                                {
                                    // A cached entry whose bitmap is null leaves the generic
                                    // picture in place.
                                    if (sessionManager.getImage(debitCard.getCardKey()) != null) {
                                        viewHolder.clickableIconImageView.setImageBitmap(sessionManager.getImage(debitCard.getCardKey()));
                                        viewHolder.clickableIconImageView.setVisibility(View.VISIBLE);
                                        resizeCardImage(viewHolder);
                                    }
                                }
                            }
                        }
                    } else { // multiple cards
                        // Each card with a cached bitmap overwrites the image, so the last one
                        // wins. With cached images for the first and third of three cards, the
                        // third card's bitmap is shown.
                        for (DebitCard debitCard : debitCardsList) {
                            if (sessionManager.getImage(debitCard.getCardKey()) != null) {
                                viewHolder.clickableIconImageView.setImageBitmap(sessionManager.getImage(debitCard.getCardKey()));
                                viewHolder.clickableIconImageView.setVisibility(View.VISIBLE);
                                resizeCardImage(viewHolder);
                            }
                        }
                    }
                    // One flag per status seen on any card; the priority decision is made after
                    // the loop.
                    boolean isActive = false;
                    boolean isActivate = false;
                    boolean isInactivate = false;
                    boolean isDisabled = false;
                    boolean isBlocked = false;
                    boolean isRequested = false;
                    boolean isClosed = false;
                    for (DebitCard debitCard : debitCardsList) // the status icon follows the first of these statuses that any card has, in this order
                    {
                        if (debitCard.getDisplayStatus() != null) {
                            // ACTIVE is matched case-sensitively while the others ignore case. So
                            // "active" sets no flag, and "Blocked" sets isBlocked.
                            if (debitCard.getDisplayStatus().equals("ACTIVE")) {
                                isActive = true;
                            } else if (debitCard.getDisplayStatus().equalsIgnoreCase("ACTIVATE")) {
                                isActivate = true;
                            } else if (debitCard.getDisplayStatus().equalsIgnoreCase("INACTIVATE")) {
                                isInactivate = true;
                            } else if (debitCard.getDisplayStatus().equalsIgnoreCase("DISABLED")) {
                                isDisabled = true;
                            } else if (debitCard.getDisplayStatus().equalsIgnoreCase("BLOCKED")) {
                                isBlocked = true;
                            } else if (debitCard.getDisplayStatus().equalsIgnoreCase("CARD REQUESTED")) {
                                isRequested = true;
                            } else if (debitCard.getDisplayStatus().equalsIgnoreCase("CLOSED")) {
                                isClosed = true;
                            }
                        }
                    }
                    // Example: cards marked BLOCKED and CLOSED show the blocked badge. If a third
                    // card is ACTIVE, the badge is hidden instead.
                    if (isActive) {
                        viewHolder.cardStatusIcon.setVisibility(View.GONE);
                    } else if (isActivate) {
                        viewHolder.cardStatusIcon.setVisibility(View.VISIBLE);
                        viewHolder.cardStatusIcon.setImageResource(R.drawable.card_status_activate);
                        // Every visible badge is resized the same way. resizeCardStatusIcon reads
                        // the static holder, which is this one.
                        resizeCardStatusIcon();
                    } else if (isInactivate) {
                        viewHolder.cardStatusIcon.setVisibility(View.VISIBLE);
                        viewHolder.cardStatusIcon.setImageResource(R.drawable.card_status_inactive);
                        resizeCardStatusIcon();
                    } else if (isDisabled) {
                        viewHolder.cardStatusIcon.setVisibility(View.VISIBLE);
                        viewHolder.cardStatusIcon.setImageResource(R.drawable.card_status_blocked);
                        resizeCardStatusIcon();
                    } else if (isBlocked) {
                        viewHolder.cardStatusIcon.setVisibility(View.VISIBLE);
                        viewHolder.cardStatusIcon.setImageResource(R.drawable.card_status_blocked);
                        resizeCardStatusIcon();
                    } else if (isRequested) {
                        viewHolder.cardStatusIcon.setVisibility(View.VISIBLE);
                        viewHolder.cardStatusIcon.setImageResource(R.drawable.card_status_requested);
                        resizeCardStatusIcon();
                    } else if (isClosed) {
                        viewHolder.cardStatusIcon.setVisibility(View.VISIBLE);
                        viewHolder.cardStatusIcon.setImageResource(R.drawable.card_status_closed);
                        resizeCardStatusIcon();
                    } else {
                        // No card has a recognized status: no badge is shown, and the information
                        // icon is sized and placed next to the card image.
                        viewHolder.cardStatusIcon.setVisibility(View.GONE);
                        resizeInfoIcon(viewHolder);
                        positionInfoIcon(viewHolder);
                    }
                } else {
                    // No debit cards: the plain account icon, sized with the account-icon
                    // proportions.
                    viewHolder.clickableIconImageView.setImageResource(R.drawable.icon_more_account);
                    resizeAccountIcon(viewHolder);
                }
                break;
            case CREDIT_CARD:
                // The icon gets a new id, and the rule two lines below refers to that new id, so
                // these lines must stay in this order.
                viewHolder.clickableIconImageView.setId(R.id.creditCardButton);
                RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);//wrap_content for width / height
                // Fresh params replace the layout's own params for the last-four view, keeping
                // only wrap-content size and the below rule.
                cardParams.addRule(RelativeLayout.BELOW, R.id.creditCardButton);
                viewHolder.accountLastFour.setLayoutParams(cardParams);

                // Without credit details, the active badge drawable is used as the icon and no
                // sizing runs.
                if (account.getCreditMoreInfo() != null) {
                    String cardStatus = account.getCreditMoreInfo().getCardStatus();
                    // cardStatus must be non-null, since a switch on a null String throws
                    // NullPointerException. Every case, default included, runs the same steps. The
                    // status-specific badge is chosen later, in bindCardImage, from
                    // account.getCardStatus().
                    switch (cardStatus) {
                        case "ACTIVATE":
                            // External cards skip all of this; their logo is loaded further down.
                            if (!account.isExternal()) {
                                if ((account.getCreditMoreInfo() != null) && (account.getCreditMoreInfo().getCoverURL() != null)) // has url
                                {
                                    // No cached bitmap under the key number: a receiver is
                                    // registered for it, and meanwhile the generic or status-based
                                    // picture is shown.
                                    if (!sessionManager.hasImage(account.getKeyNumber())) {
                                        if (imageReceiver != null) androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity).unregisterReceiver(imageReceiver);
                                        imageReceiver = new ImageLoadedReceiver(new Handler(), container, account.getKeyNumber(), fontListener);
                                        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity)
                                                .registerReceiver(imageReceiver, new IntentFilter("IMAGE_LOADED"));
                                        bindCardImage(container, account, sessionManager);
                                        viewHolder.clickableIconImageView.setVisibility(View.VISIBLE);
                                    } else {
                                        bindCardImage(container, account, sessionManager);
                                        viewHolder.clickableIconImageView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    bindCardImage(container, account, sessionManager);
                                    viewHolder.clickableIconImageView.setVisibility(View.VISIBLE);
                                }
                                // Card image size and information icon size and position are set
                                // after the picture for every internal card, whatever the status.
                                resizeCardImage(viewHolder);
                                resizeInfoIcon(viewHolder);
                                positionInfoIcon(viewHolder);
                            }
                            break;
                        case "ACTIVE":
                            if (!account.isExternal()) {
                                if ((account.getCreditMoreInfo() != null) && (account.getCreditMoreInfo().getCoverURL() != null)) // has url
                                {
                                    if (!sessionManager.hasImage(account.getKeyNumber())) {
                                        if (imageReceiver != null) androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity).unregisterReceiver(imageReceiver);
                                        imageReceiver = new ImageLoadedReceiver(new Handler(), container, account.getKeyNumber(), fontListener);
                                        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity)
                                                .registerReceiver(imageReceiver, new IntentFilter("IMAGE_LOADED"));
                                        bindCardImage(container, account, sessionManager);
                                        viewHolder.clickableIconImageView.setVisibility(View.VISIBLE);
                                    } else {
                                        bindCardImage(container, account, sessionManager);
                                        viewHolder.clickableIconImageView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    bindCardImage(container, account, sessionManager);
                                    viewHolder.clickableIconImageView.setVisibility(View.VISIBLE);
                                }
                                resizeCardImage(viewHolder);
                                resizeInfoIcon(viewHolder);
                                positionInfoIcon(viewHolder);
                            }
                            break;
                        case "BLOCKED":
                            if (!account.isExternal()) {
                                if ((account.getCreditMoreInfo() != null) && (account.getCreditMoreInfo().getCoverURL() != null)) // has url
                                {
                                    if (!sessionManager.hasImage(account.getKeyNumber())) {
                                        if (imageReceiver != null) androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity).unregisterReceiver(imageReceiver);
                                        imageReceiver = new ImageLoadedReceiver(new Handler(), container, account.getKeyNumber(), fontListener);
                                        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity)
                                                .registerReceiver(imageReceiver, new IntentFilter("IMAGE_LOADED"));
                                        bindCardImage(container, account, sessionManager);
                                        viewHolder.clickableIconImageView.setVisibility(View.VISIBLE);
                                    } else {
                                        bindCardImage(container, account, sessionManager);
                                        viewHolder.clickableIconImageView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    bindCardImage(container, account, sessionManager);
                                    viewHolder.clickableIconImageView.setVisibility(View.VISIBLE);
                                }
                                resizeCardImage(viewHolder);
                                resizeInfoIcon(viewHolder);
                                positionInfoIcon(viewHolder);
                            }
                            break;
                        case "DISABLED":
                            if (!account.isExternal()) {
                                if ((account.getCreditMoreInfo() != null) && (account.getCreditMoreInfo().getCoverURL() != null)) // has url
                                {
                                    if (!sessionManager.hasImage(account.getKeyNumber())) {
                                        if (imageReceiver != null) androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity).unregisterReceiver(imageReceiver);
                                        imageReceiver = new ImageLoadedReceiver(new Handler(), container, account.getKeyNumber(), fontListener);
                                        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity)
                                                .registerReceiver(imageReceiver, new IntentFilter("IMAGE_LOADED"));
                                        bindCardImage(container, account, sessionManager);
                                        viewHolder.clickableIconImageView.setVisibility(View.VISIBLE);
                                    } else {
                                        bindCardImage(container, account, sessionManager);
                                        viewHolder.clickableIconImageView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    bindCardImage(container, account, sessionManager);
                                    viewHolder.clickableIconImageView.setVisibility(View.VISIBLE);
                                }
                                resizeCardImage(viewHolder);
                                resizeInfoIcon(viewHolder);
                                positionInfoIcon(viewHolder);
                            }
                            break;
                        case "INACTIVE":
                            if (!account.isExternal()) {
                                if ((account.getCreditMoreInfo() != null) && (account.getCreditMoreInfo().getCoverURL() != null)) // has url
                                {
                                    if (!sessionManager.hasImage(account.getKeyNumber())) {
                                        if (imageReceiver != null) androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity).unregisterReceiver(imageReceiver);
                                        imageReceiver = new ImageLoadedReceiver(new Handler(), container, account.getKeyNumber(), fontListener);
                                        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity)
                                                .registerReceiver(imageReceiver, new IntentFilter("IMAGE_LOADED"));
                                        bindCardImage(container, account, sessionManager);
                                        viewHolder.clickableIconImageView.setVisibility(View.VISIBLE);
                                    } else {
                                        bindCardImage(container, account, sessionManager);
                                        viewHolder.clickableIconImageView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    bindCardImage(container, account, sessionManager);
                                    viewHolder.clickableIconImageView.setVisibility(View.VISIBLE);
                                }
                                resizeCardImage(viewHolder);
                                resizeInfoIcon(viewHolder);
                                positionInfoIcon(viewHolder);
                            }
                            break;
                        default:
                            if (!account.isExternal()) {
                                if ((account.getCreditMoreInfo() != null) && (account.getCreditMoreInfo().getCoverURL() != null)) // has url
                                {
                                    if (!sessionManager.hasImage(account.getKeyNumber())) {
                                        if (imageReceiver != null) androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity).unregisterReceiver(imageReceiver);
                                        imageReceiver = new ImageLoadedReceiver(new Handler(), container, account.getKeyNumber(), fontListener);
                                        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity)
                                                .registerReceiver(imageReceiver, new IntentFilter("IMAGE_LOADED"));
                                        bindCardImage(container, account, sessionManager);
                                        viewHolder.clickableIconImageView.setVisibility(View.VISIBLE);
                                    } else {
                                        bindCardImage(container, account, sessionManager);
                                        viewHolder.clickableIconImageView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    bindCardImage(container, account, sessionManager);
                                    viewHolder.clickableIconImageView.setVisibility(View.VISIBLE);
                                }
                                resizeCardImage(viewHolder);
                                resizeInfoIcon(viewHolder);
                                positionInfoIcon(viewHolder);
                            }
                            break;
                    }
                } else {
                    // This drawable becomes the main icon itself, not a badge.
                    viewHolder.clickableIconImageView.setImageResource(R.drawable.card_status_active);
                }
                break;
            case OVERDRAFT_PROTECTION:
                positionAccountLabel();
                viewHolder.clickableIconImageView.setImageResource(R.drawable.icon_more_account);
                // Overrides the clickable flag set above, so overdraft icons ignore taps.
                viewHolder.clickableIconImageView.setClickable(false);
                viewHolder.clickableIconImageView.setFocusable(false);
                resizeAccountIcon(viewHolder);
                break;
            // Mortgages change only the picture. There is no resize call, so the icon keeps its
            // current size.
            case MORTGAGE:
                positionAccountLabel();
                viewHolder.clickableIconImageView.setImageResource(R.drawable.icon_more_mortgage);
                break;
            case DEBIT_CARD:
                positionAccountLabel();
                // Debit card icons get their own id, and the status badge is hidden.
                viewHolder.clickableIconImageView.setId(R.id.debitCardButton);
                viewHolder.clickableIconImageView.setImageResource(R.drawable.card_mag_large_coreblue);
                viewHolder.cardStatusIcon.setVisibility(View.GONE);
                break;
            default:
                // Other types place the last-four label under the icon and use the generic account
                // icon.
                positionAccountLabel();
                viewHolder.clickableIconImageView.setImageResource(R.drawable.icon_more_account);
                resizeAccountIcon(viewHolder);
                break;
        }
        // External accounts load their logo from the network, and it replaces whatever icon was
        // chosen above once the download finishes.
        if (account.isExternal()) {
            if ((account.getExternalLogoURl() != null) && !account.getExternalLogoURl().isEmpty()) {
                // Turns on Picasso's debug indicators for the shared instance, which affects every
                // image it loads afterwards.
                Picasso.with(BuzzApplication.getAppContext()).setIndicatorsEnabled(true);
                RequestCreator requestCreator = Picasso.with(BuzzApplication.getAppContext())
                        .load(account.getExternalLogoURl());
                // NO_CACHE on memory, plus NO_CACHE and NO_STORE on the network, means each bind
                // fetches the logo again and keeps no copy.
                requestCreator.memoryPolicy(MemoryPolicy.NO_CACHE);
                requestCreator.networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE);
                // The load is asynchronous, so the resize just after applies at once, before the
                // image arrives.
                requestCreator.into(viewHolder.clickableIconImageView);
                resizeCardImage(viewHolder);
            }
            // External accounts offer no manage-account action.
            viewHolder.manageAccount.setVisibility(View.GONE);
        }
        if (account.isExternal()) {
            // The disclosure is shown for every external account, with or without a logo URL.
            viewHolder.infoMessage.setData(app.getString(R.string.TRANSACTION_EXTERNAL_DISCLOSURE_TEXT));
            viewHolder.infoMessage.setVisibility(View.VISIBLE);
        }
        // Set on every bind, whatever the type. The tooltip title is a fixed string and the body
        // comes from a string resource. It is shown through the application's current activity,
        // not the activity passed in.
        viewHolder.minPaymentInformation.setOnClickListener(v -> {
            final TooltipDialogFragment fragment = TooltipDialogFragment.newInstanceWithText("Min. Payment Amount*",
                    ViewUtils.getText2(v, R.string.ACCOUNT_MIN_PAYMENT_DUE_AMOUNT_CC_EXTRA),
                    v.getContext().getResources().getDrawable(R.drawable.icn_faq_med_blue));
            fragment.show(app.getCurrentActivity().getSupportFragmentManager(), fragment.getTag());
        });
    }

    /**
     * True only after getViewHolder has run on this view; a null view gives false.
     */
    public static boolean hasViewHolder(View container) {
        return container != null && container.getTag() instanceof AccountDetailsHeaderItemViewHolder;
    }

    /**
     * Sets the status badge from account.getCardStatus(), then sets the card picture. Reads the
     * static holder, so bindAccount must have run first.
     */
    public static void bindCardImage(View container, CompassAccount account, SessionManager sessionManager) {
        // Example: "blocked" and "DISABLED" both show the blocked badge, and "Closed" shows the
        // closed badge.
        if ((account.getCardStatus() != null) && (account.getCardStatus().equalsIgnoreCase("BLOCKED"))) {
            viewHolder.cardStatusIcon.setVisibility(View.VISIBLE);
            viewHolder.cardStatusIcon.setImageResource(R.drawable.card_status_blocked);
            resizeCardStatusIcon();
        } else if ((account.getCardStatus() != null) && (account.getCardStatus().equalsIgnoreCase("INACTIVE"))) {
            viewHolder.cardStatusIcon.setVisibility(View.VISIBLE);
            viewHolder.cardStatusIcon.setImageResource(R.drawable.card_status_inactive);
            resizeCardStatusIcon();
        } else if ((account.getCardStatus() != null) && (account.getCardStatus().equalsIgnoreCase("DISABLED"))) {
            viewHolder.cardStatusIcon.setVisibility(View.VISIBLE);
            viewHolder.cardStatusIcon.setImageResource(R.drawable.card_status_blocked);
            resizeCardStatusIcon();
        } else if ((account.getCardStatus() != null) && (account.getCardStatus().equalsIgnoreCase("CLOSED"))) {
            viewHolder.cardStatusIcon.setVisibility(View.VISIBLE);
            viewHolder.cardStatusIcon.setImageResource(R.drawable.card_status_closed);
            resizeCardStatusIcon();
        } else if ((account.getCardStatus() != null) && (account.getCardStatus().equalsIgnoreCase("ACTIVATE"))) {
            // ACTIVATE is the only status that also chooses the picture here; the block below then
            // chooses it again the same way.
            if ((account.getCreditMoreInfo() != null) && (account.getCreditMoreInfo().getCoverURL() != null)) // has url
            {
                if (!sessionManager.hasImage(account.getKeyNumber())) {
                    setCardTypeImage(account);
                } else //has image
                {
                    viewHolder.clickableIconImageView.setImageBitmap(sessionManager.getImage(account.getKeyNumber()));
                }
            }
            // The activate badge shows whether or not a cover URL exists.
            viewHolder.cardStatusIcon.setVisibility(View.VISIBLE);
            viewHolder.cardStatusIcon.setImageResource(R.drawable.card_status_activate);
            resizeCardStatusIcon();
        } else if (((account.getCardStatus() != null) && (account.getCardStatus().equalsIgnoreCase("ACTIVE")))
                || (account.getCardStatus() != null) && (account.getCardStatus().equalsIgnoreCase(""))) {
            // Reached for ACTIVE or an empty status. A null status matches no branch, so the badge
            // keeps its previous state.
            viewHolder.cardStatusIcon.setVisibility(View.GONE);
        }
        // With a cover URL, a cached bitmap is used if there is one, otherwise the default card
        // drawable for the account type. Without a URL, the default is used straight away.
        if ((account != null) && (account.getCreditMoreInfo() != null) && (account.getCreditMoreInfo().getCoverURL() != null)) // has url
        {
            if (!sessionManager.hasImage(account.getKeyNumber())) {
                setCardTypeImage(account);
            } else //has image
            {
                viewHolder.clickableIconImageView.setImageBitmap(sessionManager.getImage(account.getKeyNumber()));
            }
        } else // no url attach
        {
            setCardTypeImage(account);
        }
    }

    /**
     * Scales by display density and rounds: 30 dp at density 2.75 is 82.5, returned as 83 px.
     */
    public static int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, BuzzApplication.getAppContext().getResources().getDisplayMetrics()));
    }

    /**
     * Pixel width divided by density, rounded: 1080 px at density 3.0 gives 360 dp.
     */
    public static int getScreenWidthDp() {
        DisplayMetrics displayMetrics = BuzzApplication.getAppContext().getResources().getDisplayMetrics();
        return Math.round(displayMetrics.widthPixels / displayMetrics.density);
    }

    /**
     * Null is ignored, so once a listener is set it can only be replaced, not cleared.
     */
    public static void setActionListener(ActionListener actionListener) {
        if (actionListener != null) {
            AccountDetailsHeaderItem.actionListener = actionListener;
        }
    }

    /**
     * Callbacks for the three clickable parts of a header that is not a debit card.
     */
    public interface ActionListener {
        void onManageAccountClick();

        void onSeePendingDetailsClick();

        void onClickableIconClick();
    }

    /**
     * Debit cards get the generic debit picture, credit cards flagged by isNbaAmex get the amex
     * picture, and everything else gets the generic credit picture.
     */
    private static void setCardTypeImage(CompassAccount account) {
        if (account.getAccountType() == CompassAccount.CompassAccountType.DEBIT_CARD) {
            viewHolder.clickableIconImageView.setImageResource(R.drawable.generic_bbva_debit_card);
        } else if (account.getAccountType() == CompassAccount.CompassAccountType.CREDIT_CARD && account.getCreditMoreInfo().isNbaAmex()) {
            viewHolder.clickableIconImageView.setImageResource(R.drawable.amex_credit_card);
        } else {
            viewHolder.clickableIconImageView.setImageResource(R.drawable.generic_bbva_credit_card);
        }
    }

    /**
     * Waits for an IMAGE_LOADED local broadcast that carries a card bitmap under this receiver's
     * card key. It puts the bitmap into the host view's icon and tells the FontListener.
     */
    public static class ImageLoadedReceiver extends BroadcastReceiver {

        /**
         * Posting through this handler runs the callback after onReceive returns, on the handler's
         * thread.
         */
        private final Handler handler;
        private View hostView;
        private String cardKey;
        private FontListener callback;

        public ImageLoadedReceiver(Handler handler,
                                   View hostView,
                                   String cardKey,
                                   FontListener callback) {
            this.handler = handler;
            this.hostView = hostView;
            this.cardKey = cardKey;
            this.callback = callback;
        }

        /**
         * Both notify methods report true; they differ only in which path posts them.
         */
        private void notifyLoaded() {
            callback.onFontsReady(true);
        }

        private void notifyDefaultLoaded() {
            callback.onFontsReady(true);
        }

        /**
         * With a key, only a broadcast holding a bitmap under that key is acted on. Other
         * broadcasts are ignored, and the receiver stays registered.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (cardKey != null) {
                if (intent.getParcelableExtra(cardKey) != null) {
                    Bitmap image = (Bitmap) intent.getParcelableExtra(cardKey);
                    // getViewHolder returns the holder cached on hostView, or builds one if the
                    // tag was replaced.
                    AccountDetailsHeaderItem.AccountDetailsHeaderItemViewHolder viewHolder = getViewHolder(hostView);
                    viewHolder.clickableIconImageView.setImageBitmap(image);
                    viewHolder.clickableIconImageView.setVisibility(View.VISIBLE);
                    handler.post(this::notifyLoaded);
                    // Unregisters the receiver held in the static field, through the application
                    // context, so the first matching broadcast ends the wait.
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(BuzzApplication.getAppContext()).unregisterReceiver(imageReceiver);
                }
            } else //no card key: show the generic card
            {
                // With a null key, the first IMAGE_LOADED broadcast, whatever it contains, shows
                // the generic credit picture.
                AccountDetailsHeaderItem.AccountDetailsHeaderItemViewHolder viewHolder = getViewHolder(hostView);
                viewHolder.clickableIconImageView.setImageResource(R.drawable.generic_bbva_credit_card);
                viewHolder.clickableIconImageView.setVisibility(View.VISIBLE);
                handler.post(this::notifyDefaultLoaded);
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(BuzzApplication.getAppContext()).unregisterReceiver(imageReceiver);
            }
        }
    }

    /**
     * The account icon is 0.2328 of the screen width, with a width-to-height ratio of 1.5630. At
     * 360 dp that is 84 by 54 dp, which is then converted to pixels; each step rounds separately.
     */
    public static void resizeAccountIcon(AccountDetailsHeaderItem.AccountDetailsHeaderItemViewHolder viewHolder) {
        int widthDp = getScreenWidthDp();
        int widthDpResized = Math.round(widthDp * 0.2328f);
        int heightDpResized = Math.round(widthDpResized / 1.5630f);
        int widthPx = dpToPx(widthDpResized);
        int heightPx = dpToPx(heightDpResized);
        viewHolder.clickableIconImageView.getLayoutParams().width = widthPx;
        viewHolder.clickableIconImageView.getLayoutParams().height = heightPx;
        // requestLayout makes the new width and height take effect.
        viewHolder.clickableIconImageView.requestLayout();
    }

    /**
     * Same width fraction as the card image but a height ratio of 1.4930: at 360 dp, 77 by 52 dp.
     * Acts on the static holder.
     */
    public static void resizeCardStatusIcon() {
        int widthDp = getScreenWidthDp();
        int widthDpResized = Math.round(widthDp * 0.2128f);
        int heightDpResized = Math.round(widthDpResized / 1.4930f);

        int widthPx = dpToPx(widthDpResized);
        int heightPx = dpToPx(heightDpResized);
        viewHolder.cardStatusIcon.getLayoutParams().width = widthPx;
        viewHolder.cardStatusIcon.getLayoutParams().height = heightPx;
        viewHolder.cardStatusIcon.requestLayout();
    }

    /**
     * 0.2128 of the width with a ratio of 1.0630: at 360 dp, 77 by 72 dp.
     */
    public static void resizeCardImage(AccountDetailsHeaderItem.AccountDetailsHeaderItemViewHolder viewHolder) {
        int widthDp = getScreenWidthDp();
        int widthDpResized = Math.round(widthDp * 0.2128f);
        int heightDpResized = Math.round(widthDpResized / 1.0630f);

        int widthPx = dpToPx(widthDpResized);
        int heightPx = dpToPx(heightDpResized);
        viewHolder.clickableIconImageView.getLayoutParams().width = widthPx;
        viewHolder.clickableIconImageView.getLayoutParams().height = heightPx;
        viewHolder.clickableIconImageView.requestLayout();
    }

    /**
     * Places the information icon with left and top margins derived from a reference width of
     * 0.3028 of the screen. At 360 dp: the reference is 109, 109 / 1.4630 rounds to 75, the left
     * margin is 109 minus 13.76% = 94 dp, and the top margin is 75 minus a third = 50 dp.
     */
    public static void positionInfoIcon(AccountDetailsHeaderItem.AccountDetailsHeaderItemViewHolder viewHolder) {
        int widthDp = getScreenWidthDp();
        int cardLeftDp = Math.round(widthDp * 0.3028f);
        int cardBottomDp = Math.round(cardLeftDp / 1.4630f);
        int infoLeftDpResized = Math.round(cardLeftDp - (cardLeftDp * 0.1376f));
        int infoBottomDpResized = Math.round(cardBottomDp - (cardBottomDp * 0.33333f));
        int widthPx = dpToPx(infoLeftDpResized);
        int heightPx = dpToPx(infoBottomDpResized);

        // The cast requires informationIcon's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.informationIcon.getLayoutParams();
        layoutParams.setMargins(widthPx, heightPx, 0, 0);
        viewHolder.informationIcon.setLayoutParams(layoutParams);
        viewHolder.informationIcon.requestLayout();

    }

    /**
     * A square icon 0.083325 of the screen width: 360 dp gives 30 by 30 dp.
     */
    public static void resizeInfoIcon(AccountDetailsHeaderItem.AccountDetailsHeaderItemViewHolder viewHolder) {
        int widthDp = getScreenWidthDp();
        int widthDpResized = Math.round(widthDp * 0.083325f);
        int widthPx = dpToPx(widthDpResized);

        viewHolder.informationIcon.getLayoutParams().width = widthPx;
        viewHolder.informationIcon.getLayoutParams().height = widthPx;
        viewHolder.informationIcon.requestLayout();
    }

    /**
     * Replaces the last-four label's params with wrap-content ones placed below the view whose id
     * is clickableIconImageView. Any rules or margins from the layout are dropped. Acts on the
     * static holder.
     */
    public static void positionAccountLabel() {
        RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);//wrap_content for width / height
        // setMargins takes pixels, so this top margin is 10 px at any density, not dpToPx(10).
        cardParams.setMargins(0, 10, 0, 0);
        cardParams.addRule(RelativeLayout.BELOW, R.id.clickableIconImageView);
        viewHolder.accountLastFour.setLayoutParams(cardParams);
    }
}
