/*
 * Fetches a customer message for the signed-in user and turns the JSON reply into a
 * UMGNotification. initialize sets the posted notification name, the session header and the
 * request id. configureRequest builds a JSON body holding the session's user name. parseResponse
 * runs after the superclass has filled jsonBody and hasError, and maps the reply onto a
 * notification that callers read with getNotification. GetCustomerMessageProcess listens for the
 * posted name and copies the result into the session manager.
 */
package com.rensatec.compassBuzz.message.operation;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.UMGNotification;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCustomerMessageOperation extends ErrorHandlingOperation
{
	/**
	 * Raw message text from the last parsed reply; the same value is also passed into the
	 * notification.
	 */
	private String message;
	private UMGNotification notification;

	public GetCustomerMessageOperation(BuzzApplication app)
	{
		super(app);
	}

	@Override
    public void initialize() {
        super.initialize();
        // Listeners match on this exact string, so the check in
        // GetCustomerMessageProcess.notificationPosted must change along with it.
        notificationToPost = "UMGGetCustomerMessageOperation";
        headers.put("Session", session.getSessionToken());
        initPath();
        statusCode = 1;
    }

	private void initPath()
	{
		int messageId_id = 189;
		// Concatenating with the empty string turns whatever lookupMessage returns into a String
		// id.
		requestId = "" + lookupMessage(messageId_id);
	}

	@Override
	protected void configureRequest()
	{
		JSONObject data = new JSONObject();
		try {
			data.put("userName", session.getUserName());
		} catch(JSONException ignore){}

		String stringData = JsonHttpOperation.JsonRequestInformation.generateBody(data);
		this.requestInfo = new JsonHttpOperation.JsonRequestInformation(stringData);
	}

	@Override
	protected void parseResponse() throws JSONException
	{
		super.parseResponse();

        // Skipped when there is an error or no body, which leaves notification as it was (null on
        // a fresh operation).
        if (jsonBody != null && !hasError)
        {
            //Parse necessary elements
        	String action = jsonBody.getString("status");
        	InternalConstants.AlertAction status = InternalConstants.AlertAction.UNKNOWN;

        	// The match ignores case, so "notify" and "Notify" both give NOTIFY; any other text,
        	// including an empty string, stays UNKNOWN.
        	if("NOTIFY".equalsIgnoreCase(action))
        	{
	        	status = InternalConstants.AlertAction.NOTIFY;
        	}
        	else if("BLOCK".equalsIgnoreCase(action))
        	{
	        	status = InternalConstants.AlertAction.BLOCK;
        	}
        	else if("NONE".equalsIgnoreCase(action))
        	{
	        	status = InternalConstants.AlertAction.NONE;
        	}
        	else if("ERROR".equalsIgnoreCase(action))
        	{
	        	status = InternalConstants.AlertAction.ERROR;
        	}
        	else if("LAST".equalsIgnoreCase(action))
        	{
	        	status = InternalConstants.AlertAction.LAST;
        	}

            // getString, getInt and getBoolean throw JSONException when a key is missing, which
            // ends the parse before the notification is built.
            message = jsonBody.getString("message");
            Integer cmid = jsonBody.getInt("cmid");
            String platform = jsonBody.getString("platfrom");
            String skipMessage = jsonBody.getString("skipMessage");
            // optInt yields 0 for an absent key, so these two reads never end the parse.
            Integer numLater = jsonBody.optInt("numLater");
            Integer daysLater = jsonBody.optInt("daysLater");
            boolean displaySkipMsg = jsonBody.getBoolean("displaySkipMsg");
            String addtlInfo = jsonBody.getString("additionalInfo");
            String formFieldLabels = jsonBody.getString("formFieldLabels");
            boolean allowRemoval = jsonBody.getBoolean("allowRemoval");
            boolean disableBlock = jsonBody.getBoolean("disableBlock");

    		this.notification = new UMGNotification(message, cmid, platform,
					skipMessage, numLater, daysLater, displaySkipMsg, addtlInfo,
					formFieldLabels, allowRemoval, disableBlock, status);

        }
	}

	public UMGNotification getNotification() {
		return notification;
	}

	public void setNotification(UMGNotification notification) {
		this.notification = notification;
	}

}
