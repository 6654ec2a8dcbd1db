/*
 * Sends a ConflictAction for one customer message id to the server and, on a successful reply,
 * clears the session's pending-update flag. The action and id are fixed at construction.
 * initialize sets the request id and session header, and configureRequest writes both values into
 * the JSON body.
 */
package com.rensatec.compassBuzz.message.operation;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateCustomerMessageOperation extends ErrorHandlingOperation
{
	private InternalConstants.ConflictAction action;
	private Integer messageId;
	
	public UpdateCustomerMessageOperation(BuzzApplication app, InternalConstants.ConflictAction action, Integer messageId)
	{
		super(app);
		this.action = action;
		this.messageId = messageId;
	}

	@Override
    public void initialize() {
        super.initialize();
        notificationToPost = "UMGUpdateCustomerMessageOperation";
        int messageId_id = 190;
        requestId = lookupMessage(messageId_id);
        headers.put("Session", session.getSessionToken());
    }

	@Override
	protected void configureRequest()
	{
		JSONObject data = new JSONObject();
		try {
			// A failed put is swallowed and the request goes out without that key.
			data.put("action", action);
			data.put("cmid", messageId);
		} catch(JSONException ignore){}
		
		String stringData = JsonHttpOperation.JsonRequestInformation.generateBody(data);
		this.requestInfo = new JsonHttpOperation.JsonRequestInformation(stringData);
	}

	@Override
	protected void parseResponse() throws JSONException
	{
		super.parseResponse();

        if (jsonBody != null && !hasError && !session.isMessageUpdatePending())
        {
        	jsonBody.optBoolean("successful");
        } else if (jsonBody != null && !hasError && session.isMessageUpdatePending()) {
			session.isMessageUpdatePending();
			session.setMessageUpdatePending(false);
		}
	}

}
