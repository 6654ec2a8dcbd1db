/*
 * Sends a secure message through the assistance screens against the in-process bank and checks
 * what the bank stored. The photo attachment comes from a gallery answer that the test fakes.
 * galleryReturns checks the last intent the app sent out, writes the PHOTO bytes to a cache file,
 * and hands that file's URI back as the result. It must be called after the app has asked for a
 * picture. The test expects the bank to hold one message before sending and two after, with the
 * sent one at index 1.
 */
package com.rensatec.compassBuzz.modules.messages;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Map;

/** Writing a secure message through the screens: account, subject, text and a photo from the gallery; it shows in the sent box. */
@RunWith(RobolectricTestRunner.class)
public class WriteMessageTest extends BankTestBase {
    /** A one-pixel PNG image. */
    private static final String PHOTO = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
    /** The gallery, another app: the user picks a photo, which it hands back to the screen that asked. */
    private static void galleryReturns(String name) throws Exception {
        // The last intent the app sent to other apps must be a content pick for any image type.
        Intent pick = toOtherApps.get(toOtherApps.size() - 1);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        File photo = new File(app().getCacheDir(), name);
        // PHOTO is decoded from Base64 into the file, so the stored attachment can later be
        // compared with the same string.
        Files.write(photo.toPath(), Base64.getDecoder().decode(PHOTO));
        // The result goes to the activity in front, as if the gallery answered RESULT_OK with the
        // file's URI.
        shadowOf(front()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        settle();
    }

    @Test
    public void aNewMessageAboutAnAccountIsSent() throws Exception {
        signOn();
        click("nbAssistanceButton");
        click("secureMessageButton");
        click("createNewMessageButton");
        type("messageEditText", "Please call me about my savings.");
        click("acceptButton");
        // Accept with no account picked is refused with the select-account error, and nothing is
        // sent yet.
        waitFor("Send secure message process must select account");

        click("addAttachmentButton");
        // The permission prompt is granted before the photo button is tapped.
        answerPermission(true);
        click("attachPhotoButton");
        galleryReturns("statement.png");
        // The attachment shows by its file name in upper case.
        waitFor("STATEMENT.PNG");

        pick("selectAccountDropdown", "Checking x1234"); // the first account is offered too; the savings one is meant
        pick("selectAccountDropdown", "Savings x5678");
        pick("selectSubjectDropdown", "Account question");
        click("acceptButton");
        // The bank gains a second message, and index 1 is the one just sent.
        waitFor(() -> bank.messages.messages.size() == 2);
        Map<String, Object> sent = bank.messages.messages.get(1);
        assertEquals("SENT", sent.get("messageType"));
        assertEquals("SAV", sent.get("accountKey"));
        assertEquals("Account question", sent.get("subject"));
        assertEquals("Please call me about my savings.", sent.get("body"));
        Map<String, Object> photo = bank.messages.attachments.get(sent.get("internalMessageId")).get(0);
        assertEquals("statement.png", photo.get("attachmentName"));
        // The stored file is the Base64 text the photo was written from, so the bytes reached the
        // bank unchanged.
        assertEquals(PHOTO, photo.get("attachmentFile"));
        waitFor("Send secure message ast process sent");
        assertTrue(texts().toString(), shows("Savings x5678") && shows("Please call me about my savings."));
        click("closeButton");
        back();
        click("secureMessageButton");
        click("sentTabButton");
        waitFor("Account question");
        // The sent box lists the message with the bank's internal id as its reference.
        assertTrue(texts().toString(), shows("Ref. ID: " + sent.get("internalMessageId")));
    }
}
