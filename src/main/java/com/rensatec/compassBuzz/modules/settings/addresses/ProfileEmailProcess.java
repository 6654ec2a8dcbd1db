/*
 * Coordinates changing a user's primary or alternate email address, or deleting one, through
 * server operations that may need OTP or password checks. validateAndSubmitEmail compares the
 * pending values with the saved ones. startModifyEmail or startDeleteEmail then tags the process
 * and registers it as its own ProcessListener. onResult uses that tag to send a
 * ProfileEmailOperation. Replies come back through notificationPosted, keyed by operation name. An
 * email reply updates otpType and is dispatched by action. A successful modify then requests a
 * masked display value, whose reply writes the session profile, returns a result to the current
 * screen and reports completion. Pending and saved emails, primaryEmailFlag, emailType, otpType
 * and operationType are shared across these steps and must be set before the replies that read
 * them arrive.
 */
package com.rensatec.compassBuzz.modules.settings.addresses;

import android.app.Activity;
import android.content.Intent;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.framework.process.ChallengeProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.AuthenticationStep;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.rensatec.compassBuzz.model.ServerError;
import com.rensatec.compassBuzz.model.user_profile.UserProfile;
import com.rensatec.compassBuzz.modules.settings.ProfilePasswordActivity;
import com.rensatec.compassBuzz.modules.settings.ProfileSecurityCodeActivity;
import com.rensatec.compassBuzz.modules.settings.operations.MaskedValueOperation;
import com.rensatec.compassBuzz.modules.settings.operations.OtpRequestOperation;
import com.rensatec.compassBuzz.modules.settings.operations.ProfileEmailOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.List;

public class ProfileEmailProcess extends ChallengeProcess implements BaseProcess.ProcessListener {

    /**
     * Values being edited. validateAndSubmitEmail compares them with the saved profile values, and
     * resetPendingEmails copies the saved values back over them to discard edits.
     */
    private String pendingPrimaryEmail;
    private String pendingAlternateEmail;
    /**
     * Challenge from the latest successful OtpRequestOperation reply. buildChallenge hands it to
     * each ProfileEmailOperation.
     */
    private OTPRequestChallenge otpChallenge;
    /**
     * Chosen in validateAndSubmitEmail. It decides which new address is masked after a modify,
     * which masked field the mask reply fills, and the isPrimaryEmail extra sent back to the
     * calling screen.
     */
    private boolean primaryEmailFlag;
    private String resultMessage;
    /**
     * Replaced by the step reported in each successful ProfileEmailOperation reply before that
     * reply is handled. Error routing and the tracking event names depend on it.
     */
    private InternalConstants.VerificationType otpType;
    private InternalConstants.PhoneAction operationType;
    /**
     * Last saved addresses. They are loaded by resetPendingEmails and replaced by the server's
     * values after a modify succeeds.
     */
    private String profilePrimaryEmail;
    private String profileAlternateEmail;
    private List<AuthenticationStep> authenticationSteps;
    /**
     * Chooses which profile field applyProfileEmailUpdate writes.
     */
    private EmailType emailType;
    /**
     * Set to true when no alternate address is saved. It only selects the Add versus Edit tracking
     * event names.
     */
    private boolean addingAlternateEmail;
    /**
     * Masked display forms returned by MaskedValueOperation and written into the contact list by
     * applyProfileEmailUpdate.
     */
    private String maskedPrimaryEmail;
    private String maskedAlternateEmail;
    private String phoneNumber;
    /**
     * Code stored by showMessage. It is sent in the operation alongside the code argument that
     * onResult receives.
     */
    private String otpCode;

    private ProfileEmailListener listener;

    /**
     * Starts with a time-based tag. Starting a flow replaces it with MODIFY_EMAIL or DELETE_EMAIL,
     * which is what onResult switches on.
     */
    public ProfileEmailProcess() {
        super.setTag("ProfileEmailSBAProcess-" + System.currentTimeMillis());
    }

    public enum EmailType {
        PRIMARY_EMAIL,
        ALTERNATE_EMAIL
    }

    /**
     * Callbacks to the screen. Each notify helper below skips the call when no listener has been
     * set.
     */
    public interface ProfileEmailListener {
        void onAuthenticationRequired(ProfileEmailProcess process, InternalConstants.VerificationType verificationType);
        void onAuthenticationStepsRequired(ProfileEmailProcess process, List<AuthenticationStep> steps, boolean isDeleteOperation);
        void onProfileUpdated();
        void onFlowCompleted();
        void onEmailFieldsUpdated();
        void onEmailFieldsChanged();
    }

