package com.rensatec.compassBuzz.modules.accounts;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import bankserver.BankServer;

/** The jobs of a debit card, from its screen (Checking → I want to → Manage debit card) and its "I want to" sheet. */
@RunWith(RobolectricTestRunner.class)
public class CardJobsTest {
    private static BankServer bank;

    @BeforeClass
    public static void startBank() throws Exception {
        bank = com.rensatec.compassBuzz.BankSession.startBank();
    }

    @AfterClass
    public static void stopBank() {
        bank.stop();
    }

    /** Signs on and opens the checking account's debit card in the status given. */
    private static Map<String, Object> openCard(String status) throws Exception {
        Map<String, Object> card = bank.cards.debitCards.get("CHK-1111");
        card.put("displayStatus", status);
        signOn();
        tap("Checking x1234 *1234");
        waitFor("Grocery Store");
        click("iWantToMenuViewUp");
        tap("Manage debit card");
        waitFor("Debit card x1111");
        return card;
    }

    /** A finger put down on the screen, as a user does to dismiss a message. */
    private static void touchScreen() {
        long now = android.os.SystemClock.uptimeMillis();
        front().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        front().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        settle();
    }

    @Test
    public void aCardAwaitingActivationIsActivatedWithItsCvv() throws Exception {
        Map<String, Object> card = openCard("ACTIVATE");
        click("iWantToMenuViewUp");
        tap("Activate card");
        waitFor(() -> front() instanceof CardCVVActivity);
        click("submitButton");
        waitFor("Cvv empty error");
        touchScreen(); // a touch dismisses the message
        type("otpEditText", "999");
        click("submitButton");
        waitFor(() -> front() instanceof MainActivity);
        touchScreen(); // dismisses the refusal's message, shown as the CVV screen closed
        waitFor("Error activating debit card"); // the card screen, after the CVV screen closed on the refusal
        touchScreen();
        assertEquals("ACTIVATE", card.get("displayStatus"));
        click("iWantToMenuViewUp");
        tap("Activate card");
        waitFor(() -> front() instanceof CardCVVActivity);
        type("otpEditText", "456");
        click("submitButton");
        waitFor("Debit card activate success");
        assertEquals("ACTIVE", card.get("displayStatus"));
    }
}
