package com.rensatec.compassBuzz.modules.transfers;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.Manifest;

import com.rensatec.compassBuzz.BankSession;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bankserver.BankServer;

/** The jobs of payments and transfers, through the screens as the customer runs them. */
@RunWith(RobolectricTestRunner.class)
public class TransfersJobsTest {
    private static BankServer bank;

    @BeforeClass
    public static void startBank() throws Exception {
        bank = BankSession.startBank();
    }

    @AfterClass
    public static void stopBank() {
        bank.stop();
    }

    /** The device's owner lets the app read the contacts (the transfer form lists them for Popmoney). */
    @Before
    public void allowContacts() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    @Test
    public void transfersTabListsTheTransferJobs() throws Exception {
        signOn();
        drawer("nbTransfersButton");
        waitFor("Make a transfer or payment");
        assertTrue(texts().toString(), shows("Transfer activity") && shows("Manage accounts"));
    }

    /** Opens the transfer form from the Transfers tab and picks the origin and the destination. */
    private static void startTransfer(String from, String to) {
        drawer("nbTransfersButton");
        tap("Make a transfer or payment");
        tap(from);
        // Reading the contacts for Popmoney pauses the form, which offers the origins again on its return.
        click("closeButton");
        click("bbvaAccountsRadioButton");
        click("toSelectAccountDropDown");
        tap(to);
    }

    @Test
    public void transferBetweenOwnAccountsMovesTheMoney() throws Exception {
        signOn();
        startTransfer("Checking x1234 *CHK", "Savings x5678 *SAV");
        click("nowRadioButton");
        type("amountText", "5000");
        click("continueButton");
        waitFor("Make internal transfer available account amount exceeded");
        type("amountText", "125");
        click("continueButton");
        waitFor("Make domestic transfer summary total amount");
        assertTrue(texts().toString(), shows("$125.00") && shows("Checking x1234") && shows("Savings x5678"));
        click("submitButton");
        waitFor("Make domestic transfer process summary transfer sent");
        assertEquals(4092.60, (Double) bank.accounts.get("CHK").get("availableBal"), 0.001);
        assertEquals(10125.00, (Double) bank.accounts.get("SAV").get("availableBal"), 0.001);
        assertEquals(-125.0, bank.transactions.get("CHK").get(0).get("amount"));
        assertEquals(125.0, bank.transactions.get("SAV").get(0).get("amount"));
        tap("Close");
        // The form lists the accounts with their balances after the transfer.
        tap("Make a transfer or payment");
        waitFor("$4,092.60");
        assertTrue(texts().toString(), shows("$10,125.00"));
    }
}
