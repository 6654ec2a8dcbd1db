/*
 * Requests the details of one submitted international transfer by confirmation code, transfer type
 * and wire flag. configureRequest sends those three values. When the response has no error,
 * parseResponse reads the origin transfer fees, the origin total amount and the exchange rate into
 * fields that the getters return.
 */
package com.rensatec.compassBuzz.modules.internationals.internationalTransfer;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.format.DateFormatter;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.model.internationals.InternationalTransferData;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class InternationalSubmittedDataOperation extends ErrorHandlingOperation {

    /**
     * These three stay 0.0 until a successful parse; optDouble gives NaN when a key is absent or
     * not numeric.
     */
    private double originTransferFees;
    private double originTotalAmount;
    private double exchangeRate;
    private String confirmationCode;
    private String intlTransferType;

    private boolean wireTransaction;

    private InternationalTransferData transferData;


    /**
     * transactionId is stored as the confirmation code that the request sends.
     */
    public InternationalSubmittedDataOperation(BuzzApplication application, String transactionId
            , String intlTransferType, boolean wireTransaction) {
        super(application);
        this.confirmationCode = transactionId;
        this.intlTransferType = intlTransferType;
        this.wireTransaction = wireTransaction;

    }

    public String getConfirmationCode() {
        return this.confirmationCode;
    }

    public double getExchangeRate() {
        return this.exchangeRate;
    }

    public double getOriginTotalAmount() {
        return this.originTotalAmount;
    }

    public double getOriginTransferFees() {
        return this.originTransferFees;
    }

    public InternationalTransferData getTransferData() {
        return transferData;
    }

    @Override
    protected void configureRequest() {
        JSONObject body = new JSONObject();

        // A JSONException ends the puts early, and the request is still built from the keys added
        // so far.
        try {
            JSONParser.putString(body, "confirmationCode", this.confirmationCode);
            JSONParser.putString(body, "intlTransferType", this.intlTransferType);
            JSONParser.putBoolean(body, "wireTransaction", this.wireTransaction);

        } catch (JSONException ex) {
            //NOSONAR
        }

        // This local jsonBody string shadows the inherited response field, but only within this
        // method.
        String jsonBody = JsonHttpOperation.JsonRequestInformation.generateBody(body);
        this.requestInfo = new JsonHttpOperation.JsonRequestInformation(jsonBody);

    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        // Either a null body or an error reported by the base skips parsing, which leaves the
        // numeric fields at their previous values.
        if ((this.jsonBody != null) && (!hasError())) {

            String availableDate = this.jsonBody.optString("availableDate");
            Date date = FormatUtils.parseSlashDate(availableDate);
            availableDate = DateFormatter.getInstance(date).formatLocal("MM/dd/yyyy");

            originTransferFees = this.jsonBody.optDouble("originTransferFees");
            originTotalAmount = this.jsonBody.optDouble("originTotalAmount");
            exchangeRate = this.jsonBody.optDouble("exchangeRate");

        }
    }

    /**
     * After the base initialization, sets the notification name, the request id through
     * lookupMessage and a version header.
     */
    @Override
    public void initialize() {
        super.initialize();
        this.notificationToPost = "InternationalSubmittedDataSBAOperation";
        this.requestId = lookupMessage(114);
        headers.put("version", "3");
    }
}
