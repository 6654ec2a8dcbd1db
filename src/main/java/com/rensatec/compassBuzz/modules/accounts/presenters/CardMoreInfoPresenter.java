/*
 * Runs every action on one card screen. The presenter implements all the component and process
 * listener interfaces itself and hands itself out, so every callback lands here. Card data is
 * always read through the shared MoreInfoProcess, and whether it holds a debit card decides credit
 * or debit for every action. Each action creates a fresh process, calls onResume2, registers this
 * presenter as its listener and sends the request. The answers either redraw the view or open an
 * activity that carries the process tag and a fixed request code. A main-looper handler keeps a
 * received CVV for a limited time.
 */
package com.rensatec.compassBuzz.modules.accounts.presenters;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ScrollView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.commons.tools.CallHelper;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.rows.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.rows.NotificationTokens;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.commons.ui.components.MoreInfoCardHeaderComponent;
import com.rensatec.compassBuzz.commons.ui.components.MoreInfoCardStatusComponent;
import com.rensatec.compassBuzz.commons.ui.components.MoreInfoNicknameHeaderComponent;
import com.rensatec.compassBuzz.commons.ui.components.MoreInfoPaperLessComponent;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.config.RemoteConfig;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.accounts.CreditMoreInfo;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.balance_account.BalanceTransferOffer;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.transfers.CreditCardAutopayDetail;
import com.rensatec.compassBuzz.modules.accounts.CardCVVActivity;
import com.rensatec.compassBuzz.modules.accounts.CardLostStolenActivity;
import com.rensatec.compassBuzz.modules.accounts.CardsPasswordAuthActivity;
import com.rensatec.compassBuzz.modules.accounts.RequestNewCardActivity;
import com.rensatec.compassBuzz.modules.accounts.process.CardActivateProcess;
import com.rensatec.compassBuzz.modules.accounts.process.CardRequestProcess;
import com.rensatec.compassBuzz.modules.accounts.process.CardSeeCvvProcess;
import com.rensatec.compassBuzz.modules.accounts.process.ChangePinActionInteractor;
import com.rensatec.compassBuzz.modules.accounts.process.DebitCardProcess;
import com.rensatec.compassBuzz.modules.accounts.process.LostStolenSBAProcess;
import com.rensatec.compassBuzz.modules.accounts.process.MoreInfoProcess;
import com.rensatec.compassBuzz.modules.accounts.process.ProfileCompletionListener;
import com.rensatec.compassBuzz.modules.accounts.process.StatementListProcess;
import com.rensatec.compassBuzz.modules.accounts.StatementsListActivity;
import com.rensatec.compassBuzz.modules.assistancecenter.AssistanceCenterFragment;
import com.rensatec.compassBuzz.modules.balance_transfer.BalanceTransferFragment;
import com.rensatec.compassBuzz.modules.balance_transfer.process.BalanceTransferProcess;
import com.rensatec.compassBuzz.modules.travel_notice.process.TravelNoticeLandingProcess;
import com.rensatec.compassBuzz.modules.travel_notice.process.TravelNoticeProcess;

import java.util.ArrayList;

/**
 * Presenter of the card detail screen (CardMoreInfoFragment) for a credit account or a debit card.
 * The card comes from the MoreInfoProcess whose tag is stored under "CardMoreInfoFragment" in the
 * arguments; a debit card set on that process makes this a debit card screen. Each card action
 * starts its own process and opens the same activities, with the same request codes, that the
 * account detail screen uses, so CardMoreInfoFragment.onActivityResult handles their results.
 * The account detail presenter also builds one without a view, to block, unblock or activate a
 * card from the transaction list; the status listener then hears each successful change.
 */
