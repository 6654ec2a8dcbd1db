/*
 * Stand-in for the bank's server (see BankServer), the push notification part (Help delegates to it): the devices
 * registered for push notifications, with the push token the push service gave each and the device token the bank
 * gave back, and the short sessions a registered device opens from a notification without signing on.
 */
package bankserver;

import static bankserver.BankServer.*;

import java.util.LinkedHashMap;
import java.util.Map;

public class Push {
    static final String API_BASE = "/secure-il/api";
    private final BankServer bank;
    /** Per device id: appId, appVersion, platform, pushToken, status (ACTIVE or INACTIVE), deviceToken, username. */
    public final Map<String, Map<String, Object>> devices = new LinkedHashMap<>();
    /** The sessions opened from a notification: session value to the device id. */
    public final Map<String, String> liteSessions = new LinkedHashMap<>();
    /** Business transactions waiting for the customer's approval, which a push tells of; keyed by transaction id. */
    public final Map<String, Map<String, Object>> pendingApprovals = new LinkedHashMap<>();

    Push(BankServer bank) {
        this.bank = bank;
        bank.publicPaths.add("/mobile/notification/session");
        bank.publicPaths.add("/mobile/approval/detail");
        pendingApprovals.put("5001", obj("internalTransactionId", "AP5001", "transactionId", 5001, "transactionType", "VENDOR",
                "transactionTypeDes", "Vendor payment", "fromDisplayName", "Checking x1234", "toDisplayName", "Office Supplies Co.",
                "frequencyDesc", "One time", "remaining", 1, "memo", "Invoice 889", "originator", "J. Smith",
                "sendDate", slash(new java.util.Date()), "effectiveDate", slash(new java.util.Date()), "deliverySpeed", "Standard",
                "amount", 1250.00, "userNr", 2));
    }

    /** The device a notification session names in its "Session" header, or null. */
    public Map<String, Object> deviceOf(BankServer.Call call) {
        String device = liteSessions.get(call.header("Session"));
        return device == null ? null : devices.get(device);
    }

    Object answer(BankServer.Call call) {
        Map<String, Object> request = call.body;
        Map<String, Object> deviceData = asMap(request.get("deviceData"));
        // Signed off, the app addresses the bank's API under its base path (until the next sign-on routes it anew).
        String path = call.path.startsWith(API_BASE) ? call.path.substring(API_BASE.length()) : call.path;
        switch (path) {
            case "/mobile/notification/register": {
                String id = str(deviceData, "deviceId");
                if (id == null) return error("DEVICE", "The device was not identified.");
                Map<String, Object> device = devices.computeIfAbsent(id, k -> new LinkedHashMap<>());
                device.put("appId", str(deviceData, "appId"));
                device.put("appVersion", str(deviceData, "appVersion"));
                device.put("platform", str(deviceData, "platform"));
                device.put("pushToken", str(deviceData, "pushToken"));
                device.put("username", NICKNAME);
                device.put("status", "ACTIVE");
                device.putIfAbsent("deviceToken", "DT" + bank.next()); // the device keeps its token while registered
                return obj("status", "ACTIVE", "newToken", device.get("deviceToken"));
            }
            case "/mobile/notification/status": {
                Map<String, Object> device = devices.get(str(deviceData, "deviceId"));
                return obj("status", device == null ? "INACTIVE" : device.get("status"));
            }
            case "/mobile/notification/delete": {
                Map<String, Object> device = devices.get(str(deviceData, "deviceId"));
                if (device != null) {
                    device.put("status", "INACTIVE");
                    device.remove("deviceToken");
                }
                return obj("status", "INACTIVE");
            }
            case "/mobile/notification/session": { // a notification's action, without signing on: the device's token
                Map<String, Object> device = devices.get(str(request, "deviceId"));
                if (device == null || !"ACTIVE".equals(device.get("status")) || !device.get("deviceToken").equals(str(request, "token"))) {
                    return error("DEVICE", "This device is not registered for notifications.");
                }
                String session = "LS" + bank.next();
                liteSessions.put(session, str(request, "deviceId"));
                return obj("newToken", device.get("deviceToken"), "liteSession", session);
            }
            case "/mobile/approval/detail": { // a pending approval a push tells of, in the push's session
                if (deviceOf(call) == null) return error("SESSION", "Sign on to see this transaction.");
                java.util.List<Object> found = new java.util.ArrayList<>();
                for (Object asked : asList(request.get("approvalDetailRequest"))) {
                    Map<String, Object> approval = pendingApprovals.get(str(asMap(asked), "transactionId"));
                    if (approval != null) found.add(approval);
                }
                return obj("pendingApprovals", found);
            }
            default: return null;
        }
    }
}
