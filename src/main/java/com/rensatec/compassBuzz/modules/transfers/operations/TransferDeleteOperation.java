/*
 * Sends a request that deletes a scheduled transfer, identified by its internal transaction id,
 * together with a flag saying whether only this occurrence is affected; the constructor stores
 * both values and configureRequest writes them as the JSON body.
 */
package com.rensatec.compassBuzz.modules.transfers.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation.JsonRequestInformation;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferDeleteOperation extends ErrorHandlingOperation {

    private String internalTransactionId;
    private boolean thisTimeOnly;

    public boolean getThisTimeOnly() {
        return thisTimeOnly;
    }

    public TransferDeleteOperation(BuzzApplication application,
            String internalTransactionId,
            boolean thisTimeOnly){

        super(application);

        this.internalTransactionId = internalTransactionId;
        this.thisTimeOnly = thisTimeOnly;
    }

    @Override
    protected void configureRequest() {
        JSONObject requestData = new JSONObject();

        try{
            // A JSONException is swallowed and the body is built from whatever was written before
            // it.
            requestData.put("internalTransactionId", this.internalTransactionId);
            requestData.put("thisTimeOnly", this.thisTimeOnly);
        } catch (JSONException e){
        }

        String bodyData = JsonRequestInformation.generateBody(requestData);
        requestInfo = new JsonRequestInformation(bodyData);
    }

    @Override
    public void initialize() {
        super.initialize();
        notificationToPost = "TransferDeleteSBAOperation";
        // Unlike TransferAddOperation, no Version header is added.
        this.requestId = lookupMessage(81);
    }

}
