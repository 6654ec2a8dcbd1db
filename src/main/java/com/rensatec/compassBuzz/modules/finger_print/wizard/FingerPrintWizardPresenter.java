/*
 * Drives the fingerprint wizard screen. It owns a FingerprintAuthenticator created with itself as
 * listener, turns each authentication result into a view update or a navigation step, and cancels
 * authentication on stop, on resume, on decline and on accept. startListening begins
 * authentication; lockouts update the application's fingerprint helper flags, then navigate to
 * settings for a permanent lockout or to password login otherwise.
 */
package com.rensatec.compassBuzz.modules.finger_print.wizard;

import android.annotation.TargetApi;
import android.os.Build;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.rows.FingerprintAuthenticator;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;

/**
 * Targets API level 23 (Android M), where the platform fingerprint APIs first appear.
 */
@TargetApi(Build.VERSION_CODES.M)
public class FingerPrintWizardPresenter extends BasePresenter implements FingerprintAuthenticator.ResultListener {

    private WizardView view;
    private WizardNavigator navigator;
    private FingerprintAuthenticator fingerprintAuthenticator;


    public FingerPrintWizardPresenter(ActivityComponent component, WizardView view, WizardNavigator navigator) {
        super(component, view);
        this.view = view;
        this.navigator = navigator;
        this.fingerprintAuthenticator = new FingerprintAuthenticator(this, application);
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void onStop() {
        fingerprintAuthenticator.cancelAuthentication();
    }

    @Override
    public void onResume() {
        // Like onStop, this cancels any authentication in progress, so listening restarts only
        // through an explicit startListening call.
        fingerprintAuthenticator.cancelAuthentication();
    }

    // FingerPrintAuthenticator Listener
    @Override
    public void onAuthResult(FingerprintAuthenticator.AuthResult result) {
        // Any result value not listed here is ignored.
        switch (result) {
            case AUTHENTICATION_FAILED:
                handleFailure();
                break;
            case AUTHENTICATION_OK:
                handleSuccess();
                break;
            case TOO_MANY_ATTEMPTS:
                handleTooManyAttempts();
                break;
            case ON_CANCEL:
                view.onCancel();
                break;
            // A permanent lockout passes true; TOO_MANY_ATTEMPTS reaches handleLockout with false
            // through handleTooManyAttempts.
            case PERMANENT_LOCKOUT:
                handleLockout(true);
                break;
        }
    }

    public void startListening() {
        fingerprintAuthenticator.authenticate2();
    }

    public void onFingerprintUnavailable() {
        navigator.navigateToPasswordLogin();
    }

    public void stopAuthentication() {
        fingerprintAuthenticator.cancelAuthentication();
    }

    public void handleTooManyAttempts() {
        handleLockout(false);
    }

    public void handleFailure() {
        view.showFailureMessage();
        fingerprintAuthenticator.cancelAuthentication();
        fingerprintAuthenticator.cancelAuthentication();
    }

    public void handleSuccess() {
        navigator.navigateToSuccess();
    }

    public void handleLockout(boolean permanent) {
        // The authenticating flag is cleared first on every path.
        application.getFingerprintHelper().setAuthenticating(false);

        // If the helper does not yet report a lockout, the same lockout message is shown for both
        // kinds and exactly one of the permanent and temporary flags is set; if it already reports
        // one, the view is cancelled instead. Navigation follows in both cases.
        if (!application.getFingerprintHelper().isLockedOut()) {
            view.showMessage(getStringRes(R.string.FINGERPRINT_PERMANENT_LOCKOUT));

            if (permanent) {
                application.getFingerprintHelper().setPermanentLockout(true);
                application.getFingerprintHelper().setTemporaryLockout(false);
            } else {
                application.getFingerprintHelper().setPermanentLockout(false);
                application.getFingerprintHelper().setTemporaryLockout(true);
            }
        } else {
            view.onCancel();
        }

        // For example, handleLockout(true) on a helper that is not locked out sets permanent true,
        // temporary false, and then opens settings.
        if (permanent) {
            navigator.navigateToSettings();
        } else {
            navigator.navigateToPasswordLogin();
        }
    }

    /**
     * Decline cancels before navigating back, while accept navigates first and cancels afterward.
     */
    public void onClickDecline() {
        fingerprintAuthenticator.cancelAuthentication();
        navigator.navigateBack();
    }

    public void onClickAccept() {
        navigator.navigateToAccept();
        fingerprintAuthenticator.cancelAuthentication();
    }

    public interface WizardView extends PresenterView {
        void showMessage(String message);

        void onCancel();

        void showFailureMessage();
    }

    public interface WizardNavigator {

        void navigateToSuccess();

        void navigateBack();


        void navigateToAccept();

        void navigateToPasswordLogin();

        void navigateToSettings();

    }
}
