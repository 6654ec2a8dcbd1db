package app.location2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;

import com.finsphere.mla.receiver.LocationUpdateReceiver;
import com.google.android.gms.location.LocationResult;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.location.MlaContext;
import app.location.MlaError;
import app.location.MlaLocationService;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationEventHandlerTest {
    /**
     * This is the result line the sender logs for each event it tries to send while no network is
     * active.
     */
    private static final String NOT_SENT = "Unable to send Significant location event: NETWORK_UNAVAILABLE";
    private final List<String> log = new ArrayList<>();
    private Application app;
    /**
     * Read once, so every time in a test is an offset from the same instant.
     */
    private final long now = System.currentTimeMillis();

    @Before
    public void startService() {
        app = RuntimeEnvironment.getApplication();
        // No active network: the sender is reached but answers NETWORK_UNAVAILABLE without connecting.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The service is a shared instance, so a listener is added again before each test.
        MlaLocationService service = (MlaLocationService) MlaLocationService.getInstance();
        service.addListener(event -> log.add(event.getMessage()));
        service.startService(new MlaContext() {
            public Context getContext() { return app; }
            public String getDeviceId() { return "device-7"; }
            public int getApiVersion() { return 2; }
            public String getAppKey() { return "issuer-1"; }
            public boolean isServiceEnabled() { return true; }
            public String getAuthToken() { return "token"; }
            public void reportError(MlaError error) { }
        });
        // Startup messages are cleared, so the log holds only lines caused by the test's own
        // locations.
        log.clear();
    }

    private void receive(double latitude, double longitude, long time) {
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(time);
        // The accuracy is stored as an integer: 12.4 becomes 12, as the first test expects.
        location.setAccuracy(12.4f);
        Intent intent = new Intent(LocationUpdateReceiver.ACTION_SIGNIFICANT_LOCATION_UPDATE);
        intent.putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT", LocationResult.create(Collections.singletonList(location)));
        new LocationUpdateReceiver().onReceive(app, intent);
    }

    @Test
    public void receivedLocationIsStoredAndHandedToTheSender() throws Exception {
        receive(19.4326, -99.1332, now);

        // Each location logs two lines: the receipt, then the result.
        assertEquals(List.of("New Significant location update received.", NOT_SENT), log);
        // The event is stored in preferences even though the send failed.
        JSONObject sent = new JSONObject(app.getSharedPreferences("MLAPrefs", Context.MODE_PRIVATE).getString("LastLatitudeEvent", null));
        assertEquals("device-7", sent.getString("deviceId"));
        assertEquals("issuer-1", sent.getString("issuerId"));
        assertEquals(19.4326, sent.getJSONObject("deviceCoordinates").getDouble("latitude"), 1e-9);
        assertEquals(12, sent.getInt("accuracy"));
        // The source field is 1 for this significant-update receiver.
        assertEquals(1, sent.getInt("source"));
    }

    @Test
    public void insideTheHomeAreaWithinThePulseIsDiscardedButLeavingItIsSent() {
        // The pulse is 60 s and the home area is 500 m around 19.43, -99.13, expiring one hour
        // after now.
        app.getSharedPreferences("MLAPrefs", Context.MODE_PRIVATE).edit().putInt("LocationPulse", 60000)
                .putFloat("HALatitude", 19.43f).putFloat("HALongitude", -99.13f).putInt("HARadius", 500)
                .putLong("HAExpiration", now + 3600000).commit();

        // This is the first event, about 33 m from home, and it is sent.
        receive(19.4303, -99.1300, now);
        // Ten seconds later and about 111 m from home, this event falls inside both the pulse and
        // the area, so it is discarded.
        receive(19.4310, -99.1300, now + 10000);
        // About 2.2 km north, outside the 500 m area, this event is sent even though it is still
        // inside the pulse.
        receive(19.4500, -99.1300, now + 20000);

        // Results sit at the odd indexes 1, 3 and 5, one for each receive.
        assertEquals(NOT_SENT, log.get(1));
        assertTrue(log.get(3).endsWith("Result: Significant location event will be discarded."));
        assertEquals(NOT_SENT, log.get(5));
    }
}
