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
        // Opening the message marks it READ at the bank.
        assertEquals("READ", bank.messages.messages.get(0).get("messageStatus"));

        click("viewAttachmentIcon");
        waitFor(() -> front() instanceof ImageViewActivity);
        // A non-null drawable shows the attachment was loaded into the image view.
        assertNotNull(((ImageView) view("imageView")).getDrawable());
        click("closeButton");

        click("deleteMessageButton");
        tap("Yes");
        // This waits for the inbox to stop listing the message, then checks that the bank holds no
        // messages at all.
        waitFor(() -> !shows("Welcome"));
        assertTrue(bank.messages.messages.isEmpty());
    }
}
