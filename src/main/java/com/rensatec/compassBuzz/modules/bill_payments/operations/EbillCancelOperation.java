package com.rensatec.compassBuzz.modules.bill_payments.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.BaseJsonOperation;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * EbillCancel operation
 *
 */
public class EbillCancelOperation extends ErrorHandlingOperation {

    private String payeeId;
    /**
     * Stays false unless a successful response carries "success":true.
     */
    private boolean success;


    /**
     * Constructor
     *
     * @param app, the application
     * @param payeeId, the payee id
     */
    public EbillCancelOperation(BuzzApplication app, String payeeId){
        super(app);
        this.payeeId = payeeId;
    }

    /**
     * Get success
     *
     * @return boolean, success
     */
    public boolean isSuccess(){
        return this.success;
    }

    /**
     * Configures the body of the post method
     *
     * {"payeeId":"1"}
     */
    @Override
    protected void configureRequest() {
        JSONObject json = new JSONObject();
        try {
            // The payee id goes through putStringIfPresent with the same flag as the other
            // operations.
            BaseJsonOperation.putStringIfPresent(json, "payeeId", this.payeeId, true);
        }catch(JSONException e){
            //do nothing
        }
        String body = JsonHttpOperation.JsonRequestInformation.generateBody(json);
        this.requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    /**
     * Parses the data returned from the post
     *
     * {"success":true}
     *
     * @throws JSONException
     */
    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();
        if(jsonBody != null && !hasError()){
            // A missing "success" key reads as false.
            this.success = jsonBody.optBoolean("success");
        }
    }


    @Override
    public void initialize() {
        super.initialize();
        this.notificationToPost = "EbillCancelSBAOperation";
        this.requestId = lookupMessage(194);
    }
}
