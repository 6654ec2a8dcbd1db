/*
 * Sends a recipient id, BIC and transfer type for a recipient update, with an optional one-time
 * passcode step. When an otp is given, configureRequest adds an otpRSA object with the code,
 * session id and transaction id, plus the stepRequired value. parseResponse records the success
 * flag and the first step the server lists as required, which callers read through
 * getRequiredStep.
 */
package com.rensatec.compassBuzz.modules.internationals.internationalTransfer;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WireUpdateRecipientOperation extends ErrorHandlingOperation {

    private String recipientId;

    private String bicNr;

    private String intlTransferType;

    private String otp;

    private String otpSessionId;

    private String otpTransactionId;

    private String stepRequired;

    private boolean success;

    /**
     * Stays null when the response has no required array or has an empty one.
     */
    private String requiredStep;

    public WireUpdateRecipientOperation(BuzzApplication application, String recipientId, String intlTransferType, String bicNr, String otp, String otpSessionId, String otpTransactionId, String stepRequired) {
        super(application);
        this.recipientId = recipientId;
        this.bicNr = bicNr;
        this.intlTransferType = intlTransferType;
        this.otp = otp;
        this.otpSessionId = otpSessionId;
        this.otpTransactionId = otpTransactionId;
        this.stepRequired = stepRequired;
    }

    public String getRequiredStep() {
        return requiredStep;
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    protected void configureRequest() {
        JSONObject body = new JSONObject();

        try {
            JSONParser.putString(body, "intlTransferType", intlTransferType);
            JSONParser.putString(body, "recipientId", recipientId);
            JSONParser.putString(body, "bicNr", bicNr);
            // stepRequired is sent only together with the otp object; with otp "" neither key
            // appears, and the body holds just intlTransferType, recipientId and bicNr.
            if (!StringUtils.isEmpty(otp)) {
                JSONObject otpBody = new JSONObject();
                // Uses JSONObject.put directly, so otpSessionId and otpTransactionId follow
                // org.json's put rules, where a null value removes the key instead of storing it.
                otpBody.put("otp", otp);
                otpBody.put("otpSessionId", otpSessionId);
                otpBody.put("otpTransactionId", otpTransactionId);
                body.put("otpRSA", otpBody);
                JSONParser.putString(body, "stepRequired", stepRequired);
            }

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
            JSONArray jsonRequired = jsonBody.optJSONArray("required");
            if (jsonRequired != null && jsonRequired.length() > 0) {
                // Only the first required step is kept.
                requiredStep = jsonRequired.getString(0);
            }
            // success is read whether or not a required step was found, so one response can report
            // both.
            success = jsonBody.optBoolean("success");
        }
    }

    @Override
    public void initialize() {
        super.initialize();

        notificationToPost = "InternationalTransferUpdateRecipientSBAOperation";
        requestId = lookupMessage(238);
    }
}
