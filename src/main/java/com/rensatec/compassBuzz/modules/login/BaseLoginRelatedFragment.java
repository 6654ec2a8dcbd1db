/*
 * Runs the shared login screen logic for the fragments that extend it, acting as the LoginView of
 * a LoginPresenter that onViewCreated creates. Presenter callbacks are turned into view visibility
 * changes, error messages and activity launches through the navigator, and the request codes used
 * come back to onActivityResult. On each resume, refreshFingerPrintState works out whether
 * fingerprint login should be shown or started, using fingerprintSettings, secure-storage lock
 * flags, the remember switch and the remote system outage. A Handler re-enables fingerprint after
 * a timed lock. The logout paths clear the presenter credentials and the session user, then
 * broadcast a logout action to WidgetAccounts.
 */
package com.rensatec.compassBuzz.modules.login;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Optional;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseBuzzDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.TooltipDialogFragment;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.DateUtils;
import com.rensatec.compassBuzz.commons.tools.rows.AccountListPresenter;
import com.rensatec.compassBuzz.commons.tools.rows.NotificationTokens;
import com.rensatec.compassBuzz.commons.tools.rows.QuickViewPreferences;
import com.rensatec.compassBuzz.commons.ui.components.CustomTypefaceSpan;
import com.rensatec.compassBuzz.commons.ui.components.FloatingLabelTextView;
import com.rensatec.compassBuzz.commons.ui.components.FloatingLabelToggleView;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.model.LastLoggedUser;
import com.rensatec.compassBuzz.model.compass_configuration.SystemOutage;
import com.rensatec.compassBuzz.modules.accounts.MainActivity;
import com.rensatec.compassBuzz.modules.change_password.ChangePasswordActivity;
import com.rensatec.compassBuzz.modules.enrollment.EnrollActivity;
import com.rensatec.compassBuzz.modules.forgot_password.ForgotPasswordActivity;
import com.rensatec.compassBuzz.modules.forgot_username.ForgotUsernameActivity;
import com.rensatec.compassBuzz.modules.initafterlogin.ECATermsActivity;
import com.rensatec.compassBuzz.modules.initafterlogin.GeneralTermsActivity;
import com.rensatec.compassBuzz.modules.initialization.processes.EnvironmentManagerProcess;
import com.rensatec.compassBuzz.modules.login.presenter.LoginPresenter;
import com.rensatec.compassBuzz.modules.notification.process.TransactionNotificationProcess;
import com.rensatec.compassBuzz.modules.settings.RememberUsernameActivity;
import com.rensatec.compassBuzz.modules.settings.addresses.ProfileSecurityProcess;
import com.rensatec.compassBuzz.modules.transfers.PasswordAuthActivity;
import com.rensatec.compassBuzz.modules.wallet_pay.WalletVerificationOTPActivity;
import com.rensatec.compassBuzz.modules.widget.WidgetAccounts;

/**
 * Most methods null-check the bound views before using them, so a subclass layout or call order
 * that leaves a field null does not throw at those points.
 */
