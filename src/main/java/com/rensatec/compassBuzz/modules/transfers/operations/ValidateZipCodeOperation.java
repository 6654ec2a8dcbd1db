/*
 * Asks the server whether a zip code matches a state and keeps the answer as a boolean. The
 * reply's "isValidate" string is turned into a flag by FormatUtils.parseFlag.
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

public class ValidateZipCodeOperation extends ErrorHandlingOperation {

	private String stateId;
	private String zipCode;
	/**
	 * Stays false when the reply is missing or has an error, so false can mean either an error or
	 * a failed check.
	 */
	private boolean validated = false;

	public ValidateZipCodeOperation(BuzzApplication application, String stateId, String zipCode) {
		super(application);

		this.stateId = stateId;
		this.zipCode = zipCode;
	}

	public boolean isValidated() {
		return this.validated;
	}

	@Override
	protected void configureRequest() {

		JSONObject body = new JSONObject();
		try {
			// The request key is "idState", not "stateId".
			BaseJsonOperation.putStringIfPresent(body, "idState", stateId, true);
			BaseJsonOperation.putStringIfPresent(body, "zipCode", zipCode, true);
		} catch (JSONException e) {
		}

		String jsonBody = JsonHttpOperation.JsonRequestInformation.generateBody(body);
		requestInfo = new JsonHttpOperation.JsonRequestInformation(jsonBody);
	}

	@Override
	protected void parseResponse() throws JSONException {
		super.parseResponse();

		if (this.jsonBody != null) {

			if (!hasError()) {

				// The flag is read as a string and converted by parseFlag, not read as a JSON
				// boolean.
				String validatedStr = JSONParser.optString(jsonBody, "isValidate");
				validated = FormatUtils.parseFlag(validatedStr);
			}
		}
	}

	@Override
	public void initialize() {
		super.initialize();

		notificationToPost = "ValidateZipCodeOperation";
		requestId = lookupMessage(89);
	}
}
