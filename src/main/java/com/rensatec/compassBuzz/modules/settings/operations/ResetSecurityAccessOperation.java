/*
 * Sends a reset request carrying the app's package name as deviceData.appId together with the
 * iovationBlackbox value, and keeps the response's result string for getResult. initialize sets
 * the notification name and request id. result stays null when there is no body or an error was
 * recorded.
 */
package com.rensatec.compassBuzz.modules.settings.operations;

import com.rensatec.compassBuzz.AppConfig;
import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetSecurityAccessOperation extends ErrorHandlingOperation 
{
	private String result;
    private String iovationBlackbox;

	
	public ResetSecurityAccessOperation(BuzzApplication app, String iovationBlackbox) 
	{
		super(app);
		this.iovationBlackbox = iovationBlackbox;
	}
	
	public String getResult() {
		return result;
	}
	
	@Override
	protected void configureRequest() {
		JsonHttpOperation.JsonRequestInformation info;
		JSONObject jsonBody = new JSONObject();

		try {
			JSONObject jsonDeviceData = new JSONObject();
			jsonDeviceData.put("appId", AppConfig.packageName);
			jsonBody.put("deviceData", jsonDeviceData);

			// A null iovationBlackbox makes put remove the key from the body.
			jsonBody.put("iovationBlackbox", iovationBlackbox);
			
		} catch (JSONException e) { }
		
		info = new JsonHttpOperation.JsonRequestInformation(JsonHttpOperation.JsonRequestInformation.generateBody(jsonBody));
		requestInfo = info;
	}

	@Override
	protected void parseResponse() throws JSONException 
	{
		super.parseResponse();
		
		if ((jsonBody != null) && (!hasError()))
		{
			// getString throws JSONException when result is missing, and that exception leaves
			// parseResponse instead of leaving result null.
			result = jsonBody.getString("result");			
		}
	}
	
	@Override
	public void initialize() 
	{
		super.initialize();
		notificationToPost = "ResetSecurityAccessSBAOperation";
		requestId = lookupMessage(152);
	}

}
