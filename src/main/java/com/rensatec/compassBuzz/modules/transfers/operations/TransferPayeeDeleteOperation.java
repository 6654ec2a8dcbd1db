/*
 * Sends a request to delete one transfer payee, identified by the payeeId of the EasyTransferPayee
 * given at construction. configureRequest places that id in the body through
 * BaseJsonOperation.putStringIfPresent, and initialize sets the notification name and request id.
 * No response fields are parsed here. The payee must be non-null by the time configureRequest
 * runs, because getPayeeId is called on it without a check.
 */
package com.rensatec.compassBuzz.modules.transfers.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.BaseJsonOperation;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.transfers.EasyTransferPayee;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferPayeeDeleteOperation extends ErrorHandlingOperation {

	private EasyTransferPayee payee;

	public TransferPayeeDeleteOperation(BuzzApplication baseApplication, EasyTransferPayee payee) {
		super(baseApplication);
		this.payee = payee;
	}


	/**
	 * @return the payee
	 */
	public EasyTransferPayee getPayee() {
		return payee;
	}


	/* (non-Javadoc)
	 * @see com.rensatec.compassBuzz.network.ErrorHandlingOperation#configureRequest()
	 */
	@Override
	protected void configureRequest() {
		JSONObject request = new JSONObject();
		try {
			BaseJsonOperation.putStringIfPresent(request, "payeeId", payee.getPayeeId(), true);

		} catch (JSONException e) {
		}
		String rawBody = JsonHttpOperation.JsonRequestInformation.generateBody(request);
		requestInfo = new JsonHttpOperation.JsonRequestInformation(rawBody);
	}


	/* (non-Javadoc)
	 * @see com.rensatec.compassBuzz.network.ErrorHandlingOperation#initialize()
	 */
	@Override
	public void initialize() {
		super.initialize();
		notificationToPost = "TransferPayeeDeleteSBAOperation";
		requestId = lookupMessage(85);
	}

}
