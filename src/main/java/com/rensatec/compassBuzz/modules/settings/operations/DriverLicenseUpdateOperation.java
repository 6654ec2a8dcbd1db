/*
 * Sends a driver license update and keeps the server's "result" string. The body carries the
 * current number, issue date, issue state, and both the current and new expiration dates; the
 * session ID and version 1 go as headers.
 */
package com.rensatec.compassBuzz.modules.settings.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Operation for update the user driver license with the backend server
 */
public class DriverLicenseUpdateOperation extends ErrorHandlingOperation {

    private String dlNumber;

    private String dlIssueDate;

    private String dlIssueState;

    private String dlExpirationDate;

    private String dlNewExpirationDate;

    private String result;

    public DriverLicenseUpdateOperation(BuzzApplication context, String dlNumber, String dlIssueDate, String dlIssueState, String
            dlExpirationDate, String dlNewExpirationDate) {

        super(context);

        this.dlNumber = dlNumber;
        this.dlIssueDate = dlIssueDate;
        this.dlIssueState = dlIssueState;
        this.dlExpirationDate = dlExpirationDate;
        this.dlNewExpirationDate = dlNewExpirationDate;

    }

    public String getResult() {
        return this.result;
    }

    @Override
    protected void configureRequest() {

        // Every constructor value is sent as given. org.json's put removes the key when the value
        // is null, so null fields are simply absent from the body.
        JSONObject json = new JSONObject();

        try {
            json.put("dlNumber", dlNumber);
            json.put("dlIssueDate", this.dlIssueDate);
            json.put("dlIssueState", dlIssueState);
            json.put("dlExpirationDate", dlExpirationDate);
            json.put("dlNewExpirationDate", dlNewExpirationDate);

        } catch (JSONException e) {

        }

        String body = JsonHttpOperation.JsonRequestInformation.generateBody(json);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void parseResponse() throws JSONException {

        super.parseResponse();

        if (jsonBody != null) {
            // optString yields an empty string when "result" is missing; result stays null only if
            // no body was parsed.
            result = jsonBody.optString("result");
        }
    }

    @Override
    public void initialize() {
        super.initialize();

        this.notificationToPost = "DriverLicenseUpdateSBAOperation";
        requestId = lookupMessage(251);

        // This local String shadows the session field for the rest of the method.
        String session = this.session.getSessionId();

        // add session id
        headers.put("Session", session);

        headers.put("Version","1");
    }
}
