/*
 * Looks up an account's routing and account numbers. configureRequest sends the account key in a
 * JSON body, and parseResponse copies the two numbers from the reply into fields that callers read
 * through the getters.
 */
package com.rensatec.compassBuzz.modules.accounts.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.BaseJsonOperation;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountRoutingOperation extends ErrorHandlingOperation {

	private String accountKey;
	
	// result fields
  private String routingNumber;
  private String accountNumber;
	
	public AccountRoutingOperation(final BuzzApplication app, String accountKey) {
		super(app);

		this.accountKey = accountKey;
	}

	public String getAccountNumber() {
  	return accountNumber;
  }
	
	public String getRoutingNumber() {
  	return routingNumber;
  }

	/**
	 * Configure the body's contents for the request
	 */
	@Override
	protected void configureRequest() {

		// A JSONException while adding the key is swallowed, so the body is sent with whatever it
		// holds.
		JSONObject body = new JSONObject();

		try {
			BaseJsonOperation
					.putStringIfPresent(body, "accountKey", accountKey, true);
		} catch (JSONException ex) {
			// ignored
		}

		final String json = JsonHttpOperation.JsonRequestInformation.generateBody(body);
		requestInfo = new JsonHttpOperation.JsonRequestInformation(json);
	}

	@Override
	protected void parseResponse() throws JSONException {

		// Base parsing supplies jsonBody and the error state. On no body or an error reply, both
		// numbers keep their previous values, which are null on first use.
		super.parseResponse();

		if (this.jsonBody == null || hasError()) {
			return;
		}
		
		routingNumber = JSONParser.optString(jsonBody, "routingNumber");
		accountNumber = JSONParser.optString(jsonBody, "accountNumber");

	}

	@Override
	public void initialize() {

		super.initialize();

		notificationToPost = "AccountRoutingSBAOperation";

		this.requestId = lookupMessage(44);
	}

}
