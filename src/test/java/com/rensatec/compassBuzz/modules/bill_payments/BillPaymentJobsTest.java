package com.rensatec.compassBuzz.modules.bill_payments;

import static com.rensatec.compassBuzz.BankSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.BankSession;
import com.rensatec.compassBuzz.BankTestBase;
import com.rensatec.compassBuzz.commons.tools.view.ViewStyleUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.PDF417Writer;
import com.lanlazo.misnap.misnapworkflow_UX2.MiSnapWorkflowActivity_UX2;

/**
 * Bill pay through the screens: the bill-pay home from the side menu, and paying a bill from its form (one-time,
 * recurring, overnight to the payee's address, an automatic one changed, also to overnight), with the form's check
 * of a missing amount, and a payment the bank refuses left on its review.
 */
@RunWith(RobolectricTestRunner.class)
public class BillPaymentJobsTest extends BankTestBase {
    /** Signs on and opens bill pay from the side menu. */
    static void openBillPay() throws Exception {
        signOn();
        drawer("nbBillPaymentsButton");
        waitFor("Pay a bill");
    }

    /** Opens the payment form from the bill-pay home and chooses the payee from the payee list. */
    static void startPayment(String payee) throws Exception {
        openBillPay();
        tap("Pay a bill");
        waitFor(() -> front().getClass().getSimpleName().equals("MakeBillPaymentActivity"));
        click("dropDownLayout", 1); // the payee step's list (the first is the account step's)
        tap(payee);
    }

    private static Map<String, Object> payment(double amount) {
        for (Map<String, Object> p : bank.billPay.payments) if ((Double) p.get("amount") == amount) return p;
        return null;
    }

    @Test
    public void billPayHomeListsItsItemsAndTheOpenEbills() throws Exception {
        openBillPay();
        assertTrue(texts().toString(), shows("Payment activity") && shows("Manage payees") && shows("Funding accounts"));
        assertTrue(texts().toString(), shows("E-bills") && texts().contains("1")); // one e-bill waits to be paid
    }

    @Test
    public void aOneTimePaymentIsScheduled() throws Exception {
        startPayment("City Power");
        type("amountEditText", "42.50");
        click("continueButton");
        waitFor("$42.50");
        click("submitButton");
        waitFor(() -> find("closeButton") != null);
        assertTrue(texts().toString(), shows("$42.50") && shows("Power"));
        Map<String, Object> paid = payment(42.5);
        assertEquals("Pending", paid.get("status"));
        assertEquals("REGULARPAYMENT", paid.get("paymentDeliveryMethod"));
    }

    @Test
    public void aPaymentWithoutAmountIsRefused() throws Exception {
        startPayment("City Power");
        int before = bank.billPay.payments.size();
        click("continueButton");
        waitFor(app().getString(R.string.MAKE_BILL_PAYMENT_PROCESS_MUST_SELECT_AMOUNT));
        assertEquals(before, bank.billPay.payments.size());
    }

    @Test
    public void aPaymentTheBankRefusesStaysOnItsReviewWithTheReason() throws Exception {
        startPayment("City Power");
        int before = bank.billPay.payments.size();
        type("amountEditText", "4500"); // above the checking account's available balance ($4,217.60), within the bill-pay limit
        click("continueButton");
        waitFor("$4,500.00");
        click("submitButton");
        waitFor("The amount is above the account's available balance.");
        assertTrue(texts().toString(), front().getClass().getSimpleName().equals("MakeBillPaymentActivity") && find("submitButton") != null);
        assertEquals(before, bank.billPay.payments.size());
    }

