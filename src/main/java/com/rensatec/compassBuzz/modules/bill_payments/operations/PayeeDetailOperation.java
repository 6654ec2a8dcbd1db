package com.rensatec.compassBuzz.modules.bill_payments.operations;

import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads only the autopayEnabled flag of one payee; it stays false when payeeDetails is missing.
 */
public class PayeeDetailOperation extends ErrorHandlingOperation {

	private String payeeId;
	private boolean autopayEnabled;

	public boolean isAutopayEnabled() {
		return autopayEnabled;
	}

	@Override
	protected void configureRequest() {
		JSONObject body = new JSONObject();

		try {
			// payeeId is never set in this class, so it is null unless a subclass sets it, and a
			// null value drops the key.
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
	 * Passes a null application, so only subclasses can create this operation.
	 */
	protected PayeeDetailOperation() {
		super(null);
	}

	@Override
	public void initialize() {

		super.initialize();

		notificationToPost = "PayeeDetailSBAOperation";

		requestId = lookupMessage(198);

	}

}
