package com.rensatec.compassBuzz.modules.notification;

import static com.rensatec.compassBuzz.BankSession.*;
import static com.rensatec.compassBuzz.modules.notification.Pushes.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A pending business approval's push, tapped after signing off and leaving the app: the device registered for push (its
 * customer's welcome name set) opens a session of its own with the bank and the approval's detail shows without signing on.
 */
@RunWith(RobolectricTestRunner.class)
public class PendingApprovalPushTest extends BankTestBase {
    @Test
    public void theApprovalShowsWithoutSigningOn() throws Exception {
        signOn();
        drawer("nbSettingsButton");
        // Turning notifications on registers the device for push at the bank, which is waited for
        // below.
        click("notificationSwitch");
        waitFor(() -> !bank.help.push.devices.isEmpty());
        // The welcome name is part of the device's push registration that lets the approval open
        // without signing on.
        click("welcomeNameLayout");
        type("welcomeEditText", "Dee");
        click("saveButton");
        drawer("nbLogoutButton");
        tap("Yes");
        waitFor(() -> front().getClass().getSimpleName().equals("PublicAreaActivity"));
        // This leaves the app signed off and behind the launcher before the push arrives.
        home();

        push("PENDING_TRANSACTION", "{\"loc_key\":\"10101\",\"loc_args\":[\"1\",\"$1,250.00\"],\"category\":\"PENDING_TRANSACTION\"}",
                "{\"id\":\"301\",\"singlePendingTransactionId\":[\"5001\"]}");
        tap(301);
        waitFor(() -> front() instanceof TransactionNotificationActivity);
        waitFor("Office Supplies Co.");
        assertTrue(texts().toString(), shows("$1,250.00") && shows("Invoice 889"));
        // Exactly one limited session was opened for the approval, with no new sign-on.
        assertEquals(1, bank.help.push.liteSessions.size());
    }
}
