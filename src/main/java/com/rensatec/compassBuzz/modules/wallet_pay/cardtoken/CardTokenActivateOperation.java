/*
 * Builds the request that activates one card token by its key and reads back whether the server
 * wants a further step or reports a result. The constructor stores the key and credentials, and
 * configureRequest turns them into a JSON body. Once the response arrives, parseResponse fills
 * requiredStep and activationResult, which isOtpRequired, isPasswordRequired and
 * getActivationResult expose. initialize names the notification, sets the request id from message
 * 209 and adds the Session header.
 */
package com.rensatec.compassBuzz.modules.wallet_pay.cardtoken;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardTokenActivateOperation extends ErrorHandlingOperation {

	private String cardKey;
	private String otp;
	private String otpTransactionId;
	private String otpSessionId;
	private String password;
	
	/**
	 * First entry of the response's "required" array; it stays null until a response without error
	 * is parsed.
	 */
	private String requiredStep;
	private String activationResult;

	public CardTokenActivateOperation(BuzzApplication app,
			String cardKey, String otp, String otpTransactionId, 
			String otpSessionId, String password) {
		
		super(app);
		this.cardKey = cardKey;
		this.otp = otp;
		this.otpSessionId = otpSessionId;
		this.otpTransactionId = otpTransactionId;
		this.password = password;
	}
	
	public String getActivationResult() {
		return activationResult;
	}

	/**
	 * True only when requiredStep is exactly "OTP"; null, empty or any other value gives false.
	 */
	public boolean isOtpRequired() {
		return !StringUtils.isEmpty(requiredStep) 
				&& requiredStep.equals("OTP");
	}
	
	public boolean isPasswordRequired() {
		return !StringUtils.isEmpty(requiredStep) 
				&& requiredStep.equals("PASSWORD");
	}
	
	@Override
	protected void configureRequest() {
		
		JSONObject rootJson = new JSONObject();
		
		JSONObject cardTokenJson = new JSONObject();
		JSONArray cardTokenList = new JSONArray();
		
		try {
			cardTokenJson.put("cardKey", cardKey);
			cardTokenList.put(cardTokenJson);
			
			rootJson.put("cardTokenActivateList", cardTokenList);
			
			// OTP takes precedence: when both otp and password are non-empty, only the otpRSA
			// block is sent and the password is left out. When both are empty, no stepRequired key
			// is written at all.
			if (!StringUtils.isEmpty(otp)) {
				
				JSONObject otpJson = new JSONObject();
				otpJson.put("otp", otp);
				otpJson.put("otpSessionId", otpSessionId);
				otpJson.put("otpTransactionId", otpTransactionId);
				
				rootJson.put("otpRSA", otpJson);
				rootJson.put("stepRequired", "OTP");
				
			} else if (!StringUtils.isEmpty(password)) {
				
				rootJson.put("password", password);
				rootJson.put("stepRequired", "PASSWORD");
			}
			
		} catch (JSONException e) {

			// The exception is swallowed, so whatever rootJson holds at that point is still sent.
			e.printStackTrace();
		}
		
		String bodyString = JsonHttpOperation.JsonRequestInformation.generateBody(rootJson);
		
		requestInfo = new JsonHttpOperation.JsonRequestInformation(bodyString);
	}
	
	@Override
	protected void parseResponse() throws JSONException {
		
		super.parseResponse();
		
		// On an error or an empty body, requiredStep and activationResult stay null, so both
		// is-required checks return false and getActivationResult returns null.
		if (jsonBody == null || hasError()) {
			return;
		}
		
		JSONArray requiredArray = jsonBody.optJSONArray("required");
		if (requiredArray != null && requiredArray.length() > 0) {
			
			// Only the first entry of "required" is kept.
			requiredStep = requiredArray.getString(0);			
		}
				
		// Each entry overwrites cardKey and activationResult, so with several entries the last
		// one's values are kept.
		JSONArray cardList = jsonBody.optJSONArray("activatedCardList");
		if (cardList != null) {
			for (int i = 0; i < cardList.length(); i++) {
				JSONObject cardJson = cardList.getJSONObject(i);
				if (cardJson != null) {
					
					cardKey = JSONParser.optString(cardJson, "cardKey");
					activationResult = JSONParser.optString(cardJson, "result");
				}
			}
		}
	}
	
	@Override
	public void initialize() {
		
		super.initialize();

		// The process matches this name in notificationPosted to route the reply.
		notificationToPost = "WalletCardTokenActivateOperation";
		requestId = lookupMessage(209);

		headers.put("Session", session.getSessionToken());
	}
}
