/*
 * Loads the transfer payee list and converts each entry into an EasyTransferPayee. The request
 * body is fixed and takes nothing from the constructor: payeeType ALL with showUnconfirmed false.
 * initialize adds a Version header of 2. parseResponse walks payeeResponseList through parsePayee
 * and collects the results into payees.
 */
package com.rensatec.compassBuzz.modules.transfers.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.transfers.EasyTransferPayee;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransferPayeeListOperation extends ErrorHandlingOperation {

	/**
	 * Null until parseResponse runs; after that it is a list, possibly empty.
	 */
	private ArrayList<EasyTransferPayee> payees;

	public TransferPayeeListOperation(BuzzApplication baseApplication) {
		super(baseApplication);
	}


	/**
	 * @return the payees
	 */
	public ArrayList<EasyTransferPayee> getPayees() {
		return payees;
	}
 
	/**
	 * Flat mapping of one list entry that returns null only for a null object. Missing string keys
	 * become empty strings and a missing confirmed flag becomes false. The bank name is read from
	 * the key "name".
	 */
	private EasyTransferPayee parsePayee(JSONObject object) {
		EasyTransferPayee payee = null;
		if (object != null) {

			String payeeId = object.optString("payeeId");
			String payeeType = object.optString("payeeType");
			String payeeTypeDesc = object.optString("payeeTypeDesc");
			String payeeSubType = object.optString("payeeSubType");
			String lastName = object.optString("lastName");
			String nickName = object.optString("nickname");
			String routingNumber = object.optString("routingNr");
			String bankName = object.optString("name");
			String AccountType = object.optString("accountType");
			String accountNumber = object.optString("accountNr");
			String payeeDisplayName = object.optString("payeeDisplayName");
			boolean confirmed = object.optBoolean("confirmed");

			payee = new EasyTransferPayee(payeeId, payeeType, payeeTypeDesc, payeeSubType,lastName, nickName, routingNumber, bankName, AccountType, accountNumber, payeeDisplayName,confirmed);
		}
		return payee;
	}

	/* (non-Javadoc)
	 * @see com.rensatec.compassBuzz.network.ErrorHandlingOperation#configureRequest()
	 */
	@Override
	protected void configureRequest() {
		JSONObject request = new JSONObject();
		try {
			request.put("payeeType", "ALL");
			request.put("showUnconfirmed", false);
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
		// Created before parsing, so a missing body or payeeResponseList yields an empty list
		// rather than null.
		payees = new ArrayList<EasyTransferPayee>();
		if (jsonBody != null) {
			JSONArray payeeList = jsonBody.optJSONArray("payeeResponseList");
			if ( payeeList != null) {
				for (int i = 0; i < payeeList.length(); i++) {
					// getJSONObject throws JSONException for a non-object entry, which ends the
					// loop.
					JSONObject alertJsonObject = payeeList.getJSONObject(i);
					EasyTransferPayee payee = parsePayee(alertJsonObject);
					if(payee!= null)
						payees.add(payee);
				}						
			} 
		}
	}

	/* (non-Javadoc)
	 * @see com.rensatec.compassBuzz.network.ErrorHandlingOperation#initialize()
	 */
	@Override
	public void initialize() {
		super.initialize();
		notificationToPost = "TransferPayeeListSBAOperation";
		requestId = lookupMessage(84);
		// Sets a Version header of 2 on the inherited headers; the routing validation and trial
		// deposit calls do the same, while the delete, detail and transfer list calls do not.
		headers.put("Version","2");
	}

}
