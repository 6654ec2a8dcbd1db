/*
 * Two-step form for recovering a username. In the identification step, once checkAllValid passes,
 * the email and account number go out as a UsernameReminderRequest. Its result comes back through
 * notificationPosted; if it carries a security question, the step moves to SECURITY_INFORMATION
 * and the field states are updated. A valid answer then goes out as a ChallengeAnswerRequest:
 * EMAIL_SENT calls the listener, and a wrong answer clears the field and shows an error. step and
 * challengeData are the shared state that decide which request is sent and which question labels
 * the answer field.
 */
package com.rensatec.compassBuzz.modules.forgot_username.process;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.transfer.form.field.BaseInputField;
import com.rensatec.compassBuzz.transfer.form.field.ConditionalTextField;
import com.rensatec.compassBuzz.transfer.form.field.MaskedField;
import com.rensatec.compassBuzz.network.AuthenticationOperation;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.ServerError;
import com.rensatec.compassBuzz.model.authentication.AuthenticationChallengeData;
import com.rensatec.compassBuzz.model.authentication.AuthenticationResponse;
import com.rensatec.compassBuzz.model.authentication.SecurityQuestion;
import com.rensatec.compassBuzz.modules.forgot_username.requests.ChallengeAnswerRequest;
import com.rensatec.compassBuzz.modules.forgot_username.requests.UsernameReminderRequest;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

public class ForgotUsernameProcess extends OtpProcess {

    public enum ProcessStep {
        OBTAINING_IDENTIFICATION, SECURITY_INFORMATION, FINISHED
    }

    // Field to go to after the identification is validated
    private InputUnitSubprocess returnField;

    /**
     * Starts at OBTAINING_IDENTIFICATION. Only storeChallengeData changes it, and only to
     * SECURITY_INFORMATION; FINISHED is never assigned in this class.
     */
    private ProcessStep step;
    private MaskedField accountNumberField;
    private ConditionalTextField emailField;
    private BaseInputField securityAnswerField;

    // Aux variable
    private AuthenticationChallengeData challengeData;

    // listener
    private EmailSentListener listener;

    /**
     * Interface definition
     */
    public interface EmailSentListener {
        void onEmailSent();
    }

    public ForgotUsernameProcess() {
        super();
        // The millisecond timestamp gives separate instances separate tags; the activity passes
        // this tag to the fragment.
        setTag("ForgotUsernameSBAProcess-" + System.currentTimeMillis());

        this.step = ProcessStep.OBTAINING_IDENTIFICATION;
    }

    @Override
    public boolean checkAllValid() {
        // A request is sent only when base validation passes, and only for the first two steps;
        // FINISHED sends nothing.
        boolean result = super.checkAllValid();

        if (result) {
            // Send the data of the current step when all fields are valid
            switch (step) {
                case OBTAINING_IDENTIFICATION:
                    matTracker.trackEvent("mailvalidation");
                    submitIdentification();
                    break;

                case SECURITY_INFORMATION:
                    matTracker.trackEvent("userchallenge");
                    submitChallengeAnswer();
                    break;
            }
        } else {
            // A failed validation drops any pending return field, so the next successful reminder
            // goes to the security answer.
            returnField = null;
        }

        return result;
    }

    private void handleChallengeAnswerResult(ChallengeAnswerRequest challengeQuestionRequest) {
        ServerError error = challengeQuestionRequest.getMostSevereError();

        // On a request error, only the error message is shown; the step and fields stay as they
        // are.
        if (!challengeQuestionRequest.hasError()) {

            challengeQuestionRequest.saveDeviceTokens();

            if(challengeQuestionRequest.getDataResult() != null && challengeQuestionRequest.getDataResult() == AuthenticationResponse.AuthenticationResponseDataResult.EMAIL_SENT){
                if (listener != null) listener.onEmailSent();
            } else if (challengeQuestionRequest.getDataResult() != null && challengeQuestionRequest.getDataResult() == AuthenticationResponse.AuthenticationResponseDataResult.WRONG_CHALLENGE_ANSWER){
                // The wrong answer is cleared so it must be typed again; the step stays at
                // SECURITY_INFORMATION.
                getSecurityAnswerField().setValue(null);
                alertHelper.setErrorMessage(getString(R.string.WRONG_CHALLENGE_ANSWER_ERROR));
            } else {
                // Any other result may carry a new challenge; storing it clears the answer and
                // relabels the field with the new question.
                storeChallengeData(challengeQuestionRequest);
                AuthenticationChallengeData challengeData = challengeQuestionRequest.getChallengeData();

                // The generic wrong-answer message appears only when there is no server error and
                // a new challenge came back.
                if (error == null && challengeData != null) {
                    alertHelper.setErrorMessage(getString(R.string.WRONG_SECURITY_QUESTION_ANSWER_ERROR));
                }
            }
        } else {
            alertHelper.setErrorMessage(challengeQuestionRequest.getErrorMessage());
        }

    }


