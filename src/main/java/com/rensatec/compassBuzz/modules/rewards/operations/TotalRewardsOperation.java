/*
 * Fetches the total cash-back earned across the user's accounts, using an empty JSON object as the
 * request body. parseResponse stores the top-level totalEarned figure. initialize sets statusCode
 * to 1 alongside the notification name and request id. getTotalEarned is null until a response
 * without errors has been parsed.
 */
package com.rensatec.compassBuzz.modules.rewards.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TotalRewardsOperation extends ErrorHandlingOperation {

    /**
     * Null before parsing, and after an errored response.
     */
    private Double totalEarned;

    public TotalRewardsOperation(BuzzApplication context) {
        super(context);
    }

    public Double getTotalEarned() {
        return totalEarned;
    }

    @Override
    protected void configureRequest() {
        JSONObject jsonRequest = new JSONObject();
        String msg = JsonHttpOperation.JsonRequestInformation.generateBody(jsonRequest);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(msg);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        JSONArray jAccounts;
        JSONObject jObject;
        String acctKey;
        String accountDisplayName;
        Double money;
        if (jsonBody != null && !hasError()) {
            // optDouble returns NaN when totalEarned is missing, so in that case the total becomes
            // NaN rather than null.
            totalEarned = jsonBody.optDouble("totalEarned");
            // A missing array skips the loop; per-account values are
            // read but discarded.
            jAccounts = jsonBody.optJSONArray("cardlyticsAccounts");
            for (int i = 0; jAccounts != null && i < jAccounts.length(); i += 1) {
                jObject = jAccounts.optJSONObject(i);
                acctKey = jObject.optString("accountKey");
                accountDisplayName = jObject.optString("accountDisplayName");
                money = jObject.optDouble("totalEarned");
            }
        }
    }

    @Override
    public void initialize() {
        super.initialize();

        notificationToPost = "TotalRewardsSBAOperation";
        requestId = lookupMessage(161);
        // Assigned after super.initialize(), so this is the statusCode in effect once initialize
        // returns.
        statusCode = 1;
    }
}
