package app.location.event;

import java.io.Serializable;
import java.util.Date;

/**
 * This is the event that is returned when an MLA event occurs, such as when an error occurred during location processing or an
 * event notification.
 *
 */
public class MlaEvent implements Serializable {
    /**
     * Only the message is kept; the other constructor arguments are accepted but discarded.
     */
    private String message;

    /**
     *
     * @param message
     * The message related to this event, if any.
     * @param eventType
     * <p>The type of event.</p>
     * @param latitude
     * The latitude of the location, when the event was generated, or null.
     * @param longitude
     * The longitude of the location, when the event was generated, or null.
     * @param createdOn
     * The time the message was created.
     */
    public MlaEvent(String message, MlaEventType eventType, String latitude, String longitude, Date createdOn) {
        // eventType, latitude, longitude and createdOn are not stored.
        this.message = message;
    }

    /**
     *
     * @return
     * The message related to this event, if any.
     */
    public String getMessage() {
        return message;
    }

}
