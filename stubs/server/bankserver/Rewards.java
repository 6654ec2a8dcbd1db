/*
 * Stand-in for the bank's server (see BankServer): the cash-back rewards center, handed on by Settings. The card
 * accounts enrolled in cash back (opted in or not), what each has earned, and the offers of an opted-in account.
 */
package bankserver;

import static bankserver.BankServer.*;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Rewards {
    private final BankServer bank;
    /** The cash-back accounts by account key: optedIn, totalEarned. */
    public final Map<String, Map<String, Object>> cashBack = new LinkedHashMap<>();

    Rewards(BankServer bank) {
        this.bank = bank;
        cashBack.put("CHK", obj("optedIn", false, "totalEarned", 12.50)); // the checking account's debit card earns cash back
    }

    Object answer(BankServer.Call call) {
        switch (call.path) {
            case "/cardlytics/account/list": return obj("cardlyticsAccounts", accounts());
            case "/cardlytics/rewards": {
                double total = 0;
                for (Map<String, Object> a : cashBack.values()) total += (Double) a.get("totalEarned");
                return obj("totalEarned", total, "cardlyticsAccounts", accounts());
            }
            case "/cardlytics/opt/update": return optIn(call.body);
            default: return null;
        }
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
