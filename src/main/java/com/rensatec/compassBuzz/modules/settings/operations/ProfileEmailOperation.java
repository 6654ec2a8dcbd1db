/*
 * Sends a change or a deletion of the primary or alternate email, together with the verification
 * the caller holds, and reads back the steps still required and a success message. The caller
 * supplies the step and its proof: a password, or an otp with the challenge it belongs to.
 * configureRequest encodes these values, and parseResponse turns the required array into
 * AuthenticationStep objects for getRequiredSteps. initialize sets the notification name, the
 * request id through setServiceCode and a Version header of 2.
 */
package com.rensatec.compassBuzz.modules.settings.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.InternalConstants.PhoneAction;
import com.rensatec.compassBuzz.commons.tools.InternalConstants.VerificationType;
import com.rensatec.compassBuzz.model.AuthenticationStep;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileEmailOperation extends ErrorHandlingOperation {

	/**
	 * This reuses the PhoneAction type. Only DELETE_PHONE changes the request; see actionCode.
	 */
	private PhoneAction action;
	private String primaryEmail;
	private String alternateEmail;
	private boolean primaryEmailFlag;
	private String successMessage;
	private VerificationType step;
	private String password;
	private String otp;
	private OTPRequestChallenge challenge;
	private List<AuthenticationStep> requiredSteps;
	private String iovationBlackbox;
	
	public ProfileEmailOperation(BuzzApplication application, PhoneAction action, String primaryEmail, String alternateEmail, VerificationType step, String password, String otp, OTPRequestChallenge challenge, String iovationBlackbox, boolean primaryEmailFlag) {
		super(application);
		this.action = action;
		this.primaryEmail = primaryEmail;
		this.alternateEmail = alternateEmail;
		this.step = step;
		this.password = password;
		this.otp = otp;
		this.challenge = challenge;
		this.iovationBlackbox = iovationBlackbox;
		this.primaryEmailFlag = primaryEmailFlag;
	}

	/**
	 * DELETE_PHONE gives "D" and every other action gives "M".
	 */
	private String actionCode() {
		String actionCode = "M"; // default 
		
		switch (action) {
		case DELETE_PHONE:
			actionCode = "D";
			break;
			
		default:
			break;
		}
		
		return actionCode;
	}

	/**
	 * Returns the wire name for the four handled steps and null for any other step or a null step.
	 * For example, DEBIT_CARD_PIN gives null, which is then sent as JSON null.
	 */
	private String stepCode() {
		
		if (step != null) {
			switch (step) {
			case PASSWORD:
				return "PASSWORD";
				
			case OTP_EXISTING_PRIM_MOB:
				return "OTP_EXISTING_PRIM_MOB";
				
			case CUSTOMER_SERVICE:
				return "CUSTOMER_SERVICE";
				
			case UNKNOWN:
				return "UNKNOWN";
				
			default:
				break;
			}
		} 
		
		return null;
	}
	
	private void setServiceCode() {
		requestId = lookupMessage(148);
	}
	
	public PhoneAction getAction() {
		return action;
	}

	public String getAlternateEmail() {
		return alternateEmail;
	}

	public List<AuthenticationStep> getRequiredSteps() {
		return requiredSteps;
	}
	
	public String getPrimaryEmail() {
		return primaryEmail;
	}

	public String getSuccessMessage() {
		return successMessage;
	}

	public VerificationType getStep() {
		return step;
	}

	/**
	 * The keys action, primaryEmail, alternateEmail, emailType, stepRequired and otpRSA are always
	 * sent, with JSON null for absent values. password is left out entirely when it is null.
	 */
	@Override
	protected void configureRequest() {
		JsonHttpOperation.JsonRequestInformation info;
		JSONObject jsonBody = new JSONObject();
		String actionCode = actionCode();
		String stepRequired = stepCode();
		
		try {
			jsonBody.put("action", actionCode);
			jsonBody.put("primaryEmail", primaryEmail == null ? JSONObject.NULL : primaryEmail);
			jsonBody.put("alternateEmail", alternateEmail == null ? JSONObject.NULL : alternateEmail);
			// emailType follows primaryEmailFlag, not which address fields are filled, and both
			// addresses are sent either way.
			jsonBody.put("emailType", primaryEmailFlag ? "PRIMARY" : "ALTERNATE");
			jsonBody.put("stepRequired", stepRequired == null ? JSONObject.NULL : stepRequired);
			
			if (password != null) {
				jsonBody.put("password", password);
			}
			
			// When an otp is given, challenge must be non-null because its session and transaction
			// ids are read here. The surrounding handler catches only JSONException.
			if (otp != null) {
				JSONObject otpRSA = new JSONObject();
				otpRSA.put("otp", otp);
				otpRSA.put("otpSessionId", challenge.getSessionId());
				otpRSA.put("otpTransactionId", challenge.getTransactionId());
				jsonBody.put("otpRSA", otpRSA);
			} else {
				jsonBody.put("otpRSA", JSONObject.NULL);
			}
			
			// A null iovationBlackbox makes put remove the key, so the key is then absent rather
			// than JSON null.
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
						// Matching is case-insensitive, so "password" maps to PASSWORD. Each
						// non-null entry adds one step, in response order.
						if ("PASSWORD".equalsIgnoreCase(requiredStep)) {
							type = VerificationType.PASSWORD;
							
						} else if ("OTP_EXISTING_PRIM_MOB".equalsIgnoreCase(requiredStep)) {
							type = VerificationType.OTP_EXISTING_PRIM_MOB;
							
						} else if ("CUSTOMER_SERVICE".equalsIgnoreCase(requiredStep)) {
							type = VerificationType.CUSTOMER_SERVICE;
							
						} 
						
						requiredSteps.add(new AuthenticationStep(type));
					}
				}
			}

			// The default null covers a missing key. The check below also maps the literal text
			// "null", which optString can return for a JSON null value, to null.
			successMessage = jsonBody.optString("sucessMessage", null); // Not a typo
			if (successMessage != null && successMessage.equals("null")) {
				successMessage = null; 
			}
			
		}
	}
	
	@Override
	public void initialize() {
		super.initialize();
		notificationToPost = "ProfileEmailSBAOperation";
		setServiceCode();
		headers.put("Version", "2");
	}
}
