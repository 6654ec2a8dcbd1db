/*
 * Signs the user on with a password during enrollment. The request body holds the password plus
 * web device data. After the standard authentication response handling, the error state is forced
 * whenever the most severe error carries one specific code.
 */
package com.rensatec.compassBuzz.modules.enrollment.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.AuthenticationOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Operation that signs the user on with the password during enrollment.
 */
public class EnrollSignOnOperation extends AuthenticationOperation {
	private String password;

	public EnrollSignOnOperation(BuzzApplication application, String password) {
		super(application);
		this.password = password;
	}

	@Override
	public void initialize() {
		super.initialize();
		notificationToPost = "AuthenticationEnrollSignOnSBAOperation";
		requestId = lookupMessage(17);
	}

	@Override
	protected void configureRequest() {
		JSONObject jsonBody = new JSONObject();
		try {
			jsonBody.put("password", password);
			// Device data is added to the same body, after the password.
			addWebDeviceData(jsonBody, true);
		} catch (JSONException e) {
		}
		JsonHttpOperation.JsonRequestInformation body = new JsonHttpOperation.JsonRequestInformation(JsonHttpOperation.JsonRequestInformation.generateBody(jsonBody));
		requestInfo = body;
	}

	@Override
	public void processResponse(Object result) throws JSONException {
		super.processResponse(result);
		// The null checks on the error and on its code come first, so responses without an error
		// or code skip this. The code IL_ARC_308 is treated as an error whatever flags the base
		// processing set.
		if(getMostSevereError() != null&&getMostSevereError().getErrorCode()!=null && getMostSevereError().getErrorCode().equals("IL_ARC_308"))
		{
			hasError=true;
		}
	}
}
