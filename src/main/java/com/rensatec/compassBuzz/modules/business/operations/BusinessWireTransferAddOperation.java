/*
 * Submits one business wire transfer, optionally confirmed by a one-time passcode, and reads back
 * its outcome. The constructor captures the transfer details and the OTP data. configureRequest
 * puts the OTP fields at the top level of the body and wraps the transfer as the single element of
 * transferList. parseResponse reads the first element of transferResponseList into result,
 * resultMessage and referenceNumber, and initialize names the notification and looks up the
 * request id.
 */
package com.rensatec.compassBuzz.modules.business.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessWireTransferAddOperation extends ErrorHandlingOperation {

	// ------------------------------------------------------------------------
	// Input parameters
	// ------------------------------------------------------------------------

    private String frequency;
    private String fromAccountKey;
    private Date startDate;
    private boolean lastDayMonth;
    private int numberTransfers;
    private Double amount;
    private String memo;
    private String toAccountKey;
    private OTPRequestChallenge otpChallenge;
    private String otp;
    /**
     * Only sent when lastDayMonth is true; otherwise the transfer carries JSON null for month.
     */
    private int month;

	
	//------------------------------------------------------------------------
	// Output parameters
	// ------------------------------------------------------------------------

    private String referenceNumber;
    /**
     * These keep their default values of false and null when the response has an error, has no
     * body or lacks transferResponseList.
     */
    private boolean result;
    private String resultMessage;

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public boolean isResult() {
        return result;
    }

    public String getResultMessage() {
        return resultMessage;
    }
    


	public BusinessWireTransferAddOperation(final BuzzApplication application,
                                            final String frequency,
                                            final String fromAccountKey,
                                            final Date startDate,
                                            final boolean lastDayMonth,
                                            final int numberTransfers,
                                            final Double amount,
                                            final String memo,
                                            final String toAccountKey,
                                            final int month,
                                            final OTPRequestChallenge otpChallenge,
                                            final String otp) {

		super(application);

        this.frequency = frequency;
        this.fromAccountKey = fromAccountKey;
        this.startDate = startDate;
        this.lastDayMonth = lastDayMonth;
        this.numberTransfers = numberTransfers;
        this.amount = amount;
        this.memo = memo;
        this.toAccountKey = toAccountKey;
        this.otpChallenge = otpChallenge;
        this.otp = otp;
        this.month = month;

    }
	
	
	@Override
	protected void configureRequest() {

		JSONObject body = new JSONObject();

		try {

            // An empty or null passcode is written as an explicit JSON null, so the otp key is
            // present in either case.
            if ( !StringUtils.isEmpty(otp) ) {
                body.put("otp", otp);
            } else {
                body.put("otp", JSONObject.NULL);
            }

            // Transaction and session ids come from the OTP challenge; without a challenge both
            // are sent as JSON null.
            if ( otpChallenge != null ) {
                
                body.put("otpTransactionId", otpChallenge.getTransactionId());
                body.put("otpSessionId", otpChallenge.getSessionId());
                
            } else {

                body.put("otpTransactionId", JSONObject.NULL);
                body.put("otpSessionId", JSONObject.NULL);

            }


            JSONObject transfer = new JSONObject();

            JSONArray transferList = new JSONArray();

            // The list always holds exactly one transfer, so its order is 0, and parseResponse
            // reads the reply from index 0.
            transfer.put("transferOrder", 0);
            transfer.put("frequency", frequency);
            transfer.put("fromAccountKey", fromAccountKey);
            transfer.put("startDate", FormatUtils.formatLocalDate(startDate));
            transfer.put("lastDayMonth", lastDayMonth);
            transfer.put("numberTransfers", numberTransfers);
            transfer.put("amount", amount);
            transfer.put("memo", memo);
            transfer.put("toAccountKey", toAccountKey);

			if (lastDayMonth) {
			    transfer.put("month", month);
			} else {
			    transfer.put("month", JSONObject.NULL);
			}

            transferList.put(transfer);

            body.put("transferList", transferList);

		} catch (JSONException e) {
			// do nothing
		}

		String bodyString = JsonHttpOperation.JsonRequestInformation.generateBody(body);

		requestInfo = new JsonHttpOperation.JsonRequestInformation(bodyString);

	}
	
    @Override
    protected void parseResponse() throws JSONException {

        super.parseResponse();

        // Cleared before the error check, so a response with an error or without the list leaves
        // no reference number behind.
        this.referenceNumber = null;

        if ( (jsonBody != null) && (!hasError()) ) {

            JSONArray transfers = jsonBody.optJSONArray("transferResponseList");

            if ( transfers != null ) {
                // Only the first reply entry is read, matching the single transfer that was sent.
                JSONObject transfer = transfers.getJSONObject(0);
                transfer.optDouble("transferOrder");
                this.result = transfer.optBoolean("result");
                this.resultMessage = transfer.optString("resultMessage");
                this.referenceNumber = transfer.optString("referenceNumber");
                // optString turns a JSON null into the text "null", which is mapped back to a real
                // null so callers can test getReferenceNumber against null. A missing key gives an
                // empty string, which is kept.
                if ( (this.referenceNumber != null) && (this.referenceNumber.equals("null")) ) {
                    this.referenceNumber = null;
                }
            }

        }

    }
    
    @Override
    public void initialize() {
        
        super.initialize();
        
        this.notificationToPost = "BusinessWireTransferAddSBAOperation";
        
        // The notification name and the request id resolved by lookupMessage identify this
        // operation to the inherited request handling.
        this.requestId = lookupMessage(102);

    }

}
