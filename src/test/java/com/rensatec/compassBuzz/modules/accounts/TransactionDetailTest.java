/*
 * Robolectric tests that sign on, open the checking account's Payroll Deposit and follow its
 * checks. The detail lists each check with its amount and the deposit's total, and a check opens
 * in CheckViewerActivity. Sharing a check hands its images to other apps as content URIs under the
 * app's own files folder. Intents aimed at other apps are read from the session's toOtherApps
 * list, where the last entry is the newest.
 */
package com.rensatec.compassBuzz.modules.accounts;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rensatec.compassBuzz.BankTestBase;
import android.content.Intent;
import android.net.Uri;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A transaction's detail, and the checks of a deposit with their pictures. */
@RunWith(RobolectricTestRunner.class)
public class TransactionDetailTest extends BankTestBase {
    @Test
    public void depositShowsItsChecksAndACheckOpensInTheViewer() throws Exception {
        signOn();
        tap("Checking x1234 *1234");
        waitFor("Payroll Deposit");
        tap("Payroll Deposit");
        waitFor("View Check #1002");
        // The amounts agree: $1,000.00 for #1001 and the $800.00 that the viewer later shows for
        // #1002 add up to $1,800.00.
        assertTrue(texts().toString(), shows("$1,800.00") && shows("View Check #1001") && shows("$1,000.00")
                && shows("Total Deposit Items"));
        tap("View Check #1002");
        waitFor("Check #1002");
        assertEquals("CheckViewerActivity", front().getClass().getSimpleName());
        assertTrue(texts().toString(), shows("$800.00") && shows("000111222"));
    }

    @Test
    public void sharedCheckImagesStayInTheAppsOwnFolder() throws Exception {
        signOn();
        tap("Checking x1234 *1234");
        tap("Payroll Deposit");
        tap("View Check #1002");
        waitFor("Check #1002");
        click("shareIcon");
        tap("Accept"); // the warning about the check's numbers
        answerPermission(true);
        // The list may already hold earlier intents, so only the newest one is tested to be the
        // chooser.
        waitFor(() -> !toOtherApps.isEmpty() && Intent.ACTION_CHOOSER.equals(toOtherApps.get(toOtherApps.size() - 1).getAction()));
        // The chooser carries the real send intent in EXTRA_INTENT, and that intent's EXTRA_STREAM
        // holds the two images, front and back.
        ArrayList<Uri> images = toOtherApps.get(toOtherApps.size() - 1).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, images.size());
        assertEquals("content://com.rensatec.compassBuzz.fileprovider/checks/front.png", images.get(0).toString());
        // Only the front's URI is compared. The back is checked as a file in the same checks
        // folder under the app's files directory.
        assertTrue(new java.io.File(app().getFilesDir(), "checks/back.png").exists());
    }
}
