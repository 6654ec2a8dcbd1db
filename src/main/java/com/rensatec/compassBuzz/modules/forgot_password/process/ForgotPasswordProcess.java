/*
 * Drives the forgot-password form as a state machine over a username field, an identification
 * field and a security-question field. In OBTAINING_IDENTIFICATION a valid form sends
 * ResetValidateOperation; success masks the identification, takes the question from the returned
 * challenge data and moves to SECURITY_INFORMATION. A valid answer then sends
 * ResetChallengeQuestionAnswerOperation, whose reply either reports an emailed temporary password,
 * hands an OTP challenge to the navigator, or confirms the OTP to the listener once
 * verifySecurityCode has resent the answer with the code. Results return through
 * notificationPosted, keyed by each operation's notification name.
 */
package com.rensatec.compassBuzz.modules.forgot_password.process;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.transfer.form.field.BaseInputField;
import com.rensatec.compassBuzz.transfer.form.field.MaskedField;
import com.rensatec.compassBuzz.network.AuthenticationOperation;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.rensatec.compassBuzz.model.ServerError;
import com.rensatec.compassBuzz.model.authentication.AuthenticationChallengeData;
import com.rensatec.compassBuzz.model.authentication.AuthenticationResponse;
import com.rensatec.compassBuzz.model.authentication.SecurityQuestion;
import com.rensatec.compassBuzz.modules.forgot_password.operations.ResetChallengeQuestionAnswerOperation;
import com.rensatec.compassBuzz.modules.forgot_password.operations.ResetValidateOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.OTPRequestOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

public class ForgotPasswordProcess extends OtpProcess {
    /**
     * Receives the outcome of the OTP step. It is called without a null check, so it must be set
     * before verifySecurityCode runs or an OTP_SUCCESS reply arrives.
     */
    public interface SecurityCodeListener {
        void onOtpVerified();
        void onValidationError(String errorMessage);
    }

    public interface ForgotPasswordNavigator {
        void showTemporaryPasswordSent();
        void returnOtpResult();
        void finishWithError(String errorMessage);
    }

    private ProcessState state;
    private String username;
    private BaseInputField usernameField;
    private MaskedField identificationField;
    private BaseInputField securityQuestionField;
    private InputUnitSubprocess activeField;
    /**
     * Holds the question list from the last validate or answer response. getSecurityQuestion uses
     * its first entry, and clearSecurityQuestion resets it.
     */
    private AuthenticationChallengeData challengeData;
    private ForgotPasswordNavigator navigator;
    private SecurityCodeListener securityCodeListener;
    private String securityCode;

    public enum ProcessState {
        OBTAINING_IDENTIFICATION,
        SECURITY_INFORMATION,
        FINISHED
    }

    public ForgotPasswordProcess() {
        super();

        // The millisecond suffix gives each instance its own tag, which ConfirmAccountFragment
        // returns to its caller.
        super.setTag("ForgotPasswordSBAProcess" + '-' + System.currentTimeMillis());
        this.state = ProcessState.OBTAINING_IDENTIFICATION;
    }

    private void storeChallenge(AuthenticationOperation operation) {
        challengeData = operation.getChallengeData();
        advanceToSecurityInformation();
    }

    /**
     * On success the session number is kept, the identification is masked and the form moves to
     * the security question. On error the identification is unmasked for editing and the error
     * code decides the outcome. A fatal error, IL_ARC_291 or IL_ARC_432 ends the flow with the
     * customer description, and IL_ARC_292 ends it with the short description. Any other error
     * only shows an alert, so the user can retry.
     */
    private void handleValidateResult(ResetValidateOperation operation) {
        ServerError mostSevereError = operation.getMostSevereError();

        matTracker.trackStep("uservalidation");

        if (!operation.hasError()) {
            operation.saveDeviceTokens();
        }

        String sessionNumber = operation.getSessionNumber();

        if (mostSevereError == null) {
            // An empty session number, which optString produces when the key is missing, leaves
            // the stored one unchanged.
            if (sessionNumber != null && !StringUtils.isEmpty(sessionNumber)) {
                sessionManager.saveSessionNumber(sessionNumber);
            }

            identificationField.setMasked(true);

            storeChallenge(operation);
            notifyItemSelected(activeField == null ? getSecurityQuestionField() : activeField);
        } else {
            identificationField.setMasked(false);

            if (mostSevereError.getSeverity() != ServerError.ServerErrorSeverity.ERROR_SEVERITY_FATAL &&
                    !mostSevereError.getErrorCode().equalsIgnoreCase("IL_ARC_291") &&
                    !mostSevereError.getErrorCode().equalsIgnoreCase("IL_ARC_432")) {
                if (mostSevereError.getErrorCode().equalsIgnoreCase("IL_ARC_292")) {
                    navigator.finishWithError(mostSevereError.getShortDescription());
                } else {
                    alertHelper.showMessage(operation.getErrorMessage());
                }
            } else {
                navigator.finishWithError(mostSevereError.getCustomerDescription());
            }
        }
    }

