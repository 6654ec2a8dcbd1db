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
    /** The call backs the customers asked for on the bank's call-me-back page: user name, phone and reason. */
    public final List<Map<String, Object>> callBacks = new ArrayList<>();
    /** The bank's branches and ATMs, and the partner networks' ATMs: category, place, address and hours. */
    public final List<Map<String, Object>> locations = new ArrayList<>();
    /** The places the app asked for locations near (latitude, longitude), in order. */
    public final List<double[]> locationSearches = new ArrayList<>();
    public final Push push;
    /** Location confirmation (MLC): each debit card's key with the devices enrolled for it. */
    public final Map<String, List<String>> mlcDevices = new java.util.LinkedHashMap<>();

    Help(BankServer bank) {
        this.bank = bank;
        bank.publicPaths.add("/atm/geolocation"); // find us works before sign-on too
        bank.publicPaths.add("/callmeback"); // the call-me-back page, opened with the customer's name and phone
        push = new Push(bank);
        callCenters.add(callCenter("Customer service", "8005550100", "CS"));
        callCenters.add(callCenter("Card services", "8005550111", "CARDS"));
        tutorials.add(tutorial("Pay a bill", "/tutorials/bill-pay", true));
        tutorials.add(tutorial("Deposit a check", "/tutorials/deposit", true));
        tutorials.add(tutorial("The old dashboard", "/tutorials/old-dashboard", false));
        location("BRANCH_US_BBVA", "Main Street branch", 29.7589, -95.3677, "1000 Main St", "Houston", "TX", "77002", "7135550100");
        location("ATM_US_BBVA", "Main Street ATM", 29.7591, -95.3680, "1000 Main St", "Houston", "TX", "77002", null);
        location("ATM_US_ALLPOINT", "Travis Street ATM", 29.7560, -95.3650, "800 Travis St", "Houston", "TX", "77002", null);
        location("BRANCH_US_BBVA", "Heights branch", 29.7990, -95.3980, "200 Yale St", "Houston", "TX", "77008", "7135550200");
        location("BRANCH_US_BBVA", "Elm Street branch", 32.7810, -96.7990, "1500 Elm St", "Dallas", "TX", "75201", "2145550100");
        location("ATM_US_SEVENELEVEN", "Commerce Street ATM", 32.7790, -96.8010, "1400 Commerce St", "Dallas", "TX", "75201", null);
    }

    private void location(String category, String name, double latitude, double longitude, String street, String city,
            String state, String zip, String phone) {
        Map<String, Object> poi = obj("id", "L" + (locations.size() + 1), "description", name, "category", category,
                "latitude", String.valueOf(latitude), "longitude", String.valueOf(longitude),
                "geolocationAddress", obj("address1", street, "city", city, "state", state, "zipCode", zip));
        if (category.startsWith("BRANCH")) {
            poi.put("geolocationBranchData", obj("branchId", poi.get("id"), "hoursMt", "9:00 AM - 5:00 PM",
                    "hoursFriday", "9:00 AM - 6:00 PM", "hoursSat", "9:00 AM - 12:00 PM", "hoursSun", "Closed", "telephone", phone));
        }
        locations.add(poi);
    }

    /** The locations of the asked kinds within the radius (miles, 10 if not given) of the place, nearest first, with their distance in meters. */
    private Map<String, Object> locationsNear(Map<String, Object> request) {
        Map<String, Object> place = asMap(request.get("geolocationData"));
        if (place == null || str(place, "latitude") == null || str(place, "longitude") == null) {
            return error("GEOLOCATION", "The place to search around is missing.");
        }
        double lat = number(place.get("latitude")), lon = number(place.get("longitude"));
        double radius = str(place, "radius") == null ? 10 : number(place.get("radius"));
        locationSearches.add(new double[]{lat, lon});
        Map<String, String> kinds = Map.of("BRANCH_US_BBVA", "bbvaBranches", "ATM_US_BBVA", "bbvaAtms",
                "ATM_US_ALLPOINT", "allPointAtms", "ATM_US_SEVENELEVEN", "sevenElevenAtms");
        List<Map<String, Object>> near = new ArrayList<>();
        for (Map<String, Object> poi : locations) {
            if (!Boolean.TRUE.equals(request.get(kinds.get(poi.get("category"))))) continue;
            double miles = miles(lat, lon, number(poi.get("latitude")), number(poi.get("longitude")));
            if (miles > radius) continue;
            Map<String, Object> found = new java.util.LinkedHashMap<>(poi);
            found.put("distance", String.valueOf(Math.round(miles * 1609.344))); // meters
            near.add(found);
        }
        near.sort(java.util.Comparator.comparingDouble(p -> number(p.get("distance"))));
        return obj("geolocationPOIs", near);
    }

    /** The distance between two points on the earth, in miles. */
    private static double miles(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 3958.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String decoded(Map<String, Object> query, String key) {
        String value = str(query, key);
        return value == null ? "" : java.net.URLDecoder.decode(value, java.nio.charset.StandardCharsets.UTF_8);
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
        features.put("mlc", "Y"); // location confirmation is offered on debit cards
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
            case "/atm/geolocation": return locationsNear(call.body);
            case "/callmeback": { // the page asks for a call back to the phone it was given
                String phone = str(call.body, "phoneNumber");
                String text;
                if (phone == null || phone.isEmpty()) text = "We need a phone number to call you back.";
                else {
                    callBacks.add(obj("userName", decoded(call.body, "userName"), "phoneNumber", phone,
                            "callReason", decoded(call.body, "callReason")));
                    text = "We will call you back at " + phone + ".";
                }
                return ("<html><body><p>" + text + "</p></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8);
            }
            case "/mlc/card/status": { // is this device enrolled for the card
                List<String> devices = mlcDevices.get(str(call.body, "cardKey"));
                return obj("mlcEnabled", devices != null && devices.contains(str(call.body, "deviceId")));
            }
            case "/mlc/enroll": {
                String card = str(call.body, "cardKey"), device = str(call.body, "deviceId");
                if (card == null || device == null) return error("MLC", "The card or the device is missing.");
                List<String> devices = mlcDevices.computeIfAbsent(card, k -> new ArrayList<>());
                if (!devices.contains(device)) devices.add(device);
                return obj("code", "ok", "responseMessage", "Enrolled");
            }
            case "/mlc/disenroll": { // without a device id: every other device of the card
                List<String> devices = mlcDevices.getOrDefault(str(call.body, "cardKey"), new ArrayList<>());
                String device = str(call.body, "deviceId");
                if (device == null) devices.clear(); else devices.remove(device);
                return obj("code", "ok", "responseMessage", "Unenrolled");
            }
            default: return null;
        }
    }
}
