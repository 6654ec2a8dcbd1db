/*
 * Requests a one-time single sign-on token for an entity through a loan program channel.
 * configureRequest maps the channel to a destination and sends it with the entity key, and
 * parseResponse stores the returned oneTimeToken for getOneTimeToken.
 */
package com.rensatec.compassBuzz.modules.accounts.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class SsoTokenOperation extends ErrorHandlingOperation {

    private InternalConstants.LoanProgram channel;
    private String oneTimeToken;
    private String entityPk;

    public SsoTokenOperation(BuzzApplication application, String entityPk, InternalConstants.LoanProgram channel) {
        super(application);
        this.channel = channel;
        this.entityPk = entityPk;
    }
    public String getOneTimeToken() {
        return oneTimeToken;
    }

    @Override
    protected void configureRequest() {
        JSONObject tServiceBody = new JSONObject();
        try {
            String destination = "";
            // OAO maps to "oao" and SBA to "sba"; any other channel leaves the destination empty.
            switch (channel) {
                case OAO:
                    destination = "oao";
                    break;
                case SBA:
                    destination = "sba";
                    break;
                default:
                    break;
            }
            // None of the destinations set above is "umg", so ":mobile" is appended here. The
            // field itself is changed, so entityPk keeps the suffix afterwards.
            if (!destination.equals("umg")) {
                this.entityPk += ":mobile";
            }

            tServiceBody.put("destination", destination);
            tServiceBody.put("entityPK", entityPk);
        }
        catch (JSONException e) {
        }

        String body = JsonHttpOperation.JsonRequestInformation.generateBody(tServiceBody);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        if (jsonBody != null && !hasError()) {
            // getString throws JSONException when oneTimeToken is absent, so a reply without error
            // must carry it.
            oneTimeToken = jsonBody.getString("oneTimeToken");
        }
    }

    @Override
    public void initialize() {
        super.initialize();

        notificationToPost = "SsoTokenRequestOperation";
        requestId = lookupMessage(12);
    }
}
