/*
 * Sends one phone request built from the action, the number, the line type and an optional
 * one-time code, and reads back whether enrollment is required. configureRequest derives a
 * one-letter action code and a line-type name, and initialize sets the notification name and
 * request id. parseResponse copies enrollmentRequired from the response body for
 * isEnrollmentRequired.
 */
package com.rensatec.compassBuzz.modules.settings.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.InternalConstants.PhoneAction;
import com.rensatec.compassBuzz.commons.tools.InternalConstants.PhoneLine;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneManagementOperation extends ErrorHandlingOperation {

	private PhoneAction action;
	private boolean enrollmentRequired;
	private String mobileNumber;
	private PhoneLine mobileType;
	private String otp;
	
	public PhoneManagementOperation(BuzzApplication application, PhoneAction action, String mobileNumber, PhoneLine mobileType, String otp) {
		super(application);
		this.mobileNumber = mobileNumber;
		this.mobileType = mobileType;
		this.action = action;
		this.otp = otp;
	}

	/**
	 * A non-empty otp always wins and gives "V". Otherwise DEACTIVATE_ALERTS gives "O",
	 * DELETE_PHONE gives "D", and every other action keeps "M". For example, DELETE_PHONE with otp
	 * "1234" still sends "V".
	 */
	private String actionCode() {
		String actionCode = "M"; // default 
		
		if(!StringUtils.isEmpty(otp)) {
			actionCode = "V";
		} else {
			switch (action) {
			case DEACTIVATE_ALERTS:
				actionCode = "O";
				break;
				
			case DELETE_PHONE:
				actionCode = "D";
				break;
				
			default:
				break;
			}
		}
		
		return actionCode;
	}

	/**
	 * Maps the line to "ALTERNATE" or "PRIMARY" and leaves null for any other value.
	 * JSONObject.put with a null value removes the key, so mobileType is then left out of the
	 * body. A null mobileType throws NullPointerException in the switch.
	 */
	private String mobileTypeCode()	{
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
	
	public PhoneAction getAction() {
		return action;
	}

	public boolean isEnrollmentRequired() {
		return enrollmentRequired;
	}


	@Override
	protected void configureRequest() {
		JsonHttpOperation.JsonRequestInformation info;
		JSONObject jsonBody = new JSONObject();
		String actionCode = actionCode();
		String mobileTypeCode = mobileTypeCode();
		
		try {
			jsonBody.put("action", actionCode);
			// A null number or otp is sent as an explicit JSON null, so these keys are always
			// present, unlike mobileType.
			jsonBody.put("mobileNum", mobileNumber == null ? JSONObject.NULL : mobileNumber);
			jsonBody.put("mobileType", mobileTypeCode);
			jsonBody.put("otp", otp == null ? JSONObject.NULL : otp);
		} catch (JSONException e) { }

		info = new JsonHttpOperation.JsonRequestInformation(JsonHttpOperation.JsonRequestInformation.generateBody(jsonBody));
		requestInfo = info;
	}
	
	@Override
	protected void parseResponse() throws JSONException {
		super.parseResponse();
		
		if (jsonBody != null) {
			// optBoolean gives false when the key is missing or is not a boolean. The field also
			// stays false when there is no body.
			enrollmentRequired = jsonBody.optBoolean("enrollmentRequired");
		}
	}
	
	@Override
	public void initialize() {
		super.initialize();
		notificationToPost = "PhoneManagementSBAOperation";
		requestId = lookupMessage(149);
	}
}
