package com.rensatec.compassBuzz.modules.notification;

import static com.rensatec.compassBuzz.BankSession.*;
import static com.rensatec.compassBuzz.modules.notification.Pushes.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;
import com.rensatec.compassBuzz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A debit card purchase alert comes while the app is behind the launcher: its notification's "Disable card" button
 * has DisableCardIntentService disable that card at the bank, and the app says so.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Pushes.SystemPendingIntent.class)
public class DisableCardTest extends BankTestBase {
    @Test
    public void theNotificationsButtonDisablesTheCard() throws Exception {
        signOn();
        // The app must be behind the launcher; a signed-on app in front would show the alert
        // inside the app, not as a notification.
        home();
        // The last four digits 1111 select the debit card CHK-1111, and id 205 becomes the
        // notification's id.
        push("DBC_TRANSACTION", "{\"loc_key\":\"10401\",\"loc_args\":[\"$20.00\",\"Gas station\"],\"category\":\"DBC_TRANSACTION\"}",
                "{\"id\":\"205\",\"dbcAlertInfo\":{\"lastFourDigits\":\"1111\"}}");
        tapButton(205, R.id.secondButton);
        waitFor("Debit card disabled success");
        assertEquals("DISABLED", bank.cards.debitCards.get("CHK-1111").get("displayStatus"));
        // Once the button has run, the notification is gone.
        assertNull(posted(205));
    }
}
