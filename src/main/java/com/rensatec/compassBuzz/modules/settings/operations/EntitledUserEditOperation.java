package com.rensatec.compassBuzz.modules.settings.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class for edit the status of a kill switch user
 */
public class EntitledUserEditOperation extends ErrorHandlingOperation {

    /**
     * Status String
     */
    private String status;

    /**
     * Userid String
     */
    private String userId;

    /**
     * EntitledUserEditOperation constructor
     * @param context The context object from BuzzApplication
     */
    public EntitledUserEditOperation(BuzzApplication context, String status, String userId) {
        super(context);
        this.status=status;
        this.userId=userId;
    }

    /**
     * Method to invert state
     * @return The String inverted
     */
    private String invertStatus(String status){
       // Sends the opposite of the current status: ACTIVE (any case) becomes "INACTIVE", anything
       // else becomes "ACTIVE". A null status throws here.
       return (status.equalsIgnoreCase(String.valueOf(InternalConstants.AccountStatus.ACTIVE))) ? "INACTIVE":"ACTIVE";
    }

    /**
     * Method to configure request json
     */
    @Override
    protected void configureRequest() {
        // Assigned inside the try only so a put failure still sends whatever was added before it.
        JSONObject json = null;

        try {
            json = new JSONObject();
            json.put("userId", userId);
            json.put("userStatus", invertStatus(status));
        } catch (JSONException e) { }

        // The response isn't parsed here; callers learn the outcome only from the base class error
        // handling.
        String body = JsonHttpOperation.JsonRequestInformation.generateBody(json);

            requestInfo = new JsonHttpOperation.JsonRequestInformation(body);

    }

    @Override
    public void initialize() {
        super.initialize();

        this.notificationToPost = "EntitledUserEditSBAOperation";

        requestId = lookupMessage(155);
    }
}
