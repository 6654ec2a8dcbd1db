package app.location;

import android.content.Context;

/**
 * This class is used by the MlaService to notify you of MLA Events or to retrieve user information such as the DeviceId required for location updates.
 *
 */
public interface MlaContext {

    /**
     *
     * @return The context of the application. This is an Android Context.
     */
    Context getContext();

    /**
     *
     * @return The DeviceId of the device you are reporting location events for.
     */
    String getDeviceId();

    /**
     * Reports the API version to the service.
     */
    int getApiVersion();

    String getAppKey();

    /**
     * When false, startService logs that the service is disabled and starts nothing.
     */
    boolean isServiceEnabled();

    /**
     * Sent after "Basic " in the Authorization header of each location upload.
     */
    String getAuthToken();

    /**
     * Receives errors raised by the service.
     */
    void reportError(MlaError error);

}
