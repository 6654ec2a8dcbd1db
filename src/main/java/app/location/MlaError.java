package app.location;

/**
 * Each error carries a fixed numeric code; values start at 2 and there is no 0 or 1.
 */
public enum MlaError {
    /**
     * The supplied DeviceId was not valid or missing.
     */
    INVALID_DEVICEID(2),
    /**
     * The supplied App Key was not valid.
     */
    INVALID_APPKEY(3),
    /**
     * An invalid device type was reported.
     */
    INVALID_DEVICE_TYPE(4),
    /**
     * A location update could not be obtained.
     */
    LOCATION_UPDATE_FAILED(5),
    /**
     * Google Play Services are not available on this device.
     */
    GOOGLE_PLAY_SERVICES_MISSING(6),
    /**
     * Location permissions are not enabled for your application.  These permissions
     * must first be enabled via the Apps Settings on your device or appropriate
     * dialog box prompting you for permission.
     */
    LOCATION_PERMISSION_REQUIRED(7);

    /**
     * Set once by the constructor and only read afterwards.
     */
    private int code;

    MlaError(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

}
