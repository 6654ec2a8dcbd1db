/*
 * Runs the customer's transfer and payment flows under Robolectric against the in-process bank.
 * Tests read starting balances from bank.accounts, drive the forms by view ids and visible texts,
 * and check both the screens and the records bank keeps in transfers, payees, sources, autopays
 * and transactions. openForm, startTransfer and sendOnceToday carry the form steps the flows
 * share, and typeTextedCode fills the six-box security screen from bank.settings.otp whenever a
 * flow asks for a texted code. bank's records are shared across the class and some tests delete
 * entries, so tests that need a payee, source or autopay add or remove it before signing on.
 * DeviceContacts gives the contact-payment flow a device contact to list.
 */
package com.rensatec.compassBuzz.modules.transfers;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.Map;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;
import com.rensatec.compassBuzz.di.UrlBuilder;
import com.rensatec.compassBuzz.modules.bill_payments.Calendars;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The jobs of payments and transfers, through the screens as the customer runs them. */
@RunWith(RobolectricTestRunner.class)
public class TransfersJobsTest extends BankTestBase {
    /**
     * Runs once before any test of the class, so every test starts with no survey designators.
     */
    @BeforeClass
    public static void prepareBank() throws Exception {
        bank.survey.designators.clear(); // the survey vendor runs no survey here: SurveyTest takes it after a transfer
    }

    /** The device's owner lets the app read the contacts (the transfer form lists them for Popmoney). */
    @Before
    public void allowContacts() {
        // Granted before every test, so the form may read the device's contacts whenever the
        // contact option is shown.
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
        // The balance is stored as a Double under availableBal. A missing account or key throws
        // here rather than reading as zero.
        return (Double) bank.accounts.get(key).get("availableBal");
    }

    private static String money(double amount) {
        // Formats money the way the screens show it: US locale, dollar sign, thousands grouping
        // and two decimals. For example, 6000 gives $6,000.00, and 1234.5 gives $1,234.50.
        return String.format(java.util.Locale.US, "$%,.2f", amount);
    }

    /** Opens the transfer form from the Transfers tab and picks the origin. */
    private static void openForm(String from) {
        drawer("nbTransfersButton");
        tap("Make a transfer or payment");
        tap(from);
        // settle() lets pending work run first, so a permission pause and return have already
        // happened before the close button is looked for.
        settle();
        // Asking to read the contacts for Popmoney pauses the form, which offers the origins again on its return.
        if (find("closeButton") != null) click("closeButton");
    }

    /** The form's send-date step: once, today; then Continue. */
    private static void sendOnceToday() {
        tap("Send date form process");
        click("selectFrequencyDropdown");
        tap("One-Time");
        click("transferDateSelector");
        // Calendars.pick sets the open date picker to today, so the transfer goes out on the next
        // send rather than being scheduled ahead.
        Calendars.pick(java.util.Calendar.getInstance());
        click("continueButton");
    }

    /** Adds a payee (or source account) of the customer to the stand-in's list, from its keys and values. */
    private static Map<String, Object> addPayee(java.util.List<Map<String, Object>> list, Object... pairs) {
        Map<String, Object> payee = new java.util.HashMap<>();
        // The pairs alternate a key and its value. An odd count throws on the last key, and a
        // non-String key throws ClassCastException.
        for (int i = 0; i < pairs.length; i += 2) payee.put((String) pairs[i], pairs[i + 1]);
        // The map is appended, so it comes last in bank's list. It is also returned so a test can
        // later read fields bank writes into it.
        list.add(payee);
        return payee;
    }

    /** Opens the transfer form from the Transfers tab and picks the origin and the destination. */
    private static void startTransfer(String from, String to) {
        openForm(from);
        // This radio limits the destinations to accounts at the bank before the dropdown opens. As
        // the tests use it, that covers own accounts, the card, the loan and another customer's
        // account; payees elsewhere use otherAccountsRadioButton instead.
        click("bbvaAccountsRadioButton");
        click("toSelectAccountDropDown");
        tap(to);
    }

