/*
 * Runs a multi-step enrollment over five input items: account number, card verification,
 * credentials, contact and security questions. currentStep decides which items are active,
 * confirmed or idle. checkAllValid, once the superclass validation passes, starts the server
 * operation for the current step. notificationPosted then takes each parsed reply, stores the
 * token, flags or challenge data it carries, and advances the step, giving the chain account
 * types, account validation, nickname availability, profile creation, validate and sign-on,
 * question retrieval and reenrollment. The dashboard is opened next; its failure callback starts a
 * chain of helper processes for ECA terms, general terms, menu, marketing and quick view setup,
 * each of which calls back into this class.
 */
package com.rensatec.compassBuzz.modules.enrollment.process;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.ListUtils;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.ServerError;
import com.rensatec.compassBuzz.model.authentication.AuthenticationChallengeData;
import com.rensatec.compassBuzz.model.authentication.AuthenticationResponse;
import com.rensatec.compassBuzz.model.authentication.SecurityQuestion;
import com.rensatec.compassBuzz.model.enrollment.EnrollAccountTypeInfo;
import com.rensatec.compassBuzz.model.enrollment.OptionSelectionInputSubprocessOption;
import com.rensatec.compassBuzz.model.user_profile.UserProfile;
import com.rensatec.compassBuzz.modules.accounts.process.DashboardProcess;
import com.rensatec.compassBuzz.modules.enrollment.operations.AuthenticationReenrollOperation;
import com.rensatec.compassBuzz.modules.enrollment.operations.EnrollAccountTypesOperation;
import com.rensatec.compassBuzz.modules.enrollment.operations.EnrollAccountValidateOperation;
import com.rensatec.compassBuzz.modules.enrollment.operations.EnrollProfileOperation;
import com.rensatec.compassBuzz.modules.enrollment.operations.EnrollSignOnOperation;
import com.rensatec.compassBuzz.modules.enrollment.operations.ProfileAvailabilityOperation;
import com.rensatec.compassBuzz.modules.enrollment.operations.SecurityQuestionsOperation;
import com.rensatec.compassBuzz.modules.enrollment.subprocesses.CardDetailsSubprocess;
import com.rensatec.compassBuzz.modules.enrollment.subprocesses.ContactInputModel;
import com.rensatec.compassBuzz.modules.enrollment.subprocesses.CredentialsSubprocess;
import com.rensatec.compassBuzz.modules.enrollment.subprocesses.RoutingNumberInputModel;
import com.rensatec.compassBuzz.modules.enrollment.subprocesses.SecurityQuestionsSubprocess;
import com.rensatec.compassBuzz.modules.initafterlogin.process.LegalTermsProcess;
import com.rensatec.compassBuzz.modules.initafterlogin.process.MenuIWantProcess;
import com.rensatec.compassBuzz.modules.initafterlogin.process.QuickViewSetupProcess;
import com.rensatec.compassBuzz.modules.initialization.processes.EnvironmentManagerProcess;
import com.rensatec.compassBuzz.modules.login.operations.ValidateOperation;
import com.rensatec.compassBuzz.modules.login.process.LoginProcess;
import com.rensatec.compassBuzz.modules.settings.operations.PhoneManagementOperation;
import com.rensatec.compassBuzz.modules.settings.operations.PhonePrefixDropDownOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.OTPRequestOperation;
import com.rensatec.compassBuzz.modules.transfers.selectors.OptionsSelectorFragment;
import com.rensatec.compassBuzz.marketing.process.MarketingSbaProcess;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Registers itself as the listener of every subprocess and helper process it creates, so all their
 * callbacks return here. The state they share is currentStep, the server token and the focused
 * subprocess.
 */
public class EnrollProcess extends OtpProcess implements CardDetailsSubprocess.CardSubmitListener, SecurityQuestionsSubprocess.NavigationListener, ContactInputModel.ValidationDelegate, RoutingNumberInputModel.ValidationListener, CredentialsSubprocess.CredentialSubmitListener, MenuIWantProcess.MenuIWantListener, MarketingSbaProcess.ResultListener, LegalTermsProcess.LegalTermsListener, QuickViewSetupProcess.QuickViewActivationListener, EnvironmentManagerProcess.EnvironmentManagerListener, DashboardProcess.DashboardCallback {

    /**
     * Screen callbacks. Every call is guarded by a null check except the three showQuestionsStep
     * calls, so a listener must be set before the questions navigation runs.
     */
    public interface EnrollProcessListener {
        void dismissLoading();

        void showPhonePrefixes(ArrayList<PhonePrefixDropDownOperation.DropDownValue> phones);

        void showContactForm();

        /**
         * All three question steps receive the same SecurityQuestionsSubprocess, forwarded from
         * its navigation callbacks.
         */
        void showQuestionsStep1(SecurityQuestionsSubprocess secQuestionSubprocess);

        void showQuestionsStep2(SecurityQuestionsSubprocess secQuestionSubprocess);

        void showQuestionsStep3(SecurityQuestionsSubprocess secQuestionSubprocess);

        /**
         * In this class it is reached only through onGeneralTermsReady, which onDeclined calls
         * with the terms process tag.
         */
        void showGeneralTerms(String formUrl);

        /**
         * In this class it is reached only through onEcaTermsReady, which onDeclined calls with
         * the terms process tag.
         */
        void showInfoMessage(String infoMessage);

        void showSuccess();

        /**
         * Called from onCompleted.
         */
        void onEnrollFinished();

        /**
         * Gets the destination reported by QuickViewSetupProcess, or the tag of a fresh
         * QuickViewSetupProcess when no session is active.
         */
        void showQuickViewStatus(String destinationState);

        void showOptions(OptionsSelectorFragment.OptionsConfig options);
    }

