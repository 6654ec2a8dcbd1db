package com.rensatec.compassBuzz.modules.bill_payments;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The accounts that fund bill pay, chosen through the screens (not none of them), and the preferred one. */
@RunWith(RobolectricTestRunner.class)
public class BillPayFundingJobsTest extends BankTestBase {
    @Test
    public void savingsFundsBillPayAndIsPreferred() throws Exception {
        signOn();
        drawer("nbBillPaymentsButton");
        tap("Funding accounts");
        waitFor("Savings x5678 *5678");
        // Index 0 is checking. Turning it off with savings still off leaves no funding account.
        click("onOffSwitch", 0); // checking off: no account would be left
        click("saveButton");
        waitFor(app().getString(R.string.BILL_PAYMENT_MANAGE_ACCOUNTS_ERROR));
        // The refused save left checking on at the bank.
        assertEquals(true, bank.billPay.funding.get("CHK"));
        click("onOffSwitch", 1); // savings on
        click("primaryAccountIcon");
        tap("Savings x5678 *5678");
        click("saveButton");
        // Waits for the bank, not the screen, before reading the dropdown.
        waitFor(() -> Boolean.TRUE.equals(bank.billPay.funding.get("SAV")));
        assertEquals("Savings x5678 *5678", ((android.widget.TextView) find("primaryAccountDropdown")).getText().toString());
        // Once saved with savings on, checking may be off.
        assertEquals(false, bank.billPay.funding.get("CHK"));
        assertEquals("SAV", bank.billPay.preferred);
    }
}
