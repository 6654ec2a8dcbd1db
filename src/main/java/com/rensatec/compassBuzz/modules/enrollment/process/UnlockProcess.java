/*
 * Runs an unlock flow in four steps: password, security code, new security questions, finished.
 * Each continue in checkAllValid sends the request for the current step. notificationPosted
 * receives the reply by event tag, keeps the operation and, on success, advances through setStep,
 * whose updateStepUi marks each input unit active, idle or confirmed. The challenge data from the
 * unlock reply is reused by the verify and reenroll requests. All three units are built by lazy
 * getters in buildItems, and updateStepUi needs all three. The finished step begins a session and
 * opens the dashboard, falling back to a QuickView activation check whose tag reaches the
 * UnlockListener.
 */
package com.rensatec.compassBuzz.modules.enrollment.process;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.transfer.form.field.FreeTextField;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.authentication.AuthenticationChallengeData;
import com.rensatec.compassBuzz.model.authentication.SecurityQuestion;
import com.rensatec.compassBuzz.modules.accounts.process.DashboardProcess;
import com.rensatec.compassBuzz.modules.enrollment.operations.AuthenticationReenrollOperation;
import com.rensatec.compassBuzz.modules.enrollment.operations.UnlockRequestOperation;
import com.rensatec.compassBuzz.modules.enrollment.operations.UnlockVerifyOperation;
import com.rensatec.compassBuzz.modules.enrollment.subprocesses.SecurityQuestionsSubprocess;
import com.rensatec.compassBuzz.modules.enrollment.subprocesses.TextInputSubprocess;
import com.rensatec.compassBuzz.modules.initafterlogin.process.QuickViewSetupProcess;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

public class UnlockProcess extends OtpProcess implements SecurityQuestionsSubprocess.NavigationListener, QuickViewSetupProcess.QuickViewActivationListener, DashboardProcess.DashboardCallback {

    /**
     * Starts at PASSWORD and changes through setStep, including the call in startProcess.
     */
    protected UnlockStep step;
    /**
     * The unit handed to notifyItemSelected. It is set to the next unit before each setStep and
     * cleared at the finish and on restart.
     */
    protected InputUnitSubprocess currentItem;
    protected TextInputSubprocess passwordStep, securityCodeStep;
    protected SecurityQuestionsSubprocess questionsStep;
    protected UnlockListener listener;
    protected UnlockFinishListener finishListener;
    /**
     * Chooses the password label and the continue label on the QUESTIONS step.
     */
    boolean forgotPassword;
    protected ArrayList<SecurityQuestion> questionList;

    /**
     * The last unlock reply; its challenge data is passed on to the verify and reenroll requests.
     */
    private UnlockRequestOperation unlockRequestResponse;
    private UnlockVerifyOperation verifyResponse;
    private AuthenticationReenrollOperation reenrollResponse;
    /**
     * Read from sessionManager once, in the constructor, and sent with the unlock, verify and
     * reenroll requests.
     */
    protected String credential;

    public UnlockProcess(boolean forgotPassword) {
        this.setTag("UnlockSBAProcess-" + System.currentTimeMillis());
        this.forgotPassword = forgotPassword;
        this.step = UnlockStep.PASSWORD;
        this.credential = sessionManager.getCredential();
    }

    @Override
    public boolean checkAllValid() {
        // Base validation runs first. When it passes, the current step picks the request to send,
        // and FINISHED opens the dashboard instead.
        boolean valid = super.checkAllValid();
        if (valid) {
            switch (step) {
                case PASSWORD:
                    this.sendUnlockRequest();
                    break;
                case SECURITYCODE:
                    this.sendVerifyRequest();
                    break;
                case QUESTIONS:
                    this.sendReenrollRequest();
                    break;
                case FINISHED:
                    this.showAccountsFlow();
                    break;
            }
        }
        return valid;
    }

    @Override
    public ArrayList<InputUnitSubprocess> buildItems() {
        ArrayList<InputUnitSubprocess> units = new ArrayList<>();
        units.add(this.getPasswordStep());
        units.add(this.getSecurityCodeStep());
        units.add(this.getQuestionsStep());
        this.updateStepUi();
        return units;
    }

    public boolean isForgotPassword() {
        return this.forgotPassword;
    }