    /**
     * Reports the outcome of a PhoneManagementOperation sent with VALIDATE_OPERATION; a
     * warning-severity server error counts as a failure.
     */
    public interface ValidationListener {
        void onValidationError(String warningMessage);

        void onValidationSuccess();
    }

    /**
     * Declared in flow order. In this class the step advances only in successful reply handlers
     * and goes back to ACCOUNT_NUMBER in onRoutingValidated. PROFILE activates the credentials
     * item and CONTACT activates the contact item held in profileSubprocess.
     */
    public enum EnrollStep {
        ACCOUNT_NUMBER, VERIFICATION, PROFILE, CONTACT, QUESTIONS, FINISHED
    }

    /**
     * The contact item. It becomes active in the CONTACT step and supplies the values for the
     * profile operation.
     */
    private ContactInputModel profileSubprocess;
    private CredentialsSubprocess credentialsSubprocess;
    private CardDetailsSubprocess verificationSubprocess;
    private RoutingNumberInputModel accountNumberSubprocess;
    private SecurityQuestionsSubprocess questionsSubprocess;

    /**
     * Reply handlers overwrite the operation fields with the parsed instance, so after a reply
     * they hold the server's response, not the request.
     */
    private EnrollAccountValidateOperation accountValidateOperation;
    /**
     * Set when the availability check is sent, then replaced by the parsed reply. An error reply
     * clears it, and validateNickname does nothing while it is null.
     */
    private ProfileAvailabilityOperation nicknameAvailabilityOperation;
    private EnrollProfileOperation profileOperation;
    /**
     * Non-null blocks startQuestionsOperation from sending again; only startProcess clears it.
     */
    private SecurityQuestionsOperation questionsOperation;
    /**
     * Non-null blocks startReenrollment from sending again; only startProcess clears it.
     */
    private AuthenticationReenrollOperation reenrollOperation;

    private EnrollProcessListener listener;

    /**
     * Passed to notifyItemSelected whenever the step changes. Handlers set it before calling
     * setCurrentStep so the item of the new step is the one selected.
     */
    private InputUnitSubprocess focusedSubprocess;
    /**
     * Kept from the questions reply. It seeds the questions item and is sent back with the answers
     * in the reenrollment request.
     */
    private AuthenticationChallengeData challengeData;
    /**
     * Cache that stays null until the first successful PHONE_NUMBER_PREFIX reply; revalidate
     * fetches only while it is null.
     */
    private ArrayList<PhonePrefixDropDownOperation.DropDownValue> phonePrefixes;

    /**
     * Server token for the enrollment. The account types reply sets it, the account validation
     * reply replaces it, and loadUserToken can set it from the login process.
     * checkNicknameAvailability needs it to be non-empty.
     */
    private String token;
    /**
     * Kept from the last profile request so the profile reply can record that no mobile number was
     * given.
     */
    private String mobileNumber;
    /**
     * Holds what getCountryIsoCode returned for the last profile request; it is sent as the last
     * profile argument.
     */
    private String emailAddress;
    private ValidationListener validationListener;

    /**
     * Picks the states updateSubprocessStates applies and the action checkAllValid starts.
     */
    private EnrollStep currentStep;

    /**
     * Copied from the availability reply's getAvailable value. When true, the PROFILE step moves
     * on to CONTACT; when false, validateNickname rejects the nickname. Nothing in this class
     * resets it to false.
     */
    private boolean nicknameTaken;

    /**
     * May be null; only loadUserToken reads it.
     */
    private LoginProcess loginContext;
    /**
     * Last terms process started; onDeclined reads its tag.
     */
    private LegalTermsProcess termsProcess;

    public void setListener(EnrollProcessListener listener) {
        this.listener = listener;
    }

    public void setValidationListener(ValidationListener listener) {
        this.validationListener = listener;
    }

    /**
     * The millisecond time in the tag gives each instance its own tag. Operations are created on
     * demand, and subprocesses are created by buildItems or by their getters.
     */
    public EnrollProcess(LoginProcess login) {
        super();
        nicknameTaken = false;
        setTag("EnrollProcess-" + System.currentTimeMillis());
        loginContext = login;
        currentStep = EnrollStep.ACCOUNT_NUMBER;
    }

    @Override
    protected void injectDependencies(AppComponent2 ac) {
        ac.inject14(this);
    }

    /**
     * Clearing the operation fields lets a restart send the questions and reenrollment requests
     * again, and it keeps validateNickname from acting on an old reply. The step, token,
     * nicknameTaken and cached prefixes survive the restart.
     */
    @Override
    public void startProcess() {
        accountValidateOperation = null;
        nicknameAvailabilityOperation = null;
        questionsOperation = null;
        reenrollOperation = null;
        focusedSubprocess = null;
    }

    @Override
    public void revalidate() {
        // Prefixes are requested only once; later calls re-send the cached list to the listener.
        // The reply is handled under PhonePrefixDropDownSBAOperation.
        if(phonePrefixes == null)
            executeOperation(new PhonePrefixDropDownOperation(app, "PHONE_NUMBER_PREFIX"));
        else
            notifyPhonePrefixes(phonePrefixes);
    }

