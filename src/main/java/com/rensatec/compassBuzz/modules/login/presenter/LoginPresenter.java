/*
 * Keeps the login screen's state across an asynchronous flow. loginWithCredentials stores the
 * username, pin, remember-me and fingerprint choice, then asks the environment process for an
 * environment. Only its onEnvironmentChanged callback builds the LoginProcess and copies that
 * stored state into it, so the fields must be set first. LoginProcess callbacks then lead to a
 * challenge activity, enrollment, lockout handling or success. Activities started with request
 * codes 1 and 44 report back through handleActivityResult, where a confirmed challenge continues
 * into sign-on.
 */
package com.rensatec.compassBuzz.modules.login.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseBuzzDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.DateUtils;
import com.rensatec.compassBuzz.commons.tools.rows.AccountListPresenter;
import com.rensatec.compassBuzz.commons.tools.rows.QuickViewPreferences;
import com.rensatec.compassBuzz.commons.tools.view.HtmlUtils;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.LastLoggedUser;
import com.rensatec.compassBuzz.modules.change_password.process.ChangePasswordController;
import com.rensatec.compassBuzz.modules.enrollment.EnrollActivity;
import com.rensatec.compassBuzz.modules.enrollment.process.EnrollProcess;
import com.rensatec.compassBuzz.modules.enrollment.process.EnrollSignOnProcess;
import com.rensatec.compassBuzz.modules.finger_print.FingerPrintDialogFragment;
import com.rensatec.compassBuzz.modules.finger_print.wizard.FingerPrintWizardPresenter;
import com.rensatec.compassBuzz.modules.forgot_password.ForgotPasswordOTPActivity;
import com.rensatec.compassBuzz.modules.forgot_password.presenter.ConfirmAccountFragment;
import com.rensatec.compassBuzz.modules.initialization.processes.EnvironmentManagerProcess;
import com.rensatec.compassBuzz.modules.login.LoginActivity;
import com.rensatec.compassBuzz.modules.login.process.LoginProcess;

import java.util.Date;

/**
 * Presenter for the login screen. It validates credentials, asks for the environment before any
 * login starts, then drives a LoginProcess and reacts to its callbacks. preferences,
 * fingerPrintStore and quickViewPreferences are package-private so LoginPresenterFields can fill them;
 * they are null until that happens.
 */
public class LoginPresenter extends BasePresenter implements EnvironmentManagerProcess.EnvironmentManagerListener, EnrollSignOnProcess.EnrollSignOnView, FingerPrintWizardPresenter.WizardNavigator, LoginProcess.LoginProcessListener, FingerPrintDialogFragment.PasswordListener {

    /**
     * Typed as LoginView so the login-specific view methods can be called; the same object is also
     * passed to the base presenter.
     */
    private LoginView view;
    /**
     * Replaced on every environment change and by recreateLoginProcess, and set to null by
     * onLoginCompleted, which is why most methods below check it for null.
     */
    private LoginProcess loginModel;

    /**
     * Created only by startEnrollment. persistLastLoggedUser does nothing while it is null, and
     * showQuestions reads it unchecked, so both depend on enrollment having started.
     */
    private EnrollSignOnProcess enrollmentPresenter;
    PreferencesStore preferences;
    private EnvironmentManagerProcess initializationProcess;
    /**
     * username, pin and rememberMe hold the last accepted input until setupLoginState copies them
     * into the new LoginProcess.
     */
    private String username;
    private String pin;
    private boolean rememberMe;
    /**
     * Read from the session's profile holder in the challenge callbacks, or an empty string when
     * there is no holder; persistLastLoggedUser reuses whatever value was stored last.
     */
    private String marketingImageType;
    AccountListPresenter fingerPrintStore;
    QuickViewPreferences quickViewPreferences;
    /**
     * Chooses between loginWithFingerprint and startValidateOperation in setupLoginState.
     */
    private boolean fingerPrintLogin;
    /**
     * Created lazily and kept for later calls, so later shows and dismissals act on the same
     * dialog instance.
     */
    private FingerPrintDialogFragment fingerPrintDialog;
    /**
     * Set when a fingerprint activity result comes back without RESULT_OK. onResume clears it and
     * dismisses the dialog then.
     */
    private boolean fingerPrintPending = false;

