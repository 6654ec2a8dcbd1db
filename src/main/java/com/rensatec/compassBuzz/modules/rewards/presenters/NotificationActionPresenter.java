/*
 * Acts on a pending notification action and runs the reward, lost/stolen card and terms-of-use
 * flows for the notification screen. On construction it reads the navigator's pending action. A
 * CC_TRANSACTION with a CLICK_BLOCK_CARD click and an app credit card with matching last four
 * digits starts a LostStolenSBAProcess, with this presenter as its view; showLostStolenAddress
 * then builds the intent for CardLostStolenActivity. Reward work goes through a
 * RewardRedeemProcess whose results arrive in onRedeemed, onRewardsLoaded and onError. Terms go
 * through TermsOfUseProcess to onTermsLoaded, which shows a LegalWebFragment.
 */
package com.rensatec.compassBuzz.modules.rewards.presenters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.LastLoggedUser;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.modules.accounts.CardLostStolenActivity;
import com.rensatec.compassBuzz.modules.accounts.presenters.CardMoreInfoPresenter;
import com.rensatec.compassBuzz.modules.accounts.process.LostStolenSBAProcess;
import com.rensatec.compassBuzz.modules.assistancecenter.LegalWebFragment;
import com.rensatec.compassBuzz.modules.assistancecenter.processes.TermsOfUseProcess;
import com.rensatec.compassBuzz.modules.rewards.process.RewardRedeemProcess;

import java.util.ArrayList;

