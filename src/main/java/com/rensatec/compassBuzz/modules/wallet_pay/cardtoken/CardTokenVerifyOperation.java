/*
 * Sends wallet token identifiers to the server for verification and collects the cards it returns.
 * The identifiers arrive as a JSON string at construction and are parsed only inside
 * configureRequest, which copies them into a single-entry cardTokenVerifyList. parseResponse turns
 * each activatedCardList entry into a VerifiedCardDetails. cardKey is shared state: parsing each
 * card overwrites it, so getCardKey returns the key of the last card parsed.
 */
package com.rensatec.compassBuzz.modules.wallet_pay.cardtoken;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.model.wallet_pay.VerifiedCardDetails;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardTokenVerifyOperation extends ErrorHandlingOperation {

	/**
	 * Raw JSON text holding the six identifiers; it is not parsed until the request is configured.
	 */
	private String responseData;
	
	private String panReferenceId;
	private String tokenRequestorId;
	private String tokenReferenceId;
	private String panLast4;
	private String deviceId;
	private String walletAccountId;
	private String cardKey;
	
	private ArrayList<VerifiedCardDetails> verifiedCards;
	
	public CardTokenVerifyOperation(BuzzApplication app, String responseData) {
		super(app);
		this.responseData = responseData;
	}
	
	/**
	 * Returns null for a null entry so the caller can skip it. As a side effect it overwrites the
	 * cardKey field, even when the card's key is absent.
	 */
	private VerifiedCardDetails parseCardDetails(JSONObject cardJson) {
		
		VerifiedCardDetails details = null;
		
		if (cardJson != null) {
			
			cardKey = JSONParser.optString(cardJson, "cardKey");
			String cardType = JSONParser.optString(cardJson, "cardType");
			String panDisplayName = JSONParser.optString(cardJson, "cardDisplayName");
			
			details = new VerifiedCardDetails(cardKey, cardType, panDisplayName);
		}
		
		return details;
	}

	/**
	 * getString throws JSONException when any of the six keys is missing. Fields read before the
	 * missing key stay set. In configureRequest the exception is caught before anything is added,
	 * so rootJson is sent empty.
	 */
	public void parseCardData(String responseData) throws JSONException {
		
		JSONObject jObj = new JSONObject(responseData);
		
		panReferenceId = jObj.getString("panReferenceID");
		tokenRequestorId = jObj.getString("tokenRequestorID");
		tokenReferenceId = jObj.getString("tokenReferenceID");
		panLast4 = jObj.getString("panLast4");
		deviceId = jObj.getString("deviceID");
		walletAccountId = jObj.getString("walletAccountID");
		
		String panReferenceIdLog = "panReferenceID: " + panReferenceId;
		String tokenRequestorIdLog = "tokenRequestorID: " + tokenRequestorId;
		String tokenReferenceIdLog = "tokenReferenceID: " + tokenReferenceId;
		String panLast4Log = "panLast4: " + panLast4;
		String deviceIdLog = "deviceID: " + deviceId;
		String walletAccountIdLog = "walletAccountID: " + walletAccountId;
		
	}

	public String getCardKey() {
		return cardKey;
	}
	
	public ArrayList<VerifiedCardDetails> getVerifiedCards() {
		return verifiedCards;
	}
	
	@Override
	protected void configureRequest() {

		JSONObject rootJson = new JSONObject();

		JSONObject cardTokenJson = new JSONObject();
		JSONArray cardTokenList = new JSONArray();
		
		try {

			parseCardData(responseData);
			
			cardTokenJson.put("panReferenceID", panReferenceId);
			cardTokenJson.put("tokenRequestorID", tokenRequestorId);
			cardTokenJson.put("tokenReferenceID", tokenReferenceId);
			// panLast4 goes out under "cardLast4"; the other five keys keep the names they were
			// read under.
			cardTokenJson.put("cardLast4", panLast4);
			cardTokenJson.put("deviceID", deviceId);
			cardTokenJson.put("walletAccountID", walletAccountId);
			
			cardTokenList.put(cardTokenJson);
			rootJson.put("cardTokenVerifyList", cardTokenList);
			
		} catch (JSONException e) {

			e.printStackTrace();
		}

		String bodyString = JsonHttpOperation.JsonRequestInformation.generateBody(rootJson);

		requestInfo = new JsonHttpOperation.JsonRequestInformation(bodyString);
	}

	@Override
	protected void parseResponse() throws JSONException {
		
		super.parseResponse();
		
		// Unlike the activate operation, this does not check hasError here. If the body is null,
		// verifiedCards stays null. Otherwise it becomes a list, empty when activatedCardList is
		// absent.
		if (jsonBody == null) { 
			return;
		}
		
		JSONArray cardList = jsonBody.optJSONArray("activatedCardList");
		int cardCount = cardList != null? cardList.length() : 0;
		
		verifiedCards = new ArrayList<>();
		
		for (int i = 0; i < cardCount; i++) {
		
			// getJSONObject throws if an entry is not an object, which ends parsing with only the
			// cards added so far.
			JSONObject cardJson = cardList.getJSONObject(i);
			VerifiedCardDetails verifiedCard = parseCardDetails(cardJson);
			if (verifiedCard != null) {
				verifiedCards.add(verifiedCard);
			}
		}
	}

	@Override
	public void initialize() {

		super.initialize();

		// CardTokenVerifyProcess matches this name in notificationPosted.
		notificationToPost = "WalletCardTokenVerifyOperation";
		requestId = lookupMessage(208);

		headers.put("Session", session.getSessionToken());

		statusCode = 2;
	}
}
