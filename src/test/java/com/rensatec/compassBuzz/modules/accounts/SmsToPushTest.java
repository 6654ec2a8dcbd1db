package com.rensatec.compassBuzz.modules.accounts;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankserver.BankServer;

/** Job 15: the bank's link to switch SMS alerts to push, opened before signing on, leads there once signed on. */
@RunWith(RobolectricTestRunner.class)
public class SmsToPushTest extends BankTestBase {
    @Test
    public void theLinkSwitchesTheAlertsFromSmsToPush() throws Exception {
        launch();
        // Opened before signing on; the app must keep the link across sign-on to reach the SMS
        // screen after.
        openLink("bbvacompass://navigate?section=accounts&path=disablesms");
        waitFor("To gain access");
        type("userNameEditText", BankServer.NICKNAME);
        type("passwordEditTextView", BankServer.PASSWORD);
        click("submitButton");
        // A security question follows the password; its field is waited for before answering.
        waitFor(() -> find("answerEditText") != null);
        type("answerEditText", BankServer.ANSWER);
        click("submitQuestionButton");
        waitFor(() -> front() instanceof DisableSmsAlertsActivity);
        assertTrue(texts().toString(), shows("Alerts push notifications") && shows("Prevent new opt in first explanation")
                && shows("Enable") && shows("Not now"));
        // SMS alerts are on before the switch.
        assertTrue(bank.alerts.sms);
        click("enableButton");
        // Enabling closes the SMS screen.
        waitFor(() -> !(front() instanceof DisableSmsAlertsActivity));
        waitFor("Prevent new opt in success");
        assertEquals("MainActivity", front().getClass().getSimpleName());
        assertFalse(bank.alerts.sms);
        // Exactly one device, this one, is registered for push.
        assertEquals(1, bank.alerts.pushDevices.size());
    }
}
