/*
 * Stand-in for the bank's server (see BankServer): the alerts endpoints. Each account's alerts, on or off and
 * with the threshold the customer last set, and the contacts they are delivered to.
 */
package bankserver;

import static bankserver.BankServer.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Alerts implements BankServer.Module {
    /** The lowest and highest threshold the bank takes for an amount alert. */
    static final double LOWEST = 1, HIGHEST = 10000;
    private final BankServer bank;
    /** Per account key, per alert code: "enabled" and the threshold "value" (field "2") of amount alerts. */
    public final Map<String, Map<String, Map<String, Object>>> alerts = new HashMap<>();
    /** Per account key, whether its alerts also go as push notifications. */
    public final Map<String, Boolean> push = new HashMap<>();
    /** Whether the customer's alerts still go by text message (SMS); the devices that switched them to push. */
    public boolean sms = true;
    public final List<String> pushDevices = new ArrayList<>();

    Alerts(BankServer bank) {
        this.bank = bank;
    }

    /** The alert codes an account of this type offers: withdrawal confirmation (30, an amount), fraud (47), CD redemption (53), card upper limit (52, an amount). */
    private static String[] codes(String type) {
        switch (type) {
            case "CHK": case "SAV": return new String[]{"30", "47"};
            case "CDA": return new String[]{"47", "53"};
            case "CRC": return new String[]{"52"};
            default: return new String[0];
        }
    }

    /** The alerts of an account, as the customer last set them. */
    public Map<String, Map<String, Object>> of(String accountKey) {
        Map<String, Map<String, Object>> set = alerts.computeIfAbsent(accountKey, k -> new LinkedHashMap<>());
        for (String code : codes((String) bank.accounts.get(accountKey).get("accountType"))) {
            set.computeIfAbsent(code, c -> obj("enabled", false, "value", c.equals("30") || c.equals("52") ? "100.00" : null));
        }
        return set;
    }

    private Map<String, Object> account(Map<String, Object> a) {
        String key = (String) a.get("accountKey");
        List<Object> alertsList = new ArrayList<>();
        long on = 0;
        for (Map.Entry<String, Map<String, Object>> alert : of(key).entrySet()) {
            boolean enabled = Boolean.TRUE.equals(alert.getValue().get("enabled"));
            if (enabled) on++;
            Object value = alert.getValue().get("value");
            alertsList.add(obj("alertCode", alert.getKey(), "enabled", enabled, "fields", value == null ? list()
                    : list(obj("fieldId", "2", "lowerValue", String.valueOf(LOWEST), "upperValue", String.valueOf(HIGHEST), "value", value))));
        }
        return obj("accountKey", key, "accountDisplayName", a.get("accountDisplayName"), "accountType", a.get("accountType"),
                "numberOfConfiguredAlerts", on, "alertsList", alertsList,
                "emailList", list(obj("email", "demo@example.com", "emailMasked", "d***@example.com", "emailType", "PRIMARY",
                        "emailActivated", true)),
                "phoneList", list(), "pushActivated", push.getOrDefault(key, false));
    }

    @Override
    public Object answer(BankServer.Call call) {
        Map<String, Object> request = call.body;
        switch (call.path) {
            case "/alerts/account/list":
            case "/alerts/list": {
                String only = call.path.equals("/alerts/list") ? str(request, "accountKey") : null;
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> a : bank.accounts.values()) {
                    if (codes((String) a.get("accountType")).length == 0 || only != null && !only.equals(a.get("accountKey"))) continue;
                    list.add(account(a));
                }
                return obj("accountList", list);
            }
            case "/alerts/push/migration": { // from now on the alerts go to this device as push, not as SMS
                String device = str(request, "deviceId");
                if (device == null || device.isEmpty()) return error("DEVICE_REQUIRED", "The device could not be identified.");
                sms = false;
                pushDevices.add(device);
                for (Map<String, Object> a : bank.accounts.values())
                    if (codes((String) a.get("accountType")).length > 0) push.put((String) a.get("accountKey"), true);
                return obj("successMessage", "Your alerts now come as push notifications.");
            }
            case "/alerts/update": {
                for (Object a : asList(request.get("accountList"))) {
                    String key = str(asMap(a), "accountKey");
                    if (!bank.accounts.containsKey(key)) return error("ACCOUNT", "The account was not found.");
                    for (Object alert : asList(asMap(a).get("alertsList"))) {
                        for (Object field : asList(asMap(alert).get("fields"))) {
                            double value = number(asMap(field).get("value"));
                            if ("2".equals(str(asMap(field), "fieldId")) && !(value >= LOWEST && value <= HIGHEST)) {
                                return error("THRESHOLD", "The amount must be between $1.00 and $10,000.00.");
                            }
                        }
                    }
                    Map<String, Map<String, Object>> set = of(key);
                    for (Object alert : asList(asMap(a).get("alertsList"))) {
                        Map<String, Object> saved = set.computeIfAbsent(str(asMap(alert), "alertCode"), c -> obj("enabled", false, "value", null));
                        saved.put("enabled", Boolean.TRUE.equals(asMap(alert).get("alertEnabled")));
                        for (Object field : asList(asMap(alert).get("fields"))) {
                            if ("2".equals(str(asMap(field), "fieldId"))) saved.put("value", str(asMap(field), "value"));
                        }
                    }
                    push.put(key, Boolean.TRUE.equals(asMap(asMap(a).get("pushNotification")).get("pushActivated")));
                }
                return obj("successMessage", "Your alerts were updated.");
            }
            default: return null;
        }
    }
}
