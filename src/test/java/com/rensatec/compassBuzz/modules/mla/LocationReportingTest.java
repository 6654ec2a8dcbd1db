package com.rensatec.compassBuzz.modules.mla;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.rensatec.compassBuzz.BankTestBase;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import androidx.work.impl.WorkManagerInitializer;

import com.finsphere.mla.receiver.LocationUpdateReceiver;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.LocationResult;
import com.rensatec.compassBuzz.commons.tools.view.DeviceUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import app.location.network.LocationSender;
import bankserver.LocationReports;

/**
 * Enrolling a debit card in location confirmation starts the location reporting: the fused location updates that
 * the app then asks Play services for reach the location service (its stand-in) as a location report.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationReportingTest.PlayServicesInstalled.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // TLS with the stand-in through the JDK's provider (Conscrypt's breaks its start)
public class LocationReportingTest extends BankTestBase {
    /**
     * The location service is started once for the whole class and shared by its tests.
     */
    private static LocationReports service;
    /**
     * The process-wide default socket factory is saved here and put back after the class, so later
     * test classes get the usual trust.
     */
    private static SSLSocketFactory deviceTrust;

    /** Play services, a host, are on the device: their availability check answers as theirs does then. */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServicesInstalled {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    @BeforeClass
    public static void prepareBank() throws Exception {
        service = new LocationReports();
        service.start();
        // Location reports are sent to this service's address instead of the configured one.
        LocationSender.endpoint = service.url();
        deviceTrust = HttpsURLConnection.getDefaultSSLSocketFactory();
        // This sets the default for every HttpsURLConnection in the process, not just the location
        // sender's.
        HttpsURLConnection.setDefaultSSLSocketFactory(service.trust());
    }

    @AfterClass
    public static void leaveBank() {
        // The default trust is restored before the service stops.
        HttpsURLConnection.setDefaultSSLSocketFactory(deviceTrust);
        service.stop();
    }

    @Test
    public void theEnrolledDeviceReportsWhereItIs() throws Exception {
        // the system creates the app's content providers (WorkManager's initializer) when its process starts
        Robolectric.setupContentProvider(WorkManagerInitializer.class, app().getPackageName() + ".workmanager-init");
        // The card screen shows daily limits from these amounts, so both must be set before it
        // opens.
        bank.cards.debitCards.get("CHK-1111").putAll(Map.of("dailyPosAmount", "0.00", "dailyAtmAmount", "0.00"));
        signOn();
        tap("Checking x1234 *1234");
        waitFor("Grocery Store");
        click("iWantToMenuViewUp");
        tap("Manage debit card");
        tap("Debit card location not enrolled");
        tap("Enroll process title");
        answerPermission(true);
        waitFor("Enroll success message");

        // the app asked Play services for significant location updates, to be broadcast to its receiver
        PendingIntent updates = PendingIntent.getBroadcast(app(), 0, new Intent(app(), LocationUpdateReceiver.class)
                .setAction(LocationUpdateReceiver.ACTION_SIGNIFICANT_LOCATION_UPDATE), PendingIntent.FLAG_NO_CREATE);
        // With FLAG_NO_CREATE the lookup returns null unless an identical broadcast PendingIntent
        // exists. Non-null means the app registered exactly this receiver, action and request code
        // 0.
        assertNotNull(updates);
        // Play services delivers a fix through it
        Location fix = new Location("fused");
        fix.setLatitude(18.4655);
        fix.setLongitude(-66.1057);
        fix.setAccuracy(12.4f);
        fix.setTime(System.currentTimeMillis());
        // Play services hands a LocationResult to the receiver under this extra key.
        updates.send(app(), 0, new Intent().putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT",
                LocationResult.create(List.of(fix))));
        // The report is sent in the background, so this waits for the service to receive it.
        waitFor(() -> !service.reports.isEmpty());

        Map<String, Object> report = service.reports.get(0);
        System.out.println("location report: " + report);
        Map<?, ?> where = (Map<?, ?>) report.get("deviceCoordinates");
        assertEquals(18.4655, ((Number) where.get("latitude")).doubleValue(), 1e-9);
        assertEquals(-66.1057, ((Number) where.get("longitude")).doubleValue(), 1e-9);
        // Accuracy arrives as a whole number: 12.4f set on the fix is read back as 12.
        assertEquals(12, ((Number) report.get("accuracy")).intValue());
        // The device is identified by the same fingerprint the app computes.
        assertEquals(DeviceUtils.getDeviceFingerprint(app()), report.get("deviceId"));
    }
}
