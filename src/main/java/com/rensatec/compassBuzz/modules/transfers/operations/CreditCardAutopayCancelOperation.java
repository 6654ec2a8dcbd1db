/*
 * Asks the server to cancel credit card autopay for one account key. The request body holds only
 * that key, and parsing reads the reply without storing a result, so callers learn the outcome
 * from the error state and the posted notification.
 */
package com.rensatec.compassBuzz.modules.transfers.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditCardAutopayCancelOperation extends ErrorHandlingOperation
{

	private String accountKey;


	public CreditCardAutopayCancelOperation(BuzzApplication application, String accountKey)
	{
		super(application);

		this.accountKey = accountKey;

	}

	@Override
	protected void configureRequest()
	{
		JSONObject body = new JSONObject();

		try
		{
			// The key is sent as given, with no empty check.
			body.put("accountKey", accountKey);
		}
		catch (JSONException e)
		{
		}

		String jsonBody = JsonHttpOperation.JsonRequestInformation.generateBody(body);
		requestInfo = new JsonHttpOperation.JsonRequestInformation(jsonBody);
	}

	@Override
	protected void parseResponse() throws JSONException
	{
		super.parseResponse();

		if (jsonBody != null)
		{
			if (!hasError())
			{
				jsonBody.optBoolean("success");

			}
		}
	}

	@Override
	public void initialize()
	{
		super.initialize();

		notificationToPost = "CreditCardAutopayCancelOperation";
		requestId = lookupMessage(204);
	}

}