    /**
     * Dereferences all five subprocesses, so buildItems or every getter must run first. Items
     * before the current step become CONFIRMED, the current one ACTIVE and later ones IDLE. In
     * VERIFICATION the account number item also stays ACTIVE.
     */
    public void updateSubprocessStates() {
        switch(currentStep) {
            // No notifyItemSelected here, so code that returns to this step selects the item
            // itself, as onRoutingValidated does.
            case ACCOUNT_NUMBER:
                accountNumberSubprocess.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                verificationSubprocess.setState(InputUnitSubprocess.SubprocessState.IDLE);
                credentialsSubprocess.setState(InputUnitSubprocess.SubprocessState.IDLE);
                profileSubprocess.setState(InputUnitSubprocess.SubprocessState.IDLE);
                questionsSubprocess.setState(InputUnitSubprocess.SubprocessState.IDLE);
                break;
            case VERIFICATION:
                accountNumberSubprocess.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                verificationSubprocess.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                credentialsSubprocess.setState(InputUnitSubprocess.SubprocessState.IDLE);
                profileSubprocess.setState(InputUnitSubprocess.SubprocessState.IDLE);
                questionsSubprocess.setState(InputUnitSubprocess.SubprocessState.IDLE);
                notifyItemSelected(focusedSubprocess);
                break;
            case PROFILE:
                accountNumberSubprocess.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                verificationSubprocess.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                credentialsSubprocess.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                profileSubprocess.setState(InputUnitSubprocess.SubprocessState.IDLE);
                questionsSubprocess.setState(InputUnitSubprocess.SubprocessState.IDLE);
                notifyItemSelected(focusedSubprocess);
                break;
            case CONTACT:
                accountNumberSubprocess.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                verificationSubprocess.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                credentialsSubprocess.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                profileSubprocess.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                questionsSubprocess.setState(InputUnitSubprocess.SubprocessState.IDLE);
                notifyItemSelected(focusedSubprocess);
                break;
            case QUESTIONS:
                // Questions are refreshed before the item is made active.
                questionsSubprocess.refreshQuestions();
                accountNumberSubprocess.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                verificationSubprocess.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                credentialsSubprocess.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                profileSubprocess.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                questionsSubprocess.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                notifyItemSelected(focusedSubprocess);
                break;
            // Leaves the contact item's state unchanged and calls notifyContinue instead of
            // selecting an item.
            case FINISHED:
                accountNumberSubprocess.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                verificationSubprocess.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                credentialsSubprocess.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                questionsSubprocess.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                notifyContinue();
                break;
        }
    }

    /**
     * The list order is the display order. Getters create any missing item, and the states are
     * applied before returning so the list matches currentStep from the start.
     */
    @Override
    public ArrayList<InputUnitSubprocess> buildItems() {
        ArrayList<InputUnitSubprocess> items = new ArrayList<>();
        items.add(getAccountNumberSubprocess());
        items.add(getVerificationSubprocess());
        items.add(getCredentialsSubprocess());
        items.add(getProfileSubprocess());
        items.add(getQuestionsSubprocess());
        updateSubprocessStates();
        return items;
    }

    /**
     * Setting the current step again is ignored, so states are not reapplied and no item is
     * re-selected.
     */
    public void setCurrentStep(EnrollStep step) {
        if(step != currentStep) {
            currentStep = step;
            updateSubprocessStates();
        }
    }

    /**
     * Returns the superclass result whether or not an operation is started. The operations run
     * asynchronously, and the step only moves on when notificationPosted handles their replies.
     */
    @Override
    public boolean checkAllValid() {
        boolean success = super.checkAllValid();
        if(success)
            switch(currentStep) {
                case ACCOUNT_NUMBER:
                    String routingNumber = accountNumberSubprocess.getRoutingNumber();
                    startAccountTypesLookup(routingNumber);
                    break;
                case VERIFICATION:
                    startAccountValidation();
                    break;
                case PROFILE:
                    // A true flag from an earlier reply skips a new request and moves straight to
                    // CONTACT; otherwise validateNickname reports against the last reply, if there
                    // is one.
                    if(nicknameTaken) {
                        focusedSubprocess = profileSubprocess;
                        setCurrentStep(EnrollStep.CONTACT);
                    } else
                        validateNickname();
                    break;
                case CONTACT:
                    // With no contact number nothing is sent, and the listener is asked to show
                    // the contact form.
                    if(!StringUtils.isEmpty(profileSubprocess.getContactNumber()))
                        startProfileOperation();
                    else if (listener != null)
                        listener.showContactForm();
                    break;
                case QUESTIONS:
                    // The reply is handled under EnrollAuthenticationReenrollSBAOperation.
                    matTracker.trackState("enrollchallenge");
                    startReenrollment();
                    break;
                case FINISHED:
                    openAccountsScreen();
                    break;
            }

        return success;
    }

    @Override
    public String getContinueLabel() {
        String txt = "";
        switch(currentStep) {
            case FINISHED:
                txt = getString(R.string.ACCESS_ONLINE_BANKING_ACTION);
                break;
            case QUESTIONS:
                txt = getString(R.string.CONTINUE);
                break;
            case CONTACT:
                txt = getString(R.string.CONTINUE);
                break;
            case PROFILE:
                txt = getString(R.string.CONTINUE);
                break;
            case VERIFICATION:
                txt = getString(R.string.CONTINUE);
                break;
            case ACCOUNT_NUMBER:
                txt = getString(R.string.CONTINUE);
                break;
            default:
                txt = getString(R.string.ACCESS_ONLINE_BANKING_ACTION);
                break;
        }

        return txt;
    }

    /**
     * Acts only after an availability reply has reported the nickname as not available, meaning
     * nicknameTaken is false and the operation field is set.
     */
    private void validateNickname() {
        if(!nicknameTaken && credentialsSubprocess != null) {
            if (nicknameAvailabilityOperation != null) {
                // The checks only pick the message. A nickname of 8 to 20 characters that passes
                // isValidNickname gets not-available; anything else gets too-short. For example, a
                // valid 10-character nickname shows not-available, and a 5-character one shows
                // too-short.
                if (!StringUtils.isEmpty(nicknameAvailabilityOperation.getNickName()) && nicknameAvailabilityOperation.getNickName().length() >= 8 && nicknameAvailabilityOperation.getNickName().length() <= 20 && credentialsSubprocess.isValidNickname(nicknameAvailabilityOperation.getNickName()))
                    languageManager.showMessage(getString(R.string.USER_DEFINITION_INFORMATION_NICKNAME_NOT_AVAILABLE));
                else
                    languageManager.showMessage(getString(R.string.USER_DEFINITION_INFORMATION_NICKNAME_TOO_SHORT_ERROR));
                // Runs for both messages.
                credentialsSubprocess.rejectNickname();
            }
        }
    }