    @SuppressWarnings("ConstantConditions")
    public LoginPresenter(ActivityComponent component, LoginView view, LoginProcess model, EnvironmentManagerProcess initModel) {
        super(component, view);
        this.view = view;
        this.loginModel = model;
        this.initializationProcess = initModel;
    }

    @SuppressWarnings("ConstantConditions")
    public void loginWithCredentials(String username, String pin, boolean rememberMe, boolean fingerprint) {

        if (username == null || StringUtils.isEmpty(username.trim())) {
            this.view.showEmptyUsernameError();
            return;
        }

        // A fingerprint login carries no typed pin, so an empty pin or a pin equal to the username
        // is rejected only for password login.
        if (StringUtils.isEmpty(pin) && !fingerprint) {
            this.view.showEmptyUsername();
            return;
        }

        if (username.equalsIgnoreCase(pin) && !fingerprint) {
            this.view.showSameUsernameError();
            return;
        }

        if (username.contains(" ")) {
            this.view.showSpacesNotAllowed();
            return;
        }

        // These must be stored before the environment request, because onEnvironmentChanged
        // reaches setupLoginState, which reads them.
        this.username = username;
        this.pin = pin;
        this.rememberMe = rememberMe;
        this.fingerPrintLogin = fingerprint;

        this.matTracker.begin();
        this.view.showLoading();
        // Only password logins start this timed event; trackEnd for it is called from the
        // challenge, enrollment and completion callbacks.
        if (!fingerprint) {
            this.navigator.trackEvent("loginWithPassword");
        }
        this.navigator.trackEvent("wronglogin");
        this.navigator.trackEvent("userlockedITE");

        // The listener is set before the request so that onEnvironmentChanged reaches this
        // presenter.
        this.initializationProcess.setListener(this);
        this.initializationProcess.requestEnvironment(username, true);
    }

    public void showFingerPrintLogin() {
        // Fingerprint login needs both the store's enabled flag and a credential longer than two
        // characters. A null, empty or two-character credential leads to the not-enabled alert
        // instead; clearCredentials produces exactly that case.
        String credential = this.fingerPrintStore.getCredential();
        boolean fingerPrintEnabled = (credential != null) && (credential.length() > 2);
        if (this.fingerPrintStore.isEnabled() && fingerPrintEnabled) {

            if (this.fingerPrintDialog == null) {
                this.fingerPrintDialog = FingerPrintDialogFragment.newInstance();
            }
            // The callback is set again on every call, including when the existing dialog is
            // reused.
            fingerPrintDialog.setCallback(this);
            // Skips a second show while the dialog is already visible.
            if (!fingerPrintDialog.isShowing()) {
                try {
                    fingerPrintDialog.setCancelable(true);
                    fingerPrintDialog.showDialog(this.activity.getSupportFragmentManager(), "FingerPrintDialogFragment", this);
                } catch (Exception e) {
                    // the dialog could not be shown; ignored
                }
            }
        } else {

            String title = this.getStringRes(R.string.INFORMATION);
            String message = this.getStringRes(R.string.FINGER_PRINT_NOT_ENABLED_CLICK);
            String positiveButton = this.getStringRes(R.string.ACCEPT);

            try {
                BuzzAlertDialogFragment.newInstance(title, message, positiveButton, null, (BaseBuzzDialogFragment dialog, int which, View input) -> {
                    // Only a callback with which equal to 2 dismisses the alert; other values
                    // leave it open.
                    if (which == 2) {
                        dialog.dismissDialog();
                    }
                }).showDialog(activity.getSupportFragmentManager(), "BuzzAlertDialogFragment");
            } catch (Exception e) {
                // the dialog could not be shown; ignored
            }
        }
    }

    public void showLoginForm() {
        this.view.showLoginState();
    }

    /**
     * Order of refreshing: a pending forgot-flow message first, then the remember-me check, then
     * the last-user or plain form.
     */
    public void refreshState() {
        showOperationMessage();
        checkRememberMe();
        loadLastLoggedUser();
    }

    public void onEnrollClicked() {
        // The enrollment process shares the current loginModel, is resumed before its tag is read,
        // and the view opens it by that tag.
        BaseProcess enrollmentProcess = new EnrollProcess(loginModel);
        enrollmentProcess.onResume2();
        this.matTracker.begin();
        this.navigator.trackAction("enroll");
        this.view.openEnrollFragment(enrollmentProcess.getTag());
    }

