/*
 * Revokes a quick-view token for a given device and action, sending both in the JSON body, and
 * keeps the server's "result" string after a successful response. getAction returns the action
 * passed to the constructor, not a value read from the response.
 */
package com.rensatec.compassBuzz.modules.quickview.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRevokeOperation extends ErrorHandlingOperation {

    private String action;
    private String deviceId;
    private String result;

    public TokenRevokeOperation(BuzzApplication application, String action, String deviceId) {
        super(application);
        this.action = action;
        this.deviceId = deviceId;
    }

    public String getAction() {
        return action;
    }

    public String getResult() {
        return result;
    }

    @Override
    protected void configureRequest() {
        JSONObject requestBody = new JSONObject();
        try {
            // JSONObject.NULL keeps each key present as an explicit JSON null. With org.json,
            // putting a plain Java null would remove the key instead.
            requestBody.put("deviceId", deviceId != null ? deviceId : JSONObject.NULL);
            requestBody.put("action", action != null ? action : JSONObject.NULL);
        } catch (JSONException e) {
            // do nothing
        }
        String body = JsonHttpOperation.JsonRequestInformation.generateBody(requestBody);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();
        if (jsonBody != null && !hasError()) {
            // result stays null when the response has an error or no body. A success body without
            // "result" throws JSONException.
            result = jsonBody.getString("result");
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        notificationToPost = "TokenRevokeSBAOperation";
        requestId = lookupMessage(30);
    }
}
