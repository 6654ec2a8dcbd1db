/*
 * Builds and parses a fingerprint sign-on request that sends the saved fingerprint token, username
 * and device id together with device data. initialize sets the notification name, request id and a
 * version header, configureRequest writes the JSON body, and parseResponse reads the session
 * token, a replacement fingerprint token and a remove-token flag after the base class has parsed
 * the reply.
 */
package com.rensatec.compassBuzz.modules.finger_print.signon;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class FingerPrintSignOnOperation extends ErrorHandlingOperation {

    private String touchIdToken;
    private String username;
    private String deviceId;
    /**
     * Read whether or not the reply carries an error, so a caller can still act on it after a
     * failed sign-on.
     */
    private boolean removeToken;
    private String sessionToken;
    private String newToken;


    public FingerPrintSignOnOperation(BuzzApplication app, String username, String touchIdToken, String deviceId) {
        super(app);
        this.username = username;
        this.deviceId = deviceId;
        this.touchIdToken = touchIdToken;
    }

    /**
     * @return the newToken
     */
    public String getNewToken() {
        return newToken;
    }

    /**
     * @return the sessionToken
     */
    public String getSessionToken() {
        return sessionToken;
    }

    /**
     * @return the removeToken
     */
    public boolean isRemoveToken() {
        return removeToken;
    }

    @Override
    protected void configureRequest() {
        JSONObject json = new JSONObject();

        try {
            json.put("touchIdToken", touchIdToken);
            json.put("username", username);
            json.put("deviceId", deviceId);
            addDeviceData(json);
            addWebDeviceData(json, true);
        } catch (JSONException e) {
        }

        String body = JsonHttpOperation.JsonRequestInformation.generateBody(json);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        if (jsonBody != null) {
            if (!hasError()) {
                // getString throws JSONException when a key is absent, so a success reply lacking
                // sessionToken or newToken fails the parse.
                sessionToken = jsonBody.getString("sessionToken");
                newToken = jsonBody.getString("newToken");
                jsonBody.optString("profileId");
            }
            // optBoolean yields false when the key is absent.
            removeToken = jsonBody.optBoolean("removeToken");
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        // Completion of this request is posted under this name, which listeners match in
        // notificationPosted.
        notificationToPost = "FingerPrintSignOnSBAOperation";
        requestId = lookupMessage(9);
        headers.put("version", "2");

    }

}