    private void handleReminderResult(UsernameReminderRequest usernameReminderRequest) {
        ServerError error = usernameReminderRequest.getMostSevereError();

        // Device tokens are kept only when there is no error; the rest of the method branches on
        // the most severe error instead.
        if (!usernameReminderRequest.hasError()) {
            usernameReminderRequest.saveDeviceTokens();
        }

        if (error == null) {
            String sessionNumber = usernameReminderRequest.getSessionNumber();
            if (sessionNumber != null) {
                // Copies the session number to the session manager, in addition to the operation's
                // own session, which parseResponse set.
                sessionManager.setSessionNumber(sessionNumber);
            }
            // Moves to SECURITY_INFORMATION only when the response carried a question.
            storeChallengeData(usernameReminderRequest);

            // go to the pending return field, or to the security answer when there is none
            notifyItemSelected(this.returnField != null ? this.returnField : getSecurityAnswerField());
            // Cleared after use, so a later reminder defaults to the answer field.
            returnField = null;

        } else {
            // A case-insensitive match on the server's message text swaps in a localized message.
            if (usernameReminderRequest.getErrorMessage().equalsIgnoreCase("system of record error.")) {
                alertHelper.setErrorMessage(getString(R.string.VALIDATE_VIEW_FORGOT_YOUR_USERNAME_ERROR));

            } else if (error.getErrorCode() != null && (error.getErrorCode().equals("IL_ARC_311") || error.getErrorCode().equals("IL_ARC_292"))) {
                alertHelper.setErrorMessage(error.getShortDescription());
            } else {
                alertHelper.setErrorMessage(usernameReminderRequest.getErrorMessage());
            }
        }
    }


    /**
     * Created once on the first call and reused afterwards.
     */
    public MaskedField getAccountNumberField() {
        if (accountNumberField == null) {
            String errorMessage = getString(R.string.FORGOT_USERNAME_PROCESS_ACCOUNT_ERROR);
            accountNumberField = new MaskedField(getString(R.string.FORGOT_USERNAME_PROCESS_VERIFY_ACCOUNT), false, this, errorMessage);

            //set placeholder to put as a hint on edit text
            accountNumberField.setHint(getString(R.string.ACCOUNT_NUMBER));
            //set tag with the additional information
            accountNumberField.setTag(getString(R.string.FORGOT_USERNAME_PROCESS_ACCOUNT_ADDITIONAL_INFORMATION));

            // The masked field accepts at least 2 characters and expects 16.
            accountNumberField.setMinLength(2);
            accountNumberField.setExpectedLength(16);


        }
        return accountNumberField;
    }

    /**
     * Takes either request type, since both are AuthenticationOperations. A null challenge leaves
     * all state unchanged. A challenge without a question is stored and the answer is cleared, but
     * the step does not move.
     */
    public void storeChallengeData(AuthenticationOperation authenticationOperation) {
        AuthenticationChallengeData challengeData = authenticationOperation.getChallengeData();

        if (challengeData != null) {
            this.challengeData = challengeData;
            // Going through getSecurityAnswerField also relabels the field from the new question
            // and asks its listener to refresh.
            getSecurityAnswerField().setValue(null);

            if (getSecurityQuestion() != null) {
                this.step = ProcessStep.SECURITY_INFORMATION;
                updateFieldStates();
            }
        }
    }

    /**
     * Created once, like the account field; the conditional field gets two messages, a general
     * error and an invalid-email one.
     */
    public BaseInputField getEmailField() {
        if (emailField == null) {
            String errorMessage = getString(R.string.FORGOT_USERNAME_PROCESS_EMAIL_ERROR);
            String invalidMessage = getString(R.string.FORGOT_USERNAME_PROCESS_INVALID_EMAIL);
            emailField = new ConditionalTextField(getString(R.string.FORGOT_USERNAME_PROCESS_EMAIL_ADDRESS), false, this, errorMessage, invalidMessage);

            //set placeholder to put as a hint on edit text
            emailField.setHint(getString(R.string.FORGOT_USERNAME_PROCESS_EMAIL_PLACEHOLDER));

            //set tag with the additional information
            emailField.setTag(getString(R.string.FORGOT_USERNAME_PROCESS_EMAIL_ADDITIONAL_INFORMATION));
        }
        return emailField;
    }

    @Override
    protected void injectDependencies(AppComponent2 component) {
        component.inject12(this);
    }

    @Override
    public ArrayList<InputUnitSubprocess> buildItems() {
        ArrayList<InputUnitSubprocess> inputUnits = new ArrayList<>();

        inputUnits.add(getEmailField());
        inputUnits.add(getAccountNumberField());
        inputUnits.add(getSecurityAnswerField());

        // Sets initial states from the current step; a fresh process has email and account ACTIVE
        // and the answer IDLE.
        updateFieldStates();

        return inputUnits;
    }

