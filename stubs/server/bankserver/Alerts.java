/*
 * Stand-in for the bank's server (see BankServer): the alerts endpoints. Each account's alerts, on or off as
 * the customer last set them.
 */
package bankserver;

import static bankserver.BankServer.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Alerts implements BankServer.Module {
    private final BankServer bank;
    /** Per account key, each alert code and whether it is on. */
    public final Map<String, Map<String, Boolean>> alerts = new HashMap<>();

    Alerts(BankServer bank) {
        this.bank = bank;
    }

    @Override
    public Object answer(BankServer.Call call) {
        Map<String, Object> request = call.body;
        switch (call.path) {
            case "/alerts/account/list":
            case "/alerts/list": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> a : bank.accounts.values()) {
                    String only = call.path.equals("/alerts/list") ? str(request, "accountKey") : null;
                    if (only != null && !only.equals(a.get("accountKey"))) continue;
                    Map<String, Boolean> set = alerts.getOrDefault((String) a.get("accountKey"), new HashMap<>());
                    List<Object> alertsList = new ArrayList<>();
                    for (String code : new String[]{"47", "53"}) { // fraud prevention, CD redemption
                        alertsList.add(obj("alertCode", code, "enabled", set.getOrDefault(code, false), "fields", list()));
                    }
                    list.add(obj("accountKey", a.get("accountKey"), "accountDisplayName", a.get("accountDisplayName"),
                            "numberOfConfiguredAlerts", set.values().stream().filter(b -> b).count(), "alertsList", alertsList,
                            "emailList", list(obj("email", "demo@example.com", "emailType", "PRIMARY", "emailActivated", true)),
                            "phoneList", list()));
                }
                return obj("accountList", list, "emailList", list("demo@example.com"), "phoneList", list());
            }
            case "/alerts/update": {
                for (Object a : asList(request.get("accountList"))) {
                    Map<String, Boolean> set = alerts.computeIfAbsent(str(asMap(a), "accountKey"), k -> new HashMap<>());
                    for (Object alert : asList(asMap(a).get("alertsList"))) {
                        set.put(str(asMap(alert), "alertCode"), Boolean.TRUE.equals(asMap(alert).get("alertEnabled")));
                    }
                }
                return obj("successMessage", "Your alerts were updated.");
            }
            default: return null;
        }
    }
}
