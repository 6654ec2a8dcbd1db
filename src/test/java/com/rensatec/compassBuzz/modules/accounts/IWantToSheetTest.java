package com.rensatec.compassBuzz.modules.accounts;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertTrue;

import com.rensatec.compassBuzz.BankTestBase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The per-account "I want to" sheet: opened from an account, it lists the items the bank's menu gives its type. */
@RunWith(RobolectricTestRunner.class)
public class IWantToSheetTest extends BankTestBase {
    @Test
    public void checkingAccountsSheetListsItsItems() throws Exception {
        signOn();
        tap("Checking x1234 *1234");
        click("iWantToMenuViewUp");
        // Waiting for one item lets the sheet fill before the rest are checked together.
        waitFor("Order checks");
        assertTrue(texts().toString(), shows("Make a transfer or payment") && shows("Deposit a check")
                && shows("Direct deposit form") && shows("Edit nickname"));
    }
}
