package com.rensatec.compassBuzz.modules.business.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.Formatters;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Request description
 <pre>
 request.json
 {
 "fromAccountKey": &lt;String&gt;,
 "toAccountKey": &lt;String&gt;,
 "frequency": &lt;String&gt;,
 "startDate": &lt;MM/dd/yyyy&gt;,
 "lastDayMonth": &lt;Bool&gt;,
 "month": &lt;opt Int&gt;,
 "numberTransfers": &lt;opt Int&gt;,
 "amount": &lt;Double&gt;,
 "paymentType": &lt;opt String&gt;,
 "iovationBlackbox": &lt;String&gt;
 }
 </pre>
 *
 * Response description
 <pre>
 response.json
 {
 "referenceNumber": &lt;String&gt;,
 ...
 }
 </pre>
 *
 */

public class BusinessTransferAddSbaOperation extends ErrorHandlingOperation {

    //
    // Data
    //

    /**
     * The origin account
     */
    private String fromAccountKey;
    /**
     * The destination account
     */
    private String toAccountKey;
    /**
     * The frequency selected
     */
    private String frequency;
    /**
     * The type of the transfer
     */
    private String paymentType;
    /**
     * The date used as a reference
     */
    private Date startDate;
    /**
     * Month selected
     */
    private int month;
    /**
     * Last day of the month option
     */
    private boolean lastDayMonth;
    /**
     * Number of transfers to do
     */
    private int numberTransfers;
    /**
     * The amount to transfer
     */
    private Double amount;

    /**
     * The IOVATION BLACKBOX
     */
    private String iovationBlackbox;

    // Data from the response

    /**
     * The reference number of the transfer (Only returned when successful)
     */
    private String referenceNumber;

    //
    // Constructors and initialization
    //

    /**
     * Constructor
     *
     * @param application  the application object
     * @param frequency  the selected frequency value
     * @param fromKey  the origin account
     * @param toKey  the destination account
     * @param date  the start date
     * @param month  the selected month
     * @param lastDayMonth  Last day of the month option
     * @param transfers  number of transfers
     * @param amount  the ammount to transfer
     * @param paymentType  the type of the innter payment/transfer
     * @param iovationBlackbox  the iovation blackbox
     */
    public BusinessTransferAddSbaOperation(BuzzApplication application, String frequency, String fromKey, String toKey, Date date,
                                           int month, boolean lastDayMonth, int transfers, Double amount, String paymentType,
                                           String iovationBlackbox)
    {
        super(application);

        this.frequency = frequency;
        this.fromAccountKey = fromKey;
        this.toAccountKey = toKey;
        this.startDate = date;
        this.month = month;
        this.lastDayMonth = lastDayMonth;
        this.numberTransfers = transfers;
        this.amount = amount;
        this.paymentType = paymentType;
        this.iovationBlackbox = iovationBlackbox;
    }

    //
    // Accessors
    //

    /**
     * Gets the reference number of the transfer
     *
     * @return a String with the reference number (or null if the call fails)
     */
    public String getReferenceNumber()
    {
        return referenceNumber;
    }

    //
    // Life cycle
    //

    @Override
    protected void configureRequest()
    {
        JSONObject jsonObject = new JSONObject();

        // Fields are added in order, so a failure stops adding at that point and the request is
        // sent with only the fields added before it.
        try {
            jsonObject.put("iovationBlackbox", iovationBlackbox);
            jsonObject.put("fromAccountKey", fromAccountKey);
            jsonObject.put("toAccountKey", toAccountKey);
            jsonObject.put("frequency", frequency);
            // startDate must not be null here; the same format is used by the frequency-dates
            // request.
            jsonObject.put("startDate", Formatters.DateFormatter.getInstance(startDate).formatLocal("MM/dd/yyyy"));

            // Only the twice-a-month and monthly frequencies can use the last-day option. When it
            // is set, the month is sent in place of a start date, so the start date put above is
            // replaced with JSON null.
            if (frequency.equalsIgnoreCase("TWICE_A_MONTH") || frequency.equalsIgnoreCase("MONTHLY")) {
                jsonObject.put("lastDayMonth", lastDayMonth);
                if (lastDayMonth) {
                    jsonObject.put("month", month);
                    jsonObject.put("startDate", JSONObject.NULL);
                }
                else {
                    jsonObject.put("month", JSONObject.NULL);
                }
            }
            else {
                // Other frequencies still send the flag as given but never send a month.
                jsonObject.put("lastDayMonth", lastDayMonth);
                jsonObject.put("month", JSONObject.NULL);
            }

            // Zero or a negative count leaves numberTransfers out of the request completely.
            if (numberTransfers > 0) {
                jsonObject.put("numberTransfers", numberTransfers);
            }

            jsonObject.put("amount", amount);

            if (paymentType != null) {
                jsonObject.put("paymentType", paymentType);
            }
            else {
                jsonObject.put("paymentType", JSONObject.NULL);
            }

        }
        catch (JSONException e) {
            // Ignored, the body is sent with the values added so far
        }

        String bodyAsString = JsonHttpOperation.JsonRequestInformation.generateBody(jsonObject);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(bodyAsString);
    }

    @Override
    protected void parseResponse() throws JSONException
    {
        super.parseResponse();

        referenceNumber = null;

        if ((jsonBody != null) && !hasError()) {
            // The default of null means an absent key gives null, not an empty string.
            referenceNumber = jsonBody.optString("referenceNumber", null);
            // The literal "null" is treated as no reference number
            if ((referenceNumber != null) && referenceNumber.equals("null")) {
                referenceNumber = null;
            }
        }
    }

    @Override
    public void initialize()
    {
        super.initialize();
        notificationToPost = "BusinessTransferAddSBAOperation";
        requestId = lookupMessage(97);

        // Operation status used for this request
        statusCode = 2;
    }
}
