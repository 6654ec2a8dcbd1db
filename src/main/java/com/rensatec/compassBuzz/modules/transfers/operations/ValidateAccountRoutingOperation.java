/*
 * Looks up a bank routing number and reports the bank name and an internalCheck flag. The routing
 * number and transactionRoutingType given at construction go into the body through
 * putStringIfPresent, and initialize adds a Version header of 2. parseResponse fills bankName and
 * internalCheck only when the body is present and hasError() is false. Otherwise both keep their
 * defaults of null and false.
 */
package com.rensatec.compassBuzz.modules.transfers.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.network.BaseJsonOperation;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidateAccountRoutingOperation extends ErrorHandlingOperation {

	private String routingNumber;
	private String transactionRoutingType;
	
	/**
	 * Bank name from the response, trimmed; null until a successful parse.
	 */
	private String bankName;
	/**
	 * Flag from the response; false when it is missing or the response had an error.
	 */
	private boolean internalCheck;

	public ValidateAccountRoutingOperation(BuzzApplication baseApplication, String routingNumber, String transactionRoutingType) {
		super(baseApplication);		
		this.routingNumber = routingNumber;
		this.transactionRoutingType = transactionRoutingType;
	}



	public String getBankName() {
		return bankName;
	}


	public boolean isInternalCheck() {
		return internalCheck;
	}



	/* (non-Javadoc)
	 * @see com.rensatec.compassBuzz.network.ErrorHandlingOperation#configureRequest()
	 */
	@Override
	protected void configureRequest() {
		JSONObject request = new JSONObject();
		try {

			BaseJsonOperation.putStringIfPresent(request, "routingNr", routingNumber, true);
			BaseJsonOperation.putStringIfPresent(request, "transactionRoutingType", transactionRoutingType, true);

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
		if ( jsonBody != null && !hasError()) {
			String rawBankName = jsonBody.optString("bankName");
			String address = jsonBody.optString("address");
			String city = jsonBody.optString("city");
			String state = jsonBody.optString("state");
			String zip = jsonBody.optString("zip");
			String phoneNr = jsonBody.optString("phoneNr");
			// Trims only non-empty names: "  ABC Bank  " becomes "ABC Bank", while an empty string
			// is kept as is.
			this.bankName = StringUtils.isEmpty(rawBankName) ? rawBankName : rawBankName.trim();
			internalCheck = jsonBody.optBoolean("internalCheck");			
		} 		
	}


	/* (non-Javadoc)
	 * @see com.rensatec.compassBuzz.network.ErrorHandlingOperation#initialize()
	 */
	@Override
	public void initialize() {
		super.initialize();
		notificationToPost = "ValidateAccountRoutingSBAOperation";
		requestId = lookupMessage(88);
		headers.put("Version","2");
	}	

}
