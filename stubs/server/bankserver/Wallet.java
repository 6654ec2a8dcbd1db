/*
 * Stand-in for the bank's server (see BankServer): a wallet app's card token. The wallet app hands the bank app a
 * payload naming the card by its last four digits; after sign-on the bank checks that the card is the customer's
 * (verify), then activates the token once the customer types the one-time code it texted (activate).
 * SignOn hands these paths on to it; the code is the one Settings' /security/otp/request sent.
 */
package bankserver;

import static bankserver.BankServer.*;

import java.util.LinkedHashMap;
import java.util.Map;

public class Wallet implements BankServer.Module {
    private final BankServer bank;
    /** The wallet tokens checked against a card and waiting for activation: token reference to account key. */
    public final Map<String, String> verified = new LinkedHashMap<>();
    /** The activated wallet tokens: token reference to account key. */
    public final Map<String, String> activated = new LinkedHashMap<>();

    Wallet(BankServer bank) {
        this.bank = bank;
    }

    @Override
    public Object answer(BankServer.Call call) {
        switch (call.path) {
            case "/card/token/verify": {
                Map<String, Object> token = asMap(asList(call.body.get("cardTokenVerifyList")).stream().findFirst().orElse(null));
                for (Map<String, Object> account : bank.accounts.values()) {
                    if ("CRC".equals(account.get("accountType")) && String.valueOf(account.get("accountLast4")).equals(str(token, "cardLast4"))) {
                        verified.put(str(token, "tokenReferenceID"), (String) account.get("accountKey"));
                        return obj("activatedCardList", list(obj("cardKey", account.get("accountKey"), "cardType", "CRC",
                                "cardDisplayName", account.get("accountDisplayName"))));
                    }
                }
                return error("CARD_NOT_FOUND", "The card is not one of yours.");
            }
            case "/card/token/activate": {
                String cardKey = str(asMap(asList(call.body.get("cardTokenActivateList")).stream().findFirst().orElse(null)), "cardKey");
                String reference = null;
                for (Map.Entry<String, String> e : verified.entrySet()) if (e.getValue().equals(cardKey)) reference = e.getKey();
                if (reference == null) return error("CARD_NOT_FOUND", "The card was not verified.");
                if (!"OTP".equals(str(call.body, "stepRequired"))) return obj("required", list("OTP"));
                if (!bank.settings.otpMatches(call.body.get("otpRSA"))) return error("INVALID_OTP", "The security code is not valid.");
                activated.put(reference, verified.remove(reference));
                return obj("activatedCardList", list(obj("cardKey", cardKey, "result", "SUCCESS")));
            }
            default: return null;
        }
    }
}
