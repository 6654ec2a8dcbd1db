package com.rensatec.compassBuzz.modules.business;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.modules.bill_payments.Calendars;

import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankserver.BankServer;

/** The jobs of business payments, through the screens as a business customer runs them. */
@RunWith(RobolectricTestRunner.class)
public class BusinessPaymentsTest {
    private static BankServer bank;

    @BeforeClass
    public static void startBank() throws Exception {
        bank = BankSession.startBank();
        bank.internationals.business.openAccounts();
    }

    @AfterClass
    public static void stopBank() {
        bank.stop();
    }

    @Test
    public void transferBetweenBusinessAccounts() throws Exception {
        signOn();
        drawer("nbTransfersButton");
        tap("Business transfer");
        waitFor(() -> front().getClass().getSimpleName().equals("MakeBusinessActivity"));
        click("fromSelectAccountDropDown");
        tap("Business checking *3344");
        click("toSelectAccountDropDown");
        tap("Business savings *7788");
        click("continueButton");
        waitFor("Make international transfer amount not selected error");
        type("amountText", "250");
        click("continueButton");
        waitFor("Submit");
        assertTrue(shows("$250.00") && shows("*7788") && shows("One-Time"));
        click("submitButton");
        waitFor("Make domestic transfer process summary transfer sent");
        assertTrue(shows((String) bank.internationals.business.transfers.get(0).get("referenceNumber")));
        assertEquals(24750.00, (Double) bank.accounts.get("BCHK").get("availableBal"), 0.001);
        assertEquals(40250.00, (Double) bank.accounts.get("BSAV").get("availableBal"), 0.001);
    }

    @Test
    public void businessTransferActivity() throws Exception {
        Map<String, Object> scheduled = bank.internationals.business.schedule("BCHK", "BSAV", 75, Calendars.dayAfter(3).getTime());
        signOn();
        drawer("nbTransfersButton");
        tap("Business transfer activity");
        waitFor("$75.00");
        assertTrue(shows("Transaction scheduled") && shows("From to Business checking *3344 Business savings *7788"));
        tap("$75.00");
        waitFor((String) scheduled.get("referenceNumber"));
        click("cancelPaymentButton");
        tap("Yes");
        waitFor("Transfer business details transaction canceled");
        assertEquals("CANCELED", scheduled.get("status"));
    }
}
