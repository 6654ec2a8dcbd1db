package com.rensatec.compassBuzz.modules.business.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.Formatters;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Request description
 <pre>
 request.json
 {
 "otp": &lt;String&gt;,
 "iovationBlackbox": &lt;String&gt;,
 "otpTransactionId": &lt;String&gt;,
 "otpSessionId": &lt;String&gt;,
 "paymentList": [
 {
 "paymentOrder": &lt;Int&gt;,
 "fromAccountKey": &lt;String&gt;,
 "frequency": &lt;String&gt;,
 "startDate": &lt;MM/dd/yyyy&gt;,
 "lastDayMonth": &lt;Bool&gt;,
 "month": &lt;Int&gt;,
 "amount": &lt;Double&gt;,
 "memo": &lt;String&gt;,
 "toVendorId": &lt;String&gt;,
 "numberTransfers": &lt;Double&gt;
 }
 ]
 }
 </pre>
 *
 * Response description
 <pre>
 response.json
 {
 "paymentResponseList": [
 {
 "paymentOrder": &lt;Int&gt;,
 "result": &lt;Bool&gt;,
 "resultMessage": &lt;String&gt;,
 "referenceNumber": &lt;String&gt;
 }
 ]
 }
 </pre>
 *
 */

public class BusinessVendorTransferAddSbaOperation extends ErrorHandlingOperation {

    //
    // Data
    //

    /**
     * The origin account
     */
    private String fromAccountKey;
    /**
     * The frequency selected
     */
    private String frequency;
    /**
     * The start date
     */
    private Date startDate;
    /**
     * Last day of the month option
     */
    private boolean lastDayMonth;
    /**
     * Number of transfers to do
     */
    private Double numberTransfers;
    /**
     * The amount
     */
    private Double amount;
    /**
     * The memo
     */
    private String memo;
    /**
     * The destination vendor
     */
    private String toVendorId;

    /**
     * The month selected
     */
    private int month;

    /**
     * The IOVATION BLACKBOX
     */
    private String iovationBlackbox;

    /**
     * OTP info
     */
    private OTPRequestChallenge otpChallenge;
    /**
     * The OTP value entered by the user
     */
    private String otp;

    // Data from the response
    /**
     * Transaction result
     */
    private boolean result;
    /**
     * Transaction result message
     */
    private String resultMessage;
    /**
     * The reference number of the transfer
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
     * @param date  the start date
     * @param lastDayMonth the last day of the month
     * @param numTransfer  the number of transfers to do
     * @param amount  the ammount to transfer
     * @param memo  the inner comment
     * @param toVendorId  the vendor id
     * @param month  the month selected
     * @param challenge  the OTP object
     * @param otp  the OTP value
     * @param iovationBlackbox  the iovation blackbox
     */
    public BusinessVendorTransferAddSbaOperation(BuzzApplication application, String frequency, String fromKey, Date date,
                                                 boolean lastDayMonth, Double numTransfer, Double amount, String memo, String toVendorId,
                                                 int month, OTPRequestChallenge challenge, String otp, String iovationBlackbox)
    {
        super(application);

        this.frequency = frequency;
        this.fromAccountKey = fromKey;
        this.startDate = date;
        this.lastDayMonth = lastDayMonth;
        this.numberTransfers = numTransfer;
        this.amount = amount;
        this.memo = memo;
        this.toVendorId = toVendorId;
        this.otpChallenge = challenge;
        this.otp = otp;
        this.month = month;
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

    /**
     * Gets the transaction result
     *
     * @return a boolean value to validate the transaction result
     */
    public boolean getResult()
    {
        return result;
    }

    /**
     * Gets the result message
     *
     * @return a String with the result message
     */
    public String getResultMessage()
    {
        return resultMessage;
    }

    //
    // Life cycle
    //

    @Override
    protected void configureRequest()
    {
        JSONObject jsonObject = new JSONObject();

        try {
            // An empty or missing OTP is sent as JSON null, not as an empty string.
            if (!StringUtils.isEmpty(otp)) {
                jsonObject.put("otp", otp);
            } else {
                jsonObject.put("otp", JSONObject.NULL);
            }

            jsonObject.put("iovationBlackbox", iovationBlackbox);

            // Without a challenge, both OTP ids are sent as JSON null.
            if (otpChallenge != null) {
                jsonObject.put("otpTransactionId", otpChallenge.getTransactionId());
                jsonObject.put("otpSessionId", otpChallenge.getSessionId());
            }
            else {
                jsonObject.put("otpTransactionId", JSONObject.NULL);
                jsonObject.put("otpSessionId", JSONObject.NULL);
            }

            JSONArray paymentList = new JSONArray();
            JSONObject payment = new JSONObject();
            // Exactly one payment is sent, always with order 0. Its reply is read at index 0 of
            // the response list.
            payment.put("paymentOrder", 0);
            payment.put("frequency", frequency);
            payment.put("fromAccountKey", fromAccountKey);
            // Formats with formatLocalDate instead of the explicit MM/dd/yyyy pattern used by the
            // other operations.
            payment.put("startDate", Formatters.FormatUtils.formatLocalDate(startDate));
            payment.put("lastDayMonth", lastDayMonth);
            // A null numberTransfers or memo leaves that key out of the payment, because org.json
            // put with null removes it.
            payment.put("numberTransfers", numberTransfers);
            payment.put("amount", amount);
            payment.put("memo", memo);
            payment.put("toVendorId", toVendorId);
            // The month is sent only with the last-day option. Unlike the internal transfer, the
            // frequency is not checked.
            if (lastDayMonth) {
                payment.put("month", month);
            }
            else {
                payment.put("month", JSONObject.NULL);
            }
            paymentList.put(payment);
            jsonObject.put("paymentList", paymentList);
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

        // Only referenceNumber is reset. result and resultMessage keep their earlier values when
        // there is an error or no response list.
        referenceNumber = null;

        if ((jsonBody != null) && !hasError()) {
            JSONArray responseList = jsonBody.optJSONArray("paymentResponseList");
            if (responseList != null) {
                // An empty response list makes getJSONObject(0) throw JSONException.
                JSONObject innerResponse = responseList.getJSONObject(0);
                Double paymentOrder = innerResponse.optDouble("paymentOrder");
                result = innerResponse.optBoolean("result");
                resultMessage = innerResponse.optString("resultMessage");
                // A missing key gives an empty string, and a JSON null gives the literal "null";
                // neither is mapped to null as it is in the internal add operation.
                referenceNumber = innerResponse.optString("referenceNumber");
            }

        }
    }

    @Override
    public void initialize()
    {
        super.initialize();
        notificationToPost = "BusinessVendorTransferAddSBAOperation";
        requestId = lookupMessage(109);
    }
}
