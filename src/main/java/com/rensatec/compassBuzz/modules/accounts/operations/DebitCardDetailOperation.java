/*
 * Loads one debit card by key and maps its JSON into a DebitCard that carries a nested
 * DebitCardDetail. configureRequest sends the key as debitCardKey with a version header of 2, and
 * parseResponse takes the debitCard object from the body. parseDebitCard reads the summary fields,
 * and parseDebitCardDetail then reads the detail fields from that same JSON object. getDebitCard
 * returns the result, which is null before parsing, when there is no body, and when there is no
 * debitCard object.
 */
package com.rensatec.compassBuzz.modules.accounts.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.accounts.DebitCardDetail;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import org.json.JSONException;
import org.json.JSONObject;

public class DebitCardDetailOperation extends ErrorHandlingOperation {

    private String cardKey;
    /**
     * Set only in parseResponse, and replaced each time a body is present, including by null when
     * that body lacks a debitCard object.
     */
    private DebitCard debitCard;

    public DebitCardDetailOperation(BuzzApplication app, String cardKey) {
        super(app);
        this.cardKey = cardKey;
    }

    /**
     * Reads every detail field as text through JSONParser.optString and passes the values
     * positionally to DebitCardDetail. Almost all of the arguments are Strings, so swapping two of
     * them still compiles. Keep this order in step with the DebitCardDetail constructor.
     */
    private DebitCardDetail parseDebitCardDetail(JSONObject debitCard) {

        String cardNumber = JSONParser.optString(debitCard, "cardNumber");
        String ssn = JSONParser.optString(debitCard, "ssn");
        String cardClass = JSONParser.optString(debitCard, "cardClass");
        String cardClassDescription = JSONParser.optString(debitCard, "cardClassDescription");
        String holderName = JSONParser.optString(debitCard, "holderName");
        String dailyAtmLimit = JSONParser.optString(debitCard, "dailyAtmLimit");
        String dailyAtmOfflineLimit = JSONParser.optString(debitCard, "dailyAtmOfflineLimit");
        String dailyPosLimit = JSONParser.optString(debitCard, "dailyPosLimit");
        String dailyPosOfflineLimit = JSONParser.optString(debitCard, "dailyPosOfflineLimit");
        String dailyPosAmount = JSONParser.optString(debitCard, "dailyPosAmount");
        String dailyAtmAmount = JSONParser.optString(debitCard, "dailyAtmAmount");
        String ddaAccount = JSONParser.optString(debitCard, "ddaAccount");
        String ddaProduct = JSONParser.optString(debitCard, "ddaProduct");
        String status = JSONParser.optString(debitCard, "status");
        String statusDate = JSONParser.optString(debitCard, "statusDate");
        String branch = JSONParser.optString(debitCard, "branch");
        String costCenter = JSONParser.optString(debitCard, "costCenter");
        String activationStatus = JSONParser.optString(debitCard, "activationStatus");
        String bankNumber = JSONParser.optString(debitCard, "bankNumber");
        String compromisedIndicator = JSONParser.optString(debitCard, "compromisedIndicator");
        boolean compromised = false;
        // JSONParser.optBoolean yields a nullable Boolean here, so the null check keeps unboxing
        // from throwing and leaves the flag false when the key is absent.
        if (JSONParser.optBoolean(debitCard, "compromised") != null) {
            compromised = JSONParser.optBoolean(debitCard, "compromised");
        }
        String reissueFee = JSONParser.optString(debitCard, "reissueFee");
        boolean badAddress = false;
        if (JSONParser.optBoolean(debitCard, "badAddress") != null) {
            badAddress = JSONParser.optBoolean(debitCard, "badAddress");
        }
        String cardType = JSONParser.optString(debitCard, "cardType");
        String contractNumber = JSONParser.optString(debitCard, "contractNumber");
        String imageId = JSONParser.optString(debitCard, "imageId");
        String expirationDate = JSONParser.optString(debitCard, "expirationDate");
        String pendingExpirationDate = JSONParser.optString(debitCard, "pendingExpirationDate");
        String newCardEmvFlg = JSONParser.optString(debitCard, "newCardEmvFlg");
        String currentCardEmvFlg = JSONParser.optString(debitCard, "currentCardEmvFlg");

        return new DebitCardDetail(cardNumber,
                ssn,
                cardClass,
                cardClassDescription,
                holderName,
                dailyAtmLimit,
                dailyAtmOfflineLimit,
                dailyPosLimit,
                dailyPosOfflineLimit,
                dailyPosAmount,
                dailyAtmAmount,
                ddaAccount,
                ddaProduct,
                status,
                statusDate,
                branch,
                costCenter,
                activationStatus,
                bankNumber,
                compromisedIndicator,
                reissueFee,
                cardType,
                contractNumber,
                imageId,
                expirationDate,
                pendingExpirationDate,
                newCardEmvFlg,
                currentCardEmvFlg);
    }

