/*
 * Fetches the rewards details behind one push notification. The request carries the device id and
 * notification id, and initialize adds a Version header of "1" and a Session header. A response
 * without errors yields the account key, the points balance, the dollar balance and the card URL.
 * A missing body or an error sets hasError and leaves these fields at their defaults.
 */
package com.rensatec.compassBuzz.modules.rewards.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardsPushDetailOperation extends ErrorHandlingOperation {

    private String accountKey;
    private int balancePoints;
    private double balanceAmount;
    private String cardUrl;
    private String notificationId;
    private String deviceId;
    private String sessionToken;

    public RewardsPushDetailOperation(BuzzApplication context, String notificationId, String deviceId, String sessionToken) {
        super(context);
        this.notificationId = notificationId;
        this.deviceId = deviceId;
        this.sessionToken = sessionToken;
    }

    public String getAccountKey() {
        return accountKey;
    }

    public double getBalanceAmount() {
        return balanceAmount;
    }

    public int getBalancePoints() {
        return balancePoints;
    }

    public String getCardUrl() {
        return cardUrl;
    }

    @Override
    protected void configureRequest() {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("deviceId", deviceId);
            jsonRequest.put("notificationId", notificationId);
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
            accountKey = JSONParser.optString(jsonBody, "accountKey");
            Integer points = JSONParser.optInteger(jsonBody, "balancePoints");
            // Defaults to 0 when absent. A response with balancePoints 350 gives 350, and one
            // without the key gives 0; balanceAmount below follows the same rule with 0.0.
            balancePoints = points != null ? points : 0;
            Double amount = JSONParser.optDouble(jsonBody, "balanceAmount");
            balanceAmount = amount != null ? amount : 0.0;
            // This key is all lowercase, unlike the camel-case keys read above.
            cardUrl = JSONParser.optString(jsonBody, "cardurl");
        } else {
            // An absent body is treated as an error even when the base class reported none.
            hasError = true;
        }
    }

    @Override
    public void initialize() {
        super.initialize();

        notificationToPost = "RewardsPushDetailSBAOperation";
        requestId = lookupMessage(220);

        headers.put("Version", "1");
        headers.put("Session", sessionToken);
    }
}