    @Test
    public void transferBetweenOwnAccountsMovesTheMoney() throws Exception {
        signOn();
        double checking = balance("CHK"), savings = balance("SAV");
        startTransfer("Checking x1234 *CHK", "Savings x5678 *SAV");
        waitFor(() -> !shows("Our accounts")); // the destination step closes once the account is taken
        tap("Send date form process");
        click("nowRadioButton");
        tap("Amount form");
        // One dollar above the whole-dollar part of the checking balance always exceeds what is
        // available. For example, a balance of 1500.75 types 1501 and brings up the
        // exceeded-amount error.
        type("amountText", String.valueOf((int) checking + 1));
        click("continueButton");
        waitFor("Make internal transfer available account amount exceeded");
        type("amountText", "125");
        click("continueButton");
        waitFor("Make domestic transfer summary total amount");
        assertTrue(texts().toString(), shows("$125.00") && shows("Checking x1234") && shows("Savings x5678"));
        click("submitButton");
        waitFor("Make domestic transfer process summary transfer sent");
        // An internal transfer moves both balances by the amount at once. Each account's first
        // transaction entry is this transfer, negative on the origin and positive on the
        // destination.
        assertEquals(checking - 125, balance("CHK"), 0.001);
        assertEquals(savings + 125, balance("SAV"), 0.001);
        assertEquals(-125.0, bank.transactions.get("CHK").get(0).get("amount"));
        assertEquals(125.0, bank.transactions.get("SAV").get(0).get("amount"));
        tap("Close");
        // The form lists the accounts with their balances after the transfer.
        tap("Make a transfer or payment");
        // Reopening the form shows the new balances in money()'s format, which proves the form
        // reloads them instead of keeping the list it showed before.
        waitFor(money(checking - 125));
        assertTrue(texts().toString(), shows(money(savings + 125)));
    }

    @Test
    public void scheduledTransferIsListedAndCanceled() throws Exception {
        signOn();
        double checking = balance("CHK");
        startTransfer("Checking x1234 *CHK", "Savings x5678 *SAV");
        waitFor(() -> !shows("Our accounts")); // the destination step closes once the account is taken
        type("amountText", "40");
        tap("Send date form process");
        click("scheduleRadioButton");
        click("transferDateSelector");
        // The schedule date is six days from today. The review shows it as MM/dd/yyyy in US
        // format, which is the text waited for.
        java.util.Calendar day = Calendars.dayAfter(6);
        Calendars.pick(day);
        click("continueButton");
        String date = new java.text.SimpleDateFormat("MM/dd/yyyy", java.util.Locale.US).format(day.getTime());
        waitFor(date);
        click("submitButton");
        waitFor("Make domestic transfer process summary transfer sent");
        // A scheduled transfer is recorded as SCHEDULED in the last entry of bank's transfers and
        // leaves the checking balance unchanged.
        assertEquals("SCHEDULED", bank.transfers.transfers.get(bank.transfers.transfers.size() - 1).get("status"));
        assertEquals(checking, balance("CHK"), 0.001);
        tap("Close");
        tap("Transfer activity");
        waitFor("Transaction scheduled");
        // The activity row is found by its $40.00 amount. Canceling it turns the same record to
        // CANCELED, and the activity list relabels the row.
        tap("$40.00");
        waitFor("Transfer business details cancel transaction");
        tap("Transfer business details cancel transaction");
        tap("Yes");
        waitFor("Transfer business details transaction canceled");
        assertEquals("CANCELED", bank.transfers.transfers.get(bank.transfers.transfers.size() - 1).get("status"));
        waitFor("Transaction cancelled");
    }

    @Test
    public void transferActivityFilterShowsItsAmountsAgainAndAppliesAgain() throws Exception {
        signOn();
        drawer("nbTransfersButton");
        tap("Transfer activity");
        click("editButton");
        type("minimumAmount", "10");
        type("maximumAmount", "500");
        click("submitButton");
        // Screens are identified by their class's simple name. Waiting for the filter to close
        // before pressing edit again makes the reopened filter show what the submit kept.
        waitFor(() -> !front().getClass().getSimpleName().equals("TransferActivitiesFilterActivity"));
        click("editButton");
        waitFor(() -> front().getClass().getSimpleName().equals("TransferActivitiesFilterActivity"));
        // The kept amounts come back with two decimals: 10 is shown as 10.00, and 500 as 500.00.
        assertEquals("10.00", ((android.widget.TextView) view("minimumAmount")).getText().toString());
        assertEquals("500.00", ((android.widget.TextView) view("maximumAmount")).getText().toString());
        click("submitButton");
        waitFor(() -> !front().getClass().getSimpleName().equals("TransferActivitiesFilterActivity"));
    }

    /** No screen builds this URL: the destination accounts' service path, with no suffix stored, gets none. */
    @Test
    public void destinationAccountsUrlEndsWithItsPath() {
        // The whole string is pinned: the path must follow a fixed prefix with nothing after it.
        assertEquals("/MOBILE_12150/easyTransfer/toAccounts/info", UrlBuilder.buildUrl(83, "/easyTransfer/toAccounts/info"));
    }

    @Test
    public void moveMoneyHubOpensTheTransferForm() throws Exception {
        signOn();
        click("nbMoveMoneyButton");
        waitFor("Transfers and payments");
        assertTrue(texts().toString(), shows("Pay bills") && shows("International transfers"));
        tap("Transfers and payments");
        // Choosing transfers in the hub opens MakeDomesticActivity, which is ready once the
        // savings account is listed as a choice.
        waitFor(() -> front().getClass().getSimpleName().equals("MakeDomesticActivity"));
        waitFor("Savings x5678 *SAV");
    }