    @SuppressWarnings("ConstantConditions")
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // For either fingerprint request code, any non-OK result cancels authentication and
            // marks the dialog for dismissal in onResume.
            case 88:
            case 131160:
                if (fingerPrintDialog != null && resultCode != Activity.RESULT_OK) {
                    fingerPrintDialog.cancelAuthentication();
                    fingerPrintPending = true;
                }
                break;
            // Request code 1 covers the forgot-password results. The custom result codes 590, 394
            // and 484 carry their details in the returned intent's extras.
            case 1:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        super.alertHelper.showSpannedInfo(HtmlUtils.fromHtml(this.getStringRes(R.string.FORGOT_PASSWORD_TEMPORARY_PASSWORD_SENT_2)));
                        break;
                    case 590:
                        //confirm OK, open change password
                        this.analyticsTracker.trackInternalLink("continue", "forgot password confirm account");
                        // A missing intent or missing extras means no OTP is required.
                        boolean otpFlag = data != null && data.getExtras() != null ? data.getExtras().getBoolean("CHANGE_PASSWORD_OTP") : false;
                        ChangePasswordController changePasswordController = new ChangePasswordController();
                        changePasswordController.setOtpRequired(otpFlag);
                        changePasswordController.onResume2();
                        view.openFragment(changePasswordController.getTag());
                        break;
                    case 394:
                        //retrieve error and show it
                        String errorText = data != null && data.getExtras() != null ? data.getExtras().getString(ConfirmAccountFragment.ERROR_MESSAGE_EXTRA) : "";
                        if (!StringUtils.isEmpty(errorText)) {
                            super.alertHelper.showError(errorText);
                        }
                        break;
                    case 484:

