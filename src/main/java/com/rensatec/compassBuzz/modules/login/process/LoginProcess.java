/*
 * Drives sign-in from the username check through to the post-login screens, and reports the steps
 * to a LoginProcessListener. The public start methods run a ValidateOperation, SignOnOperation,
 * ChallengeQuestionAnswerOperation or FingerPrintSignOnOperation through executeOperation. Their
 * results come back by name in notificationPosted, which hands each one to its own handler. A
 * successful sign-on, fingerprint login or challenge answer starts the dashboard. From there the
 * login goes either to wallet pay verification, when the current intent carries a payLoadData
 * extra, or through ECA terms, general terms, menu, marketing and an optional security check that
 * ends in onLoginCompleted. Username, PIN, password, challenge data and the security question are
 * kept in fields between these calls.
 */
package com.rensatec.compassBuzz.modules.login.process;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.view.DeviceUtils;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.framework.process.ChallengeProcess;
import com.rensatec.compassBuzz.marketing.process.MarketingSbaProcess;
import com.rensatec.compassBuzz.model.LastLoggedUser;
import com.rensatec.compassBuzz.model.ServerError;
import com.rensatec.compassBuzz.model.authentication.AuthenticationChallengeData;
import com.rensatec.compassBuzz.model.authentication.AuthenticationResponse;
import com.rensatec.compassBuzz.model.authentication.SecurityQuestion;
import com.rensatec.compassBuzz.model.user_profile.UserProfile;
import com.rensatec.compassBuzz.modules.accounts.process.DashboardProcess;
import com.rensatec.compassBuzz.modules.change_password.process.ChangePasswordController;
import com.rensatec.compassBuzz.modules.finger_print.signon.FingerPrintSignOnOperation;
import com.rensatec.compassBuzz.modules.initafterlogin.process.LegalTermsProcess;
import com.rensatec.compassBuzz.modules.initafterlogin.process.MenuIWantProcess;
import com.rensatec.compassBuzz.modules.initafterlogin.process.QuickViewSetupProcess;
import com.rensatec.compassBuzz.modules.login.operations.ChallengeQuestionAnswerOperation;
import com.rensatec.compassBuzz.modules.login.operations.SignOnOperation;
import com.rensatec.compassBuzz.modules.login.operations.ValidateOperation;
import com.rensatec.compassBuzz.modules.wallet_pay.process.CardTokenActivateProcess;
import com.rensatec.compassBuzz.modules.wallet_pay.process.CardTokenVerifyProcess;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.notifications.NotificationCenter;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.Date;

