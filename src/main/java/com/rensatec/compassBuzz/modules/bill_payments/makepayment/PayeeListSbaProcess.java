/*
 * Keeps the payee list for bill payment along with one selected payee, and runs eBill detail,
 * eBill cancel and payee cancel operations. fetchPayees gets the list through a new
 * BillPaymentPayeeProcess and replaces payees, while addPayeeToList appends locally without an
 * operation. notificationPosted handles each operation's response by name. Successful cancels
 * clear and refresh the bill pay cache and call menu.setBillCount(-1). Separate listeners receive
 * list changes, load completion, eBill detail and cancel results; the list and payee-cancel
 * listeners are null-checked, the others are not.
 */
package com.rensatec.compassBuzz.modules.bill_payments.makepayment;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.fiserv.FiservEBill;
import com.rensatec.compassBuzz.model.fiserv.FiservPayee;
import com.rensatec.compassBuzz.modules.accounts.process.BillPaymentPayeeProcess;
import com.rensatec.compassBuzz.modules.bill_payments.operations.EbillCancelOperation;
import com.rensatec.compassBuzz.modules.bill_payments.operations.EbillDetailOperation;
import com.rensatec.compassBuzz.modules.bill_payments.operations.PayeeCancelOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

public class PayeeListSbaProcess extends BaseProcess {

    /**
     * Null until the first successful fetchPayees, and addPayeeToList needs it loaded.
     */
    private ArrayList<FiservPayee> payees;

    private PayeeListListener payeeListListener;
    private EbillDetailListener ebillDetailListener;
    private PayeesLoadedListener payeesLoadedListener;
    private EbillCancelListener ebillCancelListener;
    private PayeeCancelListener payeeCancelListener;

    private PayeeCancelOperation payeeCancelOperation;
    private EbillDetailOperation ebillDetailOperation;
    /**
     * Target of the eBill detail result, so it must be set before that response arrives.
     */
    private FiservPayee selectedPayee;
    private EbillCancelOperation ebillCancelOperation;

    public PayeeListSbaProcess() {
        super.setTag("PayeeListSBAProcess-" + System.currentTimeMillis());
    }

    @Override
    protected void injectDependencies(AppComponent2 component) {
        component.inject2(this);
    }

    public void reload() {
        fetchPayees();
    }

    /**
     * Returns its argument unchanged, null included.
     */
    public FiservPayee addPayee(FiservPayee payee) {
        if (payee != null) {
            addPayeeToList(payee);
        }

        return payee;
    }

    public void cancelEbill(String payeePk) {
        ebillCancelOperation = new EbillCancelOperation(app, payeePk);
        executeOperation(ebillCancelOperation);
    }

    public void cancelPayee(String payeePk) {
        payeeCancelOperation = new PayeeCancelOperation(app, payeePk);
        executeOperation(payeeCancelOperation);
    }

    public ArrayList<FiservPayee> getPayees() {
        return payees;
    }

    public FiservPayee getSelectedPayee() {
        return selectedPayee;
    }

    /**
     * A payee already present by equals is skipped and listeners are not notified.
     */
    public void addPayeeToList(FiservPayee payee) {
        if (payee != null && !payees.contains(payee)) {
            payees.add(payee);
            notifyPayeesChanged();
        }
    }

    public void setPayeeListListener(PayeeListListener listener) {
        payeeListListener = listener;
    }

    public void setPayeesLoadedListener(PayeesLoadedListener payeesLoadedListener1) {
        this.payeesLoadedListener = payeesLoadedListener1;
    }


    public void setEbillDetailListener(EbillDetailListener listener) {
        ebillDetailListener = listener;
    }

    public void setEbillCancelListener(EbillCancelListener listener) {
        ebillCancelListener = listener;
    }

    public void setPayeeCancelListener(PayeeCancelListener listener) {
        payeeCancelListener = listener;
    }

    /**
     * Both null does nothing, and non-null to null clears the selection. Otherwise it assigns only
     * when the payees differ. The only difference from a plain assignment is that an equal payee
     * keeps the existing instance.
     */
    public void setSelectedPayee(FiservPayee selectedPayee1) {
        if (selectedPayee != null || selectedPayee1 != null) {
            if (selectedPayee != null && selectedPayee1 == null) {
                selectedPayee = null;
            } else if (selectedPayee == null || !selectedPayee.equals(selectedPayee1)) {
                selectedPayee = selectedPayee1;
            }
        }
    }