                        // A non-empty process id opens the OTP activity under request code 1
                        // again, so its result returns to this same branch.
                        String processId = data != null && data.getExtras() != null ? data.getExtras().getString(ConfirmAccountFragment.OTP_PROCESS_ID_EXTRA) : "";
                        if (!StringUtils.isEmpty(processId)) {
                            Intent otpActivity = new Intent(activity, ForgotPasswordOTPActivity.class);
                            otpActivity.putExtra("ForgotPasswordOTPActivity", processId);
                            this.progressIndicatorHelper.startActivityForResult(otpActivity, 1);
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 2: //forgot username
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        this.analyticsTracker.trackInternalLink("continue", "forgot username");
                        super.alertHelper.showMessage(this.getStringRes(R.string.LOGIN_PROCESS_USER_NAME_SENT_TO_USER));
                        break;
                    default:
                        break;
                }
                break;
            // Request code 44 is the challenge activity started by showChallenge and
            // showChallengeWithPayload. RESULT_OK continues into sign-on, and RESULT_CANCELED
            // resets the session's login state.
            case 44:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        this.showSignOn();
                        break;
                    case Activity.RESULT_CANCELED:
                        this.sessionManager.resetLoginState();
                        break;
                    default:
                        break;
                }
                break;
            // Only result 281 is handled for request code 111; every other result is ignored.
            case 111:
                switch (resultCode) {
                    case 281:
                        this.analyticsTracker.trackInternalLink("continue", "forgot password confirm account");
                        super.alertHelper.showSuccessMessage(this.getStringRes(R.string.CHANGE_PASSWORD_SHOW_LOGIN_MESSAGE));
                        break;
                }
                break;
            default:
                break;
        }
    }

    private void showOperationMessage() {
        // Does nothing when there is no process or no forgot step is recorded.
        if (this.loginModel != null) {
            LoginProcess.ForgotStep forgotStep = this.loginModel.getForgotStep();
            if (forgotStep == null) {
                return;
            }
            switch (forgotStep) {
                case USERNAME_SENT:
                    super.alertHelper.showMessage(this.getStringRes(R.string.LOGIN_PROCESS_USER_NAME_SENT_TO_USER));
                    break;
                case PASSWORD_SENT:
                    super.alertHelper.showSpannedInfo(HtmlUtils.fromHtml(this.getStringRes(R.string.FORGOT_PASSWORD_TEMPORARY_PASSWORD_SENT_2)));
                    break;
            }
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void loadLastLoggedUser() {
        // The full last-user greeting is shown only when the stored user name, nickname and
        // last-login date are all present; any one missing falls back to the plain form. The date
        // texts come from DateUtils, not from userLastLogin.
        LastLoggedUser persistedUser = LastLoggedUser.loadFromPersistence(this.application);
        String userFirstName = persistedUser.getUserNickname();
        Date userLastLogin = persistedUser.getLastLoginDate();
        if (StringUtils.isEmpty(persistedUser.getUserName()) || StringUtils.isEmpty(userFirstName) || userLastLogin == null) {
            this.view.showLoginForm();
        } else {
            String lastLoginText = DateUtils.lastLoginText(this.application);
            String welcomeMessage = DateUtils.welcomeMessage(this.application);
            this.view.showLastUser(userFirstName, lastLoginText, welcomeMessage);
        }
    }

    private void checkRememberMe() {
        // Defaults to true when the key has never been written, so a fresh install opens the login
        // screen.
        boolean isRemembered = this.preferences.getBoolean("rememberMeSwitch", true);
        if (isRemembered) {
            this.view.openLoginScreen();
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void startEnrollment() {
        // The view is attached before submitPassword so the sign-on callbacks reach this
        // presenter. The password is the pin that the login process holds, not the pin field.
        if (this.loginModel != null ) {
            this.enrollmentPresenter = new EnrollSignOnProcess(this.loginModel);
            this.enrollmentPresenter.onResume2();
            this.enrollmentPresenter.setView(this);
            this.enrollmentPresenter.setPassword(this.loginModel.getPin());
            this.enrollmentPresenter.submitPassword();
        }
    }

    public void logout() {
        // The persisted user is removed first so that the reload right after it reflects the
        // removal.
        LastLoggedUser.removeLastLoggedUserFromPersistence(this.application);
        this.loadLastLoggedUser();
        // The push wizard flag is reset to false rather than removed, unlike the other keys.
        this.preferences.putBoolean("com.rensatec.compass.storage.pushNotificationsWizardShowed", false);
        this.preferences.remove("com.rensatec.compass.storage.showExternalAccounts");
        this.preferences.remove("com.rensatec.compass.storage.showExternalAccountsActionBar");
        this.preferences.remove("com.rensatec.compass.storage.astAffinityKey");
        this.preferences.remove("com.rensatec.compass.storage.appCode");
        this.preferences.remove("com.rensatec.compass.storage.financialToolsTermsAccepted");
        this.preferences.remove("com.rensatec.compass.storage.has_used_quickview");
        this.preferences.remove("com.rensatec.compass.storage.has_used_fingerprint");
        this.preferences.remove("com.rensatec.compass.storage.showCategoriesSAEUActionBar");
        this.clearWidgetPreferences();
        // The session is marked logged out, reset and made inactive, in that order.
        this.sessionManager.setLoggedOut(true);
        this.sessionManager.resetSession();
        this.sessionManager.setSessionActive(false);
    }
    private void clearWidgetPreferences() {
        this.preferences.remove("com.rensatec.compass.storage.showProfileWidget");
        this.preferences.remove("com.rensatec.compass.storage.closedProfileWidgetVersion");
        this.preferences.remove("com.rensatec.compass.storage.fingerprintAnswered");
        this.preferences.remove("com.rensatec.compass.storage.quickViewAnswered");
        this.preferences.remove("com.rensatec.compass.storage.addPhoneAnswered");
        this.preferences.remove("com.rensatec.compass.storage.alertsWidgetCompletedKey");
        this.preferences.remove("com.rensatec.compass.storage.widgetPushEnabled");
    }

    public void clearCredentials() {
        // Both tokens become empty strings; an empty fingerprint credential fails the length check
        // in showFingerPrintLogin.
        this.quickViewPreferences.setQuickViewToken("");
        this.fingerPrintStore.setCredential("");
    }

    @Override
    public void onEnvironmentChanged() {
        this.loginModel = new LoginProcess();
        this.loginModel.onResume2();
        this.setupLoginState();
    }

    @Override
    public void navigateToAccept() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("BANKING_APP_ACTIVATION_RESPONSE", "approved");
        this.activity.setResult(Activity.RESULT_OK, returnIntent);
        this.activity.finish();
    }

    public void persistLastLoggedUser() {
        // Works only after startEnrollment. It saves the user when remember-me is on, then asks
        // the enrollment process for security questions.
        if (this.enrollmentPresenter != null) {
            if (this.rememberMe) {
                LastLoggedUser loggedUser = new LastLoggedUser(this.username, this.username, new Date(), "SBA", this.marketingImageType);
                this.sessionManager.saveLastLoggedUser(loggedUser);
            }
            this.enrollmentPresenter.requestSecurityQuestions();
        }
    }

    @Override
    public void showChallengeWithPayload(String payload) {
        this.navigator.trackEnd("loginWithPassword");
        this.marketingImageType = this.sessionManager.getProfileHolder() != null ? this.sessionManager.getProfileHolder().getMarketingImageType() : "";
        if (this.rememberMe) {
            LastLoggedUser loggedUser = new LastLoggedUser(this.username, this.username, new Date(), "SBA", this.marketingImageType);
            this.sessionManager.saveLastLoggedUser(loggedUser);
        }


        if(this.view != null ) {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("process", this.loginModel.getTag());
            intent.putExtra("action", "question");
            intent.putExtra("payLoadData", payload);
            this.progressIndicatorHelper.startActivityForResult(intent, 44);
        }
    }
    @Override
    public void navigateToSuccess() {
		this.dismissFingerPrintDialog();
        view.showFingerPrintRetry();
    }

    @Override
    public void navigateBack() {
        view.onDialogCancelled();
    }

    @Override
    public void showChallenge() {
        this.navigator.trackEnd("loginWithPassword");
        this.marketingImageType = this.sessionManager.getProfileHolder() != null? this.sessionManager.getProfileHolder().getMarketingImageType(): "";
        if(this.rememberMe) {
            LastLoggedUser loggedUser = new LastLoggedUser(this.username, this.username,  new Date(), "SBA", this.marketingImageType);
            this.sessionManager.saveLastLoggedUser(loggedUser);
        }

        if(this.view != null ) {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("process", this.loginModel.getTag());
            intent.putExtra("action", "question");
            this.progressIndicatorHelper.startActivityForResult(intent, 44);
        }
    }

    public void dismissFingerPrintDialog() {
        // Cancelable is turned off before dismissing. When dismissDialog throws
        // IllegalStateException, as fragment transactions can after the activity state is saved,
        // it retries with dismissAllowingStateLoss. The reference is kept for reuse.
        if (this.fingerPrintDialog != null) {
            this.fingerPrintDialog.setCancelable(false);
            try {
                this.fingerPrintDialog.dismissDialog();
            } catch (IllegalStateException e) {
                this.fingerPrintDialog.dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void onShowNextScreen() {
        this.view.onLoginDone();
    }

    @Override
    public void showChangePassword(String message) {
        this.view.openFragment(message);
        this.navigator.trackEnd("loginWithPassword");
    }

    @Override
    public void showSignOn() {
        this.matTracker.end();

        if (this.loginModel != null) {
            this.loginModel.startSignOnOperation();
        }
    }

    @Override
    public void onWalletPayFallback(String alert) {
        view.showAlert(alert);
    }

    @Override
    public void onNotEnrolled() {
        this.navigator.trackEnd("loginWithPassword");
        this.matTracker.end();
        this.startEnrollment();
    }

    @Override
    public void onLoginCompleted(String password) {
        this.navigator.trackEnd("loginWithPassword");
        this.navigator.trackEnd("loginWithFingerprint");
        if (this.loginModel != null) {
            this.loginModel.onPause();
            this.loginModel = null;
        }
        this.view.onLoginSuccessful(password);
    }

    @Override
    public void onUserLockedOut(String error) {
        if(this.loginModel != null && this.loginModel.fingerprintFailed) {
            this.loginModel.fingerprintFailed = false;
            this.view.resumeLogin();
        }
		super.alertHelper.showError(error);
    }

    @Override
    public void showEnrolled() {
        this.view.showRegistrationForm();
    }

    @Override
    public void showEcaTerms(String message) {
        this.view.showMessage(message);
    }

    @Override
    public void onWalletPayComplete(String message) {
        this.view.showErrorDialog(message);
    }

    @Override
    public void showGeneralTerms(String message) {
        this.view.showLoginFailure(message);
    }

    @Override
    public void onForgotFlowClosed() {
        // Repeats the username-sent message only when the process recorded that step.
        if (this.loginModel != null && this.loginModel.getForgotStep() == LoginProcess.ForgotStep.USERNAME_SENT) {
            super.alertHelper.showMessage(this.getStringRes(R.string.LOGIN_PROCESS_USER_NAME_SENT_TO_USER));
        }
    }

    @Override
    public void showQuestions() {
        // Request code 0 has no branch in handleActivityResult, so the result of this activity is
        // ignored there.
        Intent intent = new Intent(this.activity, EnrollActivity.class);
        intent.putExtra("EnrollSignOnFragment", this.enrollmentPresenter.getTag());
        intent.putExtra("type", "only");
        this.progressIndicatorHelper.startActivityForResult(intent, 0);
    }

    @Override
    public void onFingerprintReset() {
        this.view.dismiss();
        this.application.getStorage().putBoolean("com.rensatec.compass.storage.showTouchIdWidget", true);
        this.fingerPrintStore.setStatus("rejected");
    }

    @Override
    public void onTooManyAttempts() {
        // Starts the unlock flow in a new task without waiting for a result.
        this.matTracker.begin();
        this.navigator.trackEnd("loginWithPassword");

        Intent intent = new Intent(activity, EnrollActivity.class);
        intent.putExtra("type", "unlock");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.progressIndicatorHelper.startActivity(intent);
    }

    @Override
    public void onResume() {
        this.refreshState();
        if (this.fingerPrintPending) {
            this.fingerPrintPending = false;
            this.dismissFingerPrintDialog();
        }
    }

    @Override
    public void onDismissed() {
        view.dismiss();
    }

    @Override
    public void showUserLockedOut() {
        this.view.showAccountLocked();
    }

    @SuppressWarnings("ConstantConditions")
    private void setupLoginState() {
        this.preferences.putBoolean("firstTime", false);
        this.matTracker.end();

        if (this.loginModel != null) {
            this.loginModel.setUsername(this.username);
            this.loginModel.setRememberMe(this.rememberMe);
            this.loginModel.setPin(this.pin);
            this.loginModel.setListener(this);
            if (this.fingerPrintLogin) {
                this.loginModel.loginWithFingerprint();
            } else {
                this.loginModel.startValidateOperation();
            }

        }
    }

    /**
     * The old process is paused before being replaced. Unlike setupLoginState, no stored username,
     * pin or remember-me value is copied in, and password validation always starts.
     */
    public void recreateLoginProcess() {
        if (this.loginModel != null) {
            this.loginModel.onPause();
            this.loginModel = null;
        }
        this.loginModel = new LoginProcess();
        this.loginModel.onResume2();
        this.loginModel.setListener(this);
        this.loginModel.startValidateOperation();
    }

    @Override
    public void onChallengeAnswerReceived() {
        //nothing by now
    }

    /**
     * A permanent fingerprint lockout leaves only the password form.
     */
    @Override
    public void navigateToSettings() {
        navigateToPasswordLogin();
    }


    @Override
    public void onPassword(String message) {
        //nothing by now
    }

    /**
     * Removes three contact-related keys from preferences.
     */
    public void clearContactPreferences() {
        this.preferences.remove("inputContactUsDevicePhone");
        this.preferences.remove("editPhoneNumberAlreadyShowed");
        this.preferences.remove("readPhonePermissionAlreadyRequested");
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void navigateToPasswordLogin() {
        this.view.showFingerPrintUnavailable();
    }

    /**
     * Calls the presenter makes on its screen; each is a one-way display or navigation request.
     */
    public interface LoginView extends PresenterView {

        void showMessage(String message);

        void onDialogCancelled();

        void showEmptyUsername();

        void showSameUsernameError();

        void showLastUser(String name, String lastLogin, String welcomeMessage);

        void showEmptyUsernameError();

        void openFragment(String process);

        void openEnrollFragment(String process);

        void onLoginDone();

        void showLoginForm();

        void showRegistrationForm();

        void showErrorDialog(String message);

        void showAccountLocked();

        void showLoading();

        void showLoginFailure(String message);

        void showFingerPrintUnavailable();

        void openLoginScreen();

        void showSpacesNotAllowed();

        void showLoginState();

        void dismiss();

        void onLoginSuccessful(String password);

        void showAlert(String alert);

        void showFingerPrintRetry();

        void resumeLogin();
    }
}
