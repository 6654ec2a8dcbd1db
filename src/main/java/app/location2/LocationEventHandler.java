package app.location2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.finsphere.mla.worker.SendLocationWorker;

import org.json.JSONException;

import app.location.MlaLocationService;
import app.location.MlaSettings;
import app.location.event.MlaEventType;

/**
 * Decides whether each incoming location is sent or discarded, and sends it immediately or queues
 * it for when a network is available.
 */
public class LocationEventHandler {

    private MlaLocationService mlaCore;
    /**
     * All queued sends share this unique work name. With REPLACE, a newer pending event displaces
     * an older unsent one.
     */
    private String workTag = "oneTimeWorker"; //just a single worker will be used for sending events.

    public LocationEventHandler() {
        mlaCore = (MlaLocationService) MlaLocationService.getInstance();
    }

    private LocationEvent loadLastEvent() {
        MlaSettings settings = mlaCore.loadSettings();
        LocationEvent lastLatitudeEvent = null;

        try {
            String lastLatitudeJson = settings.getLastLatitudeEvent();
            if(lastLatitudeJson != null) {
                lastLatitudeEvent = new LocationEvent(lastLatitudeJson);
            }
        } catch (Exception ex) {
            mlaCore.logEvent("Error retrieving last location event from preferences", MlaEventType.ERROR);
        }

        return lastLatitudeEvent;
    }

    /**
     * With no stored last event, every event is sent. Non-cloud events always go through
     * applyShedRules. Cloud events only do when the key matches the last one and they arrive
     * within the pulse interval.
     */
    private SheddingDecision decide(LocationEvent nextEvent){
        LocationEvent lastLatitudeEvent = loadLastEvent();

        // The gap is absolute, so an event older than the stored one is measured the same as a
        // newer one.
        long timeDiff = (lastLatitudeEvent == null) ? 0 : Math.abs(nextEvent.getTime().getTime() - lastLatitudeEvent.getTime().getTime());
        MlaSettings settings = mlaCore.loadSettings();
        int frequency = settings.getLocationPulse();

        if (lastLatitudeEvent != null) {
            if (nextEvent.getEventType() == EventType.CLOUD_NOTIFICATION_EVENT) {
                //Cloud events only go through the shedding rules if the previous location event has the same
                //cloud key and is within the minimum time threshold. Otherwise the event is sent.
                if(nextEvent.getEventType() == EventType.CLOUD_NOTIFICATION_EVENT && lastLatitudeEvent.getCloudKey() != null && nextEvent.getCloudKey() != null &&
                        nextEvent.getCloudKey().equals(lastLatitudeEvent.getCloudKey()) && timeDiff < frequency) {
                    return applyShedRules(nextEvent);
                }
            } else {
                return applyShedRules(nextEvent);
            }
        }

        //default action is to send the event
        SheddingDecision decision = new SheddingDecision(SheddingDecision.ShedAction.SEND_LOCATION);
        decision.setMessage(nextEvent.getEventType().getLabel() + " location event will be sent.");

        return decision;
    }

    private void saveLastEvent(LocationEvent event) {
        try {
            MlaSettings settings = mlaCore.loadSettings();
            settings.setLastLatitudeEvent(event.toJson());
            mlaCore.saveSettings(settings);
        } catch (JSONException ex) {
            mlaCore.logEvent("Error saving last location event to preferences", MlaEventType.ERROR);
        }
    }

