/*
 * Asks for the current user's code officer with an empty JSON body and reads the codeOfficer field
 * from the reply, exposing it through getCodeOfficer.
 */
package com.rensatec.compassBuzz.modules.assistancecenter.requests;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request that obtains the code officer of the current user.
 */
public class GetCodeOfficerOperation extends ErrorHandlingOperation {

    private String codeOfficer;

    public GetCodeOfficerOperation(BuzzApplication application) {
        super(application);
    }

    public String getCodeOfficer() {
        return codeOfficer;
    }

    @Override
    protected void configureRequest() {
        // The request carries no parameters, but a JSON body is still generated for it.
        JSONObject obj = new JSONObject();

        String bodyData = JsonHttpOperation.JsonRequestInformation.generateBody(obj);
        this.requestInfo = new JsonHttpOperation.JsonRequestInformation(bodyData);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        if (jsonBody != null) {
            // Set to an empty string when the key is missing, and left null when there is no body
            // at all.
            codeOfficer = jsonBody.optString("codeOfficer");
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        statusCode = 1;
        notificationToPost = "GetCodeOfficerOperation";
        headers.put("Content-Type", "application/json");
        requestId = lookupMessage(234);
    }

}
