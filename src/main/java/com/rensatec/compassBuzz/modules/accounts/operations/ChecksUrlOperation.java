/*
 * Asks the server for the check-ordering URL of one account. The request body carries only the
 * account key, and parseResponse stores the returned checksUrl for getChecksUrl.
 */
package com.rensatec.compassBuzz.modules.accounts.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order check.
 * 
 */
public class ChecksUrlOperation extends ErrorHandlingOperation {

	// Input members
	private CompassAccount account;
	// Parsed members
	private String checksUrl;

	public ChecksUrlOperation(BuzzApplication application, CompassAccount account) {
		super(application);
		this.account = account;
	}

	public String getChecksUrl() {
		return checksUrl;
	}

	@Override
	protected void configureRequest() {

		JSONObject body = new JSONObject();
		try {
		// ACCOUNT KEY
		body.put("accountKey", account.getKeyNumber());

		} catch (JSONException e) {}

		final String bodyString = JsonHttpOperation.JsonRequestInformation.generateBody(body);
		requestInfo = new JsonHttpOperation.JsonRequestInformation(bodyString);
	}

	@Override
	protected void parseResponse() throws JSONException {
		super.parseResponse();

		if (jsonBody != null) {
			// This is read whenever a body exists, without an error check; a missing key yields an
			// empty string.
			checksUrl = jsonBody.optString("checksUrl");
		}
	}

	@Override
	public void initialize() {
		super.initialize();
		notificationToPost = "URLOrderChecksOperation";
		requestId = lookupMessage(45);
	}

}
