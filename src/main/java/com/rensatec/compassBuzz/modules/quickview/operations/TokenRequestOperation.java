/*
 * Asks the server for a quick-view token for an action, identifying the device by its fingerprint.
 * Before the request is configured, a caller may use withOtp to attach a one-time password and its
 * challenge, which adds the OTP fields to the body and marks the request secure. On success,
 * parseResponse stores the token and the "required" value for the getters.
 */
package com.rensatec.compassBuzz.modules.quickview.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.view.DeviceUtils;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRequestOperation extends ErrorHandlingOperation {
    private String token;
    private String required;

    private String action;
    private boolean secure = false;

    private OTPRequestChallenge otpChallenge;
    private String otp;
    private boolean otpAttached = false;

    public TokenRequestOperation(BuzzApplication application, String action, boolean secure) {
        super(application);
        this.action = action;
        this.secure = secure;
    }

    public String getToken() {
        return token;
    }

    public String getRequired() {
        return required;
    }

    /**
     * Only takes effect if called before configureRequest builds the body. otpChallenge must then
     * be non-null, because its transaction and session ids are read while the body is built.
     */
    public void withOtp(String otp, OTPRequestChallenge otpChallenge) {
        this.otpAttached = true;
        this.otp = otp;
        this.otpChallenge = otpChallenge;
    }

    @Override
    protected void configureRequest() {
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("deviceId", DeviceUtils.getDeviceFingerprint(application));
            // The constructor flag sends "secure" as the string "true". When an OTP is attached,
            // the same key is put again below with the boolean true, which replaces the string.
            if (secure) {
                requestBody.put("secure", "true");
            }
            requestBody.put("action", action);

            if (otpAttached) {
                requestBody.put("secure", true);
                requestBody.put("otp", otp);
                requestBody.put("otpTransactionId", otpChallenge.getTransactionId());
                requestBody.put("otpSessionId", otpChallenge.getSessionId());
            }
        } catch (JSONException e) {
            // do nothing
        }
        String body = JsonHttpOperation.JsonRequestInformation.generateBody(requestBody);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();
        if (jsonBody != null && !hasError()) {
            // Both keys are required. If either is missing, getString throws JSONException, and
            // the token and "required" values stay null.
            token = jsonBody.getString("token");
            required = jsonBody.getString("required");
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        notificationToPost = "TokenRequestSBAOperation";
        requestId = lookupMessage(27);
    }
}
