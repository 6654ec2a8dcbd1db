/*
 * Exchanges a token, username and device id for a lite session. The body also carries the web
 * device data added by addWebDeviceData. After a response without errors, getNewToken and
 * getLiteSession expose the returned "newToken" and "liteSession" values.
 */
package com.rensatec.compassBuzz.modules.notification.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionSbaOperation extends ErrorHandlingOperation {

	private String token;
	private String username;
	private String deviceId;
	private String liteSession;
	/**
	 * Both result fields stay null until a successful parse.
	 */
	private String newToken;

	public SessionSbaOperation(BuzzApplication application, String token,
			String username, String deviceId) {
		super(application);
		this.token = token;
		this.username = username;
		this.deviceId = deviceId;
	}

	public String getLiteSession() {
		return liteSession;
	}

	public String getNewToken() {
		return newToken;
	}

	@Override
	protected void configureRequest() {
		JSONObject body = new JSONObject();

		try {
			body.put("token", token);
			body.put("username", username);
			body.put("deviceId", deviceId);
			// The fields added here are chosen by the parent class's addWebDeviceData; this class
			// only passes true.
			addWebDeviceData(body, true);
		} catch (JSONException e) {
		}

		String bodyString = JsonHttpOperation.JsonRequestInformation.generateBody(body);
		requestInfo = new JsonHttpOperation.JsonRequestInformation(bodyString);
	}

	@Override
	protected void parseResponse() throws JSONException {
		super.parseResponse();
		// The values are read only when the response has no error. getString throws JSONException
		// if either key is missing, so that exception escapes parseResponse.
		if (jsonBody != null && !hasError()) {
			newToken = jsonBody.getString("newToken");
			liteSession = jsonBody.getString("liteSession");
		}
	}

	@Override
	public void initialize() {
		super.initialize();
		notificationToPost = "NotificationSessionSBAOperation";
		requestId = lookupMessage(137);
	}
}
