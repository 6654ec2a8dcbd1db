/*
 * Fetches the details of one payee by id and builds an EasyTransferPayeeDetail from the response.
 * configureRequest sends only payeeId. When the body is present and the inherited hasError() is
 * false, parseResponse reads the top-level payee fields, the optional personalInformation and
 * bankInformation blocks, and the confirmed flag. On an error response, payeeDetail stays null and
 * confirmed stays false.
 */
package com.rensatec.compassBuzz.modules.transfers.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.transfers.EasyTransferPayeeDetail;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferPayeeDetailOperation extends ErrorHandlingOperation {

	private String payeeId;
	
	//response
	private EasyTransferPayeeDetail payeeDetail;
	/**
	 * Defaults to false and stays false when the response omits the key.
	 */
	private boolean confirmed;
	

	public TransferPayeeDetailOperation(BuzzApplication baseApplication, String payeeId) {
		super(baseApplication);
		this.payeeId = payeeId;
	}


	/**
	 * @return the payeeDetail
	 */
	public EasyTransferPayeeDetail getPayeeDetail() {
		return payeeDetail;
	}


	/* (non-Javadoc)
	 * @see com.rensatec.compassBuzz.network.ErrorHandlingOperation#configureRequest()
	 */
	@Override
	protected void configureRequest() {
		JSONObject request = new JSONObject();
		try {
			request.put("payeeId", payeeId);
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
		// Skips all parsing when there is no body or the base class reports an error.
		if ( jsonBody != null && !hasError()) {
			// Id as returned in the response; this local shadows the requested payeeId field.
			String payeeId = jsonBody.optString("payeeId");
			String payeeType = jsonBody.optString("payeeType");
			String payeeTypeDesc = jsonBody.optString("payeeTypeDesc");
			String payeeSubType = jsonBody.optString("payeeSubType");
			EasyTransferPayeeDetail.EasyTransferPayeePersonalInformation personalInformation = null;
			EasyTransferPayeeDetail.EasyTransferBankInformation bankInformation = null;
			// Each nested block is optional, and a missing block leaves its part of the result
			// null.
			JSONObject personalInformationObject = jsonBody.optJSONObject("personalInformation");
			if( personalInformationObject != null){
				String firstName = personalInformationObject.optString("firstName");
				String lastName = personalInformationObject.optString("lastName");
				String nickname =  personalInformationObject.optString("nickname");
				String email = personalInformationObject.optString("email");
				String phoneNumber = personalInformationObject.optString("phoneNumber");
				String address1 = personalInformationObject.optString("address1");
				String address2 = personalInformationObject.optString("address2");
				String city = personalInformationObject.optString("city");
				String zipCode = personalInformationObject.optString("zipCode");
				String stateCode = personalInformationObject.optString("stateCode");
				personalInformation = new EasyTransferPayeeDetail.EasyTransferPayeePersonalInformation(firstName, lastName, nickname, email, phoneNumber, address1, address2, city, zipCode, stateCode);
			}
			JSONObject bankInformationObject = jsonBody.optJSONObject("bankInformation");
			if( bankInformationObject != null){
				// Bank data comes in separate ACH and wire variants, routingNrACH and bankNameACH
				// versus routingNrWire and bankNameWire, plus furtherCredit.
				String accountType = bankInformationObject.optString("accountType");
				String accountNr = bankInformationObject.optString("accountNr");
				String routingNr = bankInformationObject.optString("routingNrACH");
				String bankName = bankInformationObject.optString("bankNameACH");
				String wireNr = bankInformationObject.optString("routingNrWire");
				String wireBankName = bankInformationObject.optString("bankNameWire");
				String furtherAddress = bankInformationObject.optString("furtherCredit");
				bankInformation = new EasyTransferPayeeDetail.EasyTransferBankInformation(accountType, accountNr, routingNr, bankName, wireNr, wireBankName, furtherAddress);
	
			}
			// intermediary information is read but not used
			jsonBody.optJSONObject("intermediaryInformation");
			// The last constructor argument is always null here.
			payeeDetail = new EasyTransferPayeeDetail(payeeId, payeeType, payeeTypeDesc, payeeSubType, personalInformation, bankInformation, null);
			// Uses optBoolean with an explicit false default.
			confirmed = jsonBody.optBoolean("confirmed", false);
		}
	}


	/**
	 * @return whether the payee is confirmed
	 */
	public boolean isConfirmed() {
		return confirmed;
	}


	/* (non-Javadoc)
	 * @see com.rensatec.compassBuzz.network.ErrorHandlingOperation#initialize()
	 */
	@Override
	public void initialize() {
		super.initialize();
		notificationToPost = "TransferPayeeDetailSBAOperation";
		requestId = lookupMessage(82);
	}
}
