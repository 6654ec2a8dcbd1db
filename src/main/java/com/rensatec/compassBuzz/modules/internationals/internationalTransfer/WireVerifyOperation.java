/*
 * Verifies a planned international transfer and turns the server's summary into an
 * InternationalTransferData. configureRequest sends the source account, recipient ids, origin
 * amount and transfer type. parseResponse converts the date and each money value into typed values
 * before building the summary. getTransferData returns null until an error-free response has been
 * parsed, and initialize sets a version header of 2.
 */
package com.rensatec.compassBuzz.modules.internationals.internationalTransfer;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.DateFormatter;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.model.internationals.InternationalTransferData;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class WireVerifyOperation extends ErrorHandlingOperation {

    private String fromAccountKey;

    private String recipientId;

    private String recipientPaymentId;

    /**
     * Boxed from the double constructor argument, so it is never null and toString works in
     * configureRequest.
     */
    private Double originAmount;

    private String intlTransferType;

    private InternationalTransferData transferData;

    public WireVerifyOperation(BuzzApplication application, String fromAccountKey, String recipientId,
                               String recipientPaymentId, double originAmount, String intlTransferType) {
        super(application);
        this.fromAccountKey = fromAccountKey;
        this.recipientId = recipientId;
        this.recipientPaymentId = recipientPaymentId;
        this.originAmount = originAmount;
        this.intlTransferType = intlTransferType;
    }

    public InternationalTransferData getTransferData() {
        return transferData;
    }

    @Override
    protected void configureRequest() {
        JSONObject body = new JSONObject();

        try {
            JSONParser.putString(body, "fromAccountKey", fromAccountKey);
            JSONParser.putString(body, "recipientId", recipientId);
            // A non-null id that is empty or equals "null" in any case goes out as JSON null; a
            // null reference skips this branch and is passed to putString as it is.
            if (recipientPaymentId != null && (StringUtils.isEmpty(recipientPaymentId) || recipientPaymentId.equalsIgnoreCase("null"))) {
                body.put("recipientPaymentId", JSONObject.NULL);
            } else {
                JSONParser.putString(body, "recipientPaymentId", recipientPaymentId);
            }
            // The amount is sent as Double.toString text: 1500 becomes "1500.0" and 99.95 stays
            // "99.95".
            JSONParser.putString(body, "originAmount", originAmount.toString());
            JSONParser.putString(body, "intlTransferType", intlTransferType);

        } catch (JSONException e) {
            // Ignored
        }

        String bodyString = JsonHttpOperation.JsonRequestInformation.generateBody(body);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(bodyString);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        if (jsonBody != null && !hasError()) {
            // The server date is parsed with FormatUtils.parseSlashDate, then formatted with
            // formatLocal and the MM/dd/yyyy pattern before it is stored.
            String todaysDate = jsonBody.optString("todaysDate");
            Date cal = FormatUtils.parseSlashDate(todaysDate);
            String todaysDateString = DateFormatter.getInstance(cal).formatLocal("MM/dd/yyyy");
            // Each amount is read as text and passed through FormatUtils.parseAmount, so the
            // summary holds Double values; missing keys reach parseAmount as empty strings from
            // optString.
            Double originAmount = FormatUtils.parseAmount(jsonBody.optString("originAmount"));
            Double originTransferFees = FormatUtils.parseAmount(jsonBody.optString("originTransferFees"));
            Double originTransferTaxes = FormatUtils.parseAmount(jsonBody.optString("originTransferTaxes"));
            Double originTotalAmount = FormatUtils.parseAmount(jsonBody.optString("originTotalAmount"));
            Double exchangeRate = FormatUtils.parseAmount(jsonBody.optString("exchangeRate"));
            Double destinationAmount = FormatUtils.parseAmount(jsonBody.optString("destinationAmount"));
            // Currency codes and the recipient's name and address lines are kept as strings, which
            // are empty when the key is missing.
            String destinationCurrencyCode = jsonBody.optString("destinationCurrencyCode");
            String originCurrencyCode = jsonBody.optString("originCurrencyCode");
            String recipientFullName = jsonBody.optString("recipientFullName");
            String recipientAddress = jsonBody.optString("recipientAddress");
            String recipientCityStateZip = jsonBody.optString("recipientCityStateZip");
            String recipientCountry = jsonBody.optString("recipientCountry");

            // The constructor takes the values in this order; swapping two of the Double arguments
            // would still compile but would mix up the figures.
            transferData= new InternationalTransferData(todaysDateString, originAmount,originTransferFees, originTransferTaxes, originTotalAmount, exchangeRate,
                    destinationAmount, destinationCurrencyCode, originCurrencyCode, recipientFullName, recipientAddress, recipientCityStateZip, recipientCountry);
        }
    }

    @Override
    public void initialize() {
        super.initialize();

        notificationToPost = "InternationalVerifySBAOperation";
        requestId = lookupMessage(112);

        headers.put("version", "2");
    }
}