    public void startAccountTypesLookup(String account) {
        // The reply is handled under EnrollAccountTypesSBAOperation, which moves to VERIFICATION.
        executeOperation(new EnrollAccountTypesOperation(app, account));
    }

    /**
     * A null list gives an empty option list. Each option is labelled with the account description
     * and carries its EnrollAccountTypeInfo.
     */
    private void setAccountTypeOptions(List<EnrollAccountTypeInfo> accounts) {
        ArrayList<OptionSelectionInputSubprocessOption> options = new ArrayList<>();
        if (accounts != null)
            for (EnrollAccountTypeInfo account : accounts)
                options.add(new OptionSelectionInputSubprocessOption(account.getAccountDescription(), account));

        verificationSubprocess.setOptions(options);
    }

    /**
     * Reads the card details and the entered account number. A request is sent only when the
     * selected option has a non-null account type; otherwise nothing is sent and nothing is shown.
     */
    public void startAccountValidation() {
        Boolean isAtmCard = verificationSubprocess.isAtmCard();

        String accountType = null;
        String validNumber = null;
        String pin = null;
        String cvv = null;
        String socialSecurity = null;
        Date birthday = null;
        String zipCode = null;

        if(verificationSubprocess != null) {
            OptionSelectionInputSubprocessOption option = verificationSubprocess.getSelectedOption();
            if (option != null) {
                EnrollAccountTypeInfo info = option.getEnrollAccountTypeInfo();
                if (info != null)
                    accountType = info.getAccountType();
            }
            pin = verificationSubprocess.getCardPin();
            validNumber = accountNumberSubprocess.getRoutingNumber();
            cvv = verificationSubprocess.getCvv();
            socialSecurity = verificationSubprocess.getSocialSecurity();
            birthday = verificationSubprocess.getBirthday();
            zipCode = verificationSubprocess.getZipCode();
            isAtmCard = verificationSubprocess.isAtmCard();
        }

        // The reply is handled under EnrollAccountValidateSBAOperation, which stores a new token
        // and moves to PROFILE.
        if(accountType != null) {
            accountValidateOperation = new EnrollAccountValidateOperation(app, accountType, validNumber, pin, cvv, socialSecurity, zipCode, birthday, isAtmCard);
            executeOperation(accountValidateOperation);
        }
    }

    private void notifyPhonePrefixes(ArrayList<PhonePrefixDropDownOperation.DropDownValue> phonePrefixes) {
        if (listener != null)
            listener.showPhonePrefixes(phonePrefixes);
    }

    /**
     * Sends the token, nickname and password, then the values from getEmail, getContactNumber and
     * getCountryIsoCode, in that order. The last two are also kept in fields for the reply
     * handler.
     */
    public void startProfileOperation() {
        String alias = credentialsSubprocess.getNickname();
        String password = credentialsSubprocess.getPassword();
        String contactNumber = profileSubprocess.getEmail();

        mobileNumber = profileSubprocess.getContactNumber();
        emailAddress = profileSubprocess.getCountryIsoCode();

        profileOperation = new EnrollProfileOperation(app, token, alias, password, contactNumber, mobileNumber, emailAddress);
        executeOperation(profileOperation);
    }

    /**
     * Sends at most once until startProcess clears the field, because the reply handler stores the
     * parsed operation in it.
     */
    public void startQuestionsOperation() {
        if(questionsOperation == null) {
            questionsOperation = new SecurityQuestionsOperation(app);
            executeOperation(questionsOperation);
        }
    }

    /**
     * The answers are read every time, but the loading indicator is shown and a request sent only
     * while no reenrollment operation is held.
     */
    public void startReenrollment() {
        SecurityQuestion question1 = questionsSubprocess.getQuestion1();
        String answer1 = questionsSubprocess.getAnswer1();
        SecurityQuestion question2 = questionsSubprocess.getQuestion2();
        String answer2 = questionsSubprocess.getAnswer2();
        SecurityQuestion question3 = questionsSubprocess.getQuestion3();
        String answer3 = questionsSubprocess.getAnswer3();

        if(reenrollOperation == null) {
            reenrollOperation = new AuthenticationReenrollOperation(app, token, question1, answer1, question2, answer2, question3, answer3, challengeData);

            loadingIndicator.show();
            executeOperation(reenrollOperation);
        }
    }

    /**
     * Like the other helper processes here, it runs onResume2, then setListener, then its action,
     * so callbacks reach this instance. The status comes back through onQuickViewStatus.
     */
    public void startMandatoryUpdate() {
        QuickViewSetupProcess process = new QuickViewSetupProcess();
        process.onResume2();
        process.setListener(this);
        process.recheckActivation();
    }

    /**
     * Reports the end of enrollment to the listener.
     */
    @Override
    public void onCompleted() {
        if(listener != null)
            listener.onEnrollFinished();
    }

    public void openAccountsScreen() {
        // The new profile signed on with its questions: the session is logged in, as after a sign-on.
        sessionManager.beginSession(sessionManager.getSessionKey());
        // Calls startDashboard(false); a failure comes back through showDashboardFailure.
        DashboardProcess.DashboardCallback dashboardCallback = this;
        DashboardProcess dashboardProcess = new DashboardProcess();
        dashboardProcess.onResume2();
        dashboardProcess.setCallback(dashboardCallback);
        dashboardProcess.startDashboard(false);
    }

