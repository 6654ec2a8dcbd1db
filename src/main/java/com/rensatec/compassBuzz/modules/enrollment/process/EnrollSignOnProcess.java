/*
 * Drives enrollment after a sign-on: a password is sent, three security questions are chosen and
 * answered, and the flow then continues into the dashboard or into a password change. Requests go
 * out through executeOperation and replies come back through notificationPosted, which routes them
 * by event tag to a handler that saves device tokens, shows alerts and moves the EnrollState. The
 * state decides what the continue action in checkAllValid does, the continue label, and whether
 * the questions unit is active or confirmed. One lazily built questions unit is shared by
 * buildItems, updateStepStatus and submitSecurityInformation, so it has to exist before the state
 * changes.
 */
package com.rensatec.compassBuzz.modules.enrollment.process;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.InternalConstants.DeviceType;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.authentication.AuthenticationChallengeData;
import com.rensatec.compassBuzz.model.authentication.AuthenticationResponse;
import com.rensatec.compassBuzz.model.authentication.SecurityQuestion;
import com.rensatec.compassBuzz.modules.accounts.process.DashboardProcess;
import com.rensatec.compassBuzz.modules.change_password.process.ChangePasswordController;
import com.rensatec.compassBuzz.modules.enrollment.operations.EnrollSignOnOperation;
import com.rensatec.compassBuzz.modules.enrollment.operations.SecurityQuestionsOperation;
import com.rensatec.compassBuzz.modules.enrollment.operations.SubmitChallengeQuestionsOperation;
import com.rensatec.compassBuzz.modules.enrollment.subprocesses.SecurityQuestionsSubprocess;
import com.rensatec.compassBuzz.modules.initafterlogin.process.QuickViewSetupProcess;
import com.rensatec.compassBuzz.modules.login.process.LoginProcess;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

public class EnrollSignOnProcess extends OtpProcess implements SecurityQuestionsSubprocess.NavigationListener, QuickViewSetupProcess.QuickViewActivationListener, DashboardProcess.DashboardCallback {

    /**
     * The single questions unit; it stays null until getQuestions builds it.
     */
    protected SecurityQuestionsSubprocess questions;
    public EnrollSignOnView view;
    private EnrollSignOnListener listener;
    /**
     * Starts at SECURITY_INFORMATION and changes only through setState; it picks the branch in
     * checkAllValid, updateStepStatus and getContinueLabel.
     */
    private EnrollState state;
    public String password;
    /**
     * Set by requestSecurityQuestions and cleared by startProcess; the handlers work on the reply
     * passed to them, not on this field.
     */
    private SecurityQuestionsOperation questionsResponse;
    /**
     * Cached so that a questions unit built later by getQuestions still receives the list that
     * arrived earlier.
     */
    private ArrayList<SecurityQuestion> questionList;
    /**
     * Supplies the username that is saved once enrollment returns SUCCESS or RESET_PASSWORD.
     */
    private LoginProcess loginSession;

    public EnrollSignOnProcess(LoginProcess loginSession) {
        // The tag ends with the current time in milliseconds, so instances created in different
        // milliseconds get different tags.
        this.setTag("EnrollSignOnSBAProcess-" + System.currentTimeMillis());
        this.loginSession = loginSession;
        this.state = EnrollState.SECURITY_INFORMATION;
    }

