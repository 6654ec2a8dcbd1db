/*
 * Sends a balance transfer request built from an account key, an external account number, an
 * amount and an offer number. It parses the reply into a list of BalanceTransferDetails plus a
 * result code and message. Callers construct it with all four values, run it, and then read
 * getDetails, isSuccess and getResultMessage. Each parse resets the list, while result and
 * resultMessage are set only when the reply carries a result object.
 */
package com.rensatec.compassBuzz.modules.balance_transfer.requests;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.model.balance_account.BalanceTransferDetails;
import com.rensatec.compassBuzz.network.BaseJsonOperation;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BalanceTransferRequestOperation extends ErrorHandlingOperation {

    private String accountKey;

    private String externalAccountNumber;
    private double amount;
    private String offerNumber;
    private String result;
    private String resultMessage;

    private ArrayList<BalanceTransferDetails> details;

    public BalanceTransferRequestOperation(BuzzApplication application, String accountKey, double amount,
                                           String externalAccountNumber, String offerNumber) {
        super(application);
        this.accountKey = accountKey;
        this.amount = amount;
        this.externalAccountNumber = externalAccountNumber;
        this.offerNumber = offerNumber;

    }

    @Override
    public void initialize() {
        super.initialize();
        this.notificationToPost = "BalanceTransferRequestOperation";
        this.requestId = lookupMessage(178);
    }

    /**
     * Maps one JSON entry field by field; missing numbers become NaN through optDouble and missing
     * strings become empty through optString.
     */
    private BalanceTransferDetails parseDetails(JSONObject jsonObj){
        BalanceTransferDetails details = null;

        if(jsonObj != null) {

            double creditLimit = jsonObj.optDouble("creditLimit");
            double totalTransferred = jsonObj.optDouble("totalTransferred");
            double totalTransferFee = jsonObj.optDouble("totalTransferFee");
            double availableCredit = jsonObj.optDouble("availCredit");
            double transferAmount = jsonObj.optDouble("transferAmt");
            double transferFee = jsonObj.optDouble("transferFee");
            String issuerNumber = jsonObj.optString("issuerNr");
            String issuerDescription = jsonObj.optString("issuerDesc");
            String accountNickname = jsonObj.optString("accountDesc");
            String accountKey = jsonObj.optString("accountKey");
            String cardNumber = jsonObj.optString("transferCardNr");
            String seqNumber = jsonObj.optString("transferSeq");
            String status = jsonObj.optString("transferStatus");
            String offerDescription = jsonObj.optString("offerDesc");
            String offerNumber = jsonObj.optString("offerNr");
            String sourceId = jsonObj.optString("sourceId");

            // The constructor arguments are positional, with availableCredit passed before
            // totalTransferFee, and many share the type double or String, so a swapped argument
            // would still compile.
            details = new BalanceTransferDetails(creditLimit, totalTransferred, availableCredit,
                    totalTransferFee, transferAmount, transferFee, issuerNumber, issuerDescription,
                    accountNickname, accountKey, cardNumber, seqNumber,status, offerDescription,
                    offerNumber, sourceId);
        }

        return details;
    }

    public ArrayList<BalanceTransferDetails> getDetails(){
        return details;
    }

    /**
     * Null until a reply with a result object has been parsed.
     */
    public String getResultMessage(){
        return resultMessage;
    }

    /**
     * result stays null unless a response with a "result" object was parsed; while it is null this
     * call returns false.
     */
    public boolean isSuccess(){
        // Calling equalsIgnoreCase on the constant avoids a NullPointerException when result is
        // null, and the match ignores case.
        return "SUCCESS".equalsIgnoreCase(this.result);
    }

    @Override
    protected void configureRequest(){
        JSONObject requestObject = new JSONObject();

        try {
            BaseJsonOperation.putStringIfPresent(requestObject, "accountKey", accountKey, true);
            BaseJsonOperation.putStringIfPresent(requestObject, "externalAccountNumber", externalAccountNumber, true);
            // The amount goes out as a JSON number, while the validate operation sends its amount
            // as a string.
            BaseJsonOperation.putDoubleIfPresent(requestObject, "amount", amount, true);
            BaseJsonOperation.putStringIfPresent(requestObject, "offerNumber", offerNumber, true);
        } catch(JSONException ignored){ }

        String body = JsonHttpOperation.JsonRequestInformation.generateBody(requestObject);
        this.requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        // Reset before the error check, so an error reply leaves an empty list and getDetails
        // never returns null after a parse.
        details = new ArrayList<>();

        if(null != jsonBody && !hasError()){

            JSONArray detailsList = jsonBody.optJSONArray("details");

            if(detailsList != null) {
                for (int i = 0; i < detailsList.length(); i++) {

                    // Throws JSONException when an element is not an object, and that exception
                    // ends parsing for the whole reply.
                    JSONObject jOffer = detailsList.getJSONObject(i);
                    BalanceTransferDetails detail = parseDetails(jOffer);
                    if (details != null) {
                        details.add(detail);
                    }
                }
            }


            JSONObject result = jsonBody.optJSONObject("result");

            if(result != null) {
                // Missing inner keys give empty strings, which makes isSuccess false and leaves
                // getResultMessage empty.
                this.result = result.optString("result");
                this.resultMessage = result.optString("resultMessage");
            }
        }
    }
}
