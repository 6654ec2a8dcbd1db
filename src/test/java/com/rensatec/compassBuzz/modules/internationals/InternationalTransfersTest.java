/*
 * Runs the international-transfer jobs through the app's screens against the in-process bank held
 * in `bank`, checking that bank's records after each job. Most tests set up bank state first
 * (enrollment status, recipients, a transfer already sent) and only then sign on, so the app's
 * first requests see that state. `toTheRecipientsAddress` is shared setup that leaves the
 * new-recipient form on its address step. `pickDate` drives the date dialog that a form opens.
 * Balances are read from `bank.accounts` before a job so the tests can check the exact amount
 * moved or returned.
 */
package com.rensatec.compassBuzz.modules.internationals;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;
import com.rensatec.compassBuzz.R;

import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The jobs of international transfers, through the screens as the customer runs them. */
@RunWith(RobolectricTestRunner.class)
public class InternationalTransfersTest extends BankTestBase {
    /** Picks a date in the date picker that the form opened, and confirms it. */
    static void pickDate(int year, int month, int day) {
        // The click that opens the picker may be handled later, so this waits until the newest
        // dialog is a showing DatePickerDialog; without the wait, the cast below could fail or
        // land on an older dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog && ShadowDialog.getLatestDialog().isShowing());
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so pickDate(1980, 4, 17) sets May 17, 1980.
        picker.updateDate(year, month, day);
        // The positive button hands the date to the form's listener, and settle lets the resulting
        // UI work finish before the caller goes on.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void enrollInPersonalInternationalTransfers() throws Exception {
        signOn();
        drawer("nbTransfersButton");
        tap("Send an international transfer");
        waitFor(() -> find("occupationEditText") != null);
        // Continue with an empty form comes first, so the test checks that the date-of-birth error
        // appears before any field is filled.
        click("continueButton");
        waitFor("Make international transfer activate user dob error");
        click("dateSelectionCombo");
        pickDate(1980, 4, 17);
        type("occupationEditText", "Engineer");
        click("stateLinear");
        tap("Texas");
        click("continueButton");
        // enrolled, the app goes on to the form of the first recipient
        waitFor(() -> front().getClass().getSimpleName().equals("AddInternationalDestinationActivity"));
        // The bank keeps enrollments keyed by "PERSONAL", and the state picked on screen as
        // "Texas" is stored as the code "TX".
        assertEquals("ENROLLED", bank.internationals.personalStatus);
        assertEquals("TX", bank.internationals.enrollments.get("PERSONAL").get("stateCode"));
        assertEquals("Engineer", bank.internationals.enrollments.get("PERSONAL").get("occupation"));
    }

    /** Opens the new recipient's form and fills in its account and name steps, up to the address. */
    private static void toTheRecipientsAddress() throws Exception {
        // This is set before signOn so the app treats the user as enrolled; clearing recipients
        // keeps those from other tests out of the list and out of the count checked later.
        bank.internationals.personalStatus = "ENROLLED";
        bank.internationals.recipients.clear();
        signOn();
        drawer("nbTransfersButton");
        tap("Manage international recipients");
        click("addDestinationAccountButton");
        waitFor(() -> front().getClass().getSimpleName().equals("AddInternationalDestinationActivity"));
        // Continue with no recipient type chosen must show that step's error, and the form stays
        // on the account step.
        click("continueButton");
        waitFor("Add international destination step acct info no recipient type selected");
        click("recipientTypeLinear");
        tap("Person");
        click("countryLinear");
        tap("Mexico");
        click("agentLinear");
        tap("Banco del Centro - Mexico City");
        click("accountTypeLinear");
        tap("Checking");
        type("accountNumberEditText", "012345678901234567");
        click("continueButton");
        type("firstNameEditText", "Maria");
        type("lastNameEditText", "Lopez");
        click("continueButton");
    }

    @Test
    public void addSeeAndDeleteAnInternationalRecipient() throws Exception {
        toTheRecipientsAddress();
        type("streetEditText", "Av. Reforma 100");
        type("cityEditText", "Guadalajara");
        click("countryLinear");
        tap("Mexico");
        click("stateLinear");
        tap("Jalisco");
        type("zipCodeEditText", "44100");
        click("continueButton");
        waitFor("Submit");
        // The review step must show the chosen agent, the state and the MXN currency before
        // Submit.
        assertTrue(shows("Banco del Centro - Mexico City") && shows("Jalisco") && shows("MXN"));
        tap("Submit");
        // Submission counts as done once the submit button is gone or hidden.
        waitFor(() -> find("submitButton") == null || !find("submitButton").isShown());
        assertEquals(1, bank.internationals.recipients.size());
        // The account number sits nested: the first recipient's "recipientAccountInfoList", then
        // its first entry's "accountNr".
        assertEquals("012345678901234567", ((java.util.Map<?, ?>) ((java.util.List<?>) bank.internationals.recipients.get(0)
                .get("recipientAccountInfoList")).get(0)).get("accountNr"));
        click("closeButton");
        waitFor(() -> !front().getClass().getSimpleName().equals("AddInternationalDestinationActivity"));
        waitFor("Maria Lopez");
        // its detail, and deleting it
        tap("Maria Lopez");
        waitFor("Av. Reforma 100");
        // !shows("null") catches any detail field that was rendered as the literal text "null".
        assertTrue(shows("Banco del Centro - Mexico City") && shows("Person") && !shows("null"));
        click("deleteDestination");
        tap("Yes");
        waitFor("Transfer international destination accounts no accounts");
        assertTrue(bank.internationals.recipients.isEmpty());
    }