    /**
     * Device tokens are saved for any reply without an error, before its result is checked.
     * SUCCESS and RESET_PASSWORD both store the sign-on username and move the state, and only
     * SUCCESS shows a success alert. Any other result, or an error, shows the generic registration
     * error and leaves the state as it was, so the next continue submits the questions again.
     */
    private void handleEnrollResponse(SubmitChallengeQuestionsOperation response) {
        if (!response.hasError()) {
            response.saveDeviceTokens();
            if (response.getDataResult() == AuthenticationResponse.AuthenticationResponseDataResult.SUCCESS) {
                String username = this.getLoginToken();
                sessionManager.saveUsername(username);
                this.setState(EnrollState.ENROLLED);
                alertHelper.showSuccess(getString(R.string.ENROLL_PROCESS_ENROLL_FINISHED));
            } else if (response.getDataResult() == AuthenticationResponse.AuthenticationResponseDataResult.RESET_PASSWORD) {
                String username = this.getLoginToken();
                sessionManager.saveUsername(username);
                this.setState(EnrollState.RESET_PASSWORD);
            } else {
                alertHelper.showError(getString(R.string.REGISTRATION_PROCESS_REGISTRATION_ERROR));
            }
        } else {
            alertHelper.showError(getString(R.string.REGISTRATION_PROCESS_REGISTRATION_ERROR));
        }
    }

    /**
     * On success the tokens are saved and the view switches to the enrolled screen. On error the
     * server message is shown and the loading indicator is hidden here.
     */
    private void handleSignOnResponse(EnrollSignOnOperation response) {
        if (!response.hasError()) {
            response.saveDeviceTokens();
            this.showEnrolled();
        } else {
            alertHelper.showError(response.getErrorMessage());
            loadingIndicator.hide();
        }
    }

    /**
     * The list is cached before getQuestions runs, so a unit built by that call already holds it,
     * and setAvailableQuestions then sets it again. On error only the message is shown and the
     * view stays as it is.
     */
    private void handleQuestionsResponse(SecurityQuestionsOperation response) {
        if (!response.hasError()) {
            AuthenticationChallengeData data = response.getChallengeData();
            this.questionList = data.getChallengeQuestionList();
            this.getQuestions().setAvailableQuestions(data.getChallengeQuestionList());
            this.showQuestions();
        } else
            alertHelper.showError(response.getErrorMessage());
    }

    @Override
    public boolean checkAllValid() {
        // Base validation runs first. Only when it passes does the current state choose an action,
        // and the same validity result is returned either way.
        boolean valid = super.checkAllValid();
        if (valid) {
            switch (this.state) {
                case SECURITY_INFORMATION:
                    this.submitSecurityInformation();
                    break;
                case ENROLLED:
                    this.showAccountsFlow();
                    break;
                case RESET_PASSWORD:
                    // A new ChangePasswordController is resumed, and only its tag goes to the
                    // listener. The listener is called without a null check, so it must be set
                    // before this state is reached.
                    BaseProcess resetPasswordProcess = new ChangePasswordController();
                    resetPasswordProcess.onResume2();
                    this.listener.onPasswordUpdated(resetPasswordProcess.getTag());
                    break;
            }
        }
        return valid;
    }

    @Override
    public ArrayList<InputUnitSubprocess> buildItems() {
        // Only the questions unit is listed. Building it here also makes this.questions non-null
        // for updateStepStatus on the next line.
        ArrayList<InputUnitSubprocess> units = new ArrayList<>();
        units.add(this.getQuestions());
        this.updateStepStatus();
        return units;
    }

    /**
     * The check runs with tooltipVisible true, so a null or empty password only raises an alert.
     * Otherwise the "enroll" state is tracked and the password last stored by setPassword is sent.
     */
    public void submitPassword() {
        if (!isPasswordValid(password, true))
            alertHelper.showError(getString(R.string.LOGIN_PROCESS_PASSWORD_MUST_NOT_BE_EMPTY));
        else {
            analyticsTracker.trackState("enroll");
            this.sendSignOnRequest();
        }
    }

    /**
     * With tooltipVisible false every value passes. With true, a value passes only when
     * StringUtils.isEmpty is false and its length is nonzero: "" fails, "a" passes.
     */
    public boolean isPasswordValid(String password, boolean tooltipVisible) {
        boolean isValid;
        if (tooltipVisible) isValid = !StringUtils.isEmpty(password) && password.length() != 0;
        else isValid = true;
        return isValid;
    }

