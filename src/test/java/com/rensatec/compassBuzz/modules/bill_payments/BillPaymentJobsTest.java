package com.rensatec.compassBuzz.modules.bill_payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rensatec.compassBuzz.ProcessSession;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.model.billpayments.USAState;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.fiserv.FiservPayee;
import com.rensatec.compassBuzz.model.fiserv.FiservPayment;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.modules.accounts.process.BillPaymentPayeeProcess;
import com.rensatec.compassBuzz.modules.accounts.process.PaperlessAccountsProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.AddPersonPayeeProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.BasePayeeAddFlow;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.BillPaymentAvailabilityProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.MakeBillPaymentProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.PaymentListProcess;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import bankserver.BankServer;

/**
 * Bill pay: paying a bill (bill-pay home, payment form, confirmation), the payment list and cancelling a payment
 * (NewBillPaymentListFragment), adding a person payee (AddPayeeActivity), each through the processes their
 * presenters use.
 */
@RunWith(RobolectricTestRunner.class)
public class BillPaymentJobsTest {
    private static BankServer bank;

    @BeforeClass
    public static void startBank() throws Exception {
        bank = ProcessSession.startBank();
    }

    @AfterClass
    public static void stopBank() {
        bank.stop();
    }

    @Before
    public void signOn() throws Exception {
        ProcessSession.signOn();
    }

    /** Pays City Power from the form the bill-pay home opens; true when the confirmation reports success. */
    private boolean pay(double amount) {
        boolean[] step = {false, false, false, false};
        new PaperlessAccountsProcess().loadBillPaymentAccounts(new PaperlessAccountsProcess.PaperlessAccountsCallback() {
            public void onAccountsLoaded(ArrayList<CompassAccount> accounts) { step[0] = true; }
            public void onError(String message) { throw new AssertionError(message); }
        });
        ProcessSession.await(() -> step[0]);
        BillPaymentAvailabilityProcess availability = new BillPaymentAvailabilityProcess();
        availability.onResume2();
        MakeBillPaymentProcess payment = new MakeBillPaymentProcess(availability);
        payment.startProcess();
        payment.onResume2();
        payment.setSubmitCallback(() -> step[1] = true);
        availability.loadAccountsThen(payment);
        ProcessSession.await(() -> step[1]);

        payment.buildItems();
        for (TransferAccount payee : payment.getPayeeSubprocess().getAccounts()) {
            if ("City Power".equals(payee.getPaymentPayee().getName())) payment.getPayeeSubprocess().setSelectedAccount(payee);
        }
        payment.getAmountSubprocess().setAmountValue(amount);
        payment.getDateSubprocess().setDueDate(new Date(System.currentTimeMillis() + 3 * 86_400_000L));
        payment.setBillCallbacks(new MakeBillPaymentProcess.ProcessCallbacks() {
            public void onSuccess(boolean fromBill) { step[2] = true; }
            public void onFormError() { step[3] = true; }
        });
        payment.startPaymentFlow();
        ProcessSession.await(() -> step[2] || step[3]);
        return step[2];
    }

    /** The payment list as NewBillPaymentListFragment loads it (its two queries). */
    private static PaymentListProcess paymentList() {
        PaymentListProcess list = new PaymentListProcess();
        list.onResume2();
        boolean[] loaded = {false};
        list.setFilterView(enabled -> loaded[0] = true);
        list.reload();
        ProcessSession.await(() -> loaded[0]);
        return list;
    }

    private static List<FiservPayment> payments() {
        return paymentList().getPayments();
    }

    private static FiservPayment find(List<FiservPayment> payments, double amount) {
        for (FiservPayment payment : payments) {
            if (payment.getAmount() == amount) return payment;
        }
        return null;
    }

    @Test
    public void aPaidBillShowsInThePaymentList() {
        assertTrue(pay(42.5));
        FiservPayment payment = find(payments(), 42.5);
        assertEquals("City Power", payment.getPayee().getName());
        assertEquals("CHK", payment.getOriginAccount().getKeyNumber());
    }

    @Test
    public void aPaymentOfNothingIsRefusedAndNotListed() {
        int before = payments().size();
        assertFalse(pay(0));
        assertEquals(before, payments().size());
    }

    @Test
    public void aCancelledPaymentLeavesTheListAndCannotBeCancelledTwice() {
        PaymentListProcess list = paymentList();
        List<FiservPayment> cancelled = new ArrayList<>();
        list.setCancelListener((payment, autopay) -> cancelled.add(payment));
        FiservPayment scheduled = find(list.getPayments(), 75.0);

        list.cancelPayment(scheduled, false);
        ProcessSession.await(() -> !cancelled.isEmpty());
        assertFalse(list.getPayments().contains(scheduled));
        assertNull(find(payments(), 75.0));

        list.cancelPayment(scheduled, false);
        ProcessSession.await(() -> ProcessSession.app().getHttpClient().getLocalMode());
        assertEquals(1, cancelled.size());
    }

    @Test
    public void anAddedPayeeIsInThePayeeList() {
        AddPersonPayeeProcess add = new AddPersonPayeeProcess();
        add.onResume2();
        String[] saved = {null};
        add.setCallback(new BasePayeeAddFlow.PayeeAddCallback() {
            public void onPayeeSaved(String payeeId, boolean ebillEnabled) { saved[0] = payeeId; }
            public void onDone() { }
            public void onRetry() { }
        });
        add.getCompanySubprocess().setValue("Ana Lee");
        add.getPersonSearchSubprocess().setName("2055550142");
        add.getAddressForm().setAddress("12 Oak St");
        add.getAddressForm().setCity("Birmingham");
        add.getAddressForm().setState(new USAState(InternalConstants.UsState.usaState_Alabama));
        add.getAddressForm().setZip5("35203");
        add.refreshPayees();
        ProcessSession.await(() -> saved[0] != null);

        List<FiservPayee> payees = new ArrayList<>();
        new BillPaymentPayeeProcess().loadPayees(new BillPaymentPayeeProcess.BillPaymentPayeeCallback() {
            public void onPayeesLoaded(ArrayList<FiservPayee> list) { payees.addAll(list); }
            public void onError(String message) { throw new AssertionError(message); }
        });
        ProcessSession.await(() -> !payees.isEmpty());
        FiservPayee added = null;
        for (FiservPayee payee : payees) {
            if (payee.getPayeeId().equals(saved[0])) added = payee;
        }
        assertEquals("Ana Lee", added.getName());
    }
}
