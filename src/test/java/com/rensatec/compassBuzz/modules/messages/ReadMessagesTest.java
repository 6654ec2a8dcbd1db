/*
 * Reads secure messages through the screens against the bank held in `bank`, checking
 * `bank.messages` after each step. The first test opens the bank's "Welcome" message, views its
 * attachment and deletes it. The second adds two messages built by `fromTheBank` with the older
 * one first in the bank's list. It then checks that the inbox shows the newer one first, using the
 * order of the screen's texts. It removes both messages in a finally block, so the list is
 * restored even when an assertion fails.
 */
package com.rensatec.compassBuzz.modules.messages;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Reading secure messages through the screens: the inbox, a message and its attachment, deleting it. */
@RunWith(RobolectricTestRunner.class)
public class ReadMessagesTest extends BankTestBase {
    @Test
    public void aMessageReadWithItsAttachmentThenDeleted() throws Exception {
        signOn();
        click("nbAssistanceButton");
        click("secureMessageButton");
        tap("Welcome");
        waitFor("Welcome to mobile banking.");
        assertTrue(texts().toString(), shows("WELCOME.PNG"));
        // Opening the message must mark it READ at the bank; the test expects "Welcome" to be the
        // first entry.
        assertEquals("READ", bank.messages.messages.get(0).get("messageStatus"));

        click("viewAttachmentIcon");
        waitFor(() -> front() instanceof ImageViewActivity);
        assertNotNull(((ImageView) view("imageView")).getDrawable());
        click("closeButton");

        click("deleteMessageButton");
        tap("Yes");
        // Deleting removes the row from the inbox and the message from the bank's list.
        waitFor(() -> !shows("Welcome"));
        assertTrue(bank.messages.messages.isEmpty());
    }

    /** A message from the bank, sent the given number of days ago, as the bank lists it. */
    private static Map<String, Object> fromTheBank(String id, String subject, int daysAgo) {
        // Map.of takes at most ten pairs and returns an immutable map, so its ten pairs are copied
        // into a HashMap, which lets "date" be added next.
        Map<String, Object> message = new HashMap<>(Map.of("internalMessageId", id, "messageId", id, "messageType", "RECEIVED",
                "messageStatus", "READ", "from", "The bank", "to", "demo", "subject", subject, "body", subject + ".",
                "urgentFlag", false, "attachmentFlag", false));
        // The long literal keeps the product from overflowing int; for example, 3 days is
        // 259,200,000 ms back from now.
        message.put("date", new SimpleDateFormat("MM/dd/yyyy hh:mm:ss:SSS", Locale.US).format(new Date(System.currentTimeMillis() - daysAgo * 86_400_000L)));
        return message;
    }

    @Test
    public void theInboxListsTheNewestMessageFirst() throws Exception {
        // the bank lists the older message first
        Map<String, Object> older = fromTheBank("M90", "Statement ready", 3), newer = fromTheBank("M91", "Card shipped", 1);
        bank.messages.messages.add(older);
        bank.messages.messages.add(newer);
        try {
            signOn();
            click("nbAssistanceButton");
            click("secureMessageButton");
            waitFor("Statement ready");
            List<String> shown = texts();
            // The newer subject must appear, and at a smaller index than the older one in the
            // screen's text order.
            assertTrue(shown.toString(), shown.contains("Card shipped") && shown.indexOf("Card shipped") < shown.indexOf("Statement ready"));
        } finally {
            // Removal is by map equality, which restores the bank's list for later tests.
            bank.messages.messages.remove(older);
            bank.messages.messages.remove(newer);
        }
    }
}
