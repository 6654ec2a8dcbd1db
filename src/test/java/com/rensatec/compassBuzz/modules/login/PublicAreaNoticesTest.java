package com.rensatec.compassBuzz.modules.login;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sign-on screen shows what the bank's configuration announces: a warning, its marketing, or an outage. */
@RunWith(RobolectricTestRunner.class)
public class PublicAreaNoticesTest extends BankTestBase {
    /**
     * Notices set by one test would otherwise still be in the bank's configuration for the next
     * test that launches the sign-on screen.
     */
    @After
    public void clearNotices() {
        // The chained assignment clears all three fields at once.
        bank.signOn.outage = bank.signOn.warning = bank.signOn.marketingOffer = null;
    }

    @Test
    public void aWarningAndTheMarketingShowOnTheSignOnScreen() throws Exception {
        bank.signOn.warning = "Online banking will be unavailable tonight from 11 PM to 1 AM.";
        bank.signOn.marketingOffer = bank.url() + "/offers/savings";
        launch();
        // The warning text itself is waited for, so this also checks that it is shown word for
        // word.
        waitFor(bank.signOn.warning);
        click("marketingDefaultView"); // the bank's offer opens in the browser
        // The most recent intent handed to another app is the one this click started.
        Intent offer = toOtherApps.get(toOtherApps.size() - 1);
        assertEquals(Intent.ACTION_VIEW, offer.getAction());
        assertEquals(bank.signOn.marketingOffer, offer.getDataString());
    }

    @Test
    public void anOutageShowsItsMessageAndTheFormIsOff() throws Exception {
        bank.signOn.outage = "Online banking is down for maintenance.";
        launch();
        // The outage message is shown first; the disabled submit button then proves the form is
        // turned off, not just covered.
        waitFor(bank.signOn.outage);
        assertFalse(view("submitButton").isEnabled());
    }
}
