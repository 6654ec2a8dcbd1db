/*
 * Submits one employee transfer payment and reports the server's verdict. The constructor captures
 * the payment details and the OTP data. configureRequest wraps them in a single-element
 * "paymentList" and sends the OTP fields alongside it. parseResponse reads the first entry of
 * "paymentResponseList" into a result flag, a message and a reference number, which callers read
 * through the getters.
 */
package com.rensatec.compassBuzz.modules.business.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.Formatters;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessTransferAddOperation extends ErrorHandlingOperation {
    private String referenceNumber;
    private String frequency;
    private String fromAccountKey;
    private Date startDate;
    private boolean lastDayMonth;
    private int numberTransfers;
    private Double amount;
    private String memo;
    private String toEmployeeId;
    private int month;
    private OTPRequestChallenge challenge;
    private String otp;
    private String iovationBlackbox;

    /**
     * False until a response without errors supplies a "result" value.
     */
    private boolean result;
    private String resultMessage;

    public BusinessTransferAddOperation(BuzzApplication application,
                                        String frequency, String fromAccountKey, Date startDate,
                                        boolean lastDayMonth, int numberTransfers,
                                        Double amount, String memo, String toEmployeeId, int month,
                                        OTPRequestChallenge challenge, String otp,
                                        String iovationBlackbox) {
        super(application);

        this.frequency = frequency;
        this.fromAccountKey = fromAccountKey;
        this.startDate = startDate;
        this.lastDayMonth = lastDayMonth;
        this.numberTransfers = numberTransfers;
        this.amount = amount;
        this.memo = memo;
        this.toEmployeeId = toEmployeeId;
        this.month = month;
        this.challenge = challenge;
        this.otp = otp;
        this.iovationBlackbox = iovationBlackbox;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }


    public boolean isResult() {
        return result;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    @Override
    protected void configureRequest() {
        JSONObject params = new JSONObject();
        try {

            // An empty or null OTP is sent as an explicit JSON null rather than being left out of
            // the body.
            if (!StringUtils.isEmpty(otp)) {
                params.put("otp", otp);
            } else {
                params.put("otp", JSONObject.NULL);
            }

            params.put("iovationBlackbox", iovationBlackbox);

            // Without a challenge, both OTP identifiers are still sent, as JSON null.
            if (challenge != null) {
                params.put("otpTransactionId", challenge.getTransactionId());
                params.put("otpSessionId", challenge.getSessionId());
            } else {
                params.put("otpTransactionId", JSONObject.NULL);
                params.put("otpSessionId", JSONObject.NULL);
            }

            JSONArray paymentList = new JSONArray();
            JSONObject paymentItem = new JSONObject();
            // The list always holds exactly this one payment, numbered 0.
            paymentItem.put("paymentOrder", 0);
            paymentItem.put("frequency", frequency);
            paymentItem.put("fromAccountKey", fromAccountKey);
            // The start date is formatted as a local date before it is sent.
            paymentItem.put("startDate",
                    Formatters.FormatUtils.formatLocalDate(startDate));
            paymentItem.put("lastDayMonth", lastDayMonth);
            paymentItem.put("numberTransfers", numberTransfers);
            paymentItem.put("amount", amount);
            paymentItem.put("memo", memo);
            paymentItem.put("toEmployeeId", toEmployeeId);

            // The month is meaningful only for last-day-of-month schedules; otherwise it goes out
            // as JSON null.
            if(lastDayMonth){
                paymentItem.put("month", month);
            }else{
                paymentItem.put("month", JSONObject.NULL);
            }
            paymentList.put(paymentItem);
            params.put("paymentList", paymentList);

        } catch (JSONException e) {
            //ignore
        }

        String body = JsonHttpOperation.JsonRequestInformation.generateBody(params);
        // set the body
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        // Cleared on every parse, so the getter returns null whenever the response has errors or
        // no payment list.
        referenceNumber = null;

        if (jsonBody != null) {
            if (!hasError()) {

                JSONArray jsonArray = jsonBody.optJSONArray("paymentResponseList");

                if (jsonArray != null) {
                    // Only the first response entry is read, matching the single payment that was
                    // sent.
                    JSONObject object = jsonArray.getJSONObject(0);
                    double paymentOrder = object.optDouble("paymentOrder");

                    result = object.optBoolean("result");
                    resultMessage = object.optString("resultMessage");
                    referenceNumber = object.optString("referenceNumber");
                }
            }
        }
    }

    @Override
    public void initialize() {
        super.initialize();

        notificationToPost = "BusinessEmployeeTransferAddSBAOperation";
        // Sets the notification name and looks up the request id for this operation.
        requestId = lookupMessage(110);
    }
}
