/*
 * Cancels a scheduled business wire by its internal transaction id. The thisTimeOnly flag is
 * passed through with the request. Response handling is inherited from ErrorHandlingOperation,
 * since this class only builds the request body and sets its notification and request id.
 */
package com.rensatec.compassBuzz.modules.business.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessWireTransferDeleteOperation extends ErrorHandlingOperation {

	// ------------------------------------------------------------------------
	// Input parameters
	// ------------------------------------------------------------------------

	private String transactionId;
	/**
	 * Sent as "thisTimeOnly"; the getter exposes the same value the request carried.
	 */
	private boolean thisTimeOnly;

	public boolean isThisTimeOnly() {
		return thisTimeOnly;
	}

	public BusinessWireTransferDeleteOperation(final BuzzApplication application,
			final String transactionId,
            final boolean thisTimeOnly) {
		super(application);

		this.transactionId = transactionId;
		this.thisTimeOnly = thisTimeOnly;
    }
	
	
	@Override
	protected void configureRequest() {

		JSONObject body = new JSONObject();

		try {

            // The transaction id is sent under the key "internalTransactionId".
            body.put("internalTransactionId", transactionId);
			body.put("thisTimeOnly", thisTimeOnly);

		} catch (JSONException e) {
			// do nothing
		}

		String bodyString = JsonHttpOperation.JsonRequestInformation.generateBody(body);

		requestInfo = new JsonHttpOperation.JsonRequestInformation(bodyString);

	}
	
    @Override
    public void initialize() {
        
        super.initialize();
        
        this.notificationToPost = "BusinessWireTransferDeleteSBAOperation";
        
        // The notification and request id are assigned after the superclass initialisation.
        this.requestId = lookupMessage(99);

    }
}