    private void notifyPasswordSent() {
        if (navigator != null) {
            navigator.showTemporaryPasswordSent();
        }

        apiClient.getNotificationCenter().postNotification("com.rensatec.ForgotPasswordProcess.PasswordSentToUser", this, false);
    }

    /**
     * Clears any previous answer before switching state, so a retry after a wrong answer starts
     * from an empty field. updateFieldStates then confirms the first two fields and activates the
     * question. The loading indicator is hidden here because this runs only from the result
     * handlers.
     */
    private void advanceToSecurityInformation() {
        BaseInputField field = getSecurityQuestionField();

        field.setValue(null);

        state = ProcessState.SECURITY_INFORMATION;

        updateFieldStates();

        loadingIndicator.hide();
    }

    /**
     * With no error, the data result picks the next step, and any result other than EMAIL_SENT,
     * OTP_SENT or OTP_SUCCESS changes nothing. A fatal error or IL_ARC_291 ends the flow. Other
     * errors return the form to the question step and show either the local wrong-answer text or
     * the server's description.
     */
    private void handleChallengeAnswerResult(ResetChallengeQuestionAnswerOperation operation) {
        ServerError mostSevereError = operation.getMostSevereError();
        AuthenticationResponse.AuthenticationResponseDataResult dataResult = operation.getDataResult();

        if (!operation.hasError()) {
            operation.saveDeviceTokens();
        }

        if(mostSevereError == null) {
            if(dataResult == AuthenticationResponse.AuthenticationResponseDataResult.EMAIL_SENT) {
                notifyPasswordSent();
            } else if(dataResult == AuthenticationResponse.AuthenticationResponseDataResult.OTP_SENT) {
                // The challenge is null when the reply lacked either ID, and in that case
                // verifySecurityCode later sends nothing.
                setChallenge(operation.getChallenge());
                notifyOtpSent();
            } else if(dataResult == AuthenticationResponse.AuthenticationResponseDataResult.OTP_SUCCESS) {
                securityCodeListener.onOtpVerified();
            }
        } else if(mostSevereError.getSeverity() == ServerError.ServerErrorSeverity.ERROR_SEVERITY_FATAL || mostSevereError.getErrorCode().equalsIgnoreCase("IL_ARC_291")) {
            navigator.finishWithError(mostSevereError.getCustomerDescription());
        } else {
            // After clearSecurityQuestion, the question comes from this reply's challenge data;
            // otherwise the current question is kept and only the answer is reset.
            if (challengeData == null) {
                storeChallenge(operation);
            } else {
                advanceToSecurityInformation();
            }

            if (dataResult == AuthenticationResponse.AuthenticationResponseDataResult.WRONG_CHALLENGE_ANSWER) {
                String errorMessage = getString(R.string.WRONG_SECURITY_QUESTION_ANSWER_ERROR);

                alertHelper.showMessage(errorMessage);
            } else {
                alertHelper.showMessage(mostSevereError.getCustomerDescription());
            }
        }
    }

    private void notifyOtpSent() {
        if (navigator != null) {
            navigator.returnOtpResult();
        }
    }