public class LoginProcess extends BaseProcess
        implements QuickViewSetupProcess.QuickViewActivationListener,
        MenuIWantProcess.MenuIWantListener,
        MarketingSbaProcess.ResultListener,
        DashboardProcess.DashboardCallback,
        LegalTermsProcess.LegalTermsListener,
        CardTokenVerifyProcess.VerifyResultListener,
        CardTokenActivateProcess.ActivationViewListener,
        ChallengeProcess.ChallengeCompletionListener {

    /**
     * Holds the MenuIWantProcess created by startTermsFlow; when its menu is applied,
     * onMenuApplied moves the login on to marketing.
     */
    private MenuIWantProcess                termsProcess;
    /**
     * Holds the QuickViewSetupProcess created by startSecurityCheck, which runs only when remote
     * config requires a security check.
     */
    private QuickViewSetupProcess      securityCheckProcess;
    /**
     * Holds the DashboardProcess that startAccountsFlow creates anew on each successful login.
     */
    private DashboardProcess accountsProcess;
    /**
     * Holds the verification process used instead of the terms chain when the login screen was
     * opened with a payLoadData intent extra.
     */
    private CardTokenVerifyProcess walletPayLoginProcess;
    /**
     * Holds the activation process for the selected card; onComplete2 and onFallback pass its tag
     * to the listener.
     */
    private CardTokenActivateProcess walletPayProcess;

    /**
     * Set through setListener; onPause sets it to null when a notification center is present.
     */
    private LoginProcessListener listener;

    /**
     * When true, a successful sign-on and the final quick view step store the last logged user;
     * resetLoginState sets it back to true.
     */
    private boolean rememberMe;
    /**
     * Passed unchanged to ChallengeQuestionAnswerOperation; it is false until set, and
     * resetLoginState sets it to true.
     */
    private boolean showChallenge;
    /**
     * Set to true when a fingerprint sign-on returns an error; nothing in this class sets it back
     * to false.
     */
    public boolean fingerprintFailed = false;

    private String     username;
    private String     password;
    /**
     * Sent by submitSignOn; resetLoginState sets it to null.
     */
    private String     pin;
    private String     marketingImageType;
    /**
     * Replaced with the challenge that comes back after a wrong challenge answer;
     * getSecurityQuestion prefers its first question over securityQuestion.
     */
    private AuthenticationChallengeData challengeData;
    /**
     * Updated from validate and sign-on results only when they carry a question, so an earlier
     * question survives a response without one.
     */
    private SecurityQuestion            securityQuestion;
    /**
     * Last forgot step received by notification; null until one arrives.
     */
    private ForgotStep forgotStep       = null;
    /**
     * Holds the LegalTermsProcess for whichever of the ECA or general terms flows started last;
     * onDeclined reads its tag.
     */
    private LegalTermsProcess initAfterLoginProcess;
    /**
     * Created or re-initialised in onQuickViewStatus when remember-me is on and the session has a
     * device token.
     */
    private LastLoggedUser     lastLoggedUser;

    public LoginProcess() {
        // The tag includes the creation time in milliseconds, so instances created at different
        // moments get different tags.
        super.setTag("MainLoginProcess-" + System.currentTimeMillis());
    }

    /**
     * Start the marketing flow
     */
    private void startMarketingFlow() {
        // The new MarketingSbaProcess is stored on the app object and read back from there; the
        // listener is attached before restart(true), so the result is delivered to
        // onMarketingResult.
        app.setMarketingSbaProcess(new MarketingSbaProcess());
        MarketingSbaProcess marketingSbaProcess = app.getMarketingSbaProcess();
        marketingSbaProcess.onResume2();
        marketingSbaProcess.setListener(this);
        marketingSbaProcess.restart(true);
    }

    /**
     * Manage the challenge answer
     */
    private void handleChallengeAnswer(ChallengeQuestionAnswerOperation challengeQuestionAnswerOperation) {
        // The listener is notified before the result is looked at, whatever the outcome and even
        // when the operation is null.
        listener.onChallengeAnswerReceived();
        if (challengeQuestionAnswerOperation != null) {
            // Device tokens are saved for every result, not only on success.
            challengeQuestionAnswerOperation.saveDeviceTokens();
            switch (challengeQuestionAnswerOperation.getDataResult()) {
                case SUCCESS:
                    challengeQuestionAnswerOperation.saveDeviceTokens();
                    startAccountsFlow();
                    break;
                case WRONG_CHALLENGE_ANSWER:
                    matTracker.trackEvent("wrongchallenge");
                    // A wrong answer comes with fresh challenge data; once it is stored, the next
                    // getSecurityQuestion call returns its first question.
                    AuthenticationChallengeData challengeData = challengeQuestionAnswerOperation.getChallengeData();
                    if (challengeData != null) {
                        this.challengeData = challengeData;
                        // When the intent has a payLoadData extra, the challenge screen is asked
                        // to carry that payload; otherwise the plain challenge screen is shown.
                        if(app.getCurrentActivity().getIntent().hasExtra("payLoadData")){
                            listener.showChallengeWithPayload(app.getCurrentActivity().getIntent().getExtras().getString("payLoadData"));
                        }
                        else {
                            listener.showChallenge();
                        }
                    }
                    break;
                case USER_LOCKED_OUT:
                    // The description stays empty unless the operation reports a most severe
                    // error.
                    String errorCodeDescription = "";
                    if (challengeQuestionAnswerOperation.getMostSevereError() != null) {
                        errorCodeDescription = challengeQuestionAnswerOperation.getErrorMessage();
                    }
                    listener.onUserLockedOut(errorCodeDescription);
                    break;
                case NOT_ENROLLED:
                    // During a payLoadData login the error is shown as an alert instead of the
                    // not-enrolled screen.
                    if(app.getCurrentActivity().getIntent().hasExtra("payLoadData")){
                        alertHelper.showError(challengeQuestionAnswerOperation.getErrorMessage());
                    }else {
                        if (listener != null) {
                            listener.onNotEnrolled();
                        }
                    }
                    break;
                case SIGN_ON:
                    if (listener != null) {
                        listener.showSignOn();
                    }
                    break;
                case RESET_PASSWORD:
                    changePassword();
                    break;
                default:
                    // Results without their own case show the operation's error only while a
                    // listener is attached; with no severe error the alert gets an empty string.
                    if (listener != null) {
                        String errorCodeDes = "";
                        if (challengeQuestionAnswerOperation.getMostSevereError() != null) {
                            errorCodeDes = challengeQuestionAnswerOperation.getErrorMessage();
                        }
                        alertHelper.showError(errorCodeDes);
                    }
                    break;
            }
        }
    }

    /**
     * Manage fingerprint result
     */
    private void handleFingerprintResult(FingerPrintSignOnOperation fingerPrintSignOnOperation) {
        // On failure, the session's last user and nickname are restored from the persisted
        // LastLoggedUser before the error alert is shown.
        if (fingerPrintSignOnOperation.hasError()) {
            fingerprintFailed = true;
            ServerError serverError = fingerPrintSignOnOperation.getMostSevereError();
            String fingerprintErrorCode = "fingerprintAuthErrorCode = " + (serverError != null ? serverError.getErrorCode() : null);
            sessionManager.setLastLoggedUser(LastLoggedUser.loadFromPersistence(app));
            sessionManager.setUserNickname(LastLoggedUser.loadFromPersistence(app).getUserNickname());
            // When the server asks for the token to be removed, the stored fingerprint token is
            // blanked and the listener resets fingerprint login.
            if (fingerPrintSignOnOperation.isRemoveToken()) {
                accountListPresenter.setFingerprintToken("");
                listener.onFingerprintReset();
            }
            alertHelper.showError(fingerPrintSignOnOperation.getErrorMessage());
            matTracker.trackEvent("touchidloginerror");

        } else {
            loadingIndicator.hide();
            // On success, the session token from the response becomes the session number before
            // the dashboard starts.
            sessionManager.setSessionNumber(fingerPrintSignOnOperation.getSessionToken());
            sessionManager.setLastLoggedUser(LastLoggedUser.loadFromPersistence(app));
            sessionManager.setUserNickname(LastLoggedUser.loadFromPersistence(app).getUserNickname());
            // An empty new token leaves the stored token as it is.
            if (!StringUtils.isEmpty(fingerPrintSignOnOperation.getNewToken())) {
                accountListPresenter.setFingerprintToken(fingerPrintSignOnOperation.getNewToken());
            }

            // Runs after the new-token step, so removal wins: if a new token arrives and
            // isRemoveToken is also set, the token is written and then blanked.
            if (fingerPrintSignOnOperation.isRemoveToken()) {
                accountListPresenter.setFingerprintToken("");
            }

            // The pending credential is cleared and the login is marked as fingerprint-based
            // before startAccountsFlow runs.
            accountListPresenter.setPendingCredential("");
            accountListPresenter.setLoggedWithFingerprint(true);
            startAccountsFlow();
            analyticsTracker.logEvent("login");
        }
    }

    /**
     * Manage the signOn response
     */
    private void handleSignOnResult(SignOnOperation signOnOperation) {
        if (signOnOperation != null) {
            AuthenticationResponse.AuthenticationResponseDataResult signOnResult = signOnOperation.getDataResult();
             if (signOnOperation.getSecurityQuestion() != null) {
                securityQuestion = signOnOperation.getSecurityQuestion();
            }

            // A null result does nothing: no alert and no tracking event.
            if (signOnResult != null) {
                switch (signOnResult) {
                    // Saves tokens and the remembered user, updates the biometric widget flags,
                    // starts the dashboard and resets the attempt counter, then returns so the
                    // shared error alert below is skipped.
                    case SUCCESS:
                        signOnOperation.saveDeviceTokens();
                        saveSignOnResult(signOnOperation);
                        updateTouchIdWidgetState();
                        startAccountsFlow();
                        accountListPresenter.setLoggedWithFingerprint(false);
                        accountListPresenter.setFingerprintEnrollmentPending(false);
                        analyticsTracker.logEvent("login");
                        sessionManager.resetLoginAttempts();
                        return;
                    // Runs the same saving steps as success, then shows the challenge screen
                    // instead of starting the dashboard.
                    case CHALLENGE:
                        signOnOperation.saveDeviceTokens();
                        saveSignOnResult(signOnOperation);
                        updateTouchIdWidgetState();
                        if (listener != null) {
                            if(app.getCurrentActivity().getIntent().hasExtra("payLoadData")){
                                listener.showChallengeWithPayload(app.getCurrentActivity().getIntent().getExtras().getString("payLoadData"));
                            }
                            else{
                                listener.showChallenge();
                            }
                        }
                        return;
                    case INVALID_CREDENTIALS:
                        // Counts failed attempts: starting from 0, three invalid responses raise
                        // the counter to 3, and the fourth calls onTooManyAttempts and resets it
                        // to 0. In both cases the code then breaks to the shared error alert and
                        // wrongcredentials event below.
                        if (sessionManager.getLoginAttempts() < 3) {
                            sessionManager.incrementLoginAttempts();
                        }
                        else {
                            listener.onTooManyAttempts();
                            sessionManager.resetLoginAttempts();
                        }
                        break;
                    case RESET_PASSWORD:
                        // The sign-on state is saved before the user is sent to change password.
                        signOnOperation.saveDeviceTokens();
                        saveSignOnResult(signOnOperation);
                        updateTouchIdWidgetState();
                        changePassword();
                        return;
                    case PASSWORD_INVALID:
                        // For error code IL_ARC_417, compared ignoring case, the server error's
                        // short description is shown instead of the generic error message.
                        if (!StringUtils.isEmpty(signOnOperation.getErrorCode()) && signOnOperation.getErrorCode().equalsIgnoreCase("IL_ARC_417")) {
                            alertHelper.showError(signOnOperation.getServerError().getShortDescription());
                        } else {
                            alertHelper.showError(signOnOperation.getErrorMessage());
                        }
                        return;
                }
                // Reached only by results that break out of the switch, INVALID_CREDENTIALS or any
                // result without its own case; the same IL_ARC_417 rule applies here.
                if (!StringUtils.isEmpty(signOnOperation.getErrorCode()) && signOnOperation.getErrorCode().equalsIgnoreCase("IL_ARC_417")) {
                    alertHelper.showError(signOnOperation.getServerError().getShortDescription());
                } else {
                    alertHelper.showError(signOnOperation.getErrorMessage());
                }
                matTracker.trackEvent("wrongcredentials");
            }
        }
    }

    /**
     * Manage the result of user validation
     */
    private void handleValidateResult(ValidateOperation validateOperation) {
        if (validateOperation == null) {
            return;
        }
        // Tokens are saved before the switch for every result, and several cases save them again.
        validateOperation.saveDeviceTokens();
        // A null result is mapped to UNKNOWN because switching on a null enum throws
        // NullPointerException; UNKNOWN has no case, so it goes to the default branch.
        AuthenticationResponse.AuthenticationResponseDataResult validateResult = validateOperation.getDataResult() != null ? validateOperation.getDataResult()
                : AuthenticationResponse.AuthenticationResponseDataResult.UNKNOWN;

        if (validateOperation.getSecurityQuestion() != null) {
            securityQuestion = validateOperation.getSecurityQuestion();
        }

        switch (validateResult) {
            // Every named case stores the session number from the response; only the default
            // branch leaves it unchanged.
            case SIGN_ON:
                validateOperation.saveDeviceTokens();
                sessionManager.setSessionNumber(validateOperation.getSessionNumber());
                if (listener != null) {
                    listener.showSignOn();
                }
                break;
            case USER_LOCKED_OUT:
                sessionManager.setSessionNumber(validateOperation.getSessionNumber());
                // During a payLoadData login the lockout is shown as an alert; otherwise the
                // listener shows the locked-out screen.
                if(app.getCurrentActivity().getIntent().hasExtra("payLoadData")){
                    alertHelper.showError(validateOperation.getErrorMessage());
                }else {
                    if (listener != null) {
                        listener.showUserLockedOut();
                    }
                }
                break;
            case CHALLENGE:
                validateOperation.saveDeviceTokens();
                sessionManager.setSessionNumber(validateOperation.getSessionNumber());
                if (listener != null) {
                    if(app.getCurrentActivity().getIntent().hasExtra("payLoadData")){
                        listener.showChallengeWithPayload(app.getCurrentActivity().getIntent().getExtras().getString("payLoadData"));
                    }
                    else{
                        listener.showChallenge();
                    }
                }

                break;
            case RESET_PASSWORD:
                validateOperation.saveDeviceTokens();
                sessionManager.setSessionNumber(validateOperation.getSessionNumber());
                changePassword();
                break;
            case NOT_ENROLLED:
                validateOperation.saveDeviceTokens();
                sessionManager.setSessionNumber(validateOperation.getSessionNumber());
                if(app.getCurrentActivity().getIntent().hasExtra("payLoadData")){
                    alertHelper.showError(validateOperation.getErrorMessage());
                }else {
                    if (listener != null) {
                        listener.onNotEnrolled();
                    }
                }
                break;
            default:
                // The default branch also covers UNKNOWN; an alert appears only if the operation
                // reports an error.
                if (validateOperation.hasError()) {
                    alertHelper.showError(validateOperation.getErrorMessage());
                }
                break;
        }
    }

    /**
     * A missing profile counts as accepted, so with no profile the ECA step is skipped and
     * checkTermsStatus runs.
     */
    private void checkEcaStatus() {
        UserProfile profile = sessionManager.getUserProfile();
        boolean isEcaAccepted = true;

        if (profile != null) {
            isEcaAccepted = profile.isAcceptedECAStatus();
        }

        if (!isEcaAccepted) {
            startEcaFlow();
        } else {
            checkTermsStatus();
        }
    }

    /**
     * A missing profile counts as accepted. Accepted terms lead to the menu step through
     * startTermsFlow, while terms not yet accepted start the general terms flow, whose acceptance
     * in onAccepted also leads to startTermsFlow.
     */
    private void checkTermsStatus() {
        UserProfile profile = sessionManager.getUserProfile();
        boolean isTermsAccepted = true;

        if (profile != null) {
            isTermsAccepted = profile.isAcceptedTermsStatus();
        }

        if (!isTermsAccepted) {
            startGeneralFlow();
        } else {
            startTermsFlow();
        }
    }

    /**
     * Only turns flags on for display: showTouchIdWidget is only ever set to true here, and
     * biometricFirstTimeShouldShow is only ever set to false.
     */
    private void updateTouchIdWidgetState() {
        String touchIdLastDateShowed = app.getSecureStorage().getString("com.rensatec.compass.storage.lastDateShowedTouchIdWidget");
        String fingerPrintToken = app.getSecureStorage().getString("com.rensatec.compass.storage.fingerPrintToken");
        // True when the plain read returns null or the read with a default is empty.
        boolean noFingerPrintTokenStored = fingerPrintToken == null || app.getSecureStorage().getStringOrDefault("com.rensatec.compass.storage.fingerPrintToken", "").isEmpty();

        // TouchId widget last show date verification
        if (touchIdLastDateShowed != null) {
            // Counts the days between the stored date and today, both in MM/dd/yyyy. If it has
            // been 31 days or more and no fingerprint token is stored, the widget is turned on; at
            // exactly 30 days it is not.
            int diff = (int)com.rensatec.compassBuzz.commons.tools.format.DateUtils.dayDifferenceFromStrings(touchIdLastDateShowed,
                        com.rensatec.compassBuzz.commons.tools.format.DateUtils.formatNow("MM/dd/yyyy"),
                        "MM/dd/yyyy");

            if (diff > 30 && noFingerPrintTokenStored) {
                app.getSecureStorage().putBoolean("com.rensatec.compass.storage.showTouchIdWidget", true);
            }
        }

        // TouchId widget disable if rememberMe is disable
        if (!app.getSecureStorage().getBoolean("rememberMeSwitch", false)) {
            // rememberMeSwitch is read from secure storage, not from the rememberMe field;
            // clearing the first-time flag here keeps the next block from turning the widget on.
            app.getSecureStorage().putBoolean("com.rensatec.compass.storage.biometricFirstTimeShouldShow", false);
        }

        // Showing TouchId widget for first time and putting stored biometricFirstTimeShouldShow as false
        if (app.getSecureStorage().getBoolean("com.rensatec.compass.storage.biometricFirstTimeShouldShow", true)) {
            // A missing flag reads as true, and the flag is cleared even when a token exists, so
            // this branch can set the widget only on the first login that reaches it.
            app.getSecureStorage().putBoolean("com.rensatec.compass.storage.biometricFirstTimeShouldShow", false);
            if (noFingerPrintTokenStored) {
                app.getSecureStorage().putBoolean("com.rensatec.compass.storage.showTouchIdWidget", true);
            }
        }
    }

    /**
     * Submit challenge question
     */
    private  void submitChallengeAnswer() {
        // Uses the stored challengeData, securityQuestion, password and showChallenge, so these
        // must be set before continueWithChallenge; the answer comes back as
        // ChallengeQuestionAnswerSBAOperation.
        ChallengeQuestionAnswerOperation challengeQuestionAnswerOperation = new ChallengeQuestionAnswerOperation(app, challengeData,
                securityQuestion,
                password,
                showChallenge);
        executeOperation(challengeQuestionAnswerOperation);
    }

    /**
     * Start FingerPrint login
     */
    private void startFingerprintLogin() {
        // Sends the stored fingerprint token, the trimmed username and the device fingerprint; the
        // result comes back as FingerPrintSignOnSBAOperation.
        String pinCallback = accountListPresenter.getFingerprintToken();
        FingerPrintSignOnOperation fingerPrintSignOnOperation = new FingerPrintSignOnOperation(app,
                getTrimmedUsername(),
                pinCallback,
                DeviceUtils.getDeviceFingerprint(app));
        matTracker.trackAction("loginWithFingerprint");
        executeOperation(fingerPrintSignOnOperation);
    }

    /**
     * Start signOn operation
     */
    private void submitSignOn(){
            // Only the PIN is passed, so setPin must be called first or a null PIN is sent.
            SignOnOperation signOnOperation = new SignOnOperation(app, pin);
            executeOperation(signOnOperation);
    }

    /**
     * Submit validate the username
     */
    private void submitValidate() {
        // The trimmed username also becomes the session nickname before validation; an empty
        // username gives null for both.
        String username = getTrimmedUsername();
        sessionManager.setUserNickname(username);
        ValidateOperation validateOperation = new ValidateOperation(app, username);
        executeOperation(validateOperation);
    }

    private void closeForgotFlow() {
        if (listener != null) {
            listener.onForgotFlowClosed();
        }
    }

    // region setters
    public void setListener(LoginProcessListener loginProcessListener) {
        listener = loginProcessListener;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setShowChallenge(boolean showChallenge) {
        this.showChallenge = showChallenge;
    }

    public void setRememberMe(boolean rememberMe) {
        this.rememberMe = rememberMe;
    }

    public void setUsername(String username) {
        // Empty input is ignored, so the previous username stays.
        if (!StringUtils.isEmpty(username)) {
            this.username = username;
        }
    }
    //endregion

    /**
     * Submit challenge question
     */
    public void continueWithChallenge() {
        submitChallengeAnswer();
    }

    /**
     * Start accounts flow
     */
    public void startAccountsFlow() {
        // The bank accepted the credentials: the session is logged in (the dashboard's default
        // screen reads it), whichever screen the sign-on came from, and active from now on (the
        // session manager leaves that for this).
        sessionManager.beginSession(sessionManager.getSessionKey());
        sessionManager.setSessionActive(true);
        accountsProcess = new DashboardProcess();
        accountsProcess.onResume2();
        accountsProcess.setCallback(this);
        accountsProcess.startDashboard(false);
    }

    /**
     * Start ECA activation flow
     */
    public void startEcaFlow() {
        // When the ECA terms are accepted, onAccepted goes on to checkTermsStatus; when they are
        // declined, onDeclined shows the ECA terms screen with this process's tag.
        initAfterLoginProcess = new LegalTermsProcess();
        initAfterLoginProcess.onResume2();
        initAfterLoginProcess.setTermsType(LegalTermsProcess.LegalTermsType.ECA);
        initAfterLoginProcess.setListener(this);
        initAfterLoginProcess.reloadTerms();
    }

    /**
     * Show next screen
     */
    public void showNextScreen() {
        if (listener != null) {
            listener.onShowNextScreen();
        }
    }

    @Override
    public void onComplete2() {
        // walletPayProcess is created by startWalletPay, which also registers this instance as its
        // completion listener.
        listener.onWalletPayComplete(walletPayProcess.getTag());
    }

    /**
     * Start fingerprint login
     */
    public void loginWithFingerprint() {
        startFingerprintLogin();
    }

    /**
     * Start general terms acceptance flow
     */
    public void startGeneralFlow() {
        // When the general terms are accepted, onAccepted goes straight on to startTermsFlow.
        initAfterLoginProcess = new LegalTermsProcess();
        initAfterLoginProcess.onResume2();
        initAfterLoginProcess.setTermsType(LegalTermsProcess.LegalTermsType.GENERAL);
        initAfterLoginProcess.setListener(this);
        initAfterLoginProcess.reloadTerms();
    }

    @Override
    public void onDismissed() {
        listener.onDismissed();
    }


    @Override
    public void hideLoading() {
        // A login opened with a payLoadData extra goes to wallet pay verification; any other login
        // goes on to the ECA check.
        if(app.getCurrentActivity().getIntent().hasExtra("payLoadData")){
            startWalletPayLogin();
        }
        else {
            checkEcaStatus();
        }
    }

    /**
     * Start the menu flow
     */
    public void startTermsFlow() {
        // The listener is attached before the menu is requested; onMenuApplied then starts
        // marketing.
        termsProcess = new MenuIWantProcess();
        termsProcess.onResume2();
        termsProcess.setListener(this);
        termsProcess.requestMenu();
    }

    /**
     * Start security check flow
     */
    public void startSecurityCheck() {
        // Called only from onMarketingResult, when remote config requires a security check.
        securityCheckProcess = new QuickViewSetupProcess();
        securityCheckProcess.onResume2();
        securityCheckProcess.setListener(this);
        securityCheckProcess.recheckActivation();
    }

    /**
     * Start signOn operation
     */
    public void startSignOnOperation() {
        submitSignOn();
    }

    /**
     * Start validate operation
     */
    public void startValidateOperation() {
        submitValidate();
    }

    public void startWalletPay(String cardToken) {
        // Registers this instance as both the completion listener and the view listener before the
        // card key is set; each onCardSelected call replaces the process.
        walletPayProcess = new CardTokenActivateProcess();
        walletPayProcess.onResume2();
        walletPayProcess.setCompletionListener(this);
        walletPayProcess.setListener(this);
        walletPayProcess.setCardKey(cardToken);
    }

    public void startWalletPayLogin(){
        walletPayLoginProcess = new CardTokenVerifyProcess();
        walletPayLoginProcess.onResume2();
        walletPayLoginProcess.setVerifyListener(this);
        // The verification starts with the string from the current intent's payLoadData extra.
        walletPayLoginProcess.startVerification(app.getCurrentActivity().getIntent().getExtras().getString("payLoadData"));
        String tokenID = app.getCurrentActivity().getIntent().getExtras().getString("payLoadData");
    }


    /**
     * Manage the forgot step received via notification
     */
    public void handleForgotStep(ForgotStep step) {
        this.forgotStep = step;
        // Any forgot step clears the login fields first. USERNAME_SENT also closes the forgot
        // flow, while PASSWORD_SENT only logs.
        resetLoginState();

        switch (step) {
            case USERNAME_SENT:
                analyticsTracker.logAction("continue", "forgot username");
                closeForgotFlow();
                break;

            case PASSWORD_SENT:
                analyticsTracker.logAction("continue", "forgot password confirm account");
                break;
        }
    }

    /**
     * Manage the quick view activation result
     */
    @Override
    public void onQuickViewStatus(String completedProcessTag) {

        // With remember-me on and a device token, the lastLoggedUser field is created once and
        // re-initialised on later logins. It gets the trimmed username, the token, the current
        // time, "SBA" and the profile's marketing image type.
        if (rememberMe) {
            marketingImageType = "";
            String deviceTokenDM = sessionManager.getDeviceToken();

            if (sessionManager.getUserProfile() != null) {
                marketingImageType = sessionManager.getUserProfile().getMarketingImageType();
            }

            if (deviceTokenDM != null) {
                if (lastLoggedUser == null) {
                    lastLoggedUser = new LastLoggedUser(getTrimmedUsername(), deviceTokenDM, new Date(), "SBA", marketingImageType);
                } else {
                    lastLoggedUser.init(getTrimmedUsername(), deviceTokenDM, new Date(), "SBA", marketingImageType);
                }
            }

        }

        if (listener != null) {
            // Ends the login chain and passes on the tag of the process that finished last.
            listener.onLoginCompleted(completedProcessTag);
        }
    }

    /**
     * Trim the username
     */
    public String getTrimmedUsername() {
        // For example, " abc " becomes "abc", while null or an empty string gives null.
        return !StringUtils.isEmpty(username) ? username.trim() : null;
    }

    @Override
    public void showError(String errorMessage) {
        alertHelper.showError(errorMessage);
    }

    @Override
    protected void injectDependencies(AppComponent2 component) {
        component.inject(this);
    }

    @Override
    public void onMenuApplied() {
        startMarketingFlow();
    }

    @Override
    public void onResume2() {
        // Registers for the two forgot notifications handled in notificationPosted; onPause
        // unregisters them.
        super.onResume2();
        NotificationCenter notificationCenter = apiClient.getNotificationCenter();
        if (notificationCenter != null) {
            notificationCenter.registerListener("com.rensatec.ForgotUsernameProcess.UserNameSentToUser", this);
            notificationCenter.registerListener("com.rensatec.ForgotPasswordProcess.PasswordSentToUser", this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        NotificationCenter notificationCenter = apiClient.getNotificationCenter();
        if (notificationCenter != null) {
            notificationCenter.unregisterListener(this);
            // The listener is set to null only when a notification center exists.
            listener = null;
        }
    }

    /**
     * Continue with the ECA terms check
     */
    @Override
    public void showDashboardFailure() {
        // A dashboard failure does not stop the login: the ECA and terms chain runs anyway.
        checkEcaStatus();
    }

    @Override
    public void onFallback() {
        listener.onWalletPayFallback(walletPayProcess.getTag());
    }

    /**
     * Start wallet pay with the selected card
     */
    @Override
    public void onCardSelected(String cardKey) {
        startWalletPay(cardKey);
    }


    public String getPin() {
        return pin;
    }

    public ForgotStep getForgotStep() {
        return forgotStep;
    }

    /**
     * Prefers the first question of the latest challenge data and keeps it in securityQuestion;
     * otherwise it returns the stored question, or null if there is neither.
     */
    public SecurityQuestion getSecurityQuestion() {
        SecurityQuestion question = null;

        if (securityQuestion != null) {
            question = securityQuestion;
        }

        if (challengeData != null && challengeData.getChallengeQuestionList().size() > 0) {
            question = challengeData.getChallengeQuestionList().get(0);
            securityQuestion = question;
        }
        return question;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Manage the notifications
     */
    @Override
    public String notificationPosted(String notificationName, Object payload) {
        // The base class may change the name; the switch uses the name it returns, and that same
        // name is returned.
        notificationName = super.notificationPosted(notificationName, payload);
        // The payload is parsed once; each operation case checks the parser's type, so a payload
        // of the wrong type is ignored.
        JSONParser jsonParser = JSONParserResponse.getJSONParser(payload);

        switch (notificationName) {
            case "ValidateSBAOperation":
                if (jsonParser instanceof ValidateOperation) {
                    handleValidateResult((ValidateOperation) jsonParser);
                }
                break;

            case "SignOnSBAOperation":
                if (jsonParser instanceof SignOnOperation) {
                    handleSignOnResult((SignOnOperation) jsonParser);
                }
                break;

            case "ChallengeQuestionAnswerSBAOperation":
                if (jsonParser instanceof ChallengeQuestionAnswerOperation) {
                    handleChallengeAnswer((ChallengeQuestionAnswerOperation) jsonParser);
                }
                break;

            case "FingerPrintSignOnSBAOperation":
                if (jsonParser instanceof FingerPrintSignOnOperation) {
                    handleFingerprintResult((FingerPrintSignOnOperation) jsonParser);
                }
                break;

            // The two forgot notification names are the ones registered in onResume2.
            case "com.rensatec.ForgotUsernameProcess.UserNameSentToUser":
                handleForgotStep(ForgotStep.USERNAME_SENT);
                break;

            case "com.rensatec.ForgotPasswordProcess.PasswordSentToUser":
                handleForgotStep(ForgotStep.PASSWORD_SENT);
                break;
        }

        return notificationName;
    }

    /**
     * Show ECA terms
     */
    public void showEcaTerms(String completedStateTag) {
        if (listener != null) {
            listener.showEcaTerms(completedStateTag);
        }
    }

    /**
     * Show general terms
     */
    public void showGeneralTerms(String completedStateTag) {
        // The loginterms event is tracked even when no listener is attached.
        matTracker.trackEvent("loginterms");

        if (listener != null) {
            listener.showGeneralTerms(completedStateTag);
        }
    }

    /**
     * Manage the marketing result
     */
    @Override
    public void onMarketingResult() {

        // Remote config decides whether the security check runs before the login completes.
        if (remoteConfig.isSecurityCheckRequired()) {
            startSecurityCheck();
        } else {
            // With no security check required, a throwaway QuickViewSetupProcess only
            // provides a tag for the completion callback.
            onQuickViewStatus(new QuickViewSetupProcess().getTag());
        }
    }

    /**
     * Start the change password flow
     */
    public void changePassword() {
        // The process is resumed before its tag is given to the listener to show the change
        // password screen.
        BaseProcess changePasswordProcess = new ChangePasswordController();
        changePasswordProcess.onResume2();
        if (listener != null) {
            listener.showChangePassword(changePasswordProcess.getTag());
        }
    }

    /**
     * Manage the terms accept action
     */
    @Override
    public void onAccepted(LegalTermsProcess.LegalTermsType termsType) {
        // Accepting the ECA terms rechecks the general terms status, and accepting the general
        // terms goes straight to the menu.
        if (termsType == LegalTermsProcess.LegalTermsType.ECA) {
            checkTermsStatus();
        } else if (termsType == LegalTermsProcess.LegalTermsType.GENERAL) {
            startTermsFlow();
        }
    }

    /**
     * Manage the T&C decline action
     */
    @Override
    public void onDeclined(LegalTermsProcess.LegalTermsType termsType) {
        // On decline, the listener shows the matching terms screen with the tag of the current
        // terms process.
        if (termsType == LegalTermsProcess.LegalTermsType.ECA) {
            showEcaTerms(initAfterLoginProcess.getTag());
        } else if (termsType == LegalTermsProcess.LegalTermsType.GENERAL) {
            showGeneralTerms(initAfterLoginProcess.getTag());
        }
    }

    /**
     * Reset the login screen status
     */
    public void resetLoginState() {
        // Clears username and PIN, sets rememberMe and showChallenge to true, and replaces
        // lastLoggedUser with an instance whose fields are all null.
        username = null;
        rememberMe = true;
        showChallenge = true;
        pin = null;
        lastLoggedUser = null;
        lastLoggedUser = new LastLoggedUser(null, null, null, null, null);
        LastLoggedUser lastUser = LastLoggedUser.loadFromPersistence(app);
    }

    /**
     * Save username for next logins
     */
    public void saveSignOnResult(SignOnOperation signOnOperation) {
        if (signOnOperation != null) {
            // The session gets the username as entered, not the trimmed one.
            sessionManager.setUsername(username);
            marketingImageType = "";

            if (sessionManager.getUserProfile() != null) {
                marketingImageType = sessionManager.getUserProfile().getMarketingImageType();
            }

            // With remember-me on, stores a LastLoggedUser with the username, the current time,
            // "SBA" and the marketing image type; with it off, the stored user is cleared.
            if (rememberMe) {
                sessionManager.setLastLoggedUser(new LastLoggedUser("", username, new Date(), "SBA", marketingImageType));
            } else {
                sessionManager.setLastLoggedUser(null);
            }
        }
    }


    public void setPassword(String password) {
        this.password = password;
    }

    public String getPasswordPlaceholder() {
        return password;
    }

    public String setupSignOnOperation() {
        return null;
    }

    /**
     * Steps delivered by notification to handleForgotStep.
     */
    public enum ForgotStep {
        USERNAME_SENT,
        PASSWORD_SENT
    }
    /**
     * Listener
     */
    public interface LoginProcessListener {
        void onLoginCompleted(String completeProcessTag);

        void onShowNextScreen();

        void showChallenge();

        void onChallengeAnswerReceived();

        void onNotEnrolled();

        void showSignOn();

        void showUserLockedOut();

        void onFingerprintReset();

        void onForgotFlowClosed();

        /**
         * Receives the payLoadData intent extra.
         */
        void showChallengeWithPayload(String tag);

        void onWalletPayComplete(String tag);

        void onWalletPayFallback(String tag);

        void showGeneralTerms(String completedStateTag);

        void showEcaTerms(String completedStateTag);

        void showChangePassword(String tag);

        /**
         * Receives the lockout error description, which is empty when there is none.
         */
        void onUserLockedOut(String tag);

        void onTooManyAttempts();


        void onDismissed();
    }
}