    /**
     * Reply to startInitialization; it opens the accounts screen.
     */
    @Override
    public void onEnvironmentChanged() {
        openAccountsScreen();
    }

    /**
     * Enrolling from the sign-on form starts with no login process (LoginPresenter has none before
     * the environment reply); the token then comes from the account validation.
     */
    public void loadUserToken() {
        // With no login context the token stays null, and checkNicknameAvailability sends nothing
        // until a reply supplies a token.
        token = loginContext != null ? loginContext.getPasswordPlaceholder() : null;
    }

    /**
     * Requests the environment for the chosen nickname; onEnvironmentChanged continues the flow.
     */
    public void startInitialization() {
        EnvironmentManagerProcess environmentManagerProcess = new EnvironmentManagerProcess();
        environmentManagerProcess.onResume2();
        environmentManagerProcess.setListener(this);
        environmentManagerProcess.requestEnvironment(credentialsSubprocess.getNickname(), false);
    }

    /**
     * ECA terms come back through onAccepted or onDeclined with type ECA.
     */
    public void startEcaFlow() {
        termsProcess = new LegalTermsProcess();
        termsProcess.onResume2();
        termsProcess.setTermsType(LegalTermsProcess.LegalTermsType.ECA);
        termsProcess.setListener(this);
        termsProcess.reloadTerms();
    }

    public void onEcaTermsReady(String formUrl) {
        if(listener != null)
            listener.showInfoMessage(formUrl);
    }

    /**
     * A null profile counts as accepted and goes straight to startTermsFlow.
     */
    private void checkTermsStatus() {
        final UserProfile profile = sessionManager.getUserProfile();
        if(profile != null ? !profile.isAcceptedTermsStatus() : false)
            startGeneralTerms();
        else
            startTermsFlow();
    }

    /**
     * First step of the terms chain. If ECA terms are accepted or no profile exists, it moves on
     * to checkTermsStatus.
     */
    private void checkEcaStatus() {
        final UserProfile profile = sessionManager.getUserProfile();
        if(profile != null ? !profile.isAcceptedECAStatus() : false)
            startEcaFlow();
        else
            checkTermsStatus();
    }

    /**
     * Adds a new marketing process to app, then configures the one app.getProcess() returns. Its
     * result comes back through onMarketingResult.
     */
    private void startMarketingProcess() {
        app.addProcess(new MarketingSbaProcess());
        MarketingSbaProcess marketingSbaProcess = app.getProcess();
        marketingSbaProcess.onResume2();
        marketingSbaProcess.setListener(this);
        marketingSbaProcess.restart(true);
    }

    /**
     * Requests the menu; onMenuApplied then starts marketing.
     */
    public void startTermsFlow() {
        MenuIWantProcess menuIWantProcess = new MenuIWantProcess();
        menuIWantProcess.onResume2();
        menuIWantProcess.setListener(this);
        menuIWantProcess.requestMenu();
    }

    /**
     * Accepting continues to startTermsFlow; declining calls onGeneralTermsReady.
     */
    public void startGeneralTerms() {
        termsProcess = new LegalTermsProcess();
        termsProcess.onResume2();
        termsProcess.setTermsType(LegalTermsProcess.LegalTermsType.GENERAL);
        termsProcess.setListener(this);
        termsProcess.reloadTerms();
    }

    public void onGeneralTermsReady(String formUrl) {
        matTracker.trackState("loginterms");
        if(listener != null)
            listener.showGeneralTerms(formUrl);
    }

    /**
     * The session number comes from the inherited infoText, and the phone is always sent as the
     * primary line. The reply is handled under PhoneManagementSBAOperation.
     */
    public void startPhoneManagement(InternalConstants.PhoneAction action) {
        String sessionNumber = infoText;
        String phoneNumber = profileSubprocess.getContactNumber();
        InternalConstants.PhoneLine line = InternalConstants.PhoneLine.PRIMARY_PHONE;
        loadingIndicator.show();
        executeOperation(new PhoneManagementOperation(app, action, phoneNumber, line, sessionNumber));
    }

    /**
     * Sent after a validate reply is accepted; its own reply starts the questions request.
     */
    public void startAuthenticationSignOn() {
        String password = credentialsSubprocess.getPassword();
        executeOperation(new EnrollSignOnOperation(app, password));
    }

    /**
     * The nickname is stored in the session manager before the validate request, whose reply is
     * handled under ValidateSBAOperation.
     */
    private void loginWithNewPassword() {
        String userAlias = credentialsSubprocess.getNickname();
        sessionManager.storeNickname(userAlias);
        executeOperation(new ValidateOperation(app, userAlias));
    }

    /**
     * The field is assigned when the request is sent. If the token is empty, nothing is sent and
     * no message is shown.
     */
    public void checkNicknameAvailability() {
        String newUserAlias = credentialsSubprocess.getNickname();
        if(!StringUtils.isEmpty(token))
            executeOperation(nicknameAvailabilityOperation = new ProfileAvailabilityOperation(app, token, newUserAlias));
    }

    /**
     * Only dismisses loading; it runs when a phone change needs enrollment.
     */
    @Override
    public void refreshOtp() {
        if(listener != null)
            listener.dismissLoading();
    }

    @Override
    public void requestOtp() {
        executeOperation(new OTPRequestOperation(app));
    }

    /**
     * This hook starts the ECA and terms check chain.
     */
    @Override
    public void hideLoading() {
        checkEcaStatus();
    }

    public void showOptionsSelector(OptionsSelectorFragment.OptionsConfig options){
        if (listener != null)
            listener.showOptions(options);
    }