    @Override
    public boolean checkAllValid() {
        boolean allValid = super.checkAllValid();

        if (getUsernameField() != null) {
            // The username field must hold a non-null value, since it is trimmed before any check.
            // The comparison ignores case, so changing user1 to USER1 keeps the stored session
            // number.
            String usernameText = this.getUsernameField().getValue().trim();

            // A different user invalidates the stored session number
            if (usernameText != null && !usernameText.equalsIgnoreCase(username)) {
                sessionManager.saveSessionNumber(null);
            }

            this.username = usernameText;

            // Saved on every validation attempt, valid or not, before any request is sent.
            sessionManager.saveUsername(username);
        }

        // Only a fully valid form sends a request; the operation's result comes back later through
        // notificationPosted.
        if (allValid) {
            switch (state) {
                case OBTAINING_IDENTIFICATION:
                    requestValidation();
                    break;
                case SECURITY_INFORMATION:
                    matTracker.trackStep("pwdchallenge");
                    // The first answer goes out with no OTP token, fail count, session or
                    // transaction, so those keys are left out of the request body.
                    requestChallengeAnswer(null, null, null, null);
                default:
                    break;
            }
        } else {
            activeField = null;
        }

        return allValid;
    }

    @Override
    public ArrayList<InputUnitSubprocess> buildItems() {
        ArrayList<InputUnitSubprocess> items = new ArrayList<>();

        items.add(getUsernameField());
        items.add(getIdentificationField());
        items.add(getSecurityQuestionField());

        // The getters above create the fields lazily; this call then gives them the states that
        // match the current step.
        updateFieldStates();

        return items;
    }

    public MaskedField getIdentificationField() {
        if (identificationField == null) {
            String title = this.getString(R.string.FORGOT_PASSWORD_PROCESS_IDENTIFICATION);

            identificationField = new MaskedField(title.toUpperCase(), false, this, this.getString(R.string.FORGOT_PASSWORD_SSN_VALIDATION));

            identificationField.setMandatory(true);
            identificationField.setTag(this.getString(R.string.FORGOT_PASSWORD_PROCESS_IDENTIFICATION_MSG));
            identificationField.setMinLength(18);
            identificationField.setReadOnly(true);

            // Creating this field clears username, as the other field getters do. As a result, the
            // first checkAllValid afterwards compares against null, treats the user as changed and
            // clears the stored session number.
            username = null;

            identificationField.setLabelSilently(getString(R.string.FORGOT_PASSWORD_PROCESS_IDENTIFICATION_TITLE));

            if (identificationField.getListener() != null) {
                identificationField.getListener().onRefreshRequested();
            }
        }

        return identificationField;
    }

    /**
     * An empty code reports a validation error without sending a request. Otherwise the current
     * answer is sent again together with the code and the stored challenge's session and
     * transaction IDs. Without a stored challenge nothing is sent and the listener is not called.
     */
    public void verifySecurityCode(String code) {
        securityCode = code;

        if (StringUtils.isEmpty(code)) {
            securityCodeListener.onValidationError(getString(R.string.APPROVAL_DIALOG_SECURITY_CODE_EMPTY));
        } else {
            OTPRequestChallenge otpRequestChallenge = challenge;

            if (otpRequestChallenge != null) {
                requestChallengeAnswer(code, null, otpRequestChallenge.getSessionId(), challenge.getTransactionId());
            }
        }
    }

    /**
     * With challengeData gone, getSecurityQuestion returns null, so later calls to
     * getSecurityQuestionField leave the label empty until a new challenge arrives.
     */
    public void clearSecurityQuestion() {
        BaseInputField field = getSecurityQuestionField();

        field.setValue(null);
        field.setLabel(null);

        challengeData = null;
    }

    public BaseInputField getSecurityQuestionField() {
        if (securityQuestionField == null) {
            String title = this.getString(R.string.FORGOT_PASSWORD_PROCESS_SECURITY_QUESTION);

            securityQuestionField = new BaseInputField(title.toUpperCase(), false, this, this.getString(R.string.FORGOT_PASSWORD_PROCESS_INVALID_SECURITY_QUESTION_ANSWER));

            securityQuestionField.setMandatory(true);
            securityQuestionField.setTag(this.getString(R.string.FORGOT_PASSWORD_PROCESS_SECURITY_QUESTION_ADDITIONAL_INFORMATION));
            securityQuestionField.setMinLength(129);

            username = null;
        }

        // The label is refreshed on every call, not only on creation, so it follows the latest
        // challenge data.
        if (getSecurityQuestion() != null) {
            securityQuestionField.setLabel(getSecurityQuestion().getQuestionText());

            if (securityQuestionField.getListener() != null) {
                securityQuestionField.getListener().onRefreshRequested();
            }
        }

        return securityQuestionField;
    }

