package app.location.event;

import java.io.Serializable;

/**
 * Enumeration describing the type of MLA event that occurred.
 *
 */
public enum MlaEventType implements Serializable {
    /**
     * The event describes information or statistics from the application.
     */
    INFO(0),
    /**
     * The event describes a location update.
     */
    LOCATION(1),
    /**
     * The event describes an error that occurred in the application.
     */
    ERROR(2);

    // The numeric value is accepted but not stored.
    MlaEventType(int value) {
    }
}
