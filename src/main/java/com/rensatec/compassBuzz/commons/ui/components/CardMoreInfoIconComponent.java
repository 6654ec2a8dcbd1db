/*
 * Shows a payment card as a screen-width image with its number, holder name, expiry and status
 * artwork on top, and copies the full number on request. Construction inflates the layout, caches
 * a view holder, sizes the images and hides the text fields; bindDebitCard or bindCreditCard then
 * fills and reveals them. The card image comes from the session cache if present. Otherwise a
 * placeholder shows while a local broadcast receiver waits for an IMAGE_LOADED intent carrying the
 * bitmap. toggleCardNumber only flips cardNumberVisible and the eye icon; the number text switches
 * between masked and full on the next bind call.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;

/**
 * Customized view to display the information of a card
 */
public class CardMoreInfoIconComponent extends LinearLayout {

    @BindView(R.id.tvBigCardNumber) protected CustomTextView tvBigCardNumber;
    @BindView(R.id.moreInfoCopy) protected ImageView moreInfoCopy;
    @BindView(R.id.cardNumberField) protected TextView tvCardNumber;
    @BindView(R.id.expiryDateField) protected CustomTextView tvExpirationDate;
    @BindView(R.id.cardHolderNameField) protected CustomTextView cardHolderNameField;
    @BindView(R.id.cardImageView) protected ImageView cardImageIcon;
    @BindView(R.id.eyeIconImageView) protected ImageView eyeballImageView;
    @BindView(R.id.status_card_image) protected ImageView cardStatusImageIcon;
    /**
     * Unformatted number of the card last bound; it is null until a bind runs, and while it is
     * null tapping the copy icon does nothing.
     */
    private String cardNumber;
    /**
     * Read only at bind time; it starts false, so the first bind shows the masked number and hides
     * the copy icon.
     */
    private boolean cardNumberVisible = false;
    /**
     * Every method reaches the views through this holder, which init builds before resizeCardViews
     * uses it.
     */
    CardMoreInfoIconComponentViewHolder viewHolder;
    /**
     * Static, so it holds only the receiver registered by the most recent bind, on any instance,
     * that had to wait for an image. Each receiver unregisters itself when its bitmap arrives.
     */
    private static BroadcastReceiver imageLoadedReceiver;

    public CardMoreInfoIconComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Reuses a holder already stored as the view's tag; otherwise it binds a new one and stores it
     * there. init passes the result of inflate with this as parent, which is the component itself,
     * so the holder lives in the component's own tag and any later lookup returns the same
     * instance.
     */
    private static CardMoreInfoIconComponentViewHolder viewHolderFor(final View v) {
        if (v.getTag() instanceof CardMoreInfoIconComponentViewHolder) {
            return (CardMoreInfoIconComponentViewHolder) v.getTag();
        } else {
            final CardMoreInfoIconComponentViewHolder vh = new CardMoreInfoIconComponentViewHolder(v);
            v.setTag(vh);
            return vh;
        }
    }

    /**
     * Copies the raw number kept by the last bind, not the spaced or masked text on screen,
     * labelled with the CARD_NUMBER string.
     */
    private void onCopyClicked(View v) {
        if (cardNumber != null) {
            BuzzApplication app = BuzzApplication.from(getContext());
            copyToClipboard(app.getString(R.string.CARD_NUMBER), cardNumber);
        }
    }

    /**
     * Only a credit card whose more-info reports isNbaAmex gets the Amex artwork; every other
     * non-debit type falls back to the generic credit image. A credit account without more-info
     * also gets the generic credit image.
     */
    private void setImageResourceByDefault(CompassAccount account){
        if (CompassAccount.CompassAccountType.DEBIT_CARD == account.getAccountType()) {
            viewHolder.cardImageIcon.setImageResource(R.drawable.generic_bbva_debit_card);
        } else if (CompassAccount.CompassAccountType.CREDIT_CARD == account.getAccountType() && account.getCreditMoreInfo() != null && account.getCreditMoreInfo().isNbaAmex()) {
            viewHolder.cardImageIcon.setImageResource(R.drawable.amex_big_credit_card);
        } else {
            viewHolder.cardImageIcon.setImageResource(R.drawable.generic_bbva_credit_card);
        }
    }

