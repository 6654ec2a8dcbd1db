/*
 * Wires the bill payment processes together. It creates the availability, manage-accounts and
 * payment processes, reuses or creates the payment list process, and registers itself as their
 * callback or listener. A change in account availability refreshes the payment list, filter state
 * is passed on to the coordinator listener, and opening a payment starts MakeBillPaymentActivity
 * with the payment process's tag. The payment field setters delegate to the payment process that
 * the constructor always creates.
 */
package com.rensatec.compassBuzz.modules.bill_payments.makepayment;

import android.content.Intent;
import android.os.Bundle;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.framework.process.ProcessContext;
import com.rensatec.compassBuzz.model.fiserv.FiservEBill;
import com.rensatec.compassBuzz.model.fiserv.FiservPayee;
import com.rensatec.compassBuzz.modules.bill_payments.MakeBillPaymentActivity;
import com.rensatec.compassBuzz.modules.bill_payments.ManageAccountsFragment;

public class BillPaymentCoordinator extends ProcessContext implements MakeBillPaymentProcess.SubmitCallback, PaymentListProcess.FilterListener, BillPaymentAvailabilityProcess.AvailabilityListener, ManageAccountsProcess.AccountsListener {

    public interface CoordinatorListener {
        void onManageAccountsChanged(boolean hasChanged);
    }
    /**
     * Receives changes in filter state; may be null.
     */
    private CoordinatorListener listener;
    private MakeBillPaymentProcess paymentProcess;
    private PaymentListProcess paymentListProcess;
    private BillPaymentAvailabilityProcess availabilityProcess;
    private ManageAccountsProcess manageAccountsProcess;
    /**
     * Applied to the payment process only in resumeBillPayment, so a change takes effect at the
     * next resume.
     */
    private boolean validationEnabled = false;

    public BillPaymentCoordinator(BuzzApplication app, PaymentListProcess paymentListProcess, CoordinatorListener listener) {
        super(app);
        this.listener = listener;
        // A list process supplied by the caller is reused; otherwise a new one is made, so the
        // field is never null after this point.
        if (paymentListProcess == null) {
            this.paymentListProcess = new PaymentListProcess();
        } else {
            this.paymentListProcess = paymentListProcess;
        }
        this.availabilityProcess = new BillPaymentAvailabilityProcess();
        // This first manage-accounts process gets no accounts listener; startManageAccounts
        // replaces it with one that has this coordinator as its listener.
        this.manageAccountsProcess = new ManageAccountsProcess(this.availabilityProcess);
        availabilityProcess.onResume2();
        if (this.paymentListProcess != null) {
            this.paymentListProcess.onResume2();
        }
        // Receives the same availability process instance as the manage-accounts process, so both
        // work from one filtered account list.
        paymentProcess = new MakeBillPaymentProcess(availabilityProcess);
        if (paymentProcess != null) {
            paymentProcess.startProcess();
            paymentProcess.onResume2();
            paymentProcess.setSubmitCallback(this);
        }
        if (this.paymentListProcess != null) {
            this.paymentListProcess.setFilterView(this);
        }
        if(availabilityProcess != null) {
            availabilityProcess.setListener(this);
        }
    }

    /**
     * Pushes the account picker bound to the current manageAccountsProcess by its tag.
     */
    @Override
    public void onAccountsChanged() {
        if(paymentListProcess != null && manageAccountsProcess != null) {
            Bundle bundle = new Bundle();
            ManageAccountsFragment pickerFragment = ManageAccountsFragment.newInstance();
            pickerFragment.saveScreenId(bundle, manageAccountsProcess.getTag());
            pickerFragment.setArguments(bundle);
            getApp().getFragmentNavigator().navigateTo(pickerFragment);
        }
    }

    @Override
    public void setFilterEnabled(boolean status) {
        if(listener != null) {
            listener.onManageAccountsChanged(status);
        }
    }

    @Override
    public void onOpen() {
        openMakeBillPayment();
    }

    @Override
    public void onAvailabilityChanged() {
        if(paymentListProcess != null) {
            paymentListProcess.refresh();
        }
    }

    public void openMakeBillPayment() {
        if (paymentProcess != null) {
            Intent intent = new Intent(getApp().getCurrentActivity(), MakeBillPaymentActivity.class);
            // The payment process tag is passed under the key "MakeBillPaymentActivity", and
            // request code 1000 marks the result that comes back.
            intent.putExtra("MakeBillPaymentActivity", paymentProcess.getTag());
            getApp().getNavigator().startForResult(intent, 1000);
        }
    }

    public void refreshAccounts() {
        if (paymentListProcess != null) {
            paymentListProcess.reload();
        }
    }

    public void resumeBillPayment() {
        if (paymentProcess != null) {
            // The process is restarted and resumed, and validationEnabled is applied, before
            // accounts are loaded, because loadAccountsThen may call into it.
            paymentProcess.startProcess();
            paymentProcess.onResume2();
            paymentProcess.setConfirmed(validationEnabled);
        }
        if(availabilityProcess != null) {
            availabilityProcess.setListener(this);
            // With non-empty accounts this asks the payment process to load payees; with none it
            // shows an error.
            availabilityProcess.loadAccountsThen(paymentProcess);
        }
        analytics.trackState("makebillpay");
        if (paymentProcess != null) {
            paymentProcess.setSubmitCallback(this);
        }
    }

    public void startManageAccounts() {
        // Each call replaces the process, and the picker pushed in onAccountsChanged uses the tag
        // of whichever one is current.
        this.manageAccountsProcess = new ManageAccountsProcess(this.availabilityProcess);
        if (this.manageAccountsProcess != null) {
            this.manageAccountsProcess.onResume2();
            this.manageAccountsProcess.setAccountsListener(this);
        }
        if(availabilityProcess != null) {
            // Passing false skips the check on cached accounts, so the reload always runs.
            availabilityProcess.fetchAccounts(manageAccountsProcess, false);
        }
    }

    public void setAmount(double amount) {
        // This setter and the ones below rely on the payment process built in the constructor.
        paymentProcess.setAmount(amount);
    }

    public void setNoteText(String notes) {
        paymentProcess.setNotes(notes);
    }

    public void setAutoPay(boolean autopayEnabled) {
        paymentProcess.setPayeeEnabled(autopayEnabled);
    }

    public void setRecurring(boolean enabled) {
        paymentProcess.setAutopayEnabled(enabled);
    }

    public void setValidationEnabled(boolean enabled) {
        this.validationEnabled = enabled;
    }

    @Override
    public void onFinished() {
        getApp().getLoadingIndicator().hide();
        getApp().getMessenger().showMessage(getString(R.string.BILL_PAYMENT_MANAGE_ACCOUNTS_PROCESS_SUCCESS_MESSAGE));
    }

    public void setMemo(String referenceNumber) {
        paymentProcess.setPaymentReference(referenceNumber);
    }

    public void setEbillEnabled(boolean enabled) {
        paymentProcess.setGetBill(enabled);
    }

    public void setDueDate(String dueDate) {
        paymentProcess.setPayeeId(dueDate);
    }

    public void setAccountNumber(String uuid) {
        paymentProcess.setAccountId(uuid);
    }

    public void setEbill(FiservEBill ebill) {
        paymentProcess.setEbillData(ebill);
    }

    public void setPayee(FiservPayee payee) {
        paymentProcess.setPayeeData(payee);
    }

}
