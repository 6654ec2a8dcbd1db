package app.location2;

/**
 * The numeric codes are written as the JSON source field and read back through fromCode, so
 * changing them breaks stored events.
 */
public enum EventType {
    LOCATION_EVENT(1, "Significant"),
    WIFI_EVENT(2, "WiFi"),
    CLOUD_NOTIFICATION_EVENT(3, "Push Notification");

    private int code;
    private String label;

    EventType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * Returns null for unknown codes rather than throwing, so callers must handle null.
     */
    public static EventType fromCode(int code) {
        for (EventType e : EventType.values()) {
            if (e.code == code) {
                return e;
            }
        }
        return null;
    }

    public String getLabel() {
        return label;
    }

    public int getCode() {
        return code;
    }
}
