/*
 * Submits a replacement request for one card key with the chosen delivery speed, phone number and
 * customer id. It keeps the "result" string from a response without errors. initialize looks up
 * the endpoint and adds the session header to the header map that comes from the base
 * initialization.
 */
package com.rensatec.compassBuzz.modules.accounts.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class CardReplacementOperation extends ErrorHandlingOperation {

	private String cardKey;
	private String deliverySpeed;
	private String phoneNumber;
	private String custId;
	private String result;

	public CardReplacementOperation(BuzzApplication application, 
			String cardKey, String deliverySpeed, String phoneNumber, String custId){

		super(application);
		this.cardKey = cardKey;
		this.deliverySpeed = deliverySpeed;
		this.phoneNumber = phoneNumber;
		this.custId = custId;
	}

	public String getResult() {
		return result;
	}

	@Override
	protected void configureRequest() {

		try{
			final JSONObject jsonRequest = new JSONObject();

			jsonRequest.put("cardKey", cardKey);
			jsonRequest.put("deliverySpeed", deliverySpeed);
			jsonRequest.put("phoneNumber", phoneNumber);
			// The key is spelled "custID" with a capital ID, unlike the field name.
			jsonRequest.put("custID", custId);

			final String body = JsonHttpOperation.JsonRequestInformation.generateBody(jsonRequest);
			this.requestInfo = new JsonHttpOperation.JsonRequestInformation(body);


		}catch(JSONException e){
		}
	}

	@Override
	protected void parseResponse() throws JSONException {
		super.parseResponse();

		if (!hasError) {
			// result is set only when no error was flagged. Otherwise getResult keeps returning
			// null.
			this.result = jsonBody.optString("result");
		}
	}

	@Override
	public void initialize() {
		super.initialize();

		notificationToPost = "CardReplacementOperation";

		requestId = lookupMessage(175);

		// headers is not created here, so it must already exist after super.initialize.
		final String session = this.session.getSessionId();
		this.headers.put("Session", session);
	}

}
