/*
 * Fetches a card's mailing address from the server and joins its parts into one display string.
 * initialize sets the notification name and a JSON content type, and builds the request id from a
 * looked-up message plus the trimmed path suffix. configureRequest sends an empty JSON object.
 * After the base class parses the reply, parseResponse builds address from the reply fields, and
 * getAddress returns it.
 */
package com.rensatec.compassBuzz.modules.accounts.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class CardAddressOperation extends ErrorHandlingOperation {
	// Parsed members
	private String address;
	private String pathSuffix;

	/**
	 * Instantiates a new card address operation.
	 * 
	 * @param application
	 *            the application
	 * @param pathSuffix
	 *            the path suffix
	 */
	public CardAddressOperation(BuzzApplication application, String pathSuffix) {
		super(application);
		// Trimming keeps stray whitespace out of the request path that initialize builds; a null
		// suffix throws NullPointerException here.
		this.pathSuffix = pathSuffix.trim();
	}

	/**
	 * Gets the address.
	 * 
	 * @return the address
	 */
	public String getAddress() {
		return address;
	}

	@Override
	protected void configureRequest() {
		final String bodyString = JsonHttpOperation.JsonRequestInformation
				.generateBody(new JSONObject());
		requestInfo = new JsonHttpOperation.JsonRequestInformation(bodyString);
	}

	@Override
	protected void parseResponse() throws JSONException {
		super.parseResponse();

		if (jsonBody != null && !hasError()) {
			String result = jsonBody.optString("result");
			// The first line is always added, followed by a line break. Each later field is
			// skipped when it is empty or the literal text "null". For example, line1 "1 Main St",
			// city "Austin", state "TX" and postal "78701-0000" give "1 Main St\nAustin, TX
			// 78701".
			address = jsonBody.optString("addressLine1") + "\n";
			if (!jsonBody.optString("addressLine2").equals("null")
					&& !StringUtils.isEmpty(jsonBody.optString("addressLine2"))) {
				address += jsonBody.optString("addressLine2") + "\n";
			}

			if (!jsonBody.optString("addressLine3").equals("null")
					&& !StringUtils.isEmpty(jsonBody.optString("addressLine3"))) {
				address += jsonBody.optString("addressLine3") + "\n";
			}

			if (!jsonBody.optString("city").equals("null")
					&& !StringUtils.isEmpty(jsonBody.optString("city"))) {
				address += jsonBody.optString("city") + ",";
			}

			if (!jsonBody.optString("state").equals("null")
					&& !StringUtils.isEmpty(jsonBody.optString("state"))) {
				address += " " + jsonBody.optString("state");
			}

			if (!jsonBody.optString("postalCode").equals("null")
					&& !StringUtils
							.isEmpty(jsonBody.optString("postalCode"))) {
				String postal = jsonBody.optString("postalCode");
				// A "-0000" suffix is removed, so "78701-0000" becomes "78701".
				if (postal.contains("-0000")) {
					postal = postal.replace("-0000", "");
				}
				address += " " + postal;
			}
		}
	}

	@Override
    public void initialize() {
		super.initialize();
		notificationToPost = "CreditCardAddressOperation";
		requestId = lookupMessage(56) + "/"
				+ pathSuffix;
        headers.put("Content-Type", "application/json");
        // This runs after super.initialize(), so it replaces whatever status the base class set.
        this.statusCode = 1;
	}

}
