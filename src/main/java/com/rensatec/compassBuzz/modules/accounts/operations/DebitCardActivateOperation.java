/*
 * Sends a debit card activation request for one card and reads back the result and the next
 * verification step the server asks for. configureRequest uses only the first non-empty value
 * among cvv, otp and password, in that order, and labels it as the step being answered.
 * parseResponse stores the result text and the first required step, which the boolean checks
 * compare against fixed step names.
 */
package com.rensatec.compassBuzz.modules.accounts.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DebitCardActivateOperation extends ErrorHandlingOperation {

    private String debitCardKey;
    private String otp;
    private String otpSessionId;
    private String otpTransactionId;
    private String cvv;
    private String password;

    // Response properties.
    private String operationResult;
    private String requiredStep;

    public DebitCardActivateOperation(BuzzApplication application, String debitCardKey, String otp, String otpSessionId, String otpTransactionId, String cvv, String password) {
        super(application);

        // The key is trimmed here, so a null debitCardKey throws NullPointerException at
        // construction.
        this.debitCardKey = debitCardKey.trim();
        this.otp = otp;
        this.otpSessionId = otpSessionId;
        this.otpTransactionId = otpTransactionId;
        this.cvv = cvv;
        this.password = password;
    }

    public String getOperationResult() {
        return operationResult;
    }

    /**
     * Also treats the literal text "null" as no step; the three checks below match their step
     * names exactly and case-sensitively.
     */
    public boolean hasNoRequiredStep() {
        return (StringUtils.isEmpty(requiredStep) || requiredStep.equals("null"));
    }

    public boolean isCvvRequired() {
        return (!StringUtils.isEmpty(requiredStep) && requiredStep.equals("CVV"));
    }

    public boolean isOtpRequired() {
        return (!StringUtils.isEmpty(requiredStep) && requiredStep.equals("OTP"));
    }

    public boolean isPasswordRequired() {
        return (!StringUtils.isEmpty(requiredStep) && requiredStep.equals("PASSWORD"));
    }

    @Override
    protected void configureRequest() {
        JSONObject requestJO = new JSONObject();

        try {
            JSONObject debitCardJO = new JSONObject();
            debitCardJO.put("debitCardKey", debitCardKey);

            // CVV wins over OTP and OTP over password, so a filled cvv means the other values are
            // not sent.
            if (!StringUtils.isEmpty(cvv)) {
                debitCardJO.put("cvv", cvv);
                requestJO.put("stepRequired", "CVV");
            } else if (!StringUtils.isEmpty(otp)) {
                // The OTP and its session and transaction ids travel together in a nested object,
                // not inside debitCard.
                JSONObject otpJO = new JSONObject();
                otpJO.put("otp", otp);
                otpJO.put("otpSessionId", otpSessionId);
                otpJO.put("otpTransactionId", otpTransactionId);

                requestJO.put("otpRSA", otpJO);
                requestJO.put("stepRequired", "OTP");
            } else if (!StringUtils.isEmpty(password)) {
                requestJO.put("password", password);
                requestJO.put("stepRequired", "PASSWORD");
            }

            // The debitCard object is added in every case, even when none of the three values is
            // set and no stepRequired is sent.
            requestJO.put("debitCard", debitCardJO);
        } catch (JSONException je) {
        }

        String body = JsonHttpOperation.JsonRequestInformation.generateBody(requestJO);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        // Reads result and required whenever a body exists, including error replies.
        if (jsonBody != null) {
            operationResult = jsonBody.optString("result");

            JSONArray requiredJA = jsonBody.optJSONArray("required");

            if (requiredJA != null && requiredJA.length() > 0) {
                // Only the first required step is kept.
                requiredStep = requiredJA.getString(0);
            }
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        notificationToPost = "DebitCardActivateOperation";
        requestId = lookupMessage(53);
        // The current session id is sent as a Session header along with Version "2".
        String session = this.session.getSessionId();
        headers.put("Session", session);
        headers.put("Version", "2");
    }
}
