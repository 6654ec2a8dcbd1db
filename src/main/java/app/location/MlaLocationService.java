/*
 * Runs one shared service that starts and stops location tracking. startService stores the
 * caller's MlaContext and its Android Context. It then checks Google Play Services, the phone
 * type, the enabled flag and the device id before starting the FusedLocationManager and a periodic
 * WorkManager job tagged for WiFi; stopService stops both. Errors go to the MlaContext's
 * reportError, while log messages become MlaEvent objects passed to every registered listener.
 * Settings such as the home area and location pulse are kept in the "MLAPrefs" SharedPreferences
 * file through loadSettings and saveSettings.
 */
package app.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import androidx.lifecycle.LiveData;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.finsphere.mla.worker.WifiConnectionWorker;
import com.google.android.gms.common.ConnectionResult;

import app.location.event.MlaEvent;
import app.location.event.MlaEventListener;
import app.location.event.MlaEventType;
import app.location2.FusedLocationManager;
import app.location2.LocationEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MlaLocationService implements MlaService {

    /**
     * Static, so every caller shares these listeners, whether they were registered before or after
     * startService.
     */
    private static List<MlaEventListener> listeners = new ArrayList<>();
    private static MlaService instance = null;
    /**
     * Static and set by startService; reportError and LocationSender read it, and it stays null
     * until the first start.
     */
    private static MlaContext callback;
    private FusedLocationManager scheduler = null;
    private Context context = null;
    /**
     * Tag and unique-work name for the WiFi job, so scheduling and cancelling address the same
     * work.
     */
    private String wifiWorkerTag = "wifiWorker";

    private MlaLocationService() {
        scheduler = new FusedLocationManager();
    }

    /**
     * Returns true only when Play Services report SUCCESS. A resolvable failure is also logged and
     * reported as GOOGLE_PLAY_SERVICES_MISSING, while an unresolvable one returns false without
     * either.
     */
    private boolean checkPlayServices() {
        boolean isPlayServicesSupported = true;
        com.google.android.gms.common.GoogleApiAvailability apiAvailability = com.google.android.gms.common.GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this.context);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                logEvent("Could not register for Google Cloud Messaging due to missing Google " +
                        "Play Capabilities on this device.", MlaEventType.ERROR);
                reportError(MlaError.GOOGLE_PLAY_SERVICES_MISSING);

                return false;
            } else {
                isPlayServicesSupported = false;
            }
        }

        return isPlayServicesSupported;
    }

    /**
     * Get the Singleton instance of this MlaService.
     *
     * @return MlaService Singleton.
     */
    public static synchronized MlaService getInstance() {
        // Lazily creates the single instance under the class lock, so concurrent first calls share
        // one FusedLocationManager.
        if (instance == null) {
            instance = new MlaLocationService();
        }

        return instance;
    }

    /**
     * True only for CDMA or GSM radios; a missing Context or TelephonyManager, or a SIP or
     * no-phone device, gives false.
     */
    private boolean isValidPhoneType() {
        if( context != null ) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if( telephonyManager != null ) {
                if( telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA ||
                        telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM ) {
                    return true;
                }
            }
        }

        return false;
    }

    private void scheduleWifiWorker() {
        // getValue on this LiveData can be null before it is observed, in which case the worker
        // is enqueued as unique work, keeping any one already scheduled.
        LiveData<List<WorkInfo>> workInfos = WorkManager.getInstance().getWorkInfosByTagLiveData(wifiWorkerTag);
        List<WorkInfo> foundWorkers = workInfos.getValue();
        if (foundWorkers != null && !foundWorkers.isEmpty()) {
            logEvent("WiFi detection worker already scheduled.", MlaEventType.INFO);
        } else {
            Constraints.Builder constraintsBuilder = new Constraints.Builder();
            constraintsBuilder.setRequiredNetworkType(NetworkType.UNMETERED);

            Constraints constraints = constraintsBuilder.build();

            // WorkManager raises the zero-minute period to its 15-minute minimum, and the job runs
            // only on an unmetered network.
            PeriodicWorkRequest update = new PeriodicWorkRequest.Builder(WifiConnectionWorker.class, 0, TimeUnit.MINUTES).setConstraints(constraints).addTag(wifiWorkerTag).build();
            // KEEP leaves an existing job under this name untouched instead of restarting its
            // period.
            WorkManager.getInstance().enqueueUniquePeriodicWork(wifiWorkerTag, ExistingPeriodicWorkPolicy.KEEP, update);
            logEvent("Successfully scheduled WiFi detection worker.", MlaEventType.INFO);
        }
    }

    private void cancelWifiWorker() {
        logEvent("Stopping scheduled WiFi detection worker.", MlaEventType.INFO);
        // Cancelling by tag also matches the unique work enqueued above, since that work carries
        // the same tag.
        WorkManager.getInstance().cancelAllWorkByTag(wifiWorkerTag);
    }

    /**
     * Add an event listener.
     *
     * @param listener The listener that should be notified when events occur.
     */
    @Override
    public void addListener(MlaEventListener listener) {
        // A duplicate, judged by equals, is ignored so that it is not notified twice per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Force the location update scheduler to stop.
     */
    @Override
    public void stopService() {
        logEvent("MLAContext stopService called.", MlaEventType.INFO);
        // Halts location updates and then cancels the WiFi job; the stored callback and Context
        // remain set.
        this.scheduler.stop();
        cancelWifiWorker();
    }

    /**
     * Force the location update scheduler to start.
     *
     * @param mlaContext The Application Context interface.
     */
    @Override
    public void startService(MlaContext mlaContext) {
        // The callback and Context are stored first because the checks below read context and
        // reportError needs callback.
        callback = mlaContext;
        context = callback.getContext();
        logEvent("MLAContext startService called.", MlaEventType.INFO);
        // Verify that Google Play Services are available before starting location updates.
        if (checkPlayServices()) {
            // Verify that the phone type is a valid type.
            if (!isValidPhoneType()) {
                reportError(MlaError.INVALID_DEVICE_TYPE);
            } else {
                // Verify that the MlaContext wasn't null.
                if (callback != null) {
                    // Verify that the service is enabled, before doing anything.
                    if (callback.isServiceEnabled()) {
                        // Verify that a valid DeviceId was supplied.
                        if (callback.getDeviceId() != null) {
                            // Start the location update scheduler.
                            this.scheduler.startSignificant();
                            // Runs only when Play Services, phone type, enabled flag and a
                            // non-null device id all pass; each failing check reports or logs and
                            // starts nothing.
                            scheduleWifiWorker();
                        } else {
                            reportError(MlaError.INVALID_DEVICEID);
                        }
                    } else {
                        logEvent("The MLA service is currently disabled. MLA location services " +
                                "will not be started.", MlaEventType.INFO);
                    }
                } else {
                    logEvent("The MLA Callback Handler is null. LocationService will " +
                            "not be started.", MlaEventType.INFO);
                }
            }
        }
    }

    /**
     * Delivers on the caller's thread in registration order; an exception from one listener stops
     * delivery to the rest and reaches the caller.
     */
    public void notifyListeners(MlaEvent event) {
        for (MlaEventListener listener : listeners) {
            listener.onEvent(event);
        }
    }

    /**
     * Dropped silently before the first startService, when no callback is stored.
     */
    public void reportError(MlaError error) {
        if (callback != null) {
            callback.reportError(error);
        }
    }

    public Context getContext() {
        return context;
    }

    public FusedLocationManager getScheduler() {
        return scheduler;
    }

    public MlaContext getCallback() {
        return callback;
    }

    /**
     * Returns null when no Context is set. Keys that were never written read back as 0 or null,
     * and a stored expiration of 0 leaves the expiration null.
     */
    public MlaSettings loadSettings() {
        MlaSettings mlaSettings = null;
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("MLAPrefs", Context.MODE_PRIVATE);
            mlaSettings = new MlaSettings();
            mlaSettings.setLatitude(prefs.getFloat("HALatitude", 0));
            mlaSettings.setLongitude(prefs.getFloat("HALongitude", 0));
            mlaSettings.setRadius(prefs.getInt("HARadius", 0));
            long expiration = prefs.getLong("HAExpiration", 0);
            if (expiration > 0) {
                mlaSettings.setExpiration(new Date(expiration));
            }
            mlaSettings.setLocationPulse(prefs.getInt("LocationPulse", 0));
            mlaSettings.setRegistrationToken(prefs.getString("RegistrationToken", null));
            mlaSettings.setLastLatitudeEvent(prefs.getString("LastLatitudeEvent", null));
            mlaSettings.setLastNetworkAddress(prefs.getString("LastNetworkAddress", null));
        }
        return mlaSettings;
    }

    public void logEvent(String message, MlaEventType eventType) {
        logEventWithLocation(message, eventType, null);
    }

    /**
     * Synchronized so that events from different threads reach listeners one at a time; when a
     * location is given, its coordinates and fix time replace the null fields and the current
     * time.
     */
    public synchronized void logEventWithLocation(String message, MlaEventType eventType, LocationEvent location) {
        Date createdOn = new Date();
        String latitude = null;
        String longitude = null;
        if (location != null) {
            latitude = String.valueOf(location.getLatitude());
            longitude = String.valueOf(location.getLongitude());
            createdOn = location.getTime();
        }
        notifyListeners(new MlaEvent(message, eventType, latitude, longitude, createdOn));
    }

    public void logLocationEvent(String message, LocationEvent location) {
        logEventWithLocation(message, MlaEventType.LOCATION, location);
    }

    /**
     * Each string is skipped when null, leaving the earlier stored value in place. The four
     * home-area keys are written together only when the radius is above 0 and an expiration
     * exists.
     */
    public void saveSettings(MlaSettings settings) {
        if (context != null && settings != null) {
            SharedPreferences prefs = context.getSharedPreferences("MLAPrefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("LocationPulse", settings.getLocationPulse());
            if (settings.getRegistrationToken() != null) {
                editor.putString("RegistrationToken", settings.getRegistrationToken());
            }
            if (settings.getLastLatitudeEvent() != null) {
                editor.putString("LastLatitudeEvent", settings.getLastLatitudeEvent());
            }
            if (settings.getLastNetworkAddress() != null) {
                editor.putString("LastNetworkAddress", settings.getLastNetworkAddress());
            }
            if (settings.getRadius() > 0 && settings.getExpiration() != null) {
                // Coordinates are narrowed to float; near 37 degrees a float step is about
                // 0.0000038, so finer precision is lost on reload.
                editor.putFloat("HALatitude", (float) settings.getLatitude());
                editor.putFloat("HALongitude", (float) settings.getLongitude());
                editor.putInt("HARadius", settings.getRadius());
                editor.putLong("HAExpiration", settings.getExpiration().getTime());
            }
            // commit writes synchronously on the calling thread and applies all the edits
            // together.
            editor.commit();
        } else {
            logEvent("Unable to save MLA settings.", MlaEventType.ERROR);
        }
    }

    /**
     * Lets code set the Context without startService, which loadSettings and saveSettings need.
     */
    public void setContext(Context context) {
        this.context = context;
    }

}
