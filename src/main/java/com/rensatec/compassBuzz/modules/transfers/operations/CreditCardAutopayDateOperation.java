/*
 * Requests the autopay payment-date choices for one credit card account and exposes them as a
 * CreditCardAutopayDateInfo. configureRequest sends the account key as JSON. parseResponse fills
 * the next payment date and the option list from a body without errors. getDateInfo wraps whatever
 * those two fields hold at the moment it is called.
 */
package com.rensatec.compassBuzz.modules.transfers.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.model.accounts.CreditCardAutopayDateInfo;
import com.rensatec.compassBuzz.model.accounts.CreditCardAutopayDateInfo.CreditCardAutopayDateOption;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class CreditCardAutopayDateOperation extends ErrorHandlingOperation {

    private String accountKey;
    private ArrayList<CreditCardAutopayDateOption> paymentDateOptions;
    private String nextPaymentDate;

    public CreditCardAutopayDateOperation(BuzzApplication application, String accountKey) {
        super(application);
        this.accountKey = accountKey;
    }

    /**
     * Builds a new info object on each call; before a successful parse both arguments are null.
     */
    public CreditCardAutopayDateInfo getDateInfo() {
        return new CreditCardAutopayDateInfo(nextPaymentDate, paymentDateOptions);
    }

    @Override
    protected void configureRequest() {
        JSONObject request = new JSONObject();
        try {
            request.put("accountKey", accountKey);
        } catch (JSONException e) {
        }

        String requestString = JsonHttpOperation.JsonRequestInformation.generateBody(request);
        this.requestInfo = new JsonHttpOperation.JsonRequestInformation(requestString);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        // Both fields are left untouched when the body is missing or the base class reports an
        // error.
        if (jsonBody != null && !hasError()) {
            nextPaymentDate = jsonBody.optString("nextPaymentDate");
            // When "paymentDays" is absent, the option list stays null rather than becoming empty.
            JSONArray paymentDays = jsonBody.optJSONArray("paymentDays");
            if (paymentDays != null) {
                paymentDateOptions = new ArrayList<>();
                for (int i = 0; i < paymentDays.length(); i++) {
                    // getJSONObject throws JSONException for an entry that is not an object, and
                    // that exception ends the parse.
                    JSONObject option = paymentDays.getJSONObject(i);
                    String paymentDay = option.optString("paymentDay");
                    // optInt yields 0 when "overrideDay" is missing or not numeric, and optString
                    // above yields an empty string for a missing "paymentDay".
                    int overrideDay = option.optInt("overrideDay");

                    CreditCardAutopayDateOption dateOption = new CreditCardAutopayDateOption(paymentDay, overrideDay);
                    paymentDateOptions.add(dateOption);
                }
            }
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        this.notificationToPost = "CreditCardAutopayPaymentDateOperation";
        this.requestId = lookupMessage(205);
    }
}
