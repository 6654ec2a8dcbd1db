package app.location2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import app.location.MlaLocationService;
import app.location.MlaSettings;

/**
 * One location fix plus the registration token, convertible to and from the JSON payload that is
 * sent and stored as the last event.
 */
public class LocationEvent {

    private double latitude;
    private double longitude;
    private Date time;
    private EventType eventType;
    private String cloudKey;
    private int accuracy;

    /**
     * The pattern writes a literal Z, so the time zone must be UTC for the text to mean what it
     * says. Both constructors set it. SimpleDateFormat is not thread-safe, so each event keeps its
     * own instance.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);

    public LocationEvent(double latitude, double longitude, Date time, EventType eventType, float accuracy) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
        this.eventType = eventType;
        // Rounds to the nearest whole unit, for example 12.5f gives 13 and 12.4f gives 12.
        this.accuracy = Math.round(accuracy);

        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        MlaLocationService core = (MlaLocationService) MlaLocationService.getInstance();

        MlaSettings settings = core.loadSettings();
        // An empty token is treated like a missing one, so cloudKey stays null.
        if (settings.getRegistrationToken() != null && !settings.getRegistrationToken().isEmpty()) {
            cloudKey = settings.getRegistrationToken();
        }
    }

    public int getAccuracy() {
        return accuracy;
    }

    public String getCloudKey() {
        return cloudKey;
    }

    public Date getTime() {
        return time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public EventType getEventType() { return eventType; }

    /**
     * The identifiers come from the current callback at serialization time, not at construction,
     * and a null callback throws here.
     */
    public String toJson() throws JSONException {
        JSONObject locationObj = new JSONObject();

        MlaLocationService core = (MlaLocationService) MlaLocationService.getInstance();

        locationObj.put("issuerId", core.getCallback().getAppKey());
        locationObj.put("deviceId", core.getCallback().getDeviceId());
        locationObj.put("destinationId", core.getCallback().getApiVersion());

        JSONObject deviceCoordinates = new JSONObject();
        deviceCoordinates.put("latitude", getLatitude());
        deviceCoordinates.put("longitude", getLongitude());
        locationObj.put("deviceCoordinates", deviceCoordinates);

        locationObj.put("deviceLocateTime", dateFormat.format(getTime()));
        locationObj.put("source", eventType.getCode());
        locationObj.put("accuracy", getAccuracy());
        locationObj.put("provider", 1);
        locationObj.put("cloudNotificationProvider", 1);

        // The key field is left out when there is no key, and the JSON constructor only reads it
        // back when present.
        if (getCloudKey() != null && !getCloudKey().isEmpty()) {
            locationObj.put("cloudNotificationKey", getCloudKey());
        }

        return locationObj.toString();
    }


    /**
     * Rebuilds an event from toJson output. The identifiers and provider fields are not restored.
     * An unknown source code leaves eventType null.
     */
    public LocationEvent(String json) throws ParseException, JSONException {
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        JSONObject jObject = new JSONObject(json);
        JSONObject locObj = jObject.getJSONObject("deviceCoordinates");

        eventType = EventType.fromCode(jObject.getInt("source"));
        latitude = locObj.getDouble("latitude");
        longitude = locObj.getDouble("longitude");
        // A malformed time string throws ParseException to the caller.
        time = dateFormat.parse(jObject.getString("deviceLocateTime"));
        accuracy = jObject.getInt("accuracy");

        if (jObject.has("cloudNotificationKey")) {
            cloudKey = jObject.getString("cloudNotificationKey");
        }
    }
}
