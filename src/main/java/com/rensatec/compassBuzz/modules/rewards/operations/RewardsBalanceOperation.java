/*
 * Fetches the rewards balance for one CompassAccount and builds a RewardsBalanceAccount from it.
 * configureRequest sends the account's key number and adds a getPointsUrl flag only when
 * includePoints is true. initialize adds a Version header of "2". parseResponse hands the rewards
 * object to parseBalance, which reads the nested points object and the top-level fields and
 * combines them with the account's last four digits and summary.
 */
package com.rensatec.compassBuzz.modules.rewards.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.whitelabel.RewardsBalanceAccount;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardsBalanceOperation extends ErrorHandlingOperation {

    //Instance Fields
    private RewardsBalanceAccount balance;
    private CompassAccount account;
    private boolean includePoints = false;

    //Constructors
    public RewardsBalanceOperation(BuzzApplication context, CompassAccount account, boolean includePoints) {
        super(context);
        this.account = account;
        this.includePoints = includePoints;
    }

    private void parseBalance(JSONObject jBalance) {
        Double amount;
        Double points;
        boolean showPointsPage;
        String nextExpireDate;
        String accountStatus;
        String redeemUrl;
        String sessionId;
        String rewardProgram;
        JSONObject jPoints = null;
        // Cleared first, so a call that builds nothing leaves null rather than a previous balance.
        balance = null;
        if (jBalance != null) {
            // The response's getPointsUrl value becomes the show-points-page flag passed to the
            // balance.
            showPointsPage = JSONParser.optBoolean(jBalance, "getPointsUrl");
            try {
                // A missing points object is logged and leaves jPoints null, and the reads below
                // pass that null on. If they return null, the amounts fall back to zero further
                // down.
                jPoints = jBalance.getJSONObject("points");
            } catch (JSONException exc) {
                exc.printStackTrace();
            }
            points = JSONParser.optDouble(jPoints, "pointsAvail");
            amount = JSONParser.optDouble(jPoints, "dollarAmount");
            nextExpireDate = JSONParser.optString(jBalance, "nextExpireDate");
            accountStatus = JSONParser.optString(jBalance, "accountStatus");
            redeemUrl = JSONParser.optString(jBalance, "redeemUrl");
            sessionId = JSONParser.optString(jBalance, "sessionID");
            rewardProgram = JSONParser.optString(jBalance, "rewardProgram");
            // Missing amounts default to zero. For example, a points object with pointsAvail 1200
            // but no dollarAmount gives points 1200.0 and amount 0.0.
            if (amount == null)
                amount = 0.0D;

            if (points == null)
                points = 0.0D;

            balance = new RewardsBalanceAccount(account.getLast4digits(), showPointsPage, account.getSummary(), points,
                    nextExpireDate, accountStatus, redeemUrl, sessionId, rewardProgram, amount);
        }
    }

    //Public Attributes
    public RewardsBalanceAccount getBalance() {
        return balance;
    }

    @Override
    protected void configureRequest() {
        JSONObject jsonRequest = new JSONObject();

        try {
            jsonRequest.put("accountKey", account.getKeyNumber());
            // When includePoints is false the key is left out entirely rather than sent as false.
            if (includePoints)
                jsonRequest.put("getPointsUrl", includePoints);
        } catch (JSONException jexc) {
            // do nothing
        }

        String msg = JsonHttpOperation.JsonRequestInformation.generateBody(jsonRequest);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(msg);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        JSONObject jBalance = null;
        if (jsonBody != null && !hasError()) {
            // A missing or non-object rewards value skips parsing, so getBalance stays null.
            jBalance = jsonBody.optJSONObject("rewards");
            if (jBalance != null)
                parseBalance(jBalance);
        }
    }

    @Override
    public void initialize() {
        super.initialize();

        notificationToPost = "RewardsBalanceSBAOperation";
        requestId = lookupMessage(206);

        headers.put("Version", "2");
    }

}
