/*
 * Decides after login whether quick view activation has to be requested, and reports the outcome
 * to one listener along with this process's tag. checkActivation either reports at once or starts
 * a QuickViewActivationProcess, whose callbacks update the enabled flag and the stored activation.
 * Fingerprint success rechecks activation and turns off the touch ID widget. Failure and rejection
 * save an empty token through the account list presenter.
 */
package com.rensatec.compassBuzz.modules.initafterlogin.process;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.LastLoggedUser;
import com.rensatec.compassBuzz.modules.finger_print.activation.FingerPrintActivationProcess;

public class QuickViewSetupProcess extends BaseProcess implements
        com.rensatec.compassBuzz.modules.quickview.process.QuickViewActivationProcess.ActivationStateListener,
        com.rensatec.compassBuzz.modules.quickview.process.QuickViewActivationProcess.ActivationResultListener,
        com.rensatec.compassBuzz.modules.quickview.process.QuickViewActivationProcess.ActivationErrorListener,
        FingerPrintActivationProcess.ResultListener,
        FingerPrintActivationProcess.FailureListener {

    private com.rensatec.compassBuzz.modules.quickview.process.QuickViewActivationProcess quickViewProcess;

    private QuickViewActivationListener listener;

    /**
     * Set by the activation callbacks and setQuickViewEnabled, read through isQuickViewEnabled.
     */
    private boolean quickViewEnabled = false;
    /**
     * Changed only through setFingerPrintEnabled.
     */
    private boolean fingerPrintEnabled = false;
    private boolean hasUserNickname = false;
    private boolean fingerPrintAvailable = false;

    @Override
    public void onFailure() {
        accountListPresenter.saveToken("");
    }

    @Override
    public void onTokenRequested() {
        // A token request means activation is under way, so quick view counts as enabled and the
        // listener is told.
        quickViewEnabled = true;
        matTracker.trackEvent("quickviewactivation");
        notifyListener();
    }

    @Override
    public void onResetRequired() {
        quickViewEnabled = false;
        // The saved activation is reset before disabled is reported.
        quickViewPreferences.resetActivation("");
        notifyListener();
    }

    @Override
    public void onRejected() {
        accountListPresenter.saveToken("");
        // After a rejection the whole check runs again with freshly read nickname and fingerprint
        // state.
        checkActivation();
    }

    @Override
    public void onSuccess() {
        checkActivation();
        // Success also sets the touch ID widget flag to false in secure storage.
        app.getSecureStorage().putBoolean("com.rensatec.compass.storage.showTouchIdWidget", false);
    }

    public interface QuickViewActivationListener {
        void onQuickViewStatus(String processTag);
    }

    public QuickViewSetupProcess() {
        super.setTag("InitAfterLoginSBAProcess-" + System.currentTimeMillis());
    }

    @Override
    protected void injectDependencies(AppComponent2 component) {
        component.inject(this);
    }

    public void checkActivation() {

        hasUserNickname = !StringUtils.isEmpty(LastLoggedUser.loadFromPersistence(app).getUserNickname());
        // Both values are re-read on each call. In the condition below && binds tighter than ||,
        // so with a nickname, no activation yet and fingerprint support, or whenever quick view is
        // unavailable, the status is reported without starting activation.
        fingerPrintAvailable = sessionManager.isFingerPrintSupported();

        // the quick view activation is only requested when none of these conditions apply
        if (hasUserNickname && !quickViewPreferences.isActivated() && fingerPrintAvailable || !quickViewPreferences.isAvailable()) {
            if (hasUserNickname) {
                // Only users with a nickname get the quick view requirement cleared.
                sessionManager.setQuickViewRequired(false);
            }
            notifyListener();
        } else {
            initQuickView();
        }
    }

    public boolean isFingerPrintEnabled() {
        return fingerPrintEnabled;
    }

    public boolean isQuickViewEnabled() {
        return quickViewEnabled;
    }

    public void notifyListener() {
        // Without a listener the status is dropped.
        if (listener != null)
            listener.onQuickViewStatus(getTag());
    }

    @Override
    public void onActivationError(String errorMessage) {
        matTracker.trackEvent("quickviewactivationerror");
        alertHelper.showError(errorMessage);
    }

    public void initQuickView() {
        // The activation process is created once; later calls do nothing while it exists, and
        // refreshQuickView only pauses it without clearing the field.
        if (quickViewProcess == null) {
            quickViewProcess = new com.rensatec.compassBuzz.modules.quickview.process.QuickViewActivationProcess();
            if (quickViewProcess != null) {
                quickViewProcess.onResume2();
                // All three listeners are registered before requestActivation so that its
                // callbacks reach this process.
                quickViewProcess.setActivationStateListener(QuickViewSetupProcess.this);
                quickViewProcess.setActivationResultListener(QuickViewSetupProcess.this);
                quickViewProcess.setActivationErrorListener(QuickViewSetupProcess.this);
                quickViewProcess.requestActivation();
            }
        }
    }

    public void refreshQuickView() {
        if (quickViewProcess != null) {
            quickViewProcess.onPause();
        }
    }

    public void setListener(QuickViewActivationListener activationListener) {
        this.listener = activationListener;
    }

    public void setFingerPrintEnabled(boolean fingerPrintEnabled) {
        this.fingerPrintEnabled = fingerPrintEnabled;
    }

    public void setQuickViewEnabled(boolean quickViewEnabled) {
        this.quickViewEnabled = quickViewEnabled;

    }

    // Callback methods

    @Override
    public void onActivationResult(boolean accepted, String error) {
        if (accepted) {
            // Only an accepted result saves the activation; both outcomes notify the listener, and
            // the error text is not used.
            quickViewPreferences.saveActivation("");
        }
        notifyListener();
    }

    public void recheckActivation() {
        checkActivation();
    }

}
