/*
 * Shares one LocationMonitor among any number of subscribers and fans its fixes out to them as
 * GeoCoordinate values. The first subscriber starts the monitor and a one-shot 10-second timer
 * that sends each subscriber onLocationStale. Removing the last subscriber stops the timer and the
 * monitor and clears the stored fixes. A GPS fix takes precedence over network fixes, deliveries
 * are throttled to at most one per second, and each accepted fix is also recorded as the device's
 * last location.
 */
package com.rensatec.compassBuzz.modules.location;

import android.location.LocationManager;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.modules.location.remote.GeoCoordinate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class LocationTracker implements LocationMonitor.LocationCallback {

    public static interface  LocationSubscriber{
        void onLocationUpdate(GeoCoordinate loc);
        void onLocationStale();
    }

    private LocationMonitor monitor;
    private BuzzApplication app;

    /**
     * Latest GPS fix; once set, it overrides network fixes until the state is reset.
     */
    private GeoCoordinate currentLocation;
    /**
     * Latest network fix, delivered only while no GPS fix is held.
     */
    private GeoCoordinate lastLocation;

    /**
     * Reused snapshot of the subscriber keys, so callbacks can change the subscriber map while a
     * notification loop runs. Its own lock serialises the timer thread and location deliveries.
     */
    private final ArrayList<LocationSubscriber> pendingSubscribers = new ArrayList<LocationSubscriber>();

    private Timer timer = null;
    /**
     * Time of the last delivery in ms; 0 lets the next fix through at once.
     */
    private long lastDispatchTime;

    /**
     * Maps each subscriber to the time, in ms, when it was added; the key set is the subscriber
     * list.
     */
    private HashMap<LocationSubscriber, Long> subscriberTimes = new HashMap<LocationSubscriber, Long>();

    public LocationTracker(BuzzApplication app){
        this.app = app;
    }


    private boolean stopTimer() {

        boolean wasCancelled = false;

        if (timer != null) {
            timer.cancel();
            timer = null;

            wasCancelled = true;
        }

        return wasCancelled;
    }

    /**
     * Runs once on the timer thread 10 s after the monitor starts. Each non-null subscriber
     * receives onLocationStale; subscribers are not removed and the monitor keeps running.
     */
    private void pruneSubscribers(){
        synchronized(pendingSubscribers) {
            long now = System.currentTimeMillis();
            pendingSubscribers.clear();
            pendingSubscribers.addAll(subscriberTimes.keySet());
            int subsCount = pendingSubscribers.size();
            for (int i = 0; i < subsCount; i++) {
                LocationSubscriber sub = pendingSubscribers.get(i);
                Long time = null;
                if (sub != null)
                    time = subscriberTimes.get(sub);
                long elapsed = -1;
                if (time != null) {
                    long execTime = time;
                    elapsed = now - execTime;
                }

                if (sub != null && elapsed >= 0 && elapsed > 60000L)
                    sub.onLocationStale();
                else if (sub != null)
                    sub.onLocationStale();
            }

            pendingSubscribers.clear();
        }
    }

    /**
     * Iterates the snapshot rather than the map, so a subscriber that removes itself inside
     * onLocationUpdate does not disturb the loop.
     */
    private void notifySubscribers (final GeoCoordinate loc){
        synchronized(pendingSubscribers) {
            pendingSubscribers.clear();
            pendingSubscribers.addAll(subscriberTimes.keySet());
            int subsCount = pendingSubscribers.size();
            for (int i = 0; i < subsCount; i++) {
                LocationSubscriber sub = pendingSubscribers.get(i);
                if (sub != null)
                    sub.onLocationUpdate(loc);
            }

            pendingSubscribers.clear();
        }
    }

    /**
     * A GPS fix always replaces currentLocation and is offered for delivery.
     */
    private void setGpsLocation(final GeoCoordinate loc){
        synchronized(this) {
            currentLocation = loc;
            app.getDeviceInfo().setLastLocation(currentLocation);

            dispatchCurrentLocation();
        }
    }

    /**
     * A network fix is kept as a fallback and dispatched only while no GPS fix has been received
     * since the last reset.
     */
    private void setNetworkLocation(final GeoCoordinate loc){
        synchronized(this) {
            if (loc != null) {
                lastLocation = loc;

                if (currentLocation == null) {
                    app.getDeviceInfo().setLastLocation(lastLocation);

                    dispatchCurrentLocation();
                }
            }
        }
    }

    /**
     * Drops a fix that arrives within 1000 ms of the previous delivery; dropped fixes are not
     * queued. Example: after a delivery at 5000 ms, a fix at 5600 ms is dropped (600 ≤ 1000) and
     * one at 6100 ms goes out.
     */
    private void notifySubscribersThrottled (final GeoCoordinate loc){

        long now = System.currentTimeMillis();
        long time = lastDispatchTime;
        long elapsed = now - time;
        if (elapsed > 1000L) {
            lastDispatchTime = now;
            notifySubscribers(loc);
        }
    }

    private void dispatchCurrentLocation(){
        synchronized(this) {

            // Nothing is dispatched before the first addSubscriber has created the monitor.
            if (monitor != null) {
                GeoCoordinate loc = null;

                boolean send = false;
                if (currentLocation == null) {
                    if(lastLocation != null) {
                        send = true;
                        loc = lastLocation;
                    }
                } else {
                    send = true;
                    loc = currentLocation;
                }

                if (send) {
                    notifySubscribersThrottled(loc);
                }
            }
        }
    }

    /**
     * Scheduled with only a delay, so the task runs once, 10000 ms later, on the Timer's own
     * thread.
     */
    private void startTimeout(){
        this.timer = new Timer();
        this.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                pruneSubscribers();
            }
        }, 10000L);
    }

    @Override
    public void onLocationReceived(LocationMonitor.LocationFix fix, String provider) {
        if (fix != null){

            if (provider != null){
                String msg = "LocationUpdated: located by " + provider;
            }

            String msg = "LocationUpdated: located at: " + fix.getLatitude() + ", " + fix.getLongitude();

            // Coordinates are narrowed to float. Any provider other than GPS, including a null
            // name, is handled as a network fix.
            GeoCoordinate loc = new GeoCoordinate((float)fix.getLatitude(), (float)fix.getLongitude());
            if (LocationManager.GPS_PROVIDER.equals(provider))
                setGpsLocation(loc);
            else
                setNetworkLocation(loc);
        }
    }

    /**
     * Reads the monitor's cached position, not the last delivered fix, so it is null until the
     * monitor has started. A position found here is also stored as the device's last location.
     */
    public GeoCoordinate getCurrentLocation(){
        GeoCoordinate coordinate = null;
        if (monitor != null) {
            LocationMonitor.LocationFix fix = monitor.getLastKnownLocation();
            if (fix != null)
                coordinate = new GeoCoordinate((float) fix.getLatitude(), (float)fix.getLongitude());
        }

        if (coordinate != null){
            app.getDeviceInfo().setLastLocation(coordinate);
        }
        return coordinate;
    }

    public boolean addSubscriber(LocationSubscriber subscriber){
        synchronized(this) {

            boolean started = false;

            // Removing first means a re-add refreshes the timestamp. If this was the only
            // subscriber, the removal stops the monitor, and the code below starts it again.
            removeSubscriber(subscriber);


            if (monitor == null)
                monitor = new LocationMonitor(app, this);

            long now = System.currentTimeMillis();
            subscriberTimes.put(subscriber, now);

            // The monitor is already running for others. Resetting the throttle and the stored
            // fixes lets the next fix of either kind reach every subscriber at once.
            if (monitor.isActive() ) {

                lastDispatchTime = 0;
                currentLocation = null;
                lastLocation = null;
                started = true;

            }
            else{

                started = monitor.start();
                if (started){
                    startTimeout();
                }
                else{
                    // Start failed, so the subscriber is dropped again. With none left, the
                    // monitor is stopped and the state reset, and the caller gets false with
                    // nothing registered.
                    removeSubscriber(subscriber);
                }
            }

            return started;
        }
    }

    public void removeSubscriber (LocationSubscriber subscriber){
        synchronized(this) {
            if (subscriberTimes.containsKey(subscriber))
                subscriberTimes.remove(subscriber);

            // The last subscriber is gone; the monitor object is kept but stopped, so a later
            // addSubscriber restarts it.
            if (subscriberTimes.size() == 0) {
                stopTimer();
                lastDispatchTime = 0;
                currentLocation = null;
                lastLocation = null;

                if (monitor != null) {
                    monitor.stop();
                }
            }
        }
    }



}
