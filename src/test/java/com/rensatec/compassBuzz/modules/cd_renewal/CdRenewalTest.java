package com.rensatec.compassBuzz.modules.cd_renewal;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rensatec.compassBuzz.BankTestBase;
import java.net.URL;
import java.util.Map;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * A CD at maturity: closed, its funds withdrawn to savings, with a texted code (a wrong code refused first), the
 * summary shown; or its funds reinvested in one of the bank's CD offers, on the offer's page.
 */
@RunWith(RobolectricTestRunner.class)
public class CdRenewalTest extends BankTestBase {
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
        tap("Close method"); // the form opens on the reason; the method's step opens by its header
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
        waitFor("Cd renewal account 5678"); // the summary: the CD, its balance and rate, how and where the funds went
        assertTrue(texts().toString(), shows("Cd renewal cd 2468") && shows("5,000.00") && shows("2.5%")
                && shows("Transfer Funds") && shows("Found a better rate"));
        Map<String, Object> closed = bank.deposits.cds.closed.get(0);
        assertEquals("SAV", closed.get("toAccountKey"));
        assertEquals("RATE", closed.get("reason"));
        assertEquals("CLOSED", bank.accounts.get("CD").get("accountStatus"));
        assertEquals(10000.00 + 5000.00, (Double) bank.accounts.get("SAV").get("currentBalance"), 0.001);
    }

    @Test
    public void theCloseScreensOpenAgainWhenTheirProcessIsGone() throws Exception {
        signOn();
        // The system brings a screen back in a new process: its intent names a close process that this one never had.
        openFrom(app().getPackageName(), new Intent(app(), CloseWithdrawCDActivity.class)
                .putExtra("CloseWithdrawFormFragment", "CloseWithdrawCDProcess-1"));
        assertTrue(front() instanceof CloseWithdrawCDActivity && !front().isFinishing());
        openFrom(app().getPackageName(), new Intent(app(), CloseCdOTPActivity.class)
                .putExtra("CloseCdOTPActivity", "CloseWithdrawCDProcess-1"));
        assertTrue(front() instanceof CloseCdOTPActivity && !front().isFinishing());
    }

    @Test
    public void reinvestACd() throws Exception {
        bank.deposits.cds.opened("CD2", "1357", 8000.00); // a CD of its own (the other test closes CD)
        bank.deposits.cds.matured("CD2");
        signOn();
        tap("Certificate of deposit x1357 *1357");
        waitFor("No transactions info text");
        tap("Reinvest funds"); // the account's action
        waitFor("18-month CD 3.10%"); // the bank's offers
        tap("18-month CD 3.10%");
        waitFor(() -> find("webView") != null && Shadows.shadowOf((WebView) view("webView")).getLastLoadedUrl() != null);
        Uri page = Uri.parse(Shadows.shadowOf((WebView) view("webView")).getLastLoadedUrl());
        assertEquals(bank.url() + "/products/cd18", page.buildUpon().clearQuery().build().toString());
        assertEquals("true", page.getQueryParameter("cdReinvest"));
        assertEquals("CD2", page.getQueryParameter("accountKey"));
        // The web view loads the offer's page (Robolectric's WebView fetches nothing): the page renews the CD.
        String html = new String(new URL(page.toString()).openStream().readAllBytes(), "UTF-8");
        assertTrue(html, html.contains("Your CD is renewed: 18-month CD at 3.10%."));
        assertEquals(1, bank.deposits.cds.reinvested.size());
        Map<String, Object> cdInfo = (Map<String, Object>) bank.accounts.get("CD2").get("cdInfo");
        assertEquals("18", cdInfo.get("term")); // months
        assertEquals(3.10, (Double) cdInfo.get("interestRate"), 0.001);
        assertFalse((Boolean) bank.accounts.get("CD2").get("cdSavingsMaturedFlag"));
    }
}
