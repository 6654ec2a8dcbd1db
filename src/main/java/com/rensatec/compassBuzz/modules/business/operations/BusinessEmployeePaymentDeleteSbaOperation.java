package com.rensatec.compassBuzz.modules.business.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Deletes a business wire transfer identified by its internal transaction id.
 */
public class BusinessEmployeePaymentDeleteSbaOperation extends ErrorHandlingOperation {

    private String transactionId;
    /**
     * Sent as thisTimeOnly. It is also exposed so the caller can tell a single-occurrence delete
     * from a full delete.
     */
    private boolean thisTimeOnly;

    public BusinessEmployeePaymentDeleteSbaOperation(BuzzApplication application,
                                               String transactionId, boolean thisTimeOnly) {
        super(application);

        this.transactionId = transactionId;
        this.thisTimeOnly = thisTimeOnly;
    }

    public boolean isThisTimeOnly() {
        return thisTimeOnly;
    }

    @Override
    protected void configureRequest() {
        JSONObject params = new JSONObject();
        // A JSONException here leaves params partly filled, and the body is still sent.
        try {
            // With org.json, putting a null value removes the key, so a null id sends no
            // internalTransactionId at all.
            params.put("internalTransactionId", transactionId);
            params.put("thisTimeOnly", thisTimeOnly);
        } catch (JSONException e) {
            //ignore
        }

        // The body is built even when a put above failed, from whatever params then holds.
        String body = JsonHttpOperation.JsonRequestInformation.generateBody(params);
        // set the body
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException {
        // The body can be null, so every read below is guarded.
        super.parseResponse();

        if (jsonBody != null) {
            // The reference number is read but not kept, so callers only get the success or error
            // state.
            String referenceNumber = jsonBody.optString("referenceNumber");
        }
    }

    @Override
    public void initialize() {
        super.initialize();

        // Observers listen for this notification name, so it must not change without updating
        // them.
        notificationToPost = "BusinessEmployeePaymentDeleteSBAOperation";
        requestId = lookupMessage(106);
    }
}
