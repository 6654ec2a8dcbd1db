/*
 * Sends a phone number and department code as a JSON body to ask whether a call may be authorized.
 * After the inherited response handling, it stores the returned result string for getResult.
 */
package com.rensatec.compassBuzz.modules.assistancecenter.requests;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request that authorizes a call from the given phone to a department.
 */
public class CallAuthOperation extends ErrorHandlingOperation {

    private String phone;
    private String departmentCode;
    private String result;

    public CallAuthOperation(BuzzApplication application, String phone, String departmentCode) {
        super(application);
        this.phone = phone;
        this.departmentCode = departmentCode;
    }

    /**
     * Null until a response parses without error, and an empty string if the response has no
     * result key.
     */
    public String getResult() {
        return result;
    }

    @Override
    protected void configureRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("phone", phone);
            obj.put("departmentCode", departmentCode);
        } catch (JSONException e) {}

        String bodyData = JsonHttpOperation.JsonRequestInformation.generateBody(obj);
        this.requestInfo = new JsonHttpOperation.JsonRequestInformation(bodyData);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        // hasError comes from the inherited parse, so on a failed response result keeps its
        // previous value.
        if (!hasError) {
            result = jsonBody.optString("result");
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        notificationToPost = "CallAuthOperation";
        requestId = lookupMessage(163);
    }

}