    /**
     * The event is discarded only when the pulse interval has not elapsed, no home-area boundary
     * was crossed, and either it is inside an unexpired home area or it has not moved since the
     * last event.
     */
    private SheddingDecision applyShedRules(LocationEvent nextEvent) {
        SheddingDecision decision = new SheddingDecision();
        StringBuilder sb = new StringBuilder();

        sb.append("Location Shedding Rules\r\n");

        LocationEvent lastLatitudeEvent = loadLastEvent();
        long timeDiff = (lastLatitudeEvent == null) ? 0 : Math.abs(nextEvent.getTime().getTime() - lastLatitudeEvent.getTime().getTime());
        MlaSettings settings = mlaCore.loadSettings();
        int frequency = settings.getLocationPulse();

        //Enforce minimum pulse interval
        boolean pulseExceeded = (lastLatitudeEvent == null || timeDiff >= frequency);
        sb.append("Minimum pulse time exceeded: " + String.valueOf(pulseExceeded) + "\r\n");

        boolean outsideHomeArea;
        boolean justifiedHomeArea;
        boolean justifiedAwayArea;

        settings = mlaCore.loadSettings();
        // Without an expiration, a positive radius or a previous event, the home area is ignored
        // and the event counts as outside.
        if (settings == null || settings.getExpiration() == null || settings.getRadius() <= 0 || lastLatitudeEvent == null) {
            outsideHomeArea = true;
            justifiedHomeArea = false;
            justifiedAwayArea = false;
            sb.append("Home area defined: false\r\n");
        } else {
            double distanceFromAreaPrev = greatCircleMeters(lastLatitudeEvent.getLatitude(), lastLatitudeEvent.getLongitude(), settings.getLatitude(), settings.getLongitude());

            //Enforce home area justification
            double distanceFromArea = greatCircleMeters(nextEvent.getLatitude(), nextEvent.getLongitude(), settings.getLatitude(), settings.getLongitude());

            outsideHomeArea = distanceFromArea > settings.getRadius();
            // Example with radius 500: previous 800 m away and now 300 m away gives a move into
            // the home area, which forces a send.
            justifiedHomeArea = distanceFromAreaPrev > settings.getRadius() && !outsideHomeArea;
            justifiedAwayArea = distanceFromAreaPrev <= settings.getRadius() && outsideHomeArea;

            sb.append("Location is outside home area: " + String.valueOf(outsideHomeArea) + "\r\n");
            sb.append("Moved from outside to inside home area: " + String.valueOf(justifiedHomeArea) + "\r\n");
            sb.append("Moved from inside to outside home area: " + String.valueOf(justifiedAwayArea) + "\r\n");

        }

        boolean homeAreaExpired = false;

        //Enforce home area expiration
        if (settings == null || settings.getExpiration() == null) {
            homeAreaExpired = true;
        } else {
            // An expiration equal to the current time counts as expired.
            homeAreaExpired = !(settings.getExpiration().getTime() > System.currentTimeMillis());
            sb.append("Home area has expired: " + String.valueOf(homeAreaExpired) + "\r\n");
        }

        boolean timeDistanceExceeded = false;
        if (lastLatitudeEvent != null) {
            double distance = distanceBetween(nextEvent, lastLatitudeEvent);
            // True only if both time and position changed. Any positive distance counts, however
            // small.
            timeDistanceExceeded = (timeDiff > 0 && !(distance <= 0));
        } else {
            timeDistanceExceeded = true;
        }
        sb.append("Time/Distance threshold exceeded: " + String.valueOf(timeDistanceExceeded) + "\r\n\r\n");

        if (!pulseExceeded && !justifiedHomeArea && !justifiedAwayArea &&
                ((!homeAreaExpired && !outsideHomeArea) || !timeDistanceExceeded)) {
            decision.setAction(SheddingDecision.ShedAction.DISCARD_LOCATION);
            sb.append("Result: " + nextEvent.getEventType().getLabel() + " location event will be discarded.");
        } else {
            decision.setAction(SheddingDecision.ShedAction.SEND_LOCATION);
            sb.append("Result: " + nextEvent.getEventType().getLabel() + " location event will be sent.");
        }

        decision.setMessage(sb.toString());

        return decision;
    }

    /**
     * Spherical law of cosines on a 6378700 m radius. acos can return NaN when rounding pushes its
     * argument past 1 for identical points, and NaN fails every comparison.
     */
    private double greatCircleMeters(double lat1, double lon1, double lat2, double lon2) {
        lat1 = Math.toRadians(lat1);
        lat2 = Math.toRadians(lat2);
        lon1 = Math.toRadians(lon1);
        lon2 = Math.toRadians(lon2);
        double earthRadius = 6378700; //meters
        return (Math.acos(Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(lon2 - lon1)) * earthRadius);
    }

    private double distanceBetween(LocationEvent event1, LocationEvent event2) {
        return greatCircleMeters(event1.getLatitude(), event1.getLongitude(), event2.getLatitude(), event2.getLongitude());
    }

    public void onLocationUpdate(LocationEvent locEvent) {
        try {
            mlaCore.logLocationEvent("New " + locEvent.getEventType().getLabel() + " location update received.", locEvent);

            if (!mlaCore.getCallback().isServiceEnabled()) { //just defend against the service being disabled for any reason.
                mlaCore.logEvent("MLA Service is not enabled. MLA location services will be stopped.", MlaEventType.INFO);
                mlaCore.stopService();
            } else {
                SheddingDecision decision = null;
                // getAction() is non-null here because decide always sets it.
                if ((decision = decide(locEvent)).getAction().equals(SheddingDecision.ShedAction.SEND_LOCATION)) {
                    //The event will be sent, save it as the last event before sending.
                    saveLastEvent(locEvent);

                    boolean connected = false;
                    ConnectivityManager cm = (ConnectivityManager)mlaCore.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (cm != null) {
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // isDefaultNetworkActive reports whether the default network is active
                            // at the radio level, which is not the same check as the isConnected
                            // branch below.
                            connected = cm.isDefaultNetworkActive();
                        } else {
                            connected = cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
                        }
                    }

                    if (connected) {
                        SendLocationWorker sendWorker = new SendLocationWorker(mlaCore.getContext(), null);
                        sendWorker.sendLocationEvent(locEvent);
                    } else {
                        Constraints constraints = new Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                .setRequiresBatteryNotLow(false)
                                .setRequiresCharging(false)
                                .setRequiresDeviceIdle(false)
                                .build();

                        Data inputData = new Data.Builder()
                                .putString("LOCATION_EVENT", locEvent.toJson())
                                .build();

                        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(SendLocationWorker.class)
                                .setConstraints(constraints).addTag(workTag)
                                .setInputData(inputData)
                                .build();

                        // With REPLACE, only the newest queued event waits for connectivity; older
                        // unsent ones are dropped.
                        WorkManager.getInstance().beginUniqueWork(workTag, ExistingWorkPolicy.REPLACE, workRequest).enqueue();

                        mlaCore.logEvent("Successfully scheduled " + locEvent.getEventType().getLabel() + " location event to be sent.", MlaEventType.INFO);
                    }
                } else {
                    //the shedding rules decided to discard the event.
                    mlaCore.logEvent(decision.getMessage(), MlaEventType.INFO);
                }
            }
        } catch (Exception e) {
            mlaCore.logEvent("Unable to process location event. " + e.getMessage(), MlaEventType.ERROR);
        }
    }
}
