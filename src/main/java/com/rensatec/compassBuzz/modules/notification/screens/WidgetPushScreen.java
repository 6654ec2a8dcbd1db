/*
 * Runs the push-enable and alert-update steps for the alerts widget. startFlow and resumeFlow
 * store the account, card and widget alert flags. When push is off they run the full registration,
 * and when it is on they update alerts at once. When registration reports ready, onPushReady runs
 * the update with the stored flags, and both completion callbacks record the widget-push flag and
 * call finishFlow.
 */
package com.rensatec.compassBuzz.modules.notification.screens;

import android.app.Activity;

import com.rensatec.compassBuzz.commons.tools.rows.NotificationTokens;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.modules.notification.process.RegisterPushNotificationsInteractor;
import com.rensatec.compassBuzz.modules.notification.process.UpdateAlertsInteractor;

import javax.inject.Inject;

public class WidgetPushScreen
        extends BasePresenter
        implements
        UpdateAlertsInteractor.AlertsListener,
        RegisterPushNotificationsInteractor.PushReadyListener{

    @Inject
    NotificationTokens dataSource;
    /**
     * False after startFlow and true after resumeFlow. finishFlow reads it to decide whether to
     * set RESULT_OK.
     */
    private boolean resultRequired;
    private RegisterPushNotificationsInteractor enablePushProcess;
    private UpdateAlertsInteractor pushProcess;
    /**
     * Saved by startFlow or resumeFlow so that onPushReady can reuse them after registration
     * completes.
     */
    private boolean alertsEnabled;
    private boolean cardsAlertsEnabled;
    private boolean widgetEnabled;

    public WidgetPushScreen(ActivityComponent component, Host host) {
        super(component, host);
    }


    private void finishFlow() {
        // When a result is required, only RESULT_OK is set before the common steps. On either path
        // the completion flag is written and finish is called.
        if (resultRequired) {
            activity.setResult(Activity.RESULT_OK);
        } else {
            activity.finish();
        }
        application.getSecureStorage().putBoolean("com.rensatec.compass.storage.alertsWidgetCompletedKey", true);
        activity.finish();
    }

    // true refreshes an existing registration, false runs the full enable flow
    private void startEnablePush(boolean registerPush) {
        // Each call builds a fresh interactor and keeps it so that onPause can pause it.
        enablePushProcess = new RegisterPushNotificationsInteractor();
        enablePushProcess.setReadyListener(this);
        enablePushProcess.onResume2();
        if (!registerPush) {
            enablePushProcess.start();
        } else {
            enablePushProcess.refreshRegistration(false);
        }
    }

    private void startPushProcess(boolean isAccountAlert, boolean isCardAlert, boolean hasWidget) {
        pushProcess = new UpdateAlertsInteractor();
        pushProcess.setAlertsListener(this);
        // All three flags are passed through, so account, card and widget alerts are updated
        // together.
        pushProcess.updateAlerts(isAccountAlert, isCardAlert, hasWidget);
    }

    public void finishWithSuccess() {
        // Result code 1 is set directly, and the completion flag is not written.
        activity.setResult(1);
        activity.finish();
    }


    @Override
    public void onPushReady() {
        // Uses the flags stored by the last startFlow or resumeFlow call. If neither has run, all
        // three are false.
        startPushProcess(alertsEnabled, cardsAlertsEnabled, widgetEnabled);
    }

    @Override
    protected void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }


    @Override
    public void onPause() {
        // Only the registration interactor is paused, and it stays null until a flow needs
        // registration.
        if (enablePushProcess != null) {
            enablePushProcess.onPause();
        }
        super.onPause();
    }


    @Override
    public void onPushEnabled() {
        application.getSecureStorage().putBoolean("com.rensatec.compass.storage.widgetPushEnabled", true);
        finishFlow();
    }

    @Override
    public void onAlertsUpdated() {
        application.getSecureStorage().putBoolean("com.rensatec.compass.storage.widgetPushEnabled", true);
        finishFlow();
    }

    /**
     * Saves the flags first, because onPushReady reads them later; no result is reported on
     * finish.
     */
    public void startFlow(boolean alertEnabled, boolean hasCardsAlerts, boolean hasWidgetEnabled) {
        cardsAlertsEnabled = hasCardsAlerts;
        alertsEnabled = alertEnabled;
        widgetEnabled = hasWidgetEnabled;
        resultRequired = false;
        if (!dataSource.isPushNotificationEnabled()) {
            startEnablePush(false);
        } else {
            startPushProcess(alertEnabled, hasCardsAlerts, hasWidgetEnabled);
        }
    }

    /**
     * Same as startFlow except that resultRequired is set, so the eventual finishFlow reports
     * RESULT_OK.
     */
    public void resumeFlow(boolean alertEnabled, boolean hasCardsAlerts, boolean hasWidgetEnabled) {
        cardsAlertsEnabled = hasCardsAlerts;
        alertsEnabled = alertEnabled;
        widgetEnabled = hasWidgetEnabled;
        resultRequired = true;
        if (!dataSource.isPushNotificationEnabled()) {
            startEnablePush(false);
        } else {
            startPushProcess(alertEnabled, hasCardsAlerts, hasWidgetEnabled);
        }
    }

    public void close() {
        // Finishes without a result and without writing the completion flag.
        activity.finish();
    }

    public interface Host extends PresenterView {}
}
