package com.rensatec.compassBuzz.modules.transfers;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.Manifest;

import java.util.Map;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.modules.bill_payments.Calendars;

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

    private static double balance(String key) {
        return (Double) bank.accounts.get(key).get("availableBal");
    }

    private static String money(double amount) {
        return String.format(java.util.Locale.US, "$%,.2f", amount);
    }

    /** Opens the transfer form from the Transfers tab and picks the origin and the destination. */
    private static void startTransfer(String from, String to) {
        drawer("nbTransfersButton");
        tap("Make a transfer or payment");
        tap(from);
        // Asking to read the contacts for Popmoney pauses the form, which offers the origins again on its return.
        if (find("closeButton") != null) click("closeButton");
        click("bbvaAccountsRadioButton");
        click("toSelectAccountDropDown");
        tap(to);
    }

    @Test
    public void transferBetweenOwnAccountsMovesTheMoney() throws Exception {
        signOn();
        double checking = balance("CHK"), savings = balance("SAV");
        startTransfer("Checking x1234 *CHK", "Savings x5678 *SAV");
        click("nowRadioButton");
        type("amountText", String.valueOf((int) checking + 1));
        click("continueButton");
        waitFor("Make internal transfer available account amount exceeded");
        type("amountText", "125");
        click("continueButton");
        waitFor("Make domestic transfer summary total amount");
        assertTrue(texts().toString(), shows("$125.00") && shows("Checking x1234") && shows("Savings x5678"));
        click("submitButton");
        waitFor("Make domestic transfer process summary transfer sent");
        assertEquals(checking - 125, balance("CHK"), 0.001);
        assertEquals(savings + 125, balance("SAV"), 0.001);
        assertEquals(-125.0, bank.transactions.get("CHK").get(0).get("amount"));
        assertEquals(125.0, bank.transactions.get("SAV").get(0).get("amount"));
        tap("Close");
        // The form lists the accounts with their balances after the transfer.
        tap("Make a transfer or payment");
        waitFor(money(checking - 125));
        assertTrue(texts().toString(), shows(money(savings + 125)));
    }

    @Test
    public void scheduledTransferIsListedAndCanceled() throws Exception {
        signOn();
        double checking = balance("CHK");
        startTransfer("Checking x1234 *CHK", "Savings x5678 *SAV");
        type("amountText", "40");
        click("scheduleRadioButton");
        click("transferDateSelector");
        java.util.Calendar day = Calendars.dayAfter(6);
        Calendars.pick(day);
        click("continueButton");
        String date = new java.text.SimpleDateFormat("MM/dd/yyyy", java.util.Locale.US).format(day.getTime());
        waitFor(date);
        click("submitButton");
        waitFor("Make domestic transfer process summary transfer sent");
        assertEquals("SCHEDULED", bank.transfers.transfers.get(bank.transfers.transfers.size() - 1).get("status"));
        assertEquals(checking, balance("CHK"), 0.001);
        tap("Close");
        tap("Transfer activity");
        waitFor("Transaction scheduled");
        tap("$40.00");
        waitFor("Transfer business details cancel transaction");
        tap("Transfer business details cancel transaction");
        tap("Yes");
        waitFor("Transfer business details transaction canceled");
        assertEquals("CANCELED", bank.transfers.transfers.get(bank.transfers.transfers.size() - 1).get("status"));
        waitFor("Transaction cancelled");
    }

    @Test
    public void moveMoneyHubOpensTheTransferForm() throws Exception {
        signOn();
        click("nbMoveMoneyButton");
        waitFor("Transfers and payments");
        assertTrue(texts().toString(), shows("Pay bills") && shows("International transfers"));
        tap("Transfers and payments");
        waitFor(() -> front().getClass().getSimpleName().equals("MakeDomesticActivity"));
        waitFor("Savings x5678 *SAV");
    }

    @Test
    public void creditCardAutopayIsSetUpFromTheForm() throws Exception {
        signOn();
        startTransfer("Checking x1234 *CHK", "Credit card x4321 *CC");
        tap("Credit card autopay tab");
        tap("Credit card autopay ptt new balance on statement");
        click("creditCardAutopayDueDate");
        click("continueButton");
        waitFor("Make business transfer info to credit account");
        assertTrue(texts().toString(), shows("Credit card x4321") && shows("Checking x1234"));
        click("submitButton");
        waitFor(() -> bank.transfers.autopays.containsKey("CC"));
        assertEquals("CHK", bank.transfers.autopays.get("CC").get("fromAccountKey"));
        assertEquals("AMOUNT_TOTAL_STATEMENT_AUTOPAY", bank.transfers.autopays.get("CC").get("paymentType"));
        waitFor("Close");
    }

    @Test
    public void managePayeesListsDetailsAndDeletes() throws Exception {
        signOn();
        drawer("nbTransfersButton");
        tap("Manage accounts");
        waitFor("Jane Roe x9876");
        tap("Jane Roe x9876");
        waitFor("062000019");
        assertTrue(texts().toString(), shows("Other Bank") && shows("Jane Roe") && shows("9876"));
        tap("Delete destination");
        tap("Yes");
        waitFor(() -> bank.transfers.payees.isEmpty());
        waitFor("Transfer destination accounts no accounts");
    }

    @Test
    public void addDestinationAccountAtAnotherBankWithTheTextedCode() throws Exception {
        signOn();
        drawer("nbTransfersButton");
        tap("Manage accounts");
        waitFor("Jane Roe x9876");
        click("addDestinationAccountButton");
        tap("Add destination account option");
        tap("Add destination option otherbank");
        type("nameEditText", "John Doe");
        type("nickEditText", "John");
        type("accountNumber", "55512345");
        click("checkingRadioButton");
        type("routingNumberEditText", "062000019");
        type("addressEditText", "1 Main St");
        type("cityEditText", "Birmingham");
        // A ZIP code of another state: the bank's check refuses it and the form stays.
        type("zipCodeEditText", "75001");
        click("continueButton");
        assertTrue(texts().toString(), shows("(6 of 6)") && !shows("Add destination confirmation ach account title"));
        type("zipCodeEditText", "35203");
        click("continueButton");
        waitFor("Add destination confirmation ach account title");
        assertTrue(texts().toString(), shows("Other Bank") && shows("55512345") && shows("John Doe"));
        click("submitButton");
        waitFor(() -> front().getClass().getSimpleName().equals("AddPTAccountOTPActivity"));
        String code = bank.settings.otp;
        String[] digits = {"pin_first_edittext", "pin_second_edittext", "pin_third_edittext", "pin_fourth_edittext",
                "pin_fifth_edittext", "pin_sixth_edittext"};
        for (int i = 0; i < digits.length; i++) type(digits[i], code.substring(i, i + 1));
        click("submitButton");
        waitFor("Make a domestic transfer account added successfully");
        Map<String, Object> added = bank.transfers.payees.get(bank.transfers.payees.size() - 1);
        assertEquals("John Doe x2345", added.get("payeeDisplayName"));
        assertEquals("ACH", added.get("payeeSubType"));
        assertEquals("35203", added.get("zipCode"));
    }
}
