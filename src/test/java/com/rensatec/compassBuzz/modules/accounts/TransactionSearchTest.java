/*
 * Edits the fake bank's checking transactions before sign-on, then drives the account's filter
 * form by amount range, by words and by a date range chosen through pickDate. Each search is
 * confirmed by waiting for a text of the results screen, then asserting which descriptions show.
 * back() returns to the transactions list before the form is opened again. The second test mends a
 * word inside the search field by moving the cursor and inserting letters, then searches with the
 * keyboard's Search action.
 */
package com.rensatec.compassBuzz.modules.accounts;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rensatec.compassBuzz.BankTestBase;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

/** Searching an account's transactions by amount, by words and by dates; an amount range the wrong way round, and an end date without a start, are refused. */
@RunWith(RobolectricTestRunner.class)
public class TransactionSearchTest extends BankTestBase {
    @Test
    public void searchesByAmountAndWordsAndShowsWhenNothingMatches() throws Exception {
        // the payroll came 60 days ago; the rest is of today
        Calendar payday = Calendar.getInstance();
        // Sixty days back falls inside the 90-to-30-day range that the last search uses, while the
        // other transactions, dated today, fall outside it.
        payday.add(Calendar.DAY_OF_MONTH, -60);
        for (Map<String, Object> t : bank.transactions.get("CHK")) {
            // The date is written as MM/dd/yyyy with Locale.US, so its digits are ASCII whatever
            // the default locale is.
            if ("Payroll deposit".equals(t.get("description"))) t.put("date", new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(payday.getTime()));
        }
        signOn();
        tap("Checking x1234 *1234");
        waitFor("Grocery Store");
        click("filterButton");
        waitFor("Transactions apply filters");
        type("minimumAmountEditText", "100");
        // A minimum of 100 above a maximum of 50 is the reversed range that must be refused.
        type("maximumAmountEditText", "50");
        click("transactionsApplyFiltersButton");
        waitFor("Transaction search process amount range error");
        // The range 100 to 2000 leaves the payroll deposit and excludes the grocery and gas rows.
        type("maximumAmountEditText", "2000");
        click("transactionsApplyFiltersButton");
        waitFor("Sorting field status");
        // The results list the description as "Payroll Deposit", capitalised differently from the
        // bank's "Payroll deposit" record.
        assertTrue(texts().toString(), shows("Payroll Deposit") && !shows("Grocery Store") && !shows("Gas Station"));
        tap("Edit"); // the search again: the form shows the amounts as $100.00 and $2,000.00
        waitFor("Transactions apply filters");
        // The form is resubmitted unchanged, so the amounts reloaded into it must give the same
        // range again.
        click("transactionsApplyFiltersButton");
        waitFor("Sorting field status");
        assertTrue(texts().toString(), shows("Payroll Deposit") && !shows("Grocery Store") && !shows("Gas Station"));
        back();
        waitFor("Grocery Store");
        click("filterButton");
        waitFor("Transactions apply filters");
        type("searchTransactionEditText", "rent");
        click("transactionsApplyFiltersButton");
        // No transaction matches "rent", so the empty-list text is shown.
        waitFor("Make business transfer list view empty");
        assertFalse(texts().toString(), shows("Payroll Deposit"));
        // by dates: from 90 to 30 days ago
        back();
        waitFor("Grocery Store");
        click("filterButton");
        waitFor("Transactions apply filters");
        // The earlier searches' fields are cleared so that only the dates filter.
        type("searchTransactionEditText", "");
        type("minimumAmountEditText", "");
        type("maximumAmountEditText", "");
        Calendar from = Calendar.getInstance(), to = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, -90);
        to.add(Calendar.DAY_OF_MONTH, -30);
        click("endDateButton");
        pickDate(to);
        // An end date without a start date is refused with the date range error.
        click("transactionsApplyFiltersButton");
        waitFor("Transaction search process date range error");
        click("initialDateButton");
        pickDate(from);
        click("transactionsApplyFiltersButton");
        waitFor("Sorting field status");
        assertTrue(texts().toString(), shows("Payroll Deposit") && !shows("Grocery Store") && !shows("Gas Station"));
    }

    @Test
    public void aWordMendedInTheMiddleIsSearchedAsTyped() throws Exception {
        signOn();
        tap("Checking x1234 *1234");
        waitFor("Grocery Store");
        type("searchTransactionEditText", "Gcery");
        // The customer puts the cursor after the "G" and types the two letters left out, as the keyboard does.
        EditText search = (EditText) view("searchTransactionEditText");
        search.setSelection(1);
        // Each insert goes in at the cursor and the cursor moves past it, so "r" then "o" after
        // the "G" give "Gro"; the assertion below confirms "Grocery".
        search.getText().insert(search.getSelectionStart(), "r");
        search.getText().insert(search.getSelectionStart(), "o");
        settle();
        assertEquals("Grocery", search.getText().toString());
        // The search starts from the keyboard's Search action, not from the apply button.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        waitFor("Grocery Store");
        assertFalse(texts().toString(), shows("Gas Station"));
    }

    /** Picks the date in the date picker that the form opened, and confirms it. */
    private static void pickDate(Calendar date) {
        // The dialog opens asynchronously, so the latest dialog is polled until it is a
        // DatePickerDialog that is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog && ShadowDialog.getLatestDialog().isShowing());
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, like the picker's month argument, so it passes unchanged.
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        // Pressing the positive button sets the picked date on the form.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }
}