    public FreeTextField getPasswordStep() {
        if (passwordStep == null) {
            // With forgotPassword set, the unlock text is formatted with the user name. Otherwise
            // the forgot-answer text is used.
            String passwordLabel = isForgotPassword() ? StringUtils.formatWithUserName(getString(R.string.UNLOCK_PROCESS_PASSWORD_TEXT)) : getString(R.string.FORGOT_ANSWER_PASSWORD_TEXT);
            this.passwordStep = new TextInputSubprocess(getString(R.string.UNLOCK_PROCESS_PASSWORD), false, this, getString(R.string.UNLOCK_PROCESS_PASSWORD_EMPTY), passwordLabel, false, getString(R.string.FORGOT_PASSWORD_PROCESS));
            this.passwordStep.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
        }
        return this.passwordStep;
    }

    public FreeTextField getSecurityCodeStep() {
        if (securityCodeStep == null) {
            // No initial state is set here; updateStepUi sets it for each step.
            this.securityCodeStep = new TextInputSubprocess(getString(R.string.UNLOCK_PROCESS_SECURITY_CODE), false, this, getString(R.string.UNLOCK_PROCESS_SECURITY_CODE_EMPTY), getString(R.string.UNLOCK_PROCESS_SECURITY_CODE_TEXT), true, getString(R.string.UNLOCK_PROCESS_ENTER_CODE_PROCESS));
        }
        return this.securityCodeStep;
    }

    public SecurityQuestionsSubprocess getQuestionsStep() {
        // Built once. The two strings are the unit's errors for missing selections and for answer
        // length. A question list cached from the verify reply is applied when the unit is built
        // after it.
        if (this.questionsStep == null) {
            String resetQuestionError = getString(R.string.USER_CHALLENGE_QUESTION_SELECTION_SELECT_ALL_ANSWERS_ERROR);
            String answersError = getString(R.string.USER_CHALLENGE_QUESTION_SELECTION_ANSWERS_LENGTH_ERROR);
            this.questionsStep = new SecurityQuestionsSubprocess(getString(R.string.USER_CHALLENGE_QUESTION_SELECTION_TITLE), false, this, null, resetQuestionError, answersError);
            this.questionsStep.setNavigationListener(this);
            if (questionList != null) {
                questionsStep.setAvailableQuestions(questionList);
            }
        }
        return this.questionsStep;
    }

    /**
     * A call with the current step is ignored, so the units are updated only on a real change.
     */
    public void setStep(UnlockStep step) {
        if (step != this.step) {
            this.step = step;
            this.updateStepUi();
        }
    }

    public void setListener(UnlockListener listener) {
        this.listener = listener;
    }