    public void showEnrolled() {
        // View calls are skipped while no view is attached.
        if (this.view != null) {
            this.view.showEnrolled();
        }
    }

    public void showQuestions() {
        if (this.view != null) {
            this.view.showQuestions();
        }
    }

    /**
     * The unit is built once and then reused. The two strings are its errors for missing
     * selections and for answer length, and this process is its navigation listener. If questions
     * arrived before the unit existed, the cached list is applied here.
     */
    public SecurityQuestionsSubprocess getQuestions() {
        if (this.questions == null) {
            String resetQuestionError = getString(R.string.USER_CHALLENGE_QUESTION_SELECTION_SELECT_ALL_ANSWERS_ERROR);
            String answersError = getString(R.string.USER_CHALLENGE_QUESTION_SELECTION_ANSWERS_LENGTH_ERROR);
            this.questions = new SecurityQuestionsSubprocess(getString(R.string.USER_CHALLENGE_QUESTION_SELECTION_TITLE), false, this, null, resetQuestionError, answersError);
            this.questions.setNavigationListener(this);
            if (questionList != null) {
                questions.setAvailableQuestions(questionList);
            }
        }
        return questions;
    }


    public void setView(EnrollSignOnView view) {
        this.view = view;
    }

    public void setListener(EnrollSignOnListener listener) {
        this.listener = listener;
    }


    @Override
    public void hideLoading() {
        // With an active session, activation is rechecked. Otherwise the listener gets the tag of
        // a fresh QuickViewSetupProcess that was never initialized.
        if (sessionManager.isSessionActive()) {
            this.startInitAfterLogin();
        } else
            this.onQuickViewStatus(new QuickViewSetupProcess().getTag());
    }

    public void setPassword(String password) {
        this.password = password;
    }


    /**
     * A call with the current state does nothing, so the unit state and notifyContinue run only on
     * a real change.
     */
    public void setState(EnrollState status) {
        if (status != this.state) {
            this.state = status;
            this.updateStepStatus();
        }
    }

    /**
     * Three question and answer pairs are read from the unit. The device counts as primary when
     * the selected option id equals the PRIMARY_DEVICE code. The reply reaches
     * handleEnrollResponse through notificationPosted.
     */
    protected void submitSecurityInformation() {
        SecurityQuestion question1 = questions.getQuestion1();
        String answer1 = questions.getAnswer1();
        SecurityQuestion question2 = questions.getQuestion2();
        String answer2 = questions.getAnswer2();
        SecurityQuestion question3 = questions.getQuestion3();
        String answer3 = questions.getAnswer3();
        boolean isPrimaryDevice = questions.getSelectedOption().getOptionId() == DeviceType.PRIMARY_DEVICE.code;
        executeOperation(new SubmitChallengeQuestionsOperation(this.app, isPrimaryDevice, question1, answer1, question2, answer2, question3, answer3));
    }

    public void sendSignOnRequest() {
        // The reply is routed to handleSignOnResponse.
        executeOperation(new EnrollSignOnOperation(this.app, this.password));
    }

    protected void showAccountsFlow() {
        // The customer signed on and set the questions: the session is logged in, as after a sign-on.
        sessionManager.beginSession(sessionManager.getSessionKey());
        // The dashboard process is resumed before its callback is set and before it starts, and
        // failures come back through showDashboardFailure.
        DashboardProcess dashboardProcess = new DashboardProcess();
        dashboardProcess.onResume2();
        dashboardProcess.setCallback(this);
        dashboardProcess.startDashboard(false);
    }

    public void requestSecurityQuestions() {
        // The reply is routed to handleQuestionsResponse, which fills the questions unit.
        executeOperation(this.questionsResponse = new SecurityQuestionsOperation(this.app));
    }

    /**
     * The new process is resumed, gets this as its listener, and then rechecks activation. Its
     * result arrives in onQuickViewStatus.
     */
    public void startInitAfterLogin() {
        QuickViewSetupProcess process = new QuickViewSetupProcess();
        process.onResume2();
        process.setListener(this);
        process.recheckActivation();
    }