public abstract class BaseLoginRelatedFragment extends BaseFragment implements LoginPresenter.LoginView,
        TransactionNotificationProcess.TokenRenewedListener, ProfileSecurityProcess.CompletionListener {

    /**
     * Its floatingEditText holds the value that submitLogin and showLoginState read; showLastUser
     * writes the user's name into it while hiding it.
     */
    @BindView(R.id.userNameEditText)
    protected FloatingLabelTextView usernameEditText;

    @BindView(R.id.passwordEditTextView)
    protected FloatingLabelToggleView passwordEditText;

    /**
     * The checked state is saved under "rememberMeSwitch" on change and copied to sessionManager
     * on submit. refreshFingerPrintState requires it to be checked before any fingerprint prompt.
     */
    @BindView(R.id.rememberUsernameSwitch)
    protected Switch rememberMeSwitch;

    @BindView(R.id.enrollNowButton)
    protected Button registerButton;

    @BindView(R.id.submitButton)
    protected Button submitLoginButton;

    /**
     * Hidden by updateFingerPrintVisibility and dismiss, and shown by onDialogCancelled; a tap
     * starts fingerprint login.
     */
    @BindView(R.id.fingerPrintLayout)
    protected FrameLayout fingerPrintLayout;

    @BindView(R.id.fingerPrintImage)
    protected ImageView fingerPrintImage;



    @BindView(R.id.forgotUsernameButton)
    protected CustomTextView forgotUsernameTextView;


    @BindView(R.id.parentLayout)
    RelativeLayout parentLayout;

    @BindView(R.id.lastConnectionDateOneTextView)
    protected CustomTextView lastConnectionDateOneTextView;

    @BindView(R.id.lastConnectionDateTwoTextView)
    protected CustomTextView lastConnectionDateTwoTextView;

    @BindView(R.id.lastConnectionDateThreeTextView)
    protected CustomTextView lastConnectionDateThreeTextView;

    @BindView(R.id.imNotTextView)
    protected CustomTextView imNotTextView;

    @BindView(R.id.forgotPasswordButton)
    protected CustomTextView forgotPasswordTextView;

    /**
     * showLastUser fills this with the part of the period string after the first comma;
     * greetingTextView gets the part before it.
     */
    @BindView(R.id.goodMorningTextView)
    protected CustomTextView goodMorningTextView;

    @BindView(R.id.greetingTextView)
    protected TextView greetingTextView;

    @BindView(R.id.scrollView_login)
    ScrollView scrollView_login;

    @BindView(R.id.fdicTextView)
    protected CustomTextView fdicTextView;

    /**
     * Created lazily in showFingerPrintUnavailable. Its pending callbacks are removed in onPause
     * and onDestroy, and onDestroy also nulls it.
     */
    private Handler autoLogoutHandler;
    AccountListPresenter fingerprintSettings;

    PreferencesStore preferences;

    QuickViewPreferences quickViewPreferences;
    NotificationTokens notificationTokens;
    /**
     * Assigned only by showNotificationWizard; onTokenRenewed does nothing while it is null.
     */
    private TransactionNotificationProcess notificationWizard;

    /**
     * Null until onViewCreated runs, so methods that call it without a check depend on the view
     * having been created.
     */
    protected LoginPresenter presenter;
    public EnvironmentManagerProcess initProcess;
    // ********************************************************************************************
    // Fragment Implementation

    @Override
    public BaseFragment.Section getSection() {
        return BaseFragment.Section.UNKNOWN;
    }

    /**
     * Called when the ProfileSecurityProcess started in onImNotClick finishes. The nickname is
     * captured first, before the session is torn down, so the notification wizard below can still
     * use it.
     */
    @Override
    public void onCompleted() {

        String userNickname = LastLoggedUser.loadFromPersistence(application).getUserNickname();
        presenter.logout();
        presenter.clearCredentials();
        sessionManager.setLoggedUser(null, null);
        showLoginScreen();
        updateFingerPrintVisibility();
        // When notification tokens are enabled, both stored notification flags are removed before
        // the device is registered again under the captured nickname.
        if (notificationTokens.isEnabled()) {
            preferences.remove("displayNotificationWizard");
            preferences.remove("pushNotificationEnabled");
            showNotificationWizard(userNickname);
        }

        showRegisterIfTbird();
        // onImNotClick's direct logout branch sends the same logout broadcast to the widget
        // receiver.
        Intent widgetIntent = new Intent(application, WidgetAccounts.class);
        widgetIntent.setAction("com.rensatec.compassBuzz.LOGOUT_WIDGET");
        application.sendBroadcast(widgetIntent);
    }

    /**
     * Fires only after showNotificationWizard has set this fragment as the renew listener; it
     * re-registers using the newly issued push token.
     */
    @Override
    public void onTokenRenewed() {
        if (notificationWizard != null) {
            notificationWizard.registerWithToken(notificationTokens.getPushToken());
        }
    }

    /**
     * Does nothing here; onCompleted calls it, so a subclass can override it to reset its own
     * screen.
     */
    public void showLoginScreen() {

    }

    /**
     * Switches to the full credential form. The greeting group is hidden only when all five of its
     * checked views are bound. The username, password, forgot-username and switch views are then
     * shown.
     */
    @Override
    public void showLoginForm() {
        if(goodMorningTextView != null && lastConnectionDateOneTextView != null && lastConnectionDateTwoTextView != null && lastConnectionDateThreeTextView != null && imNotTextView != null) {
            goodMorningTextView.setVisibility(View.GONE);

            greetingTextView.setVisibility(View.GONE);

            lastConnectionDateOneTextView.setVisibility(View.GONE);

            lastConnectionDateTwoTextView.setVisibility(View.GONE);

            lastConnectionDateThreeTextView.setVisibility(View.GONE);

            imNotTextView.setVisibility(View.GONE);
        }
        if(usernameEditText != null) {
            usernameEditText.setVisibility(View.VISIBLE);
        }
        if(passwordEditText != null) {
            passwordEditText.setVisibility(View.VISIBLE);
        }

        if(forgotUsernameTextView != null){
            forgotUsernameTextView.setVisibility(View.VISIBLE);

        }
        if(rememberMeSwitch != null) {
            rememberMeSwitch.setVisibility(View.VISIBLE);

            // Fingerprint visibility is refreshed only when the switch is bound.
            updateFingerPrintVisibility();
        }
        // Turns off remember-username, the touch-id widget flag and the fingerprint user. An empty
        // fingerprint user fails the length check in refreshFingerPrintState, so no fingerprint
        // prompt follows.
        sessionManager.setRememberUsername(false);
        application.getSecureStorage().putBoolean("com.rensatec.compass.storage.showTouchIdWidget", false);
        fingerprintSettings.setFingerprintUser("");
        showRegisterIfTbird();
    }


    /**
     * Switches to returning-user mode: the greeting and last-connection lines are shown, and the
     * username entry is hidden but filled, so submitLogin still sends that name.
     */
    @Override
    public void showLastUser(String userFirstName,String date, String period) {
        if(goodMorningTextView != null && lastConnectionDateOneTextView != null && lastConnectionDateTwoTextView != null && lastConnectionDateThreeTextView != null && imNotTextView != null) {
            goodMorningTextView.setVisibility(View.VISIBLE);
            greetingTextView.setVisibility(View.VISIBLE);
            lastConnectionDateOneTextView.setVisibility(View.VISIBLE);
            lastConnectionDateTwoTextView.setVisibility(View.VISIBLE);
            lastConnectionDateThreeTextView.setVisibility(View.VISIBLE);
            imNotTextView.setVisibility(View.VISIBLE);
        }
        if(usernameEditText != null) {
            usernameEditText.setVisibility(View.GONE);
            usernameEditText.floatingEditText.setText(userFirstName);
        }
        if(passwordEditText != null) {
            passwordEditText.setVisibility(View.VISIBLE);
        }
        if(rememberMeSwitch != null){
            rememberMeSwitch.setVisibility(View.GONE);
            // The switch is hidden but forced on, so submitLogin passes rememberMe as true in this
            // mode.
            rememberMeSwitch.setChecked(true);
        }
        if(forgotUsernameTextView != null){
            forgotUsernameTextView.setVisibility(View.GONE);
        }
        if(lastConnectionDateOneTextView != null){
            lastConnectionDateOneTextView.setText(application.getString(R.string.VALIDATE_VIEW_LOGIN_LAST_CONNECTION));
        }
        if(lastConnectionDateTwoTextView != null){
            lastConnectionDateTwoTextView.setText(StringUtils.maskAfterFirstThree(userFirstName));
        }
        if(lastConnectionDateThreeTextView != null){
            lastConnectionDateThreeTextView.setText(String.format("%s %s", application.getString(R.string.VALIDATE_VIEW_LOGIN_LAST_CONNECTION_ON), date));
        }
        if(goodMorningTextView != null){
            // period must contain a comma, because index 1 is read without a check. For example,
            // "A,B" gives greetingTextView "A" and goodMorningTextView "B " with a trailing space.
            String[] goodMorningMessage = period.split(",");
            greetingTextView.setText(goodMorningMessage[0]);
            goodMorningTextView.setText(goodMorningMessage[1] + " ");
        }
        hideRegisterButton();
    }

    protected void hideRegisterButton() {
        if(registerButton != null) {
            registerButton.setVisibility(View.GONE);
        }
    }

    /**
     * Only ever makes the button visible, never hides it. That needs non-null system info with
     * isTbirdActive true; hiding is done by hideRegisterButton.
     */
    protected void showRegisterIfTbird() {
        if(registerButton != null) {
            if (remoteConfig.getSystemInfo() != null && remoteConfig.getSystemInfo().isTbirdActive()) {
                registerButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showLoginFailure(String code) {
        // Like most launches here, the payload extra is keyed by the target activity's simple
        // class name.
        Intent errorECA = new Intent(activity, GeneralTermsActivity.class);
        errorECA.putExtra(GeneralTermsActivity.class.getSimpleName(), code);
        navigator.launch(errorECA);
    }

    @Override
    public void openLoginScreen() {
        if(rememberMeSwitch != null) {
            rememberMeSwitch.setChecked(true);
        }
    }

    /**
     * Shows a non-cancelable information dialog with one button, whose callback goes to
     * onDialogConfirmed. Any exception while creating or showing it is caught and ignored, so no
     * dialog appears.
     */
    @Override
    public void showRegistrationForm() {
        String title = application.getString(R.string.INFORMATION);
        String message = application.getString(R.string.ENROLL_SIGN_ON_VIEW_QUESTIONS_INFORMATION);
        String buttonOne = application.getString(R.string.CONTINUE);
        try {
            DialogFragment dialogFragment =  BuzzAlertDialogFragment.newInstance(title, message,
                    buttonOne, null, (dialogFragment1, which1, bundle) -> onDialogConfirmed(dialogFragment1, which1, bundle));
            dialogFragment.setCancelable(false);
            dialogFragment.show(activity.getSupportFragmentManager(), "BuzzAlertDialogFragment");
            return;
        }
        catch(Exception ex) {

        }

    }

    /**
     * Delegates to presenter.showLoginForm; this fragment opens ForgotPasswordActivity in
     * showLoginState.
     */
    @OnClick(R.id.forgotPasswordButton)
    @Optional
    protected void onForgotPasswordClick() {

        presenter.showLoginForm();
    }

    /**
     * Acts only when which equals 2: it dismisses the dialog, resets the progress indicator and
     * persists the last logged user. Any other value does nothing.
     */
    private void onDialogConfirmed(BaseBuzzDialogFragment dialogFragment, int which, View view) {
        if (which == 2) {
            dialogFragment.dismissDialog();
            progressIndicatorHelper.reset();
            presenter.persistLastLoggedUser();

        }
    }


    @Override
    public void showLoginState() {
        matTracker.trackState("forgotpassword");
        Intent forgotPasswordIntent = new Intent(activity, ForgotPasswordActivity.class);
        // Passes the typed username, untrimmed, or null when the field is unbound. Request code 1
        // comes back through onActivityResult to the presenter.
        String username = usernameEditText != null ? usernameEditText.floatingEditText.getText().toString() : null;
        forgotPasswordIntent.putExtra(ForgotPasswordActivity.class.getSimpleName(), username);
        int requestStateIntent = 1;
        navigator.launchForResult(forgotPasswordIntent, requestStateIntent);
    }

    @Override
    public void showEmptyUsernameError() {
        alertHelper.showErrorMessage(application.getString(R.string.LOGIN_PROCESS_USERNAME_MUST_NOT_BE_EMPTY));
        if(usernameEditText != null) {
            usernameEditText.setError(true);
        }
    }

    @Override
    public void showSpacesNotAllowed() {
        alertHelper.showErrorMessage(application.getString(R.string.USERNAME_CONTAINS_SPACE_ERROR_MESSAGE));
        if(usernameEditText != null) {
            usernameEditText.setError(true);
        }
    }

    /**
     * Despite its name, this reports an empty password and marks the password field in error.
     */
    @Override
    public void showEmptyUsername() {
        alertHelper.showErrorMessage(application.getString(R.string.LOGIN_PROCESS_PASSWORD_MUST_NOT_BE_EMPTY));
        if(passwordEditText != null) {
            passwordEditText.setError(true);
        }
    }

    /**
     * Shows the password-instead-of-username message and marks the password field, not the
     * username field.
     */
    @Override
    public void showSameUsernameError() {
        alertHelper.showErrorMessage(application.getString(R.string.LOGIN_PROCESS_PASSWORD_INSTEAD_OF_USERNAME));
        if(passwordEditText != null) {
            passwordEditText.setError(true);
        }
    }

    /**
     * Clears the error state on both fields, which earlier validation callbacks may have set.
     */
    @Override
    public void showLoading() {
        if(usernameEditText != null) {
            usernameEditText.setError(false);
        }
        if(passwordEditText.floatingEditText != null) {
            passwordEditText.setError(false);
        }
    }

    @Override
    public void showMessage(String message) {
        matTracker.trackState("eca");
        Intent ecaTerms = new Intent(activity, ECATermsActivity.class);
        ecaTerms.putExtra(ECATermsActivity.class.getSimpleName(), message);
        navigator.launch(ecaTerms);
    }

    @Override
    public void showErrorDialog(String message) {
        // Request code 432 is not handled locally; onActivityResult forwards it to the presenter.
        Intent otpAlert = new Intent(activity, WalletVerificationOTPActivity.class);
        otpAlert.putExtra("AddDestinationOTPActivity", message);
        int OtpIntentType = 432;
        navigator.launchForResult(otpAlert, OtpIntentType);
    }
    @Override
    public void showAlert(String message) {
        Intent passwordAuthIntent = new Intent(activity, PasswordAuthActivity.class);
        passwordAuthIntent.putExtra("add card to wallet", true);
        passwordAuthIntent.putExtra(PasswordAuthActivity.class.getSimpleName(), message);
        // Request code 342 is forwarded to the presenter by onActivityResult, like every code
        // except 345.
        int AddCardIntentType = 342;
        navigator.launchForResult(passwordAuthIntent, AddCardIntentType);
    }

    public void openForgotUsername() {
        matTracker.trackState("forgotusername");
        Intent forgotUsernameIntent = new Intent(activity, ForgotUsernameActivity.class);
        // Request code 2 is the forgot-username flow; its result also goes through
        // presenter.handleActivityResult.
        int forgotUsernameIntentType = 2;
        navigator.launchForResult(forgotUsernameIntent, forgotUsernameIntentType);
    }

    @Override
    public void openEnrollFragment(String message) {
        Intent enrollIntent = new Intent(activity, EnrollActivity.class);
        enrollIntent.putExtra("EnrrollFormFragment", message);
        enrollIntent.putExtra("type", "enroll");
        navigator.launch(enrollIntent);
    }

    /**
     * When the current activity's intent carries a "payLoadData" extra, no MainActivity is
     * launched from here. Otherwise processId is passed on under the navigate-processid key.
     */
    @Override
    public void onLoginSuccessful(String processId) {
        if (!application.getCurrentActivity().getIntent().hasExtra("payLoadData")) {
            Intent msIntent = new Intent(activity, MainActivity.class);
            msIntent.putExtra("com.rensatec.buzz.modules.startup.MainActivity.PARAM_NAVIGATE_PROCESSID", processId);
            navigator.launch(msIntent);
        }
    }

    @Override
    public void openFragment(String message) {
        Intent chgPwdIntent = new Intent(activity, ChangePasswordActivity.class);
        chgPwdIntent.putExtra("CHANGE_PASSWORD_HIDE_CURRENT_FIELD", true);
        chgPwdIntent.putExtra(ChangePasswordActivity.class.getSimpleName(), message);
        // Request code 111 is forwarded to the presenter on return.
        int ChgPwdIntentType = 111;
        navigator.launchForResult(chgPwdIntent, ChgPwdIntentType);
    }

    /**
     * Retries with the persisted nickname and an empty password. rememberMe is true, and the last
     * flag is true here but false in submitLogin.
     */
    @Override
    public void showFingerPrintRetry() {
        String username = LastLoggedUser.loadFromPersistence(getContext()).getUserNickname();

        presenter.loginWithCredentials(username, "", true, true);
    }

    @Override
    public void resumeLogin() {
        updateFingerPrintVisibility();
        clearSession();
    }

    /**
     * Hides the layout when fingerprint is unsupported, disabled or locked. Otherwise it shows it
     * with the grey icon, whereas onDialogCancelled shows it with the white icon.
     */
    public void updateFingerPrintVisibility() {
        if (fingerPrintLayout != null) {
            if (!sessionManager.isFingerPrintSupported() ||
                !fingerprintSettings.isFingerprintEnabled() ||
                fingerprintSettings.isLocked()) {
                fingerPrintLayout.setVisibility(View.GONE);
            } else {
                fingerPrintImage.setImageDrawable(getResources().getDrawable(R.drawable.touchid_grey));
                fingerPrintLayout.setClickable(true);
                fingerPrintLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showFingerPrintUnavailable() {
        //hide the fingerprint options since its not available and there is the temporary timelock
        dismiss();
        if (autoLogoutHandler == null) {
            autoLogoutHandler = new Handler();
        }
        // Waits 35000 ms, which is 35 seconds. Each call posts one more callback, with no
        // de-duplication. If the fragment pauses first, onPause drops the callback and the time
        // lock stays set until a tap or a later reset.
        autoLogoutHandler.postDelayed(() -> resetFingerprintAfterDelay(), 35000);
    }

    /**
     * Clears the time lock, then shows the layout again through onDialogCancelled. Exceptions are
     * printed and swallowed, so a failure leaves the layout hidden.
     */
    private void resetFingerprintAfterDelay() {
        try {
            fingerprintSettings.setTimeLocked(false);
            onDialogCancelled();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only gaining focus has an effect: the scroll view moves to the submit button's x and y
     * position.
     */
    private void scrollToSubmitOnFocus(View v, boolean hasFocus) {
        if (hasFocus) {
            if(scrollView_login != null) {
                scrollView_login.scrollTo((int) submitLoginButton.getX(), (int) submitLoginButton.getY());
            }
        }
    }

    @Override
    public void onDestroy() {
        // Removing every pending callback keeps the delayed reset from touching views after
        // destroy.
        if (autoLogoutHandler != null) {
            autoLogoutHandler.removeCallbacksAndMessages(null);
            autoLogoutHandler = null;
        }
        super.onDestroy();
    }

    @Override
    public void dismiss() {
        if (fingerPrintLayout != null) {
            fingerPrintLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDialogCancelled() {
        if (fingerPrintLayout != null && fingerPrintImage != null) {
            // Fragment.getResources throws when the fragment is not attached, so the icon and
            // visibility change only while it is added.
            if (isAdded()) {
                fingerPrintImage.setImageDrawable(getResources().getDrawable(R.drawable.touchid_white));
                fingerPrintLayout.setVisibility(View.VISIBLE);
                fingerPrintLayout.setClickable(true);
            }
        }
    }

    @Override
    public void onPause() {
        // Pending resets are dropped, but the handler is kept so showFingerPrintUnavailable can
        // reuse it.
        if (autoLogoutHandler != null) {
            autoLogoutHandler.removeCallbacksAndMessages(null);
        }
        super.onPause();
    }

    @Override
    public void showAccountLocked() {
        usernameEditText.floatingEditText.setText("");
        passwordEditText.floatingEditText.setText("");
    }

    /**
     * Clears only the password; the username stays for the next attempt.
     */
    @Override
    public void onLoginDone() {
        if(passwordEditText != null) {
            passwordEditText.clearText();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initProcess must get onResume2 before it is handed to the LoginPresenter constructor.
        initProcess = new EnvironmentManagerProcess();
        initProcess.onResume2();
        presenter = new LoginPresenter(getActivityModel(), this, null, initProcess);
        // The layout mode and inner ids are changed only while the session is not yet initialized;
        // hints and the focus listener are set every time.
        if (!sessionManager.getInitialized()) {
            if(passwordEditText != null) {
                passwordEditText.setLayout(true);
                passwordEditText.floatingEditText.setId(R.id.passwordEditText);
            }

            if(usernameEditText != null) {
                usernameEditText.setLayout(true);
                usernameEditText.floatingEditText.setId(R.id.usernameEditText);
            }
        }
        if(passwordEditText != null) {
            passwordEditText.textInputLayout.setHint(application.getString(R.string.PASSWORD));
        }
        if(usernameEditText != null) {
            usernameEditText.textInputLayout.setHint(application.getString(R.string.VALIDATE_VIEW_USERNAME));
        }
        if(passwordEditText != null) {
            passwordEditText.floatingEditText.setOnFocusChangeListener((v, hasFocus) -> scrollToSubmitOnFocus(v, hasFocus));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // After the presenter resumes, fingerprint state is refreshed, then any pending
            // navigation is consumed.
            presenter.onResume();
        }
        refreshFingerPrintState();
        if(sessionManager.hasPendingNavigation() ) {
            // The flag is cleared before launching, so the pending navigation runs at most once.
            sessionManager.setPendingNavigation(false);
            navigator.launch(remoteConfig.getPendingNavigation());
        }
    }

    /**
     * Fingerprint applies only with both the switch and the presenter present. It also needs a
     * non-null, inactive outage, fingerprint enabled, the switch checked, and a registered user
     * longer than 2 characters that is not locked. For example, the user "ab" fails, so
     * updateFingerPrintVisibility decides instead.
     */
    public void refreshFingerPrintState() {
        String fingerRegistered = fingerprintSettings.getFingerprintUser();
        final boolean timeLockFingerPrint = application.getSecureStorage().getBoolean("com.rensatec.compass.storage.has_temporary_locked_fingerprint", false);
        final boolean timeLockPermanent = application.getSecureStorage().getBoolean("com.rensatec.compass.storage.has_permanent_locked_fingerprint", false);
        boolean userSignIn = fingerRegistered != null && fingerRegistered.length() > 2 && !fingerprintSettings.isLocked();
        final SystemOutage maintenance = remoteConfig.getSystemOutage();
        if (rememberMeSwitch != null && presenter != null) {
            if (maintenance != null && !maintenance.isActive() && fingerprintSettings.isFingerprintEnabled() && rememberMeSwitch.isChecked()
                    && userSignIn) {
                // A temporary time lock takes priority: the layout is hidden and the delayed reset
                // is scheduled.
                if (timeLockFingerPrint) {
                    showFingerPrintUnavailable();
                } else {
                    // When the host is LoginActivity, the prompt flag is turned off and the layout
                    // is shown before the branches below run.
                    if (activity instanceof LoginActivity) {
                        fingerprintSettings.setShowPrompt(false);
                        onDialogCancelled();
                    }
                    if (fingerprintSettings.isLoginPending()) {
                        onDialogCancelled();
                        presenter.showFingerPrintLogin();
                        // Clearing the pending flag after starting keeps the next resume from
                        // starting fingerprint login again.
                        fingerprintSettings.setLoginPending(false);
                    } else if (fingerprintSettings.isAutoPromptEnabled()) {
                        onDialogCancelled();
                        // Auto-prompt starts the login only while quickViewPreferences is disabled; the
                        // layout is still shown either way.
                        if(!quickViewPreferences.isEnabled()) {
                            presenter.showFingerPrintLogin();
                        }
                    } else if(timeLockPermanent) {
                        // The permanent lock hides the layout only when neither a pending login
                        // nor auto-prompt applies.
                        dismiss();
                    }
                }
            } else {
                updateFingerPrintVisibility();
            }
        }
    }

    /**
     * Resetting the prompt-shown and time-lock flags lets a manual tap start fingerprint login
     * even after a temporary lock.
     */
    @OnClick(R.id.fingerPrintLayout)
    @Optional
    protected void onFingerPrintClicked() {
        fingerprintSettings.setPromptShown(false);
        fingerprintSettings.setTimeLocked(false);
        presenter.showFingerPrintLogin();
    }

    @OnCheckedChanged(R.id.rememberUsernameSwitch)
    @Optional
    protected void switchChanged() {
        if(rememberMeSwitch != null) {
            preferences.putBoolean("rememberMeSwitch",rememberMeSwitch.isChecked());
        }
        // Reads back the value just written. The default of true applies only when the switch is
        // unbound and nothing was stored before.
        if(preferences.getBoolean("rememberMeSwitch", true)){
            analyticsTracker.trackAction("login enable remember username", "login");
        }
        else{
            analyticsTracker.trackAction("login disable remember username", "login");
        }
    }


    @OnClick(R.id.submitButton)
    @Optional
    protected void onSubmitButtonClick() {
        analyticsTracker.trackAction("login submit", "login");
        // submitLogin already passes the switch state to the presenter; sessionManager is updated
        // only after that call.
        submitLogin();
        if (rememberMeSwitch != null){
            sessionManager.setRememberUsername(rememberMeSwitch.isChecked());
        }
    }

    protected void submitLogin() {
        // Both values are trimmed, including the password, and each is null when its field is
        // unbound.
        String username = usernameEditText != null ? usernameEditText.floatingEditText.getText().toString().trim() : null;
        String password = passwordEditText != null ? passwordEditText.floatingEditText.getText().toString().trim() : null;
        boolean rememberMe = rememberMeSwitch != null && rememberMeSwitch.isChecked();
        presenter.loginWithCredentials(username, password, rememberMe, false);
    }

    @OnClick(2131363112)
    @Optional
    protected void onQuestionIconClick() {
        DateUtils.welcomeMessage(application).split(",");
        String rowOne = getString(R.string.WELCOME_MESSAGE_1);
        String rowTwo = getString(R.string.WELCOME_NAME);
        String rowThree = getString(R.string.WELCOME_MESSAGE_3);
        String rowFour = getString(R.string.SETTINGS_TITLE);
        // Joins four strings with single spaces and bolds the second and fourth. With lengths 5, 3
        // and 4 for the first three, the second is bolded over 6 to 10, including its trailing
        // space, and the fourth from 15 to the end.
        String totalString = rowOne + " " + rowTwo + " " + rowThree + " " + rowFour;

        // Loads the bold font from the app assets on every tap.
        Typeface boldFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/benton_sans_bbva_bold.otf");;
        SpannableStringBuilder builder = new SpannableStringBuilder(totalString);

        int rowTwoStart = rowOne.length() + 1;
        int rowy2ped = rowTwoStart + rowTwo.length() + 1;//Contempla el espacio!
        builder.setSpan(new CustomTypefaceSpan("", boldFont), rowTwoStart, rowy2ped, Spanned.SPAN_EXCLUSIVE_INCLUSIVE );

        int rowFourStart = rowy2ped + rowThree.length() + 1;
        int rowFour2end = rowFourStart + rowFour.length();
        builder.setSpan(new CustomTypefaceSpan("", boldFont), rowFourStart, rowFour2end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE );


        TooltipDialogFragment tooltip = TooltipDialogFragment.newInstance(getString(R.string.WELCOME_NAME), builder,getResources().getDrawable(R.drawable.icn_faq_med_blue));
        tooltip.show(activity.getSupportFragmentManager(), tooltip.getTag());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) {
            presenter.handleActivityResult(requestCode, resultCode, data);
        }

        // Only request 345, which is RememberUsernameActivity, is handled here: result 100 clears
        // the session. The presenter still sees this result as well.
        if(requestCode == 345){
            if(resultCode == 100){
                clearSession();
            }
        }
    }

    /**
     * The renew listener is set before registerDevice, so a token renewal that happens during
     * registration reaches onTokenRenewed.
     */
    private void showNotificationWizard(String username){

        notificationWizard = new TransactionNotificationProcess();
        notificationWizard.onResume2();
        notificationWizard.setRenewListener(this);
        notificationWizard.registerDevice(username);
    }

    @OnClick(R.id.imNotTextView)
    @Optional
    protected void onImNotClick(){

        // This local ProfileSecurityProcess hides the notificationWizard field. Its completion
        // calls onCompleted on this fragment.
        ProfileSecurityProcess notificationWizard = new ProfileSecurityProcess();
        notificationWizard.onResume2();
        notificationWizard.setListener(this);
        notificationWizard.setPhoneVisible(notificationTokens.isEnabled());
        notificationWizard.setEmailVisible(fingerprintSettings.hasFingerprint());
        notificationWizard.setOtpRequired(quickViewPreferences.isEnabled());

        // If any of notifications, fingerprint or quick view is enabled, RememberUsernameActivity
        // decides, with the result returning as request 345. Otherwise the user is logged out
        // locally at once.
        if(notificationTokens.isEnabled() || fingerprintSettings.hasFingerprint() || quickViewPreferences.isEnabled()) {
             openRememberUsername(notificationWizard.getTag());
        }
        else{
            presenter.logout();
            presenter.clearCredentials();
            presenter.refreshState();
            sessionManager.setLoggedUser(null, null);
            clearSession();
            showRegisterIfTbird();
            Intent widgetIntent = new Intent(application, WidgetAccounts.class);
            widgetIntent.setAction("com.rensatec.compassBuzz.LOGOUT_WIDGET");
            application.sendBroadcast(widgetIntent);
        }
    }

    private void openRememberUsername(String token){

        Intent rememberUsernameIntent = new Intent(activity, RememberUsernameActivity.class);
        rememberUsernameIntent.putExtra(RememberUsernameActivity.class.getSimpleName(), token);
        navigator.launchForResult(rememberUsernameIntent, 345);
    }

    /**
     * Clears the typed username, the persisted last user, the welcome name, the user cache and the
     * session controller. It then asks the presenter to refresh, but only if the presenter exists.
     */
    public void clearSession(){
        if(usernameEditText != null) {
            usernameEditText.floatingEditText.setText("");
        }
        LastLoggedUser.removeLastLoggedUserFromPersistence(getContext());
        preferences.putString("ProfileWelcomeNamePreference", "");
        BuzzApplication.from(getContext()).getUserCache().clear();
        BuzzApplication.from(getContext()).getSessionController().clear();
        if(presenter != null) {
            presenter.refreshState();
        }
    }

    @OnClick(R.id.forgotUsernameButton)
    @Optional
    protected void onForgotUsernameClick(){
        startForgotUsername();
    }

    private void startForgotUsername(){
        openForgotUsername();
    }

    /**
     * Requires presenter, so it can run only after onViewCreated.
     */
    protected void refreshLogin() {
        presenter.refreshState();
    }

}
