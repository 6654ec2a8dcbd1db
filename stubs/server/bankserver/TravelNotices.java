/*
 * Stand-in for the bank's server (see BankServer): card travel notices, handed on by Settings. The countries and the
 * US and Canadian states a trip can go to, and the customer's notices (itineraries): listed (GET /card/travel), added
 * (PUT /card/travel) and deleted (DELETE /card/travel/{id}).
 */
package bankserver;

import static bankserver.BankServer.*;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TravelNotices {
    private final BankServer bank;
    /** The countries (countryCode, countryCodeNumeric, countryDescription) and states (stateCode, stateDescription, countryCode). */
    public final List<Map<String, Object>> countries = new ArrayList<>(), states = new ArrayList<>();
    /** The customer's notices, as the list gives them. */
    public final List<Map<String, Object>> itineraries = new ArrayList<>();

    TravelNotices(BankServer bank) {
        this.bank = bank;
        country("US", "840", "United States");
        country("CA", "124", "Canada");
        country("MX", "484", "Mexico");
        country("FR", "250", "France");
        state("AL", "Alabama", "840");
        state("FL", "Florida", "840");
        state("TX", "Texas", "840");
        state("ON", "Ontario", "124");
        state("QC", "Quebec", "124");
    }

    private void country(String code, String numeric, String description) {
        countries.add(obj("countryCode", code, "countryCodeNumeric", numeric, "countryDescription", description));
    }

    private void state(String code, String description, String country) {
        states.add(obj("stateCode", code, "stateDescription", description, "countryCode", country));
    }

    Object answer(BankServer.Call call) {
        switch (call.path) {
            case "/countries": return obj("countryCodes", countries);
            case "/states": return obj("states", states);
            case "/card/travel": return "PUT".equals(call.method()) || "POST".equals(call.method()) ? add(call.body) : obj("itineraries", itineraries);
            default:
                if (call.path.startsWith("/card/travel/") && "DELETE".equals(call.method())) {
                    return remove(itineraries, call.path.substring("/card/travel/".length()));
                }
                return null;
        }
    }

    /** Keeps a new notice: dates, destinations (a state for the US and Canada) and the cards it covers. */
    private Map<String, Object> add(Map<String, Object> request) {
        String departure = day(str(request, "departureDate")), back = day(str(request, "returnDate"));
        if (departure == null || back == null || departure.compareTo(back) > 0) {
            return error("TRAVEL_DATES_INVALID", "The travel dates are not valid.");
        }
        List<Object> destinations = list();
        for (Object o : asList(request.get("destinations"))) {
            Map<String, Object> d = asMap(o);
            String country = str(d, "country"), state = str(d, "state");
            if (find(countries, "countryCodeNumeric", country) == null) return error("TRAVEL_COUNTRY_INVALID", "The destination is not valid.");
            Map<String, Object> destination = obj("countryCodeNumber", country);
            if (state != null) destination.put("stateCode", state);
            destinations.add(destination);
        }
        List<Object> cards = list();
        for (Object key : asList(request.get("cardKeyList"))) {
            Map<String, Object> card = cardOf(String.valueOf(key));
            if (card == null) return error("TRAVEL_CARD_INVALID", "The card was not found.");
            cards.add(card);
        }
        if (destinations.isEmpty() || cards.isEmpty()) return error("TRAVEL_NOTICE_INCOMPLETE", "Destinations and cards are needed.");
        String id = "TN" + bank.next();
        itineraries.add(obj("itineraryId", id, "departureDate", departure, "returnDate", back,
                "destinations", destinations, "cardTravelInfoList", cards));
        return obj("itineraryId", id);
    }

    /** The travel info of a credit card (its account key) or a debit card (its card key). */
    private Map<String, Object> cardOf(String key) {
        Map<String, Object> account = bank.accounts.get(key);
        if (account != null) {
            return obj("cardDisplayName", account.get("accountDisplayName"), "cardAccountKey", key, "cardAccountType", account.get("accountType"));
        }
        Map<String, Object> card = bank.cards.debitCards.get(key);
        if (card == null) return null;
        return obj("cardDisplayName", bank.cards.debitCardView(card).get("cardDisplayName"), "cardAccountKey", key, "cardAccountType", "DEB");
    }

    private static Map<String, Object> find(List<Map<String, Object>> items, String key, String value) {
        for (Map<String, Object> item : items) if (item.get(key).equals(value)) return item;
        return null;
    }

    /** A day the app sends (MM/dd/yyyy, or already yyyy-MM-dd) in the list's form, yyyy-MM-dd. */
    private static String day(String text) {
        if (text == null) return null;
        if (text.matches("\\d{4}-\\d{2}-\\d{2}")) return text;
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(text));
        } catch (ParseException e) {
            return null;
        }
    }
}
