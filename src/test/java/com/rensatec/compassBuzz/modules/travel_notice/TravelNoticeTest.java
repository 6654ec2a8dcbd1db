package com.rensatec.compassBuzz.modules.travel_notice;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.*;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.modules.accounts.DashboardTest;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Card travel notices through the screens, reached by the deep link section=travelnotification. */
@RunWith(RobolectricTestRunner.class)
public class TravelNoticeTest extends BankTestBase {
    @Test
    public void aNoticeIsAddedViewedAndDeleted() throws Exception {
        signOn();
        app().startActivity(DashboardTest.link("section=travelnotification"));
        waitFor("Add travel notice");
        click("addTravelNoticeButton");
        tap("Travel accounts title"); // the form opens on the dates; the accounts' step opens by its header
        waitFor("Select account dropdown");
        click("continueButton");
        // Continuing with no dates picked shows the basic date error.
        waitFor(app().getString(R.string.TRAVEL_DATES_ERROR_BASIC));
        click("departureDateDropdown");
        // Accepts the date the picker opens on.
        tap("OK");
        click("returnDateDropdown");
        tap("OK");
        tap("Travel destinations title"); // the destinations' step opens by its header
        click("addDestinationDropdown");
        tap("France");
        tap("Travel accounts title"); // the accounts' step opens by its header
        click("selectAccountDropdown");
        waitFor("Debit card x1111");
        // The debit card is listed too, but only the credit card is chosen, which the check on CC
        // below depends on.
        tap("Credit card x4321");
        click("continueButton");
        click("continueButton");
        waitFor(app().getString(R.string.TRAVEL_NOTICE_SUBMIT));
        click("continueButton");
        // Exactly one notice, so this relies on none being stored before the test.
        waitFor(() -> bank.settings.travelNotices.itineraries.size() == 1);
        Map<String, Object> notice = bank.settings.travelNotices.itineraries.get(0);
        // The destination is stored as a country number, not as its name.
        assertEquals("[{countryCodeNumber=250}]", String.valueOf(notice.get("destinations")));
        assertTrue(String.valueOf(notice.get("cardTravelInfoList")).contains("cardAccountKey=CC"));
        settle(); // the form done, the app pops back (to the landing or the dashboard)

        app().startActivity(DashboardTest.link("section=travelnotification"));
        waitFor("View travel notices");
        click("viewTravelNoticesButton");
        waitFor("France");
        // Opens the first notice in the list to reach its delete button.
        item("listView", 0);
        waitFor("Credit card x4321");
        click("deleteTravelNoticeButton");
        tap("Yes");
        waitFor(() -> bank.settings.travelNotices.itineraries.isEmpty());
    }
}
