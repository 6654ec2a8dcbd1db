/*
 * Submits a balance transfer for an offer and an account, attaching either an OTP block or a
 * password as the authentication step, and reads back the next required step and the result. A
 * non-empty otp adds stepRequired OTP plus an otpRSA object. Otherwise a non-empty password adds
 * stepRequired PASSWORD together with the password. With neither value set, only the offer and the
 * account are sent.
 */
package com.rensatec.compassBuzz.modules.balance_transfer.requests;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.network.BaseJsonOperation;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BalanceTransferSendOperation extends ErrorHandlingOperation {

    private String offerNumber, accountKey;
    private String otp,otpSessionId,otpTransactionId,password;

    private String requiredStep, result;

    public BalanceTransferSendOperation(BuzzApplication application, String offerNumber, String accountKey,
                                        String otp, String otpSessionId, String otpTransactionId,
                                        String password) {

        super(application);
        this.offerNumber = offerNumber;
        this.accountKey = accountKey;
        this.otp = otp;
        this.otpSessionId = otpSessionId;
        this.otpTransactionId = otpTransactionId;
        this.password = password;
    }

    public String getRequiredStep(){
        return requiredStep;
    }

    @Override
    public void initialize() {
        super.initialize();
        this.notificationToPost = "BalanceTransferSendOperation";
        this.requestId = lookupMessage(180);
    }

    /**
     * A null or empty result gives false, and the comparison ignores case.
     */
    public boolean isSuccess(){
        return !StringUtils.isEmpty(this.result) && this.result.equalsIgnoreCase("SUCCESS");
    }

    @Override
    protected void configureRequest(){
        JSONObject requestObject = new JSONObject();

        try {
            BaseJsonOperation.putStringIfPresent(requestObject, "offerNumber", offerNumber, true);
            BaseJsonOperation.putStringIfPresent(requestObject, "accountKey", accountKey, true);

            // The OTP object is built on every call but is attached only in the OTP branch.
            JSONObject otpObj = new JSONObject();
            BaseJsonOperation.putStringIfPresent(otpObj, "otp", otp, true);
            BaseJsonOperation.putStringIfPresent(otpObj, "otpSessionId", otpSessionId, true);
            BaseJsonOperation.putStringIfPresent(otpObj, "otpTransactionId", otpTransactionId, true);

            // OTP takes precedence, so a request that has both an otp and a password sends only
            // the OTP step.
            if (!StringUtils.isEmpty(otp)) {
                BaseJsonOperation.putStringIfPresent(requestObject, "stepRequired", "OTP", true);
                JSONParser.putObject(requestObject, "otpRSA", otpObj);

            } else if (!StringUtils.isEmpty(password)) {
                BaseJsonOperation.putStringIfPresent(requestObject, "stepRequired", "PASSWORD", true);
                BaseJsonOperation.putStringIfPresent(requestObject, "password", password, true);
            }
        } catch(JSONException ignored){ }

        String body = JsonHttpOperation.JsonRequestInformation.generateBody(requestObject);
        this.requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        if(null != jsonBody && !hasError()){

            // step required
            JSONArray required = jsonBody.optJSONArray("required");

            // Only the first required step is kept; an empty or missing array leaves requiredStep
            // unchanged, which is null on a first parse.
            if(required != null && required.length() > 0) {
                requiredStep = required.getString(0);
            }

            // result
            this.result = jsonBody.optString("result");
        }
    }
}