    @Override
    public void startProcess() {
        // Starting drops any earlier challenge and answer; step is not reset here.
        clearChallengeData();
    }

    /**
     * Also sets the answer field's tag to null, removing the additional information set when it
     * was created.
     */
    public void clearChallengeData() {
        BaseInputField challengeAnswerField = getSecurityAnswerField();
        challengeAnswerField.setValue(null);
        challengeAnswerField.setTag(null);
        challengeData = null;
    }

    /**
     * Uses only the first question of the list. Returns null when there is no challenge or the
     * list is empty.
     */
    public SecurityQuestion getSecurityQuestion() {

        if (challengeData != null) {
            ArrayList<SecurityQuestion> securityQuestions = challengeData.getChallengeQuestionList();
            if (securityQuestions.size() > 0) return securityQuestions.get(0);
        }
        return null;
    }


    /**
     * Unlike the other getters, every call relabels the field from the current question and asks
     * the field's listener to refresh. storeChallengeData, clearChallengeData, updateFieldStates
     * and buildItems all trigger that side effect.
     */
    public BaseInputField getSecurityAnswerField() {
        if (securityAnswerField == null) {
            String errorMessage = getString(R.string.FORGOT_USERNAME_PROCESS_INVALID_SECURITY_QUESTION_ANSWER);
            securityAnswerField = new BaseInputField(getString(R.string.FORGOT_USERNAME_PROCESS_SECURITY_QUESTION), false, this, errorMessage);
            securityAnswerField.setMandatory(true);
            securityAnswerField.setTag(getString(R.string.FORGOT_USERNAME_PROCESS_SECURITY_QUESTION_ADDITIONAL_INFORMATION));
            securityAnswerField.setMinLength(129);
        }

        //set label with the text of the first challenge question
        if (getSecurityQuestion() != null) {
            securityAnswerField.setLabel(getSecurityQuestion().getQuestionText());
        }

        // No refresh is requested while the field has no listener.
        if (securityAnswerField.getListener() != null) {
            securityAnswerField.getListener().onRefreshRequested();
        }

        return securityAnswerField;
    }

    public void setListener(EmailSentListener listener) {
        this.listener = listener;
    }

    public void submitChallengeAnswer() {

        // The answer goes out with the current first question. If that question is null,
        // ChallengeAnswerRequest sends an empty question object.
        String answer = getSecurityAnswerField().getValue();

        ChallengeAnswerRequest challengeAnswerRequest = new ChallengeAnswerRequest(app, getSecurityQuestion(), answer);
        executeOperation(challengeAnswerRequest);
    }

    public void submitIdentification() {
        // Reads the fields directly, so getEmailField and getAccountNumberField, for example
        // through buildItems, must have run first.
        String email = emailField.getValue();
        String accountNumber = accountNumberField.getValue();


        UsernameReminderRequest usernameReminderRequest = new UsernameReminderRequest(app, accountNumber, email);
        executeOperation(usernameReminderRequest);
    }

    /**
     * Maps the step to field states. Identification leaves email and account ACTIVE and the answer
     * IDLE. Security information confirms the first two and activates the answer. FINISHED
     * confirms all three.
     */
    public void updateFieldStates() {
        InputUnitSubprocess emailFieldSub = getEmailField();
        InputUnitSubprocess accountFieldSub = getAccountNumberField();
        InputUnitSubprocess answerFieldSub = getSecurityAnswerField();


        switch (step) {
            case OBTAINING_IDENTIFICATION:
                emailFieldSub.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                accountFieldSub.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                answerFieldSub.setState(InputUnitSubprocess.SubprocessState.IDLE);
                break;

            case SECURITY_INFORMATION:
                emailFieldSub.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                accountFieldSub.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                answerFieldSub.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                break;

            case FINISHED:
                emailFieldSub.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                accountFieldSub.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                answerFieldSub.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                break;
        }
    }

    @Override
    public String notificationPosted(String notificationName, Object objectRaw) {

        // The base class handles the notification first; its returned name, not the raw argument,
        // drives the switch.
        String notification = super.notificationPosted(notificationName, objectRaw);

        // Each case checks the payload type with instanceof, so a notification with a payload of
        // another type is ignored.
        JSONParser object = JSONParserResponse.getJSONParser(objectRaw);

        switch (notification) {
            // Posted by UsernameReminderRequest, which sets this name in initialize.
            case "NicknameValidateSBAOperation":
                if (object instanceof UsernameReminderRequest) {
                    handleReminderResult((UsernameReminderRequest) object);
                }
                break;
            // Posted by ChallengeAnswerRequest, which sets this name in initialize.
            case "NickNameChallengeQuestionAnswerSBAOperation":
                if (object instanceof ChallengeAnswerRequest) {
                    handleChallengeAnswerResult((ChallengeAnswerRequest) object);
                }
                break;
        }

        return notification;
    }
}
