/*
 * Asks the server to start a trial deposit for the payee whose id is given at construction. The
 * body holds only payeeId. initialize sets the notification name, the request id and a Version
 * header of 2. parseResponse defers to the base class and stores no response fields.
 */
package com.rensatec.compassBuzz.modules.transfers.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class TrialDepositInitiateOperation extends ErrorHandlingOperation {

	private String payeeId;

	public TrialDepositInitiateOperation(BuzzApplication baseApplication,String payeeId) {
		super(baseApplication);
		this.payeeId = payeeId;
	}

	@Override
	protected void configureRequest() {
		JSONObject request = new JSONObject();
		try {
			request.put("payeeId", payeeId);
		} catch (JSONException e) {
			// A failed put is only logged, and the request body is still built afterwards.
			e.printStackTrace();

		}

		String rawBody = JsonHttpOperation.JsonRequestInformation.generateBody(request);
		requestInfo = new JsonHttpOperation.JsonRequestInformation(rawBody);

	}

	@Override
	protected void parseResponse() throws JSONException {
		super.parseResponse();
		if ( jsonBody != null && !hasError()) {

		}

	}

	@Override
	public void initialize() {
		super.initialize();
		notificationToPost = "TrialDepositInitiateOperation";
		requestId = lookupMessage(186);
		headers.put("Version","2");

	}

}
