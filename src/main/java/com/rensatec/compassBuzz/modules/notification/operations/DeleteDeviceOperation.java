/*
 * Builds the request that removes this device's registration. It replaces the inherited body
 * entirely with the iovation blackbox and a device object holding the app id and device
 * fingerprint. The response is parsed by the inherited status logic.
 */
package com.rensatec.compassBuzz.modules.notification.operations;

import com.rensatec.compassBuzz.AppConfig;
import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.view.DeviceUtils;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteDeviceOperation extends BaseDeviceOperation {

	private String iovationBlackbox;

	public DeleteDeviceOperation(BuzzApplication application, String username,
			String blackBox) {
		super(application, username);
		this.iovationBlackbox = blackBox;
	}

	@Override
	protected void configureRequest() {
		// super.configureRequest is not called, so the inherited requestBody field is not set by
		// this request.
		JSONObject body = new JSONObject();
		try {
			// With org.json, putting a null value removes the key, so a null blackbox leaves
			// "iovationBlackbox" out of the body.
			body.put("iovationBlackbox", iovationBlackbox);
			JSONObject deviceData = new JSONObject();
			deviceData.put("appId", AppConfig.packageName);
			deviceData.put("deviceId",
					DeviceUtils.getDeviceFingerprint(application));
			body.put("deviceData", deviceData);
		} catch (JSONException e) {
		}
		String bodyString = JsonHttpOperation.JsonRequestInformation.generateBody(body);
		requestInfo = new JsonHttpOperation.JsonRequestInformation(bodyString);

	}

	@Override
	public void initialize() {
		super.initialize();
		notificationToPost = "NotificationDeleteDeviceOperation";
		requestId = lookupMessage(133);
	}
}