    public void setListener(ProfileEmailListener listener) {
        this.listener = listener;
    }

    private void notifyProfileUpdated() {
        if (this.listener != null){
            this.listener.onProfileUpdated();
        }
    }

    public void notifyFlowCompleted() {
        if (this.listener != null){
            this.listener.onFlowCompleted();
        }
    }

    public void notifyEmailFieldsUpdated() {
        if (this.listener != null){
            this.listener.onEmailFieldsUpdated();
        }
    }

    public void notifyEmailChanged() {
        if (this.listener != null){
            this.listener.onEmailFieldsChanged();
        }
    }

    /**
     * deleteOperation is false when called from the modify handler and true when called from the
     * delete handler, so the screen can tell the flows apart.
     */
    public void showAuthenticationSteps(List<AuthenticationStep> steps, boolean deleteOperation) {
        if (this.listener != null){
            this.listener.onAuthenticationStepsRequired(this, steps, deleteOperation);
        }
    }

    public void requestAuthentication(InternalConstants.VerificationType verificationType) {
        if (this.listener != null){
            this.listener.onAuthenticationRequired(this, verificationType);
        }
    }

    /**
     * Rejects an empty code with a message. Otherwise, only when otpType is OTP_EXISTING_PRIM_MOB,
     * it restarts the modify or delete flow chosen by operationType; any other type does nothing
     * here.
     */
    public void submitOtp() {
        if (StringUtils.isEmpty(otpCode)) {
            challengeListener.onMessage(getString(R.string.PROFILE_PHONE_MANAGEMENT_PROCESS_OTP_EMPTY));
        } else if (!isEmptyAllowed(otpCode, true)) {
            challengeListener.onMessage(getString(R.string.PROFILE_PHONE_MANAGEMENT_PROCESS_MAX_ERROR_ATTEMPTS));
        } else {
            if (getOtpType().equals(InternalConstants.VerificationType.OTP_EXISTING_PRIM_MOB)) {
                buildChallenge();
                if (getOperationType().equals(InternalConstants.PhoneAction.MODIFY_PHONE)) {
                    startModifyEmail();
                } else if (getOperationType().equals(InternalConstants.PhoneAction.DELETE_PHONE)) {
                    startDeleteEmail();
                }
            }
        }
    }

    @Override
    protected void injectDependencies(AppComponent2 component) { component.inject2(this); }

    /**
     * The parameter shadows the otpCode field. It becomes the code argument, while the stored
     * field is sent as well. A tag other than the two flow tags is ignored.
     */
    @Override
    public void onResult(String otpCode) {

        switch (getTag()) {
            case "MODIFY_EMAIL":
                submitModifyOtp(otpCode);
                break;

            case "DELETE_EMAIL":
                submitDeleteOtp(otpCode);
                break;
            default:
        }
    }

    @Override
    public void showMessage(String otpCode) {
        this.otpCode = otpCode;
        submitOtp();
    }

    @Override
    public OTPRequestChallenge buildChallenge() {
        if(otpChallenge != null) {
            return otpChallenge;
        }
        return null;
    }

    /**
     * Reloads both addresses from the session profile and makes the pending values match. With no
     * session manager or profile, all four values become null. Error paths call this to throw away
     * unsaved edits before showing an alert.
     */
    public void resetPendingEmails() {

        UserProfile userProfile = sessionManager != null ? sessionManager.getUserProfile() : null;

        this.profilePrimaryEmail = userProfile != null ? userProfile.getEmail() : null;
        this.profileAlternateEmail = userProfile != null ? userProfile.getAlternateEmail() : null;
        this.pendingPrimaryEmail = this.profilePrimaryEmail;
        this.pendingAlternateEmail = this.profileAlternateEmail;

        notifyEmailFieldsUpdated();
        notifyEmailChanged();
    }

    public boolean isAddingAlternateEmail() {return addingAlternateEmail;}

    public boolean isPrimaryEmail() {return primaryEmailFlag;}

    /**
     * May return null before any email operation reply has set a step.
     */
    public InternalConstants.VerificationType getOtpType() {
        if (otpType != null) {
            return otpType;
        }
        return null;
    }

