package com.rensatec.compassBuzz.modules.notification;

import android.app.IntentService;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.modules.accounts.MainActivity;
import com.rensatec.compassBuzz.modules.alerts.AlertAccountDetailsActivity;
import com.rensatec.compassBuzz.modules.notification.process.TransactionNotificationProcess;
import com.google.firebase.iid.FirebaseInstanceId;

/**
 * Fetches the push token and either notifies waiting screens or passes the token to the
 * notification process.
 */
public class RegistrationIntentService extends IntentService {

	private TransactionNotificationProcess notificationProcess;
	private BuzzApplication 	   application;
	private String                 token;


	public RegistrationIntentService() {
		super("RegistrationIntentService");
	}


	/**
	 * Si el asistente de notificaciones esta marcado y no hay actividad visible, reenvia el token al proceso de
	 * notificacion; en otro caso avisa del registro completado a las pantallas que lo esperan
	 */
	private void broadcastRegistration() {

		this.application = (BuzzApplication) getApplication();
		String tag = BuzzApplication.from(application).getSecureStorage().getString(
				"displayNotificationWizard");
		// The token is broadcast only to the listed screens, and only when the wizard flag is
		// missing or an activity is visible. Otherwise the token is forwarded directly.
		if (tag == null || (application != null && application.getCurrentActivity() != null)) {
			if (application.getCurrentActivity() instanceof MainActivity || application.getCurrentActivity() instanceof AlertAccountDetailsActivity
					|| application.getCurrentActivity() instanceof EnableCardNotificationsActivity
					|| application.getCurrentActivity() instanceof EnablePushNotificationActivity) {
				Intent pushRegistrationCompleted = new Intent("registrationComplete");
				pushRegistrationCompleted.putExtra("token", token);
				LocalBroadcastManager.getInstance(this).sendBroadcast(pushRegistrationCompleted);
			}
		} else {
			if ( !StringUtils.isEmpty(token)) {
				forwardToken(token);
			}
		}
	}

	/**
	 * Guarda el token obtenido y continua con el registro
	 *
	 * @param instanceIdResult resultado con el token
	 */
	private void handleTokenResult(com.google.firebase.iid.InstanceIdResult instanceIdResult) {

		// Runs asynchronously after onHandleIntent, so notificationProcess may already have been
		// resolved by this point.
		token = instanceIdResult.getToken();
		if (application.getDialogController() != null) {
			application.getDialogController().setPushToken(token);
		}
		broadcastRegistration();
	}

	/**
	 * Registra el token en el proceso de notificacion, si existe
	 *
	 * @param token token de push
	 */
	private void forwardToken(final String token) {

		// Does nothing when the intent carried no "notification" extra.
		if (notificationProcess != null) {
			notificationProcess.registerWithToken(token);
		}
	}


	@Override
	protected void onHandleIntent(Intent intent) {

		application = (BuzzApplication) getApplication();
		FirebaseInstanceId.getInstance().getInstanceId()
				.addOnSuccessListener(instanceIdResult -> handleTokenResult(instanceIdResult));

		String operationName = intent.getStringExtra("notification");
		if (operationName != null) {
			// The resolved process must be a TransactionNotificationProcess, or the cast throws
			// ClassCastException.
			notificationProcess = (TransactionNotificationProcess) application.getBootstrapper()
					.resolveProcess(operationName);
		}
	}
}
