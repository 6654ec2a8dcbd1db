package com.rensatec.compassBuzz.modules.login;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.rensatec.compassBuzz.BankSession;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankserver.BankServer;

/** The sign-on screen shows what the bank's configuration announces: a warning, its marketing, or an outage. */
@RunWith(RobolectricTestRunner.class)
public class PublicAreaNoticesTest {
    private static BankServer bank;

    @BeforeClass
    public static void startBank() throws Exception {
        bank = BankSession.startBank();
    }

    @After
    public void clearNotices() {
        bank.signOn.outage = bank.signOn.warning = bank.signOn.marketingOffer = null;
    }

    @AfterClass
    public static void stopBank() {
        bank.stop();
    }

    @Test
    public void aWarningAndTheMarketingShowOnTheSignOnScreen() throws Exception {
        bank.signOn.warning = "Online banking will be unavailable tonight from 11 PM to 1 AM.";
        bank.signOn.marketingOffer = bank.url() + "/offers/savings";
        launch();
        waitFor(bank.signOn.warning);
        click("marketingDefaultView"); // the bank's offer opens in the browser
        Intent offer = toOtherApps.get(toOtherApps.size() - 1);
        assertEquals(Intent.ACTION_VIEW, offer.getAction());
        assertEquals(bank.signOn.marketingOffer, offer.getDataString());
    }

    @Test
    public void anOutageShowsItsMessageAndTheFormIsOff() throws Exception {
        bank.signOn.outage = "Online banking is down for maintenance.";
        launch();
        waitFor(bank.signOn.outage);
        assertFalse(view("submitButton").isEnabled());
    }
}
