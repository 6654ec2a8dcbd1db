package com.rensatec.compassBuzz.commons.tools.rows;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.StringUtils;

/**
 * Holds the notification session token and push token, cached in memory and backed by secure
 * storage under fixed keys.
 */
public class NotificationTokens {

	// storage keys
	private static final String PARAM_NOTIFICATION_SESSION_TOKEN = "com.rensatec.compass.storage.NotificationSessionToken";
	private static final String PARAM_NOTIFICATION_PUSH_TOKEN = "com.rensatec.compass.storage.NotificationPushToken";
	private static final String PARAM_PUSH_ENABLED = "pushNotificationEnabled";

	// application
	private BuzzApplication application;

	// secure storage
	private PreferencesStore preferences;

	// tokens
	private String pushToken;
	private String sessionToken;
	private String pendingToken;

	/*************************
	 * INIT
	 *************************/
	public NotificationTokens(BuzzApplication buzzApplication) {

		// current application
		application = buzzApplication;

		// secure storage
		preferences = application.getSecureStorage();

		// sets tokens
		sessionToken = preferences.getString(PARAM_NOTIFICATION_SESSION_TOKEN);
		pushToken = preferences.getString(PARAM_NOTIFICATION_PUSH_TOKEN);

	}

	/*************************
	 * CHECK PLAY SERVICES
	 *************************/
	public boolean checkPlayServices() {
		// A result code of 0 means the services are available; any other code is handed back to
		// the availability object and reported as false.
		com.google.android.gms.common.GoogleApiAvailability apiAvailability = com.google.android.gms.common.GoogleApiAvailability.getInstance();
		int resultCode = apiAvailability.isGooglePlayServicesAvailable(application);
		String message = "resultCode  = " + resultCode;
		// service not available
		if (resultCode != 0) {
			apiAvailability.isUserResolvableError(resultCode);
			return false;
		}
		return true;
	}

	/*************************
	 * PENDING TOKEN
	 *************************/
	public String getPendingToken() {
		return pendingToken;
	}

	public void setPendingToken(String pendingToken) {
		this.pendingToken = pendingToken;
	}

	/*************************
	 * SESSION TOKEN
	 *************************/
	public String getSessionToken() {
		// A null cache is reloaded from storage on each call, so a value written by another
		// instance is picked up here.
		if (sessionToken == null) {
			sessionToken = preferences.getString(PARAM_NOTIFICATION_SESSION_TOKEN);
		}
		return sessionToken;
	}

	public void setSessionToken(String token) {
		// Null and unchanged tokens are ignored, so storage is only written when the value really
		// changes.
		if (token != null && !token.equals(sessionToken)) {

			// values
			sessionToken = token;

			// store
			preferences.putString(PARAM_NOTIFICATION_SESSION_TOKEN, sessionToken);

		}

	}

	/*************************
	 * PUSH TOKEN
	 *************************/
	public String getPushToken() {
		if (pushToken == null) {
			pushToken = preferences.getString(PARAM_NOTIFICATION_PUSH_TOKEN);
		}
		return pushToken;
	}

	/**
	 * Both the cached field and storage are updated, so getPushToken returns the new token.
	 */
	public void setPushToken(String token) {
		if (token != null) {

			// values
			pushToken = token;

			// store
			preferences.putString(PARAM_NOTIFICATION_PUSH_TOKEN, token);

		}
	}

	/*************************
	 * NOTIFICATION STATUS
	 *************************/
	public boolean isPushNotificationEnabled() {
		String enabled = preferences.getString(PARAM_PUSH_ENABLED);
		// Any non-empty stored value counts as enabled; the content itself is not checked.
		if (!StringUtils.isEmpty(enabled)) {
			return true;
		}
		return false;
	}

	/*************************
	 * CLEAR
	 *************************/
	public void clearTokens() {
		// Only the session token and the enabled flag are cleared; the push token stays in storage
		// and in memory.
		sessionToken = null;
		preferences.remove(PARAM_NOTIFICATION_SESSION_TOKEN);
		preferences.remove(PARAM_PUSH_ENABLED);
	}


	// The names the screens and processes use for the calls above
	public boolean isEnabled() {
		return isPushNotificationEnabled();
	}

	public void clear() {
		clearTokens();
	}

	/** Removes one stored notification value, e.g. the pending "feedback" notice **/
	public void clear(String key) {
		preferences.remove(key);
	}

	public String getDeviceToken() {
		return getPushToken();
	}

	public void setDeviceToken(String token) {
		setPushToken(token);
	}

	/** The device is registered for push notifications once the server gave it a session token **/
	public boolean isEnrolled() {
		return !StringUtils.isEmpty(getSessionToken());
	}

	/** The push notification answer stored for this device, empty while none was given **/
	public String getContactValue() {
		return preferences.getString(PARAM_PUSH_ENABLED);
	}

	/** The alerts prompt counts as answered once push notifications were turned on **/
	public boolean isAlertsAnswered() {
		return isPushNotificationEnabled();
	}
}
