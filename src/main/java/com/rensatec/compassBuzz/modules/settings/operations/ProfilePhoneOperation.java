/*
 * Sends one profile phone request with whatever verification proof the caller holds, and reads
 * back the next required steps, a success message and any debit cards listed in the response.
 * configureRequest derives an action code from otp, verificationCode and action, in that priority.
 * It maps the line type and the step to their wire names and nests the otp and the debit card PIN
 * into sub-objects. parseResponse fills requiredSteps, successMessage and debitCards for the
 * getters. initialize sets the notification name, the request id and a Version header of 2.
 */
package com.rensatec.compassBuzz.modules.settings.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.InternalConstants.PhoneAction;
import com.rensatec.compassBuzz.commons.tools.InternalConstants.PhoneLine;
import com.rensatec.compassBuzz.commons.tools.InternalConstants.VerificationType;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.model.AuthenticationStep;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfilePhoneOperation extends ErrorHandlingOperation {

	private PhoneAction action;
	private String mobileNumber;
	private PhoneLine mobileType;
	private String successMessage = null;
	private final VerificationType step;
	private String password;
	private String otp;
	private final OTPRequestChallenge challenge;
	private List<AuthenticationStep> requiredSteps;
	private String iovationBlackbox;
	private String debitCardKey;
	private String debitCardPin;
	private List<DebitCard> debitCards;
	private String verificationCode;
	private final String countryCode;
	
	public ProfilePhoneOperation(BuzzApplication application, PhoneAction action, String mobileNumber, PhoneLine mobileType,
			VerificationType step, String password, String otp, OTPRequestChallenge challenge,
			String debitCardKey, String debitCardPin, String verificationCode, String countryCode, String iovationBlackbox) {
		super(application);
		this.action = action;
		this.mobileNumber = mobileNumber;
		this.mobileType = mobileType;
		this.step = step;
		this.password = password;
		this.otp = otp;
		this.challenge = challenge;
		this.debitCardKey = debitCardKey;
		this.debitCardPin = debitCardPin;
		this.countryCode = countryCode;
		this.iovationBlackbox = iovationBlackbox;
		this.verificationCode = verificationCode;
	}

	/**
	 * Builds one DebitCard per array entry, with missing fields as empty strings. getJSONObject
	 * throws JSONException for an entry that is not an object, which ends parseResponse.
	 */
	private List<DebitCard> parseDebitCards(JSONArray debitCardArray) throws JSONException {
		String debitCardKey, accountDisplayName, accountKey, debitCardLastFour, nickname;
		JSONObject debitCard;
		List<DebitCard> debitCardArrayList = new ArrayList<DebitCard>();

		int length = debitCardArray.length();

		for (int i = 0; i < length; i++) {
			debitCard = debitCardArray.getJSONObject(i);
			if (debitCard != null) {
				debitCardKey = debitCard.optString("debitCardKey");
				accountDisplayName = debitCard.optString("accountDisplayName");
				accountKey = debitCard.optString("accountKey");
				debitCardLastFour = debitCard.optString("debitCardLastFour");
				nickname = debitCard.optString("nickname");
				
				debitCardArrayList.add(new DebitCard(debitCardKey, accountDisplayName, accountKey, debitCardLastFour, nickname));
			}
		}
		
		return debitCardArrayList;
	}

	/**
	 * A non-empty otp decides first, then a non-empty verificationCode, then the action alone, and
	 * every path overwrites the initial "D". For example, DELETE_PHONE with an otp gives "D" and
	 * ACTIVATE_ALERTS with an otp gives "M". ACTIVATE_ALERTS with only a verification code gives
	 * "V", and DEACTIVATE_ALERTS with neither gives "O".
	 */
	private String actionCode() {
		String actionCode = "D";
		if(!StringUtils.isEmpty(otp)){		
			// If the Action is 'Delete Phone' use 'D',
			// else use 'M'
			if(getAction().equals(PhoneAction.DELETE_PHONE)){
				actionCode = "D";
			} else {
				actionCode = "M";
			}
		} else if(!StringUtils.isEmpty(verificationCode)) {
			// For VERIFICATION_CODE, use 'V' (Verify). 
			actionCode = "V";
		} else {
			switch (action) {
			case DEACTIVATE_ALERTS:
				actionCode = "O";
				break;
			case ACTIVATE_ALERTS:
				actionCode = "V";
				break;
			case DELETE_PHONE:
				actionCode = "D";
				break;
			default:
				actionCode = "M";
				break;
			}
		}
		return actionCode;
	}


	/**
	 * Returns the enum name for the seven listed steps and null for any other step or a null step.
	 * configureRequest then sends that null as JSON null.
	 */
	private String stepCode() {
		if (step != null) {
			switch (step) {
			case PASSWORD:
				return "PASSWORD";
			case OTP_EXISTING_PRIM_MOB:
				return "OTP_EXISTING_PRIM_MOB";
			case OTP_EXISTING_ALT_MOB:
				return "OTP_EXISTING_ALT_MOB";
			case DEBIT_CARD_PIN:
				return "DEBIT_CARD_PIN";
			case CUSTOMER_SERVICE:
				return "CUSTOMER_SERVICE";
			case VERIFICATION_CODE:
				return "VERIFICATION_CODE";
			case UNKNOWN:
				return "UNKNOWN";
				
			default:
				break;
			}
		} 
		
		return null;
	}
	
	private void setServiceCode() {
		requestId = lookupMessage(149);
	}

	public PhoneAction getAction() {
		return action;
	}

	public List<AuthenticationStep> getRequiredSteps() {
		return requiredSteps;
	}
	
	public List<DebitCard> getDebitCards()
	{
		return debitCards;
	}

	/**
	 * Returns null for a line type other than the two handled, and JSONObject.put then removes
	 * mobileType from the body. A null mobileType throws NullPointerException in the switch.
	 */
	public String getMobileTypeCode()	{
		String mobileTypeCode = null; 
		
		switch (mobileType) {
		case ALTERNATE_PHONE:
			mobileTypeCode = "ALTERNATE";
			break;
			
		case PRIMARY_PHONE:
			mobileTypeCode = "PRIMARY";
			break;

		default:
			break;
		}
		
		return mobileTypeCode;
	}

	public String getSuccessMessage() {
		return successMessage;
	}

	/**
	 * Every key except mobileType and iovationBlackbox is always present, with JSON null for
	 * absent values. put drops those two keys when their value is null. Unlike the email
	 * operation, a null password is sent here as JSON null.
	 */
	@Override
	protected void configureRequest() {
		JsonHttpOperation.JsonRequestInformation info;
		JSONObject jsonBody = new JSONObject();
		String actionCode = actionCode();
		String mobileTypeCode = getMobileTypeCode();
		String stepRequired = stepCode();
		
		try {
			jsonBody.put("action", actionCode);
			jsonBody.put("mobileNum", mobileNumber == null ? JSONObject.NULL : mobileNumber);
			jsonBody.put("mobileType", mobileTypeCode);
			jsonBody.put("countryCode", countryCode == null ? JSONObject.NULL : countryCode);
			jsonBody.put("stepRequired", stepRequired == null ? JSONObject.NULL : stepRequired);
			jsonBody.put("password", password == null ? JSONObject.NULL : password);
			
			// When an otp is given, challenge must be non-null because its ids are read here. The
			// surrounding handler catches only JSONException.
			if (otp != null) {
				JSONObject otpRSA = new JSONObject();
				otpRSA.put("otp", otp);
				otpRSA.put("otpSessionId", challenge.getSessionId());
				otpRSA.put("otpTransactionId", challenge.getTransactionId());
				jsonBody.put("otpRSA", otpRSA);
			} else {
				jsonBody.put("otpRSA", JSONObject.NULL);
			}
			
			// The pin alone decides whether a debitCard object is sent. debitCardKey goes inside
			// that object even when it is null, and in that case put drops only the inner key.
			if (debitCardPin != null) {
				JSONObject debitCard = new JSONObject();
				debitCard.put("debitCardKey", debitCardKey);
				debitCard.put("debitCardPin", debitCardPin);
				jsonBody.put("debitCard", debitCard);
			} else {
				jsonBody.put("debitCard", JSONObject.NULL);
			}
			
			jsonBody.put("verificationCode", verificationCode == null ? JSONObject.NULL : verificationCode);
			
			jsonBody.put("iovationBlackbox", iovationBlackbox);
			
		} catch (JSONException e) { }
		
		info = new JsonHttpOperation.JsonRequestInformation(JsonHttpOperation.JsonRequestInformation.generateBody(jsonBody));
		requestInfo = info;
	}

	@Override
	protected void parseResponse() throws JSONException {
		super.parseResponse();
		
		if (jsonBody != null) {
			// The list is rebuilt whenever there is a body, even if the response carries an error.
			requiredSteps = new ArrayList<AuthenticationStep>();
			VerificationType type = VerificationType.UNKNOWN;
			
			JSONArray requiredArray = jsonBody.optJSONArray("required"); 
			if (requiredArray != null) {
				for (int i = 0; i < requiredArray.length(); i++) {
					String requiredStep = requiredArray.getString(i);
					if (requiredStep != null) {
						// Matching is case-insensitive, so "debit_card_pin" maps to
						// DEBIT_CARD_PIN. Each non-null entry adds one step, in response order.
						if ("PASSWORD".equalsIgnoreCase(requiredStep)) {
							type = VerificationType.PASSWORD;
							
						} else if ("OTP_EXISTING_PRIM_MOB".equalsIgnoreCase(requiredStep)) {
							type = VerificationType.OTP_EXISTING_PRIM_MOB;
							
						} else if ("OTP_EXISTING_ALT_MOB".equalsIgnoreCase(requiredStep)) {
							type = VerificationType.OTP_EXISTING_ALT_MOB;
							
						} else if ("DEBIT_CARD_PIN".equalsIgnoreCase(requiredStep)) {
							type = VerificationType.DEBIT_CARD_PIN;
							
						} else if ("CUSTOMER_SERVICE".equalsIgnoreCase(requiredStep)) {
							type = VerificationType.CUSTOMER_SERVICE;
							
						} else if ("VERIFICATION_CODE".equalsIgnoreCase(requiredStep)) {
							type = VerificationType.VERIFICATION_CODE;
						}
						requiredSteps.add(new AuthenticationStep(type));
					}
				}
			}

			// A missing key falls back to null. The literal text "null", which optString can
			// return for a JSON null value, is also mapped to null.
			successMessage = jsonBody.optString("sucessMessage", null); // Not a typo
			if (successMessage != null && successMessage.equals("null")) {
				successMessage = null;
			}
			
			// debitCards is replaced only when the response has a debitCards array. Otherwise it
			// keeps its earlier value, which is null on first use.
			JSONArray debitCardArray = jsonBody.optJSONArray("debitCards");
			if (debitCardArray != null)
				debitCards = parseDebitCards(debitCardArray);
		}
	}
	
	@Override
	public void initialize() {
		super.initialize();
		notificationToPost = "ProfilePhoneSBAOperation";
		setServiceCode();
		headers.put("Version", "2");
	}
}
