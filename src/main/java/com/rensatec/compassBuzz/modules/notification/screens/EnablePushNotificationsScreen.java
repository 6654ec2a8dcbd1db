/*
 * Drives the screen that enables push notifications and, when card alerts were requested, turns on
 * card alerts. The entry points onContinue and onPermissionCheck decide whether to run the full
 * push registration, refresh an existing one, or update alerts directly. Registration reports
 * through onPushReady or onPushEnabled, and alert updates report through onAlertsUpdated. Each of
 * these paths ends in finishFlow, which records completion in secure storage and closes the
 * activity, reporting RESULT_OK only when resultRequired was set.
 */
package com.rensatec.compassBuzz.modules.notification.screens;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.rensatec.compassBuzz.commons.tools.rows.NotificationTokens;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.modules.alerts.presenter.AlertsManagementSbaProcess;
import com.rensatec.compassBuzz.modules.notification.process.RegisterPushNotificationsInteractor;
import com.rensatec.compassBuzz.modules.notification.process.UpdateAlertsInteractor;

import javax.inject.Inject;

public class EnablePushNotificationsScreen
        extends BasePresenter
        implements RegisterPushNotificationsInteractor.PushReadyListener,
                    UpdateAlertsInteractor.AlertsListener {

    @Inject
    NotificationTokens dataSource;
    /**
     * onContinue sets this when card alerts are requested, and onPermissionCheck clears it.
     * finishFlow reads it to decide whether to report RESULT_OK.
     */
    private boolean resultRequired;
    private RegisterPushNotificationsInteractor enablePushProcess;
    private UpdateAlertsInteractor pushProcess;
    private Host parentScreen;
    private boolean hasCardsAlerts;
    /**
     * Starts true and gates the alert update once push is ready.
     */
    private boolean widgetPushAllowed = true;

    public EnablePushNotificationsScreen(ActivityComponent component, Bundle arguments, Host host) {
        super(component, host);
        this.parentScreen = host;
        String alertPresenterTag = arguments.getString("EnablePushNotificationsFragment");
        if (alertPresenterTag != null) {
            AlertsManagementSbaProcess presenter = (AlertsManagementSbaProcess) sessionManager.findProcess(alertPresenterTag);
        }
        // A missing flag defaults to false. When it is true, the host is asked to show the card
        // alerts section right away.
        hasCardsAlerts  = arguments.getBoolean("hasCardsAlerts", false);
        if(hasCardsAlerts) {
            parentScreen.showCardsAlerts();
        }
    }


    private void finishFlow() {
        if (resultRequired) {
            activity.setResult(Activity.RESULT_OK);
        }
        // The completion flag is written on every finish through this method, whether or not a
        // result is reported.
        application.getSecureStorage().putBoolean("com.rensatec.compass.storage.alertsWidgetCompletedKey", true);
        activity.finish();
    }

    // true refreshes an existing registration, false runs the full enable flow
    private void startEnablePush(boolean registerPush) {
        // Each call builds a fresh interactor and keeps it in the field so that onPause can pause
        // it later.
        enablePushProcess = new RegisterPushNotificationsInteractor();
        enablePushProcess.setReadyListener(this);
        enablePushProcess.onResume2();
        if (!registerPush) {
            enablePushProcess.start();
        } else {
            enablePushProcess.refreshRegistration(false);
        }
    }

    private void startPushProcess() {
        pushProcess = new UpdateAlertsInteractor();
        pushProcess.setAlertsListener(this);
        // Only card alerts are updated here: the account alert and widget flags are passed as
        // false.
        pushProcess.updateAlerts(false, hasCardsAlerts, false);
    }

    /**
     * Reports result code 1 and finishes without writing the completion flag that finishFlow
     * writes.
     */
    public void finishWithSuccess() {
        activity.setResult(1);
        activity.finish();
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void onPushReady() {
        // With card alerts, push readiness leads on to the alert update. Otherwise the flow
        // finishes here.
        if (hasCardsAlerts && widgetPushAllowed) {
            startPushProcess();
        } else {
            finishFlow();
        }
    }

    @Override
    public void onPause() {
        // Only the registration interactor is paused, and it stays null until a push flow starts.
        if (enablePushProcess != null) {
            enablePushProcess.onPause();
        }
        super.onPause();
    }

    public void onContinue() {
        // Example: with card alerts requested and push off, the full registration starts. With
        // push already on, the flow goes straight to the alert update. With no card alerts it
        // finishes at once, reporting a result only if an earlier call set resultRequired.
        if (hasCardsAlerts) {
            resultRequired = true;
            if (!dataSource.isPushNotificationEnabled()) {
                startEnablePush(false);
            } else if (widgetPushAllowed){
                startPushProcess();
            } else {
                finishFlow();
            }
        } else {
            finishFlow();
        }
    }
    @Override
    public void onPushEnabled() {
        // Both completion callbacks record the widget-push flag before finishing.
        application.getSecureStorage().putBoolean("com.rensatec.compass.storage.widgetPushEnabled", true);
        finishFlow();
    }

    @Override
    public void onAlertsUpdated() {
        application.getSecureStorage().putBoolean("com.rensatec.compass.storage.widgetPushEnabled", true);
        finishFlow();
    }

    public void openAppSettings(){
        String action;
        // From Android O the app's notification settings page is opened, with the package passed
        // through extras. Older versions open the app details page, addressed by a package URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS;
        } else{
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
        }
        Intent notifyIntent = new Intent(action);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Both the legacy extra names and the platform's EXTRA_APP_PACKAGE key are set to the
            // same package.
            notifyIntent.putExtra("app_package", application.getPackageName());
            notifyIntent.putExtra("app_uid", application.getApplicationInfo().uid);
            notifyIntent.putExtra("android.provider.extra.APP_PACKAGE",  application.getPackageName());
        } else {
            notifyIntent.setData(Uri.parse("package:" + application.getPackageName()));
        }
        // Activity.RESULT_CANCELED serves as the request code for this launch.
        progressIndicatorHelper.startActivityForResult(notifyIntent, Activity.RESULT_CANCELED);
    }

    public void onPermissionCheck(){
        // If the system blocks notifications for the app, the host asks for permission and nothing
        // else happens on this call.
        if (!NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            parentScreen.requestPermission();
        } else {
            // Clearing resultRequired means flows started here finish without RESULT_OK. Unlike
            // onContinue, with no card alerts this refreshes the existing registration instead of
            // finishing.
            resultRequired = false;
            if (hasCardsAlerts) {
                if (!dataSource.isPushNotificationEnabled()) {
                    startEnablePush(false);
                } else if (widgetPushAllowed){
                    startPushProcess();
                } else {
                    finishFlow();
                }
            } else {
                startEnablePush(true);
            }
        }
    }

    public void close() {
        // Finishes without a result and without writing the completion flag.
        activity.finish();
    }

    public interface Host extends PresenterView {
        void showCardsAlerts();
        void requestPermission();
    }
}
