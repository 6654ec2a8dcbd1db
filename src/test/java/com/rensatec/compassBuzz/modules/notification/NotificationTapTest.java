package com.rensatec.compassBuzz.modules.notification;

import static com.rensatec.compassBuzz.BankSession.*;
import static com.rensatec.compassBuzz.modules.notification.Pushes.*;
import static org.junit.Assert.assertNull;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.modules.accounts.CardLostStolenActivity;
import com.rensatec.compassBuzz.modules.accounts.MainActivity;
import com.rensatec.compassBuzz.modules.messages.MessageInboxFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A tapped notification (PushNotificationActionReceiver) opens what it points to: with the app signed on behind
 * the launcher, a secure message's notification opens the inbox, a card purchase's "block card" button the card's
 * lost-or-stolen screen; the notification goes away.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationTapTest extends BankTestBase {
    @Test
    public void aTappedNotificationOpensItsScreen() throws Exception {
        signOn();
        // This puts the app behind the launcher, so the push is posted as a notification.
        home();
        push("SECURE_MESSAGE_RECEIVED", "{\"loc_key\":\"10501\",\"category\":\"SECURE_MESSAGE_RECEIVED\"}", "{\"id\":\"201\",\"ticketId\":\"M1\"}");
        // The notification is found by the id from the push's extra, 201.
        tap(201);
        // Both the activity and the fragment shown inside it must match; MainActivity alone would
        // not prove the inbox is open.
        waitFor(() -> front() instanceof MainActivity && app().getFragmentNavigator().getCurrentFragment() instanceof MessageInboxFragment);
        waitFor("Welcome");
        assertNull(posted(201));

        // Leaving the inbox first means the next tap is judged from the accounts screen.
        click("nbAccountsButton");
        home();
        push("CC_TRANSACTION", "{\"loc_key\":\"10221\",\"loc_args\":[\"$4.75\",\"Coffee\",\" shop\"],\"category\":\"CC_TRANSACTION\"}",
                "{\"id\":\"202\",\"ccAlertInfo\":{\"lastFourDigits\":\"4321\"}}");
        // The third button is the card purchase's "block card".
        tapButton(202, R.id.thirdButton);
        waitFor(() -> front() instanceof CardLostStolenActivity);
        assertNull(posted(202));
    }
}
