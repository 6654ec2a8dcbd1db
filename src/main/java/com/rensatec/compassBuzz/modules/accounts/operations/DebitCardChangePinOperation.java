/*
 * Sends a debit card PIN change and reports which extra verification step, if any, the response
 * asks for. configureRequest packs the card key, new PIN and device blackbox into the JSON body,
 * plus either the OTP trio or the password. parseResponse keeps the result text and the first
 * entry of the response's required list. isOtpStep and isPasswordStep read that entry, and an
 * operation constructed with an otp or password sends the matching stepRequired value.
 */
package com.rensatec.compassBuzz.modules.accounts.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DebitCardChangePinOperation extends ErrorHandlingOperation {

    private String cardKey;
    private String newPin;
    private String otp;
    private String otpSessionId;
    private String otpTransactionId;
    private String password;
    private String result;
    /**
     * Stays null when the response has no required list or an empty one, so both isOtpStep and
     * isPasswordStep then return false.
     */
    private String requiredStep;
    private String iovationBlackbox;

    public DebitCardChangePinOperation(BuzzApplication app, String cardKey, String newPin, String otp, String otpSessionId, String otpTransactionId, String password, String iovationBlackbox) {
        super(app);
        this.cardKey = cardKey;
        this.newPin = newPin;
        this.otp = otp;
        this.otpSessionId = otpSessionId;
        this.otpTransactionId = otpTransactionId;
        this.password = password;
        this.iovationBlackbox = iovationBlackbox;
    }

    public String getResult() {
        return result;
    }

    public boolean isOtpStep() {
        return !StringUtils.isEmpty(requiredStep) && requiredStep.equals("OTP");
    }

    public boolean isPasswordStep() {
        return !StringUtils.isEmpty(requiredStep) && requiredStep.equals("PASSWORD");
    }

    @Override
    protected void configureRequest() {
        JSONObject message = new JSONObject();
        try {
            JSONObject debitCard = new JSONObject();
            // org.json's put with a null value leaves the key out, so a null blackbox, card key or
            // PIN is simply absent from the body.
            message.put("iovationBlackbox", iovationBlackbox);
            debitCard.put("debitCardKey", cardKey);
            debitCard.put("newPin", newPin);
            message.put("debitCard", debitCard);
            // The OTP takes precedence: when otp is non-empty the password is ignored even if one
            // was given. With neither value, no stepRequired key is sent.
            if (!(StringUtils.isEmpty(otp))) {
                JSONObject otpRsa = new JSONObject();
                otpRsa.put("otp", otp);
                otpRsa.put("otpSessionId", otpSessionId);
                otpRsa.put("otpTransactionId", otpTransactionId);
                message.put("otpRSA", otpRsa);
                message.put("stepRequired", "OTP");
            } else if (!StringUtils.isEmpty(password)) {
                message.put("password", password);
                message.put("stepRequired", "PASSWORD");
            }
        } catch (JSONException e) {
            //Nothing to do
        }
        String json = JsonHttpOperation.JsonRequestInformation.generateBody(message);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(json);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();
        if (jsonBody != null) {
            result = jsonBody.optString("result");
            JSONArray required = jsonBody.optJSONArray("required");
            if (required != null && required.length() > 0) {
                // Only the first required step is kept.
                requiredStep = required.getString(0);
            }
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        notificationToPost = "DebitCardChangePinOperation";
        requestId = lookupMessage(47);
        headers.put("Version", "2");
    }
}
