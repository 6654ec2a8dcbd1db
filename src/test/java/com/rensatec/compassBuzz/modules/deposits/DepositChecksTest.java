/*
 * Tests mobile check deposits through the screens against the bank's test server: the deposits
 * home, a new deposit and the deposit history. Each test signs on and opens deposits through
 * openDeposits, which waits until the home prints the month's remaining personal limit, taken from
 * the bank's own figure. The tests then check both what the screen shows and what the bank
 * recorded: the deposit's status, amount, fee and images, and the account balance. Sharing the
 * check images is observed through the intents the app sends to other apps, read from toOtherApps.
 */
package com.rensatec.compassBuzz.modules.deposits;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rensatec.compassBuzz.BankTestBase;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Check deposits: the home with the limits and accounts, a deposit of a check captured front and back, the history. */
@RunWith(RobolectricTestRunner.class)
public class DepositChecksTest extends BankTestBase {
    /** What the home shows as left of the month's limit for personal deposits. */
    private static String left() {
        // Formats the bank's remaining CONSUMER limit as US dollars with grouping and two
        // decimals. For example, 2500 becomes "$2,500.00", the same form the home prints.
        return String.format(Locale.US, "$%,.2f", bank.deposits.remaining("CONSUMER"));
    }

    private static void openDeposits() {
        drawer("nbDepositsButton");
        // The wait needs the label and the amount together, the amount on the line after the
        // label. So it passes only once the home shows the bank's limit, not merely when the
        // screen opens.
        waitFor("Deposits limits personal deposit\n" + left());
    }

    @Test
    public void depositsHomeShowsLimitAndAccounts() throws Exception {
        signOn();
        openDeposits();
        assertTrue(shows("Deposits list view title"));
        // The list's first row starts a new deposit; the account list comes after the
        // instructions.
        item("listView", 0);
        click("continueButton"); // the instructions, the first time
        waitFor("Checking x1234 *CHK");
        assertTrue(shows("Savings x5678 *SAV"));
        // Only deposit accounts are offered; credit card and CD accounts must not appear.
        assertFalse(shows("Credit card"));
        assertFalse(shows("Certificate of deposit"));
    }

    @Test
    public void depositACheckWithPriorityAvailability() throws Exception {
        // The balance is read before signing on, so the last assertion can measure the change this
        // deposit alone made.
        double balance = (Double) bank.accounts.get("CHK").get("currentBalance");
        signOn();
        openDeposits();
        item("listView", 0);
        click("continueButton");
        tap("Checking x1234 *CHK");
        click("takeFrontPhotoButton");
        answerPermission(true); // the camera
        answerPermission(true); // the storage
        view("capturedFrontLayout");
        click("takeBackPhotoButton");
        view("capturedBackLayout");
        // An amount of 0 counts as missing, so review is refused until a positive amount is typed.
        type("amountEditTextView", "0");
        click("reviewButton");
        waitFor("Make a deposit view missing amount error");
        type("amountEditTextView", "125.50");
        click("reviewButton");
        waitFor("Make a deposit priority availability fee"); // the availability options of the submitted check
        // Priority availability carries the fee, so the summary shows both $125.50 and $2.00.
        click("priority1LinearLayout");
        waitFor("Make a deposit summary info");
        assertTrue(shows("$125.50"));
        assertTrue(shows("$2.00"));
        click("submitButton");
        waitFor("Make a deposit confirmation info");

        Map<String, Object> deposit = bank.deposits.deposits.get(0);
        assertEquals("RECEIVED", deposit.get("depositStatus"));
        assertEquals(125.50, (Double) deposit.get("amount"), 0.001);
        assertEquals(2.00, (Double) deposit.get("fee"), 0.001);
        // Both captured photos reach the bank as non-empty image data.
        assertFalse(((String) deposit.get("frontBinImage")).isEmpty());
        assertFalse(((String) deposit.get("backBinImage")).isEmpty());
        assertTrue(shows((String) deposit.get("transactionId")));
        // The fee comes out of the deposit: 125.50 - 2.00 = 123.50 net added to checking.
        assertEquals(balance + 125.50 - 2.00, (Double) bank.accounts.get("CHK").get("currentBalance"), 0.001);
    }

    @Test
    public void depositHistoryDetailAndShareImages() throws Exception {
        // Puts a received savings deposit in the bank's history, so the history list has a row to
        // open.
        Map<String, Object> deposit = bank.deposits.received("SAV", 300.00, 3);
        signOn();
        openDeposits();
        tap("Deposits list view title");
        tap("Mobile deposit to Savings x5678");
        waitFor((String) deposit.get("transactionId")); // the detail's rows
        assertTrue(shows("$300.00"));
        click("iWantToMenuViewUp");
        tap("Share");
        tap("Accept"); // the warning about the check's numbers
        answerPermission(true);
        // The share leaves as a chooser; the newest intent sent to other apps is the chooser, and
        // the send intent is the one it wraps in EXTRA_INTENT.
        waitFor(() -> !toOtherApps.isEmpty() && Intent.ACTION_CHOOSER.equals(toOtherApps.get(toOtherApps.size() - 1).getAction()));
        Intent send = toOtherApps.get(toOtherApps.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> images = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Exactly two images are shared, the front first and the back second.
        assertEquals(2, images.size());
        assertTrue(images.get(0).toString().endsWith("front.png"));
        assertTrue(images.get(1).toString().endsWith("back.png"));
    }

    @Test
    public void sharedImagesStayInTheAppsOwnFolderBelowApi24() throws Exception {
        bank.deposits.received("SAV", 300.00, 3);
        signOn();
        openDeposits();
        tap("Deposits list view title");
        tap("Mobile deposit to Savings x5678");
        click("iWantToMenuViewUp");
        tap("Share");
        tap("Accept");
        // Lowering SDK_INT makes the app take its path for phones below API 24 while it saves and
        // shares the images.
        org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", 23); // a phone on Android 6
        try {
            answerPermission(true); // the images are saved and shared
        } finally {
            // Set back to 35 in finally, so a failure in the permission answer cannot leave the
            // rest of the test on API 23.
            org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", 35);
        }
        waitFor(() -> !toOtherApps.isEmpty() && Intent.ACTION_CHOOSER.equals(toOtherApps.get(toOtherApps.size() - 1).getAction()));
        Intent send = toOtherApps.get(toOtherApps.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        ArrayList<Uri> images = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Even below API 24 the images are shared as content URIs of the app's file provider,
        // under its checks folder.
        assertEquals("content://com.rensatec.compassBuzz.fileprovider/checks/front.png", images.get(0).toString());
        assertEquals("content://com.rensatec.compassBuzz.fileprovider/checks/back.png", images.get(1).toString());
    }
}
