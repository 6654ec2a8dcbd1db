package com.rensatec.compassBuzz.modules.business;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;
import com.rensatec.compassBuzz.commons.mvp.InputUnitView;
import com.rensatec.compassBuzz.modules.bill_payments.Calendars;
import com.rensatec.compassBuzz.modules.business.subprocesses.AutopayAccountSubprocess;
import com.rensatec.compassBuzz.modules.business.transfer.BusinessTransferListScreen;
import com.rensatec.compassBuzz.modules.transfers.operations.TransferDeliveryInfoOperation;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.roomorama.caldroid.CellView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The jobs of business payments, through the screens as a business customer runs them. */
@RunWith(RobolectricTestRunner.class)
public class BusinessPaymentsTest extends BankTestBase {
    @BeforeClass
    public static void prepareBank() throws Exception {
        bank.internationals.business.openAccounts();
    }

    @Test
    public void transferBetweenBusinessAccounts() throws Exception {
        double checking = (Double) bank.accounts.get("BCHK").get("availableBal"), savings = (Double) bank.accounts.get("BSAV").get("availableBal");
        fromBusinessChecking("Business transfer");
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
    public void editABusinessTransferFromItsReview() throws Exception {
        fromBusinessChecking("Business transfer");
        click("toSelectAccountDropDown");
        tap("Business savings *7788");
        type("amountText", "250");
        click("continueButton");
        waitFor("Submit");
        // the pencil takes the user back to the form to change the transfer
        click("pencilIcon");
        waitFor(() -> find("submitButton") == null && find("continueButton") != null);
        assertTrue(shows("Business savings *7788") && bank.internationals.business.transfers.isEmpty());
    }

    @Test
    public void chooseTheFirstOfTwoDeliverySpeeds() throws Exception {
        fromBusinessChecking("Vendor payment");
        if (shows("Acme Supplies *9012")) tap("To account");
        click("toSelectAccountDropDown");
        tap("Acme Supplies *9012");
        tap("To account");
        // the stand-in offers a vendor one delivery speed; a second is added to the payee's list (a direct call: the
        // stand-in offers no payee two), and the step shows the account again: the user takes the first speed
        View step = find("toSelectAccountDropDown");
        while (!(step instanceof InputUnitView)) step = (View) step.getParent();
        AutopayAccountSubprocess to = (AutopayAccountSubprocess) ((InputUnitView) step).getSubProcess();
        to.getAccount().getDateList().deliveryInfos.add(new TransferDeliveryInfoOperation(app(), null, "VENDOR", "V1")
                .new DeliveryInfo(null, null, "1DAY", "Next day", "Next day", null, null, null));
        ((AutopayAccountSubprocess.AutopayAccountViewListener) step).onAccountUpdated();
        settle();
        tap("Standard");
        assertEquals("2DAYS", ((BusinessTransferListScreen) to.procedureUnit).getDateSubprocess().getSelectedDateValue());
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
    public void filterBusinessTransferActivityByType() throws Exception {
        bank.internationals.business.schedule("BCHK", "BSAV", 65, Calendars.dayAfter(3).getTime());
        bank.internationals.business.payVendor("BCHK", "V2", 310, Calendars.dayAfter(3).getTime());
        signOn();
        drawer("nbTransfersButton");
        tap("Business transfer activity");
        waitFor("$310.00");
        assertTrue(shows("$65.00"));
        click("editButton");
        waitFor(() -> front().getClass().getSimpleName().equals("BusinessTransferActivitiesFilterActivity"));
        for (String type : new String[] {"btwibSwitch", "businessWireSwitch", "vendorPaymentSwitch", "indivualEmployeeSwitch"}) click(type);
        click("submitButton");
        waitFor("Transfers filter transfers empty message");
        for (String type : new String[] {"businessWireSwitch", "vendorPaymentSwitch", "indivualEmployeeSwitch"}) click(type);
        // an amount range the wrong way round is refused: the filter screen stays open
        type("minimumAmount", "50");
        type("maximumAmount", "10");
        click("submitButton");
        assertTrue(front().getClass().getSimpleName().equals("BusinessTransferActivitiesFilterActivity") && shows("50") && shows("10"));
        type("minimumAmount", "");
        type("maximumAmount", "");
        click("submitButton");
        waitFor(() -> front().getClass().getSimpleName().equals("MainActivity") && shows("$310.00") && !shows("$65.00"));
        assertTrue(shows("Transfers list view vendor transfer") && shows("Bright Office Co *4455"));
    }

    @Test
    public void enrollInInternationalTransfersAsABusiness() throws Exception {
        signOn();
        drawer("nbTransfersButton");
        tap("Business international transfer");
        waitFor(() -> find("businessTypeValue") != null);
        click("continueButton");
        waitFor("Make international transfer activate business type error");
        type("businessTypeValue", "Wholesale trade");
        click("stateLinear");
        tap("Texas");
        click("continueButton");
        // enrolled, the app goes on to the form of the business's first recipient
        waitFor(() -> front().getClass().getSimpleName().equals("AddInternationalDestinationActivity"));
        assertTrue(shows("Add international destination form title"));
        assertEquals("ENROLLED", bank.internationals.businessStatus);
        assertEquals("TX", bank.internationals.enrollments.get("BUSINESS").get("stateCode"));
        assertEquals("Wholesale trade", bank.internationals.enrollments.get("BUSINESS").get("occupation"));
    }

    @Test
    public void sendADomesticWire() throws Exception {
        fromBusinessChecking("Domestic wire");
        click("toSelectAccountDropDown");
        tap("Harbor Logistics *6070");
        type("amountText", "1500");
        // the form leaves the date's step closed after the amount: the user opens it by its title
        tap("Send date form process");
        click("tranferFrequencyOptionSelector");
        tap("One-Time");
        click("transferDateSelector");
        Calendar sent = pickFirstOfferedDay();
        click("continueButton");
        waitFor("Submit");
        assertTrue(shows("$1,500.00") && shows("Harbor Logistics") && shows("*6070") && shows("0DAYS"));
        click("submitButton");
        waitFor("Make domestic transfer summary reference number");
        Map<String, Object> wire = bank.internationals.business.wires.get(0);
        assertTrue(shows((String) wire.get("referenceNumber")));
        assertEquals("WB1", wire.get("toAccountKey"));
        assertEquals(1500.0, (Double) wire.get("amount"), 0.001);
        assertEquals(date(sent), wire.get("date"));
        // the sent wire is listed in the business transfer activity: its payee and amount
        click("closeButton");
        waitFor(() -> front().getClass().getSimpleName().equals("MainActivity"));
        drawer("nbTransfersButton");
        tap("Business transfer activity");
        waitFor("$1,500.00");
        assertTrue(shows("Harbor Logistics *6070"));
    }

    @Test
    public void payAVendor() throws Exception {
        Map<String, Object> payment = payOnce("Vendor payment", "Acme Supplies *9012", "120", "Make domestic transfer delivery speed",
                true, bank.internationals.business.vendorPayments);
        assertTrue(shows("Acme Supplies"));
        assertEquals("V1", payment.get("vendorId"));
    }

    @Test
    public void payAnEmployee() throws Exception {
        Map<String, Object> payment = payOnce("Employee payment", "Dana Reyes *5566", "800", "Transfer type transfer employee",
                false, bank.internationals.business.employeePayments);
        assertTrue(shows("Dana Reyes"));
        assertEquals("E1", payment.get("employeeId"));
    }

    /** Signs on and opens the business form of the Transfers row, paying from the business checking. */
    private static void fromBusinessChecking(String row) throws Exception {
        signOn();
        drawer("nbTransfersButton");
        tap(row);
        waitFor(() -> front().getClass().getSimpleName().equals("MakeBusinessActivity"));
        click("fromSelectAccountDropDown");
        tap("Business checking *3344");
    }

    /**
     * A one-time vendor or employee payment (the Transfers row, the payee's row, the amount) from the business checking
     * on the first day the calendar offers; with the form's mistake first (Continue before a frequency) when asked.
     * Asserts the confirmation, submits, and returns the stand-in's payment after checking its reference on screen.
     */
    private static Map<String, Object> payOnce(String row, String payee, String amount, String confirmationText,
                                               boolean mistake, List<Map<String, Object>> payments) throws Exception {
        fromBusinessChecking(row);
        // the form may have chosen the only payee itself (its step closed, showing it): the user opens the step by its title
        if (shows(payee)) tap("To account");
        click("toSelectAccountDropDown");
        tap(payee);
        type("amountText", amount);
        // the form leaves the date's step closed after the amount: the user opens it by its title
        if (!mistake) tap("Make employee vendor transfer date title");
        if (mistake) {
            click("continueButton");
            waitFor("Make bill payment process must select frequency");
            // the form may leave the date's step closed: the user taps its title until it opens
            waitFor(() -> find("tranferFrequencyOptionSelector") != null || tapped("Make employee vendor transfer date title"));
        }
        click("tranferFrequencyOptionSelector");
        tap("One-Time");
        click("transferDateSelector");
        Calendar sent = pickFirstOfferedDay();
        click("continueButton");
        waitFor("Submit");
        assertTrue(shows(String.format(Locale.US, "$%,.2f", Double.parseDouble(amount))) && shows(confirmationText));
        click("submitButton");
        waitFor("Make domestic transfer summary reference number");
        Map<String, Object> payment = payments.get(0);
        assertTrue(shows((String) payment.get("referenceNumber")));
        assertEquals(Double.parseDouble(amount), (Double) payment.get("amount"), 0.001);
        assertEquals(date(sent), payment.get("date"));
        return payment;
    }

    /** Taps the text; false, so that a waitFor taps again until its condition holds. */
    private static boolean tapped(String text) {
        tap(text);
        return false;
    }

    private static String date(Calendar day) {
        return String.format(Locale.US, "%1$tm/%1$td/%1$tY", day);
    }

    /**
     * In the month calendar the form opened, taps the first day of the page's month that the calendar offers (not
     * greyed out as before the bank's earliest send date, past its latest, a weekend or a holiday), and closes it.
     */
    private static Calendar pickFirstOfferedDay() throws java.text.ParseException {
        waitFor(() -> find("calendar_month_year_textview") != null);
        List<View> cells = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) cells(dialog.getWindow().getDecorView(), dialog.getWindow().getDecorView().getWidth(), cells);
        }
        assertTrue("the calendar offers no day", !cells.isEmpty());
        View cell = cells.get(0);
        Calendar day = Calendar.getInstance();
        day.setTime(new SimpleDateFormat("MMMM yyyy d", Locale.US).parse(
                ((TextView) find("calendar_month_year_textview")).getText() + " " + ((TextView) cell).getText()));
        AdapterView<?> grid = (AdapterView<?>) cell.getParent();
        int position = grid.getPositionForView(cell);
        grid.performItemClick(cell, position, grid.getItemIdAtPosition(position));
        settle();
        back();
        return day;
    }

    /** The day cells of the page in view (the pages beside it lie off the screen) that the calendar offers. */
    private static void cells(View view, int width, List<View> found) {
        if (!view.isShown()) return;
        if (view instanceof CellView && view.getParent() instanceof GridView) {
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            int[] state = view.getDrawableState();
            boolean offered = true;
            for (int s : state) offered &= s != CellView.STATE_DISABLED && s != CellView.STATE_PREV_NEXT_MONTH;
            if (at[0] >= 0 && at[0] < width && offered) found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            cells(((ViewGroup) view).getChildAt(i), width, found);
        }
    }
}