    /**
     * Returns true when allowEmpty is false, or when the code is non-empty. For example ("", true)
     * gives false, ("123", true) gives true, and ("", false) gives true.
     */
    private boolean isEmptyAllowed(String codeOTP, boolean allowEmpty) {
        return !allowEmpty || !StringUtils.isEmpty(codeOTP);
    }

    public void setOperationType(InternalConstants.PhoneAction type) {
        this.operationType = type;
    }

    public void setOtpType(InternalConstants.VerificationType type) {
        this.otpType= type;
    }

    public void setOtpChallenge (OTPRequestChallenge value) {this.otpChallenge = value;}

    public void setResultMessage (String value) {this.resultMessage = value;}

    public void setPendingPrimaryEmail(String value) {this.pendingPrimaryEmail = value;}

    public void setPendingAlternateEmail(String value) {this.pendingAlternateEmail = value;}

    public void setAddingAlternateEmail(boolean addingFlag) {addingAlternateEmail = addingFlag;}

    public void setPrimaryEmailFlag(boolean primaryEmailFlag) {this.primaryEmailFlag = primaryEmailFlag;}

    public String getPendingAlternateEmail() {
        return pendingAlternateEmail;
    }

    public String getPendingPrimaryEmail() {
        return pendingPrimaryEmail;
    }

    // PRIMARY/ALTERNATE EMAIL MANAGEMENT

    public void setEmailType(EmailType emailType) {
        super.onResume2();
        this.emailType = emailType;
    }

    /**
     * Shows the loading indicator and asks for the masked display form of an address. The reply is
     * handled in the SecurityMaskSBAOperation case of notificationPosted.
     */
    public void startEmailOperation(InternalConstants.ContactMethod contactMethod,  String address, String otp) {
        loadingIndicator.show();
        executeOperation(new MaskedValueOperation(app, contactMethod, address, otp));
    }

    public EmailType getEmailType() {
        return emailType;
    }

    // MODIFY EMAIL FLOW

    public void validateAndSubmitEmail(boolean isPrimaryEmail) {

        // Add the new alternate email
        if (profileAlternateEmail == null || profileAlternateEmail.equals("")) {
            // No saved alternate address, whether null or empty, means this submission counts as
            // adding one.
            this.addingAlternateEmail = true;
            setAddingAlternateEmail(true);
        }

        // Check if there is at least one difference between current values and the new ones
        boolean primaryEmailHasChanged = (profilePrimaryEmail == null && pendingPrimaryEmail != null) ||
                ((profilePrimaryEmail != null && !profilePrimaryEmail.equals(pendingPrimaryEmail)));
        boolean alternateEmailHasChanged = (profileAlternateEmail == null && (pendingAlternateEmail != null && !pendingAlternateEmail.equals(""))) ||
                ((profileAlternateEmail != null && !profileAlternateEmail.equals(pendingAlternateEmail)));

        // Checks run in order and the first failure shows its alert. For example, an unchanged
        // primary with pending alternate "bad" passes the first three checks and fails the
        // alternate format check.
        if (!(primaryEmailHasChanged || alternateEmailHasChanged)) {
            // no changes
            alertHelper.showWarning(getString(R.string.PROFILE_EMAIL_UPDATE_PROCESS_NO_DATA_CHANGED));
        } else if (pendingPrimaryEmail == null || pendingPrimaryEmail.length() == 0) {
            // empty mail
            alertHelper.showWarning(getString(R.string.PROFILE_EMAIL_UPDATE_PROCESS_PRIMARY_EMAIL_NEEDED_ERROR));
        } else if (!StringUtils.isValidEmail(pendingPrimaryEmail)) {
            // wrong mail format
            alertHelper.showError(getString(R.string.PROFILE_EMAIL_UPDATE_PROCESS_VALID));
        } else if (pendingAlternateEmail != null && pendingAlternateEmail.length() > 0 && !StringUtils.isValidEmail(pendingAlternateEmail)) {
            // The alternate mail can be null (valid format) so check only when email has info to validate the correctness of the format
            alertHelper.showError(getString(R.string.PROFILE_EMAIL_UPDATE_PROCESS_VALID));
        } else if (pendingPrimaryEmail != null && pendingPrimaryEmail.equals(pendingAlternateEmail)) {
            alertHelper.showWarning(getString(R.string.PROFILE_EMAIL_UPDATE_PROCESS_EMAILS_EQUAL_ERROR));
        } else {
            // The flag is set only once every check passes, and before the flow starts, because
            // the later mask step reads it.
            setPrimaryEmailFlag(isPrimaryEmail);
            startModifyEmail();
        }
    }

