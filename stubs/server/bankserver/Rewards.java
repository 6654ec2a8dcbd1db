/*
 * Stand-in for the bank's server (see BankServer): the cash-back rewards center, handed on by Settings. The card
 * accounts enrolled in cash back (opted in or not), what each has earned, and the offers of an opted-in account.
 */
package bankserver;

import static bankserver.BankServer.*;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Rewards {
    private final BankServer bank;
    /** The cash-back accounts by account key: optedIn, totalEarned. */
    public final Map<String, Map<String, Object>> cashBack = new LinkedHashMap<>();
    /** The offers of each cash-back account, as the offer list gives them: not yet activated (current) and activated. */
    public final Map<String, List<Map<String, Object>>> currentOffers = new LinkedHashMap<>(), activeOffers = new LinkedHashMap<>();
    /** The offers the app reported as shown (offerId). */
    public final List<String> shownOffers = new ArrayList<>();
    /** The points of each rewards credit card (account key); 100 points are a dollar. */
    public final Map<String, Integer> points = new LinkedHashMap<>();
    /** The card purchases the bank told of by a push that offers to redeem points: notification id to the card's key. */
    public final Map<String, String> redeemablePushes = new LinkedHashMap<>();
    /** The redemptions made: accountKey, amount, points, confirmationNumber. */
    public final List<Map<String, Object>> redemptions = new ArrayList<>();

    Rewards(BankServer bank) {
        this.bank = bank;
        cashBack.put("CHK", obj("optedIn", false, "totalEarned", 12.50)); // the checking account's debit card earns cash back
        currentOffers.put("CHK", new ArrayList<>(List.of(offer(501, "Corner Bakery", "10% cash back", 30),
                offer(502, "City Books", "$5 cash back on $25", 14))));
        activeOffers.put("CHK", new ArrayList<>());
        points.put("CC", 2500);
        redeemablePushes.put("301", "CC"); // a purchase on the credit card, pushed to the registered device
        bank.publicPaths.add("/compass/rewards/pushdetail"); // asked in a notification's session, signed on or not
        bank.publicPaths.add("/compass/rewards/redeem");
    }

    Object answer(BankServer.Call call) {
        String path = call.path.startsWith(Push.API_BASE) ? call.path.substring(Push.API_BASE.length()) : call.path;
        switch (path) {
            case "/compass/rewards/pushdetail": {
                if (bank.help.push.deviceOf(call) == null) return error("SESSION_EXPIRED", "The session has ended.");
                String key = redeemablePushes.get(str(call.body, "notificationId"));
                if (key == null) return error("REWARDS_NOT_FOUND", "This purchase can't be paid with points.");
                return obj("accountKey", key, "balancePoints", points.get(key), "balanceAmount", points.get(key) / 100.0);
            }
            case "/compass/rewards/redeem": return redeem(call);
            case "/cardlytics/account/list": return obj("cardlyticsAccounts", accounts());
            case "/cardlytics/rewards": {
                double total = 0;
                for (Map<String, Object> a : cashBack.values()) total += (Double) a.get("totalEarned");
                return obj("totalEarned", total, "cardlyticsAccounts", accounts());
            }
            case "/cardlytics/opt/update": return optIn(call.body);
            case "/cardlytics/offer/list": {
                String key = str(call.body, "accountKey");
                if (!cashBack.containsKey(key) || !Boolean.TRUE.equals(cashBack.get(key).get("optedIn"))) {
                    return error("CARDLYTICS_NOT_OPTED_IN", "The account is not enrolled in cash back.");
                }
                return obj("currentOffers", currentOffers.get(key), "activeOffers", activeOffers.get(key), "exiredOffers", list(),
                        "activeOfferCount", activeOffers.get(key).size(), "newOfferCount", currentOffers.get(key).size());
            }
            case "/cardlytics/mark": {
                for (Object o : asList(call.body.get("offers"))) shownOffers.add(str(asMap(o), "offerId"));
                return obj("result", "SUCCESS");
            }
            case "/cardlytics/click": return click(call.body);
            default: return null;
        }
    }

    /** Pays an amount of a card's balance with its points: the card is credited and the points go down. */
    private Map<String, Object> redeem(BankServer.Call call) {
        if (bank.help.push.deviceOf(call) == null) return error("SESSION_EXPIRED", "The session has ended.");
        String key = str(call.body, "accountKey");
        if (!points.containsKey(key)) return error("REWARDS_NOT_FOUND", "This card has no rewards points.");
        double amount;
        try {
            amount = Double.parseDouble(str(call.body, "rewardsAmount"));
        } catch (RuntimeException e) {
            amount = 0;
        }
        int needed = (int) Math.round(amount * 100);
        if (needed <= 0) return error("REWARDS_AMOUNT", "Enter an amount to redeem.");
        if (needed > points.get(key)) return error("REWARDS_BALANCE", "The amount is more than your points are worth.");
        int left = points.get(key) - needed;
        points.put(key, left);
        String confirmation = "RD" + bank.next();
        redemptions.add(obj("accountKey", key, "amount", amount, "points", needed, "confirmationNumber", confirmation));
        bank.record(key, "Rewards redemption", amount);
        return obj("confirmationNumber", confirmation, "rewardsBalancePoints", String.valueOf(left),
                "rewardsBalanceAmount", String.format(java.util.Locale.US, "%.2f", left / 100.0));
    }

    private static Map<String, Object> offer(int id, String merchant, String message, int daysLeft) {
        String end = new java.text.SimpleDateFormat("MM/dd/yyyy", java.util.Locale.US)
                .format(new java.util.Date(System.currentTimeMillis() + daysLeft * 86400000L));
        return obj("offerId", id, "transactionId", id * 10, "merchantName", merchant, "daysLeft", daysLeft, "endDate", end,
                "preMessageImpression", message, "postMessage", message + " is active", "imageId", "IMG" + id,
                "checkSum", "CS" + id);
    }

    /** An offer opened from the not-yet-activated ones (EXPANDED) is activated; other events only succeed. */
    private Map<String, Object> click(Map<String, Object> request) {
        List<Map<String, Object>> current = currentOffers.get(str(request, "accountKey"));
        if (current == null) return error("CARDLYTICS_ACCOUNT_INVALID", "The account is not eligible for cash back.");
        String id = str(request, "offerId");
        if ("EXPANDED".equals(str(request, "event"))) {
            for (Map<String, Object> offer : current) {
                if (String.valueOf(offer.get("offerId")).equals(id)) {
                    current.remove(offer);
                    activeOffers.get(str(request, "accountKey")).add(offer);
                    break;
                }
            }
        }
        return obj("success", true);
    }

    private List<Object> accounts() {
        List<Object> list = list();
        for (Map.Entry<String, Map<String, Object>> e : cashBack.entrySet()) {
            Map<String, Object> account = bank.accounts.get(e.getKey());
            list.add(obj("accountKey", e.getKey(), "accountDisplayName", account.get("accountDisplayName"),
                    "optedIn", e.getValue().get("optedIn"), "totalEarned", e.getValue().get("totalEarned"),
                    "customerID", "C100", "hasAlert", false));
        }
        return list;
    }

    /** Enrolls the named accounts in cash back. */
    private Map<String, Object> optIn(Map<String, Object> request) {
        List<Object> accounts = asList(request.get("accounts"));
        for (Object o : accounts) {
            if (!cashBack.containsKey(str(asMap(o), "accountKey"))) return error("CARDLYTICS_ACCOUNT_INVALID", "The account is not eligible for cash back.");
        }
        for (Object o : accounts) cashBack.get(str(asMap(o), "accountKey")).put("optedIn", true);
        return obj("result", "SUCCESS");
    }
}