public class NotificationActionPresenter extends BasePresenter implements RewardRedeemProcess.RedeemListener,
        LostStolenSBAProcess.LostStolenView, TermsOfUseProcess.TermsListener {

    private NotificationActionView view;
    /**
     * Toggled by handleNotification: the constructor's call sets it and the call in onViewReady
     * clears it, so the pending action is acted on once per constructor and onViewReady pair.
     */
    private boolean handled = false;
    /**
     * Created in onViewReady, and lazily by requestOffers or trackOffer; this presenter is always
     * its callback.
     */
    private RewardRedeemProcess offersController;
    private LostStolenSBAProcess lostStolenProcess;
    private TermsOfUseProcess termsOfUseProcess;
    private String termsUrl;
    private Context context;

    public NotificationActionPresenter(ActivityComponent component, NotificationActionView view, Context context) {
        super(component, view);
        this.view = view;
        this.context = context;
        // Runs before the view is ready, using the navigator inherited from BasePresenter; the
        // later call in onViewReady only resets the flag.
        handleNotification();
    }

    @Override
    public void showAddressOptions(InternalConstants.EnrollmentBlockReason reason) {

    }

    @Override
    public void onRedeemed(String rewardsLabel, String point) {
        // The reward label is the title and the points are the message body.
        view.showMessageWithTitle(rewardsLabel, point);
    }

    private void initOffersController(){
        offersController = new RewardRedeemProcess();
        // Replaces any process made earlier by requestOffers or trackOffer, because onViewReady
        // calls this unconditionally.
        offersController.setCallback(this);
    }

    @Override
    public void showLostStolenAddress(String address) {
        // Reads the process set up by startCardBlock, so this needs a card block started first.
        Intent returnIntent = new Intent(activity, CardLostStolenActivity.class);

        // Credit cards take key and nickname from the account; any other type reads the debit card
        // and also adds the session username.
        if (lostStolenProcess.getAccountType() == CardMoreInfoPresenter.CREDIT_CARD_TYPE) {
            returnIntent.putExtra("processId", lostStolenProcess.getTag());
            returnIntent.putExtra("CARD_KEY", lostStolenProcess.getAccount().getKeyNumber());
            returnIntent.putExtra("CARD_NAME", lostStolenProcess.getAccount().getNickname());
            returnIntent.putExtra("CARD_ADDRESS", address);
            returnIntent.putExtra("typeCard", CardMoreInfoPresenter.CREDIT_CARD_TYPE);
        } else {
            returnIntent.putExtra("processId", lostStolenProcess.getTag());
            returnIntent.putExtra("CARD_KEY", lostStolenProcess.getDebitCard().getCardKey());
            returnIntent.putExtra("CARD_NAME", lostStolenProcess.getDebitCard().getCardDisplayName());
            returnIntent.putExtra("USER_NAME", sessionManager.getUserData().getUsername());
            returnIntent.putExtra("CARD_ADDRESS", address);
            returnIntent.putExtra("typeCard", CardMoreInfoPresenter.DEBIT_CARD_TYPE);
        }
        // Request code 708 lets the result of the lost/stolen screen be told apart in the
        // activity's result handling.
        navigator.startActivityForResult(returnIntent, 708);
    }

    private void startCardBlock(Object object){
        lostStolenProcess = new LostStolenSBAProcess();
        lostStolenProcess.onResume2();
        // The view is set before loadCardDetails so callbacks from loading reach this presenter.
        lostStolenProcess.setView(this);
        lostStolenProcess.loadCardDetails(object, true);
    }

    // Handles the pending notification on one call and resets the flag on the next
    private void handleNotification(){
        if (!handled){
            handled = true;

            // A null or empty class name means there is no pending notification, and nothing
            // happens.
            String pendingClassName = navigator.getPendingAction().getPendingClassName();
            if (pendingClassName != null && !StringUtils.isEmpty(pendingClassName)){
                String category = navigator.getPendingAction().getCategory();
                navigator.getPendingAction().getNotificationId();
                String last4 = navigator.getPendingAction().getLastFourDigitsInvolvedAccount();
                String clickType = navigator.getPendingAction().getClick();

                // Example: category CC_TRANSACTION, last4 1234, click CLICK_BLOCK_CARD and an app
                // credit card ending 1234 start the block flow; any other category or click, an
                // empty last4 or no card ending 1234 does nothing.
                if (category != null){
                    switch (category){
                        case "CC_TRANSACTION":
                            if (!StringUtils.isEmpty(last4)){
                                Object creditCard = findCreditCardInApp(last4);
                                if (clickType != null && creditCard != null){
                                    switch (clickType){
                                        case "CLICK_BLOCK_CARD":
                                            startCardBlock(creditCard);
                                            break;
                                    }
                                }
                            }
                            break;
                    }

                }

            }

        }else{
            handled = false;
        }
    }

    /**
     * Title, URL and screen type reach the fragment as arguments keyed title, url and type.
     */
    private void showWebFragment(String title, String url, String idScreen) {

        LegalWebFragment fragment = LegalWebFragment.newInstance();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        args.putString("type", idScreen);
        fragment.setArguments(args);

        fragmentNavigator.showFragment(fragment);

    }

    /**
     * Searches the application's cards source, not the session, and returns the first credit card
     * whose last four digits equal last4; a missing source, account list or match gives null.
     */
    private CompassAccount findCreditCardInApp(String last4) {

        BuzzApplication compassApplication = this.application;
        if (compassApplication != null && compassApplication.getCardsSource() != null && compassApplication.getCardsSource().getAccountList() != null) {
            ArrayList<CompassAccount> accountsList = compassApplication.getCardsSource().getAccountList().getAccountsList();
            if (accountsList != null) {
                for (CompassAccount compassAccount : accountsList) {
                    if (compassAccount != null && compassAccount.getAccountType().equals(CompassAccount.CompassAccountType.CREDIT_CARD)) {
                        //Compare last4 with cards from the service
                        if (compassAccount.getLast4digits() != null && compassAccount.getLast4digits().equals(last4)){
                            return compassAccount;
                        }
                    }
                }
            }
        }
        return null;
    }

    public void requestOffers(String entryPoint){
        if (offersController == null){
            offersController = new RewardRedeemProcess();
            offersController.setCallback(this);
        }

        // Uses the logged-in user's nickname, falling back to the last user saved on the device
        // when nobody is logged in.
        String user;
        if (sessionManager.getLoggedUser() != null)
            user = sessionManager.getLoggedUser().getUserNickname();
        else
            user = LastLoggedUser.loadFromPersistence(context).getUserNickname();

        offersController.requestSession(entryPoint, user);

    }

    @Override
    public void onError(String message) {
        // Closes the screen before the error alert is shown.
        view.onCloseRequested();
        alertHelper.showError(message);
    }

    @Override
    public void onViewReady() {
        handleNotification();
        initOffersController();
    }

    @Override
    protected void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }


    public void initAssistance(){
        // Only the first call requests terms; later calls do nothing because the process field
        // stays set.
        if (termsOfUseProcess == null) {
            termsOfUseProcess = new TermsOfUseProcess();
            termsOfUseProcess.requestTerms(languageManager.getLanguage2(), this);
        }
    }

    @Override
    public void onTermsLoaded() {
        // Called after requestTerms completes; the URL is kept in termsUrl and shown in a
        // LegalWebFragment of type terms.
        termsUrl = termsOfUseProcess.getTermsUrl();
        showWebFragment(getStringRes(R.string.ASSISTANCE_CENTER_TERMS), termsUrl, "terms");
    }

    public void trackOffer(String word, String rewardValue) {
        if (offersController == null){
            offersController = new RewardRedeemProcess();
            offersController.setCallback(this);
        }
        offersController.redeemPoints(word, rewardValue);
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showStatusError(String message) {

    }

    /**
     * Unlike findCreditCardInApp, searches the session's accounts and skips entries with no last
     * four digits or no type; a null last4 or no session accounts gives null.
     */
    public CompassAccount getCreditCardByLast4(String last4) {

        SessionManager session = this.sessionManager;
        if (session != null && session.getCompassAccounts() != null) {
            if (last4 != null) {
                //Find the credit card with these last 4 digits
                ArrayList<CompassAccount> accounts = session.getCompassAccounts();
                for (CompassAccount compassAccount : accounts) {

                    if (compassAccount != null && compassAccount.getLast4digits() != null && compassAccount.getAccountType() != null){
                        String accountLast4 = compassAccount.getLast4digits();
                        if (accountLast4.equals(last4) && compassAccount.getAccountType().equals(CompassAccount.CompassAccountType.CREDIT_CARD)){

                            return compassAccount;
                        }
                    }

                }
            }
        }

        return null;
    }

    @Override
    public void onRewardsLoaded(String offerId, int points, double stepCounter, String merchantsUrl) {

        // Passes the reward data unchanged to the view.
        view.onRewardsEvent(offerId, points, stepCounter, merchantsUrl);

    }

    /**
     * Callbacks this presenter drives: titled messages for redemptions, reward data for display,
     * and a close request on errors.
     */
    public interface NotificationActionView extends PresenterView {

        void showMessageWithTitle(String title, String point);

        void onRewardsEvent(String offerId, int rewardsLabel, double value, String rewardsImageUrl);

        void onCloseRequested();
    }
}
