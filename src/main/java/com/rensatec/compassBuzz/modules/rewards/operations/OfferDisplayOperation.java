/*
 * Reports a single display event for one offer of one cash-back account and records whether the
 * server accepted it. The constructor stores the account, offer, event name, expanded flag and
 * origin. configureRequest sends the event, offer id and account key with a fixed displayType and
 * location. parseResponse sets succeeded from the response's success flag. The expanded flag and
 * origin are not sent and are exposed only through the getters.
 */
package com.rensatec.compassBuzz.modules.rewards.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.model.whitelabel.SimpleCashBackAccount;
import com.rensatec.compassBuzz.model.whitelabel.SimpleCashBackOffer;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import org.json.JSONException;
import org.json.JSONObject;

public class OfferDisplayOperation extends ErrorHandlingOperation {

    /**
     * Stays false unless a response without errors carries success set to true.
     */
    private boolean succeeded;
    private SimpleCashBackAccount account;
    private SimpleCashBackOffer offer;
    private String event;
    private boolean expanded;
    private String origin;

    public OfferDisplayOperation(BuzzApplication context, SimpleCashBackAccount account, SimpleCashBackOffer offer, String event, boolean expanded, String origin) {
        super(context);
        this.account = account;
        this.offer = offer;
        this.event = event;
        this.expanded = expanded;
        this.origin = origin;
    }

    public SimpleCashBackAccount getAccount() {
        return account;
    }

    public SimpleCashBackOffer getOffer() {
        return offer;
    }

    public String getOrigin() {
        return origin;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isSucceeded() {
        return succeeded;
    }

    /**
     * The comparison is exact and case-sensitive, and a null event throws NullPointerException
     * here; isContinue behaves the same way.
     */
    public boolean isClicked() {
        return event.equals("CLICKED");
    }

    public boolean isContinue() {
        return event.equals("CONTINUE");
    }

    @Override
    protected void configureRequest() {
        JSONObject jsonRequest = new JSONObject();
        // A JSONException stops filling the object and the remaining keys are skipped, but the
        // partial body is still sent.
        try {
            jsonRequest.put("event", event);
            jsonRequest.put("displayType", "OFFER");

            // The offer id is sent as a truncated integer string, in the same form the marketing
            // offers request uses.
            JSONParser.putString(jsonRequest, "offerId", Integer.toString(offer.getOfferId().intValue()));
            JSONParser.putString(jsonRequest, "accountKey", account.getCardlyticsAccountNumber());
            JSONParser.putString(jsonRequest, "location", "SUMMARY");
        } catch (JSONException jexc) {
            // do nothing
        }
        String msg = JsonHttpOperation.JsonRequestInformation.generateBody(jsonRequest);

        requestInfo = new JsonHttpOperation.JsonRequestInformation(msg);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();
        if (jsonBody != null && !hasError()) {
            // A missing success key counts as failure.
            succeeded = jsonBody.optBoolean("success", false);
        }
    }

    @Override
    public void initialize() {
        super.initialize();

        notificationToPost = "DisplayElementExpandedSBAOperation";
        requestId = lookupMessage(159);
    }
}
