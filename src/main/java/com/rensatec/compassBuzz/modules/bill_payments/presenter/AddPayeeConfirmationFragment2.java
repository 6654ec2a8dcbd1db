/*
 * Drives the confirmation step after a payee is added, working on a payee-add flow that the
 * session manager finds by the id under "AddPayeeConfirmationFragment" in the arguments. The flow
 * calls back onPayeeSaved with the new payee id, which is stored and then passed to the view. That
 * id drives loadPayeeDetails, cancelPayee and the due-date step in loadAccounts. Most getters read
 * the person or company form from the flow by branching or casting on its type, so they need the
 * flow to be set. Some callbacks from the implemented interfaces are left empty.
 */
package com.rensatec.compassBuzz.modules.bill_payments.presenter;

import android.os.Bundle;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.modules.accounts.process.PaperlessAccountsProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.AddCompanyPayeeProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.AddPersonPayeeProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.BasePayeeAddFlow;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.BillPaymentCoordinator;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.PayeeListProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.PayeeListSbaProcess;

import java.util.ArrayList;

public class AddPayeeConfirmationFragment2 extends BasePresenter implements BasePayeeAddFlow.PayeeAddCallback, BillPaymentCoordinator.CoordinatorListener, PayeeListSbaProcess.PayeeCancelListener, PayeeListProcess.PayeeListCallback {

    /**
     * Set only by onPayeeSaved; until then loadPayeeDetails and loadAccounts work with a null id,
     * and cancelPayee skips sending.
     */
    private String payeeId;
    /**
     * Created on first use and kept, so repeated loads reuse the same process.
     */
    private PayeeListProcess payeeListProcess;
    private PayeeListSbaProcess payeeListSbaProcess;
    /**
     * Set only by confirmAndRefresh and never cleared.
     */
    private boolean confirmed = false;
    private BasePayeeAddFlow payeeFlow;
    private AddPayeeConfirmationListener listener;

    private BillPaymentCoordinator coordinator;

    /**
     * If the argument or the matching process is missing, payeeFlow stays null and every method
     * that reads it needs it set first.
     */
    public AddPayeeConfirmationFragment2(ActivityComponent component, Bundle arguments, AddPayeeConfirmationListener listener) {

        super(component, listener);

        this.listener = listener;
        String payeeProcessId = arguments.getString("AddPayeeConfirmationFragment");

        if (payeeProcessId != null) {

            payeeFlow = (BasePayeeAddFlow) sessionManager.getProcess(payeeProcessId);
            if (payeeFlow != null) {
                payeeFlow.setCallback(this);
            }
        }
    }

    /**
     * onResume2 runs only when the process is first created; the callback is set again on each
     * call before the saved payee's details are loaded.
     */
    public void loadPayeeDetails() {
        if (payeeListProcess == null) {
            payeeListProcess = new PayeeListProcess();
            payeeListProcess.onResume2();
        }

        payeeListProcess.setCallback(this);
        payeeListProcess.loadPayeeDetails(payeeId);
    }

    /**
     * Needs loadPayeeDetails to have run first, since the process is created there.
     */
    public String getPayeeTag() {
        return payeeListProcess.getTag();
    }

    /**
     * A person payee's name comes from the company subprocess value; any other flow is cast to the
     * company flow and read through getName3.
     */
    public String getPayeeName() {
        return (payeeFlow instanceof AddPersonPayeeProcess) ?
                ((AddPersonPayeeProcess)payeeFlow).getCompanySubprocess().getValue() :
                ((AddCompanyPayeeProcess)payeeFlow).getNameSubprocess().getName3();
    }

    public String getPayeeId() {
        return payeeId;
    }

    public String getPayeeAddress() {
        return (payeeFlow instanceof AddPersonPayeeProcess) ?
                payeeFlow.getAddressForm().getAddress() :
                payeeFlow.getAddressForm().getAddress();
    }

    /**
     * A person flow gives the searched phone; any other flow is cast to the company flow for its
     * phone number.
     */
    public String getPayeePhone() {
        return (payeeFlow instanceof AddPersonPayeeProcess)  ?
                ((AddPersonPayeeProcess)payeeFlow).getSearchPhone() :
                ((AddCompanyPayeeProcess)payeeFlow).getPhoneNumber();
    }

