package com.rensatec.compassBuzz.modules.accounts;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rensatec.compassBuzz.BankTestBase;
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
        // 1,000.00 + 800.00 = 1,800.00: the deposit is the sum of its two checks.
        assertTrue(texts().toString(), shows("$1,800.00") && shows("View Check #1001") && shows("$1,000.00")
                && shows("Total Deposit Items"));
        tap("View Check #1002");
        waitFor("Check #1002");
        // The check opens in its own activity.
        assertEquals("CheckViewerActivity", front().getClass().getSimpleName());
        assertTrue(texts().toString(), shows("$800.00") && shows("000111222"));
    }
}