    /**
     * Replies from every operation started here arrive through this method. Each case takes the
     * parser from the sender, checks its type, and either stores its data and advances or shows
     * the server error message.
     */
    @Override
    public String notificationPosted(String operationName, Object sender) {
        String errorMsg = super.notificationPosted(operationName, sender);
        JSONParser parser = null;
        // The string returned by the superclass is matched against operation names, and the same
        // string is returned.
        switch(errorMsg) {
            case "ValidateSBAOperation":
                parser = JSONParserResponse.getJSONParser(sender);
                if(parser instanceof ValidateOperation) {
                    ValidateOperation vOperation = (ValidateOperation) parser;
                    // Continues when there is no error, and also when the data result is
                    // NOT_ENROLLED even though an error is set.
                    if (!vOperation.hasError() || AuthenticationResponse.AuthenticationResponseDataResult.NOT_ENROLLED.equals(vOperation.getDataResult())) {
                        sessionManager.storeSessionNumber(vOperation.getSessionNumber());
                        startAuthenticationSignOn();
                    } else
                        languageManager.showMessage(vOperation.getErrorMessage());
                }
                break;
            case "PhonePrefixDropDownSBAOperation":
                parser = JSONParserResponse.getJSONParser(sender);
                if(parser instanceof PhonePrefixDropDownOperation) {
                    final PhonePrefixDropDownOperation pOperation = (PhonePrefixDropDownOperation)parser;
                    if(!pOperation.hasError()) {
                        // Replies for other dropdown ids are ignored.
                        if ("PHONE_NUMBER_PREFIX".equals(pOperation.getDropDownId())) {
                            phonePrefixes = pOperation.getValidValues();
                            notifyPhonePrefixes(phonePrefixes);
                        }
                    } else
                        languageManager.showMessage(pOperation.getErrorMessage());
                }
                break;
            case "EnrollAccountValidateSBAOperation":
                parser = JSONParserResponse.getJSONParser(sender);
                if(parser instanceof EnrollAccountValidateOperation) {
                    accountValidateOperation = (EnrollAccountValidateOperation)parser;
                    if (!accountValidateOperation.hasError()) {
                        focusedSubprocess = credentialsSubprocess;

                        // Replaces the token from the account types reply; later profile,
                        // availability and reenrollment requests use this one.
                        token = accountValidateOperation.getToken();
                        setCurrentStep(EnrollStep.PROFILE);
                    } else
                        languageManager.showMessage(accountValidateOperation.getErrorMessage());
                }
                break;
            case "EnrollProfileAvailabilitySBAOperation":
                parser = JSONParserResponse.getJSONParser(sender);
                if(parser instanceof ProfileAvailabilityOperation) {
                    nicknameAvailabilityOperation = (ProfileAvailabilityOperation)parser;
                    if(!nicknameAvailabilityOperation.hasError()) {
                        // A true value lets the next continue move on to CONTACT; false makes
                        // validateNickname reject the nickname at once.
                        nicknameTaken = nicknameAvailabilityOperation.getAvailable();
                        validateNickname();
                    } else {
                        languageManager.showMessage(nicknameAvailabilityOperation.getErrorMessage());
                        // Clearing the field keeps validateNickname from rejecting the nickname
                        // after a failed check.
                        nicknameAvailabilityOperation = null;
                    }
                }
                break;
            case "PhoneManagementSBAOperation":
                parser = JSONParserResponse.getJSONParser(sender);
                if(parser instanceof PhoneManagementOperation) {
                    PhoneManagementOperation pmOperation = (PhoneManagementOperation)parser;
                    if(!pmOperation.hasError()) {
                        InternalConstants.PhoneAction action = pmOperation.getAction();
                        switch(action) {
                            case VALIDATE_OPERATION:
                                if(validationListener != null) {
                                    // Succeeds when there is no error, or when the most severe
                                    // error is not a warning. For example, a reply whose most
                                    // severe error has warning severity goes to onValidationError.
                                    if (!pmOperation.hasError() && (pmOperation.getMostSevereError() == null || pmOperation.getMostSevereError().getSeverity().getValue() != ServerError.ServerErrorSeverity.ERROR_SEVERITY_WARNING.getValue()))
                                        validationListener.onValidationSuccess();
                                    else
                                        validationListener.onValidationError(pmOperation.getErrorMessage());
                                }
                                // Returns before the outer break; the return value is the same.
                                return errorMsg;
                            case MODIFY_PHONE:
                                // When enrollment is required, loading is only dismissed;
                                // otherwise success is shown.
                                if(pmOperation.isEnrollmentRequired())
                                    refreshOtp();
                                else if(listener != null)
                                    listener.showSuccess();
                                break;
                        }
                    } else
                        languageManager.showMessage(pmOperation.getErrorMessage());
                }
                break;
            case "AuthenticationEnrollSignOnSBAOperation":
                parser = JSONParserResponse.getJSONParser(sender);
                if(parser instanceof EnrollSignOnOperation) {
                    EnrollSignOnOperation sOperation = (EnrollSignOnOperation)parser;
                    if(!sOperation.hasError()) {
                        // Device tokens are saved before the questions request is sent.
                        sOperation.saveDeviceTokens();
                        startQuestionsOperation();
                    } else
                        languageManager.showMessage(sOperation.getErrorMessage());
                }
                break;
            case "AuthenticationQuestionsSBAOperation":
                parser = JSONParserResponse.getJSONParser(sender);
                if(parser instanceof SecurityQuestionsOperation) {
                    questionsOperation = (SecurityQuestionsOperation)parser;
                    if(!questionsOperation.hasError()) {
                        challengeData = questionsOperation.getChallengeData();
                        // The available questions come from the challenge data kept for
                        // reenrollment.
                        questionsSubprocess.setAvailableQuestions(challengeData.getChallengeQuestionList());
                        focusedSubprocess = questionsSubprocess;
                        setCurrentStep(EnrollStep.QUESTIONS);
                    } else
                        languageManager.showMessage(questionsOperation.getErrorMessage());
                }
                break;
            case "EnrollAuthenticationReenrollSBAOperation":
                parser = JSONParserResponse.getJSONParser(sender);
                if(parser instanceof AuthenticationReenrollOperation) {
                    reenrollOperation = (AuthenticationReenrollOperation)parser;
                    if(!reenrollOperation.hasError()) {
                        // Clearing focus means no item is selected if the step changes later.
                        focusedSubprocess = null;
                        if(listener != null)
                            listener.showSuccess();
                        matTracker.trackEvent("EnrollmentCompleted");
                    } else {
                        matTracker.trackEvent("EnrollmentNotCompletedWithError");
                        languageManager.showMessage(reenrollOperation.getErrorMessage());
                    }
                }
                break;
            case "EnrollProfileSBAOperation":
                parser = JSONParserResponse.getJSONParser(sender);
                if(parser instanceof EnrollProfileOperation) {
                    profileOperation = (EnrollProfileOperation)parser;
                    if(!profileOperation.hasError()) {
                        // Only SUCCESS continues, and only ERROR shows a message; any other result
                        // does nothing.
                        if (profileOperation.getResult().equalsIgnoreCase("SUCCESS")) {
                            matTracker.trackState("useractivation");
                            // mobileNumber is the contact number kept by startProfileOperation.
                            if (StringUtils.isEmpty(mobileNumber))
                                matTracker.trackState("EnrollmentPrimaryMobileNumberNotProvided");
                            loginWithNewPassword();
                        } else if (profileOperation.getResult().equalsIgnoreCase("ERROR"))
                            languageManager.showMessage(profileOperation.getErrorMessage());
                    } else
                        languageManager.showMessage(profileOperation.getErrorMessage());
                }
                break;
            case "EnrollAccountTypesSBAOperation":
                parser = JSONParserResponse.getJSONParser(sender);
                if(parser instanceof EnrollAccountTypesOperation) {
                    EnrollAccountTypesOperation atOperation = (EnrollAccountTypesOperation)parser;
                    if(!atOperation.hasError()) {
                        List<EnrollAccountTypeInfo> accounts = atOperation.getAccountTypes();
                        // The token and the move to VERIFICATION happen even when the list is
                        // empty.
                        token = atOperation.getToken();
                        focusedSubprocess = verificationSubprocess;
                        // The first account type sets the label. A type containing ATM gives DEBIT
                        // CARD, one containing CRC gives CREDIT CARD, each followed by a space and
                        // the masked number; otherwise the label is just the masked number.
                        if (!ListUtils.isEmpty(accounts)) {
                            String accountNumber = accountNumberSubprocess.getRoutingNumber();
                            EnrollAccountTypeInfo info = accounts.get(0);
                            String lastNumbers = StringUtils.maskLastFourDigits(accountNumber);
                            if(info.getAccountType().contains("ATM"))
                                accountNumberSubprocess.setBankName("DEBIT CARD".toUpperCase() + " " + lastNumbers);
                            else if(info.getAccountType().contains("CRC"))
                                accountNumberSubprocess.setBankName("CREDIT CARD".toUpperCase() + " " + lastNumbers);
                            else
                                accountNumberSubprocess.setBankName(lastNumbers);
                        }
                        setAccountTypeOptions(accounts);
                        setCurrentStep(EnrollStep.VERIFICATION);
                    } else
                        languageManager.showMessage(atOperation.getErrorMessage());
                }
                break;
        }
        return errorMsg;
    }

