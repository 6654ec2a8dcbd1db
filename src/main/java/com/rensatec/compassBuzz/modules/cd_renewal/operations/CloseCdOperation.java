/*
 * Submits the close of a CD account with its withdraw method, reason code and destination account,
 * and adds at most one credential. When an OTP value is present the OTP block is sent and any
 * password is ignored. Otherwise a non-empty password is sent. If the server asks for another
 * step, the first entry of "required" is stored and reported through isOtpRequired or
 * isPasswordRequired. The send date and the closed balance are read in any case, so the caller can
 * check the step and submit again with the credential.
 */
package com.rensatec.compassBuzz.modules.cd_renewal.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloseCdOperation extends ErrorHandlingOperation {
	
	private String otpValue, otpSessionId, otpTransactionId;
	private String password, accountKey;
	private String withdrawMethod, closeReasonCode, toAccountKey;
	private double closedCdBalance;
	private String sendDate;
	/**
	 * Holds the first "required" entry from the last response, and stays null when there is none.
	 */
	private String requiredStep;
	
	public CloseCdOperation(BuzzApplication application, String otpValue, String otpSessionId,
			String otpTransactionId, String password, String accountKey, 
			String withdrawMethod, String closeReasonCode, String toAccountKey) {
		super(application);
		this.otpValue = otpValue;
		this.otpSessionId = otpSessionId;
		this.otpTransactionId = otpTransactionId;
		this.password = password;
		this.accountKey = accountKey;
		this.withdrawMethod = withdrawMethod;
		this.closeReasonCode = closeReasonCode;
		this.toAccountKey = toAccountKey;

	}
	
	public double getClosedCdBalance(){
		return closedCdBalance;
	}
	
	public String getSendDate(){
		return sendDate;
	}
	
	/**
	 * Returns false when no step was returned. Only "OTP" and "PASSWORD", in exact case, are
	 * recognised.
	 */
	public boolean isOtpRequired(){
		return !StringUtils.isEmpty(requiredStep) && requiredStep.equals("OTP");
	}
	
	public boolean isPasswordRequired(){
		return !StringUtils.isEmpty(requiredStep) && requiredStep.equals("PASSWORD");
	}

	@Override
	protected void configureRequest() {
		JSONObject obj = new JSONObject();
		try{
			obj.put("accountKey", accountKey);
			obj.put("cdWithDrawMethod", withdrawMethod);
			obj.put("cdCloseReasonCode", closeReasonCode);
			obj.put("toAccountKey", toAccountKey);
			// The stepRequired field echoes which credential is attached. With neither credential
			// present, only the four base fields are sent.
			if(!StringUtils.isEmpty(otpValue)){
				JSONObject otpObject = new JSONObject();
				otpObject.put("otp", otpValue);
				otpObject.put("otpSessionId", otpSessionId);
				otpObject.put("otpTransactionId", otpTransactionId);
				obj.put("otpRSA", otpObject);
				obj.put("stepRequired", "OTP");
			}else if(!StringUtils.isEmpty(password)){
				obj.put("password", password);
				obj.put("stepRequired", "PASSWORD");
			}
		}catch(JSONException e){}
		
		String bodyString =  JsonHttpOperation.JsonRequestInformation.generateBody(obj);
		requestInfo = new JsonHttpOperation.JsonRequestInformation(bodyString);
	}
	
	@Override
	protected void parseResponse() throws JSONException {
		super.parseResponse();
		if(jsonBody != null){
			final String RESULT = jsonBody.optString("result");
			JSONArray required = jsonBody.optJSONArray("required");
			if(required != null){
				if(required.length() > 0){
					// Only the first required step is kept, and later entries are ignored.
					requiredStep = required.getString(0);
				}
			}
			// optString gives "" when sendDate is missing.
			sendDate = jsonBody.optString("sendDate");
			// optDouble gives NaN when closedCDBalance is missing or not numeric, so callers may
			// see NaN rather than 0.
			closedCdBalance = jsonBody.optDouble("closedCDBalance");
		} 
	}
	
	@Override
	public void initialize(){
		super.initialize();
		notificationToPost = "CloseCdSBAOperation";
		// The request id comes from message 244, and only the session header is added.
		requestId = lookupMessage(244);
		String session = application.getSessionToken();
		headers.put("Session", session);
	}

}
