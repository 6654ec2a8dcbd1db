/*
 * Redeems rewards for one account. It sends the account key and the requested rewards amount as
 * strings, and initialize attaches the session token as a Session header. On a response without
 * errors it keeps the updated points and dollar balances as strings. Any other outcome, including
 * an absent body, forces hasError to true.
 */
package com.rensatec.compassBuzz.modules.rewards.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import org.json.JSONException;
import org.json.JSONObject;

public class RedeemPointsOperation extends ErrorHandlingOperation {

    /**
     * This field and balancePoints stay null until a successful response is parsed.
     */
    private String balanceAmount;
    private String balancePoints;
    private String accountKey;
    private String rewardsAmount;
    private String sessionToken;

    public RedeemPointsOperation(BuzzApplication context, String accountKey, String rewardsAmount, String sessionToken) {
        super(context);
        this.accountKey = accountKey;
        this.rewardsAmount = rewardsAmount;
        this.sessionToken = sessionToken;
    }

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public String getBalancePoints() {
        return balancePoints;
    }

    @Override
    protected void configureRequest() {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("accountKey", accountKey);
            jsonRequest.put("rewardsAmount", rewardsAmount);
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
            String confirmationNumber = JSONParser.optString(jsonBody, "confirmationNumber");
            balancePoints = JSONParser.optString(jsonBody, "rewardsBalancePoints");
            balanceAmount = JSONParser.optString(jsonBody, "rewardsBalanceAmount");
        } else {
            // A missing body is marked as an error here even when the base class flagged none.
            hasError = true;
        }
    }

    @Override
    public void initialize() {
        super.initialize();

        notificationToPost = "RedeemPointsSBAOperation";
        requestId = lookupMessage(216);

        // The header is added after super.initialize(), so it is in place once initialize returns.
        headers.put("Session", sessionToken);
    }
}
