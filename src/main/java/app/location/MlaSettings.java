package app.location;

import java.util.Date;

/**
 * This class represents data that is serialized for persistent storage of application preferences.
 */
public class MlaSettings {

    /**
     * Fields load from and save to the "MLAPrefs" preferences, where the Home Area latitude and
     * longitude are stored as floats.
     */
    private String registrationToken;
    /**
     * Stays null when no stored expiration is greater than 0.
     */
    private Date expiration = null;
    private double latitude;
    private double longitude;
    private int radius;
    private String lastLatitudeEvent;
    private String lastNetworkAddress = null;
    /**
     * May hold a negative value from the server; the getter reports such values as 0.
     */
    private int locationPulse;

    /**
     * @return The registration token.
     */
    public String getRegistrationToken() {
        return registrationToken;
    }

    public void setRegistrationToken(String registrationToken) {
        this.registrationToken = registrationToken;
    }

    /**
     * @return The time that this Home Area expires.
     */
    public Date getExpiration() {
        return expiration;
    }

    public void setExpiration(Date expiration) {
        this.expiration = expiration;
    }

    /**
     * @return The latitude of the Home Area center.
     */
    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * @return The longitude of the Home Area center.
     */
    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * @return The radius of the Home Area.
     */
    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    /**
     * @return The last latitude event.
     */
    public String getLastLatitudeEvent() {
        return lastLatitudeEvent;
    }

    public void setLastLatitudeEvent(String lastLatitudeEvent) {
        this.lastLatitudeEvent = lastLatitudeEvent;
    }

    /**
     * @return The last network address.
     */
    public String getLastNetworkAddress() {
        return lastNetworkAddress;
    }

    public void setLastNetworkAddress(String lastNetworkAddress) {
        this.lastNetworkAddress = lastNetworkAddress;
    }

    /**
     * @return The location pulse interval, or 0 if it is not positive.
     */
    public int getLocationPulse() {
        // A negative pulse reads as 0, so 0 also stands for "not set".
        return locationPulse > 0 ? locationPulse : 0;
    }

    public void setLocationPulse(int locationPulse) {
        this.locationPulse = locationPulse;
    }

}
