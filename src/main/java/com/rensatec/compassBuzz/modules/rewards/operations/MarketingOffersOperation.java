/*
 * Builds a request that reports a set of cash-back offers for one account. The body holds the
 * account's Cardlytics number plus an offers array with one entry per current offer, followed by
 * one entry per active offer. The constructor reads both offer lists from the account once, at
 * construction time. This class adds no response parsing of its own.
 */
package com.rensatec.compassBuzz.modules.rewards.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.model.whitelabel.SimpleCashBackAccount;
import com.rensatec.compassBuzz.model.whitelabel.SimpleCashBackOffer;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarketingOffersOperation extends ErrorHandlingOperation {

    private SimpleCashBackAccount account;
    private ArrayList<SimpleCashBackOffer> currentOffers;
    private ArrayList<SimpleCashBackOffer> activeOffers;

    public MarketingOffersOperation(BuzzApplication context, SimpleCashBackAccount account) {
        super(context);
        this.account = account;
        currentOffers = account.getCurrentOffersList();
        activeOffers = account.getActiveOffersList();
    }

    /**
     * Each entry carries the offer id as a decimal string, the fixed location SUMMARY and
     * displayType OFFER, and the offer's checksum. intValue truncates the id, so 42.0 and 42.9
     * both become "42". A null array receives nothing.
     */
    public void appendOffer(JSONArray array, SimpleCashBackOffer offer) throws JSONException {
        JSONObject obj = new JSONObject();
        if (array != null) {
            JSONParser.putString(obj, "offerId", Integer.toString(offer.getOfferId().intValue()));
            obj.put("location", "SUMMARY");
            obj.put("displayType", "OFFER");
            JSONParser.putString(obj, "checksum", offer.getCheckSum());
            array.put(obj);
        }
    }

    @Override
    protected void configureRequest() {
        JSONObject jsonRequest = new JSONObject();
        JSONArray offers = new JSONArray();
        // A JSONException ends building early, but whatever was already put is still sent. For
        // example, if the offers loop fails, the body holds only accountKey.
        try {
            jsonRequest.put("accountKey", account.getCardlyticsAccountNumber());
            // Either list may be null, and a null list contributes no entries; current offers
            // always come before active ones in the array.
            if (currentOffers != null) {
                for(SimpleCashBackOffer o : currentOffers) {
                    appendOffer(offers, o);
                }
            }
            if (activeOffers != null) {
                for(SimpleCashBackOffer o : activeOffers) {
                    appendOffer(offers, o);
                }
            }
            jsonRequest.put("offers", offers);
        } catch (JSONException jexc) {
            // do nothing
        }
        // The body is generated even when building was cut short, so a request is always
        // configured.
        String msg = JsonHttpOperation.JsonRequestInformation.generateBody(jsonRequest);

        requestInfo = new JsonHttpOperation.JsonRequestInformation(msg);
    }

    @Override
    public void initialize() {
        super.initialize();

        notificationToPost = "MarketingOffersSBAOperation";
        requestId = lookupMessage(157);
    }
}
