package com.rensatec.compassBuzz.modules.accounts;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankserver.BankServer;

/** Searching an account's transactions by amount and by words; an amount range the wrong way round is refused. */
@RunWith(RobolectricTestRunner.class)
public class TransactionSearchTest {
    private static BankServer bank;

    @BeforeClass
    public static void startBank() throws Exception {
        bank = com.rensatec.compassBuzz.BankSession.startBank();
    }

    @AfterClass
    public static void stopBank() {
        bank.stop();
    }

    @Test
    public void searchesByAmountAndWordsAndShowsWhenNothingMatches() throws Exception {
        signOn();
        tap("Checking x1234 *1234");
        waitFor("Grocery Store");
        click("filterButton");
        waitFor("Transactions apply filters");
        type("minimumAmountEditText", "100");
        type("maximumAmountEditText", "50");
        click("transactionsApplyFiltersButton");
        waitFor("Transaction search process amount range error");
        type("maximumAmountEditText", "2000");
        click("transactionsApplyFiltersButton");
        waitFor("Sorting field status");
        assertTrue(texts().toString(), shows("Payroll Deposit") && !shows("Grocery Store") && !shows("Gas Station"));
        back();
        waitFor("Grocery Store");
        click("filterButton");
        waitFor("Transactions apply filters");
        type("searchTransactionEditText", "rent");
        click("transactionsApplyFiltersButton");
        waitFor("Make business transfer list view empty");
        assertFalse(texts().toString(), shows("Payroll Deposit"));
    }
}