    /**
     * Does nothing for empty text or the "--" placeholder. Otherwise it puts a plain-text clip
     * labelled copyCode on the clipboard of the app's current activity, passes the text to the
     * bootstrapper and shows the copied message with copyCode filled into its format string.
     */
    public void copyToClipboard(String copyCode, String copyText) {
        if(!StringUtils.isEmpty(copyText) && !copyText.equals("--")) {
            BuzzApplication app = BuzzApplication.from(getContext());
            ClipboardManager clipboard = (ClipboardManager) app.getCurrentActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(copyCode, copyText);
            clipboard.setPrimaryClip(clip);
            // The copied text itself is recorded.
            app.getBootstrapper().setClipboardText(copyText);
            app.getActivityStack().showMessage(String.format(app.getString(R.string.copied), copyCode));
        }
    }

    public void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View root = inflater.inflate(R.layout.component_card_more_info_icon, this);
        // Must come before resizeCardViews and every visibility call below, since they all go
        // through viewHolder.
        viewHolder = viewHolderFor(root);

        resizeCardViews();

        // Text fields stay hidden until a bind calls showCardViews. The copy icon uses INVISIBLE,
        // which keeps its space, and a bind shows it only when the full number is visible.
        viewHolder.tvBigCardNumber.setVisibility(GONE);
        viewHolder.tvCardNumber.setVisibility(GONE);
        viewHolder.tvExpirationDate.setVisibility(GONE);
        viewHolder.tvCardNumber.setVisibility(GONE);
        viewHolder.eyeballImageView.setVisibility(GONE);
        viewHolder.moreInfoCopy.setVisibility(INVISIBLE);
        viewHolder.cardHolderNameField.setVisibility(GONE);

