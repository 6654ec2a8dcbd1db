package com.rensatec.compassBuzz.modules.notification;

import static com.rensatec.compassBuzz.BankSession.*;
import static com.rensatec.compassBuzz.modules.notification.Pushes.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;
import com.rensatec.compassBuzz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A push alert of each category handed to PushNotificationListenerService: signed off, it posts a notification
 * with its text and the category's buttons; signed on with the app in front, it shows inside the app.
 */
@RunWith(RobolectricTestRunner.class)
public class PushAlertTest extends BankTestBase {
    /** Posts the alert and checks the expanded notification's text and its buttons (null: hidden). */
    private static void posts(String category, String message, String extra, int id, String text, String second, String third) {
        // Each category's assertions carry the category as their message, so a failure names the
        // category.
        push(category, message, extra);
        View shown = expanded(id);
        assertEquals(category, text, text(shown, R.id.text));
        // The first button is the same for every category.
        assertEquals("Notifications sign in", text(shown, R.id.firstButton));
        assertEquals(category, second, text(shown, R.id.secondButton));
        assertEquals(category, third, text(shown, R.id.thirdButton));
        // Every alert is posted on channel notify_001.
        assertEquals("notify_001", posted(id).getChannelId());
    }

    @Test
    public void eachCategoryPostsItsNotificationOrShowsInTheApp() throws Exception {
        // Only launched, not signed on, so every alert below is posted as a notification.
        launch();
        posts("PENDING_TRANSACTION", "{\"loc_key\":\"10101\",\"loc_args\":[\"2\",\"$150.00\"],\"category\":\"PENDING_TRANSACTION\"}",
                "{\"id\":\"101\",\"singlePendingTransactionId\":[\"AP1\"]}", 101, "Notifications automatic manual 2 $150.00", null, null);
        posts("SECURE_MESSAGE_RECEIVED", "{\"loc_key\":\"10501\",\"category\":\"SECURE_MESSAGE_RECEIVED\"}",
                "{\"id\":\"102\",\"ticketId\":\"M1\"}", 102, "Notifications message received", null, null);
        posts("CC_CREDIT_LIMIT", "{\"loc_key\":\"10201\",\"loc_args\":[\"$5,000.00\"],\"category\":\"CC_CREDIT_LIMIT\"}",
                "{\"id\":\"103\",\"ccAlertInfo\":{\"lastFourDigits\":\"4321\"}}", 103, "Notifications credit limit reached $5,000.00",
                "Notifications pay balance", null);
        // Expected texts must match character for character: the leading space in " shop" gives
        // the double space, and the trailing spaces are part of the expected text.
        posts("CC_TRANSACTION", "{\"loc_key\":\"10221\",\"loc_args\":[\"$4.75\",\"Coffee\",\" shop\"],\"category\":\"CC_TRANSACTION\"}",
                "{\"id\":\"104\",\"ccAlertInfo\":{\"lastFourDigits\":\"4321\"}}", 104, "Notifications crc purchases present domestic $4.75 Coffee  shop  ",
                "Notifications disable card", "Notifications block card");
        posts("DBC_TRANSACTION", "{\"loc_key\":\"10401\",\"loc_args\":[\"$20.00\",\"Gas station\"],\"category\":\"DBC_TRANSACTION\"}",
                "{\"id\":\"105\",\"dbcAlertInfo\":{\"lastFourDigits\":\"1234\"}}", 105, "Notifications dc purchases present domestic $20.00 Gas station   ", "Notifications disable card", "Notifications block card");
        posts("DEPOSIT_ALERT", "{\"loc_key\":\"10301\",\"loc_args\":[\"$1,800.00\"],\"category\":\"DEPOSIT_ALERT\"}",
                "{\"id\":\"106\",\"accAlertInfo\":{\"accountNr\":\"000001234\"}}", 106, "Notifications balance threshold $1,800.00 ", null, null);
        // A custom alert's message is plain text, not JSON, and is shown unchanged.
        posts("CUSTOM_ALERT", "Branch closes early today.", "{\"id\":\"107\"}", 107, "Branch closes early today.", null, null);

        // Once signed on with the app in front, the same kind of alert shows inside the app.
        signOn();
        push("CC_CREDIT_LIMIT", "{\"loc_key\":\"10201\",\"loc_args\":[\"$4,500.00\"],\"category\":\"CC_CREDIT_LIMIT\"}",
                "{\"id\":\"108\",\"ccAlertInfo\":{\"lastFourDigits\":\"4321\"}}");
        waitFor("Notifications credit limit reached $4,500.00");
        // Nothing is posted under id 108, so the alert did not also become a notification.
        assertNull(posted(108));
    }
}
