/*
 * Lists the debit cards tied to a set of account keys, optionally including blocked and inactive
 * cards. configureRequest sends the keys as a JSON array with the two flags and an explicit null
 * statusFilter. parseResponse maps each entry of the response's debitCards array to a DebitCard
 * that includes its account display name and available balance. getDebitCards returns null until a
 * body with a debitCards array has been parsed, and an empty list when that array is empty.
 */
package com.rensatec.compassBuzz.modules.accounts.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DebitCardListOperation extends ErrorHandlingOperation {

    private List<DebitCard> debitCards;
    private List<String> accountKeys;
    private boolean showBlockedCards;
    private boolean showInactiveCards;

    public DebitCardListOperation(BuzzApplication app, List<String> accountKeys, boolean showBlockedCards, boolean showInactiveCards) {
        super(app);
        this.accountKeys = accountKeys;
        this.showBlockedCards = showBlockedCards;
        this.showInactiveCards = showInactiveCards;
    }

    /**
     * getJSONObject throws JSONException for any element that is not a JSON object. The exception
     * leaves this method and parseResponse before debitCards is assigned, so one bad entry drops
     * the whole list.
     */
    private List<DebitCard> parseDebitCards(JSONArray debitCardsArray) throws JSONException {
        List<DebitCard> debitCards = new ArrayList<DebitCard>();
        for (int i = 0; i < debitCardsArray.length(); i++) {
            JSONObject debitCard = debitCardsArray.getJSONObject(i);
            if (debitCard != null) {
                String cardNumber = debitCard.optString("cardNumber");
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
                String coverUrl = JSONParser.optString(debitCard, "coverUrl");
                boolean allowTravelNotifications = debitCard.optBoolean("allowTravelNotifications");
                String feeFlag = debitCard.optString("feeFlag");
                String accountDisplayName = debitCard.optString("accountDisplayName");
                //Available Balance
                String stringDouble = debitCard.optString("availableBalance");
                double balance = Double.NaN;
                if (stringDouble != null && !(stringDouble.equals(""))) {
                    balance = FormatUtils.parseDecimal(stringDouble);
                }
                // This 22-argument DebitCard constructor differs from the one used for card
                // detail. It takes accountDisplayName and balance and has no alerts, replacement
                // or return-mail flags. The arguments are positional, so keep their order in step
                // with it.
                debitCards.add(new DebitCard(cardNumber,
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
                        coverUrl,
                        allowTravelNotifications,
                        feeFlag,
                        accountDisplayName,
                        balance));
            }

        }

        return debitCards;
    }

    public List<DebitCard> getDebitCards() {
        return debitCards;
    }

    @Override
    protected void configureRequest() {
        JSONObject message = new JSONObject();
        try {
            // new JSONArray copies the account keys into a JSON array in list order.
            message.put("accounts", new JSONArray(accountKeys));
            message.put("showBlockedCards", showBlockedCards);
            message.put("showInactiveCards", showInactiveCards);
            // JSONObject.NULL keeps statusFilter in the body as an explicit JSON null, whereas
            // putting a Java null would drop the key.
            message.put("statusFilter", JSONObject.NULL);
        } catch (JSONException e) {
            // Nothing to do
        }
        String json = JsonHttpOperation.JsonRequestInformation.generateBody(message);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(json);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();
        if (jsonBody != null) {
            JSONArray debitCardsArray = jsonBody.optJSONArray("debitCards");
            // When the body has no debitCards array, debitCards keeps its previous value.
            if (debitCardsArray != null) {
                debitCards = parseDebitCards(debitCardsArray);
            }
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        notificationToPost = "DebitCardListOperation";
        requestId = lookupMessage(49);
    }
}
