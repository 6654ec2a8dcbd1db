/*
 * Enrolls the device for push notifications and tells a PushReadyListener when enrollment is
 * active. start() reports readiness at once if notificationTokens says push is already enabled;
 * otherwise it creates a TransactionNotificationProcess and has RegistrationIntentService fetch a
 * token, which arrives as a local "registrationComplete" broadcast. refreshRegistration() instead
 * asks the server for the device status when a device token is stored, and onDeviceStatus then
 * requests a fresh token through renewReceiver. Both receivers hand the token to
 * enableNotifications, which registers it through the process with this object as listener, so
 * onRegistered or onError follows. The ready listener must be set before start() or a status
 * callback, and process must exist before a token arrives.
 */
package com.rensatec.compassBuzz.modules.notification.process;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.InternalConstants.EnrollmentStatus;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.modules.notification.RegistrationIntentService;

public class RegisterPushNotificationsInteractor extends BaseProcess implements  TransactionNotificationProcess.RegistrationListener, TransactionNotificationProcess.ErrorListener, TransactionNotificationProcess.DeviceStatusListener {

    /**
     * One-shot receiver for the start() path: it registers whatever token arrives, with no
     * comparison against stored state.
     */
    private BroadcastReceiver tokenReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String token = intent.getStringExtra("token");
                    if (token != null) {
                        enableNotifications(token);
                    } else {
                        alertHelper.showError(getString(R.string.GENERAL_ERROR_DOWNLOADING_INFORMATION));
                    }
                    // Both receivers listen for the same action, so each unregisters itself after
                    // one broadcast to avoid reacting to a later, unrelated token delivery.
                    LocalBroadcastManager.getInstance(app)
                            .unregisterReceiver(tokenReceiver);
                }
            };

    /**
     * Receiver for the refresh path; it decides, from the last server status and the stored token,
     * whether a new registration request is needed.
     */
    private BroadcastReceiver renewReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String token = intent.getStringExtra("token");
                    String lastToken = notificationTokens.getPushToken();
                    if (token != null) {
                        // pushStatus comes from onDeviceStatus; any status other than ACTIVE,
                        // including null, registers unconditionally. With ACTIVE and an unchanged
                        // token, registration happens only when a stored version value exists and
                        // differs from the fixed string; a missing value (null) means nothing is
                        // sent.
                        if (pushStatus != null && pushStatus.equals(InternalConstants.EnrollmentStatus.ACTIVE)) {
                            // Re-register when the token changed or the stored version differs
                            String lastVersion = preferencesStore.getValue("com.rensatec.compass.storage.lastVersion.renew.token");
                            if (token.equals(lastToken)) {
                                if (lastVersion != null && !lastVersion.equals("9.10.3")) {
                                    preferencesStore.putValue("com.rensatec.compass.storage.lastVersion.renew.token", "9.10.3");
                                    enableNotifications(token);
                                }
                            } else {
                                // The changed token is saved before registering so the next
                                // renewal compares against it.
                                notificationTokens.setPushToken(token);
                                preferencesStore.putValue("com.rensatec.compass.storage.lastVersion.renew.token", "9.10.3");
                                enableNotifications(token);
                            }
                        } else {
                            enableNotifications(token);
                        }
                    } else {
                        alertHelper.showError(getString(R.string.GENERAL_ERROR_DOWNLOADING_INFORMATION));
                    }
                    LocalBroadcastManager.getInstance(app)
                            .unregisterReceiver(renewReceiver);
                }
            };

    public interface PushReadyListener {
        void onPushReady();
    }

    private TransactionNotificationProcess process;
    private PushReadyListener readyListener;
    /**
     * Last status reported by the server, null until a status check has answered; read by
     * renewReceiver.
     */
    private EnrollmentStatus pushStatus;

    public RegisterPushNotificationsInteractor() {
        super.setTag("RegisterPushNotificationsInteractor" + "-" + System.currentTimeMillis());
    }

    @Override
    protected void injectDependencies(AppComponent2 appComponent) {
        appComponent.inject13(this);
    }

    /**
     * Starts checking the status and enabling notifications if necessary
     */
    public void start() {
        // When push is already enabled no process is created, so a token broadcast on this path
        // would find process null.
        if (!notificationTokens.isPushNotificationEnabled()) {
            process = new TransactionNotificationProcess();
            process.onResume2();

            startTokenRegistration(tokenReceiver);
        } else {
            readyListener.onPushReady();
        }
    }

    public void setReadyListener(PushReadyListener readyListener) {
        this.readyListener = readyListener;
    }

    /**
     * Without Play services nothing is registered or started and no listener is called.
     */
    private void startTokenRegistration(BroadcastReceiver receiver) {
        if (notificationTokens.checkPlayServices()) {
            // Register the receiver to receive messages.
            LocalBroadcastManager.getInstance(app)
                    .registerReceiver(receiver, new IntentFilter("registrationComplete"));

            matTracker.logEvent("transactionNotificationSetup");
            matTracker.startTimedEvent("transactionNotificationReceived");

            // Start IntentService to register this application.
            Intent intent = new Intent(app, RegistrationIntentService.class);
            app.startService(intent);
        }
    }

    @Override
    public void onRegistered(EnrollmentStatus response) {
        // Non-ACTIVE results are dropped without notifying anyone.
        if (response.equals(EnrollmentStatus.ACTIVE))
            readyListener.onPushReady();
    }

    @Override
    public void onDeviceStatus(EnrollmentStatus response) {
        // Stored before requesting a token so renewReceiver can see which branch applies.
        pushStatus = response;
        if (response.equals(EnrollmentStatus.ACTIVE)) {
            startTokenRegistration(renewReceiver);
            readyListener.onPushReady();
        } else if (response.equals(EnrollmentStatus.INACTIVE)) {
            preferencesStore.removeValue("pushNotificationEnabled");
            notificationTokens.clear();
            startTokenRegistration(renewReceiver);
        }
    }

    /**
     * Both timed events are started because the outcome is unknown; TransactionNotificationProcess
     * ends the success or error one when the response is posted.
     */
    private void enableNotifications(String token) {
        process.setRegistrationListener(this);
        process.setErrorListener(this);
        process.registerWithToken(token);
        matTracker.startTimedEvent("enableTransactionNotificationsSuccess");
        matTracker.startTimedEvent("enableTransactionNotificationsError");
    }

    /**
     * Always replaces process. With a stored device token it checks the server status; without
     * one, a user-initiated call requests a new token, while an analytics-triggered call just
     * pauses both processes.
     */
    public void refreshRegistration(boolean analyticsTrigger) {
        process = new TransactionNotificationProcess();
        process.onResume2();
        if(!StringUtils.isEmpty(notificationTokens.getDeviceToken())) {
            process.setStatusListener(this);
            process.checkStatus(analyticsTrigger);
        }else if(!analyticsTrigger){
            startTokenRegistration(renewReceiver);
        }else{
            process.onPause();
            this.onPause();
        }
    }

    @Override
    public void onError(String errorMessage) {
        alertHelper.showError(errorMessage);
    }
}