    public DebitCard getDebitCard() {
        return debitCard;
    }

    /**
     * A null input gives null. Strings come from JSONObject.optString, which yields an empty
     * string for a missing key, and flags come from optBoolean, which yields false, so an absent
     * flag reads as not allowed.
     */
    public DebitCard parseDebitCard(JSONObject debitCard) {
        if (debitCard != null) {
            String cardNumber = debitCard.optString("cardNumber");
            // This local cardKey shadows the field and holds the key read from the response, not
            // the key that was requested.
            String cardKey = debitCard.optString("cardKey");
            String account = debitCard.optString("account");
            String nickname = debitCard.optString("nickname");
            String holderName = debitCard.optString("holderName");
            String customerNumber = debitCard.optString("customerNumber");
            String ssn = debitCard.optString("ssn");
            //Flags
            boolean allowChangePin = debitCard.optBoolean("allowChangePin");
            boolean allowActivate = debitCard.optBoolean("allowActivate");
            boolean allowStatusUpdate = debitCard.optBoolean("allowStatusUpdate");
            boolean allowCVV2 = debitCard.optBoolean("allowCVV2");
            boolean allowChangeNickname = debitCard.optBoolean("allowChangeNickname");
            //Status
            String status = debitCard.optString("displayStatus");
            String displayStatus = debitCard.optString("displayStatus");
            boolean isEnabled = debitCard.optBoolean("isEnabled");
            String cardDisplayName = debitCard.optString("cardDisplayName");
            String cardLast4 = debitCard.optString("cardLast4");
            boolean allowAlerts = debitCard.optBoolean("allowAlerts");
            boolean allowReplacement = debitCard.optBoolean("allowReplacement");
            String coverUrl = JSONParser.optString(debitCard, "coverUrl");
            boolean allowTravelNotifications = debitCard.optBoolean("allowTravelNotifications");
            boolean returnMailFlag = debitCard.optBoolean("returnMailFlag");
            String feeFlag = debitCard.optString("feeFlag");
            // The 23 arguments are positional, with strings and booleans interleaved, so their
            // order must match the DebitCard constructor exactly.
            DebitCard parseDebitCard = new DebitCard(cardNumber,
                    cardKey,
                    account,
                    nickname,
                    holderName,
                    customerNumber,
                    ssn,
                    status,
                    allowChangePin,
                    allowActivate,
                    allowStatusUpdate,
                    allowCVV2,
                    allowChangeNickname,
                    displayStatus,
                    isEnabled,
                    cardDisplayName,
                    cardLast4,
                    allowAlerts,
                    allowReplacement,
                    coverUrl,
                    allowTravelNotifications,
                    returnMailFlag,
                    feeFlag);
            // The detail is read from the same JSON object as the summary, so the detail fields
            // are expected inside the response's debitCard object next to the summary fields.
            parseDebitCard.setDebitCardDetail(parseDebitCardDetail(debitCard));
            return parseDebitCard;
        } else {
            return null;
        }

    }

    @Override
    protected void configureRequest() {
        JSONObject message = new JSONObject();
        try {
            // If put throws, the exception is swallowed and the body goes out without
            // debitCardKey.
            message.put("debitCardKey", cardKey);
        } catch (JSONException e) {
            //Nothing to do
        }
        String json = JsonHttpOperation.JsonRequestInformation.generateBody(message);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(json);
        headers.put("version", "2");
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();
        // Parses whenever a body exists. optJSONObject gives null for a missing or non-object
        // debitCard, and parseDebitCard turns that into a null card.
        if (jsonBody != null) {
            JSONObject debitCardJson = jsonBody.optJSONObject("debitCard");
            debitCard = parseDebitCard(debitCardJson);
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        notificationToPost = "DebitCardDetailOperation";
        // No card key is added to the path here, because the key travels in the request body.
        requestId = lookupMessage(48);
    }
}