    @Test
    public void creditCardAutopayIsSetUpFromTheForm() throws Exception {
        signOn();
        startTransfer("Checking x1234 *CHK", "Credit card x4321 *CC");
        tap("Credit card autopay tab");
        // Picking the statement's new balance and the due date sets up autopay, not a one-off
        // payment.
        tap("Credit card autopay ptt new balance on statement");
        tap("Date form process");
        click("creditCardAutopayDueDate");
        click("continueButton");
        waitFor("Make business transfer info to credit account");
        assertTrue(texts().toString(), shows("Credit card x4321") && shows("Checking x1234"));
        click("submitButton");
        // bank records the autopay under the card's key CC, with CHK as the origin and the
        // statement-total payment type.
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
        // The payee's details screen shows its routing number, bank name, holder and the account's
        // last four digits.
        waitFor("062000019");
        assertTrue(texts().toString(), shows("Other Bank") && shows("Jane Roe") && shows("9876"));
        tap("Delete destination");
        tap("Yes");
        // The deleted payee is the one with payeeId P1, and bank must no longer hold it.
        waitFor(() -> bank.transfers.payees.stream().noneMatch(p -> "P1".equals(p.get("payeeId"))));
        // the success message, or the empty list's message once the last payee went (the test may run first)
        waitFor(() -> shows("Transfer destination transaction delete success") || shows("Transfer destination accounts no accounts"));
        assertTrue(texts().toString(), !shows("Jane Roe x9876"));
    }

    /** From the Transfers tab, fills in a destination at another bank: John Doe's checking account, paid by ACH. */
    private static void addOtherBankDestinationByAch() {
        drawer("nbTransfersButton");
        tap("Manage accounts");
        click("addDestinationAccountButton");
        tap("Add destination account option");
        tap("Add destination option otherbank");
        // Taps on step headers open the steps in turn. The method stops after the routing number
        // and leaves the address step to each caller.
        tap("(2 of 6)");
        type("nameEditText", "John Doe");
        type("nickEditText", "John");
        tap("Account capital");
        type("accountNumber", "55512345");
        click("checkingRadioButton");
        tap("Add destination step electronic transfer");
        type("routingNumberEditText", "062000019");
    }

    @Test
    public void addDestinationAccountAtAnotherBankWithTheTextedCode() throws Exception {
        signOn();
        addOtherBankDestinationByAch();
        type("addressEditText", "1 Main St");
        type("cityEditText", "Birmingham");
        // A ZIP code of another state: the bank's check refuses it and the form stays.
        type("zipCodeEditText", "75001");
        click("continueButton");
        // Staying on step six, with no confirmation title, shows that the refused ZIP kept the
        // form where it was.
        assertTrue(texts().toString(), shows("(6 of 6)") && !shows("Add destination confirmation ach account title"));
        type("zipCodeEditText", "35203");
        click("continueButton");
        waitFor("Add destination confirmation ach account title");
        assertTrue(texts().toString(), shows("Other Bank") && shows("55512345") && shows("John Doe"));
        click("submitButton");
        waitFor(() -> front().getClass().getSimpleName().equals("AddPTAccountOTPActivity"));
        // The customer closes the security-code screen, is back on the review and submits again.
        click("closeIcon");
        waitFor(() -> !front().getClass().getSimpleName().equals("AddPTAccountOTPActivity"));
        click("submitButton");
        waitFor(() -> front().getClass().getSimpleName().equals("AddPTAccountOTPActivity"));
        // The code is typed only on the second security-code screen, so bank's latest otp is the
        // one it expects.
        typeTextedCode();
        touch("msgLayout"); // the message left from the refused ZIP code, touched away
        waitFor("Make a domestic transfer account added successfully");
        // The new payee is the last entry of bank.transfers.payees. Its display name joins the
        // name with x and the account's last four digits, so 55512345 gives x2345.
        Map<String, Object> added = bank.transfers.payees.get(bank.transfers.payees.size() - 1);
        assertEquals("John Doe x2345", added.get("payeeDisplayName"));
        assertEquals("ACH", added.get("payeeSubType"));
        assertEquals("35203", added.get("zipCode"));
    }

    @Test
    public void addDestinationAccountReviewShowsTheWiresBankAndFurtherCredit() throws Exception {
        signOn();
        addOtherBankDestinationByAch();
        tap("Add destination step wire transfer");
        // Choosing wire adds the further-credit field and a second routing field, whose ids end in
        // 1 as they stand in the layout.
        type("futherCreditEditText1", "FFC Doe Trust");
        type("routingNumberEditText1", "121000248");
        type("addressEditText", "1 Main St");
        type("cityEditText", "Birmingham");
        type("zipCodeEditText", "35203");
        click("continueButton");
        waitFor("Add destination confirmation ach wire account title");
        // The wire's bank is the one its routing number names; the further credit is the text typed for it.
        assertTrue(texts().toString(), shows("West Bank"));
        // The review's further-credit line must carry exactly the typed text.
        assertEquals("FFC Doe Trust", ((android.widget.TextView) view("fhurter1TV")).getText().toString());
    }

