/*
 * Stand-in for the bank's server (see BankServer): Quick View, fingerprint sign-on and the device tokens. A
 * signed-on customer asks for a token for this device (QUICKVIEW, or TOUCHID for fingerprint sign-on), asks for its
 * status or revokes it; without signing on, the Quick View token opens a lite session (a new token each time) that
 * lists the balances and an account's recent transactions, and the TOUCHID token signs on. SignOn hands these
 * paths on to it.
 */
package bankserver;

import static bankserver.BankServer.*;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class QuickView implements BankServer.Module {
    private final BankServer bank;
    /** The device tokens the bank has issued, by action and device ("QUICKVIEW:deviceId" or "TOUCHID:deviceId"). */
    public final Map<String, String> tokens = new LinkedHashMap<>();
    /** The lite sessions opened with a Quick View token. */
    private final Set<BankServer.Session> liteSessions = new HashSet<>();

    QuickView(BankServer bank) {
        this.bank = bank;
        bank.publicPaths.addAll(List.of("/mobile/quickview/", "/mobile/touchid/signon"));
    }

    /** The token issued for the action on any device, or null. */
    public String token(String action) {
        for (Map.Entry<String, String> e : tokens.entrySet()) {
            if (e.getKey().startsWith(action + ":")) return e.getValue();
        }
        return null;
    }

    @Override
    public Object answer(BankServer.Call call) {
        Map<String, Object> request = call.body;
        String key = str(request, "action") + ":" + str(request, "deviceId");
        switch (call.path) {
            case "/mobile/token/request": {
                String token = UUID.randomUUID().toString();
                tokens.put(key, token);
                return obj("token", token, "required", "false");
            }
            case "/mobile/token/status":
                return obj("status", tokens.containsKey(key) ? "ACTIVE" : "INACTIVE");
            case "/mobile/token/revoke":
                tokens.remove(key);
                return obj("result", "SUCCESS");
            default:
                break;
        }
        if (call.path.equals("/mobile/touchid/signon")) { // fingerprint sign-on: this device's TOUCHID token for the user
            String deviceKey = "TOUCHID:" + str(request, "deviceId");
            String token = str(request, "touchIdToken");
            if (token == null || !token.equals(tokens.get(deviceKey)) || !NICKNAME.equalsIgnoreCase(str(request, "username"))) {
                Map<String, Object> reply = error("2001", "Fingerprint sign-on is not active on this device.");
                reply.put("removeToken", true);
                return reply;
            }
            String next = UUID.randomUUID().toString();
            tokens.put(deviceKey, next);
            BankServer.Session session = call.newSession();
            session.validated = session.challenged = session.signedOn = true;
            return obj("sessionToken", UUID.randomUUID().toString(), "newToken", next, "profileId", NICKNAME, "removeToken", false);
        }
        if (call.path.startsWith("/mobile/quickview/session")) {
            String deviceKey = "QUICKVIEW:" + str(request, "deviceId");
            String token = str(request, "token");
            if (token == null || !token.equals(tokens.get(deviceKey)) || !NICKNAME.equalsIgnoreCase(str(request, "username"))) {
                Map<String, Object> reply = error("2001", "Quick View is not active on this device.");
                reply.put("removeToken", true);
                return reply;
            }
            String next = UUID.randomUUID().toString();
            tokens.put(deviceKey, next);
            liteSessions.add(call.newSession());
            return obj("newToken", next, "liteSession", UUID.randomUUID().toString(), "removeToken", false);
        }
        if (call.path.startsWith("/mobile/quickview/")) {
            if (call.session == null || !liteSessions.contains(call.session)) return error("SESSION", "Open Quick View again.");
            if (call.path.startsWith("/mobile/quickview/accounts")) {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> a : bank.accounts.values()) {
                    Map<String, Object> credit = asMap(a.get("ccInfo"));
                    list.add(obj("account", a.get("accountKey"), "accountDescription", a.get("accountNickname"),
                            "accountType", a.get("accountType"), "accountLast4", a.get("accountLast4"),
                            "availableBalance", credit.isEmpty() ? a.get("availableBal") : credit.get("availableCredit"),
                            "currentBalance", credit.isEmpty() ? a.get("currentBalance") : credit.get("currentBalance"),
                            "creditLimit", credit.isEmpty() ? 0.0 : credit.get("creditLimit"), "isExternal", false));
                }
                return obj("accountList", list);
            }
            if (call.path.startsWith("/mobile/quickview/transactions")) {
                List<Map<String, Object>> list = bank.transactions.get(str(request, "account"));
                if (list == null) return error("ACCOUNT_NOT_FOUND", "The account was not found.");
                List<Object> recent = new ArrayList<>();
                for (Map<String, Object> t : list) {
                    recent.add(obj("date", t.get("date"), "description", t.get("description"),
                            "amount", String.valueOf(t.get("amount")), "transactionStatus", t.get("status")));
                }
                return obj("transactionsList", recent);
            }
        }
        return null;
    }
}
