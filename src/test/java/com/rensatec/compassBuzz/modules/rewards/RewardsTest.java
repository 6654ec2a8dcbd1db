package com.rensatec.compassBuzz.modules.rewards;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.*;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.modules.accounts.DashboardTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankserver.BankServer;

/** The cash-back rewards center through the screens, reached by the deep link section=simplecashback. */
@RunWith(RobolectricTestRunner.class)
public class RewardsTest {
    private static BankServer bank;

    @BeforeClass
    public static void startBank() throws Exception {
        bank = BankSession.startBank();
    }

    @AfterClass
    public static void stopBank() {
        bank.stop();
    }

    @Test
    public void aCardIsOptedInToCashBack() throws Exception {
        bank.settings.rewards.cashBack.get("CHK").put("optedIn", false);
        signOn();
        app().startActivity(DashboardTest.link("section=simplecashback"));
        waitFor("Checking x1234 *1234");
        assertTrue(texts().toString(), shows("$12.50"));
        tap("Checking x1234 *1234");
        waitFor(app().getString(R.string.SIMPLE_CASHBACK_VIEW_OPT_IN_HELPER));
        tap(app().getString(R.string.SIMPLE_CASHBACK_VIEW_DETAILS_OPT_IN));
        waitFor(() -> Boolean.TRUE.equals(bank.settings.rewards.cashBack.get("CHK").get("optedIn")));
        waitFor(app().getString(R.string.SIMPLE_CASHBACK_VIEW_OPT_IN));
    }

    @Test
    public void anOfferIsActivated() throws Exception {
        bank.settings.rewards.cashBack.get("CHK").put("optedIn", true);
        signOn();
        app().startActivity(DashboardTest.link("section=simplecashback"));
        waitFor("$12.50");
        tap("Checking x1234 *1234");
        waitFor("Corner Bakery");
        assertTrue(texts().toString(), shows("City Books"));
        tap("Corner Bakery");
        waitFor(app().getString(R.string.SIMPLE_CASHBACK_AND_WHITELABEL_VIEW_OFFER_ACTIVATED));
        assertEquals("ActivateOfferActivity", front().getClass().getSimpleName());
        assertEquals(501, bank.settings.rewards.activeOffers.get("CHK").get(0).get("offerId"));
        assertEquals(1, bank.settings.rewards.currentOffers.get("CHK").size());
    }
}
