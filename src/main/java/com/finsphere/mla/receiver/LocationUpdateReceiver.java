package com.finsphere.mla.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.google.android.gms.location.LocationResult;

import java.util.Date;

import app.location.MlaLocationService;
import app.location2.EventType;
import app.location2.LocationEvent;
import app.location2.LocationEventHandler;

/**
 * Receives the fused location updates that FusedLocationManager requests and hands the latest fix
 * to LocationEventHandler, as a WiFi or a Significant event after the broadcast's action.
 */
public class LocationUpdateReceiver extends BroadcastReceiver {

    public static final String ACTION_SIGNIFICANT_LOCATION_UPDATE = "com.finsphere.mla.receiver.LocationUpdateReceiver.ACTION_SIGNIFICANT_LOCATION_UPDATE";
    public static final String ACTION_WIFI_LOCATION_UPDATE = "com.finsphere.mla.receiver.LocationUpdateReceiver.ACTION_WIFI_LOCATION_UPDATE";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with no LocationResult, including a null intent, are ignored.
        if (intent == null || !LocationResult.hasResult(intent)) {
            return;
        }
        // The process may have been started just for this broadcast, with the service lacking a
        // context. The application context outlives this receiver's call.
        MlaLocationService core = (MlaLocationService) MlaLocationService.getInstance();
        if (core.getContext() == null) {
            core.setContext(context.getApplicationContext());
        }
        // Only the newest fix of the batch is handed on.
        Location location = LocationResult.extractResult(intent).getLastLocation();
        if (location != null) {
            // Any action other than the WiFi one, including none, is reported as a location event.
            EventType type = ACTION_WIFI_LOCATION_UPDATE.equals(intent.getAction()) ? EventType.WIFI_EVENT : EventType.LOCATION_EVENT;
            // The event time is when the fix was taken, not when it arrived.
            new LocationEventHandler().onLocationUpdate(new LocationEvent(location.getLatitude(), location.getLongitude(),
                    new Date(location.getTime()), type, location.getAccuracy()));
        }
    }
}
