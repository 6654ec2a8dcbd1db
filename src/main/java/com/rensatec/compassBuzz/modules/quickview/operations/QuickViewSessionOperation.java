/*
 * Exchanges a stored quick-view token, together with a username and device id, for a lite session
 * and a replacement token. configureRequest builds the JSON body and adds web device data to it.
 * parseResponse reads newToken and liteSession only from a successful response, but it reads
 * removeToken whenever a body exists, so a caller can learn whether to discard its stored token
 * even after a failed exchange. Results are read through the getters once the operation has
 * completed.
 */
package com.rensatec.compassBuzz.modules.quickview.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickViewSessionOperation extends ErrorHandlingOperation {

    private String username;
    private String deviceId;
    private String quickViewToken;
    private String liteSession;
    private String newToken;
    private boolean removeToken;
    private String userAgent;

    public QuickViewSessionOperation(BuzzApplication application, String quickViewToken, String username,
                                     String deviceId) {
        super(application);
        String logMessage = "quickViewToken: " + quickViewToken;
        this.quickViewToken = quickViewToken;
        this.username = username;
        this.deviceId = deviceId;

    }

    public QuickViewSessionOperation(BuzzApplication application, String quickViewToken, String username,
                                     String deviceId, String userAgent) {
        super(application);
        String logMessage = "quickViewToken: " + quickViewToken;
        this.quickViewToken = quickViewToken;
        this.username = username;
        this.deviceId = deviceId;
        this.userAgent = userAgent;

    }

    public String getLiteSession() {
        return liteSession;
    }

    public String getNewToken() {
        return newToken;
    }

    public boolean isRemoveToken() {
        return removeToken;
    }

    @Override
    protected void configureRequest() {
        // A JSONException while building the body is swallowed, so the request is still sent with
        // whatever fields were put before the failure.
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("token", quickViewToken);
            requestBody.put("username", username);
            requestBody.put("deviceId", deviceId);
            addWebDeviceData(requestBody, true);
        } catch (JSONException e) {
            // do nothing
        }
        String body = JsonHttpOperation.JsonRequestInformation.generateBody(requestBody);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();
        if (jsonBody != null) {
            if (!hasError()) {
                // getString throws when a key is missing, so a success body without newToken or
                // liteSession aborts the parse before removeToken is read, and removeToken keeps
                // its default of false.
                newToken = jsonBody.getString("newToken");
                liteSession = jsonBody.getString("liteSession");
                String logMessage = "newToken: " + newToken;
            }
            // Sits outside the hasError check, so error bodies are also expected to carry
            // removeToken. getBoolean throws JSONException when it is absent.
            removeToken = jsonBody.getBoolean("removeToken");
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        notificationToPost = "QuickViewSessionSBAOperation";
        // The header is touched only when a non-empty agent was passed through the five-argument
        // constructor.
        if (!StringUtils.isEmpty(userAgent)) {
            headers.put("User-Agent", userAgent);
        }
        requestId = lookupMessage(32);
    }

}
