/*
 * Confirms a deposit: the constructor stores the internal transaction id, amount, fee flag and
 * iovation blackbox, configureRequest sends them as a JSON body, and parseResponse turns the reply
 * into a Deposit that getDeposit returns. The depositInternalTrxId key it sends is the same key
 * DepositSubmitOperation reads from its response. initialize sets the notification name and takes
 * the request id from lookupMessage(66).
 */
package com.rensatec.compassBuzz.modules.deposits.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.model.deposits.Deposit;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class DepositConfirmOperation extends ErrorHandlingOperation {

    private String internalTrxId;
    private Double depositAmount;
    private Boolean applyFee;
    private String iovationBlackbox;
    private Deposit deposit;

    public DepositConfirmOperation(BuzzApplication app,
                                   String internalTrxId,
                                   Double depositAmount,
                                   Boolean applyFee,
                                   String iovationBlackbox)
    {
        super(app);
        this.internalTrxId = internalTrxId;
        this.depositAmount = depositAmount;
        this.applyFee = applyFee;
        this.iovationBlackbox = iovationBlackbox;
    }

    public Deposit getDeposit()
    {
        return this.deposit;
    }

    @Override
    protected void configureRequest()
    {
        JSONObject body = new JSONObject();
        // A null argument makes put drop that key instead of sending a null value. If a put
        // throws, as it does for a NaN or infinite amount, the catch swallows the exception and
        // the keys after it are never added.
        try {
            body.put("iovationBlackbox", this.iovationBlackbox);
            body.put("depositInternalTrxId", this.internalTrxId);
            body.put("depositAmount", this.depositAmount);
            body.put("applyFee", this.applyFee);
        } catch (JSONException ignored) {}

        String jsonString = JsonHttpOperation.JsonRequestInformation.generateBody(body);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(jsonString);
    }

    @Override
    protected void parseResponse() throws JSONException
    {
        super.parseResponse();

        // getDeposit stays null until a response with a body is parsed. This branch does not test
        // hasError(), so any reply body is turned into a Deposit.
        if (this.jsonBody != null) {

            String depositInternalTransactionId = this.jsonBody.optString("depositInternalTrxId");
            String transactionId = this.jsonBody.optString("transactionId");
            Date submissionDate = FormatUtils.parseIsoDateTimeZone(this.jsonBody.optString("submissionDt"));
            String checkNumber = this.jsonBody.optString("checkNr");
            String description = this.jsonBody.optString("description");
            Date fundsAvailableDate = FormatUtils.parseSlashDate(this.jsonBody.optString("fundsAvailableDt"));
            String accountName = this.jsonBody.optString("accountDisplayName");
            // optDouble gives NaN when recognizedAmt is missing or not numeric, so the Deposit can
            // carry NaN as its amount.
            double recognizedAmount = this.jsonBody.optDouble("recognizedAmt");
            // This response supplies no holds text, so the Deposit is built with holds set to
            // null.
            String holds = null;

            this.deposit = new Deposit(depositInternalTransactionId,
                                       transactionId,
                                       checkNumber,
                                       description,
                                       submissionDate,
                                       recognizedAmount,
                                       fundsAvailableDate,
                                       accountName,
                                       holds);
        }
    }

    @Override
    public void initialize()
    {
        super.initialize();

        notificationToPost = "DepositConfirmOperation";
        requestId = lookupMessage(66);
    }
}