    public String getFormTitle() {
        return payeeFlow instanceof AddPersonPayeeProcess ?
            getStringRes(R.string.ADD_PERSON_PAYEE_PROCESS_FORM_TITLE) :
            getStringRes(R.string.ADD_COMPANY_PAYEE_PROCESS_FORM_TITLE);
    }

    // A flow opened from the payment form hands the new payee back to it.
    public boolean shouldReturnResult() {
        return payeeFlow.isFromPaymentForm();
    }

    public String getNickName() {
        return payeeFlow.getPayee().getNickName();
    }

    public boolean isRetryAllowed() {
        return payeeFlow.getRetryAllowed();
    }

    public boolean isPersonPayee() {
        return payeeFlow instanceof AddPersonPayeeProcess;
    }

    /**
     * The coordinator is made once and reused. Only after the bill payment accounts load does it
     * get the payee's due date and resume the payment. A load error is shown as an alert and
     * leaves the coordinator untouched, and the loaded list itself is not used here.
     */
    public void loadAccounts() {

        if (coordinator == null) {
            coordinator = new BillPaymentCoordinator(application, null, this);
        }

        PaperlessAccountsProcess paperless = new PaperlessAccountsProcess();
        paperless.loadBillPaymentAccounts(new PaperlessAccountsProcess.PaperlessAccountsCallback() {
            @Override
            public void onAccountsLoaded(ArrayList<CompassAccount> accounts) {
                coordinator.setDueDate(payeeId);
                coordinator.resumeBillPayment();
            }

            @Override
            public void onError(String error) {
                alertHelper.showError(error);
            }
        });
    }

    /**
     * The flag is set before the refresh is asked for, so isConfirmed is already true when
     * refreshed payees come back.
     */
    public void confirmAndRefresh() {
        this.confirmed = true;
        payeeFlow.refreshPayees();
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void requireAddress() {
        payeeFlow.setAddressRequired(true);
    }

    public interface AddPayeeConfirmationListener extends PresenterView {
        void showConfirmation(boolean existent);
        void onEnrollFinished();
    }

    /**
     * Stores the id before notifying the view, so the view can call getPayeeId and the loaders at
     * once; existent is passed on unchanged.
     */
    @Override
    public void onPayeeSaved(String payeeId, boolean existent) {
        this.payeeId = payeeId;
        listener.showConfirmation(existent);
    }

    /**
     * Marks the flow cancelled in the session, then goes back twice, leaving this screen and the
     * one before it.
     */
    @Override
    public void onCancelled() {
        sessionManager.setFlowCancelled(true);

        fragmentNavigator.goBack();

        fragmentNavigator.goBack();
    }

    @Override
    public void onViewReady() {
        listener.refresh();
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void onEnrollDone() {
        listener.onEnrollFinished();
    }

    /**
     * The process is created and resumed once; the cancel request goes out only when a payee id
     * has been saved, and its result comes back through PayeeCancelListener.
     */
    public void cancelPayee() {
        if (payeeListSbaProcess == null) {
            payeeListSbaProcess = new PayeeListSbaProcess();
            payeeListSbaProcess.onResume2();
        }

        if (payeeListSbaProcess != null && !StringUtils.isEmpty(payeeId)) {
            payeeListSbaProcess.setPayeeCancelListener(this);
            payeeListSbaProcess.cancelPayee(payeeId);
        }
    }

    /**
     * Always casts to the company flow, so it is only for company payees; a person flow would
     * throw ClassCastException.
     */
    public String getAccountNumber(){
        return ((AddCompanyPayeeProcess)payeeFlow).getAccountNumberSubprocess().getText();
    }

    public String getAddressText() {
        return (payeeFlow instanceof AddPersonPayeeProcess) ? payeeFlow.getAddressForm().getAddress(): payeeFlow.getAddressForm().getAddress();
    }

    /**
     * Joins city, state abbreviation and five-digit ZIP, e.g. "Austin, TX 78701".
     */
    public String getFullAddress() {
        return (payeeFlow instanceof AddPersonPayeeProcess) ? payeeFlow.getAddressForm().getCity() + ", " + payeeFlow.getAddressForm().getState2().usaStateAbbreviation() + " " + payeeFlow.getAddressForm().getZip5(): payeeFlow.getAddressForm().getCity() + ", " + payeeFlow.getAddressForm().getState2().usaStateAbbreviation() + " " + payeeFlow.getAddressForm().getZip5();
    }

    @Override
    public void onDone() {}

    @Override
    public void onRetry() {}

    @Override
    public void onManageAccountsChanged(boolean success) {}
}
