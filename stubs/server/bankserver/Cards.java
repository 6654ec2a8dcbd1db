/*
 * Stand-in for the bank's server (see BankServer): the endpoints of cards (debit and credit card services: activation, PIN, lost or stolen, replacement, CVV).
 * The customer's debit cards (debitCards, by card key) belong to a deposit account; the credit card's own state
 * (creditCards, by the card account's key) adds to that account what the card services read and change.
 */
package bankserver;

import static bankserver.BankServer.*;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Cards implements BankServer.Module {
    private final BankServer bank;
    /** The debit cards by card key. */
    public final Map<String, Map<String, Object>> debitCards = new LinkedHashMap<>();
    /** The state of each credit card, by its account's key. */
    public final Map<String, Map<String, Object>> creditCards = new LinkedHashMap<>();
    /** The card keys whose CVV the bank has given out, in order. */
    public final List<String> cvvShown = new ArrayList<>();
    /** The new cards ordered (for a lost or stolen card, or a replacement): cardKey, deliverySpeed, phoneNumber, reason. */
    public final List<Map<String, Object>> newCards = new ArrayList<>();
    /** For how many seconds the app may show a CVV it was given. */
    public int cvvSeconds = 30;

    Cards(BankServer bank) {
        this.bank = bank;
        debitCard("CHK", "1111", "ACTIVE");
        debitCard("SAV", "2222", "ACTIVATE");
        creditCards.put("CC", obj("cardStatus", "ACTIVE", "holderName", "DEMO CUSTOMER", "expirationDate", "12/29",
                "cvv", "123", "pin", "1234", "coverUrl", ""));
    }

    /** A debit card of the account; its key holds the account's key and the card's last digits (CHK-1111). */
    private void debitCard(String account, String last4, String status) {
        String key = account + "-" + last4;
        debitCards.put(key, obj("cardKey", key, "account", account, "cardNumber", "XXXXXXXXXXXX" + last4,
                "cardLast4", last4, "nickname", "Debit card", "holderName", "DEMO CUSTOMER", "customerNumber", "C100",
                "displayStatus", status, "expirationDate", "12/29", "cvv", "456", "pin", "1234",
                "dailyPosLimit", "2500.00", "dailyPosAmount", "0.00", "dailyAtmLimit", "500.00", "dailyAtmAmount", "0.00"));
    }

    /** A debit card as the card list and the baseload give it, with what its status allows. */
    Map<String, Object> debitCardView(Map<String, Object> card) {
        String status = (String) card.get("displayStatus");
        boolean active = "ACTIVE".equals(status);
        Map<String, Object> account = bank.accounts.get(card.get("account"));
        Map<String, Object> view = new LinkedHashMap<>(card);
        view.remove("cvv");
        view.remove("pin");
        view.putAll(obj("allowChangePin", active, "allowActivate", "ACTIVATE".equals(status), "allowStatusUpdate", active,
                "allowCVV2", active, "allowChangeNickname", true, "isEnabled", active,
                "cardDisplayName", card.get("nickname") + " x" + card.get("cardLast4"), "allowAlerts", active,
                "allowReplacement", !"ACTIVATE".equals(status), "coverUrl", "", "allowTravelNotifications", active,
                "feeFlag", "N", "accountDisplayName", account == null ? "" : account.get("accountDisplayName"),
                "availableBalance", account == null ? "" : String.valueOf(account.get("availableBal"))));
        return view;
    }

    /** The debit cards of an account. */
    List<Object> debitCardsOf(String accountKey) {
        List<Object> cards = new ArrayList<>();
        for (Map<String, Object> card : debitCards.values()) {
            if (accountKey.equals(card.get("account"))) cards.add(debitCardView(card));
        }
        return cards;
    }

    @Override
    public Object answer(BankServer.Call call) {
        Map<String, Object> request = call.body;
        switch (call.path) {
            case "/debitcard/list": {
                List<Object> accounts = asList(request.get("accounts"));
                List<Object> cards = new ArrayList<>();
                for (Map<String, Object> card : debitCards.values()) {
                    if (accounts.isEmpty() || accounts.contains(card.get("account"))) cards.add(debitCardView(card));
                }
                return obj("debitCards", cards);
            }
            case "/debitcard/detail": {
                Map<String, Object> card = debitCards.get(str(request, "debitCardKey"));
                if (card == null) return error("CARD_NOT_FOUND", "The card was not found.");
                Map<String, Object> detail = debitCardView(card);
                detail.putAll(obj("status", card.get("displayStatus"), "ddaAccount", card.get("account"),
                        "cardType", "DEBIT"));
                return obj("debitCard", detail);
            }
            case "/debitcard/activate": {
                // A card awaiting activation asks for its CVV first; the right CVV activates it.
                Map<String, Object> asked = asMap(request.get("debitCard"));
                Map<String, Object> card = debitCards.get(str(asked, "debitCardKey"));
                if (card == null) return error("CARD_NOT_FOUND", "The card was not found.");
                if (!"ACTIVATE".equals(card.get("displayStatus"))) return error("CARD_NOT_ACTIVABLE", "The card is not awaiting activation.");
                String cvv = str(asked, "cvv");
                if (cvv == null || cvv.isEmpty()) return obj("result", "FAIL", "required", list("CVV"));
                if (!cvv.equals(card.get("cvv"))) {
                    Map<String, Object> reply = error("CVV_INVALID", "The CVV does not match the card.");
                    reply.put("required", list("CVV"));
                    return reply;
                }
                card.put("displayStatus", "ACTIVE");
                return obj("result", "SUCCESS");
            }
            case "/debitcard/pin/change": {
                // An active card's PIN changes once the customer's password confirms it.
                Map<String, Object> asked = asMap(request.get("debitCard"));
                Map<String, Object> card = debitCards.get(str(asked, "debitCardKey"));
                if (card == null) return error("CARD_NOT_FOUND", "The card was not found.");
                if (!"ACTIVE".equals(card.get("displayStatus"))) return error("CARD_NOT_ACTIVE", "The card is not active.");
                String password = str(request, "password");
                if (password == null || password.isEmpty()) return obj("result", "FAIL", "required", list("PASSWORD"));
                if (!password.equals(bank.password)) return error("PASSWORD_INVALID", "The password is not correct.");
                card.put("pin", str(asked, "newPin"));
                return obj("result", "SUCCESS");
            }
            case "/card/cvv/get": {
                // An active card's CVV shows once the customer's password confirms it, for showSeconds.
                Map<String, Object> card = debitCards.get(str(request, "cardKey"));
                if (card == null) return error("CARD_NOT_FOUND", "The card was not found.");
                if (!"ACTIVE".equals(card.get("displayStatus"))) return error("CARD_NOT_ACTIVE", "The card is not active.");
                String password = str(request, "password");
                if (password == null || password.isEmpty()) return obj("result", "FAIL", "required", list("PASSWORD"));
                if (!password.equals(bank.password)) return error("PASSWORD_INVALID", "The password is not correct.");
                cvvShown.add(str(request, "cardKey"));
                return obj("result", "SUCCESS", "cvv", card.get("cvv"), "showSeconds", String.valueOf(cvvSeconds));
            }
            case "/debitcard/status/update": {
                // A debit card disabled (from the card screen or a notification's button), enabled, or blocked for good
                // (lost or stolen: reason P or R, mailed anew to the card's address).
                Map<String, Object> card = debitCards.get(str(request, "debitCardKey"));
                if (card == null) return error("CARD", "The card was not found.");
                String status = str(request, "newStatus");
                if (!"ACTIVE".equals(card.get("displayStatus")) && !"DISABLED".equals(card.get("displayStatus"))) {
                    return error("CARD", "The card's status can't be changed.");
                }
                card.put("displayStatus", "TEMP_BLOCK".equals(status) ? "DISABLED" : "UNBLOCK".equals(status) ? "ACTIVE" : "BLOCKED");
                if ("PERM_BLOCK".equals(status)) { // a new card is mailed to the card's address
                    card.put("blockReason", str(request, "reason"));
                    String speed = str(request, "deliverySpeed");
                    newCards.add(obj("cardKey", card.get("cardKey"), "deliverySpeed", speed == null || speed.isEmpty() ? "STANDARD" : speed,
                            "phoneNumber", str(request, "phoneNumber"), "reason", str(request, "reason")));
                }
                // the reply carries a notice of what was done (the operation reads the most severe entry's severity;
                // a WARNING notice is below the errors it counts)
                return obj("result", "SUCCESS", "errors", list(obj("severity", "WARNING", "errorCode", "CARD_STATUS",
                        "customerDescription", "The card's status is now " + card.get("displayStatus") + ".")));
            }
            case "/card/replacement": { // a new card for a worn or damaged one, mailed to the card's address
                Map<String, Object> card = debitCards.get(str(request, "cardKey"));
                if (card == null) return error("CARD_NOT_FOUND", "The card was not found.");
                if ("ACTIVATE".equals(card.get("displayStatus"))) return error("CARD_NOT_REPLACEABLE", "The card is not yet activated.");
                newCards.add(obj("cardKey", card.get("cardKey"), "deliverySpeed", str(request, "deliverySpeed"),
                        "phoneNumber", str(request, "phoneNumber"), "reason", "REPLACEMENT"));
                return obj("result", "SUCCESS");
            }
            default:
                if (call.path.startsWith("/card/address/")) { // the address a debit card is mailed to
                    Map<String, Object> card = debitCards.get(call.path.substring("/card/address/".length()));
                    if (card == null) return error("CARD_NOT_FOUND", "The card was not found.");
                    Map<String, Object> address = Accounts.ADDRESS;
                    return obj("result", "SUCCESS", "addressLine1", address.get("addressLine1"), "addressLine2", "",
                            "addressLine3", "", "city", address.get("city"), "state", address.get("state"),
                            "postalCode", address.get("zipCode"));
                }
                if (call.path.startsWith("/card/replacement/info/")) { // how a new card can be mailed, and its fee
                    Map<String, Object> card = debitCards.get(call.path.substring("/card/replacement/info/".length()));
                    if (card == null) return error("CARD_NOT_FOUND", "The card was not found.");
                    return obj("result", "SUCCESS", "cardFee", 0, "deliverySpeed", list(obj("code", "STANDARD", "value", 0),
                            obj("code", "EXPEDITED", "value", 25)), "phone", "", "phoneRequiredExpedited", !"ACTIVE".equals(card.get("displayStatus")));
                }
                return null;
        }
    }
}
