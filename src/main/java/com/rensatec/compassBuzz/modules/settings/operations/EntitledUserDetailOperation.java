package com.rensatec.compassBuzz.modules.settings.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.view.JsonUtils;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.kill_switch.EntitledUserDetail;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class for perform the information about the kill switch users details
 */
public class EntitledUserDetailOperation extends ErrorHandlingOperation {

    /**
     * EntitledUser Object
     */
    private EntitledUserDetail entitledUserDetail;

    /**
     * Userid String
     */
    private String userId;

    /**
     * EntitledUserDetailOperation constructor
     * @param context The context object from BuzzApplication
     */
    public EntitledUserDetailOperation(BuzzApplication context, String userId) {
        super(context);
        this.userId=userId;
    }

    /**
     * Method to Get EntitledUserDetail object
     * @return The EntitledUserDetail object
     */
    public EntitledUserDetail getEntitledUserDetail() {
        return entitledUserDetail;
    }

    /**
     * Method to configure request json
     */
    @Override
    protected void configureRequest() {
        JSONObject json = new JSONObject();

            try {
                json.put("userId", userId);
            } catch (JSONException e) { }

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
        // Built via JsonUtils from the whole body; the ID is then overwritten with the requested
        // userId, so it matches the request even if the body differs.
        entitledUserDetail = JsonUtils.fromJson(jsonBody.toString(), EntitledUserDetail.class);
        entitledUserDetail.setId(userId);
        }
    }

    @Override
    public void initialize() {
        super.initialize();

        this.notificationToPost = "EntitledUserDetailSBAOperation";

        requestId = lookupMessage(154);
    }
}
