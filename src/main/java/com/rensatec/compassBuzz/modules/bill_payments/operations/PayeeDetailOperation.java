/*
 * Fetches one payee's details and keeps only its autopay flag. configureRequest sends the payee id
 * with payeeType ALL. parseResponse reads autopayEnabled from the payeeDetails object of a
 * successful response.
 */
package com.rensatec.compassBuzz.modules.bill_payments.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class PayeeDetailOperation extends ErrorHandlingOperation {

	private String payeeId;
	/**
	 * Stays false when the response fails, or when it has no payeeDetails object or no
	 * autopayEnabled key.
	 */
	private boolean autopayEnabled;

	public boolean isAutopayEnabled() {
		return autopayEnabled;
	}

	@Override
	protected void configureRequest() {
		JSONObject body = new JSONObject();

		try {
			// A null payeeId drops the key.
			body.put("payeeId", payeeId);
			body.put("payeeType", "ALL");
		} catch (JSONException exc) {

		}
		String bodyString = JsonHttpOperation.JsonRequestInformation.generateBody(body);
		requestInfo = new JsonHttpOperation.JsonRequestInformation(bodyString);
	}

	@Override
	protected void parseResponse() throws JSONException {

		super.parseResponse();
		if (jsonBody != null && !hasError()) {
			JSONObject payeeDetails = jsonBody.optJSONObject("payeeDetails");
			if (payeeDetails != null) {
				autopayEnabled = payeeDetails.optBoolean("autopayEnabled");
			}
		}
	}

	/**
	 * Asks for the detail of the payee with the given id.
	 */
	public PayeeDetailOperation(BuzzApplication application, String payeeId) {
		super(application);
		this.payeeId = payeeId;
	}

	@Override
	public void initialize() {

		super.initialize();

		notificationToPost = "PayeeDetailSBAOperation";

		requestId = lookupMessage(198);

	}

}
