/*
 * Checks a card's CVV with the server and exposes the result through isValid. The cvv and cardKey
 * given at construction go into the body through putStringIfPresent. For a present body without an
 * error, parseResponse reads the valid field as text and turns it into a boolean with
 * FormatUtils.parseFlag. isValid stays false before a successful parse and after any error
 * response.
 */
package com.rensatec.compassBuzz.modules.transfers.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.network.BaseJsonOperation;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidateCvvOperation extends ErrorHandlingOperation {

	private String cvv;

	private String cardKey;

	/**
	 * Result flag; defaults to false.
	 */
	private boolean isValid;

	public ValidateCvvOperation(BuzzApplication baseApplication, String cvv,
			String cardKey) {
		super(baseApplication);
		this.cvv = cvv;
		this.cardKey = cardKey;
	}

	public boolean isValid() {
		return isValid;
	}


	/* (non-Javadoc)
	 * @see com.rensatec.compassBuzz.network.ErrorHandlingOperation#configureRequest()
	 */
	@Override
	protected void configureRequest() {
		JSONObject request = new JSONObject();
		try {

			BaseJsonOperation.putStringIfPresent(request, "cvv", cvv, true);
			BaseJsonOperation.putStringIfPresent(request, "cardKey", cardKey, true);
		} catch (JSONException e) {
		}
		String rawBody = JsonHttpOperation.JsonRequestInformation.generateBody(request);
		requestInfo = new JsonHttpOperation.JsonRequestInformation(rawBody);
	}


	/* (non-Javadoc)
	 * @see com.rensatec.compassBuzz.network.ErrorHandlingOperation#parseResponse()
	 */
	@Override
	protected void parseResponse() throws JSONException {
		super.parseResponse();
		if (jsonBody != null && !hasError()) {

			// valid is read as a string through JSONParser.optString rather than as a JSON
			// boolean, and FormatUtils.parseFlag decides which text counts as true.
			isValid = FormatUtils.parseFlag(JSONParser.optString(jsonBody, "valid"));
		}
	}


	/* (non-Javadoc)
	 * @see com.rensatec.compassBuzz.network.ErrorHandlingOperation#initialize()
	 */
	@Override
	public void initialize() {

		super.initialize();
		notificationToPost = "ValidateCVVOperation";
		requestId = lookupMessage(207);
	}
}
