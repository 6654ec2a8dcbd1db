/*
 * Asks the server to cancel a payee by sending its id as the only field of a JSON body. The id is
 * kept and returned by getPayeeId, so the caller can tell which payee the finished operation
 * concerned.
 */
package com.rensatec.compassBuzz.modules.bill_payments.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.BaseJsonOperation;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class PayeeCancelOperation extends ErrorHandlingOperation {

	private String payeeId;

	public PayeeCancelOperation(BuzzApplication application, String payeeId) {
		super(application);
		this.payeeId = payeeId;
	}

	public String getPayeeId() {
		return payeeId;
	}

	@Override
	protected void configureRequest() {
		JSONObject body = new JSONObject();

		try {
			BaseJsonOperation.putStringIfPresent(body, "payeeId", payeeId, true);
		} catch (JSONException exc) {

		}
		String bodyString = JsonHttpOperation.JsonRequestInformation.generateBody(body);
		requestInfo = new JsonHttpOperation.JsonRequestInformation(bodyString);
	}

	@Override
	public void initialize() {

		super.initialize();

		notificationToPost = "PayeeCancelSBAOperation";

		requestId = lookupMessage(72);

	}

}
