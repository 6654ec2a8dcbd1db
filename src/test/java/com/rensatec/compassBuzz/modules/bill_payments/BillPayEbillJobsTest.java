/*
 * Drives the bill-pay screens against the in-process bank and then checks the bank's own records.
 * The first test views the open e-bill, files it as paid and cancels the payee's e-bills. The
 * second enrolls another payee in e-bills. openWaterWorks is the shared sign-on and navigation,
 * and it returns only once the payee detail has built its file button. Each test holds a bank map
 * before acting and later waits on that same map's fields, so it relies on the bank updating the
 * map in place.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * E-bills through the screens: a payee's open e-bill viewed, filed as paid (not without how it was paid), and the
 * payee's e-bills canceled; e-bills got from a payee's biller (not without accepting the terms).
 */
@RunWith(RobolectricTestRunner.class)
public class BillPayEbillJobsTest extends BankTestBase {
    /** Signs on and opens the detail of the payee that sends e-bills. */
    static void openWaterWorks() throws Exception {
        signOn();
        drawer("nbBillPaymentsButton");
        tap("Manage payees");
        tap("Water Works");
        // Waiting on fileBillButton rather than on the payee's name means callers start only once
        // the detail screen has built its buttons.
        waitFor(() -> find("fileBillButton") != null);
    }

    @Test
    public void anEbillIsViewedFiledAsPaidAndTheEbillsCanceled() throws Exception {
        // Held before signing on: the later waits and asserts read status, paymentMethod and
        // billNote from this same map as the screens change it.
        Map<String, Object> ebill = bank.billPay.ebills.get(0);
        openWaterWorks();
        // The amount and due date on the payee detail come from this first e-bill. texts() is the
        // failure message, so a miss prints what the screen did show.
        assertTrue(texts().toString(), shows("$64.20") && shows((String) ebill.get("dueDate")));
        click("viewCurrentEbillButton");
        waitFor(() -> find("webView") != null);
        // The viewer loads the bank's page for e-bill E1 under the bank's base URL, and back()
        // returns to the payee detail.
        assertEquals(bank.url() + "/ebill/E1", shadowOf((WebView) find("webView")).getLastLoadedUrl());
        back();
        click("fileBillButton");
        waitFor(() -> front().getClass().getSimpleName().equals("FileEbillActivity"));
        // This is the second tap of fileBillButton, now on the filing screen, with no payment
        // method chosen yet, so it must raise the select-method error and file nothing.
        click("fileBillButton");
        waitFor(app().getString(R.string.BILL_PAY_SELECT_PAYMENT_METHOD_ERROR));
        click("selectPaymentMethodDropDown");
        tap(app().getString(R.string.BILL_PAY_OPTION_CHECK));
        type("additionalCommentsEditText", "Mailed a check");
        click("fileBillButton");
        // Filing is checked on both sides: the bank's e-bill turns FILED, and the app goes back to
        // its main screen.
        waitFor(() -> "FILED".equals(ebill.get("status")) && front().getClass().getSimpleName().equals("MainActivity"));
        assertEquals("Check", ebill.get("paymentMethod"));
        assertEquals("Mailed a check", ebill.get("billNote"));
        touch("msgLayout"); // the message that the e-bill was filed, touched away
        // Canceling asks for confirmation; after Yes, the bank must turn ebillEnabled off for the
        // payee at index 1.
        click("cancelEbillButton");
        tap("Yes");
        waitFor(app().getString(R.string.BILL_PAYMENT_EBILLS_CANCELED));
        assertEquals(false, bank.billPay.payees.get(1).get("ebillEnabled"));
    }

    @Test
    public void ebillsAreGotFromAPayeesBiller() throws Exception {
        // Held so its ebillEnabled flag can be checked as false after the refused submit and true
        // only after the accepted one.
        Map<String, Object> payee = bank.billPay.payees.get(2);
        signOn();
        drawer("nbBillPaymentsButton");
        tap("Manage payees");
        tap("Cable Vision");
        // The wait asks for the button to be shown, not only present, so the click lands on a
        // visible button.
        waitFor(() -> find("getEbillButton") != null && find("getEbillButton").isShown());
        click("getEbillButton");
        waitFor(() -> front().getClass().getSimpleName().equals("EbillEnrollActivity") && find("valueEditText") != null);
        assertTrue(texts().toString(), shows("ZIP code on the bill") && shows("Paper statements from Cable Vision stop."));
        type("valueEditText", "35205");
        click("submitButton");
        // With the terms unchecked, the submit is refused even with the right ZIP, and the payee
        // stays unenrolled.
        waitFor(app().getString(R.string.BILL_PAY_ENROLL_NO_TERMS_ACCEPTED_ERROR));
        assertEquals(false, payee.get("ebillEnabled"));
        click("termsAndConditionsCheck");
        touch("msgLayout"); // the message that the terms were not accepted, touched away
        type("valueEditText", "35299"); // not the ZIP on the biller's records: refused, then retyped
        click("submitButton");
        waitFor("The ZIP code on the bill does not match the biller's records.");
        type("valueEditText", "35205");
        click("submitButton");
        waitFor(app().getString(R.string.EBILL_CONFIRMATION));
        // The confirmation must show the ZIP that was accepted and never the refused one typed
        // before it.
        assertTrue(texts().toString(), !shows("35299"));
        assertTrue(texts().toString(), shows(app().getString(R.string.BILL_PAY_EBILL_ENROLL_SUCCESS_INFO, "demo@example.com"))
                && shows("35205"));
        // Enrolling turns e-bills on and paper payments off for this payee in the bank.
        assertEquals(true, payee.get("ebillEnabled"));
        assertEquals(false, payee.get("paperPaymentsEnabled"));
    }
}
