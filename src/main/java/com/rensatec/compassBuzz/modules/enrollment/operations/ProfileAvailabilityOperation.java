/*
 * Asks the server whether a nickname is free during enrollment and exposes the answer through
 * getAvailable. The request body carries only the nickname, and the hash value goes in the
 * hashvaluetoken header, with afms set to 0501 and channel dropped. When the server returns
 * several errors, their customer descriptions are joined into one message.
 */
package com.rensatec.compassBuzz.modules.enrollment.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.model.ServerError;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileAvailabilityOperation extends ErrorHandlingOperation {

    private String nickName;
    /**
     * False until parsed, and optBoolean also yields false when the response lacks available, so a
     * missing field reads as not available.
     */
    private boolean available;

    private String hashValue;

    public ProfileAvailabilityOperation(BuzzApplication buzzApplication, String hashValue, String nickName) {
        super(buzzApplication);

        this.hashValue = hashValue;
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    public boolean getAvailable() {
        return available;
    }

    @Override
    protected void configureRequest() {
        JSONObject bodyJSon = new JSONObject();

        try {

            JSONParser.putString(bodyJSon, "nickName", nickName);

        } catch (JSONException ignored) {
        }

        String jsonExample = JsonHttpOperation.JsonRequestInformation.generateBody(bodyJSon);

        requestInfo = new JsonHttpOperation.JsonRequestInformation(jsonExample);
    }

    @Override
    public String getErrorMessage() {
        ArrayList<ServerError> serverErrors = this.serverErrors;

        // Only two or more errors are joined, each followed by a space; descriptions A and B give
        // "A B ". Zero or one error falls back to the base message.
        if(serverErrors!=null && serverErrors.size()>1) {
            StringBuilder sb = new StringBuilder();

            for(ServerError error : this.serverErrors) {
                sb.append(error.getCustomerDescription());
                sb.append(" ");
            }

            return sb.toString();

        } else {
            return super.getErrorMessage();
        }
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        if(jsonBody!=null) {
            available = jsonBody.optBoolean("available");
        }
    }

    @Override
    public void initialize() {
        super.initialize();

        notificationToPost = "EnrollProfileAvailabilitySBAOperation";

        requestId = lookupMessage(21);

        headers.remove("channel");
        headers.remove("afms");
        headers.put("afms", "0501");
        headers.put("hashvaluetoken", hashValue);
    }
}