    /**
     * The tag is set before registering, so any onResult that follows goes to submitModifyOtp.
     */
    public void startModifyEmail() {
        setTag("MODIFY_EMAIL");
        super.setListener(this);
        clearCacheAsync();
    }

    /**
     * Shows the indicator and sends both pending addresses with the MODIFY_PHONE action. A
     * successful reply reaches handleModifyResponse through notificationPosted.
     */
    public void submitModifyOtp(String code) {

        loadingIndicator.show();
        executeOperation(new ProfileEmailOperation(app,
                InternalConstants.PhoneAction.MODIFY_PHONE,
                pendingPrimaryEmail,
                pendingAlternateEmail,
                getOtpType(),
                getPhoneNumber(),
                otpCode,
                buildChallenge(),
                code,
                isPrimaryEmail()
        ));
    }

    /**
     * On error, the message goes to the challenge screen for the existing-mobile OTP types. A
     * fatal severity is tracked as a lockout. The edits are then reset and a generic error is
     * shown. Success branches are described below.
     */
    public void handleModifyResponse(ProfileEmailOperation operation) {

        if (operation.hasError()) {
            if (challengeListener != null && (getOtpType().equals(InternalConstants.VerificationType.OTP_EXISTING_PRIM_MOB) || getOtpType().equals(InternalConstants.VerificationType.OTP_EXISTING_ALT_MOB))) {
                challengeListener.onMessage(operation.getErrorMessage());
                if (operation.getMostSevereError().getSeverity() == ServerError.ServerErrorSeverity.ERROR_SEVERITY_FATAL) {
                    matTracker.trackEvent("emailUpdateOTPLockedOut");
                }
            } else if (getOtpType().equals(InternalConstants.VerificationType.PASSWORD)) {
                if (operation.getMostSevereError().getSeverity() == ServerError.ServerErrorSeverity.ERROR_SEVERITY_FATAL) {
                    matTracker.trackEvent("emailUpdatePasswordLockedOut");
                }
            }
            resetPendingEmails();
            alertHelper.showError(getString(R.string.SETTINGS_EMAIL_ADDRESS_UPDATE_ERROR));
        } else {
            // A successful reply restarts the session timer.
            app.getSessionTimer().reset();
            if (operation.getRequiredSteps() == null || operation.getRequiredSteps().size() == 0) {
                // Request has been processed
                if (operation.getSuccessMessage() != null) {
                    resultMessage = operation.getSuccessMessage();
                    setResultMessage(resultMessage);

                    matTracker.trackEvent("emailupdated");

                    // The server's values become the saved addresses, so later comparisons and the
                    // profile write use what was actually stored.
                    this.profilePrimaryEmail = operation.getPrimaryEmail();
                    this.profileAlternateEmail = operation.getAlternateEmail();

                    // primaryEmailFlag picks which new address to mask. For example, a true flag
                    // masks the new primary, and the mask reply then fills maskedPrimaryEmail.
                    if (primaryEmailFlag) {
                        startEmailOperation(InternalConstants.ContactMethod.EMAIL, this.profilePrimaryEmail, null);
                    } else {
                        startEmailOperation(InternalConstants.ContactMethod.EMAIL, this.profileAlternateEmail, null);
                    }
                } else {
                    // Unexpected problem
                    resetPendingEmails();
                    alertHelper.showError(getString(R.string.SETTINGS_EMAIL_ADDRESS_UPDATE_ERROR));
                }
            } else {
                // Additional step needed
                authenticationSteps = operation.getRequiredSteps();
                // An empty step list was handled above, so here there is at least one step. Two or
                // more steps are offered as a list. Exactly one step is requested directly, and
                // only when that step names a verification type.
                if (authenticationSteps.size() > 1) {
                    showAuthenticationSteps(authenticationSteps, false);
                } else {
                    if (authenticationSteps.get(0).getStepRequired() != null) {
                        requestAuthentication(authenticationSteps.get(0).getStepRequired());
                    }
                }
            }
        }
    }

