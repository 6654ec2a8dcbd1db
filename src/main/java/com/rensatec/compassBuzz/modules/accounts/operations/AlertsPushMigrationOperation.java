/*
 * Sends a JSON request holding the device identifier and a fixed application identifier, then
 * reads the response after the shared error handling has run. configureRequest builds the body.
 * initialize sets the completion notification name and takes the endpoint from lookupMessage.
 */
package com.rensatec.compassBuzz.modules.accounts.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.BaseJsonOperation;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertsPushMigrationOperation extends ErrorHandlingOperation {

	/**
	 * Sent as "appId" on every request, whichever device id is passed in.
	 */
	private static final String APPID = "com.rensatec.sba_mobile.dev";	
	private String deviceId;


	public AlertsPushMigrationOperation(BuzzApplication application, String deviceId) {
		super(application);
		this.deviceId = deviceId;		
	}

	@Override
	protected void configureRequest() {
		
		JSONObject jsonRequest = new JSONObject();
		
		try {

			BaseJsonOperation.putStringIfPresent(jsonRequest, "deviceId", deviceId, true);
			BaseJsonOperation.putStringIfPresent(jsonRequest, "appId", APPID, true);
			
		} catch (JSONException e) {
		}

		String body = JsonHttpOperation.JsonRequestInformation.generateBody(jsonRequest);
		this.requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
		

	}

	@Override
	protected void parseResponse() throws JSONException {
		super.parseResponse();

		if (jsonBody != null && !hasError()) {
			jsonBody.optString("successMessage");
		}
	}

	@Override
	public void initialize() {
		super.initialize();
		
		notificationToPost = "AlertsPushMigrationSBAOperation";
	
		// This is assigned after super.initialize, so it replaces any request id the base setup
		// left.
		requestId = lookupMessage(215);
	}

}