    @Override
    public void onQuickViewStatus(String processTag) {
        if (this.listener != null) {
            this.listener.onMessage(processTag);
        }
    }

    /**
     * It reads this.questions directly, so the unit must already be built. SECURITY_INFORMATION
     * keeps the unit active. Both finished states confirm it and call notifyContinue.
     */
    public void updateStepStatus() {
        switch (this.state) {
            case SECURITY_INFORMATION:
                this.questions.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                break;
            case ENROLLED:
            case RESET_PASSWORD:
                this.questions.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                this.notifyContinue();
                break;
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

    public String getLoginToken() {
        return this.loginSession.getUsername();
    }

    @Override
    public String getContinueLabel() {
        // Every EnrollState has a case, so null is returned only if a new constant is added
        // without one.
        String string = null;
        switch (this.state) {
            case SECURITY_INFORMATION:
                string = getString(R.string.ENROLL_PROCESS_TITLE);
                break;
            case ENROLLED:
            case RESET_PASSWORD:
                string = getString(R.string.ACCESS_ONLINE_BANKING_ACTION);
                break;
        }
        return string;
    }

    @Override
    public void showDashboardFailure() {
        // Uses the same fallback as hideLoading: an active session rechecks activation, and
        // otherwise an uninitialized process tag goes to the listener.
        if (sessionManager.isSessionActive())
            startInitAfterLogin();
        else
            onQuickViewStatus(new QuickViewSetupProcess().getTag());
    }

    @Override
    public void onStep1Requested() {
        // The questions unit forwards its navigation steps here, and the listener is called
        // without a null check.
        this.listener.onQuestionsChanged(questions);
    }

    @Override
    public String notificationPosted(String operationTag, Object data) {
        String eventTag = super.notificationPosted(operationTag, data);
        // The data is parsed once, before the switch. Each case checks the parser type, so a reply
        // of an unexpected type is ignored.
        JSONParser response = JSONParserResponse.getJSONParser(data);
        // Route each finished operation to its handler by its tag
        switch (eventTag) {
            case "AuthenticationEnrollSBAOperation":
                if (response instanceof SubmitChallengeQuestionsOperation)
                    this.handleEnrollResponse((SubmitChallengeQuestionsOperation) response);
                break;
            case "AuthenticationQuestionsSBAOperation":
                if (response instanceof SecurityQuestionsOperation)
                    this.handleQuestionsResponse((SecurityQuestionsOperation) response);
                break;
            case "AuthenticationEnrollSignOnSBAOperation":
                if (response instanceof EnrollSignOnOperation)
                    this.handleSignOnResponse((EnrollSignOnOperation) response);
                break;
        }
        return eventTag;
    }

    @Override
    public void startProcess() {
        // Only the stored questions operation is cleared. The state and the built unit are kept.
        this.questionsResponse = null;
    }

    @Override
    public void onStep3Requested() {
        this.listener.onQuestionsValidated(this.questions);
    }

    @Override
    public void onStep2Requested() {
        this.listener.onQuestionsCleared(this.questions);
    }

    public enum EnrollState {
        /**
         * SECURITY_INFORMATION is the initial state. handleEnrollResponse moves it to ENROLLED or
         * RESET_PASSWORD.
         */
        SECURITY_INFORMATION, ENROLLED, RESET_PASSWORD
    }

    public interface EnrollSignOnView {
        void showQuestions();

        void showEnrolled();
    }

    public interface EnrollSignOnListener {
        void onMessage(String processTag);

        void onPasswordUpdated(String processTag);

        void onQuestionsChanged(SecurityQuestionsSubprocess questions);

        void onQuestionsCleared(SecurityQuestionsSubprocess questions);

        void onQuestionsValidated(SecurityQuestionsSubprocess questions);
    }
}
