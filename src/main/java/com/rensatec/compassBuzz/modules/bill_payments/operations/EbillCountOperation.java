/*
 * Posts an empty JSON object and keeps the "ebillCount" value of the reply as a string. initialize
 * must run first, since it sets the notification name, the request id, the JSON content-type
 * header and the status code; configureRequest and parseResponse follow.
 */
package com.rensatec.compassBuzz.modules.bill_payments.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * EbillCount operation
 *
 */
public class EbillCountOperation extends ErrorHandlingOperation {

    /**
     * Null until a successful parse; a reply with an error leaves it null.
     */
    private String ebillCount;

    /**
     * Constructor
     *
     * @param app, the application
     */
    public EbillCountOperation(BuzzApplication app){
        super(app);
    }

    /**
     * Get ebill count
     *
     * @return String, the ebill count
     */
    public String getEbillCount(){
        return this.ebillCount;
    }

    /**
     * Configures the body of the post method
     *
     * {}
     */
    @Override
    protected void configureRequest() {
        JSONObject json = new JSONObject();
        String body = JsonHttpOperation.JsonRequestInformation.generateBody(json);
        this.requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    /**
     * Parses the data returned from the post
     *
     * "{ \"ebillCount\": 1}"
     *
     * @throws JSONException
     */
    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();
        if(jsonBody != null && !hasError()){
            this.ebillCount = jsonBody.optString("ebillCount");
            // optString gives "" for a missing key, so a reply without the key reads as "0". For
            // example, {"ebillCount": 3} gives "3", while {} gives "" and then "0".
            if(StringUtils.isEmpty(this.ebillCount)){
                ebillCount = "0";
            }
        }
    }


    @Override
    public void initialize() {
        super.initialize();
        this.notificationToPost = "EbillCountSBAOperation";
        this.requestId = lookupMessage(195);
        headers.put("Content-Type", "application/json");
        this.statusCode = 1;
    }
}