public class CardMoreInfoPresenter extends BasePresenter implements
        MoreInfoCardHeaderComponent.HeaderItemListener, ClipboardManager.OnPrimaryClipChangedListener,
        MoreInfoNicknameHeaderComponent.NicknameListener, MoreInfoCardStatusComponent.MoreInfoCardStatusItemListener,
        MoreInfoCardStatusComponent.RequestNewCardListener, MoreInfoPaperLessComponent.PaperlessListener,
        MoreInfoProcess.NicknameListener, MoreInfoProcess.GoPaperlessListener, MoreInfoProcess.MoreInfoListener,
        DebitCardProcess.DebitCardCallback, CardActivateProcess.ActivateListener, CardActivateProcess.OtpListener,
        LostStolenSBAProcess.LostStolenListener, LostStolenSBAProcess.LostStolenView,
        CardRequestProcess.AddressListener, ChangePinActionInteractor.ChangePinView,
        StatementListProcess.StatementsListener, BalanceTransferProcess.OffersListener,
        TravelNoticeLandingProcess.LandingListener, ProfileCompletionListener {

    /**
     * getAccountType returns one of these two values, chosen only by whether a debit card is
     * present.
     */
    public static final int CREDIT_CARD_TYPE = 0;
    public static final int DEBIT_CARD_TYPE = 1;

    public interface CardMoreInfoView extends PresenterView {
        void refresh();

        void showMessage(boolean showMessage, boolean showBlockButtons);

        void showAutoPayCancelled();

        void showAutoPayCanceled();

        void setupViews();

        void resetCardStatusView();

        void showAutoPayInfo(String dueDate, double newBalance, String selectedKey);

        void openChangePinScreen(String keyNumber);

        void updateCardMoreInfoIcon();

        void onPaperlessChanged(boolean success);

        void showCardInfoToggleDialog(boolean enable);

        void showCvvCode(String tokenLabel, boolean isCreditCard, String showSeconds);

        void showCardStatusPanel();

        void hideCardStatusPanel();

        boolean isCardStatusExpanded();

        void onAutoPayHidden();

        void updateCardStatusButtons(boolean isActive, boolean isDebit);
    }

    /**
     * Nothing in this class sets these fields; injectComponents hands the presenter to the visitor
     * for that.
     */
    AccountMenuBuilder menuController;
    AnalyticsTracker rowAnalyticsTracker;
    PreferencesStore preferenceStore;
    CallHelper phoneDialer;
    NotificationTokens pushTokenProvider;

    private final CardMoreInfoView view;
    /**
     * May be null. When set, it hears activation success and every successful status change.
     */
    private final LostStolenSBAProcess.LostStolenListener statusListener;
    /**
     * When false, a missing CVV only shows an error and no password check is opened.
     */
    private final boolean cvvEnabled;
    /**
     * Null when the arguments lack the tag. The getters then return null or false, and
     * isCreditCard returns true.
     */
    private MoreInfoProcess moreInfo;
    /**
     * Each field keeps the process started last, because later callbacks read its tag
     * (onReturnToOtp, showLostStolenAddress, showAddress, onStatementsReady, showOffers).
     */
    private CardActivateProcess activateProcess;
    private LostStolenSBAProcess statusProcess;
    private CardRequestProcess replacementProcess;
    private CardSeeCvvProcess cvvProcess;
    private StatementListProcess statementsProcess;
    private BalanceTransferProcess balanceTransferProcess;
    /**
     * Set by onAuthorizedUserSelected and cleared by requestNewCard, so showAddress knows whose
     * name and ID to send.
     */
    private CreditMoreInfo.AuthorizedUser authorizedUser;
    private boolean pendingEnable = true;
    /**
     * Set only by startLostStolen, and cleared by startReplacement and by the first
     * showLostStolenAddress. Only an address asked for by the lost/stolen flow opens
     * CardLostStolenActivity.
     */
    private boolean lostStolenRequested;
    private String pendingToken;
    /**
     * Bound to the main looper, so the clearing runnable and its view.refresh run on the UI
     * thread.
     */
    private final Handler tokenHandler = new Handler(Looper.getMainLooper());

    public CardMoreInfoPresenter(ActivityComponent component, Bundle arguments, CardMoreInfoView view, ScrollView scrollView,
                                 LostStolenSBAProcess.LostStolenListener statusListener, boolean cvvEnabled) {
        super(component, view);
        this.view = view;
        this.statusListener = statusListener;
        this.cvvEnabled = cvvEnabled;
        String tag = arguments != null ? arguments.getString("CardMoreInfoFragment") : null;
        if (tag != null) {
            moreInfo = (MoreInfoProcess) sessionManager.findProcess(tag);
        }
    }

    @Override
    protected void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    /**
     * The screen shows the card (its header, status buttons and CVV) once its view is ready.
     */
    @Override
    public void onViewReady() {
        if (view != null) {
            view.refresh();
        }
    }

    // ------------------------------------------------------------------ card data

    public boolean isCreditCard() {
        // A card counts as credit whenever there is no debit card, including when moreInfo is
        // null.
        return getDebitCard() == null;
    }

    public int getAccountType() {
        return isCreditCard() ? CREDIT_CARD_TYPE : DEBIT_CARD_TYPE;
    }

    public CompassAccount getCreditAccount() {
        return moreInfo != null ? moreInfo.getAccount() : null;
    }

    /**
     * The account the card belongs to: the credit account itself, or the account of a debit card.
     */
    public CompassAccount getCardAccount() {
        return getCreditAccount();
    }

    public DebitCard getDebitCard() {
        return moreInfo != null ? moreInfo.getDebitCard() : null;
    }

    public String getCardDisplayTitle() {
        if (isCreditCard()) {
            return getCreditAccount() != null ? getCreditAccount().getNickname() : "";
        }
        // Reached only when isCreditCard is false, so the debit card is non-null here.
        return getDebitCard().getCardDisplayName();
    }

    public boolean isCardFlagged() {
        return moreInfo != null && moreInfo.isPaperStatementShown();
    }

    public boolean isCardEnrolled() {
        return moreInfo != null && moreInfo.isStatements();
    }

    /**
     * The CVV received last, until its display time is over.
     */
    public String getPendingToken() {
        return pendingToken;
    }

    /**
     * Keeps the CVV for the number of seconds the server allows (60 when it sends none), then
     * clears it and redraws the screen.
     */
    public void startTokenCountdown(String cvv, boolean isCreditCard, String showSeconds) {
        pendingToken = cvv;
        // Examples: " 30 " keeps the CVV 30 s; null or "abc" gives 60 s. The long multiply keeps
        // large values from overflowing an int.
        int seconds = 60;
        try {
            if (showSeconds != null) {
                seconds = Integer.parseInt(showSeconds.trim());
            }
        } catch (NumberFormatException e) {
            seconds = 60;
        }
        // Only the countdown is posted on this handler, so clearing it first makes a new CVV
        // restart the timer instead of being wiped by the earlier timeout.
        tokenHandler.removeCallbacksAndMessages(null);
        tokenHandler.postDelayed(() -> {
            pendingToken = null;
            if (view != null) {
                view.refresh();
            }
        }, seconds * 1000L);
    }

    /**
     * While set, the next change of the card switch asks the user to confirm it.
     */
    public void setPendingEnable(boolean pendingEnable) {
        this.pendingEnable = pendingEnable;
    }

    // ------------------------------------------------------------------ card actions

    public void start() {
        beginActivation();
    }

    public void beginActivation() {
        // The answer comes back through onActivated, onReturnToOtp or onOtpRequired; activate
        // receives the credit account or the debit card.
        activateProcess = new CardActivateProcess();
        activateProcess.onResume2();
        activateProcess.setActivateListener(this);
        activateProcess.setOtpListener(this);
        activateProcess.activate(isCreditCard() ? getCreditAccount() : getDebitCard());
    }

    public void onActivationSuccess() {
        alertHelper.showSuccess(getStringRes(R.string.DEBIT_CARD_ACTIVATE_SUCCESS));
        if (statusListener != null) {
            // The status listener hears activation success as well as status changes.
            statusListener.onSuccess();
        }
        if (view != null) {
            view.refresh();
        }
    }

    public void onActivationFailed() {
        alertHelper.showError(getStringRes(R.string.ERROR_ACTIVATING_DEBIT_CARD));
        if (view != null) {
            view.resetCardStatusView();
        }
    }

    /**
     * Unblocks or temporarily blocks the card; the result arrives in onSuccess or
     * showStatusError.
     */
    public void blockOrUnblockCard(boolean enable) {
        statusProcess = new LostStolenSBAProcess();
        statusProcess.onResume2();
        statusProcess.setLostStolenListener(this);
        statusProcess.setView(this);
        // enable true sends "UNBLOCK" and false sends "TEMP_BLOCK"; the last three arguments are
        // always null.
        statusProcess.updateCardStatus(isCreditCard() ? getCreditAccount() : getDebitCard(),
                enable ? "UNBLOCK" : "TEMP_BLOCK", null, null, null);
    }

    /**
     * Both cancel-autopay confirmations end here: the card's autopay is cancelled.
     */
    public void requestCardUnlock() {
        moreInfo.setMoreInfoListener(this);
        moreInfo.cancelAutopay(getCreditAccount().getKeyNumber());
    }

    public void setupAutopay() {
        moreInfo.setMoreInfoListener(this);
        moreInfo.openTransferFlow();
    }

    public void startCashAdvance() {
        // This static flag on AccountDetailPresenter is what marks the shared transfer flow as a
        // cash advance; setupAutopay opens the same flow without touching it.
        AccountDetailPresenter.cashAdvanceRequested = true;
        moreInfo.setMoreInfoListener(this);
        moreInfo.openTransferFlow();
    }

    public void startLostStolen() {
        // Must be set before loadCardDetails, because showLostStolenAddress drops any address that
        // arrives while the flag is false.
        lostStolenRequested = true;
        statusProcess = new LostStolenSBAProcess();
        statusProcess.onResume2();
        statusProcess.setLostStolenListener(this);
        statusProcess.setView(this);
        statusProcess.loadCardDetails(isCreditCard() ? getCreditAccount() : getDebitCard(), false);
    }

    public void startReplacement() {
        // Clearing the flag makes a late lost/stolen address callback do nothing once a
        // replacement has started.
        lostStolenRequested = false;
        replacementProcess = new CardRequestProcess();
        replacementProcess.onResume2();
        replacementProcess.setAddressListener(this);
        replacementProcess.loadCardDetails(isCreditCard() ? getCreditAccount() : getDebitCard());
    }

    public void startChangePin() {
        // The interactor is not kept; its answer comes through showPinChangeUrl or
        // showContactsMissing.
        ChangePinActionInteractor interactor = new ChangePinActionInteractor();
        interactor.setView(this);
        interactor.startPinChangeFlow(isCreditCard() ? getCreditAccount() : getDebitCard());
    }

    public void startBalanceTransfer() {
        // The offers arrive in showOffers, which reads this process's tag.
        balanceTransferProcess = new BalanceTransferProcess(getCreditAccount());
        balanceTransferProcess.onResume2();
        balanceTransferProcess.setOffersListener(this);
        balanceTransferProcess.requestOffers(getCreditAccount().getKeyNumber());
    }

    public void startTravelNotice() {
        new TravelNoticeLandingProcess(application, new TravelNoticeProcess(), this).resetProcess();
    }

    /**
     * Loads the card's alert settings, so the purchase alert switch can change them.
     */
    public void startAlerts() {
        // Credit and debit cards register through different setters on MoreInfoProcess, both with
        // this presenter as the listener.
        if (isCreditCard()) {
            moreInfo.setAlertListener(this);
        } else {
            moreInfo.setAlertsListener(this);
        }
        moreInfo.requestAlerts();
    }

    public void addAuthorizedUser() {
        fragmentNavigator.addFragment(AssistanceCenterFragment.newInstance());
    }

    public void openStatements() {
        statementsProcess = new StatementListProcess();
        statementsProcess.onResume2();
        statementsProcess.setStatementsListener(this);
        statementsProcess.loadStatements(getCardAccount());
    }

    /**
     * The card screen is opened from the account's transaction list, so going back shows the
     * card's transactions.
     */
    public void openTransactions() {
        activity.onBackPressed();
    }

    public void openNotificationSettings() {
        Intent intent;
        // From Android O on, this opens the app's notification settings page; on older versions it
        // opens the app details page through a package URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, application.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(android.net.Uri.fromParts("package", application.getPackageName(), null));
        }
        navigator.startActivitySafely(intent);
    }

    private String cardTypeCode() {
        // Used in page names such as "manage crc" or "activate dbc".
        return isCreditCard() ? "crc" : "dbc";
    }

    // ------------------------------------------------------------------ listeners handed out

    public MoreInfoCardHeaderComponent.HeaderItemListener cardHeaderListener() {
        // Each component gets the presenter itself as its listener, so its events arrive in the
        // callbacks below.
        return this;
    }

    public ClipboardManager.OnPrimaryClipChangedListener clipboardListener() {
        return this;
    }

    public MoreInfoNicknameHeaderComponent.NicknameListener nicknameHeaderListener() {
        return this;
    }

    public MoreInfoCardStatusComponent.MoreInfoCardStatusItemListener cardStatusListener() {
        return this;
    }

    public MoreInfoCardStatusComponent.RequestNewCardListener cardStatusOptionListener() {
        return this;
    }

    public MoreInfoPaperLessComponent.PaperlessListener paperLessListener() {
        return this;
    }

    // ------------------------------------------------------------------ component callbacks

    @Override
    public void onCallPayOff(String numberLabel, String phoneNumber) {
        phoneDialer.showScheduleCallDialog(phoneNumber, numberLabel);
    }

    @Override
    public void onPrimaryClipChanged() {
        // Any clipboard change starts the activity's clipboard timer.
        activity.startClipboardTimer();
    }

    @Override
    public void updateAccountNickname(CompassAccount compassAccount, String newNickname) {
        // The listener is registered before each request, so onNicknameUpdated is called on this
        // presenter.
        moreInfo.setNicknameListener(this);
        moreInfo.updateAccountNickname(compassAccount, newNickname);
    }

    @Override
    public void updateCardNickname(DebitCard debitCard, String newNickname) {
        moreInfo.setNicknameListener(this);
        moreInfo.updateCardNickname(debitCard, newNickname);
    }

    /**
     * Without a CVV on hand it is requested, behind the password check, when this screen allows
     * it.
     */
    @Override
    public void onCvvUnavailable() {
        if (!cvvEnabled) {
            alertHelper.showError(getStringRes(R.string.ERROR_DISPLAYING_CVV));
            return;
        }
        // A fresh process is built for every request. The password screen gets its tag and the
        // isCRC flag, and the result returns under 702. The activation path in onOtpRequired also
        // uses 702, and only its intent carries "isCardActivate".
        cvvProcess = new CardSeeCvvProcess();
        cvvProcess.onResume2();
        if (isCreditCard()) {
            cvvProcess.setAccount(getCreditAccount());
        } else {
            cvvProcess.setDebitCard(getDebitCard());
        }
        Intent intent = new Intent(activity, CardsPasswordAuthActivity.class);
        intent.putExtra("CardsPasswordAuthActivity", cvvProcess.getTag());
        intent.putExtra("isCRC", isCreditCard());
        intent.putExtra("adobePreviousPage", new String[]{"manage " + cardTypeCode()});
        navigator.startActivityForResultSafely(intent, 702);
    }

    @Override
    public void showCvvUnavailable() {
        onCvvUnavailable();
    }

    @Override
    public void activateCard() {
        beginActivation();
    }

    @Override
    public void changePin() {
        startChangePin();
    }

    @Override
    public void setCardEnabled(boolean enable) {
        // The switch never changes the status here. While pendingEnable is true it only opens the
        // confirmation dialog; otherwise nothing happens.
        if (pendingEnable && view != null) {
            view.showCardInfoToggleDialog(enable);
        }
    }

    @Override
    public void setPurchaseAlert(boolean enable) {
        moreInfo.setPushAlertsEnabled(enable);
    }

    @Override
    public void lostOrStolenCard() {
        startLostStolen();
    }

    @Override
    public void requestCashAdvance() {
        startCashAdvance();
    }

    @Override
    public void requestNewCard() {
        // A plain request drops any authorized user picked earlier, so showAddress uses the
        // signed-in user.
        authorizedUser = null;
        startReplacement();
    }

    @Override
    public void setAutoPay() {
        setupAutopay();
    }

    @Override
    public void cancelAutoPay() {
        // Routed through requestCardUnlock, which cancels the autopay.
        requestCardUnlock();
    }

    @Override
    public void seeTransactions() {
        openTransactions();
    }

    @Override
    public RemoteConfig getCompassConfig() {
        return remoteConfig;
    }

    @Override
    public void balanceTransfer() {
        startBalanceTransfer();
    }

    @Override
    public void openEnrollment() {
        // MLCEnrollmentActivity hands its "DebitCard" bundle to the enrollment screen; its result
        // (2014 enrolled, 2013 not) comes back to CardMoreInfoFragment under request code 722.
        Bundle data = new Bundle();
        data.putSerializable("DebitCard", getDebitCard());
        Intent intent = new Intent(activity, com.rensatec.compassBuzz.modules.mla.MLCEnrollmentActivity.class);
        intent.putExtra("DebitCard", data);
        navigator.startActivityForResultSafely(intent, 722);
    }

    @Override
    public void openTravelNotice() {
        startTravelNotice();
    }

    @Override
    public void contactCustomerService() {
        fragmentNavigator.addFragment(AssistanceCenterFragment.newInstance());
    }

    @Override
    public void showBlockedInfo() {
        if (view != null) {
            view.showCardStatusPanel();
        }
    }

    @Override
    public void showPushPermissionRequest() {
        openNotificationSettings();
    }

    @Override
    public void onAuthorizedUserSelected(CreditMoreInfo.AuthorizedUser user) {
        // The user must be stored before startReplacement, because showAddress reads it when the
        // address comes back.
        authorizedUser = user;
        startReplacement();
    }

    @Override
    public void onPaperlessChanged() {
        moreInfo.setGoPaperlessListener(this);
        // Once the accounts reload, onGoPaperlessChanged updates the view.
        moreInfo.reloadAccounts();
    }

    // ------------------------------------------------------------------ process callbacks

    @Override
    public void onNicknameUpdated() {
        alertHelper.showSuccess(getStringRes(R.string.CHANGE_NAME_SUCCESS_MESSAGE));
        if (view != null) {
            view.refresh();
        }
    }

    @Override
    public void onGoPaperlessChanged(boolean isOn) {
        if (view != null) {
            view.onPaperlessChanged(true);
        }
    }

    @Override
    public void onAutopayUpdated() {
        if (view != null) {
            view.setupViews();
        }
    }

    @Override
    public void onAutopayRefreshed() {
        if (view != null) {
            view.refresh();
        }
    }

    @Override
    public void onAutopayCancelled() {
        if (view != null) {
            view.showAutoPayCancelled();
        }
    }

    @Override
    public void onAutopayError() {
        if (view != null) {
            view.onAutoPayHidden();
        }
    }

    @Override
    public void onAutopayDetailLoaded(CreditCardAutopayDetail autopayDetail) {
        if (view != null) {
            view.refresh();
        }
    }

    @Override
    public void onRequestStarted() {
    }

    @Override
    public void onMlcStatusLoaded(boolean isMlcEnabled, boolean isEligibleForMLC, boolean isVisibleToMLC) {
        if (view != null) {
            view.refresh();
        }
    }

    @Override
    public void onCardUpdated(DebitCard debitCard) {
        // The updated card replaces the one in moreInfo, so getDebitCard and the redraw both see
        // it.
        moreInfo.setDebitCard(debitCard);
        if (view != null) {
            view.refresh();
        }
    }

    @Override
    public void onCardError() {
        alertHelper.showError(getStringRes(R.string.ERROR_GETTING_DEDIT_CARD));
    }

    @Override
    public void onCardListLoaded(boolean isCachedListLoaded) {
        if (view != null) {
            view.refresh();
        }
    }

    @Override
    public void onActivated() {
        onActivationSuccess();
    }

    /**
     * The activation needs the card's CVV.
     */
    @Override
    public void onReturnToOtp() {
        Intent intent = new Intent(activity, CardCVVActivity.class);
        // The CVV screen gets the activation process tag; its result returns under 710.
        intent.putExtra("CVVActivity", activateProcess.getTag());
        intent.putExtra("adobePreviousPage", new String[]{"manage " + cardTypeCode(), "activate " + cardTypeCode()});
        intent.putExtra("siteSection", "activate " + cardTypeCode());
        navigator.startActivityForResultSafely(intent, 710);
    }

    /**
     * The activation needs the user's password and a security code.
     */
    @Override
    public void onOtpRequired() {
        Intent intent = new Intent(activity, CardsPasswordAuthActivity.class);
        // "isCardActivate" separates this 702 request from the CVV request in onCvvUnavailable.
        intent.putExtra("isCardActivate", true);
        intent.putExtra("isCRC", isCreditCard());
        intent.putExtra("CardsPasswordAuthActivity", activateProcess.getTag());
        intent.putExtra("adobePreviousPage", new String[]{"manage " + cardTypeCode(), "activate " + cardTypeCode()});
        navigator.startActivityForResultSafely(intent, 702);
    }

    @Override
    public void showError(String message) {
        alertHelper.showError(message);
    }

    /**
     * A card status change went through.
     */
    @Override
    public void onSuccess() {
        if (statusListener != null) {
            statusListener.onSuccess();
        }
        if (view != null) {
            view.refresh();
            // The status panel's expanded state goes in as isActive, and the debit flag is the
            // opposite of isCreditCard.
            view.updateCardStatusButtons(view.isCardStatusExpanded(), !isCreditCard());
        }
    }

    @Override
    public void showStatusError(String reason) {
        alertHelper.showError(reason);
        if (view != null) {
            view.resetCardStatusView();
        }
    }

    @Override
    public void showAddressOptions(InternalConstants.EnrollmentBlockReason optionType) {
        // Every block reason ends in the same generic card error; the reason itself is not shown.
        alertHelper.showError(getStringRes(R.string.ERROR_GETTING_DEDIT_CARD));
    }

    /**
     * The card's mailing address is known: the lost/stolen flow opens with it.
     */
    @Override
    public void showLostStolenAddress(String address) {
        if (!lostStolenRequested) {
            return;
        }
        // Cleared before opening, so a repeated address callback cannot open the lost/stolen
        // screen twice.
        lostStolenRequested = false;
        Intent intent = new Intent(activity, CardLostStolenActivity.class);
        intent.putExtra("processId", statusProcess.getTag());
        intent.putExtra("CUST_ID", sessionManager.getUserSession().getUserId());
        intent.putExtra("USER_NAME", sessionManager.getUserSession().getUsername());
        intent.putExtra("CARD_ADDRESS", address);
        if (isCreditCard()) {
            intent.putExtra("CARD_KEY", getCreditAccount().getKeyNumber());
            intent.putExtra("CARD_NAME", getCreditAccount().getNickname());
        } else {
            intent.putExtra("CARD_KEY", getDebitCard().getCardKey());
            intent.putExtra("CARD_NAME", getDebitCard().getCardDisplayName());
            intent.putExtra("isDBC", true);
        }
        navigator.startActivityForResultSafely(intent, 708);
    }

    /**
     * The card's mailing address is known: the replacement request opens with it, for the
     * authorized user when one was picked.
     */
    @Override
    public void showAddress(String address) {
        Intent intent = new Intent(activity, RequestNewCardActivity.class);
        // The delivery speed is cleared, so each new request starts with no option chosen, as the
        // delivery step expects.
        replacementProcess.setDeliverySpeed(null);
        intent.putExtra("processId", replacementProcess.getTag());
        intent.putExtra("CUST_ID", sessionManager.getUserSession().getUserId());
        intent.putExtra("CARD_ADDRESS", address);
        if (isCreditCard()) {
            intent.putExtra("CARD_KEY", getCreditAccount().getKeyNumber());
            intent.putExtra("CARD_NAME", getCreditAccount().getNickname());
            // A picked authorized user replaces the signed-in user's name, and AUTH_USER_ID is
            // added only in that case.
            intent.putExtra("USER_NAME", authorizedUser != null ? authorizedUser.getName() : sessionManager.getUserSession().getUsername());
            intent.putExtra("returnMailFlag", getCreditAccount().getCreditMoreInfo().isReturnMailFlag());
            if (authorizedUser != null) {
                intent.putExtra("AUTH_USER_ID", authorizedUser.getUserId());
            }
        } else {
            intent.putExtra("CARD_KEY", getDebitCard().getCardKey());
            intent.putExtra("CARD_NAME", getDebitCard().getCardDisplayName());
            // For a debit card the holder's name is sent, never an authorized user's.
            intent.putExtra("USER_NAME", getDebitCard().getHolderName());
            intent.putExtra("isDBC", true);
            intent.putExtra("returnMailFlag", getDebitCard().isReturnMailFlag());
        }
        navigator.startActivityForResultSafely(intent, 711);
    }

    @Override
    public void showPinChangeUrl(String tag) {
        if (view != null) {
            view.openChangePinScreen(tag);
        }
    }

    @Override
    public void showContactsMissing() {
        alertHelper.showError(getStringRes(R.string.ENABLE_OTP_DIALOG_MESSAGE));
    }

    @Override
    public void onStatementsReady() {
        navigator.openActivityWithExtra(StatementsListActivity.class, "StatementsListActivity", statementsProcess.getTag());
    }

    @Override
    public void showOffers(ArrayList<BalanceTransferOffer> offers) {
        BalanceTransferFragment fragment = BalanceTransferFragment.newInstance();
        // When the process has no transfer reference yet, the card's key number is used.
        if (balanceTransferProcess.getTransferReference() == null) {
            balanceTransferProcess.setTransferReference(getCreditAccount().getKeyNumber());
        }
        Bundle bundle = new Bundle();
        // The fragment reads "processID", while the activities opened above get "processId".
        bundle.putString("processID", balanceTransferProcess.getTag());
        fragment.setArguments(bundle);
        fragmentNavigator.addFragment(fragment);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onFlagsChanged(boolean showFingerPrint, boolean showQv, boolean showAccount) {
        if (view != null) {
            view.refresh();
        }
    }

    @Override
    public void onFlowFinished() {
        if (view != null) {
            view.refresh();
        }
    }

    /**
     * BaseFragment calls this when the screen's view goes (its onResume callback comes on each
     * resume, which would end the CVV's countdown as the password screen hands it back).
     */
    @Override
    public void onPause() {
        // Stopping the countdown leaves pendingToken as it is; it is only cleared when a later
        // countdown runs out.
        tokenHandler.removeCallbacksAndMessages(null);
        super.onPause();
    }
}
