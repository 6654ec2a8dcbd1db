/*
 * Registers for position updates from the GPS and network providers and forwards each reported
 * position, with its provider name, to one callback. start first clears any earlier registration.
 * It then requests updates, with zero minimum time and distance, from each enabled provider, and
 * keeps the system service only when at least one request was made. stop removes the registrations
 * and drops the service. The stored service also serves as the started flag, so
 * getLastKnownLocation returns null until start has succeeded. Positions reach the callback as
 * LocationFix values that hold latitude and longitude.
 */
package com.rensatec.compassBuzz.modules.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.rensatec.compassBuzz.BuzzApplication;

public class LocationMonitor implements LocationListener {

    private BuzzApplication app;
    private LocationCallback callback;
    private boolean active;

    /**
     * Non-null only between a successful start and the next stop; start and stop both change it
     * while holding the instance lock.
     */
    private LocationManager locationManager;

    public LocationMonitor(BuzzApplication app, LocationCallback callback){
        this.callback = callback;
        this.app = app;
        this.active = false;
    }

    /**
     * Picks the newer of the two cached provider positions. With GPS stamped 10000 ms and network
     * 12000 ms, the network one wins. If only one exists, that one is used; with neither, or
     * before start, the result is null.
     */
    public  LocationFix getLastKnownLocation(){

        LocationFix fix = null;
        if (locationManager != null){

            Location gpsLoc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Location netLoc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

            if (gpsLoc != null && netLoc != null){
                if (netLoc.getTime() > gpsLoc.getTime())
                    gpsLoc = netLoc;
            }
            else if (netLoc != null)
                gpsLoc = netLoc;

            if (gpsLoc != null)
                fix = new LocationFix(gpsLoc.getLatitude(), gpsLoc.getLongitude(), gpsLoc.getAccuracy());
        }

        return fix;
    }

    public boolean isActive() {
        return active;
    }

    public boolean start(){
        // Clears any earlier registration, so each start begins with no provider registered.
        stop();

        boolean willStart = false;
        try {
            synchronized (this) {
                if (locationManager == null) {
                    // This local shadows the field and is copied to it only after a provider was
                    // registered, so a start that registers nothing leaves the field null.
                    LocationManager locationManager =  (LocationManager)app.getSystemService(Context.LOCATION_SERVICE);
                    if (locationManager != null){

                        int availableProviders = 0;
                        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            availableProviders ++;
                            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                                    0, 0, this);
                        }


                        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                            availableProviders ++;
                            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                                    0, 0, this);
                        }

                        // Counts the requests made above; zero means neither provider is enabled,
                        // and the monitor stays stopped.
                        if (availableProviders > 0) {
                            this.locationManager = locationManager;
                            willStart = true;

                            String msg = "Available locators: " + availableProviders;
                        }

                    }
                }
            }
        }
        catch (Exception ex){
            // An exception during setup leaves willStart false, so start returns false and
            // isActive reports false.
            String msg = "LocationMonitor: " + ex.getClass().getName() + " (" + ex.getMessage() + ")";
        }

        active = willStart;
        return willStart;
    }

    public void stop(){
        // Cleared before the service is released, so isActive turns false even if removeUpdates
        // throws.
        active = false;
        try {
            synchronized (this){
                if (locationManager != null)
                {
                    locationManager.removeUpdates(this);
                    locationManager = null;
                }
            }
        }
        catch (Exception ex){
            String msg = "LocationMonitor: " + ex.getClass().getName() + " (" + ex.getMessage() + ")";
        }
    }

    /**
     * Holds the same instance lock as start and stop, so a delivery waits while either is changing
     * the registration. Null locations are dropped, and the provider name lets the callback tell
     * GPS fixes from network fixes.
     */
    @Override
    public synchronized void onLocationChanged(Location location) {
        if (location != null) {

            LocationFix currFix = new LocationFix(location.getLatitude(), location.getLongitude(), location.getAccuracy());
            String provider = location.getProvider();

            if (callback != null)
                callback.onLocationReceived(currFix, provider);
        }
    }



    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    /**
     * Receives each fix together with the name of the provider that produced it.
     */
    public static interface LocationCallback {
        void onLocationReceived(LocationMonitor.LocationFix fix, String provider);
    }

    /**
     * Position holding latitude and longitude in degrees, readable only through its getters.
     */
    public static class LocationFix {

        private double latitude;
        private double longitude;

        public LocationFix(double latitude, double longitude, float accuracy) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

    }
}
