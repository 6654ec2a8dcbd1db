package com.rensatec.compassBuzz.modules.accounts.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.modules.transfers.AccountTransactionsQuery;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Changes the PIN code number of a Credit Card
 * 
 * <p>
 * Receives the account key, the new PIN, and optional OTP or password info.
 *
 * If the result received is a successful one, then the PIN was changed
 * If OTP or a password is required, the operation will store the required step
 */

public class CreditCardChangePinOperation extends ErrorHandlingOperation implements AccountTransactionsQuery {

    // The new PIN
    private String newPin;

    // One Time Password
    private String otp;

    // One Time Password session ID
    private String otpSessionId;

    // One Time Password transaction ID
    private String otpTransactionId;

    // Password, if the previous call required it
    private String password;
    
    // Key of the account operated
    private String accountKey;
    
    // The result of the operation
    private String result;
    
    /**
     * Sent as a top-level "iovationBlackbox" field beside the "creditCard" object.
     */
    private String iovationBlackbox;

    // Step required (OTP or Password)
    private String requiredStep;

    /**
     * Creates a new CreditCardChangePinOperation with the required information.
     *
     * @param app the application
     * @param accountKey the key of the credit card account
     * @param newPin the new PIN
     * @param otp One time password if previous call required it
     * @param otpSessionId One time password session id if previous call required it
     * @param otpTransactionId One time password transaction id if previous call required it
     * @param password the password if previous call required it
     * @param iovationBlackbox the iovation blackbox sent with the request
     */
    public CreditCardChangePinOperation(BuzzApplication app, String accountKey, String newPin, String otp, String otpSessionId, String otpTransactionId, String password, String iovationBlackbox) {
        super(app);
        this.accountKey = accountKey;
        this.newPin = newPin;
        this.otp = otp;
        this.otpSessionId = otpSessionId;
        this.otpTransactionId = otpTransactionId;
        this.password = password;
        this.iovationBlackbox = iovationBlackbox;
    }

    /**
     * Gets the result of the operation, if successful the PIN was changed
     * 
     * @return the result as string
     */
    public String getResult() {
        return result;
    }

    /**
     * Returns if an OTP is required to complete this operation
     * @return true if OTP is required to complete this operation
     */
    public boolean isOtpRequired() {
        // Only an exact, case-sensitive "OTP" counts; a null or empty step means false, and any
        // other value also gives false.
        return StringUtils.isEmpty(requiredStep) ? false : requiredStep.equals("OTP") ? true : false;
    }

    /**
     * Returns if a password is required to complete this operation
     * @return true if password is required to complete this operation
     */
    public boolean isPasswordRequired() {
        // Only an exact, case-sensitive "PASSWORD" counts; isOtpRequired and this can never both
        // be true for the same response.
        return StringUtils.isEmpty(requiredStep) ? false : requiredStep.equals("PASSWORD") ? true : false;
    }
    
    @Override
    protected void configureRequest() {
        try {
            // Configure the request body
            JSONObject requestBody = new JSONObject();
            JSONObject cc = new JSONObject();
        	requestBody.put("iovationBlackbox", iovationBlackbox);
        	
        	cc.put("accountKey", accountKey);
    		cc.put("newPin", newPin);
    		requestBody.put("creditCard", cc);
    		
            // If an OTP was given, set the otp info to the request body; otherwise use the password if any
            if (!StringUtils.isEmpty(otp)) {
                JSONObject otpInfo = new JSONObject();
                otpInfo.put("otp", otp);
                otpInfo.put("otpSessionId", otpSessionId);
                otpInfo.put("otpTransactionId", otpTransactionId);
                requestBody.put("otpRSA", otpInfo);
                requestBody.put("stepRequired", "OTP");
            } else if (!StringUtils.isEmpty(password)) {
                requestBody.put("password", password);
                requestBody.put("stepRequired", "PASSWORD");
            }
            
            String compressedBody = JsonHttpOperation.JsonRequestInformation.generateBody(requestBody);
            requestInfo = new JsonHttpOperation.JsonRequestInformation(compressedBody);

        }catch (JSONException ignored){}
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        // Get the operation result
        if(jsonBody != null) {
        	// optString gives an empty string rather than null when "result" is absent.
        	result = jsonBody.optString("result");
        	JSONArray req = jsonBody.optJSONArray("required");
	        if (req != null && req.length() > 0)
	        {
	        	// Only the first entry of "required" is kept.
	        	requiredStep = req.getString(0);
	        }

        }
    }

    @Override
    public void initialize() {
        super.initialize();

        // Set the notification to post when the request is processed
        notificationToPost = "CreditCardChangePinOperation";
        // Set the request id
        requestId = lookupMessage(50);
        // The service is asked for version 2 of this request.
        headers.put("Version", "2");
    }
}
