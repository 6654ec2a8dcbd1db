package com.rensatec.compassBuzz.modules.cd_renewal;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankserver.BankServer;

/** A CD at maturity: closed, its funds withdrawn to savings, with a texted code (a wrong code refused first). */
@RunWith(RobolectricTestRunner.class)
public class CdRenewalTest {
    private static BankServer bank;

    @BeforeClass
    public static void startBank() throws Exception {
        bank = com.rensatec.compassBuzz.BankSession.startBank();
    }

    @AfterClass
    public static void stopBank() {
        bank.stop();
    }

    private static void typeCode(String code) {
        String[] boxes = {"pin_first_edittext", "pin_second_edittext", "pin_third_edittext", "pin_fourth_edittext",
                "pin_fifth_edittext", "pin_sixth_edittext"};
        for (int i = 0; i < 6; i++) type(boxes[i], code.substring(i, i + 1));
        click("submitButton");
    }

    @Test
    public void closeACd() throws Exception {
        bank.deposits.cds.matured("CD");
        signOn();
        tap("Certificate of deposit x2468 *2468");
        waitFor("No transactions info text");
        tap("Close or withdraw"); // the account's action
        tap("Cd renewal yes im sure"); // the warning: the CD closes for good
        click("transferFundsRdBtn");
        click("selectAccountDropDown");
        tap("Savings x5678 *5678");
        tap("Continue"); // the bank asks for a code and texts it
        waitFor(() -> front().getClass().getSimpleName().equals("CloseCdOTPActivity"));
        String code = bank.settings.otp;
        typeCode(code.startsWith("9") ? "123456" : "987654");
        waitFor("The security code is not valid."); // back on the form
        tap("Continue"); // the bank texts a new code
        waitFor(() -> front().getClass().getSimpleName().equals("CloseCdOTPActivity"));
        typeCode(bank.settings.otp);
        waitFor(() -> !bank.deposits.cds.closed.isEmpty());
        waitFor(() -> front().getClass().getSimpleName().equals("CloseWithdrawCDActivity")); // back from the code screen
        Map<String, Object> closed = bank.deposits.cds.closed.get(0);
        assertEquals("SAV", closed.get("toAccountKey"));
        assertEquals("RATE", closed.get("reason"));
        assertEquals("CLOSED", bank.accounts.get("CD").get("accountStatus"));
        assertEquals(10000.00 + 5000.00, (Double) bank.accounts.get("SAV").get("currentBalance"), 0.001);
    }
}
