/*
 * Sends a request to enroll a device, account and card in MLC, and records what the server
 * answered. initialize sets the request id, the notification name and the status code.
 * configureRequest builds the JSON body from the three keys given to the constructor.
 * parseResponse reads the reply. MlcEnrollmentProcess reads getResponseCode and isSucceeded when
 * the "EnrollMLCOperation" notification arrives. On an "ok" code the operation also stores any new
 * session token in the app's secure storage.
 */
package com.rensatec.compassBuzz.modules.mla.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A class for enrolling in MLC
 */

public class EnrollMlcOperation extends ErrorHandlingOperation {

    /**
     * Stays null when the response has no body or carries an error, because parseResponse only
     * assigns it otherwise.
     */
    private String responseCode;
    private boolean succeeded;
    PreferencesStore sessionPreferences;
    private String cardKey;
    private String deviceId;
    private String accountKey;

    public EnrollMlcOperation(BuzzApplication pApp, String pDeviceId, String pAccountKey, String pCardKey) {
        super(pApp);
        // The secure storage is kept from construction so that parseResponse can save a refreshed
        // session token.
        sessionPreferences = pApp.getSecureStorage();
        cardKey = pCardKey;
        deviceId = pDeviceId;
        accountKey = pAccountKey;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public boolean isSucceeded() {
        return succeeded;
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

        if (null != jsonBody && ! hasError()) {
            responseCode = jsonBody.optString("code");
            jsonBody.optString("responseMessage");

            // optString returns an empty string rather than null for a missing key, so this equals
            // call has a non-null receiver.
            if (responseCode.equals("ok")) {

                succeeded = true;

                String nSessionToken = jsonBody.optString("newToken");
                // optString turns a JSON null value into the text "null", so this check stops that
                // text from being stored as a token.
                if(!nSessionToken.equals("null")) {
                    sessionPreferences.putString("com.finsphere.mla.LITE_SESSION_TOKEN", nSessionToken);
                }
            }
        }
    }


    @Override
    public void initialize() {
        super.initialize();
        // The name must match the "EnrollMLCOperation" case in
        // MlcEnrollmentProcess.notificationPosted, or the result goes unhandled there.
        this.notificationToPost = "EnrollMLCOperation";
        // Each MLC operation uses its own message index: enroll 219, unenroll 218 and status 217.
        requestId = lookupMessage(219);
        statusCode = 2;
    }
}
