/*
 * Drives the fingerprint and quick view activation wizards by owning one activation process for
 * each and reacting to their outcomes. startFingerPrint and startQuickView create their child on
 * the first call, resume it, register this class as its listeners and return its tag. Success,
 * rejection, a token request or a reset close the matching wizard activity with RESULT_OK.
 * Failures and activation errors leave the wizard open. release pauses whichever children exist.
 */
package com.rensatec.compassBuzz.modules.accounts.process;

import android.app.Activity;

import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.modules.finger_print.FingerPrintWizardActivity;
import com.rensatec.compassBuzz.modules.finger_print.activation.FingerPrintActivationProcess;
import com.rensatec.compassBuzz.modules.quickview.QuickViewWizardActivity;
import com.rensatec.compassBuzz.modules.quickview.process.QuickViewActivationProcess;

public class CompleteProfileProcess extends BaseProcess implements FingerPrintActivationProcess.ResultListener, FingerPrintActivationProcess.FailureListener,
        QuickViewActivationProcess.ActivationStateListener, QuickViewActivationProcess.ActivationErrorListener {

    private FingerPrintActivationProcess fingerPrintInteractor;
    private QuickViewActivationProcess quickViewInteractor;

    public CompleteProfileProcess() {
        super.setTag("CompleteProfileProcess-" + System.currentTimeMillis());
    }

    @Override
    protected void injectDependencies(AppComponent2 component) {
        component.inject4(this);
    }

    private void finishFingerPrintWizard() {
        // The answered flag is written before the activity check, so it is set even when the
        // wizard is no longer the current activity.
        app.getPreferences().putBoolean("com.rensatec.compass.storage.fingerprintAnswered", true);

        // The activity is finished only when the wizard is the current activity; otherwise it is
        // left as it is.
        if (app.getCurrentActivity() instanceof FingerPrintWizardActivity) {
            app.getCurrentActivity().setResult(Activity.RESULT_OK);
            app.getCurrentActivity().finish();
        }
    }

    private void finishQuickViewWizard() {
        if (app.getCurrentActivity() instanceof QuickViewWizardActivity) {
            app.getCurrentActivity().setResult(Activity.RESULT_OK);
            app.getCurrentActivity().finish();
        }
    }

    public String startFingerPrint() {
        if (fingerPrintInteractor == null) {
            fingerPrintInteractor = new FingerPrintActivationProcess();
            fingerPrintInteractor.onResume2();
            fingerPrintInteractor.setResultListener(this);
            fingerPrintInteractor.setFailureListener(this);
        }
        return fingerPrintInteractor.getTag();
    }

    public String startQuickView() {
        if (quickViewInteractor == null) {
            quickViewInteractor = new QuickViewActivationProcess();
            quickViewInteractor.onResume2();
            quickViewInteractor.setActivationStateListener(this);
            quickViewInteractor.setActivationErrorListener(this);
        }
        return quickViewInteractor.getTag();
    }

    @Override
    public void onSuccess() {
        // Blanks the presenter's fingerprint key before closing the wizard.
        accountListPresenter.setFingerprintKey("");
        finishFingerPrintWizard();
    }

    @Override
    public void onRejected() {
        // Rejection closes the wizard, empties the stored fingerprint key and turns off the
        // showTouchIdWidget preference.
        finishFingerPrintWizard();
        app.getFingerprintStore().setKey("");
        app.getPreferences().putBoolean("com.rensatec.compass.storage.showTouchIdWidget", false);
    }

    @Override
    public void onTokenRequested() {
        matTracker.trackState("quickviewactivation");
        finishQuickViewWizard();
    }

    @Override
    public void onResetRequired() {
        quickViewPreferences.setQuickViewKey("");
        finishQuickViewWizard();
    }

    @Override
    public void onActivationError(String message) {
        matTracker.trackState("quickviewactivationerror");
        alertHelper.showErrorMessage(message);
    }

    @Override
    public void onFailure() {
        // Unlike onRejected, a failure only blanks the presenter's key and leaves the wizard open.
        accountListPresenter.setFingerprintKey("");
    }

    /**
     * The fields keep their instances, so a later start call reuses a paused child without
     * resuming it and returns its existing tag.
     */
    public void release() {
        if (fingerPrintInteractor != null) {
            fingerPrintInteractor.onPause();
        }
        if (quickViewInteractor != null) {
            quickViewInteractor.onPause();
        }
    }
}
