package app.location2;

import android.app.PendingIntent;
import android.content.Intent;

import app.location.MlaError;
import app.location.MlaLocationService;
import app.location.event.MlaEventType;

import com.finsphere.mla.receiver.LocationUpdateReceiver;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

/**
 * Starts and stops fused location updates that are delivered as broadcasts to
 * LocationUpdateReceiver, one client and PendingIntent per update kind.
 */
public class FusedLocationManager {

    FusedLocationProviderClient cloudClient;
    PendingIntent cloudIntent;

    FusedLocationProviderClient significantClient;
    PendingIntent significantIntent;

    FusedLocationProviderClient wifiClient;
    PendingIntent wifiIntent;

    /**
     * Set only by startSignificant; startWifi neither checks nor sets it, so it guards against
     * duplicate significant requests only.
     */
    boolean running = false;

    /**
     * Returns true only when the request was actually made. Nothing is requested when the callback
     * is null, the service is disabled or the device id is null.
     */
    private boolean startUpdates(FusedLocationProviderClient client, LocationRequest request, PendingIntent intent) {
        MlaLocationService core = (MlaLocationService) MlaLocationService.getInstance();
        boolean startService = false;
        if(core.getCallback() != null) {
            if(!core.getCallback().isServiceEnabled()) {
                core.logEvent("The MLA service is currently disabled. FusedLocationService will not be started.", MlaEventType.INFO);
            } else if(core.getCallback().getDeviceId() == null) {
                core.logEvent("Invalid DeviceId. FusedLocationService will not be started.", MlaEventType.ERROR);
            } else {
                try {
                    client.requestLocationUpdates(request, intent);
                    startService = true;
                } catch (SecurityException e) {
                    core.logEvent("Permission to location services required.", MlaEventType.ERROR);
                    core.reportError(MlaError.LOCATION_PERMISSION_REQUIRED);
                }
            }
        }
        return startService;
    }

    public void startSignificant() {
        MlaLocationService core = (MlaLocationService) MlaLocationService.getInstance();
        core.logEvent("FusedLocationService request called for Significant location updates.", MlaEventType.INFO);
        // A second call while running only logs. If the first attempt failed, running stays false
        // and a later call retries.
        if (!running) {

            if (significantClient == null) {
                significantClient = LocationServices.getFusedLocationProviderClient(core.getContext());
            }

            LocationRequest locationRequest = new LocationRequest();
            locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            locationRequest.setInterval(0);
            locationRequest.setFastestInterval(0);
            locationRequest.setSmallestDisplacement(0f);
            locationRequest.setMaxWaitTime(0);

            if (significantIntent == null) {
                Intent intent = new Intent(core.getContext(), LocationUpdateReceiver.class);
                intent.setAction(LocationUpdateReceiver.ACTION_SIGNIFICANT_LOCATION_UPDATE);
                // FLAG_CANCEL_CURRENT cancels any earlier matching PendingIntent for request code
                // 0 and this action, so only the newly created one stays valid.
                significantIntent = PendingIntent.getBroadcast(core.getContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            }

            // Stores the result, so stop() followed by startSignificant() can request updates
            // again.
            running = startUpdates(significantClient, locationRequest, significantIntent);

        } else {
            core.logEvent("FusedLocationService is already running for significant location updates.", MlaEventType.INFO);
        }
    }

    /**
     * Unlike startSignificant this has no running guard, and its result is ignored, so repeated
     * calls re-request updates each time.
     */
    public void startWifi() {
        MlaLocationService core = (MlaLocationService) MlaLocationService.getInstance();
        core.logEvent("FusedLocationService request called for Wifi location updates.", MlaEventType.INFO);

        if (wifiClient == null) {
            wifiClient = LocationServices.getFusedLocationProviderClient(core.getContext());
        }

        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);
        mLocationRequest.setNumUpdates(1);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setExpirationDuration(15000);

        if (wifiIntent == null) {
            Intent intent = new Intent(core.getContext(), LocationUpdateReceiver.class);
            intent.setAction(LocationUpdateReceiver.ACTION_WIFI_LOCATION_UPDATE);
            wifiIntent = PendingIntent.getBroadcast(core.getContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        }

        this.startUpdates(wifiClient, mLocationRequest, wifiIntent);
    }

    /**
     * Each client and intent pair is removed only when both were created. The cloud pair is never
     * set in this class, so its branch only runs if assigned elsewhere.
     */
    public void stop() {

        if (significantClient != null && significantIntent != null) {
            significantClient.removeLocationUpdates(significantIntent);
        }

        if (wifiClient != null && wifiIntent != null) {
            wifiClient.removeLocationUpdates(wifiIntent);
        }

        if (cloudClient != null && cloudIntent != null) {
            cloudClient.removeLocationUpdates(cloudIntent);
        }

        running = false;
    }
}
