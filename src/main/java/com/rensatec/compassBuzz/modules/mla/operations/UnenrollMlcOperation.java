/*
 * Sends a request to unenroll from MLC with a device id, account key and card key, and keeps the
 * server's "code" for MlcEnrollmentProcess to check. The process passes a null device id when
 * unenrolling from other devices. org.json's put removes a key whose value is null, so in that
 * case the body carries only accountKey and cardKey.
 */
package com.rensatec.compassBuzz.modules.mla.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A class for unenrolling in MLC
 */

public class UnenrollMlcOperation extends com.rensatec.compassBuzz.network.ErrorHandlingOperation {

    private String deviceId;
    /**
     * Null unless a body arrived without an error, so callers must compare it in a null-safe way.
     */
    private String responseCode;
    private String accountKey;
    private String cardKey;

    public UnenrollMlcOperation(BuzzApplication pApp, String pDeviceId, String pAccountKey, String pCardKey) {
        super(pApp);
        deviceId = pDeviceId;
        accountKey = pAccountKey;
        cardKey = pCardKey;
    }

    public String getResponseCode() {
        return responseCode;
    }

    @Override
    protected void configureRequest() {
        JsonHttpOperation.JsonRequestInformation pRequestInfo;
        JSONObject mBody = new JSONObject();
        try {
            mBody.put("deviceId", deviceId);
            mBody.put("accountKey", accountKey);
            mBody.put("cardKey", cardKey);
        } catch (JSONException e) {
            // ignored exception
        }
        String srt = JsonHttpOperation.JsonRequestInformation.generateBody(mBody);
        pRequestInfo = new JsonHttpOperation.JsonRequestInformation(srt);
        requestInfo = pRequestInfo;
    }


    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        // When there is an error, responseCode is left as it was, and the process relies on the
        // error's severity instead.
        if (null != jsonBody && ! hasError()) {
            responseCode = jsonBody.optString("code");
        }
    }


    @Override
    public void initialize() {
        super.initialize();
        // Must equal the "UnenrollMLCOperation" case label in MlcEnrollmentProcess, which picks up
        // this operation from the notification data.
        this.notificationToPost = "UnenrollMLCOperation";
        requestId = lookupMessage(218);
        statusCode = 2;
    }
}