    public void setNavigator(ForgotPasswordNavigator navigator) {
        this.navigator = navigator;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setSecurityCodeListener(SecurityCodeListener listener) {
        securityCodeListener = listener;
    }

    /**
     * Returns the first question only, or null when there is no challenge data or its list is
     * empty; the list itself must not be null.
     */
    public SecurityQuestion getSecurityQuestion() {
        SecurityQuestion result = null;

        if (challengeData != null) {
            ArrayList<SecurityQuestion> questions = challengeData.getChallengeQuestionList();

            if (questions.size() > 0) {
                result = questions.get(0);
            }
        }

        return result;
    }

    public void requestChallengeAnswer(String otpToken, Integer otpFail, String sessionId, String transactionId) {
        // The answer and the question are read at call time, so verifySecurityCode resends
        // whatever the field holds at that moment.
        String answer = this.getSecurityQuestionField().getValue();

        ResetChallengeQuestionAnswerOperation operation = new ResetChallengeQuestionAnswerOperation(this.app, this.username, this.getSecurityQuestion(), answer, otpToken, otpFail, sessionId, transactionId);

        this.executeOperation(operation);
    }

    public void requestValidation() {
        String identification = this.getIdentificationField().getValue();

        ResetValidateOperation operation = new ResetValidateOperation(this.app, this.username, identification);

        this.executeOperation(operation);
    }

    /**
     * Called after each state change and from buildItems. Each state maps to a fixed set of field
     * states, and the question field stays idle until validation succeeds.
     */
    public void updateFieldStates() {
        InputUnitSubprocess usernameField = this.getUsernameField();
        InputUnitSubprocess id = this.getIdentificationField();
        InputUnitSubprocess questionField = this.getSecurityQuestionField();

        switch (state) {
            case OBTAINING_IDENTIFICATION:
                usernameField.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                id.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                questionField.setState(InputUnitSubprocess.SubprocessState.IDLE);
                break;
            case SECURITY_INFORMATION:
                usernameField.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                id.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                questionField.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                break;
            case FINISHED:
                usernameField.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                id.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                questionField.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                break;
        }
    }

    public BaseInputField getUsernameField() {
        if (usernameField == null) {
            String title = this.getString(R.string.FORGOT_PASSWORD_PROCESS_USERNAME);

            usernameField = new BaseInputField(title.toUpperCase(), false, this, this.getString(R.string.FORGOT_PASSWORD_PROCESS_USERNAME_ERROR));

            usernameField.setHint(this.getString(R.string.VALIDATE_VIEW_USERNAME));
            // A user name given through setUsername only seeds this field. It is cleared once
            // copied, and checkAllValid later fills it from the field.
            usernameField.setValue(username);

            username = null;
        }

        return usernameField;
    }

    @Override
    protected void injectDependencies(AppComponent2 component) {
        component.inject5(this);
    }

    @Override
    public String notificationPosted(String tag, Object notificationObject) {
        String action = super.notificationPosted(tag, notificationObject);
        // The casts below assume the notification object is the operation named by the tag; a
        // mismatch throws ClassCastException.
        JSONParser content = JSONParserResponse.getJSONParser(notificationObject);

        switch (action) {
            // A successful OTPRequestOperation replaces the stored challenge and returns the OTP
            // result through the navigator. A successful reply without a challenge is ignored, and
            // an error only shows an alert.
            case "OTPRequestSBAOperation":
                JSONParser operation = JSONParserResponse.getJSONParser(notificationObject);

                if (operation instanceof OTPRequestOperation) {
                    OTPRequestOperation op = (OTPRequestOperation)operation;
                    ServerError mostSevereError = op.getMostSevereError();

                    if (mostSevereError == null) {
                        OTPRequestChallenge otpRequestChallenge = op.getChallenge();

                        if (otpRequestChallenge != null) {
                            this.challenge = op.getChallenge();
                            navigator.returnOtpResult();
                        }
                    } else {
                        this.alertHelper.showMessage(op.getMostSevereError().getCustomerDescription());
                    }
                }
                break;
            case "ResetValidateSBAOperation":
                handleValidateResult((ResetValidateOperation)content);
                break;
            case "ResetChallengeQuestionAnswerSBAOperation":
                handleChallengeAnswerResult((ResetChallengeQuestionAnswerOperation)content);
            default:
                break;
        }

        return action;
    }

    @Override
    public void startProcess() {
        // Starts each run from a clean question step, with no label, answer or challenge data left
        // from an earlier run.
        this.clearSecurityQuestion();
    }
}