    /** Types the passcode the bank last texted into the six boxes of the security-code screen and submits it. */
    private static void typeTextedCode() {
        // The code is read once, so it must already have been issued. Each of the six boxes gets
        // the character at its own index, and submit follows.
        String code = bank.settings.otp;
        String[] digits = {"pin_first_edittext", "pin_second_edittext", "pin_third_edittext", "pin_fourth_edittext",
                "pin_fifth_edittext", "pin_sixth_edittext"};
        for (int i = 0; i < digits.length; i++) type(digits[i], code.substring(i, i + 1));
        click("submitButton");
    }

    @Test
    public void addExternalSourceAccountAndVerifyItWithItsBanksSignOn() throws Exception {
        signOn();
        drawer("nbTransfersButton");
        tap("Manage accounts");
        click("addDestinationAccountButton");
        tap("Add source account option");
        type("nameEditText", "Savings elsewhere");
        tap("Routing number");
        type("routingNumberEditText", "121000248");
        click("continueButton");
        // The routing number alone is enough for the screen to name the bank, even while the
        // missing account number is refused.
        waitFor("Add destination step account number invalid"); // no account number yet
        assertTrue(texts().toString(), shows("West Bank"));
        type("accountNumber", "77712345");
        click("savingRadioButton");
        click("continueButton");
        waitFor("Submit");
        assertTrue(texts().toString(), shows("West Bank") && shows("77712345") && shows("Savings elsewhere"));
        click("submitButton");
        waitFor(() -> front().getClass().getSimpleName().equals("AddPTAccountOTPActivity"));
        typeTextedCode();
        // A source added this way is saved unverified, and the screen warns about it and offers
        // Verify account.
        waitFor("Not verified source account warning message");
        assertTrue(texts().toString(), shows("Verify account"));
        Map<String, Object> source = bank.transfers.sources.get(0);
        // The display name is built as the name plus x and the last four digits. accountType SAV
        // comes from the savings radio.
        assertEquals("Savings elsewhere x2345", source.get("payeeDisplayName"));
        assertEquals("SAV", source.get("accountType"));
        assertEquals(false, source.get("verified"));
        click("verifyAccountButton");
        waitFor("User ID");
        // The verify screen asks the other bank's sign-on questions in repeated
        // verifyQuestionEditText fields, chosen here by index 0 and 1. A wrong second answer
        // leaves verified false.
        type("verifyQuestionEditText", 0, "saver");
        type("verifyQuestionEditText", 1, "wrong");
        click("submitButton");
        waitFor("The account could not be verified.");
        assertEquals(false, source.get("verified"));
        type("verifyQuestionEditText", 0, "saver");
        type("verifyQuestionEditText", 1, "west123");
        click("submitButton");
        waitFor("Make a domestic transfer account added and verified");
        // The right pair of answers sets verified to true on the same map bank keeps for the
        // source.
        assertEquals(true, source.get("verified"));
        assertTrue(texts().toString(), shows("Transfer type source | Account verified"));
    }

    @Test
    public void verifySourceAccountWithTrialDeposits() throws Exception {
        // A checking account at another bank that the customer added before and has not proved yet.
        Map<String, Object> source = addPayee(bank.transfers.sources, "payeeId", "S7", "payeeType", "SOURCE",
                "payeeTypeDesc", "Source account", "payeeSubType", "ACH",
                "firstName", "Checking elsewhere", "lastName", "", "nickname", "", "routingNr", "062000019", "name", "Other Bank",
                "accountType", "CHK", "accountNr", "44433333", "payeeDisplayName", "Checking elsewhere x3333", "confirmed", false,
                "verified", false, "screenType", "TRIAL_DEPOSITS_INITIATE");
        // The source's screenType sends the verify button to the trial-deposit start. Its map is
        // kept in `source` so the test can read the deposits bank later writes into it.
        signOn();
        drawer("nbTransfersButton");
        tap("Manage accounts");
        tap("Checking elsewhere x3333");
        click("verifyAccountButton");
        waitFor("Add source account trial deposits initiate Other Bank");
        click("submitButton");
        // Submitting starts the deposits: bank stores them under deposits on the same map, and the
        // next verify tap asks for their amounts.
        waitFor(() -> source.get("deposits") != null);
        click("verifyAccountButton");
        waitFor("Trial deposit verify info message");
        // The customer reads the two deposits in the other bank's statement, and first mistypes them.
        java.util.List<?> deposits = (java.util.List<?>) source.get("deposits");
        type("verifyQuestionFirstEditText", "0.01");
        type("verifyQuestionSecondEditText", "0.02");
        click("submitButton");
        waitFor("The account could not be verified.");
        assertEquals(false, source.get("verified"));
        // Each deposit is typed with two decimals in US format, so 0.1 becomes 0.10 and 0.07 stays
        // 0.07, matching what the customer would read.
        type("verifyQuestionFirstEditText", String.format(java.util.Locale.US, "%.2f", (Double) deposits.get(0)));
        type("verifyQuestionSecondEditText", String.format(java.util.Locale.US, "%.2f", (Double) deposits.get(1)));
        click("submitButton");
        waitFor("Account verified success message");
        assertEquals(true, source.get("verified"));
        // Once verified, the payee no longer offers Verify account.
        assertTrue(texts().toString(), !shows("Verify account"));
    }

