/*
 * Shows one bill payment out of a list that a PaymentListProcess holds, looked up in the session
 * by the id passed in the fragment extras. The presenter keeps its own copy of that list and the
 * selected index, and it tells the view which payment to draw and whether it is pending. Edit and
 * cancel requests only go ahead for an index that exists, and cancellation also needs a PENDING
 * payment. A completed cancellation stores a message and pops the back stack. The two setup
 * methods prefill the BillPaymentCoordinator given through setAccountPicker, so that setter must
 * run before either of them.
 */
package com.rensatec.compassBuzz.modules.bill_payments.presenter;

import android.os.Bundle;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.format.ListUtils;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.fiserv.FiservPayment;
import com.rensatec.compassBuzz.modules.accounts.process.PaperlessAccountsProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.BillPaymentCoordinator;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.PaymentListProcess;

import java.util.ArrayList;

public class BillPaymentDetailPresenter extends BasePresenter implements PaymentListProcess.CancelListener,
        BillPaymentCoordinator.CoordinatorListener,
        PaymentListProcess.ToggleListener {

    /**
     * Process found in the session. It stays null when the extras have no id or the session has no
     * process for it, and then loadPayments and confirmCancellation do nothing.
     */
    private PaymentListProcess detailModel;
    private BillPaymentDetailCallbacks callbacks;
    /**
     * Copy of the process's payment list, filled by loadPayments. It is null until a process with
     * a non-null list is found.
     */
    private ArrayList<FiservPayment> payments;
    private BillPaymentCoordinator accountPicker;
    /**
     * Resume gate for onManageAccountsChanged. It starts false.
     */
    private boolean needsReload;
    /**
     * Index into payments of the payment on screen, taken from the process and updated by
     * selectPayment.
     */
    private int selectedIndex;

    public BillPaymentDetailPresenter(ActivityComponent activityComponent, Bundle extras, BillPaymentDetailCallbacks callbacks) {
        super(activityComponent, callbacks);
        this.callbacks = callbacks;

        final String id = extras.getString("BillPaymentDetailFragment");
        if(id != null) {
            // The cast assumes that the process registered under this id is a PaymentListProcess.
            detailModel = (PaymentListProcess) sessionManager.getProcess(id);
            if(detailModel != null) {
                loadPayments();
                // Registering as cancel listener lets the process report a finished cancellation
                // to onCancelled.
                detailModel.setCancelListener(this);
            }
        }

    }

    public void setAccountPicker(BillPaymentCoordinator accountPicker) {
        this.accountPicker = accountPicker;
    }

    @Override
    public void onViewReady() {
        // Refreshes first, then draws the selected payment only when the list has entries. The
        // flag is true only for a PENDING status. A negative index leaves payment null, so the
        // view receives showPayment(false, null).
        callbacks.refresh();

        if(!ListUtils.isEmpty(payments)) {

            FiservPayment payment = null;
            if(selectedIndex >= 0 ) {
                payment = payments.get(selectedIndex);
            }

            if (payment != null && payment.getStatus() != null && payment.getStatus() == InternalConstants.TransactionStatus.PENDING) {
                callbacks.showPayment(true, payment);

            } else {
                callbacks.showPayment(false, payment);
            }
        }
    }

    @Override
    public void onManageAccountsChanged(boolean successful) {
        // The flag is cleared before resuming, so one change resumes the bill payment at most
        // once.
        if(accountPicker != null && needsReload) {
            needsReload = false;
            accountPicker.resumeBillPayment();
        }
    }

    public int getPaymentCount() {
        return ListUtils.sizeOf(payments);
    }

    public void onEditPaymentRequested() {
        // Does nothing when there is no list or selectedIndex is past its end. For example, with 3
        // payments an index of 3 is ignored.
        if(payments != null && payments.size() > selectedIndex) {
            matTracker.track("billpayedit");
            callbacks.showEditPayment();
        }
    }

    public void onCancelPaymentRequested() {
        if(payments != null && payments.size() > selectedIndex) {
            FiservPayment payment = payments.get(selectedIndex);

            // Only a payment whose status is PENDING can be cancelled. A null payment or status
            // ends the request without tracking.
            InternalConstants.TransactionStatus status = payment != null ? payment.getStatus() : null;
            if(status != null && status == InternalConstants.TransactionStatus.PENDING) {
                matTracker.track("billpaycancel");
                callbacks.showCancelPayment();
            }
        }
    }

    /**
     * The index must be within payments, and payments must be loaded. The index is also handed to
     * activity.setResult. A payment with a null status updates the index but does not redraw the
     * view.
     */
    public void selectPayment(int index) {
        matTracker.track("billpayswipe");
        activity.setResult(index);
        selectedIndex = index;

        FiservPayment payment = payments.get(index);

        if(payment.getStatus() != null ) {
            if (payment.getStatus() == InternalConstants.TransactionStatus.PENDING) {
                callbacks.showPayment(true, payment);

            } else {
                callbacks.showPayment(false, payment);
            }
        }
    }

    public FiservPayment getPayment(int index) {
        // Returns null for a null or empty list. Otherwise the index must be in range.
        return ListUtils.isEmpty(payments) ? null : payments.get(index);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void loadPayments() {
        if(detailModel != null) {
            if(detailModel.getPayments() != null) {
                // The list is copied, so later changes to the process's list do not reach this
                // presenter. A null list leaves the earlier copy and index in place.
                payments = new ArrayList<>(detailModel.getPayments());
                selectedIndex = detailModel.selectedIndex();
            }
        }
    }

    @Override
    public void onCancelled(FiservPayment payment, boolean autoPay) {
        if(payment == null) {
            return;
        }

        String confirmation = payment.getConfirmationNumber();

        // A one-time payment's message has "%@" replaced by its confirmation number. An autopay
        // cancellation uses fixed text with no number.
        String message = ! autoPay ?
                getStringRes(R.string.BILL_PAYMENT_LIST_VIEW_PAYMET_CANCELED).replace("%@", confirmation) :
                getStringRes(R.string.BILL_PAYMENT_LIST_VIEW_PAYMET_AUTOPAY_CANCELED);

        // The message is kept in the session rather than shown here, because the fragment is
        // popped right after.
        sessionManager.setPendingMessage(message);
        activity.getSupportFragmentManager().popBackStack();
    }

    @Override
    public void setDetailsVisible(boolean opened) {

        // Marks the selected payment as having payee details and copies the opened flag into its
        // payee's autopay setting, then redraws it. The same pending rule applies as in
        // selectPayment.
        final FiservPayment payment = payments.get(selectedIndex);

        payment.setHasAdditionalPayeeInfo(true);
        payment.getPayee().setAutoPayEnabled(opened);

        if(payment.getStatus() != null) {
            if (payment.getStatus() == InternalConstants.TransactionStatus.PENDING) {
                callbacks.showPayment(true, payment);
            } else {
                callbacks.showPayment(false, payment);
            }
        }
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    public void setupPaymentAccount() {

        // Once the bill payment accounts load, resumes the coordinator and prefills it for a
        // one-time payment. The payee id of the selected payment goes to setDueDate and its
        // internal transaction id goes to setMemo, with amount 0 and autopay and recurring off.
        // accountPicker must be set before this runs.
        new PaperlessAccountsProcess().loadBillPaymentAccounts(new PaperlessAccountsProcess.PaperlessAccountsCallback() {
            @Override
            public void onAccountsLoaded(final ArrayList<CompassAccount> accounts) {

                final BillPaymentCoordinator picker = accountPicker;

                picker.resumeBillPayment();
                picker.setEbill(null);
                picker.setDueDate(payments.get(selectedIndex).getPayee().getPayeeId());
                picker.setAutoPay(false);
                picker.setRecurring(false);
                picker.setAmount(0.0d);
                picker.setMemo(payments.get(selectedIndex).getInternalTransactionId());
            }

            @Override
            public void onError(final String message) {
                alertHelper.showError(message);
            }
        });

    }

    /**
     * Hands the selected payment and the flag to the process. The constructor registered this
     * presenter as that process's cancel listener.
     */
    public void confirmCancellation(boolean isSuccess) {
        if( detailModel != null) {
            FiservPayment payment = payments.get(selectedIndex);
            if(payment != null) {
                detailModel.cancelPayment(payment, isSuccess);
            }
        }
    }


    public void setupAmountPayment(final String amount, final double value) {

        new PaperlessAccountsProcess().loadBillPaymentAccounts(new PaperlessAccountsProcess.PaperlessAccountsCallback() {
            @Override
            public void onAccountsLoaded(final ArrayList<CompassAccount> accounts) {

                final BillPaymentCoordinator picker = accountPicker;

                // Same setup as setupPaymentAccount, but with autopay and recurrence on and the
                // amount text passed as the note and value used as the amount.
                picker.resumeBillPayment();
                picker.setEbill(null);
                picker.setAmount(value);
                picker.setDueDate(payments.get(selectedIndex).getPayee().getPayeeId());
                picker.setAutoPay(true);
                picker.setRecurring(true);
                picker.setNoteText(amount);
                picker.setMemo(payments.get(selectedIndex).getInternalTransactionId());

            }

            @Override
            public void onError(final String message) {
                alertHelper.showError(message);
            }
        });


    }


    public interface BillPaymentDetailCallbacks extends PresenterView {
        void showEditPayment();

        void showCancelPayment();

        /**
         * In every call in this presenter, isEnrolled is true exactly when the payment's status is
         * PENDING.
         */
        void showPayment(final boolean isEnrolled, final FiservPayment payment);
    }

}