    @Test
    public void aRecurringPaymentIsScheduledFromTheChosenDay() throws Exception {
        startPayment("City Power");
        click("autoPayRadioButton");
        type("amountEditText", "30");
        java.util.Calendar day = Calendars.dayAfter(6);
        tap(app().getString(R.string.PAY_DATE)); // the date section opens from its header
        click("transferDateSelectorFirst");
        Calendars.pick(day);
        tap(app().getString(R.string.FREQUENCY)); // the frequency section opens from its header
        click("paymentFrequencyOptionSelector");
        tap(app().getString(R.string.BILL_PAY_FRECUENY_MONTH));
        click("untilIStopPaymentsRdBtn");
        tap(app().getString(R.string.NOTIFICATIONS)); // the notifications section opens from its header
        tap(app().getString(R.string.EMAIL));
        click("continueButton");
        waitFor("$30.00");
        click("submitButton");
        waitFor(() -> find("closeButton") != null);
        Map<String, Object> paid = payment(30.0);
        assertEquals("MONTHLY", ((Map<?, ?>) paid.get("recurringModelInfo")).get("recurringModelFrequency"));
        assertEquals(new java.text.SimpleDateFormat("MM/dd/yyyy").format(day.getTime()), paid.get("paymentDt"));
    }

    @Test
    public void anOvernightPaymentGoesToTheConfirmedAddressButNotToABox() throws Exception {
        startPayment("City Power");
        type("amountEditText", "55");
        tap(app().getString(R.string.PAY_DATE)); // the date section opens from its header
        click("expeditedDateRdBtn");
        click("continueButton");
        waitFor(() -> front().getClass().getSimpleName().equals("OvernightAdressActivity"));
        type("poboxEditText", "PO Box 12");
        click("acceptButton");
        waitFor(app().getString(R.string.BILL_PAYMENT_OVERNIGHT_ADDRESS_NOT_POBOX));
        type("poboxEditText", "250 Oak Ave");
        click("acceptButton");
        waitFor("$55.00");
        click("submitButton");
        waitFor(() -> find("closeButton") != null);
        Map<String, Object> paid = payment(55.0);
        assertEquals("OVERNIGHTCHECK", paid.get("paymentDeliveryMethod"));
        assertEquals("250 Oak Ave", ((Map<?, ?>) paid.get("overnightDeliveryAddress")).get("address1"));
        assertEquals(14.95, paid.get("paymentFee"));
    }

    @Test
    public void anAutomaticPaymentIsChangedFromItsDetail() throws Exception {
        changeTheWaterAutopay("25");
        Map<String, Object> changed = payment(25.0);
        assertEquals("RECURRING_MODEL", changed.get("automaticPaymentType"));
        assertEquals("P2", ((Map<?, ?>) changed.get("payee")).get("payeeId"));
    }

    @Test
    public void anAutomaticPaymentChangedBeforeThePayeesFreeDateGoesOvernightToItsAddress() throws Exception {
        Map<String, Object> water = bank.billPay.payees.get(1);
        long freeFrom = System.currentTimeMillis() + 40L * 24 * 3600 * 1000; // the payee's first day without a fee
        water.put("paymentDueDate", new java.text.SimpleDateFormat("MM/dd/yyyy").format(new java.util.Date(freeFrom)));
        List<Map<String, Object>> kept = new ArrayList<>(); // the other case changes the same payment from its own state
        for (Map<String, Object> p : bank.billPay.payments) kept.add(new java.util.LinkedHashMap<>(p));
        try {
            changeTheWaterAutopay("26");
            Map<String, Object> changed = payment(26.0);
            assertEquals("OVERNIGHTCHECK", changed.get("paymentDeliveryMethod"));
            assertEquals("200 River Rd", ((Map<?, ?>) changed.get("overnightDeliveryAddress")).get("address1"));
        } finally {
            water.remove("paymentDueDate");
            for (int i = 0; i < kept.size(); i++) {
                bank.billPay.payments.get(i).clear();
                bank.billPay.payments.get(i).putAll(kept.get(i));
            }
        }
    }

    /** Changes the water company's automatic payment of $20.00 from its detail to the amount, on the due date. */
    private static void changeTheWaterAutopay(String amount) throws Exception {
        openBillPay();
        tap("Payment activity");
        tap("Water Works"); // the automatic payment of $20.00 to the water company
        click("editAutopayButton");
        waitFor(() -> front().getClass().getSimpleName().equals("MakeBillPaymentActivity"));
        // the person waits for the e-bill's detail to fill the options, which redraws them and would hide the amount field
        waitFor("Bill pay account balance option $64.20");
        click("otherAmountRdBtn");
        type("amountEditText", amount);
        tap(app().getString(R.string.PAY_DATE)); // the date section opens from its header
        click("dueDateRdBtn");
        tap(app().getString(R.string.NOTIFICATIONS)); // the notifications section opens from its header
        tap(app().getString(R.string.EMAIL));
        click("continueButton");
        waitFor("$" + amount + ".00");
        click("submitButton");
        waitFor(() -> find("closeButton") != null);
    }

