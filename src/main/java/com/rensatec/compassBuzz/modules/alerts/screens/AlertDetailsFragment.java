/*
 * Presenter for an account's alert details screen, working on an AlertsManagementSbaProcess found
 * in the session under the key passed in the arguments. The model calls back into this class when
 * alerts are saved, when push permission is needed or denied, and when no contacts exist. Push
 * enrollment runs in steps. onPushPermissionRequired gets a token, either stored in
 * notificationTokens or delivered by a "registrationComplete" broadcast, and registerToken enrolls
 * it. Once enrollment is active, onRegistered resends the alert update; onError instead clears the
 * push code and resends.
 */
package com.rensatec.compassBuzz.modules.alerts.screens;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.rows.NotificationTokens;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.modules.alerts.presenter.AlertsManagementSbaProcess;
import com.rensatec.compassBuzz.modules.notification.RegistrationIntentService;
import com.rensatec.compassBuzz.modules.notification.process.TransactionNotificationProcess;

import java.util.ArrayList;

public class AlertDetailsFragment extends BasePresenter implements
        AlertsManagementSbaProcess.AlertsProcessCallbacks, TransactionNotificationProcess.ErrorListener,
        TransactionNotificationProcess.RegistrationListener {

    private AlertDetailsView detailsView;
    private AlertsManagementSbaProcess alertAccountModel;
    private TransactionNotificationProcess pushRegistration;
    public NotificationTokens notificationTokens;

    public interface AlertDetailsView extends PresenterView {
        void closeScreen();
        void showPushPermissionDenied();
    }

    /**
     * args must be non-null. When the key is absent or no process is registered under it,
     * alertAccountModel stays null and the model-dependent methods return empty results or do
     * nothing.
     */
    public AlertDetailsFragment(ActivityComponent component, Bundle args, AlertDetailsView view) {
        super(component, view);
        detailsView = view;
        String detailsKey = args.getString("AlertAccountDetailsFragment");
        if (detailsKey != null) {
            alertAccountModel = (AlertsManagementSbaProcess) sessionManager.findProcess(detailsKey);
            if (alertAccountModel != null) {
                alertAccountModel.setProcessCallbacks(this);
            }
        }
    }

    /**
     * Returns an empty string when there is no model or no selected account.
     */
    public String getAccountNickname() {
        if (alertAccountModel != null && alertAccountModel.getSelectedAccount() != null) {
            return alertAccountModel.getSelectedAccount().getAccount().getNickname();
        }
        return "";
    }

    /**
     * From API level 26 the app's notification settings page opens with the package and uid
     * extras; older versions open the app details page addressed by a "package:" URI.
     */
    public void openAppNotificationSettings() {
        String action = "android.settings.APPLICATION_DETAILS_SETTINGS";
        if (Build.VERSION.SDK_INT >= 26) {
            action = "android.settings.APP_NOTIFICATION_SETTINGS";
        }
        final Intent intent = new Intent(action);

        if (Build.VERSION.SDK_INT >= 26) {
            intent.putExtra("app_package", application.getPackageName());
            intent.putExtra("app_uid", application.getApplicationInfo().uid);
            intent.putExtra("android.provider.extra.APP_PACKAGE", application.getPackageName());
        } else {
            intent.setData(Uri.parse("package:" + application.getPackageName()));
        }

        navigator.startActivityForResult(intent, 0);
    }

    /**
     * Clears the alert update callbacks and saves the alerts through the model, confirming first
     * when the model has pending alert changes.
     */
    public void toggleAlertsSubscription() {
        // Both timed events start here; onAlertsSaved ends "alertsupdate" as a success.
        matTracker.startTimedEvent("alertsupdate");
        matTracker.startTimedEvent("alertsupdateerror");

        if (alertAccountModel != null) {
            // Without pending changes the model saves directly; with them it goes through its
            // confirmation step first.
            if (!alertAccountModel.hasPendingAlertChanges()) {
                alertAccountModel.saveAlerts();
            } else {
                alertAccountModel.confirmAndSaveAlerts();
            }
        }
    }

    /**
     * Reports the model's isAlertSetupComplete value, and false when no model exists.
     */
    public boolean hasPendingChanges() {
        if (alertAccountModel != null) {
            return alertAccountModel.isAlertSetupComplete();
        }
        return false;
    }

    public AlertsManagementSbaProcess getAlertModel() {
        return alertAccountModel;
    }

    public ArrayList<com.rensatec.compassBuzz.modules.alerts.alerteditors.AlertGroup> getAlertsList() {
        if (alertAccountModel != null) {
            return alertAccountModel.getAlertGroups();
        }
        return null;
    }

    /**
     * Asks the model to send the alert update again; does nothing without a model.
     */
    public void reloadAlerts() {
        if (alertAccountModel != null) {
            alertAccountModel.sendAlertUpdate();
        }
    }

    @Override
    public void onViewReady() {
        detailsView.refresh();
        detailsView.setLoading(true);
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    /**
     * Ends the timing and closes the activity once the model reports the save.
     */
    @Override
    public void onAlertsSaved() {
        matTracker.endSuccess("alertsupdate");
        activity.finish();
    }

    @Override
    public void onPushPermissionDenied() {
        detailsView.showPushPermissionDenied();
    }

    /**
     * Unregisters itself on the first broadcast, so one registration attempt gets one answer; a
     * missing token shows the general download error.
     */
    private BroadcastReceiver registrationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(this);
            String token = intent.getStringExtra("token");
            if (token != null) {
                registerToken(token);
            } else {
                alertHelper.showError(getStringRes(R.string.GENERAL_ERROR_DOWNLOADING_INFORMATION));
            }
        }
    };

    @Override
    public void onPushPermissionRequired() {
        pushRegistration = new TransactionNotificationProcess();
        pushRegistration.onResume2();
        pushRegistration.setErrorListener(this);
        // notificationTokens must be injected before this runs, since it is dereferenced directly.
        String token = notificationTokens.getPushToken();
        if (!StringUtils.isEmpty(token)) {
            registerToken(token);
        } else {
            // Unregistering first keeps the receiver from being registered twice when permission
            // is requested again.
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(registrationReceiver);
            LocalBroadcastManager.getInstance(activity).registerReceiver(registrationReceiver, new IntentFilter("registrationComplete"));
            progressIndicatorHelper.showProgressIndicator();
            Intent intent = new Intent(activity, RegistrationIntentService.class);
            activity.startService(intent);
        }
    }

    @Override
    public void onNoContactsConfigured() {
        detailsView.closeScreen();
    }

    /**
     * Clears the selected account's active push code and resends the update; a selected account
     * must exist when a model does.
     */
    @Override
    public void onError(String error) {
        if (alertAccountModel != null) {
            alertAccountModel.getSelectedAccount().setActivePushActivatedCode("");
            alertAccountModel.sendAlertUpdate();
        }
    }

    public void registerToken(String token) {
        if (pushRegistration != null) {
            pushRegistration.setRegistrationListener(this);
            pushRegistration.registerWithToken(token);
        }
    }

    /**
     * Only ACTIVE enrollment resends the alert update; any other status leaves things as they are.
     */
    @Override
    public void onRegistered(InternalConstants.EnrollmentStatus status) {
        if (status.equals(InternalConstants.EnrollmentStatus.ACTIVE)) {
            if (alertAccountModel != null) {
                alertAccountModel.sendAlertUpdate();
            }
        }
    }

    /**
     * Returns the model's errorCode field, read through its OtpProcess type, or an empty string
     * when either the model or the field is null.
     */
    public String getAccountIdentifier() {
        OtpProcess otpProcess = alertAccountModel;
        if (otpProcess != null) {
            String accountId = otpProcess.errorCode;
            if (accountId != null) {
                return accountId;
            }
        }
        return "";
    }
}
