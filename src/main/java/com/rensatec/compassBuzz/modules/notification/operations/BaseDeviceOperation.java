/*
 * Base for device-enrollment requests. Its configureRequest sends a JSON body of the form
 * {"deviceData": {"deviceId", "appId"}}. parseResponse turns the response's "status" string into
 * an EnrollmentStatus, which getStatus then exposes. Subclasses change the request through the
 * addDeviceData2 hook or by replacing configureRequest, and set their request id in initialize.
 */
package com.rensatec.compassBuzz.modules.notification.operations;

import com.rensatec.compassBuzz.AppConfig;
import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.view.DeviceUtils;
import com.rensatec.compassBuzz.network.BaseJsonOperation;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseDeviceOperation extends ErrorHandlingOperation {

	/**
	 * Stays null until a response with a non-null body has been parsed.
	 */
	private InternalConstants.EnrollmentStatus status;

	/**
	 * The outer request object, assigned in configureRequest before addDeviceData2 runs, so
	 * overrides can add top-level keys to it.
	 */
	protected JSONObject requestBody;

	public BaseDeviceOperation(BuzzApplication application, String name) {
		super(application);
	}

	/**
	 * Fills the device object passed in, not the outer body, with the device fingerprint and
	 * package name. Any exception is swallowed.
	 */
	protected void addDeviceData2(JSONObject requestBody) {
		try {
			BaseJsonOperation.putStringIfPresent(requestBody, "deviceId",
					DeviceUtils.getDeviceFingerprint(application), true);
			BaseJsonOperation.putStringIfPresent(requestBody, "appId", AppConfig.packageName, true);
		} catch (Exception e)  {
		}
	}

	public InternalConstants.EnrollmentStatus getStatus() {
		return status;
	}

	@Override
	protected void configureRequest() {
		// requestBody must be created before addDeviceData2 is called, because
		// RegisterDeviceOperation writes into this field from that hook.
		requestBody = new JSONObject();
		JSONObject deviceData = new JSONObject();
		addDeviceData2(deviceData);
		try {
			requestBody.put("deviceData", deviceData);
		} catch (Exception e) {
		}
		String body = JsonHttpOperation.JsonRequestInformation.generateBody(requestBody);
		requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
	}

	@Override
	protected void parseResponse() throws JSONException {
		super.parseResponse();
		if (jsonBody != null) {
			String deviceStatus = jsonBody.optString("status");
			status = InternalConstants.EnrollmentStatus.UNKNOWN;
			// The comparison ignores case, so "active" and "ACTIVE" both give ACTIVE. A missing
			// status gives an empty string from optString, which maps to UNKNOWN, as does any
			// other value.
			if ("ACTIVE".equalsIgnoreCase(deviceStatus)) {
				status = InternalConstants.EnrollmentStatus.ACTIVE;
			} else if ("INACTIVE".equalsIgnoreCase(deviceStatus)) {
				status = InternalConstants.EnrollmentStatus.INACTIVE;
			}
		}
	}
}
