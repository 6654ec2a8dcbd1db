/*
 * Asks the server for a deep-link URL for one campaign, sending its reservation code and account
 * key, and keeps the returned "dplUrl" for getDeepLinkUrl. The notification name set in initialize
 * is the one DeepLinkingListProcess waits for.
 */
package com.rensatec.compassBuzz.marketing.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.marketing.MarketingCampaign;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketingDeepLinkingOperation extends ErrorHandlingOperation {

    public MarketingCampaign campaign;
    public String deepLinkUrl;

    public MarketingDeepLinkingOperation(BuzzApplication app, MarketingCampaign campaign) {
        super(app);
        this.campaign = campaign;
    }

    public String getDeepLinkUrl(){
        return deepLinkUrl;
    }

    @Override
    protected void configureRequest() {
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("reservationCode", campaign.getReservationCode());
            // The "accountKey" key is always sent: a null or empty key is sent as JSON null rather
            // than left out.
            if (campaign.getAccountKey() != null && !campaign.getAccountKey().isEmpty())
                jsonobject.put("accountKey", campaign.getAccountKey());
            else
                jsonobject.put("accountKey", JSONObject.NULL);

        } catch (JSONException e) {
        }

        String body = JsonHttpOperation.JsonRequestInformation.generateBody(jsonobject);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();
        if (jsonBody != null && !hasError()) {
            // getString throws JSONException when "dplUrl" is missing, so a successful response
            // without it ends parsing with an exception and deepLinkUrl stays null.
            deepLinkUrl = jsonBody.getString("dplUrl");
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        this.notificationToPost = "MarketingDeepLinkingListOperation";
        this.requestId = lookupMessage(212);
    }
}
