/*
 * Builds a JSON call that carries an account key and an offer number, then parses the
 * transactionDetails block of the reply into BalanceTransaction entries of card number and amount.
 * Each parse resets the transaction list, so after an error reply or a missing block
 * getBalanceTransactions returns an empty list rather than null. Other fields in the reply are
 * read without being kept.
 */
package com.rensatec.compassBuzz.modules.balance_transfer.requests;

import com.rensatec.compassBuzz.model.balance_account.BalanceTransaction;
import com.rensatec.compassBuzz.network.BaseJsonOperation;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BalanceTransferProcessOperation extends ErrorHandlingOperation {

    private String accountKey;
    private String offerNumber;

    private ArrayList<BalanceTransaction> balanceTransactions;

    @Override
    public void initialize() {
        super.initialize();
        this.notificationToPost = "BalanceTransferProcessOperation";
        this.requestId = lookupMessage(179);
    }

    protected BalanceTransferProcessOperation() {
        super(null);
    }

    /**
     * Null input gives null, which parseResponse skips; missing keys yield an empty string from
     * optString and NaN from optDouble.
     */
    private BalanceTransaction parseTransaction(JSONObject jsonObj){
        BalanceTransaction balanceTransaction = null;

        if(jsonObj != null) {
            String cardNumber = jsonObj.optString("transferCardNr");
            double transferAmount = jsonObj.optDouble("transferAmt");

            balanceTransaction = new BalanceTransaction(cardNumber, transferAmount);
        }

        return balanceTransaction;
    }

    public ArrayList<BalanceTransaction> getBalanceTransactions(){
        return balanceTransactions;
    }

    @Override
    protected void configureRequest(){
        JSONObject requestObject = new JSONObject();

        // A JSONException from the puts is ignored, so the body holds whatever was added before
        // it.
        try {
            BaseJsonOperation.putStringIfPresent(requestObject, "accountKey", accountKey, true);
            BaseJsonOperation.putStringIfPresent(requestObject, "offerNumber", offerNumber, true);
        } catch(JSONException ignored){ }

        String body = JsonHttpOperation.JsonRequestInformation.generateBody(requestObject);
        this.requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        // The list is reset before the error check, so a failed call leaves an empty list instead
        // of the previous one.
        balanceTransactions = new ArrayList<>();

        if(null!=jsonBody && !hasError()){
            JSONObject details = jsonBody.optJSONObject("transactionDetails");

            if(details != null){
                // these values are read but not kept
                details.optString("cardHolderNm");
                details.optDouble("maxFee");
                details.optDouble("gotoApr");
                details.optDouble("introApr");
                details.optDouble("aprTerm");
                details.optDouble("promoApr");
                details.optString("url");
                // getJSONObject throws JSONException when an element is not an object, and that
                // exception leaves parseResponse.
                JSONArray offers = details.optJSONArray("balanceTransferOffers");

                if(offers != null){
                    for (int i = 0; i < offers.length(); i++) {
                        BalanceTransaction transaction = parseTransaction(offers.getJSONObject(i));
                        if(transaction != null)
                            balanceTransactions.add(transaction);
                    }
                }
            }

            JSONObject result = jsonBody.optJSONObject("result");

            if(result != null) {
                result.optString("result");
            }
        }
    }
}
