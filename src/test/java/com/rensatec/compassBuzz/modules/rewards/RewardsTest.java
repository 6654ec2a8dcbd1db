/*
 * Drives the cash-back rewards center and points redemption through the app's screens under
 * Robolectric, then reads the bank's rewards maps back to see what the screens sent. Each test
 * sets the bank state it depends on before signing on, reaches the screen by a deep link or a
 * tapped push, and waits for a text before tapping, because each tap needs its target on screen.
 * Changes the screens make to the bank are checked after waitFor, or by polling, rather than right
 * after the click that causes them.
 */
package com.rensatec.compassBuzz.modules.rewards;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.*;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.modules.accounts.DashboardTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.widget.EditText;

import com.rensatec.compassBuzz.modules.notification.Pushes;

/**
 * The cash-back rewards center through the screens, reached by the deep link section=simplecashback; and points
 * redeemed for a card purchase from the push that tells of it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Pushes.SystemPendingIntent.class)
public class RewardsTest extends BankTestBase {
    @Test
    public void aCardIsOptedInToCashBack() throws Exception {
        // The card starts opted out, so its details show the opt-in helper and button; this is set
        // before signOn so the screens load it that way.
        bank.settings.rewards.cashBack.get("CHK").put("optedIn", false);
        signOn();
        app().startActivity(DashboardTest.link("section=simplecashback"));
        waitFor("Checking x1234 *1234");
        // The card's cash-back total, $12.50, must already show in the list before the card is
        // opened.
        assertTrue(texts().toString(), shows("$12.50"));
        tap("Checking x1234 *1234");
        waitFor(app().getString(R.string.SIMPLE_CASHBACK_VIEW_OPT_IN_HELPER));
        tap(app().getString(R.string.SIMPLE_CASHBACK_VIEW_DETAILS_OPT_IN));
        // Polls the bank's map until the opt-in arrives; Boolean.TRUE.equals stays false while the
        // value is null or still false.
        waitFor(() -> Boolean.TRUE.equals(bank.settings.rewards.cashBack.get("CHK").get("optedIn")));
        waitFor(app().getString(R.string.SIMPLE_CASHBACK_VIEW_OPT_IN));
    }

    @Test
    public void anOfferIsActivated() throws Exception {
        // Opted in here, so opening the card lists its offers instead of the opt-in helper seen in
        // the test above.
        bank.settings.rewards.cashBack.get("CHK").put("optedIn", true);
        signOn();
        app().startActivity(DashboardTest.link("section=simplecashback"));
        waitFor("$12.50");
        tap("Checking x1234 *1234");
        waitFor("Corner Bakery");
        assertTrue(texts().toString(), shows("City Books"));
        tap("Corner Bakery");
        waitFor(app().getString(R.string.SIMPLE_CASHBACK_AND_WHITELABEL_VIEW_OFFER_ACTIVATED));
        // The activation message must come from ActivateOfferActivity, not from the offers list.
        assertEquals("ActivateOfferActivity", front().getClass().getSimpleName());
        // Activating offer 501 puts it first in the card's active offers and leaves one of the two
        // listed offers current.
        assertEquals(501, bank.settings.rewards.activeOffers.get("CHK").get(0).get("offerId"));
        assertEquals(1, bank.settings.rewards.currentOffers.get("CHK").size());
    }

    /**
     * The bank pushes a credit card purchase that points may pay (its notification id is one the stand-in holds as
     * redeemable) while the app is behind the launcher; the user, who turned pushes on, taps the notification.
     */
    @Test
    public void pointsPayACardPurchaseFromItsPush() throws Exception {
        signOn();
        drawer("nbSettingsButton");
        click("notificationSwitch"); // the device registers for pushes
        // Polls until the switch's registration has reached the bank, before any push is sent.
        waitFor(() -> !bank.help.push.devices.isEmpty());
        home();
        Pushes.push("CC_TRANSACTION", "{\"loc_key\":\"10221\",\"loc_args\":[\"4.75\",\"Coffee\",\" shop\"],\"category\":\"CC_TRANSACTION\"}",
                "{\"id\":\"301\",\"ccAlertInfo\":{\"lastFourDigits\":\"4321\",\"redeemable\":true,"
                        + "\"transactionDate\":\"12/01/2026\",\"description\":\"Coffee shop\"}}");
        // The tapped id, 301, is the id in the push's data, so the notification opens that
        // purchase.
        Pushes.tap(301);
        waitFor(app().getString(R.string.REWARDS_POINTS));
        assertEquals("RewardRedeemActivity", front().getClass().getSimpleName());
        // The asserted pairs tie 100 points to a dollar: 2,500 points show as $25.00, and after
        // redeeming $3 the balance drops by 300 points to 2,200 and $22.00.
        assertTrue(texts().toString(), shows("2,500 " + app().getString(R.string.REWARDS_POINTS)));
        assertTrue(texts().toString(), shows("Coffee shop"));
        assertTrue(texts().toString(), shows("$25.00"));
        // The amount field starts at the purchase amount, 4.75, the push's first argument.
        assertEquals("4.75", ((EditText) find("amountText")).getText().toString());
        ((EditText) find("amountText")).getText().delete(0, 1); // the user deletes the 4: $0.75 is less than the least amount
        assertEquals("4.75", ((EditText) find("amountText")).getText().toString());
        type("amountText", "9"); // more than the purchase: the field takes no such amount
        assertEquals("", ((EditText) find("amountText")).getText().toString());
        // 3 is within the purchase amount and is accepted, so it becomes the amount redeemed.
        type("amountText", "3");
        click("redeemButton");
        waitFor(app().getString(R.string.REDEEM_SUCCESS));
        assertTrue(texts().toString(), shows("2,200 " + app().getString(R.string.REWARDS_POINTS)));
        assertTrue(texts().toString(), shows("$22.00"));
        // The bank's points under CC fall by 300, and its first redemption records 3.0, compared
        // within 0.001.
        assertEquals(2200, (int) bank.settings.rewards.points.get("CC"));
        assertEquals(3.0, (Double) bank.settings.rewards.redemptions.get(0).get("amount"), 0.001);
    }
}
