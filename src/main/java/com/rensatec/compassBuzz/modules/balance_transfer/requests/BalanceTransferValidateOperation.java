/*
 * Asks the server to validate an amount, sent as a string, for an account key, and records the
 * result code so isSuccess can tell whether the server answered SUCCESS.
 */
package com.rensatec.compassBuzz.modules.balance_transfer.requests;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.BaseJsonOperation;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceTransferValidateOperation extends ErrorHandlingOperation {

    private String amount;
    private String accountKey;
    private String result;

    public BalanceTransferValidateOperation(BuzzApplication application, String accountKey, String amount) {
        super(application);
        this.accountKey = accountKey;
        this.amount = amount;

    }

    @Override
    public void initialize() {
        super.initialize();
        this.notificationToPost = "BalanceTransferValidateOperation";
        this.requestId = lookupMessage(183);
    }


    public boolean isSuccess(){
        // Returns false when no "result" object was parsed.
        return "SUCCESS".equalsIgnoreCase(this.result);
    }

    @Override
    protected void configureRequest(){
        JSONObject requestObject = new JSONObject();

        // A JSONException from the puts is swallowed, which leaves a partial body.
        try {
            BaseJsonOperation.putStringIfPresent(requestObject, "amount", amount, true);
            BaseJsonOperation.putStringIfPresent(requestObject, "accountKey", accountKey, true);
        } catch(JSONException ignored){ }

        String body = JsonHttpOperation.JsonRequestInformation.generateBody(requestObject);
        this.requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        if(null != jsonBody && !hasError()){

            // result stays null when the reply has an error or lacks this object, so isSuccess
            // returns false in that case.
            JSONObject result = jsonBody.optJSONObject("result");

            if(result != null) {
                this.result = result.optString("result");
            }
        }
    }
}
