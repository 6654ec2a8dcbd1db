package com.rensatec.compassBuzz.modules.location;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;
import com.rensatec.compassBuzz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Finding branches and ATMs: near the device, or near a place typed in the search box; the list and the filter. */
@RunWith(RobolectricTestRunner.class)
public class FindUsTest extends BankTestBase {
    /** The device's position fix (its GPS), as the location service hands it to the app. */
    private static void deviceAt(double latitude, double longitude) {
        // On Android a location needs accuracy, time and elapsed time to be complete, so all three
        // are set.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    @Test
    public void branchesAndAtmsNearTheDeviceOrAPlaceListedAndFiltered() throws Exception {
        signOn();
        drawer("nbFindUsButton");
        // The permission is answered before the wait, so the denial leads to the message offering
        // the settings.
        answerPermission(false); // the map asks for the device's location: denied, it offers the app's settings
        waitFor(app().getString(R.string.PERMISSIONS_MESSAGE, app().getString(R.string.PERMISSION_LOCATION)));
        tap("No");
        // After a denial, the map has no my-location button.
        assertTrue(find("buttonMyLocation") == null);

        drawer("nbFindUsButton"); // again, and allowed this time
        answerPermission(true);
        deviceAt(29.7600, -95.3690); // downtown Houston
        waitFor(() -> find("buttonListMode") != null);
        tap("OK"); // this device has no Google Play services: the map itself can't be drawn
        // The first search the bank gets is at the device's latitude, 29.76.
        assertEquals(29.76, bank.help.locationSearches.get(0)[0], 0.001);

        click("buttonListMode");
        waitFor("200 Yale St, Houston, TX 77008");
        assertTrue(shows("1000 Main St, Houston, TX 77002"));
        assertFalse(shows("800 Travis St")); // the filter leaves partner networks' ATMs out at first
        assertFalse(shows("Dallas")); // too far
        type("searchListEditText", "yale");
        // The list filters as the text is typed, so the test waits until an address without "yale"
        // is gone.
        waitFor(() -> !shows("1000 Main St"));
        // The first tap opens the detail. The second tap, inside the detail, picks the place.
        tap("200 Yale St, Houston, TX 77008");
        waitFor("Heights branch"); // its detail
        tap("200 Yale St, Houston, TX 77008"); // picked: the map shows it
        waitFor(() -> find("selectedPoiTextView") != null);

        click("selectedPoiTextView"); // cleared: the places search box shows
        type("searchLocationEditText", "Dallas");
        ((EditText) view("searchLocationEditText")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A latitude above 32, north of the device's 29.76, shows that the search moved to the
        // typed place.
        waitFor(() -> bank.help.locationSearches.get(bank.help.locationSearches.size() - 1)[0] > 32);
        click("buttonListMode");
        waitFor("1500 Elm St, Dallas, TX 75201");
        assertFalse(shows("Houston"));
        assertFalse(shows("1400 Commerce St"));
        back();
        touch("msgLayout"); // back put the first search's count away; the second search's count, touched away

        click("buttonFilter");
        tap(app().getString(R.string.POI_DETAIL_BRANCH_NAME)); // branches off
        tap(app().getString(R.string.POI_DETAIL_SEVEN_ELEVEN_NAME)); // the partner's ATMs on
        back();
        click("buttonListMode");
        // After the filter change, only the partner's ATM is listed and the branch is gone.
        waitFor("1400 Commerce St, Dallas, TX 75201");
        assertFalse(shows("1500 Elm St"));
    }
}
