/*
 * Shows one rewards redemption notice for a card in two modes chosen by the redeemed flag: a form
 * where the user enters an amount to redeem, or a summary of a finished redemption. The static
 * factories fill plain fields; onViewCreated then creates NotificationActionPresenter and runs
 * init, which lays out the chosen mode and the shared card, text, amount and date rows. Presenter
 * callbacks update the form through onRewardsEvent or push a new summary instance of this fragment
 * through showMessageWithTitle, carrying the amount captured in onRedeemClick. AmountInputFilter
 * keeps the typed amount inside its allowed range with at most two decimals.
 */
package com.rensatec.compassBuzz.modules.rewards;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.format.MonthNameFormatter;
import com.rensatec.compassBuzz.commons.tools.view.HtmlUtils;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.modules.login.LoginActivity;
import com.rensatec.compassBuzz.modules.rewards.presenters.NotificationActionPresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RedeemRewardFragment extends BaseFragment implements NotificationActionPresenter.NotificationActionView {

    @BindView(R.id.dayTextView)
    protected TextView dayTv;
    @BindView(R.id.monthTextView)
    protected TextView monthTv;
    @BindView(R.id.yearTextView)
    protected TextView yearTv;
    @BindView(R.id.transactionStatusField)
    protected TextView noticeTv;
    @BindView(R.id.accountTextView)
    protected TextView accountTv;
    @BindView(R.id.redeemLayout)
    protected LinearLayout redeemLayout;
    @BindView(R.id.redeemSummaryLayout)
    protected LinearLayout redeemSummaryLayout;
    @BindView(R.id.descTextView)
    protected TextView infoTransactionTv;
    @BindView(R.id.txnAmountValueField)
    protected TextView purchaseAmountTv;
    @BindView(R.id.purchaseStateText)
    protected TextView purchaseStateTv;
    @BindView(R.id.amountText)
    protected EditText amountEt;
    @BindView(R.id.rewardPointText)
    protected TextView rewardPointTv;
    @BindView(R.id.redeemedRewardsAmount)
    protected TextView redeemedRewardTv;
    @BindView(R.id.compassAmountText)
    protected TextView compassAmountTv;
    @BindView(R.id.termsAndConditionsText)
    protected TextView termsAndConditionsTv;
    @BindView(R.id.infoLayout)
    protected RelativeLayout infoLayout;
    @BindView(R.id.cardName)
    protected TextView cardNumberTv;
    @BindView(R.id.cardMoreInfoIconComponent)
    protected ImageView cardImageIv;
    @BindView(R.id.info_message)
    protected InfoMessage infoMessage;
    @BindView(R.id.rewardSectionLayout)
    protected LinearLayout rewardSection;
    @BindView(R.id.singInButton)
    protected Button signInButton;

    /**
     * Holds the text submitted from the amount field; in a summary instance it is the redeemed
     * amount that is shown in dollars.
     */
    private String amount;
    /**
     * Keeps "0" when newRedeemInstance creates the fragment, because that factory does not set it.
     */
    private String compassAmount = "0";
    /**
     * When true, init lays out the summary; when false, it lays out the redeem form.
     */
    private boolean redeemed;
    private String cardSuffix;
    private String date;
    private String infoText;
    private String points;
    private NotificationActionPresenter presenter;
    /**
     * Only newRedeemInstance sets this; init passes it to requestOffers in form mode.
     */
    private String accountId;
    /**
     * Both factories overwrite the "0" default with their argument. init formats it with
     * Double.valueOf in both modes, so the argument must be a numeric string.
     */
    private String availablePoints = "0";
    /**
     * Card image sources, tried in this order: a bitmap cached in the session manager under
     * cardImagePath, then a network load of cardImageUrl, then the generic card drawable.
     */
    private String cardImageUrl;
    private String cardImagePath;

    private void init() {
        // Summary mode: the form is hidden, the redeemed amount, compass amount and points come
        // from the factory values, and a success alert is shown each time the view is created.
        if (redeemed) {
            redeemSummaryLayout.setVisibility(View.VISIBLE);
            redeemLayout.setVisibility(View.GONE);
            termsAndConditionsTv.setText(HtmlUtils.fromHtml(getString(R.string.SEE_TERMS_AND_CONDITIONS)));
            redeemedRewardTv.setText(CurrencyFormatter.formatUsdFromString(amount));
            compassAmountTv.setText(CurrencyFormatter.formatUsdFromString(compassAmount));
            // points must hold a whole number, because Integer.parseInt rejects decimals and null;
            // "1500", for example, becomes the formatted integer followed by the rewards points
            // label.
            rewardPointTv.setText(String.format("%s %s", CurrencyFormatter.formatInteger(Integer.parseInt(points)), getString(R.string.REWARDS_POINTS)));
            alertHelper.showSuccessMessage(getString(R.string.REDEEM_SUCCESS));
            // The cached bitmap wins only when a path is set and the session manager returns a
            // bitmap for it; otherwise the URL is tried.
            if (cardImagePath != null && sessionManager.getCardBitmap(cardImagePath) != null) {
                cardImageIv.setImageBitmap(sessionManager.getCardBitmap(cardImagePath));
                cardImageIv.setVisibility(View.VISIBLE);
            } else if (cardImageUrl != null) {
                RequestCreator requestCreator = Picasso.with(getActivity()).load(cardImageUrl);
                // Memory and disk caching are both turned off, so the image is fetched from the
                // network every time this runs.
                requestCreator.memoryPolicy(MemoryPolicy.NO_CACHE);
                requestCreator.networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE);
                requestCreator.into(cardImageIv);
                cardImageIv.setVisibility(View.VISIBLE);
            } else {
                // With no image source the view is still made visible, and onCloseRequested puts
                // the generic card drawable into it.
                cardImageIv.setVisibility(View.VISIBLE);
                onCloseRequested();
            }
        } else {
            rewardSection.setVisibility(View.GONE);
            redeemSummaryLayout.setVisibility(View.GONE);
            // The form appears only for a balance of at least one: "0.5" hides both the form and
            // the info row, while "1" or more shows the form. Either way the field is prefilled
            // with the full balance, and the filter caps entries at that balance.
            if (null != availablePoints) {
                if (Double.compare(Double.parseDouble(availablePoints), 1d) >= 0) {
                    redeemLayout.setVisibility(View.VISIBLE);
                } else {
                    redeemLayout.setVisibility(View.GONE);
                    infoLayout.setVisibility(View.GONE);
                }
                amountEt.setText(availablePoints);
                amountEt.setFilters(new InputFilter[]{new AmountInputFilter(Double.parseDouble(availablePoints))});
            }
            // Uses the id set by newRedeemInstance; summary instances never reach this branch.
            presenter.requestOffers(accountId);
            infoMessage.setData(HtmlUtils.fromHtml(getString(R.string.POINTS_REDEEMABLE)));
        }
        if (sessionManager.isLoggedIn()) {
            signInButton.setVisibility(View.GONE);
        } else {
            signInButton.setVisibility(View.VISIBLE);
        }
        noticeTv.setVisibility(View.GONE);
        accountTv.setVisibility(View.GONE);
        // The card is looked up by its last four digits. On a match the row reads the card
        // description, then " *" and the suffix; otherwise it reads only "*" and the suffix.
        CompassAccount creditCard = presenter.getCreditCardByLast4(cardSuffix);
        if (creditCard != null) {
            cardNumberTv.setText(creditCard.getDescription() + " *" + cardSuffix);
        } else {
            cardNumberTv.setText("*" + cardSuffix);
        }
        infoTransactionTv.setText(infoText);
        infoTransactionTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        // Shown in both modes: availablePoints formatted as dollars with a leading minus sign.
        purchaseAmountTv.setText("-" + CurrencyFormatter.formatUsd(Double.valueOf(availablePoints)));
        purchaseAmountTv.setTextColor(getResources().getColor(R.color.rm2));
        purchaseAmountTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        Date dateObject = null;
        // date is expected as MM/dd/yyyy and must not be null, since only ParseException is
        // caught. A parse failure is printed and leaves dateObject null, so the day, month and
        // year rows show the two-hyphen text instead.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
        try {
            dateObject = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Day and year are formatted in the default locale; the month comes from
        // MonthNameFormatter and is upper-cased in that same locale.
        SimpleDateFormat day = new SimpleDateFormat("dd", Locale.getDefault());
        dayTv.setText(dateObject != null ? day.format(dateObject) : getString(R.string.TWO_HYPHEN));
        MonthNameFormatter monthNameFormatter = new MonthNameFormatter();
        monthTv.setText(dateObject != null ?
                monthNameFormatter.getShortMonth(dateObject).toUpperCase(Locale.getDefault()) : getString(R.string.TWO_HYPHEN));
        SimpleDateFormat year = new SimpleDateFormat("yyyy", Locale.getDefault());
        yearTv.setText(dateObject != null ? year.format(dateObject) : getString(R.string.TWO_HYPHEN));
    }

    @OnClick(R.id.singInButton)
    public void onSignInClick() {
        // Clears the navigator's stack and finishes this activity before starting login, so this
        // screen is not left behind the login screen.
        navigator.reset();
        activity.finish();
        Intent intent = new Intent(activity, LoginActivity.class);
        navigator.launch(intent);
    }

    /**
     * Builds the summary mode; every displayed value is passed in here rather than read from a
     * fragment arguments bundle.
     */
    public static RedeemRewardFragment newSummaryInstance(String cardImage, String amount, String availablePoints, String compassAmount,
                                                          String points, String cardSuffix, boolean redeemed, String date,
                                                          String infoText, String cardImageUrl) {
        RedeemRewardFragment fragment = new RedeemRewardFragment();
        fragment.cardSuffix = cardSuffix;
        fragment.redeemed = redeemed;
        fragment.amount = amount;
        fragment.compassAmount = compassAmount;
        fragment.points = points;
        fragment.date = date;
        fragment.infoText = infoText;
        fragment.availablePoints = availablePoints;
        fragment.cardImagePath = cardImage;
        fragment.cardImageUrl = cardImageUrl;
        return fragment;
    }

    /**
     * Builds the redeem form. amount, points and the card image fields stay unset until presenter
     * callbacks fill them, and compassAmount keeps its default.
     */
    public static RedeemRewardFragment newRedeemInstance(String accountId, String availablePoints, String cardSuffix, boolean redeemed, String date, String infoText) {
        RedeemRewardFragment fragment = new RedeemRewardFragment();
        fragment.accountId = accountId;
        fragment.cardSuffix = cardSuffix;
        fragment.redeemed = redeemed;
        fragment.date = date;
        fragment.infoText = infoText;
        fragment.availablePoints = availablePoints;
        return fragment;
    }

    @Override
    public void showMessageWithTitle(final String compassAmount, final String points) {
        // Opens a new summary instance with redeemed forced to true. It reuses this instance's
        // card, date, text and the amount captured by onRedeemClick, and takes the compass amount
        // and points from the callback.
        fragmentNavigator.pushFragment(newSummaryInstance(cardImagePath, amount, availablePoints, compassAmount, points, cardSuffix, true, date, infoText, cardImageUrl));
    }

    @Override
    public Section getSection() {
        return Section.REWARDS;
    }

    @Override
    public void onRewardsEvent(final String cardImage, final int availablePoints, final double availableAmount, final String cardImageUrl) {
        this.cardImagePath = cardImage;
        this.cardImageUrl = cardImageUrl;
        if (cardImage != null && sessionManager.getCardBitmap(cardImage) != null) {
            cardImageIv.setImageBitmap(sessionManager.getCardBitmap(cardImage));
            cardImageIv.setVisibility(View.VISIBLE);
        } else if (cardImageUrl != null) {
            RequestCreator requestCreator = Picasso.with(getActivity()).load(cardImageUrl);
            requestCreator.memoryPolicy(MemoryPolicy.NO_CACHE);
            requestCreator.networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE);
            requestCreator.into(cardImageIv);
            cardImageIv.setVisibility(View.VISIBLE);
        } else {
            cardImageIv.setVisibility(View.VISIBLE);
            onCloseRequested();
        }
        // At 99 points or fewer only the reward section is hidden; the card image above has been
        // updated in either case.
        if (availablePoints >= 100) {
            rewardSection.setVisibility(View.VISIBLE);
            // The prefilled amount is the smaller of the field balance and availableAmount: for
            // "75.5" and 40.0 it is 40.0, written as "40.0" with the cursor at the end and the
            // filter capped at 40.0.
            double minValue = min(Double.valueOf(this.availablePoints), availableAmount);
            String value = String.valueOf(minValue);
            amountEt.setText(value);
            amountEt.setSelection(value.length());
            amountEt.setFilters(new InputFilter[]{new AmountInputFilter(minValue)});
            rewardPointTv.setText(String.format("%s %s", CurrencyFormatter.formatInteger(availablePoints), getString(R.string.REWARDS_POINTS)));
            redeemSummaryLayout.setVisibility(View.GONE);
            // Applies the same one-point rule as init, to the String field rather than the
            // parameter.
            if (Double.compare(Double.parseDouble(this.availablePoints), 1d) >= 0) {
                redeemLayout.setVisibility(View.VISIBLE);
            } else {
                redeemLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
            }
            compassAmountTv.setText(CurrencyFormatter.formatUsd(Double.valueOf(availableAmount)));
        } else {
            rewardSection.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean refreshVisibleFragment() {
        // Refreshing this screen means leaving it: the fragment is popped and true is reported.
        fragmentNavigator.popFragment();
        return true;
    }

    @OnClick(R.id.termsAndConditionsText)
    public void onClickTermAndConditions() {
        presenter.initAssistance();
    }

    @OnClick(R.id.closeTextViewRewardInfo)
    public void onCloseClick() {
        activity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.redeemButton)
    public void onRedeemClick() {
        // The raw text is stored for the later summary and sent unchanged; AmountInputFilter is
        // what limits its range and decimals while the user types.
        amount = amountEt.getText().toString();
        presenter.trackOffer(cardImagePath, amount);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The session is refreshed on every resume, including the first one after creation.
        application.getSessionManager().refreshSession();
    }

    @OnClick(2131363245)
    public void onTermsAndConditionsClick() {
        presenter.initAssistance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist before init runs, because init calls it for offers and for the
        // card lookup.
        presenter = new NotificationActionPresenter(getActivityModel(), this, getContext());
        init();
    }

    @Override
    protected void injectComponent(FragmentNavigator navigator) {
        navigator.showRedeemReward(this);
    }

    @Override
    public String getNavigationKey() {
        return getString(R.string.BBVA_COMPASS);
    }

    @Override
    public void onCloseRequested() {
        // Also serves as the fallback image when neither a cached bitmap nor an image URL is
        // available.
        cardImageIv.setImageDrawable(getResources().getDrawable(R.drawable.generic_bbva_credit_card));
    }

    /**
     * Returns one only when it is strictly smaller; ties, and any comparison with NaN, return two.
     */
    private double min(double one, double two) {
        return one < two ? one : two;
    }

    @Override
    public String getSavedStateKey() {
        return RedeemRewardFragment.class.getSimpleName();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_redeem_reward;
    }

    // Accepts only values between minValue and maxValue with at most two decimals.
    private class AmountInputFilter extends DigitsKeyListener {

        /**
         * The lower bound is fixed at 1. Because isInRange accepts its bounds in either order, a
         * maxValue below 1 such as 0.5 makes the accepted range 0.5 to 1.
         */
        private double minValue = 1d;
        private double maxValue;

        private AmountInputFilter(double maxValue) {
            this.maxValue = maxValue;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // The check runs on the text the field would hold once the change is applied.
                String input = dest.subSequence(0, dstart).toString() + source.subSequence(start, end).toString()
                        + dest.subSequence(dend, dest.length()).toString();
                // Parsing runs before the decimal check, so any text Double.parseDouble rejects,
                // including an empty field, falls into the catch and keeps the previous text. A
                // trailing dot as in "25." splits into one part and parses to 25.0, so it is
                // accepted.
                String[] decimalParts = input.split("\\.");
                double inputNumber = Double.parseDouble(input);
                // With a maximum of 250.5: "25.12" passes, "25.123" is refused for its three
                // decimals, and "253" parses but fails the range check.
                if (decimalParts.length > 1 && decimalParts[1].length() > 2) {
                    return dest.subSequence(dstart, dend);
                }
                if (isInRange(minValue, maxValue, inputNumber)) {
                    // Returning null keeps the input as typed; returning the replaced text drops it.
                    return null;
                }
            } catch (NumberFormatException nfe) {
            }
            return dest.subSequence(dstart, dend);
        }

        /**
         * Both ends are inclusive, and the check is the same whichever of a and b is larger.
         */
        private boolean isInRange(double a, double b, double c) {
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }

}
