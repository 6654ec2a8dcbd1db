package com.rensatec.compassBuzz.modules.accounts.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.modules.transfers.AccountTransactionsQuery;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * card cvv.
 * 
 */
public class CardCvvOperation extends ErrorHandlingOperation implements AccountTransactionsQuery{

	// Input members
	private String cardKey;
	private String otp;
	private String otpTransactionId;
	private String otpSessionId;
	private String password;

	// Parsed members
	private String cvv;
	private String result;
	private String showSeconds;
	private String requiredStep;

	/**
	 * Instantiates a new card cvv operation.
	 * 
	 * @param cardNumber
	 *            the card number
	 * @param otp
	 *            the otp
	 * @param otpTransactionId
	 *            the otp transaction id
	 * @param otpSessionId
	 *            the otp session id
	 * @param password
	 *            the password
	 */
	public CardCvvOperation(BuzzApplication application, String cardNumber,
			String otp, String otpTransactionId,
			String otpSessionId, String password) {
		super(application);

		this.cardKey = cardNumber;
		this.otp = otp;
		this.otpTransactionId = otpTransactionId;
		this.otpSessionId = otpSessionId;
		this.password = password;
	}

	/**
	 * Gets the cvv.
	 * 
	 * @return the cvv
	 */
	public String getCvv() {
		return cvv;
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
	 * Gets the show seconds.
	 * 
	 * @return the show seconds
	 */
	public String getShowSeconds() {
		return showSeconds;
	}

	/**
	 * Checks if is oTP required.
	 * 
	 * @return true, if is oTP required
	 */
	public boolean isOtpRequired() {
		// 2-MFA
		return !StringUtils.isEmpty(requiredStep)
				&& requiredStep.equals("OTP");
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
		try {
			JSONObject body = new JSONObject();
			JSONObject otpBody = new JSONObject();

			body.put("cardKey", cardKey);

			// OTP takes priority over password; with neither, only the card key is sent, which
			// asks the server which step it requires.
			if (!StringUtils.isEmpty(otp)) {
				// Sending OTP
				body.put("stepRequired", "OTP");

				otpBody.put("otp", otp);
				otpBody.put("otpTransactionId", otpTransactionId);
				otpBody.put("otpSessionId", otpSessionId);

				body.put("otpRSA", otpBody);
			} else if (!StringUtils.isEmpty(password)) {
				// Sending password
				body.put("stepRequired", "PASSWORD");
				body.put("password", password);
			}

			final String bodyString = JsonHttpOperation.JsonRequestInformation
					.generateBody(body);
			requestInfo = new JsonHttpOperation.JsonRequestInformation(bodyString);
		} catch (JSONException e) {
		}
	}

	@Override
	protected void parseResponse() throws JSONException {
		super.parseResponse();

		if (jsonBody != null) {
			// cvv result
			cvv = this.jsonBody.optString("cvv");
			result = this.jsonBody.optString("result");
			showSeconds = this.jsonBody
					.optString("showSeconds", null);

			JSONArray required = this.jsonBody.optJSONArray("required");
			if (required != null && required.length() > 0) {
				// Only the first required step is read; a later response with no "required" array
				// keeps the previous value.
				requiredStep = required.getString(0);
			}

		}
	}

	@Override
	public void initialize() {
		super.initialize();
		notificationToPost = "CreditAndDebitCardCvvOperation";
		requestId = lookupMessage(246);

		final String session = this.session.getSessionId();
		// The current session is sent as a header so the CVV request is tied to the logged-in
		// session.
		headers.put("Session", session);
	}

}