    /** A bill whose PDF417 code carries the biller's number, the customer's account with it and the cents due. */
    private static Bitmap bill(String code) throws Exception {
        BitMatrix bars = new PDF417Writer().encode(code, BarcodeFormat.PDF_417, 600, 200);
        Bitmap page = Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        for (int y = 0; y < bars.getHeight(); y++) {
            for (int x = 0; x < bars.getWidth(); x++) if (bars.get(x, y)) page.setPixel(100 + x, 100 + y, Color.BLACK);
        }
        return page;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picture is drawn, sent as a JPEG and shown as on a device
    public void aPhotographedBillAddsItsPayeeAndIsPaid() throws Exception {
        MiSnapWorkflowActivity_UX2.scene = bill("M300|8801234567|4825"); // the gas company's bill: $48.25 due
        openBillPay();
        tap("Pay a bill");
        waitFor(() -> front().getClass().getSimpleName().equals("MakeBillPaymentActivity"));
        click("takeRadioButton");
        click("imageSelectionCameraButton");
        answerPermission(true);
        waitFor(() -> front().getClass().getSimpleName().equals("AddPayeeActivity"));
        tap("Gas Company"); // the company the bill names, found in the bank's directory
        tap(app().getString(R.string.BASE_ADD_PAYEE_PROCESS_ADDRESS_TITLE)); // the address section opens from its header: the company's address on file
        waitFor("300 Elm St");
        click("continueButton");
        click("savePayeeButton");
        waitFor("48.25");
        assertTrue(texts().toString(), shows("Gas Company"));
        click("continueButton");
        waitFor("$48.25");
        click("submitButton");
        waitFor(() -> find("closeButton") != null);
        Map<String, Object> paid = payment(48.25);
        assertEquals("Gas Company", ((Map<?, ?>) paid.get("payee")).get("name"));
        assertEquals("8801234567", bank.billPay.payees.get(bank.billPay.payees.size() - 1).get("accountNumber"));
    }

    @Test
    public void paymentActivityIsFilteredByPayee() throws Exception {
        openBillPay();
        tap("Payment activity");
        waitFor("$81.10"); // last month's payments to both payees
        click("pencilIcon");
        click("toAccountField");
        tap("Water");
        click("submitButton");
        waitFor("$58.90");
        assertTrue(texts().toString(), !shows("$81.10"));
    }

    @Test
    public void aCancelledPaymentLeavesTheScheduledOnes() throws Exception {
        openBillPay();
        tap("Payment activity");
        tap("$75.00");
        waitFor(() -> find("cancelPaymentButton") != null);
        click("cancelPaymentButton");
        click("positive_button");
        waitFor(app().getString(R.string.BILL_PAYMENT_LIST_VIEW_PAYMET_CANCELED));
        assertEquals("Cancelled", payment(75.0).get("status"));
        waitFor("$75.00");
        assertTrue(texts().toString(), shows(app().getString(R.string.TRANSACTION_CANCELLED)));
    }

    @Test
    public void theDateFieldStyledWithoutAnErrorAfterOneLosesIt() throws Exception {
        startPayment("City Power");
        tap(app().getString(R.string.PAY_DATE)); // the date section opens from its header
        // a direct call: the form builds its date section anew before a date given after an error shows
        TextView field = (TextView) view("chooseDateField");
        ViewStyleUtils.applyDateFieldStyle(front(), field, true);
        ViewStyleUtils.applyDateFieldStyle(front(), field, false);
        int error = ((GradientDrawable) app().getDrawable(R.drawable.txtf01_bkg_er)).getColor().getDefaultColor();
        assertNotEquals(error, ((GradientDrawable) field.getBackground()).getColor().getDefaultColor());
    }
}