    public void setFinishListener(UnlockFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public void sendReenrollRequest() {
        // Stays null when there is no unlock reply, and is then sent as null.
        AuthenticationChallengeData mChallengeData = null;
        if (this.unlockRequestResponse != null)
            mChallengeData = this.unlockRequestResponse.getChallengeData();

        SecurityQuestion question1 = this.questionsStep.getQuestion1();
        String ans1 = this.questionsStep.getAnswer1();
        SecurityQuestion question2 = this.questionsStep.getQuestion2();
        String ans2 = this.questionsStep.getAnswer2();
        SecurityQuestion question3 = this.questionsStep.getQuestion3();
        String ans3 = this.questionsStep.getAnswer3();

        // The reply is handled in the reenroll case of notificationPosted, which finishes the flow
        // on success.
        executeOperation(this.reenrollResponse = new AuthenticationReenrollOperation(this.app, this.credential, question1, ans1, question2, ans2, question3, ans3, mChallengeData));
    }

    protected void showAccountsFlow() {
        // The customer gave the password, the code and new questions: the session is logged in, as after a sign-on.
        sessionManager.beginSession(sessionManager.getSessionKey());
        // The dashboard process is resumed before its callback is set and before it starts, and
        // failures come back through showDashboardFailure.
        DashboardProcess dashboardProcess = new DashboardProcess();
        dashboardProcess.onResume2();
        dashboardProcess.setCallback(this);
        dashboardProcess.startDashboard(false);
    }

    public void startInitAfterLogin() {
        QuickViewSetupProcess process = new QuickViewSetupProcess();
        process.onResume2();
        process.setListener(this);
        process.recheckActivation();
    }

    /**
     * An active session rechecks activation. Otherwise the listener gets the tag of a new
     * QuickViewSetupProcess that was never initialized.
     */
    @Override
    public void hideLoading() {
        if (sessionManager.isSessionActive()) {
            this.startInitAfterLogin();
        } else {
            String processTag = new QuickViewSetupProcess().getTag();
            this.onQuickViewStatus(processTag);
        }
    }


    public void sendUnlockRequest() {
        // The typed password is sent with the stored credential. A "SUCCESS" reply moves the flow
        // to SECURITYCODE.
        String password = passwordStep.getText();
        String username = sessionManager.getAlias(); // the username typed at sign-on (LoginProcess.submitValidate keeps it as the nickname)
        executeOperation(this.unlockRequestResponse = new UnlockRequestOperation(this.app, this.credential, username, password));
    }

    public void sendVerifyRequest() {
        String securityCode = this.securityCodeStep.getText();
        // The stored unlock reply is dereferenced here. notificationPosted sets SECURITYCODE only
        // after that reply succeeds, which supplies this challenge data.
        AuthenticationChallengeData mChallengeData = this.unlockRequestResponse.getChallengeData();
        executeOperation(this.verifyResponse = new UnlockVerifyOperation(this.app, mChallengeData, this.credential, securityCode));
    }

    /**
     * Each step confirms the earlier units, activates its own and idles the later ones. PASSWORD
     * also sets the OTP value to the password unit's name. QUESTIONS refreshes the questions
     * before activating them. FINISHED confirms all three and calls notifyContinue instead of
     * selecting an item.
     */
    public void updateStepUi() {
        switch (step) {
            case PASSWORD:
                this.passwordStep.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                this.securityCodeStep.setState(InputUnitSubprocess.SubprocessState.IDLE);
                this.questionsStep.setState(InputUnitSubprocess.SubprocessState.IDLE);
                this.notifyItemSelected(this.currentItem);
                setOtpValue(passwordStep.getName());
                break;
            case SECURITYCODE:
                this.passwordStep.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                this.securityCodeStep.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                this.questionsStep.setState(InputUnitSubprocess.SubprocessState.IDLE);
                this.notifyItemSelected(this.currentItem);
                break;
            case QUESTIONS:
                this.questionsStep.refreshQuestions();
                this.passwordStep.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                this.securityCodeStep.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                this.questionsStep.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                this.notifyItemSelected(this.currentItem);
                break;
            case FINISHED:
                this.passwordStep.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                this.securityCodeStep.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                this.questionsStep.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                this.notifyContinue();
                break;
        }
    }

    @Override
    public void onQuickViewStatus(String processTag) {
        // The tag is forwarded only when a listener is set.
        if (this.listener != null) {
            this.listener.onMessage(processTag);
        }
    }

    @Override
    public void showError(String message) {
        alertHelper.showError(message);
    }

    @Override
    protected void injectDependencies(AppComponent2 applicationComponent) {
        applicationComponent.inject4(this);
    }

    @Override
    public String getContinueLabel() {
        // Starts empty. QUESTIONS shows the unlock title when forgotPassword is set, and plain
        // continue otherwise.
        String string = "";
        switch (step) {
            case PASSWORD:
                string = getString(R.string.CONTINUE);
                break;
            case SECURITYCODE:
                string = getString(R.string.CONTINUE);
                break;
            case QUESTIONS:
                string = isForgotPassword() ? getString(R.string.UNLOCK_PROCESS_TITLE) : getString(R.string.CONTINUE);
                break;
            case FINISHED:
                string = getString(R.string.ACCESS_ONLINE_BANKING_ACTION);
                break;
        }
        return string;
    }

    @Override
    public void showDashboardFailure() {
        // Uses the same fallback as hideLoading.
        if (sessionManager.isSessionActive()) {
            this.startInitAfterLogin();
        } else {
            String processTag = new QuickViewSetupProcess().getTag();
            this.onQuickViewStatus(processTag);
        }
    }

    @Override
    public void onStep1Requested() {
        // The questions unit forwards its navigation steps here, and the listener is called
        // without a null check.
        this.listener.onQuestionsChanged(this.questionsStep);
    }

    @Override
    public String notificationPosted(String operationTag, Object data) {
        String eventTag = super.notificationPosted(operationTag, data);
        JSONParser response;
        // Each finished operation moves the flow to its next step
        switch (eventTag) {
            case "UnlockRequestSBAOperation":
                response = JSONParserResponse.getJSONParser(data);
                if (response instanceof UnlockRequestOperation) {
                    this.unlockRequestResponse = (UnlockRequestOperation) response;
                    // Advancing needs both no error and a result equal to "SUCCESS", ignoring
                    // case. A null or any other result shows the server error message and stays on
                    // PASSWORD.
                    if (!this.unlockRequestResponse.hasError()) {
                        String result = this.unlockRequestResponse.getResult();
                        if (result != null) {
                            if (result.equalsIgnoreCase("SUCCESS")) {
                                this.currentItem = this.securityCodeStep;
                                this.setStep(UnlockStep.SECURITYCODE);
                            } else
                                alertHelper.showError(this.unlockRequestResponse.getErrorMessage());
                        } else
                            alertHelper.showError(this.unlockRequestResponse.getErrorMessage());
                    } else {
                        // When the error message equals the security code string, a bad-password
                        // message is shown in its place. Any other message is shown as it is.
                        if (this.unlockRequestResponse.getErrorMessage().equals(getString(R.string.UNLOCK_PROCESS_SECURITY_CODE_PROCESS)))
                            alertHelper.showError(getString(R.string.UNLOCK_PROCESS_BAD_PASSWORD_PROCESS));
                        else
                            alertHelper.showError(this.unlockRequestResponse.getErrorMessage());
                    }
                }
                break;
            case "UnlockVerifySBAOperation":
                response = JSONParserResponse.getJSONParser(data);
                if (response instanceof UnlockVerifyOperation) {
                    this.verifyResponse = (UnlockVerifyOperation) response;
                    if (!this.verifyResponse.hasError()) {
                        // The questions are set on the unit and also cached, so a rebuilt unit
                        // receives them as well.
                        this.questionsStep.setAvailableQuestions(verifyResponse.getQuestions());
                        this.questionList = verifyResponse.getQuestions();
                        this.currentItem = this.questionsStep;
                        this.setStep(UnlockStep.QUESTIONS);
                    } else {
                        // With a warning, the code unit is told it was submitted before the error
                        // shows. Without one, only the error is shown.
                        if (verifyResponse.hasWarning())
                            this.securityCodeStep.notifySubmitted();
                        alertHelper.showError(verifyResponse.getErrorMessage());
                    }
                }
                break;
            case "EnrollAuthenticationReenrollSBAOperation":
                response = JSONParserResponse.getJSONParser(data);
                if (response instanceof AuthenticationReenrollOperation) {
                    this.reenrollResponse = (AuthenticationReenrollOperation) response;
                    if (!this.reenrollResponse.hasError()) {
                        // No unit is selected at the finish. FINISHED confirms all units and calls
                        // notifyContinue.
                        this.currentItem = null;
                        this.setStep(UnlockStep.FINISHED);
                        analyticsTracker.trackAction("continue",
                                "reset security questions unlock");
                        alertHelper.showSuccess(getString(R.string.UNLOCK_PROCESS_FINISHED));
                        // finishListener is called without a null check, so it must be set before
                        // the reenroll reply arrives.
                        this.finishListener.onUnlocked();
                        // The value from getLastUsername is saved again through saveUsername.
                        String password = sessionManager.getLastUsername();
                        sessionManager.saveUsername(password);
                    } else alertHelper.showError(this.reenrollResponse.getErrorMessage());
                }
                break;
        }
        return eventTag;
    }

    /**
     * Clears the per-run responses and returns to the PASSWORD step. The credential and the built
     * input units are kept.
     */
    @Override
    public void startProcess() {
        this.currentItem = null;
        // currentItem is cleared first, so when the step changes, updateStepUi selects no item.
        this.setStep(UnlockStep.PASSWORD);
        this.unlockRequestResponse = null;
        this.verifyResponse = null;
        this.reenrollResponse = null;
    }

    @Override
    public void onStep3Requested() {
        this.listener.onQuestionsValidated(this.questionsStep);
    }

    @Override
    public void onStep2Requested() {
        this.listener.onQuestionsCleared(this.questionsStep);
    }

    public enum UnlockStep {
        /**
         * Listed in the order checkAllValid advances through them, which matches the unit order in
         * buildItems.
         */
        PASSWORD, SECURITYCODE, QUESTIONS, FINISHED
    }

    public interface UnlockListener {
        void onMessage(String processTag);

        void onQuestionsChanged(SecurityQuestionsSubprocess questions);

        void onQuestionsCleared(SecurityQuestionsSubprocess questions);

        void onQuestionsValidated(SecurityQuestionsSubprocess questions);
    }

    public interface UnlockFinishListener {
        void onUnlocked();
    }
}
