/*
 * Sends the first password reset step, which is the user name with a tax ID number, and keeps the
 * session number the server returns. ForgotPasswordProcess builds this operation in
 * requestValidation and reads getSessionNumber when the result notification arrives.
 */
package com.rensatec.compassBuzz.modules.forgot_password.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.AuthenticationOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetValidateOperation extends AuthenticationOperation {
    private String userName;
    private String taxId;
    private String sessionNumber;

    public ResetValidateOperation(BuzzApplication app, String userName, String taxId) {
        super(app);

        this.userName = userName;
        this.taxId = taxId;
    }

    @Override
    public void initialize() {
        super.initialize();

        // Routes the result to handleValidateResult in ForgotPasswordProcess, which switches on
        // this exact string.
        notificationToPost = "ResetValidateSBAOperation";
        requestId = lookupMessage(210);

        headers.put("Version", "2");
    }

    public String getSessionNumber() {
        return sessionNumber;
    }

    @Override
    protected void configureRequest() {
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject reminderData = new JSONObject();

            reminderData.put("userName", userName);
            // org.json drops keys put with null, so only userName and taxIDNumber reach
            // reminderData, and only when they are set.
            reminderData.put("accountNumber", null);
            reminderData.put("email", null);
            reminderData.put("taxIDNumber", taxId);
            reminderData.put("optFail", null);
            jsonObject.put("reminderData", reminderData);

            addWebDeviceData(jsonObject, true);
        } catch (JSONException ignored) {
        }

        String body = JsonHttpOperation.JsonRequestInformation.generateBody(jsonObject);

        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);

    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        // Read even when the reply holds an error. optString yields an empty string when the key
        // is missing, so the caller checks for empty as well as null.
        if (jsonBody != null) {
            sessionNumber = jsonBody.optString("sessionNumber");
        }
    }
}