    // DELETE ALTERNATE EMAIL FLOW

    public void startDeleteEmail() {
        // Same tag-then-register order as the modify flow, so onResult goes to submitDeleteOtp.
        setTag("DELETE_EMAIL");
        super.setListener(this);
        clearCacheAsync();
    }

    /**
     * Same arguments as submitModifyOtp, but with the DELETE_PHONE action. The reply goes to
     * handleDeleteResponse.
     */
    public void submitDeleteOtp(String code) {
        loadingIndicator.show();
        executeOperation(new ProfileEmailOperation(app,
                InternalConstants.PhoneAction.DELETE_PHONE,
                pendingPrimaryEmail,
                pendingAlternateEmail,
                getOtpType(),
                getPhoneNumber(),
                otpCode,
                buildChallenge(),
                code,
                isPrimaryEmail()
        ));
    }

    /**
     * On success with no pending steps, it returns a result to either verification screen and
     * finishes it, clears the alternate values, and writes the profile. Unlike the modify flow,
     * failures show the operation's own message.
     */
    private void handleDeleteResponse(ProfileEmailOperation operation) {

        if (!operation.hasError()) {
            // OK
            app.getSessionTimer().reset();
            if (operation.getRequiredSteps() == null || operation.getRequiredSteps().size() == 0) {
                if (operation.getSuccessMessage() != null) {
                    // The calling screen receives "resultMessage" and "isPrimaryEmail" with
                    // RESULT_OK before this screen finishes.
                    if (app.getCurrentActivity() instanceof ProfileSecurityCodeActivity) {
                        Intent i = new Intent();
                        i.putExtra("resultMessage", operation.getSuccessMessage());
                        i.putExtra("isPrimaryEmail", primaryEmailFlag);
                        app.getCurrentActivity().setResult(Activity.RESULT_OK, i);
                        app.getCurrentActivity().finish();

                        if (emailType.equals(EmailType.ALTERNATE_EMAIL) && otpType.equals(InternalConstants.VerificationType.OTP_EXISTING_PRIM_MOB)) {
                            matTracker.trackEvent("DeleteAltEmailOTPPrimary");
                        }
                    }
                    if (app.getCurrentActivity() instanceof ProfilePasswordActivity) {
                        Intent i = new Intent();
                        i.putExtra("resultMessage", operation.getSuccessMessage());
                        i.putExtra("isPrimaryEmail", primaryEmailFlag);
                        app.getCurrentActivity().setResult(Activity.RESULT_OK, i);
                        app.getCurrentActivity().finish();

                        if (emailType.equals(EmailType.ALTERNATE_EMAIL)) {
                            matTracker.trackEvent("DeleteAltEmailPassword");
                        }
                    }
                    // Clearing these first makes applyProfileEmailUpdate write null for the
                    // address and masked value when emailType is ALTERNATE_EMAIL. With
                    // PRIMARY_EMAIL, it rewrites the primary values instead.
                    this.profileAlternateEmail = null;
                    this.pendingAlternateEmail = null;
                    this.maskedAlternateEmail = null;

                    applyProfileEmailUpdate();
                    notifyProfileUpdated();
                } else {
                    resetPendingEmails();
                    alertHelper.showError(operation.getErrorMessage());
                }
            } else {
                // Next step
                authenticationSteps = operation.getRequiredSteps();
                if (authenticationSteps.size() > 1) {
                    // Same step rule as the modify flow, but the list is flagged as a delete.
                    showAuthenticationSteps(authenticationSteps, true);
                } else {
                    if (authenticationSteps.get(0).getStepRequired() != null) {
                        requestAuthentication(authenticationSteps.get(0).getStepRequired());
                    }
                }
            }

        } else {
            // Existing-mobile OTP errors are also sent to the challenge screen. Every error then
            // resets the edits and shows the server message.
            if (challengeListener != null && (getOtpType().equals(InternalConstants.VerificationType.OTP_EXISTING_PRIM_MOB) || getOtpType().equals(InternalConstants.VerificationType.OTP_EXISTING_ALT_MOB))) {
                challengeListener.onMessage(operation.getErrorMessage());
                if (operation.getMostSevereError().getSeverity() == ServerError.ServerErrorSeverity.ERROR_SEVERITY_FATAL) {
                    matTracker.trackEvent("emailUpdateOTPLockedOut");
                }
            } else if (getOtpType().equals(InternalConstants.VerificationType.PASSWORD)) {
                if (operation.getMostSevereError().getSeverity() == ServerError.ServerErrorSeverity.ERROR_SEVERITY_FATAL) {
                }
            }
            resetPendingEmails();
            alertHelper.showError(operation.getErrorMessage());
        }
    }