    @Test
    public void theRecipientsMissingCountryIsMarked() throws Exception {
        toTheRecipientsAddress();
        type("streetEditText", "Av. Reforma 100");
        type("cityEditText", "Guadalajara");
        click("continueButton"); // no country chosen: the address step stays open
        // The country row's background is expected to be a ColorDrawable, and its color must equal
        // the edit_text_error_background resource.
        assertEquals(app().getColor(R.color.edit_text_error_background),
                ((ColorDrawable) find("countryLinear").getBackground()).getColor());
    }

    @Test
    public void sendAnInternationalTransfer() throws Exception {
        bank.internationals.personalStatus = "ENROLLED";
        bank.internationals.recipients.clear();
        // The recipient is added directly at the bank, so the transfer form can offer it without
        // going through the add-recipient screens.
        bank.internationals.addRecipient("PERSONAL", "Juan", "Perez", "MX", "998877665544");
        signOn();
        double before = (Double) bank.accounts.get("CHK").get("availableBal");
        drawer("nbTransfersButton");
        tap("Send an international transfer");
        waitFor(() -> front().getClass().getSimpleName().equals("MakeInternationalActivity"));
        click("fromSelectAccountDropDown");
        tap("Checking x1234 *CHK");
        type("transferAmountEditText", "100");
        // the keyboard's done key sends the amount for its rate and fee
        ((TextView) find("transferAmountEditText")).onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor("1 USD = 17.25 MXN");
        // Worked numbers: 100 USD at 17.25 gives 1725.0 MXN, and a 5.00 USD fee makes 105.00 USD
        // in total.
        assertTrue(shows("5.00 USD") && shows("105.00 USD") && shows("1725.0 MXN"));
        click("continueButton");
        waitFor("Make international transfer amount no reason error");
        type("reasonEditText", "Family support");
        click("continueButton");
        waitFor("Submit");
        assertTrue(shows("Juan Perez") && shows("1725.00 MXN") && shows("105.00 USD"));
        click("submitButton");
        // the bank asks for the password before it sends the money
        waitFor(() -> find("passwordEditText") != null);
        type("passwordEditText", "Passw0rd!");
        click("submitButton");
        waitFor("Make international transfer success message");
        String code = (String) bank.internationals.transfers.get(0).get("confirmationCode");
        assertTrue(shows(code));
        // The checking balance must drop by the total including the fee (100 + 5 = 105.00); the
        // 0.001 tolerance allows for double rounding.
        assertEquals(before - 105.00, (Double) bank.accounts.get("CHK").get("availableBal"), 0.001);
    }

    @Test
    public void internationalTransferHistoryAndCancel() throws Exception {
        bank.internationals.personalStatus = "ENROLLED";
        bank.internationals.recipients.clear();
        Map<String, Object> r = bank.internationals.addRecipient("PERSONAL", "Ana", "Gomez", "CO", "5566778899");
        double before = (Double) bank.accounts.get("SAV").get("availableBal");
        // The transfer is sent at the bank before signOn, so the activity list shows it as pending
        // from the start.
        Map<String, Object> sent = bank.internationals.send(r, "SAV", 200, "Gift");
        signOn();
        drawer("nbTransfersButton");
        tap("International transfer activity");
        waitFor("Ana Gomez");
        assertTrue(shows("Transaction pending") && shows("$200.00"));
        tap("Ana Gomez");
        waitFor("Cancel transfer");
        assertTrue(shows((String) sent.get("confirmationCode")) && shows("From Savings x5678 To Ana Gomez"));
        click("cancelTransferButton");
        tap("Yes");
        waitFor("Transaction cancelled");
        assertEquals("CANCELED", sent.get("transactionStatus"));
        // The balance was read before the send, so equality proves that cancelling returned the
        // full 200 to savings.
        assertEquals(before, (Double) bank.accounts.get("SAV").get("availableBal"), 0.001);
    }
}