        viewHolder.moreInfoCopy.setOnClickListener(this::onCopyClicked);
    }

    /**
     * Makes the card image, status artwork and text fields visible but leaves the copy icon alone,
     * so each bind sets that icon afterwards. Because the status image becomes visible here, a
     * bind's earlier GONE on it is undone; only the status branches that set GONE hide it again.
     */
    public void showCardViews () {
        viewHolder.cardImageIcon.setVisibility(VISIBLE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            viewHolder.cardImageIcon.setClipToOutline(true);
        }
        viewHolder.cardStatusImageIcon.setVisibility(VISIBLE);
        viewHolder.tvBigCardNumber.setVisibility(VISIBLE);
        viewHolder.tvCardNumber.setVisibility(VISIBLE);
        viewHolder.tvExpirationDate.setVisibility(VISIBLE);
        viewHolder.tvCardNumber.setVisibility(VISIBLE);
        viewHolder.eyeballImageView.setVisibility(VISIBLE);
        viewHolder.cardHolderNameField.setVisibility(VISIBLE);
    }

    /**
     * Screen width in dp, from pixels divided by density: 1080 px at density 3.0 gives 360 dp.
     */
    public int getDisplayWidthDP() {
        DisplayMetrics metrics = BuzzApplication.getAppContext().getResources().getDisplayMetrics();
        return Math.round(metrics.widthPixels / metrics.density);
    }

    public void bindDebitCard(DebitCard card, SessionManager sessionManager, Activity activity) {
        // showCardViews below makes the status image visible again. For a status other than the
        // five listed, the image therefore stays visible with whatever drawable it already had.
        viewHolder.cardStatusImageIcon.setVisibility(GONE);

        cardNumber = card.getCardNumber();

        // There are three cases. A cover URL with a cached bitmap shows that bitmap. A cover URL
        // not yet cached shows the generic debit artwork and registers a receiver keyed by the
        // card key, which swaps in the bitmap when it is broadcast. No cover URL shows the generic
        // artwork and nothing replaces it.
        if (card.getCoverURL() != null) {
            if (!sessionManager.hasImage(card.getCardKey())) {
                imageLoadedReceiver = new CardMoreInfoIconComponent.ImageLoadedReceiver(new Handler(),
                        viewHolder,
                        card.getCardKey());
                LocalBroadcastManager.getInstance(activity).registerReceiver(
                        imageLoadedReceiver,
                        new IntentFilter("IMAGE_LOADED")
                );
                viewHolder.cardImageIcon.setImageResource(R.drawable.generic_bbva_debit_card);

                showCardViews();
            } else {
                viewHolder.cardImageIcon.setImageBitmap(sessionManager.getImage(card.getCardKey()));

                showCardViews();
            }
        } else {
            viewHolder.cardImageIcon.setImageResource(R.drawable.generic_bbva_debit_card);
            showCardViews();
        }
        viewHolder.cardHolderNameField.setText(card.getHolderName());
        viewHolder.tvExpirationDate.setText(StringUtils.formatPhoneShort(card.getDebitCardDetail().getExpirationDate()));

        // Matching ignores case. DISABLED and BLOCKED share the blocked artwork, ACTIVATE also
        // hides the eye icon, and ACTIVE hides the status image.
        if (card.getDisplayStatus().equalsIgnoreCase("DISABLED")) {
            viewHolder.cardStatusImageIcon.setVisibility(VISIBLE);
            viewHolder.cardStatusImageIcon.setImageResource(R.drawable.card_status_blocked_big_card);
        } else if (card.getDisplayStatus().equalsIgnoreCase("CARD REQUESTED")) {
            viewHolder.cardStatusImageIcon.setVisibility(VISIBLE);
            viewHolder.cardStatusImageIcon.setImageResource(R.drawable.card_status_requested_big_card);
        } else if(card.getDisplayStatus().equalsIgnoreCase("BLOCKED")) {
            viewHolder.cardStatusImageIcon.setVisibility(VISIBLE);
            viewHolder.cardStatusImageIcon.setImageResource(R.drawable.card_status_blocked_big_card);
        } else if(card.getDisplayStatus().equalsIgnoreCase("ACTIVATE")) {
            viewHolder.cardStatusImageIcon.setVisibility(VISIBLE);
            viewHolder.cardStatusImageIcon.setImageResource(R.drawable.card_status_activate_big_card);
            viewHolder.eyeballImageView.setVisibility(GONE);
        } else if (card.getDisplayStatus().equalsIgnoreCase("ACTIVE")) {
            viewHolder.cardStatusImageIcon.setVisibility(GONE);
        }

        // When the number is visible, the full number goes through formatCardNumber and the copy
        // icon is shown. When hidden, maskCardNumber output is shown and the copy icon is made
        // invisible. Both variants prefix the small line with "Card Number: ".
        if (cardNumberVisible) {
            viewHolder.tvBigCardNumber.setText(StringUtils.formatCardNumber(card.getCardNumber()));

            String str = "Card Number: " + StringUtils.formatCardNumber(card.getCardNumber());
            viewHolder.tvCardNumber.setText(str);
            viewHolder.moreInfoCopy.setVisibility(VISIBLE);
        } else {
            String str = StringUtils.maskCardNumber(card.getCardNumber());

            viewHolder.tvBigCardNumber.setText(str);

            str = "Card Number: " + str;
            viewHolder.tvCardNumber.setText(str);
            viewHolder.moreInfoCopy.setVisibility(INVISIBLE);
        }
    }

    /**
     * Same flow as bindDebitCard, keyed by the account key number. Null checks on
     * getCreditMoreInfo guard both the image choice and the holder name and expiry lines below.
     */
    public void bindCreditCard(CompassAccount account, SessionManager sessionManager, Activity activity) {
        viewHolder.cardStatusImageIcon.setVisibility(GONE);
        // The number comes from geNumberFromRouting and serves both the copy action and the
        // displayed text.
        cardNumber = account.geNumberFromRouting();

        // Only the path with a cover URL and no cached bitmap registers a receiver, keyed by
        // getKeyNumber. Every other path settles on a cached bitmap or on the artwork chosen by
        // setImageResourceByDefault.
        if (account.getCreditMoreInfo() != null) {
            if (account.getCreditMoreInfo().getCoverURL() != null) {
                if (!sessionManager.hasImage(account.getKeyNumber())) {

                    imageLoadedReceiver = new CardMoreInfoIconComponent.ImageLoadedReceiver(new Handler(),
                            viewHolder,
                            account.getKeyNumber());
                    LocalBroadcastManager.getInstance(activity).registerReceiver(
                            imageLoadedReceiver,
                            new IntentFilter("IMAGE_LOADED")
                    );
                    setImageResourceByDefault(account);

                    showCardViews();
                } else {
                    viewHolder.cardImageIcon.setImageBitmap(sessionManager.getImage(account.getKeyNumber()));

                    showCardViews();
                }
            } else {
                setImageResourceByDefault(account);
                showCardViews();
            }
        } else {
            setImageResourceByDefault(account);
            showCardViews();
        }

        // A null status skips this block, which leaves the status image visible after
        // showCardViews. BLOCKED and DISABLED share artwork, INACTIVE and CLOSED each have their
        // own, ACTIVATE hides the eye icon and ACTIVE hides the status image.
        if (account.getCardStatus() != null) {
            if(account.getCardStatus().equalsIgnoreCase("BLOCKED")) {
                viewHolder.cardStatusImageIcon.setVisibility(VISIBLE);
                viewHolder.cardStatusImageIcon.setImageResource(R.drawable.card_status_blocked_big_card);
            } else if(account.getCardStatus().equalsIgnoreCase("INACTIVE")) {
                viewHolder.cardStatusImageIcon.setVisibility(VISIBLE);
                viewHolder.cardStatusImageIcon.setImageResource(R.drawable.card_status_inactive_big_card);
            } else if (account.getCardStatus().equalsIgnoreCase("DISABLED")) {
                viewHolder.cardStatusImageIcon.setVisibility(VISIBLE);
                viewHolder.cardStatusImageIcon.setImageResource(R.drawable.card_status_blocked_big_card);
            } else if (account.getCardStatus().equalsIgnoreCase("CLOSED")) {
                viewHolder.cardStatusImageIcon.setVisibility(VISIBLE);
                viewHolder.cardStatusImageIcon.setImageResource(R.drawable.card_status_closed_big_card);
            } else if(account.getCardStatus().equalsIgnoreCase("ACTIVATE")) {
                viewHolder.cardStatusImageIcon.setVisibility(VISIBLE);
                viewHolder.cardStatusImageIcon.setImageResource(R.drawable.card_status_activate_big_card);
                viewHolder.eyeballImageView.setVisibility(GONE);
            } else if (account.getCardStatus().equalsIgnoreCase("ACTIVE")) {
                viewHolder.cardStatusImageIcon.setVisibility(GONE);
            }
        }

        // Without more-info, the holder name and expiry keep whatever text they had from the
        // layout or an earlier bind.
        if (account.getCreditMoreInfo() != null) {
            viewHolder.cardHolderNameField.setText(account.getCreditMoreInfo().getHolderName());
            viewHolder.tvExpirationDate.setText(StringUtils.formatPhoneShort(account.getCreditMoreInfo().getExpirationDate()));
        }

        if (cardNumberVisible) {
            viewHolder.tvBigCardNumber.setText(StringUtils.formatCardNumber(account.geNumberFromRouting()));

            String str = "Card Number: " + StringUtils.formatCardNumber(account.geNumberFromRouting());
            viewHolder.tvCardNumber.setText(str);
            viewHolder.moreInfoCopy.setVisibility(VISIBLE);
        } else {
            String str = StringUtils.maskCardNumber(account.geNumberFromRouting());
            viewHolder.tvBigCardNumber.setText(str);

            str = "Card Number: " + str;
            viewHolder.tvCardNumber.setText(str);
            viewHolder.moreInfoCopy.setVisibility(INVISIBLE);
        }
    }

    /**
     * Sizes the card image and the status image to the screen width
     * and positions the card information on top of them.
     */
    public void resizeCardViews() {
        // Card width is the screen width in dp less 40 dp, and the height keeps a 1.463
        // width-to-height ratio. At 360 dp the width is 320 dp and the height is round(320 /
        // 1.463) = 219 dp; at density 3.0 these become 960 by 657 px.
        float screenWidth = getDisplayWidthDP() - 40;
        int cardHeight = Math.round(screenWidth / 1.463F);
        int statusCardHeight = Math.round(screenWidth / 1.463F);

        float px = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                screenWidth,
                BuzzApplication.getAppContext().getResources().getDisplayMetrics()));
        float py = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                cardHeight,
                BuzzApplication.getAppContext().getResources().getDisplayMetrics()));

        // Writes straight into the existing layout params, then requests layout so the new size
        // takes effect.
        viewHolder.cardImageIcon.getLayoutParams().width = (int)px;
        viewHolder.cardImageIcon.getLayoutParams().height = (int)py;
        viewHolder.cardImageIcon.requestLayout();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            viewHolder.cardImageIcon.setClipToOutline(true);
        }

        // The status image uses the same width and ratio, so it covers the card image exactly.
        float statusCardPX = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                screenWidth,
                BuzzApplication.getAppContext().getResources().getDisplayMetrics()));
        float statusCardPY = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                statusCardHeight,
                BuzzApplication.getAppContext().getResources().getDisplayMetrics()));

        viewHolder.cardStatusImageIcon.getLayoutParams().width = (int)statusCardPX;
        viewHolder.cardStatusImageIcon.getLayoutParams().height = (int)statusCardPY;
        viewHolder.cardStatusImageIcon.requestLayout();

        // Passes the height in dp; setCardInformationLocation converts its derived margins to
        // pixels itself.
        setCardInformationLocation(cardHeight);
    }

    /**
     * Only flips the flag and swaps the eye icon; callers must bind again for the number text and
     * copy icon to follow.
     */
    public void toggleCardNumber() {

        if (cardNumberVisible) {
            cardNumberVisible = false;
            viewHolder.eyeballImageView.setImageResource(R.drawable.password_eye_close_coreblue);
        } else {
            cardNumberVisible = true;
            viewHolder.eyeballImageView.setImageResource(R.drawable.password_eye_open_coreblue);
        }
    }

    /**
     * Places the big number and the expiry at fixed fractions of the card height and scales text
     * from it. With cardHeight 219, the number margin is round(219 / 1.8) = 122 dp and the expiry
     * margin is round(219 / 1.4506) = 151 dp. Number text is round(21.9) = 22 sp, and expiry and
     * holder text are round(13.69) = 14 sp. Both text views must sit in a RelativeLayout, since
     * their params are cast to RelativeLayout.LayoutParams.
     */
    public void setCardInformationLocation(int cardHeight) {
        //Card number positioning
        int topMargin = Math.round(cardHeight / 1.8F);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.tvBigCardNumber.getLayoutParams();
        layoutParams.topMargin = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                topMargin,
                BuzzApplication.getAppContext().getResources().getDisplayMetrics()));
        viewHolder.tvBigCardNumber.setLayoutParams(layoutParams);
        //Expiration positioning
        topMargin = Math.round(cardHeight / 1.4506F);
        layoutParams = (RelativeLayout.LayoutParams) viewHolder.tvExpirationDate.getLayoutParams();
        layoutParams.topMargin = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                topMargin,
                BuzzApplication.getAppContext().getResources().getDisplayMetrics()));
        viewHolder.tvExpirationDate.setLayoutParams(layoutParams);

        //Text sizing
        int textSizes = Math.round(cardHeight / (10.00F));
        viewHolder.tvBigCardNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizes);

        textSizes = Math.round(cardHeight / (16.00F));
        viewHolder.tvExpirationDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizes);
        viewHolder.cardHolderNameField.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizes);
    }

    /**
     * Holds the layout's views for the component. The constructor fills them through ButterKnife,
     * which applies CardMoreInfoIconComponent$CardMoreInfoIconComponentViewHolder_ViewBinding.
     */
    static class CardMoreInfoIconComponentViewHolder {

        @BindView(R.id.tvBigCardNumber) protected CustomTextView tvBigCardNumber;
        @BindView(R.id.moreInfoCopy) protected ImageView moreInfoCopy;
        @BindView(R.id.cardNumberField) protected TextView tvCardNumber;
        @BindView(R.id.expiryDateField) protected CustomTextView tvExpirationDate;
        @BindView(R.id.cardHolderNameField) protected CustomTextView cardHolderNameField;

        @BindView(R.id.cardImageView) protected ImageView cardImageIcon;
        @BindView(R.id.eyeIconImageView) protected ImageView eyeballImageView;
        @BindView(R.id.status_card_image) protected ImageView cardStatusImageIcon;
        @BindView(R.id.cardStatusTV) protected CustomTextView cardStatusTV;
        @BindView(R.id.cardStatusBG) protected  RelativeLayout cardStatusBG;
        @BindView(R.id.cardStatusIcon) protected ImageView cardStatusIcon;

        public CardMoreInfoIconComponentViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * BroadcastReceiver that receives the loaded card image and shows it with the card details.
     */
    public static class ImageLoadedReceiver extends BroadcastReceiver {
        /**
         * The views to update and the extra key this receiver answers to, both fixed at
         * construction.
         */
        private CardMoreInfoIconComponent.CardMoreInfoIconComponentViewHolder viewHolder;
        private String imageKey;

        public ImageLoadedReceiver(Handler handler, CardMoreInfoIconComponent.CardMoreInfoIconComponentViewHolder viewHolder, String imageKey) {
            this.viewHolder = viewHolder;
            this.imageKey = imageKey;
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            // Every IMAGE_LOADED broadcast reaches every registered receiver. One without a bitmap
            // under this receiver's key is ignored, and the receiver stays registered for a later
            // broadcast.
            if (imageKey != null && intent.getParcelableExtra(imageKey) != null) {
                Bitmap image = intent.getParcelableExtra(imageKey);

                viewHolder.cardImageIcon.setImageBitmap(image);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    viewHolder.cardImageIcon.setClipToOutline(true);
                }
                // Shows the status image and all text fields, including the eye icon that an
                // ACTIVATE status hid during bind.
                viewHolder.cardStatusImageIcon.setVisibility(VISIBLE);
                viewHolder.tvBigCardNumber.setVisibility(VISIBLE);
                viewHolder.tvCardNumber.setVisibility(VISIBLE);
                viewHolder.tvExpirationDate.setVisibility(VISIBLE);
                viewHolder.tvCardNumber.setVisibility(VISIBLE);
                viewHolder.eyeballImageView.setVisibility(VISIBLE);
                // The copy icon keeps the visibility set by the last bind.
                viewHolder.cardHolderNameField.setVisibility(VISIBLE);

                // Unregisters this receiver once its own image has arrived.
                LocalBroadcastManager.getInstance(BuzzApplication.getAppContext()).unregisterReceiver(this);
            }
        }
    }

}