    /**
     * Calls the listener without a null check.
     */
    @Override
    public void onStep1Requested() {
        listener.showQuestionsStep1(questionsSubprocess);
    }

    @Override
    public void onStep2Requested() {
        listener.showQuestionsStep2(questionsSubprocess);
    }

    @Override
    public void onStep3Requested() {
        listener.showQuestionsStep3(questionsSubprocess);
    }

    /**
     * Submitting credentials only starts the availability check; the decision happens in
     * validateNickname.
     */
    @Override
    public void onSubmit() {
        checkNicknameAvailability();
    }

    @Override
    public void onAccepted(LegalTermsProcess.LegalTermsType type) {
        if(type == LegalTermsProcess.LegalTermsType.ECA)
            checkTermsStatus();
        else if(type == LegalTermsProcess.LegalTermsType.GENERAL)
            startTermsFlow();
    }

    @Override
    public void onDeclined(LegalTermsProcess.LegalTermsType type) {
        if(type == LegalTermsProcess.LegalTermsType.ECA)
            onEcaTermsReady(termsProcess.getTag());
        else if(type == LegalTermsProcess.LegalTermsType.GENERAL)
            onGeneralTermsReady(termsProcess.getTag());
    }

    public void selectPhonePrefix(PhonePrefixDropDownOperation.DropDownValue phonePrefix) {
        profileSubprocess.setSelectedCountry(phonePrefix);
    }

    /**
     * If the account number is confirmed again from a later step, the bank label is cleared, the
     * flow goes back to ACCOUNT_NUMBER, and the item is selected here because that case of
     * updateSubprocessStates does not select it.
     */
    @Override
    public void onRoutingValidated() {
        if(currentStep != EnrollStep.ACCOUNT_NUMBER) {
            accountNumberSubprocess.setBankName("");
            setCurrentStep(EnrollStep.ACCOUNT_NUMBER);
            focusedSubprocess = accountNumberSubprocess;
            notifyItemSelected(focusedSubprocess);
        }

        // Only when the last process in app is running does it call checkAllValid, which in
        // ACCOUNT_NUMBER starts the account types lookup.
        if(app.getLastProcess() != null) {
            if (app.getLastProcess().isRunning()) {
                checkAllValid();
            }
        }
    }

