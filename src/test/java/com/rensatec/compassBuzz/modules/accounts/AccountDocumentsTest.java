package com.rensatec.compassBuzz.modules.accounts;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.rensatec.compassBuzz.BankTestBase;
import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;

/** An account's documents from its sheet: a statement and the direct-deposit form handed to a PDF viewer, the check order site to the browser. */
@RunWith(RobolectricTestRunner.class)
public class AccountDocumentsTest extends BankTestBase {
    @Test
    public void statementAndDirectDepositFormGoToAViewerAndOrderChecksToTheBrowser() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE); // the customer let the app store files
        signOn();
        tap("Checking x1234 *1234");
        waitFor("Grocery Store");
        click("iWantToMenuViewUp");
        tap("View statements");
        // The month is computed once and reused for the wait, the tap and the PDF check, so all
        // three agree even when the test runs across a month boundary.
        String lastMonth = month();
        waitFor(lastMonth);
        tap(lastMonth);
        tap("Accept"); // the warning about opening documents on the device
        tap("Open"); // the statements warning, shown until the customer opens a statement of the account
        // The chooser is sent after the tap has returned, so the test polls until an intent is
        // captured.
        waitFor(() -> !toOtherApps.isEmpty());
        assertTrue(pdf(toOtherApps.get(0)).contains("Statement of Checking x1234, " + lastMonth));
        back();
        waitFor("Grocery Store");
        // Cleared so that the next get(0) is the direct-deposit chooser, not the statement's.
        toOtherApps.clear();
        click("iWantToMenuViewUp");
        tap("Direct deposit form");
        tap("Accept");
        waitFor(() -> !toOtherApps.isEmpty());
        assertTrue(pdf(toOtherApps.get(0)).contains("Routing number 062000019, account number 000001234"));
        toOtherApps.clear();
        click("iWantToMenuViewUp");
        tap("Order checks");
        waitFor(() -> !toOtherApps.isEmpty());
        assertEquals(Intent.ACTION_VIEW, toOtherApps.get(0).getAction());
        assertEquals(bank.url() + "/checks/order?account=CHK", toOtherApps.get(0).getDataString());
        // The bank side records the form as opened for the account key CHK; this is checked after
        // the screens have run.
        assertTrue(bank.accountsModule.documents.opened.contains("direct deposit CHK"));
    }

    /** The month before this one, as the statements list names it. */
    private static String month() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        // Calendar.add also rolls the year back, so in January the result is December of the year
        // before.
        c.add(java.util.Calendar.MONTH, -1);
        // Locale.US keeps the month name in English whatever the default locale is: a full month
        // name, a space, then the four-digit year.
        return new java.text.SimpleDateFormat("MMMM yyyy", java.util.Locale.US).format(c.getTime());
    }

    /** The text of the PDF that a chooser intent offers to the viewers. */
    private static String pdf(Intent chooser) throws Exception {
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", view.getType());
        Uri uri = view.getData();
        assertEquals("com.rensatec.compassBuzz.fileprovider", uri.getAuthority());
        // the provider serves the app's files under "statements/": the file the viewer is given
        File file = new File(app().getFilesDir(), uri.getPath());
        // ISO-8859-1 maps each byte to one char, so the PDF's binary parts never fail to decode
        // while its ASCII text stays readable.
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        // A PDF file begins with the %PDF header, so this rejects a file of any other kind.
        assertTrue(text.startsWith("%PDF"));
        return text;
    }
}
