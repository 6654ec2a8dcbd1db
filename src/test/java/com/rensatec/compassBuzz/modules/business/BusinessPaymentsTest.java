package com.rensatec.compassBuzz.modules.business;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.modules.bill_payments.Calendars;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
        double checking = (Double) bank.accounts.get("BCHK").get("availableBal"), savings = (Double) bank.accounts.get("BSAV").get("availableBal");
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
        assertEquals(checking - 250, (Double) bank.accounts.get("BCHK").get("availableBal"), 0.001);
        assertEquals(savings + 250, (Double) bank.accounts.get("BSAV").get("availableBal"), 0.001);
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

    @Test
    public void payAVendor() throws Exception {
        signOn();
        drawer("nbTransfersButton");
        tap("Vendor payment");
        waitFor(() -> front().getClass().getSimpleName().equals("MakeBusinessActivity"));
        click("fromSelectAccountDropDown");
        tap("Business checking *3344");
        click("toSelectAccountDropDown");
        tap("Acme Supplies *9012");
        type("amountText", "120");
        click("continueButton");
        waitFor("Make bill payment process must select frequency");
        click("tranferFrequencyOptionSelector");
        tap("One-Time");
        click("transferDateSelector");
        Calendar sent = pickFirstBusinessDay();
        click("continueButton");
        waitFor("Submit");
        assertTrue(shows("Acme Supplies") && shows("$120.00") && shows("Make domestic transfer delivery speed"));
        click("submitButton");
        waitFor("Make domestic transfer summary reference number");
        Map<String, Object> payment = bank.internationals.business.vendorPayments.get(0);
        assertTrue(shows((String) payment.get("referenceNumber")));
        assertEquals("V1", payment.get("vendorId"));
        assertEquals(120.0, (Double) payment.get("amount"), 0.001);
        assertEquals(String.format(Locale.US, "%1$tm/%1$td/%1$tY", sent), payment.get("date"));
    }

    @Test
    public void payAnEmployee() throws Exception {
        signOn();
        drawer("nbTransfersButton");
        tap("Employee payment");
        waitFor(() -> front().getClass().getSimpleName().equals("MakeBusinessActivity"));
        click("fromSelectAccountDropDown");
        tap("Business checking *3344");
        click("toSelectAccountDropDown");
        tap("Dana Reyes *5566");
        type("amountText", "800");
        click("tranferFrequencyOptionSelector");
        tap("One-Time");
        click("transferDateSelector");
        Calendar sent = pickFirstBusinessDay();
        click("continueButton");
        waitFor("Submit");
        assertTrue(shows("Dana Reyes") && shows("$800.00") && shows("Transfer type transfer employee"));
        click("submitButton");
        waitFor("Make domestic transfer summary reference number");
        Map<String, Object> payment = bank.internationals.business.employeePayments.get(0);
        assertTrue(shows((String) payment.get("referenceNumber")));
        assertEquals("E1", payment.get("employeeId"));
        assertEquals(800.0, (Double) payment.get("amount"), 0.001);
        assertEquals(String.format(Locale.US, "%1$tm/%1$td/%1$tY", sent), payment.get("date"));
    }

    /**
     * Taps in the month calendar the form opened the bank's earliest send date, the first business day from today (its
     * month is the page in view), and closes it.
     */
    private static Calendar pickFirstBusinessDay() {
        waitFor(() -> find("calendar_month_year_textview") != null);
        Calendar first = Calendar.getInstance();
        while (first.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || first.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) first.add(Calendar.DATE, 1);
        int day = first.get(Calendar.DAY_OF_MONTH);
        List<View> cells = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) cells(dialog.getWindow().getDecorView(), String.valueOf(day), dialog.getWindow().getDecorView().getWidth(), cells);
        }
        // the page also shows the last days of the month before and the first days of the month after
        View cell = day <= 15 ? cells.get(0) : cells.get(cells.size() - 1);
        AdapterView<?> grid = (AdapterView<?>) cell.getParent();
        int position = grid.getPositionForView(cell);
        grid.performItemClick(cell, position, grid.getItemIdAtPosition(position));
        settle();
        back();
        return first;
    }

    private static void cells(View view, String text, int width, List<View> found) {
        if (!view.isShown()) return;
        if (view instanceof TextView && view.getParent() instanceof GridView && ((TextView) view).getText().toString().equals(text)) {
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            if (at[0] >= 0 && at[0] < width) found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            cells(((ViewGroup) view).getChildAt(i), text, width, found);
        }
    }
}