    @Override
    public String notificationPosted(String notification, Object data) {
        notification = super.notificationPosted(notification, data);
        switch (notification) {
            case "EbillDetailSBAOperation":
                JSONParser parser = JSONParserResponse.getJSONParser(data);
                if (parser instanceof EbillDetailOperation) {
                    ebillDetailOperation = (EbillDetailOperation) parser;
                    if (!ebillDetailOperation.hasError()) {
                        // The loaded eBill is stored on selectedPayee, and then
                        // ebillDetailListener, which must be set, is called.
                        selectedPayee.setFiserEbill(ebillDetailOperation.getEbill());
                        ebillDetailListener.onEbillDetailLoaded();
                    } else {
                        alertHelper.showError(ebillDetailOperation.getErrorMessage());
                    }
                }
                break;
            case "EbillCancelSBAOperation":
                parser = JSONParserResponse.getJSONParser(data);
                if (parser instanceof EbillCancelOperation) {
                    ebillCancelOperation = (EbillCancelOperation) parser;
                    if (!ebillCancelOperation.hasError()) {
                        // Needs both no error flag and isSuccess. The cache is cleared before it
                        // is refreshed, and ebillCancelListener must be set.
                        if (ebillCancelOperation.isSuccess()) {
                            app.getBillPayCache().clearAll();
                            menu.setBillCount(-1);
                            app.getBillPayCache().refresh();

                            ebillCancelListener.onEbillsCancelled();
                            alertHelper.showInfo(getString(R.string.BILL_PAYMENT_EBILLS_CANCELED));
                        } else {
                            alertHelper.showError(ebillCancelOperation.getErrorMessage());
                        }
                    } else {
                        alertHelper.showError(ebillCancelOperation.getErrorMessage());
                    }
                }
                break;
            case "PayeeCancelSBAOperation":
                parser = JSONParserResponse.getJSONParser(data);
                if (parser instanceof PayeeCancelOperation) {
                    payeeCancelOperation = (PayeeCancelOperation) parser;
                    if (!payeeCancelOperation.hasError()) {
                        app.getBillPayCache().clearAll();
                        menu.setBillCount(-1);
                        app.getBillPayCache().refresh();
                        // The local payees list is not edited here; listeners are only told it
                        // changed.
                        notifyPayeesChanged();
                        // Clears the selection only when the cancelled payee id equals the
                        // selected payee's id.
                        if (selectedPayee != null && selectedPayee.getPayeeId().equals(payeeCancelOperation.getPayeeId())) {
                            setSelectedPayee(null);
                        }

                        // These two listeners are optional, unlike the eBill listeners.
                        if(payeeListListener != null) {
                            payeeListListener.onCancelled();
                        }
                        if(payeeCancelListener != null){
                            payeeCancelListener.onCancelled();
                        }

                    } else {
                        alertHelper.showError(payeeCancelOperation.getErrorMessage());
                    }
                }
                break;

        }
        return notification;
    }

    public void requestEbillDetail(FiservEBill ebill) {
        ebillDetailOperation = new EbillDetailOperation(app, ebill);
        executeOperation(ebillDetailOperation);
    }

    /**
     * Tracks the screen, then loads. On success the returned list replaces payees, list listeners
     * are notified and payeesLoadedListener, which must be set, is called. On error only an alert
     * is shown and payees keeps its old value.
     */
    public void fetchPayees() {

        matTracker.trackScreen("payeelist");
        new BillPaymentPayeeProcess().loadPayees(new BillPaymentPayeeProcess.BillPaymentPayeeCallback() {
            @Override
            public void onPayeesLoaded(ArrayList<FiservPayee> returnedPayees) {
                payees = returnedPayees;
                notifyPayeesChanged();
                payeesLoadedListener.onPayeesLoaded();
            }

            @Override
            public void onError(String errorMessage) {
                alertHelper.showError(errorMessage);
            }
        });
    }

    public void notifyPayeesChanged() {
        // Each notify also sends a tracking event, so fetches, local adds and payee cancels each
        // record one.
        matTracker.track("payeelist");
        if (payeeListListener != null) {
            payeeListListener.onPayeesChanged();
        }
    }

    public interface PayeeListListener {

        void onPayeesChanged();

        void onCancelled();
    }

    public interface PayeesLoadedListener {
        void onPayeesLoaded();
    }

    public interface EbillDetailListener {

        void onEbillDetailLoaded();
    }

    public interface EbillCancelListener {
        void onEbillsCancelled();
    }

    public interface PayeeCancelListener {
        void onCancelled();
    }
}
