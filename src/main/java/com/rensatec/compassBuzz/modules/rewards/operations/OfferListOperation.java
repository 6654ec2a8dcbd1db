/*
 * Fetches the offers for one cash-back account and turns them into SimpleCashBackOffer objects.
 * configureRequest sends the account's Cardlytics number with latitude and longitude.
 * parseResponse reads the active and new offer counts, then parses the currentOffers and
 * activeOffers arrays through parseOffers, which calls parseOffer on each element. parseOffer also
 * builds an image link for each offer from EndpointConfig. The list getters stay null and the
 * counts stay zero until a response without errors has been parsed.
 */
package com.rensatec.compassBuzz.modules.rewards.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.model.whitelabel.SimpleCashBackAccount;
import com.rensatec.compassBuzz.model.whitelabel.SimpleCashBackOffer;
import com.rensatec.compassBuzz.di.EndpointConfig;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfferListOperation extends ErrorHandlingOperation {

    //region Instance Fields
    private ArrayList<SimpleCashBackOffer> currentOffers;
    private ArrayList<SimpleCashBackOffer> activeOffers;
    /**
     * Both counts are taken as the server reports them, not computed from the parsed list sizes;
     * optInt yields 0 when a count is absent.
     */
    private int activeOfferCount = 0;
    private int newOfferCount = 0;
    private SimpleCashBackAccount account;
    //endregion

    //region Constructors
    public OfferListOperation(BuzzApplication context, SimpleCashBackAccount account) {
        super(context);
        this.account = account;
    }
    //endregion

    //region Public Attributes
    public int getActiveOfferCount() {
        return activeOfferCount;
    }

    public ArrayList<SimpleCashBackOffer> getActiveOffers() {
        return activeOffers;
    }

    public ArrayList<SimpleCashBackOffer> getCurrentOffers() {
        return currentOffers;
    }

    public int getNewOfferCount() {
        return newOfferCount;
    }
    //endregion

    public ArrayList<SimpleCashBackOffer> parseOffers(JSONArray jOffers) {
        // Always returns a list, which is empty when jOffers is null. Elements that are not JSON
        // objects become null in optJSONObject and are skipped, so the result can be shorter than
        // the array.
        ArrayList<SimpleCashBackOffer> offers = new ArrayList<>();
        int numOffers;
        if (jOffers != null) {
            numOffers = jOffers.length();
            offers = new ArrayList<>();
            for (int i = 0; i < numOffers; i += 1) {
                SimpleCashBackOffer oAcct = parseOffer(jOffers.optJSONObject(i));
                if (oAcct != null)
                    offers.add(oAcct);
            }
        }
        return offers;
    }

    public SimpleCashBackAccount getAccount() {
        return account;
    }

    /**
     * Returns null only for a null object. Every field is read with an opt getter, so a missing
     * numeric field becomes NaN (optDouble's default) and a missing string becomes empty, instead
     * of throwing.
     */
    public SimpleCashBackOffer parseOffer(JSONObject jAcct) {
        SimpleCashBackOffer offer = null;
        Double transactionId;
        Double offerId;
        String merchantName;
        Double daysLeft;
        String endDate;
        String postMessage;
        String preMessageImpression;
        String imageId;
        String imageLink;
        String checkSum;

        if (jAcct != null) {
            transactionId = jAcct.optDouble("transactionId");
            offerId = jAcct.optDouble("offerId");
            merchantName = jAcct.optString("merchantName");
            daysLeft = jAcct.optDouble("daysLeft");
            endDate = FormatUtils.normalizeSlashDate(jAcct.optString("endDate"));
            postMessage = jAcct.optString("postMessage");
            preMessageImpression = jAcct.optString("preMessageImpression");
            imageId = jAcct.optString("imageId");
            checkSum = jAcct.optString("checkSum");
            imageLink = null;
            // The link depends on EndpointConfig.index. At 0 it joins the profile, the urlPaths
            // entry 158, the imageId and "/content". Any other index puts a fixed image path in
            // place of that entry. Either way, imageId "abc" gives a link ending in "abc/content".
            if (imageId != null) {
                if (EndpointConfig.index == 0)
                    imageLink = EndpointConfig.profile + EndpointConfig.urlPaths.get(158) + imageId + "/content";
                else
                    imageLink = EndpointConfig.profile + "/Rewards/CardlyticsImage.png" + imageId + "/content";
            }
            offer = new SimpleCashBackOffer(transactionId, offerId, merchantName, endDate, daysLeft, postMessage,
                    preMessageImpression, imageId, imageLink, checkSum);
        }

        return offer;
    }

    @Override
    protected void configureRequest() {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("accountKey", account.getCardlyticsAccountNumber());
            // In org.json, putting a null value removes the key, so latitude and longitude do not
            // appear in the generated body.
            jsonRequest.put("latitude", null);
            jsonRequest.put("longitude", null);
        } catch (JSONException jexc) {
            // do nothing
        }
        String msg = JsonHttpOperation.JsonRequestInformation.generateBody(jsonRequest);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(msg);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        JSONArray jCurrentOffers;
        JSONArray jActiveOffers;
        JSONArray jExpiredOffers;

        if (jsonBody != null && !hasError()) {
            activeOfferCount = jsonBody.optInt("activeOfferCount");
            newOfferCount = jsonBody.optInt("newOfferCount");

            jCurrentOffers = jsonBody.optJSONArray("currentOffers");
            jActiveOffers = jsonBody.optJSONArray("activeOffers");
            jExpiredOffers = jsonBody.optJSONArray("exiredOffers");

            // Each call builds a new list, replacing any result from an earlier parse.
            currentOffers = parseOffers(jCurrentOffers);
            activeOffers = parseOffers(jActiveOffers);
        }
    }

    @Override
    public void initialize() {
        super.initialize();

        notificationToPost = "OfferListSBAOperation";
        requestId = lookupMessage(156);
    }
}
