/*
 * Asks the server whether MLC is enabled for a card and device, and exposes the answer through
 * isMlcEnabled. configureRequest sends the card key and device id as a JSON body. parseResponse
 * reads the top-level "mlcEnabled" flag once the base class has parsed the body.
 */
package com.rensatec.compassBuzz.modules.mla.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A class for checking the enrollment status of mlc
 */

public class MlcEnrollmentStatusOperation extends com.rensatec.compassBuzz.network.ErrorHandlingOperation{

    private String cardKey;
    private String deviceId;
    /**
     * Remains false until a response with a body has been parsed.
     */
    private boolean mlcEnabled;

    public MlcEnrollmentStatusOperation(BuzzApplication pApp, String pCardKey, String pDeviceId) {
        super(pApp);
        cardKey = pCardKey;
        deviceId = pDeviceId;
    }
    public boolean isMlcEnabled() {
        return mlcEnabled;
    }
    @Override
    protected void configureRequest() {
        JsonHttpOperation.JsonRequestInformation pRequestInfo;
        JSONObject mBody = new JSONObject();
        try {
            mBody.put("cardKey", cardKey);
            mBody.put("deviceId", deviceId);
        } catch (JSONException e) {
            // ignored exception
        }
        String srt = JsonHttpOperation.JsonRequestInformation.generateBody(mBody);
        pRequestInfo = new JsonHttpOperation.JsonRequestInformation(srt);
        requestInfo = pRequestInfo;
    }


    @Override
    public void parseResponse() throws JSONException {
        super.parseResponse();

        // Unlike the enroll and unenroll operations, this does not check hasError. getBoolean
        // throws JSONException when "mlcEnabled" is missing or not a boolean, and that exception
        // leaves parseResponse.
        if (null != jsonBody) {
            jsonBody.optJSONObject("result");
            mlcEnabled = jsonBody.getBoolean("mlcEnabled");
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        // Used as the notification name that listeners match on to receive this operation's
        // result.
        this.notificationToPost = "MLCEnrollmentStatusOperation";
        requestId = lookupMessage(217);
        statusCode = 2;
    }

}