    /**
     * Writes the saved and masked values for emailType into the session profile and its contact
     * list. The masked value is filled by primaryEmailFlag but written by emailType, so both must
     * name the same address.
     */
    private void applyProfileEmailUpdate() {

        UserProfile userProfile = sessionManager.getUserProfile();

        switch (emailType) {
            case PRIMARY_EMAIL:
                userProfile.setEmail(this.profilePrimaryEmail);
                userProfile.getCustomerContactsList().updatePrimaryMailWithMailAdrress(this.profilePrimaryEmail, this.maskedPrimaryEmail);
                userProfile.getCustomerContactsList().primaryEMail().setDisplayMaskedEmail(this.maskedPrimaryEmail);
                // A primary update fires onEmailFieldsUpdated, while an alternate update fires
                // onEmailFieldsChanged.
                notifyEmailFieldsUpdated();
                break;

            case ALTERNATE_EMAIL:
                userProfile.setAlternateEmail(this.profileAlternateEmail);
                userProfile.getCustomerContactsList().updateAlternateMailWithMailAddress(this.profileAlternateEmail, this.maskedAlternateEmail);
                userProfile.getCustomerContactsList().alternateEMail().setDisplayMaskedEmail(this.maskedAlternateEmail);
                notifyEmailChanged();
                break;

            default:
                break;
        }
    }

    /**
     * May return null until setOperationType is called.
     */
    public InternalConstants.PhoneAction getOperationType() {
        if (operationType != null) {
            return operationType;
        }
        return null;
    }

    public String getPhoneNumber() {
        if (phoneNumber != null) {
            return phoneNumber;
        }
        return null;
    }

    /**
     * Requests an OTP for the given line. The reply stores the challenge and calls
     * completionListener.onComplete2.
     */
    public void showSecurityPage(InternalConstants.PhoneLine phoneLine) {

        executeOperation(new OtpRequestOperation(app, phoneLine));
    }

    public void setPhoneNumber(String value) {
        this.phoneNumber = value;
    }

    /**
     * Reads the masked primary phone from the session's contact list.
     */
    public String getPrimaryPhoneMasked() {
        return sessionManager.getUserProfile().getCustomerContactsList().primaryPhone().getDisplayMaskedPhoneNumber();
    }

