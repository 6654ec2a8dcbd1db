/*
 * Registers this device for push. It extends the inherited deviceData with the app version, the
 * platform and the push token, and adds the iovation blackbox at the top level of the body. If the
 * response contains "newToken", that value is exposed through getNewToken.
 */
package com.rensatec.compassBuzz.modules.notification.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.BaseJsonOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterDeviceOperation extends BaseDeviceOperation {

	private String pushToken;
	private String iovationBlackbox;
	private String newToken;

	public RegisterDeviceOperation(BuzzApplication application,
			String username, String token, String blackBox) {
		super(application, username);
		this.pushToken = token;
		this.iovationBlackbox = blackBox;
	}

	@Override
	protected void addDeviceData2(JSONObject requestBody) {
		// The requestBody parameter here is the nested deviceData object, while this.requestBody
		// is the outer body that configureRequest created just before calling this hook.
		super.addDeviceData2(requestBody);
		try {
			BaseJsonOperation.putStringIfPresent(requestBody, "appVersion",
					"9.10.3", true);
			BaseJsonOperation.putStringIfPresent(requestBody, "platform", "android",
					true);
			
			// JSONObject.NULL keeps the key present with a JSON null. A plain put of null would
			// remove the key instead.
			if (pushToken == null)
				requestBody.put("pushToken", JSONObject.NULL);
			else
				requestBody.put("pushToken", pushToken);

			// El blackbox va en el cuerpo de la peticion, no en los datos del dispositivo
			this.requestBody.put("iovationBlackbox", iovationBlackbox);

		} catch (JSONException e) {
		}
	}

	/**
	 * Returns null unless the parsed response contained "newToken".
	 */
	public String getNewToken() {
		return newToken;
	}

	@Override
	protected void parseResponse() throws JSONException {
		super.parseResponse();
		if (jsonBody != null && jsonBody.has("newToken")) {
			newToken = jsonBody.getString("newToken");
		}
	}

	@Override
	public void initialize() {
		super.initialize();
		notificationToPost = "NotificationRegisterDeviceOperation";
		requestId = lookupMessage(132);

	}
}