    @Override
    public void onQuickViewStatus(String destination) {
        if(listener != null)
            listener.showQuickViewStatus(destination);
    }

    @Override
    public void onMarketingResult() {
        if(sessionManager.isSessionActive())
            startMandatoryUpdate();
        else
            onQuickViewStatus(new QuickViewSetupProcess().getTag());
    }

    @Override
    public void onMenuApplied() {
        startMarketingProcess();
    }

    @Override
    public void showDashboardFailure() {
        checkEcaStatus();
    }

    @Override
    public void showError(String errorMessage) {
        languageManager.showMessage(errorMessage);
    }

    /**
     * Each getter creates its item on first use, passing this as owner and the error texts, and
     * registers this as its listener.
     */
    public RoutingNumberInputModel getAccountNumberSubprocess() {
        if(accountNumberSubprocess == null) {
            (accountNumberSubprocess = new RoutingNumberInputModel(getString(R.string.ACCOUNT_NUMBER), true, this, getString(R.string.ENROLL_ACCOUNT_NUMBER_CANNOT_BE_EMPTY_ERROR), getString(R.string.ADD_DESTINATION_STEP_ACCOUNT_NUMBER_INVALID))).setValidationListener(this);
        }
        return accountNumberSubprocess;
    }

    public CardDetailsSubprocess getVerificationSubprocess() {
        if(verificationSubprocess == null) {
            String title = getString(R.string.REGISTRATION_PROCESS_VERIFICATION);
            (verificationSubprocess = new CardDetailsSubprocess(title, false, this, getString(R.string.ENROLL_VERIFICATION_NO_PIN_ERROR), getString(R.string.ENROLL_VERIFICATION_PIN_SIZE_ERROR), getString(R.string.ENROLL_VERIFICATION_CVV_CANNOT_BE_EMPTY_ERROR), getString(R.string.ENROLL_VERIFICATION_SOCIALSECURITY_CANNOT_BE_EMPTY_ERROR), getString(R.string.ENROLL_VERIFICATION_BIRTHYDAY_CANNOT_BE_EMPTY_ERROR), getString(R.string.ENROLL_VERIFICATION_ZIPOMAILING_CANNOT_BE_EMPTY_ERROR), getString(R.string.ENROLL_VERIFICATION_ACCOUNT_TYPE_ERROR), getString(R.string.ENROLL_VERIFICATION_FULL_SOCIALSECURITY_CANNOT_BE_EMPTY_ERROR))).setConfirmationText(getString(R.string.USER_DEFINITION_ACCOUNT_VERIFIED));
            verificationSubprocess.setSubmitListener(this);
        }
        return verificationSubprocess;
    }

    public CredentialsSubprocess getCredentialsSubprocess() {
        if(credentialsSubprocess == null) {
            String title = getString(R.string.REGISTRATION_PROCESS_USERNAME_AND_PASSWORD);
            (credentialsSubprocess = new CredentialsSubprocess(title, false, this, getString(R.string.USER_DEFINITION_INFORMATION_NICKNAME_EMPTY_ERROR), getString(R.string.USER_DEFINITION_INFORMATION_NICKNAME_TOO_SHORT_ERROR), getString(R.string.USER_DEFINITION_INFORMATION_PASSWORD_EMPTY_ERROR), getString(R.string.USER_DEFINITION_INFORMATION_PASSWORD_ECHO_EMPTY_ERROR), getString(R.string.PASSWORD_VALIDATION_ERROR), getString(R.string.USER_DEFINITION_INFORMATION_PASSWORD_DIFFERENTS_ERROR), getString(R.string.CHANGE_PASSWORD_TO_MATCH_REQUIREMENTS))).setSubmitListener(this);
        }
        return credentialsSubprocess;
    }

    public ContactInputModel getProfileSubprocess() {
        if(profileSubprocess == null) {
            String title = getString(R.string.ENROLL_PROFILE_INFORMATION);
            (profileSubprocess = new ContactInputModel(title, false, this, getString(R.string.ENROLL_MOBILE_EMPTY_EMAIL_ADDRESS_ERROR_MESSAGE), getString(R.string.PROFILE_PHONE_MANAGEMENT_PROCESS_PHONE_INVALID_ERROR), getString(R.string.ENROLL_MOBILE_INVALID_PHONE_ERROR_MESSAGE), getString(R.string.ENROLL_MOBILE_INVALID_EMAIL_ADDRESS_ERROR_MESSAGE))).setValidationDelegate(this);
        }
        return profileSubprocess;
    }

    public SecurityQuestionsSubprocess getQuestionsSubprocess() {
        if(questionsSubprocess == null) {
            String title = getString(R.string.USER_CHALLENGE_QUESTION_SELECTION_TITLE);
            (questionsSubprocess = new SecurityQuestionsSubprocess(title, false, this, null, getString(R.string.USER_ENROLLMENT_QUESTION_SELECTION_SELECT_ALL_ANSWERS_ERROR), getString(R.string.USER_CHALLENGE_QUESTION_SELECTION_ANSWERS_LENGTH_ERROR))).setNavigationListener(this);
            questionsSubprocess.setMessage(getString(R.string.USER_ENROLLMENT_CHALLENGE_QUESTION_SELECTION_ANSWER_PLACEHOLDER));
            questionsSubprocess.setMode(SecurityQuestionsSubprocess.SubprocessMode.ENROLL);
            // If the challenge data has already arrived, the new item is seeded with its
            // questions.
            if(challengeData != null)
                questionsSubprocess.setAvailableQuestions(challengeData.getChallengeQuestionList());
        }
        return questionsSubprocess;
    }


}