    @Override
    public String notificationPosted(String operationName, Object data) {

        // The base class handles the notification first, and the switch uses the name it returns.
        operationName = super.notificationPosted(operationName, data);

        switch (operationName) {
            case "SecurityOtpSBAOperation": {
                JSONParser otpSBAOperation = JSONParserResponse.getJSONParser(data);
                if (otpSBAOperation instanceof OtpRequestOperation) {
                    OtpRequestOperation getOTPSBAOperation = (OtpRequestOperation) otpSBAOperation;
                    // A non-null most severe error counts as a failure. Otherwise the challenge is
                    // kept for later email operations.
                    if (getOTPSBAOperation.getMostSevereError() != null) {
                        loadingIndicator.hide();

                        String errorMsg = "OTP error message = " + getOTPSBAOperation.getErrorMessage();
                        alertHelper.showError(getOTPSBAOperation.getErrorMessage());

                    } else {
                        otpChallenge = getOTPSBAOperation.getChallenge();
                        setOtpChallenge(otpChallenge);
                        if (this.completionListener != null) {
                            this.completionListener.onComplete2();
                        }
                    }
                }
                break;
            }

            case "ProfileEmailSBAOperation": {
                JSONParser profileEmailSBAOperation = JSONParserResponse.getJSONParser(data);
                if (profileEmailSBAOperation instanceof ProfileEmailOperation) {
                    ProfileEmailOperation profileEmailOperation = (ProfileEmailOperation) profileEmailSBAOperation;
                    // On error, the message is shown and neither flow handler runs.
                    if (profileEmailOperation.hasError()) {
                        alertHelper.showError(profileEmailOperation.getErrorMessage());
                    } else {
                        loadingIndicator.hide();
                        // The step is stored before dispatch, so the handlers' OTP and password
                        // checks see the type the server reported.
                        this.otpType = profileEmailOperation.getStep();
                        setOtpType(otpType);

                        // The reply's action, not the current tag, chooses the handler.
                        switch (profileEmailOperation.getAction()) {
                            case MODIFY_PHONE:
                                handleModifyResponse(profileEmailOperation);
                                break;
                            case DELETE_PHONE:
                                handleDeleteResponse(profileEmailOperation);
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
            }

            case "SecurityMaskSBAOperation": {
                JSONParser securityMaskSBA = JSONParserResponse.getJSONParser(data);
                if (securityMaskSBA instanceof MaskedValueOperation) {
                    MaskedValueOperation maskedValueOperation = (MaskedValueOperation) securityMaskSBA;
                    if (maskedValueOperation.hasError()) {
                        alertHelper.showError(maskedValueOperation.getErrorMessage());
                    } else {
                        // Which masked field is filled depends on primaryEmailFlag.
                        if (isPrimaryEmail()) {
                            this.maskedPrimaryEmail = maskedValueOperation.getDisplayValueMasked();
                        } else {
                            this.maskedAlternateEmail = maskedValueOperation.getDisplayValueMasked();
                        }

                        // The profile is written before the screen receives its result.
                        applyProfileEmailUpdate();

                        // Tracking names are chosen from operationType, emailType, otpType and
                        // addingAlternateEmail. For example, MODIFY_PHONE with ALTERNATE_EMAIL,
                        // OTP_EXISTING_PRIM_MOB and adding true logs "AddAltEmailOTPPrimary", then
                        // "emailUpdateOTP".
                        if (app.getCurrentActivity() instanceof ProfileSecurityCodeActivity) {
                            Intent i = new Intent();
                            i.putExtra("resultMessage", resultMessage);
                            i.putExtra("isPrimaryEmail", primaryEmailFlag);
                            app.getCurrentActivity().setResult(Activity.RESULT_OK, i);
                            app.getCurrentActivity().finish();

                            if (operationType.equals(InternalConstants.PhoneAction.MODIFY_PHONE)){
                                if (emailType.equals(EmailType.PRIMARY_EMAIL)) {
                                    if (otpType.equals(InternalConstants.VerificationType.OTP_EXISTING_PRIM_MOB)) {
                                        matTracker.trackEvent("EditPrimaryEmailOTP");
                                    }
                                } else {
                                    if (otpType.equals(InternalConstants.VerificationType.OTP_EXISTING_PRIM_MOB)) {
                                        if (addingAlternateEmail) {
                                            matTracker.trackEvent("AddAltEmailOTPPrimary");
                                        } else {
                                            matTracker.trackEvent("EditAltEmailOTPPrimary");
                                        }
                                    }
                                }
                            }
                            matTracker.trackEvent("emailUpdateOTP");
                        }
                        // The password screen uses the same result extras. For example,
                        // MODIFY_PHONE with PRIMARY_EMAIL logs "EditPrimaryEmailPassword", then
                        // "emailUpdatePassword".
                        if (app.getCurrentActivity() instanceof ProfilePasswordActivity) {
                            Intent i = new Intent();
                            i.putExtra("resultMessage", resultMessage);
                            i.putExtra("isPrimaryEmail", primaryEmailFlag);
                            app.getCurrentActivity().setResult(Activity.RESULT_OK, i);
                            app.getCurrentActivity().finish();

                            if (operationType.equals(InternalConstants.PhoneAction.MODIFY_PHONE)){
                                if (emailType.equals(EmailType.PRIMARY_EMAIL)) {
                                    matTracker.trackEvent("EditPrimaryEmailPassword");
                                } else {
                                    if (addingAlternateEmail) {
                                        matTracker.trackEvent("AddAltEmailPassword");
                                    } else {
                                        matTracker.trackEvent("EditAltEmailPassword");
                                    }
                                }
                            }
                            matTracker.trackEvent("emailUpdatePassword");
                        }
                        // Fires after a successful mask reply even when the current activity is
                        // neither verification screen.
                        notifyFlowCompleted();
                    }
                }
                break;
            }
        }

        return operationName;
    }
}