    @Test
    public void creditCardAutopayIsCanceledFromTheForm() throws Exception {
        // The card is paid by autopay from the checking account.
        bank.transfers.autopays.put("CC", new java.util.HashMap<>(Map.of("fromAccountKey", "CHK", "paymentType", "AMOUNT_TOTAL_STATEMENT_AUTOPAY")));
        // With an autopay on file, choosing the card shows that autopay's amount and timing
        // instead of a new setup. Canceling it removes the CC key from bank.
        signOn();
        startTransfer("Checking x1234 *CHK", "Credit card x4321 *CC");
        waitFor("Credit card autopay amount title");
        assertTrue(texts().toString(), shows("On the due date"));
        click("creditCardAutopayCancel");
        tap("Yes");
        waitFor(() -> !bank.transfers.autopays.containsKey("CC"));
    }

    /** The device's contacts provider: keeps the rows inserted into it and answers them in the columns asked for. */
    public static class DeviceContacts extends android.content.ContentProvider {
        /**
         * Each inserted ContentValues is one row. query ignores the uri, selection, arguments and
         * order and answers every row.
         */
        final java.util.List<android.content.ContentValues> rows = new java.util.ArrayList<>();
        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(android.net.Uri uri, String[] columns, String where, String[] args, String order) {
            // The cursor has exactly the columns asked for. A column that a row never set reads as
            // null.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(columns);
            for (android.content.ContentValues row : rows) {
                Object[] values = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) values[i] = row.get(columns[i]);
                cursor.addRow(values);
            }
            return cursor;
        }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            rows.add(values);
            // The new row's id is its 1-based position: the second insert returns the uri with 2
            // appended.
            return android.content.ContentUris.withAppendedId(uri, rows.size());
        }
        /**
         * getType returns null, and delete and update report zero rows changed, since none of them
         * touch the rows.
         */
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public int delete(android.net.Uri uri, String where, String[] args) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String where, String[] args) { return 0; }
    }

    @Test
    public void popmoneyToAContactMovesTheMoney() throws Exception {
        // The device holds the customer's contact Ann Lee with her mobile number.
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new DeviceContacts());
        // Both data rows share raw contact id 7 and the display name, as contacts data rows do.
        // The MIMETYPE tells the name row from the phone row, and DATA1 holds each value. The
        // provider is registered under ContactsContract.AUTHORITY, so the app's contact queries
        // reach DeviceContacts.
        for (String[] row : new String[][] {{ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, "Ann Lee"},
                {ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "(205) 555-0142"}}) {
            android.content.ContentValues values = new android.content.ContentValues();
            values.put(ContactsContract.Data.RAW_CONTACT_ID, 7L);
            values.put(ContactsContract.Contacts.DISPLAY_NAME, "Ann Lee");
            values.put(ContactsContract.Data.MIMETYPE, row[0]);
            values.put(ContactsContract.Data.DATA1, row[1]);
            RuntimeEnvironment.getApplication().getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
        }
        signOn();
        double checking = balance("CHK");
        drawer("nbTransfersButton");
        tap("Make a transfer or payment");
        tap("Checking x1234 *CHK");
        // Reading contacts may pause the form, which then offers the origins again; closing that
        // list returns to the form.
        if (find("closeButton") != null) click("closeButton");
        click("popMoneyRadioButton");
        click("toSelectAccountDropDown");
        tap("Ann Lee");
        // The formatted number (205) 555-0142 shows on the contact's form as ten bare digits.
        waitFor("2055550142"); // the contact's form, filled from the device's contact
        click("continueButton");
        // Adding the contact as a payee needs the texted code, and the form reopens afterwards.
        waitFor(() -> front().getClass().getSimpleName().equals("AddPTAccountOTPActivity"));
        typeTextedCode();
        waitFor(() -> front().getClass().getSimpleName().equals("MakeDomesticActivity"));
        // bank then holds a payee of that type with the bare ten-digit number.
        assertTrue(bank.transfers.payees.stream().anyMatch(p -> "POPMONEY".equals(p.get("payeeType")) && "2055550142".equals(p.get("phoneNumber"))));
        waitFor("Ann Lee");
        click("continueButton"); // no amount yet
        waitFor("Make international transfer amount not selected error");
        tap("Amount form");
        type("amountText", "25");
        tap("Send date form process");
        click("transferDateSelector");
        Calendars.pick(java.util.Calendar.getInstance());
        click("selectFrequencyDropdown");
        tap("One-Time");
        click("continueButton");
        waitFor("Make a domestic transfer popmoney submit confirmation");
        assertTrue(texts().toString(), shows("$25.00") && shows("One-Time"));
        click("submitButton");
        waitFor("Close");
        // The sent record names the contact and carries the contact-payment type. Checking drops
        // by 25 at once.
        Map<String, Object> sent = bank.transfers.transfers.get(bank.transfers.transfers.size() - 1);
        assertEquals("POPMONEY", sent.get("transferType"));
        assertEquals("Ann Lee", sent.get("to"));
        assertEquals(checking - 25, balance("CHK"), 0.001);
    }

    @Test
    public void creditCardIsPaidFromChecking() throws Exception {
        signOn();
        // owed is the card's currentBalance negated. The statement option shows money(owed) and
        // paying it brings the balance to zero, so a debt of 420.50 is stored as -420.50.
        double checking = balance("CHK"), owed = -(Double) bank.accounts.get("CC").get("currentBalance");
        // Today in MM/dd/yyyy completes the fast-payment option's label.
        String today = new java.text.SimpleDateFormat("MM/dd/yyyy", java.util.Locale.US).format(new java.util.Date());
        startTransfer("Checking x1234 *CHK", "Credit card x4321 *CC");
        // The card's payment screen offers the amounts of its statement in place of a typed amount.
        tap("Make a domestic transfer total statement balance " + money(owed));
        settle();
        click("continueButton");
        tap("Make a domestic transfer fast payment (" + today + ")");
        click("continueButton");
        waitFor("Make business transfer info to credit account");
        assertTrue(texts().toString(), shows(money(owed)) && shows("Credit card x4321") && shows("Checking x1234"));
        click("submitButton");
        waitFor("Make domestic transfer process summary payment sent");
        // Paying the full statement takes owed out of checking and brings the card's balance to
        // zero. The transaction entries mirror each other.
        assertEquals(checking - owed, balance("CHK"), 0.001);
        assertEquals(0.0, (Double) bank.accounts.get("CC").get("currentBalance"), 0.001);
        assertEquals(-owed, bank.transactions.get("CHK").get(0).get("amount"));
        assertEquals(owed, bank.transactions.get("CC").get(0).get("amount"));
    }

    @Test
    public void transferToAnotherBanksPayeeAsksForTheTextedCode() throws Exception {
        // The customer's payee at another bank, paid by ACH (another test deletes the stand-in's first payee).
        addPayee(bank.transfers.payees, "payeeId", "P9", "payeeType", "EXTERNAL",
                "payeeTypeDesc", "Other bank", "payeeSubType", "ACH",
                "firstName", "Bob", "lastName", "Poe", "nickname", "Bob", "routingNr", "062000019", "name", "Other Bank",
                "accountType", "CHK", "accountNr", "4444", "payeeDisplayName", "Bob Poe x4444", "confirmed", true);
        // and another, so that the form asks which (with a single one left it takes that one itself)
        addPayee(bank.transfers.payees, "payeeId", "P10", "payeeType", "EXTERNAL",
                "payeeTypeDesc", "Other bank", "payeeSubType", "ACH",
                "firstName", "Amy", "lastName", "Lee", "nickname", "Amy", "routingNr", "062000019", "name", "Other Bank",
                "accountType", "CHK", "accountNr", "3333", "payeeDisplayName", "Amy Lee x3333", "confirmed", true);
        // The payees are added before signing on so the form loads them with the other
        // destinations.
        signOn();
        double savings = balance("SAV");
        openForm("Savings x5678 *SAV");
        click("otherAccountsRadioButton");
        click("toSelectAccountDropDown");
        tap("Bob Poe x4444");
        // An amount from the bank's passcode limit up: the bank asks for the code it texts.
        type("amountText", "6000");
        sendOnceToday();
        waitFor("Make a domestic transfer outside bank submit confirmation");
        // The review shows the amount with grouping, the savings origin and the ACH delivery
        // label.
        assertTrue(texts().toString(), shows("$6,000.00") && shows("Savings x5678") && shows("2DAYS"));
        click("submitButton");
        // At this amount, submit first opens MakeDomesticOTPActivity for the texted code, and the
        // transfer is made only once the code is accepted.
        waitFor(() -> front().getClass().getSimpleName().equals("MakeDomesticOTPActivity"));
        assertTrue(texts().toString(), shows("Make domestic transfer process otp information sms"));
        typeTextedCode();
        waitFor("Make domestic transfer process summary transfer sent");
        Map<String, Object> sent = bank.transfers.transfers.get(bank.transfers.transfers.size() - 1);
        assertEquals("ACH", sent.get("transferType"));
        assertEquals("Bob Poe x4444", sent.get("to"));
        // Savings drops by the full 6000 at once, and its first transaction entry is -6000.0.
        assertEquals(savings - 6000, balance("SAV"), 0.001);
        assertEquals(-6000.0, bank.transactions.get("SAV").get(0).get("amount"));
    }

    @Test
    public void loanIsPaidFromChecking() throws Exception {
        signOn();
        double checking = balance("CHK"), loan = (Double) bank.accounts.get("LN").get("currentBalance");
        startTransfer("Checking x1234 *CHK", "Auto loan x8765 *LN");
        // The loan's payment screen offers its payments: the regular one, the payoff, additional principal or escrow.
        waitFor("Make a domestic transfer view regular payment $350.00");
        // The regular payment of $350.00 is chosen by its radio, so no amount is typed.
        tap("Regular payment rd");
        click("continueButton");
        waitFor("Make business transfer payment type");
        assertTrue(texts().toString(), shows("Make a domestic transfer view regular payment") && shows("$350.00")
                && shows("Auto loan x8765") && shows("Checking x1234"));
        click("submitButton");
        waitFor("Make domestic transfer process summary transfer sent");
        // The transfer is recorded as paymentKind REGULAR. The loan's currentBalance rises by the
        // 350 paid while checking falls by the same amount.
        assertEquals("REGULAR", bank.transfers.transfers.get(bank.transfers.transfers.size() - 1).get("paymentKind"));
        assertEquals(checking - 350, balance("CHK"), 0.001);
        assertEquals(loan + 350, (Double) bank.accounts.get("LN").get("currentBalance"), 0.001);
        assertEquals(-350.0, bank.transactions.get("CHK").get(0).get("amount"));
        assertEquals(350.0, bank.transactions.get("LN").get(0).get("amount"));
    }

    @Test
    public void transferToAnotherCustomerOfTheBank() throws Exception {
        // The customer's payee with an account at the bank: another customer.
        addPayee(bank.transfers.payees, "payeeId", "P8", "payeeType", "THIRD_PARTY",
                "payeeTypeDesc", "The bank", "payeeSubType", "",
                "firstName", "Max", "lastName", "Doe", "nickname", "Max", "name", "The bank", "accountType", "CHK",
                "accountNr", "7777", "payeeDisplayName", "Max Doe x7777", "confirmed", true);
        signOn();
        double checking = balance("CHK");
        // A payee who is another customer of the bank is picked through startTransfer, the same
        // way as own accounts.
        startTransfer("Checking x1234 *CHK", "Max Doe x7777");
        type("amountText", "60");
        click("continueButton");
        waitFor("Make domestic transfer summary total amount");
        assertTrue(texts().toString(), shows("$60.00") && shows("Checking x1234"));
        click("submitButton");
        waitFor("Make domestic transfer process summary transfer sent");
        Map<String, Object> sent = bank.transfers.transfers.get(bank.transfers.transfers.size() - 1);
        assertEquals("THIRD_PARTY", sent.get("transferType"));
        assertEquals("Max Doe x7777", sent.get("to"));
        assertEquals(checking - 60, balance("CHK"), 0.001);
        assertEquals(-60.0, bank.transactions.get("CHK").get(0).get("amount"));
    }

    @Test
    public void transferSummaryIsEmailedAsAFileTheMailAppMayRead() throws Exception {
        // The phone has an email app.
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
        // A mail activity with an ACTION_SENDTO filter for the mailto scheme in the default
        // category is registered in the package manager, so the app finds an email app to offer.
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        mailto.addDataScheme("mailto");
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(mail, mailto);
        signOn();
        startTransfer("Checking x1234 *CHK", "Savings x5678 *SAV");
        waitFor(() -> !shows("Our accounts"));
        tap("Send date form process");
        click("nowRadioButton");
        tap("Amount form");
        type("amountText", "5");
        click("continueButton");
        waitFor("Make domestic transfer summary total amount");
        click("submitButton");
        waitFor("Make domestic transfer process summary transfer sent");
        click("shareIcon");
        tap("Accept"); // the warning about the summary's numbers
        // toOtherApps collects the intents the app sends out. The newest one must be a chooser.
        waitFor(() -> !toOtherApps.isEmpty() && Intent.ACTION_CHOOSER.equals(toOtherApps.get(toOtherApps.size() - 1).getAction()));
        Intent chooser = toOtherApps.get(toOtherApps.size() - 1);
        // The chooser wraps the actual send intent in EXTRA_INTENT, and its EXTRA_STREAM is the
        // PDF's content uri from the app's file provider.
        Uri pdf = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.rensatec.compassBuzz.fileprovider/pictures/SampleBank/MobileTransfer.pdf", pdf.toString());
        // The chooser itself carries the read grant, so whichever app is picked may open the file.
        assertTrue((chooser.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0); // the email app may read it
    }

    @Test
    public void cashAdvanceFromTheCardToChecking() throws Exception {
        signOn();
        // card is the card's currentBalance, negative for a debt; the advance lowers it by 100.
        double checking = balance("CHK"), card = (Double) bank.accounts.get("CC").get("currentBalance");
        openForm("Credit card x4321 *CC");
        tap("To account");
        click("toSelectAccountDropDown");
        tap("Checking x1234 *CHK");
        // The amount step tells the card's cash advance terms (APR, fee rate, least fee) and limits.
        tap("Amount form");
        // The info line gives the APR, the fee rate and the least fee, in that order.
        waitFor("Cash advance amount amex info message 24.99% 5.00% 10.00");
        type("amountText", "100");
        click("continueButton");
        // A card as the origin asks for the card's security code.
        waitFor("No cvv error message");
        type("cvvTextField", "4321");
        // The bank accepts the code: the form closes the origin and destination steps again.
        waitFor(() -> !shows("(1 of 4)") && !shows("(2 of 4)"));
        click("continueButton");
        // The bank's fee: 5% of $100, at least $10.00.
        waitFor("Make domestic transfer summary fee");
        // The $110.00 total is the $100.00 advance plus the $10.00 least fee, since 5% of 100 is
        // only 5.
        assertTrue(texts().toString(), shows("$100.00") && shows("$10.00") && shows("$110.00") && shows("24.99%")
                && shows("Credit card x4321") && shows("Checking x1234"));
        click("submitButton");
        waitFor("Cash advance amount confirmation success");
        assertEquals("CASH_ADVANCE", bank.transfers.transfers.get(bank.transfers.transfers.size() - 1).get("transferType"));
        assertEquals(checking + 100, balance("CHK"), 0.001);
        assertEquals(card - 100, (Double) bank.accounts.get("CC").get("currentBalance"), 0.001);
        // Available credit is 5000 plus the new balance. A balance of -200 becomes -300 after the
        // advance, leaving 4700.
        assertEquals(5000 + card - 100, (Double) ((Map<?, ?>) bank.accounts.get("CC").get("ccInfo")).get("availableCredit"), 0.001);
    }

    @Test
    public void wireToAPayeeAtAnotherBank() throws Exception {
        // The customer's payee at another bank, paid by wire.
        addPayee(bank.transfers.payees, "payeeId", "P7", "payeeType", "EXTERNAL",
                "payeeTypeDesc", "Other bank", "payeeSubType", "WIRE",
                "firstName", "Zoe", "lastName", "Wu", "nickname", "Zoe", "routingNr", "062000019", "name", "Other Bank",
                "accountType", "CHK", "accountNr", "5555", "payeeDisplayName", "Zoe Wu x5555", "confirmed", true);
        signOn();
        double checking = balance("CHK");
        openForm("Checking x1234 *CHK");
        click("otherAccountsRadioButton");
        click("toSelectAccountDropDown");
        // The dropdown lists the wire payee under the wire heading, which must show before the
        // payee is tapped.
        waitFor("Account type domestic wire payee");
        tap("Zoe Wu x5555");
        // Picking the wire payee brings up the transaction-limit line on the amount step.
        waitFor("Make domestic transfer limits transaction limit");
        type("amountText", "200");
        sendOnceToday();
        // A wire arrives the same day for the bank's fee.
        waitFor("Make a domestic transfer outside bank submit confirmation");
        // The review adds the $25.00 wire fee to the $200.00 amount for $225.00, with same-day
        // delivery shown as 0DAYS.
        assertTrue(texts().toString(), shows("$200.00") && shows("$25.00") && shows("$225.00") && shows("0DAYS")
                && shows("Checking x1234"));
        click("submitButton");
        waitFor("Make domestic transfer process summary transfer sent");
        Map<String, Object> sent = bank.transfers.transfers.get(bank.transfers.transfers.size() - 1);
        assertEquals("WIRE", sent.get("transferType"));
        assertEquals("Zoe Wu x5555", sent.get("to"));
        // Checking falls by the 200 sent.
        assertEquals(checking - 200, balance("CHK"), 0.001);
    }

    @Test
    public void cardPaymentTellsOfTheMinimumPaymentDue() throws Exception {
        bank.transfers.autopays.remove("CC"); // the card is paid by hand (another test sets up its autopay)
        signOn();
        // Without an autopay, choosing the card opens its payment step, and the test ends once the
        // minimum-due note shows.
        startTransfer("Checking x1234 *CHK", "Credit card x4321 *CC");
        // The card's payment step notes what counts toward the minimum payment due.
        waitFor("Account min payment due amount cc extra");
    }
}
