package com.rensatec.compassBuzz.modules.accounts.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreditCardActivateOperation extends ErrorHandlingOperation {
	// Input members
	private String otp;
	private String otpSessionId;
	private String otpTransactionId;
	private String accountKey;
	private String cvv;
	private String password;
	private String requiredStep;

	// Output members
	private String result;

	/**
	 * Instantiates a new credit card activate operation.
	 * 
	 * @param application
	 * 
	 * @param accountKey
	 * 
	 * @param otp
	 *            the otp
	 * @param otpSessionId
	 *            the otp session id
	 * @param otpTransactionId
	 *            the otp transaction id
	 * @param cvv
	 *            the cvv
	 * @param password
	 *            the password
	 */
	public CreditCardActivateOperation(BuzzApplication application,
			String accountKey, String otp, String otpSessionId,
			String otpTransactionId, String cvv, String password) {
		super(application);
		
		this.accountKey = accountKey;
		this.otp = otp;
		this.otpSessionId = otpSessionId;
		this.otpTransactionId = otpTransactionId;
		this.cvv = cvv;
		this.password = password;
	}

	/**
	 * Gets the result.
	 * 
	 * @return the result
	 */
	public String getResult() {
		return result;
	}

	/**
	 * Checks if is required step absent.
	 * 
	 * @return true, if is required step absent
	 */
	public boolean isRequiredStepAbsent() {
		// 2-MFA
		return StringUtils.isEmpty(requiredStep)
				|| requiredStep.equals("null");
	}

	/**
	 * Checks if is cvv required.
	 * 
	 * @return true, if is cvv required
	 */
	public boolean isCvvRequired() {
		// 2-MFA
		return !StringUtils.isEmpty(requiredStep) && requiredStep.equals("CVV");
	}

	/**
	 * Checks if is oTP required.
	 * 
	 * @return true, if is oTP required
	 */
	public boolean isOtpRequired() {
		// 2-MFA
		return !StringUtils.isEmpty(requiredStep) && requiredStep.equals("OTP");
	}

	/**
	 * Checks if is password required.
	 * 
	 * @return true, if is password required
	 */
	public boolean isPasswordRequired() {
		// 2-MFA
		return !StringUtils.isEmpty(requiredStep)
				&& requiredStep.equals("PASSWORD");
	}

	@Override
	protected void configureRequest() {
		JSONObject body = new JSONObject();
		try {
			// ACCOUNT KEY
			body.put("accountKey", accountKey);
			
			// The body is replaced here, so the top-level accountKey put just above is not sent;
			// the key travels only inside creditCard.
			body = new JSONObject();

			JSONObject creditCard = new JSONObject();
			
			creditCard.put("accountKey", accountKey);
			body.put("creditCard", creditCard);

			// Steps are tried in the order CVV, OTP, password; only the first non-empty one is
			// sent along with its stepRequired marker.
			if (!StringUtils.isEmpty(this.cvv)) {
				// Sending CVV
				creditCard.put("cvv", cvv);
				body.put("stepRequired", "CVV");
			} else if (!StringUtils.isEmpty(this.otp)) {
				// Sending OTP
				JSONObject otpBody = new JSONObject();
				otpBody.put("otp", otp);
				otpBody.put("otpSessionId", otpSessionId);
				otpBody.put("otpTransactionId", otpTransactionId);
				body.put("otpRSA", otpBody);
				body.put("stepRequired", "OTP");
			} else if (!StringUtils.isEmpty(this.password)) {
				// Sending password
				body.put("password", password);
				body.put("stepRequired", "PASSWORD");
			}

		} catch (JSONException e) {
		}

		final String bodyString = JsonHttpOperation.JsonRequestInformation.generateBody(body);
		requestInfo = new JsonHttpOperation.JsonRequestInformation(bodyString);
	}

	@Override
	protected void parseResponse() throws JSONException {
		super.parseResponse();

		if (jsonBody != null) {
			result = this.jsonBody.optString("result");

			JSONArray required = this.jsonBody.optJSONArray("required");
			if (required != null && required.length() > 0) {
				// Only the first entry of "required" is kept and drives the is...Required checks
				// below; without the array, the earlier value stays.
				requiredStep = required.getString(0);
			}
		}
	}

	@Override
    public void initialize() {
		super.initialize();
		notificationToPost = "CreditCardActivateOperation";
		requestId = lookupMessage(57);
        headers.put("Version", "3");
	}

}
