/*
 * Fetches the replacement options for one card: the fee, the delivery speeds, and a contact phone
 * with its expedited flag. initialize builds a new header map and forms the URL by appending the
 * card id to a looked-up base path, so the card id given to the constructor must be non-null.
 * configureRequest sends an empty JSON object. parseResponse fills the fields read by the getters,
 * which stay null or false until a response without errors is parsed.
 */
package com.rensatec.compassBuzz.modules.accounts.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.model.ServerError;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardReplacementInfoOperation extends ErrorHandlingOperation {

	private String cardFee;
	private ArrayList<DeliverySpeed> deliverySpeeds;
	private String cardId;
	private String phone;
	private boolean phoneRequiredExpedited;


	private void initState() {
		statusCode = 1;
	}

	private void buildUrl() {
		
		final String generalRequestUrl = lookupMessage(174);
		
		// Colons are percent-encoded so the id can sit in the URL path. For example, "AB:12"
		// becomes "AB%3A12". The encoded form is stored back into cardId.
		cardId = cardId.replace(":", "%3A");
		
		requestId = generalRequestUrl
				+ "/" + cardId;
	}

	public String getCardFee() {
		return cardFee;
	}

	public ArrayList<DeliverySpeed> getDeliverySpeeds() {
		return deliverySpeeds;
	}

	public String getPhone() {
		return phone;
	}

	public boolean isPhoneRequiredExpedited() {
		return phoneRequiredExpedited;
	}

	public static class DeliverySpeed {
		double value;
		String code;

		public DeliverySpeed(String code, double value, String phone, boolean phoneRequiredExpedited){
			this.code = code;
			this.value = value;
		}

		public String getCode() {
			return code;
		}

		public double getValue() {
			return value;
		}


	}

	public CardReplacementInfoOperation(BuzzApplication application,
			String cardId) {
		super(application);

		this.cardId = cardId;
	}

	@Override
	protected void configureRequest() {

		JSONObject jsonRequest = new JSONObject();

		String body = JsonHttpOperation.JsonRequestInformation.generateBody(jsonRequest);
		this.requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
	}

	@Override
	protected void parseResponse() throws JSONException {
		super.parseResponse();

		if (!hasError) {
			final double cardFee = jsonBody.optDouble("cardFee");
			// optDouble gives NaN for a missing or non-numeric fee, and NaN > 0 is false. A
			// missing, non-numeric, zero or negative fee is therefore reported as "0". Any other
			// fee uses the double's string form, so 5 becomes "5.0".
			this.cardFee = cardFee > 0 ? cardFee + "" : "0" ;
			JSONArray deliverySpeedList = jsonBody.optJSONArray("deliverySpeed");

			// deliverySpeeds stays null when the array is absent or empty. phone and
			// phoneRequiredExpedited are read from the body only in the non-empty case.
			if (deliverySpeedList != null && deliverySpeedList.length() > 0) {
				this.deliverySpeeds = new ArrayList<DeliverySpeed>();
				for (int i = 0; i < deliverySpeedList.length(); i++) {
					JSONObject json = deliverySpeedList.getJSONObject(i);
					if (json != null) {
						final String code = json.optString("code");
						final double value = json.optDouble("value");
						this.deliverySpeeds.add(new DeliverySpeed(code, value, phone, phoneRequiredExpedited));
					}
				}
				this.phone = jsonBody.optString("phone");
				this.phoneRequiredExpedited = jsonBody.optBoolean("phoneRequiredExpedited");
			}
		}

	}

	@Override
	public void initialize() {
		super.initialize();

		serverErrors = new ArrayList<ServerError>();
		finished = false;


		// The fresh map replaces any headers from the base initialization, so the entries below
		// start from an empty map.
		headers = new HashMap<String, String>();

		initState();
		buildUrl();

		notificationToPost = "CardReplacementInfoOperation";

		// This needs a session to be present when initialize runs, because its id becomes the
		// "Session" header.
		final String session = this.session.getSessionId();
		headers.put("Session", session);
		headers.put("Content-Type", "application/json");
		headers.put("Accept", "application/json");

	}

}
