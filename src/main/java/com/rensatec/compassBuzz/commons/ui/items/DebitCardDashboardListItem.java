/*
 * Inflates and fills a dashboard row for one debit card: its display name, card art, status icon
 * and label, last four digits, and a divider after an account's last card. createView must run
 * first, since it stores the activity that ImageLoadedReceiver later uses to unregister itself.
 * bind keeps its view holder in a static field, so updateStatusIcon always acts on the row bound
 * most recently. When the card art is not yet in SessionManager, bind registers a receiver for
 * IMAGE_LOADED broadcasts that calls the FontListener once this card's image arrives.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.core.fonts.FontListener;
import com.rensatec.compassBuzz.core.fonts.FontLoader;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;

import java.util.ArrayList;

public class DebitCardDashboardListItem extends ViewUtils {

    /**
     * Set by each bind call and shared by all rows. Calling updateStatusIcon before any bind
     * dereferences null.
     */
    @SuppressLint("StaticFieldLeak")
    private static DebitCardDashboardListItemViewHolder viewHolder;

    /**
     * Set by createView and read by ImageLoadedReceiver when unregistering, so it holds the
     * activity passed to the latest createView.
     */
    private static BaseActivity activity;

    static class DebitCardDashboardListItemViewHolder {

        @BindView(R.id.cardNickNameField)
        protected CustomTextView debitCardTitle;

        @BindView(R.id.debitCardIcon)
        protected ImageView debitCardIcon;

        @BindView(R.id.debitCardStatusIcon)
        protected ImageView debitCardStatusIcon;

        @BindView(R.id.accLastDigitsField)
        protected TextView debitCardAccountNum;

        @BindView(R.id.cardStatusField)
        protected CustomTextView debitCardStatus;

        @BindView(R.id.dividerLine)
        protected View dividerLine;

        public DebitCardDashboardListItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }


    /**
     * Reuses the holder kept in the view's tag, so only the first bind of a view runs the lookups.
     */
    private static DebitCardDashboardListItemViewHolder viewHolderOf(final View view) {
        final DebitCardDashboardListItemViewHolder viewHolder;
        if (view.getTag() instanceof DebitCardDashboardListItemViewHolder) {
            viewHolder = (DebitCardDashboardListItemViewHolder) view.getTag();
        } else {
            viewHolder = new DebitCardDashboardListItemViewHolder(view);
            view.setTag(viewHolder);
        }
        return viewHolder;
    }

    public static View createView(
            final BaseActivity activity,
            final ViewGroup parentViewGroup) {
        DebitCardDashboardListItem.activity = activity;
        return inflateView(activity, parentViewGroup, "DebitCardDashboardListItem", R.layout.item_debit_card_dashboard_list);
    }

    /**
     * Shows the status icon of the last bound row and picks its image and id from the card's
     * display status. A null card leaves the icon visible but unchanged, and so does an empty,
     * ACTIVE or unlisted status. When activation is allowed, the activate image wins over any
     * status: BLOCKED with allowActivate ends with the activate image and cardStatusGreenImg.
     */
    public static void updateStatusIcon(DebitCard debitCard) {
        viewHolder.debitCardStatusIcon.setVisibility(View.VISIBLE);
        if(debitCard != null) {

            // The display status must be non-null here, since trim is called on it.
            if(!debitCard.getDisplayStatus().trim().equalsIgnoreCase("") && !debitCard.getDisplayStatus().trim().equalsIgnoreCase("ACTIVE"))
            {
                if(debitCard.getDisplayStatus().equalsIgnoreCase("BLOCKED") ||
                        debitCard.getDisplayStatus().equalsIgnoreCase("DISABLED")) {
                    viewHolder.debitCardStatusIcon.setImageResource(R.drawable.card_status_blocked);
                    viewHolder.debitCardStatusIcon.setId(R.id.cardStatusRedImg);
                } else if(debitCard.getDisplayStatus().equalsIgnoreCase("CARD REQUESTED")) {
                    viewHolder.debitCardStatusIcon.setImageResource(R.drawable.card_status_requested);
                    viewHolder.debitCardStatusIcon.setId(R.id.cardStatusBlueImg);
                } else if(debitCard.getDisplayStatus().equalsIgnoreCase("PENDING")) {
                    viewHolder.debitCardStatusIcon.setImageResource(R.drawable.card_status_pending);
                    viewHolder.debitCardStatusIcon.setId(R.id.cardStatusBlueImg);
                } else if(debitCard.getDisplayStatus().equalsIgnoreCase("OFF") ||
                        debitCard.getDisplayStatus().equalsIgnoreCase("CLOSED")) {
                    viewHolder.debitCardStatusIcon.setImageResource(R.drawable.card_status_closed);
                    viewHolder.debitCardStatusIcon.setId(R.id.cardStatusGrayImg);
                } else if(debitCard.getDisplayStatus().equalsIgnoreCase("INACTIVE")) {
                    viewHolder.debitCardStatusIcon.setImageResource(R.drawable.card_status_inactive);
                    viewHolder.debitCardStatusIcon.setId(R.id.cardStatusGrayImg);
                }
            }
            if(debitCard.isAllowActivate()) {
                viewHolder.debitCardStatusIcon.setImageResource(R.drawable.card_status_activate);
                viewHolder.debitCardStatusIcon.setId(R.id.cardStatusGreenImg);
            }
        }

    }

    /**
     * Needs a non-null debitCard and sessionManager. It stores the static view holder first so
     * that updateStatusIcon targets this row.
     */
    public static void bind(
            final View view,
            final DebitCard debitCard,
            final ArrayList<CompassAccount> compassAccounts,
            final SessionManager sessionManager,
            final FontListener callback,
            final Context context) {
         viewHolder = viewHolderOf(view);
        viewHolder.debitCardTitle.setText(debitCard.getCardDisplayName());
        viewHolder.debitCardTitle.applyFont(FontLoader.FontFamily.BENTON_SANS_MEDIUM, FontLoader.FontStyle.NORMAL);

        // The generic card image is set first, so a reused row never shows another card's art
        // while this card's image is missing.
        viewHolder.debitCardIcon.setImageResource(R.drawable.generic_bbva_debit_card);
        viewHolder.debitCardIcon.setVisibility(View.VISIBLE);

        if (debitCard.getCoverURL() != null) {

            if (!sessionManager.hasImage(debitCard.getCardKey())) {
                // Replaces the static imageReceiver. An earlier receiver stays registered until
                // its own image arrives and it unregisters itself.
                imageReceiver = new ImageLoadedReceiver(new Handler(), debitCard.getCardKey(), callback);
                LocalBroadcastManager.getInstance(context)
                        .registerReceiver(imageReceiver, new IntentFilter("IMAGE_LOADED"));
                // Checks again after registering and shows the image at once if it is already
                // stored.
                if(sessionManager.hasImage(debitCard.getCardKey())){
                    viewHolder.debitCardIcon.setImageBitmap(sessionManager.getImage(debitCard.getCardKey()));
                }
            } else {
                viewHolder.debitCardIcon.setImageBitmap(sessionManager.getImage(debitCard.getCardKey()));
            }

        }



        updateStatusIcon(debitCard);

        // The comparison ignores case, so ACTIVE hides the label while any other status is shown
        // upper-cased, such as pending as PENDING.
        if(!debitCard.getDisplayStatus().equalsIgnoreCase("ACTIVE")) {
            viewHolder.debitCardStatus.setText(debitCard.getDisplayStatus().toUpperCase());
        } else {
            viewHolder.debitCardStatus.setVisibility(View.INVISIBLE);
        }
        // Prefixes one asterisk, so last four 1234 shows as *1234.
        viewHolder.debitCardAccountNum.setText("*"+debitCard.getCardLastFour());

        // Shows the divider only when this card is the last entry in the dashboard list of the
        // account whose key number matches the card's account, ignoring case. For a list of cards
        // A, B, C, only C's row gets it.
        if(sessionManager.getCompassAccounts() != null && sessionManager.getCompassAccounts().size() > 0) {
            for(CompassAccount aAccount : sessionManager.getCompassAccounts()) {
                if(aAccount.getKeyNumber().equalsIgnoreCase(debitCard.getAccount())) {
                    if(aAccount.getDebitCardsDashboardList().size() > 0) {
                        DebitCard lDebitCard = aAccount.getDebitCardsDashboardList().get(aAccount.getDebitCardsDashboardList().size() - 1);
                        if(debitCard.getCardKey().equals(lDebitCard.getCardKey())) {
                            viewHolder.dividerLine.setVisibility(View.VISIBLE);
                        }
                    }


                }
            }
        }
    }

    /**
     * The most recently registered image receiver, overwritten by each bind that waits for an
     * image.
     */
    private static BroadcastReceiver imageReceiver;

    /**
     * Listens on local broadcasts for one card's image and reports its arrival through the
     * FontListener on the handler's thread.
     */
    public static class ImageLoadedReceiver extends BroadcastReceiver {

        private final Handler handler;
        private String cardKey;
        FontListener callback;

        public ImageLoadedReceiver(Handler handler, String cardKey, FontListener callback) {
            this.handler = handler;
            this.cardKey = cardKey;
            this.callback = callback;
        }

        @Override
        public void onReceive(Context context, final Intent intent) {
            // Only react to the broadcast carrying this card's image, then stop listening
            if(cardKey != null) {
                // The intent matches when it carries a Parcelable extra keyed by this card's key.
                // Any other intent is ignored.
                if(intent.getParcelableExtra(cardKey) != null) {
                    // The Handler was created in bind with the no-argument constructor, so the
                    // callback runs on the looper of the thread that called bind.
                    handler.post(() -> notifyLoaded());
                    // Unregisters this receiver only, leaving any newer one registered.
                    LocalBroadcastManager.getInstance(activity).unregisterReceiver(this);
                }
            }
        }

        /**
         * Passes true to onFontsReady, and skips the call when no callback was given.
         */
        private void notifyLoaded() {
            if (callback != null) callback.onFontsReady(true);
        }

    }

}
