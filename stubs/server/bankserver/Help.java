/*
 * Stand-in for the bank's server (see BankServer): the endpoints of the assistance center (its part of the app's
 * configuration, the call authorisation), branches and ATMs, location confirmation (MLC), location reports and
 * motion telemetry. Push registration is in Push.
 */
package bankserver;

import static bankserver.BankServer.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Help implements BankServer.Module {
    private final BankServer bank;
    /** The call centers the app lists (the configuration's "assistance"): name, number and department code. */
    public final List<Map<String, Object>> callCenters = new ArrayList<>();
    /** The video tutorials of the assistance center: title, address, and whether the bank still shows it. */
    public final List<Map<String, Object>> tutorials = new ArrayList<>();
    /** The calls the app asked the bank to authorise: the customer's phone and the department. */
    public final List<Map<String, Object>> authorisedCalls = new ArrayList<>();
    public final Push push;

    Help(BankServer bank) {
        this.bank = bank;
        push = new Push(bank);
        callCenters.add(callCenter("Customer service", "8005550100", "CS"));
        callCenters.add(callCenter("Card services", "8005550111", "CARDS"));
        tutorials.add(tutorial("Pay a bill", "/tutorials/bill-pay", true));
        tutorials.add(tutorial("Deposit a check", "/tutorials/deposit", true));
        tutorials.add(tutorial("The old dashboard", "/tutorials/old-dashboard", false));
    }

    private Map<String, Object> callCenter(String name, String number, String code) {
        return obj("active", "Y", "english", name, "spanish", name, "phoneNumber", number, "department", name,
                "callReason", name, "departmentCode", code);
    }

    private Map<String, Object> tutorial(String title, String path, boolean active) {
        return obj("active", active ? "Y" : "N", "english", obj("text", title, "gurl", path),
                "spanish", obj("text", title, "gurl", path + "?lang=es"));
    }

    /** The assistance center's part of the app's configuration (AndroidConfig.json, which SignOn answers). */
    void configure(Map<String, Object> config, Map<String, Object> features) {
        config.put("assistance", new ArrayList<>(callCenters));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> t : tutorials) { // each address on this server
            Map<String, Object> copy = new java.util.LinkedHashMap<>(t);
            for (String lang : List.of("english", "spanish")) {
                Map<String, Object> text = new java.util.LinkedHashMap<>(asMap(t.get(lang)));
                text.put("gurl", bank.url() + text.get("gurl"));
                copy.put(lang, text);
            }
            list.add(copy);
        }
        features.put("video", obj("active", "Y", "assistance", obj("active", "Y", "english", obj("text", "Tutorials"),
                "spanish", obj("text", "Tutoriales"), "list", list)));
        features.put("callmeback", obj("active", "Y", "english", obj("text", "Call me back", "url", bank.url() + "/callmeback"),
                "spanish", obj("text", "Llámame", "url", bank.url() + "/callmeback?lang=es")));
    }

    @Override
    public Object answer(BankServer.Call call) {
        Object reply = push.answer(call);
        if (reply != null) return reply;
        switch (call.path) {
            case "/call/auth": { // the customer calls a department from a phone: the bank expects the call
                String code = str(call.body, "departmentCode");
                boolean known = callCenters.stream().anyMatch(c -> code != null && code.equals(c.get("departmentCode")));
                if (!known) return error("CALL_CENTER", "The department is not known.");
                authorisedCalls.add(obj("phone", str(call.body, "phone"), "departmentCode", code));
                return obj("result", "Success");
            }
            default: return null;
        }
    }
}
