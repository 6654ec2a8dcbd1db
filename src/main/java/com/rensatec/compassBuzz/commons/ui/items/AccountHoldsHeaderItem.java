/*
 * Fills a header row that shows an account's held amount: masked last digits, the amount as US
 * dollars, a Central-time timestamp, and a debit card picture with a status badge. createView
 * inflates the layout. bindHeader gets or creates the view holder cached in the view's tag and
 * hands off to updateCardImage, which picks the card picture and badge. When a single card's
 * picture is not cached yet, a local broadcast receiver waits for "IMAGE_LOADED" and swaps the
 * bitmap in later. Sizes are computed from the screen width in dp and converted back to pixels.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.core.fonts.FontListener;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class AccountHoldsHeaderItem extends ViewUtils {

    /**
     * Holder from the latest bindHeader call; being static, it is shared by every header view and
     * replaced on each bind.
     */
    private static AccountHoldsHeaderItemViewHolder currentHolder;
    /**
     * updateCardImage unregisters the value held here before storing a new receiver, and the
     * receiver unregisters this field's value when it finishes.
     */
    private static BroadcastReceiver imageLoadedReceiver;

    public static boolean hasViewHolder(View view) {
        if (view != null) {
            view.getTag();
        }
        return false;
    }

    /**
     * Binds a view only the first time it is seen and stores the holder in the view's tag, so
     * later calls on the same view reuse it; a tag of any other type is overwritten.
     */
    private static AccountHoldsHeaderItemViewHolder getViewHolder(View view) {
        AccountHoldsHeaderItemViewHolder viewHolder;
        if (!(view.getTag() instanceof AccountHoldsHeaderItemViewHolder)) {
            viewHolder = new AccountHoldsHeaderItemViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (AccountHoldsHeaderItemViewHolder) view.getTag();
        }
        return viewHolder;
    }

    static class AccountHoldsHeaderItemViewHolder {
        @BindView(R.id.cardStatusIcon)
        protected ImageView cardStatusIv;
        @BindView(R.id.debitCardImageView)
        protected ImageView cardIv;
        @BindView(R.id.accLastDigitsField)
        protected TextView lastDigitsTv;
        @BindView(R.id.totalAmountValueField)
        protected TextView holdAmountTv;
        @BindView(R.id.txnBalanceDateTimeField)
        protected TextView txdateTv;

        public AccountHoldsHeaderItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Multiplies by the display density and rounds to nearest, e.g. 7 dp at density 1.5 gives
     * 10.5, rounded to 11 px; getScreenWidthDp does the reverse, e.g. 1080 px at density 3.0 is
     * 360 dp.
     */
    public static int dpToPx(int widthInDps) {
        Resources r = BuzzApplication.getAppContext().getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthInDps, r.getDisplayMetrics());
        return Math.round(px);
    }

    public static int getScreenWidthDp() {
        Resources r = BuzzApplication.getAppContext().getResources();
        final DisplayMetrics displayMetrics = r.getDisplayMetrics();
        final float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        return Math.round(dpWidth);
    }

    public static View createView(final BaseActivity activity, final ViewGroup container) {
        return inflateView(activity, container, "AccountHoldsHeaderItem", R.layout.item_account_hold_header);
    }

    /**
     * On a 360 dp wide screen: 360 × 0.2128 = 76.6, rounded to 77 dp wide, and 77 / 1.493 = 51.6,
     * rounded to 52 dp high; both are then converted to pixels.
     */
    public static void resizeCardStatusIcon(com.rensatec.compassBuzz.commons.ui.items.AccountHoldsHeaderItem.AccountHoldsHeaderItemViewHolder holder2) {
        // size relative to the screen width
        int sizeInDp = Math.round(getScreenWidthDp() * 0.2128F);
        int heightDp = Math.round(sizeInDp / 1.493F);
        holder2.cardStatusIv.getLayoutParams().width = dpToPx(sizeInDp);
        holder2.cardStatusIv.getLayoutParams().height = dpToPx(heightDp);
        // The layout params were changed in place, so a layout pass must be requested for the new
        // size to take effect.
        holder2.cardStatusIv.requestLayout();
    }

    /**
     * account and txnBalanceDate must not be null, since both are used directly.
     */
    public static void bindHeader(View view, final CompassAccount account, final SessionManager sessionManager, final Activity activity, final FontListener fontListener, final double holdAmount, final Date txnBalanceDate) {
        BuzzApplication.from(view.getContext());

        currentHolder = getViewHolder(view);

        // A star is prefixed to the last four digits, so "1234" shows as "*1234".
        currentHolder.lastDigitsTv.setText("*" + account.getLast4digits());
        currentHolder.holdAmountTv.setText(CurrencyFormatter.formatUsd(holdAmount));

        // Uses a 12-hour clock with an AM/PM marker; "As of", "at" and "CST" are quoted literals
        // and are printed as is.
        SimpleDateFormat sdf = new SimpleDateFormat("'As of' MM/dd/yyyy 'at' hh:mm a 'CST'");
        // Converts the instant to US Central time, following that zone's daylight-saving rules.
        sdf.setTimeZone(TimeZone.getTimeZone("CST6CDT"));
        currentHolder.txdateTv.setText(sdf.format(txnBalanceDate));

        updateCardImage(currentHolder, account, sessionManager, activity);


    }

    /**
     * When the account has cards, the generic card picture is set first, then replaced by a cached
     * bitmap if one exists, and finally the status badge is chosen.
     */
    private static void updateCardImage(
            com.rensatec.compassBuzz.commons.ui.items.AccountHoldsHeaderItem.AccountHoldsHeaderItemViewHolder holder,
            final CompassAccount account, final SessionManager sessionManager, final Activity activity) {

        final List<DebitCard> debitCardsList = account.getDebitCardsList();
        if (debitCardsList != null && debitCardsList.size() > 0) {
            final ImageView cardIv2 = holder.cardIv;
            cardIv2.setImageResource(R.drawable.generic_bbva_debit_card);
            cardIv2.setVisibility(View.VISIBLE);
            resizeCardImage(holder);

            /* with a single card, wait for its image to be loaded if it is not available yet */
            if (debitCardsList.size() == 1) {
                // When the image is not cached yet, a receiver is registered for "IMAGE_LOADED".
                // Any previous static imageLoadedReceiver is unregistered before it is replaced,
                // so only the latest receiver stays registered.
                for (final DebitCard debitCard : debitCardsList) {
                    // A card without a cover URL is skipped, so the generic picture stays.
                    if (debitCard.getCoverURL() != null) {
                        if (!sessionManager.hasImage(debitCard.getCardKey())) {
                            if (imageLoadedReceiver != null) {
                                LocalBroadcastManager.getInstance(activity).unregisterReceiver(imageLoadedReceiver);
                            }
                            // The receiver holds this image view and card key and replaces the
                            // picture when a broadcast carries a bitmap under that key.
                            imageLoadedReceiver = new ImageLoadedReceiver(new Handler(), cardIv2, debitCard.getCardKey());
                            LocalBroadcastManager.getInstance(activity).registerReceiver(
                                    imageLoadedReceiver,
                                    new IntentFilter("IMAGE_LOADED"));
                        }
                        // When the key is cached but its bitmap is null, the generic picture
                        // stays.
                        if (sessionManager.hasImage(debitCard.getCardKey()) && sessionManager.getImage(debitCard.getCardKey()) != null) {
                            cardIv2.setImageBitmap(sessionManager.getImage(debitCard.getCardKey()));
                            cardIv2.setVisibility(View.VISIBLE);
                            resizeCardImage(holder);
                        }
                    }
                }
            } else { // with several cards, use any image already available
                // Each card with a cached bitmap overwrites the previous one, so the last such
                // card wins; with images cached for the first and third of three cards, the third
                // is shown.
                for (final DebitCard debitCard : debitCardsList) {
                    if (sessionManager.getImage(debitCard.getCardKey()) != null) {
                        cardIv2.setImageBitmap(sessionManager.getImage(debitCard.getCardKey()));
                        cardIv2.setVisibility(View.VISIBLE);
                        resizeCardImage(holder);
                    }
                }
            }

            // check the state of each card..
            boolean activeCardExists = false;
            boolean activateCardExists = false;
            boolean disabledCardExists = false;
            boolean blockedCardExists = false;
            boolean requestedCardExists = false;

            // Only "ACTIVE" is matched with exact case; the other statuses ignore case, and a null
            // or unknown status sets no flag.
            for (final DebitCard debitCard : debitCardsList) {
                if (debitCard.getDisplayStatus() != null) {
                    if (debitCard.getDisplayStatus().equals("ACTIVE")) {
                        activeCardExists = true;
                    } else if (debitCard.getDisplayStatus().equalsIgnoreCase("ACTIVATE")) {
                        activateCardExists = true;
                    } else if (debitCard.getDisplayStatus().equalsIgnoreCase("DISABLED")) {
                        disabledCardExists = true;
                    } else if (debitCard.getDisplayStatus().equalsIgnoreCase("BLOCKED")) {
                        blockedCardExists = true;
                    } else if (debitCard.getDisplayStatus().equalsIgnoreCase("CARD REQUESTED")) {
                        requestedCardExists = true;
                    }
                }
            }

            // Flags are checked in a fixed priority, not in list order: ACTIVE, ACTIVATE,
            // DISABLED, BLOCKED, CARD REQUESTED. For example, one BLOCKED and one ACTIVATE card
            // show the activate badge.
            if (activeCardExists) { // if one debit card is ACTIVE no status icon is shown
                holder.cardStatusIv.setVisibility(View.GONE);
            } else if (activateCardExists) {
                holder.cardStatusIv.setVisibility(View.VISIBLE);
                holder.cardStatusIv.setImageResource(R.drawable.card_status_activate);
                resizeCardStatusIcon(holder);
            } else if (disabledCardExists) {
                holder.cardStatusIv.setVisibility(View.VISIBLE);
                holder.cardStatusIv.setImageResource(R.drawable.card_status_blocked);
                resizeCardStatusIcon(holder);
            } else if (blockedCardExists) {
                holder.cardStatusIv.setVisibility(View.VISIBLE);
                holder.cardStatusIv.setImageResource(R.drawable.card_status_blocked);
                resizeCardStatusIcon(holder);
            } else if (requestedCardExists) {
                holder.cardStatusIv.setVisibility(View.VISIBLE);
                holder.cardStatusIv.setImageResource(R.drawable.card_status_requested);
                resizeCardStatusIcon(holder);
            } else {
                holder.cardStatusIv.setVisibility(View.GONE);
            }
        } else { // if there are no debit cards we show the default icon
            // This branch sets neither the card view's visibility nor the badge, so both keep
            // whatever an earlier bind left on a reused view.
            holder.cardIv.setImageResource(R.drawable.icon_more_account);
            resizeDefaultIcon(holder);
        }
    }


    /**
     * The card picture has the same width as the badge, with a ratio of 1.063; on a 360 dp screen
     * that is 77 dp by 72 dp (77 / 1.063 = 72.4).
     */
    public static void resizeCardImage(
            com.rensatec.compassBuzz.commons.ui.items.AccountHoldsHeaderItem.AccountHoldsHeaderItemViewHolder holder2) {
        // size relative to the screen width
        int sizeInDp = Math.round(getScreenWidthDp() * 0.2128F);
        int heightDp = Math.round(sizeInDp / 1.063F);
        holder2.cardIv.getLayoutParams().width = dpToPx(sizeInDp);
        holder2.cardIv.getLayoutParams().height = dpToPx(heightDp);
        holder2.cardIv.requestLayout();
    }

    /**
     * On a 360 dp screen: 360 × 0.2328 = 83.8, rounded to 84 dp wide, and 84 / 1.563 = 53.7,
     * rounded to 54 dp high.
     */
    public static void resizeDefaultIcon(
            com.rensatec.compassBuzz.commons.ui.items.AccountHoldsHeaderItem.AccountHoldsHeaderItemViewHolder holder2) {
        int sizeInDp = Math.round(getScreenWidthDp() * 0.2328F);
        int heightDp = Math.round(sizeInDp / 1.563F);
        holder2.cardIv.getLayoutParams().width = dpToPx(sizeInDp);
        holder2.cardIv.getLayoutParams().height = dpToPx(heightDp);
        holder2.cardIv.requestLayout();
    }

    /**
     * Puts the bitmap that a local "IMAGE_LOADED" broadcast carries under this receiver's card key
     * into its image view.
     */
    public static class ImageLoadedReceiver extends BroadcastReceiver {

        private String cardKey;
        private ImageView imageView;

        public ImageLoadedReceiver(Handler handler, ImageView itemView, String cardKey) {
            super();
            this.imageView = itemView;
            this.cardKey = cardKey;
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            ImageView itemView = imageView;

            if (cardKey != null) {
                // A broadcast without an extra under this key is ignored, and the receiver stays
                // registered for the next one.
                if (intent.getParcelableExtra(cardKey) != null) {
                    Bitmap image = intent.getParcelableExtra(cardKey);
                    itemView.setImageBitmap(image);
                    itemView.setVisibility(View.VISIBLE);
                    // This unregisters the static receiver, which is this one: a later bind
                    // unregisters the earlier receiver before replacing it.
                    LocalBroadcastManager.getInstance(BuzzApplication.getAppContext())
                            .unregisterReceiver(imageLoadedReceiver);
                }
            } else {
                // With no card key to look up, the generic card picture is shown and the receiver
                // unregisters at once.
                itemView.setImageResource(R.drawable.generic_bbva_debit_card);
                itemView.setVisibility(View.VISIBLE);
                LocalBroadcastManager.getInstance(BuzzApplication.getAppContext())
                        .unregisterReceiver(imageLoadedReceiver);
            }
        }
    }
}
