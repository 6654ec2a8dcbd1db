/*
 * Holds the state behind payee management: it sends requests for the payee list, one payee's
 * detail, that payee's transfers and a payee deletion. notificationPosted stores each response and
 * tells whichever listeners are registered, each of them optional. selectedPayee and payeeDetail
 * are shared between these steps: requestPayeeDetail needs a selected payee, and
 * requestTransferList reads the payee ID from the last detail operation, so a detail request must
 * come first. Errors from list, detail and delete responses, and from failed transfer list
 * responses, are shown through alertHelper.
 */
package com.rensatec.compassBuzz.modules.transfers.process;

import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.transfers.EasyTransferPayee;
import com.rensatec.compassBuzz.model.transfers.EasyTransferPayeeDetail;
import com.rensatec.compassBuzz.model.transfers.Transfer;
import com.rensatec.compassBuzz.modules.transfers.operations.TransferListOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.TransferPayeeDeleteOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.TransferPayeeDetailOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.TransferPayeeListOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

public class ManagePayeesProcess extends BaseProcess {
    /**
     * The last operation of each kind; notificationPosted overwrites these with the parser it
     * receives, so requestTransferList reads the detail from the latest detail response.
     */
    private TransferPayeeListOperation payeeListOperation;
    private TransferPayeeDeleteOperation payeeDeleteOperation;
    private TransferPayeeDetailOperation payeeDetailOperation;
    private TransferListOperation transferListOperation;
    private TransfersListener transfersListener;
    private PayeeUpdateListener payeeUpdateListener;
    private RefreshListener refreshListener;
    /**
     * Stays null until a payee list arrives or setPayees receives a non-null list.
     */
    private ArrayList<EasyTransferPayee> payees;
    private EasyTransferPayeeDetail payeeDetail;
    private EasyTransferPayee selectedPayee;
    private ArrayList<Transfer> transfers;
    private CloseListener closeListener;

    public ManagePayeesProcess() {
        super.setTag("ManagePTAccountsProcess-" + System.currentTimeMillis());

    }

    private void handlePayeeList(TransferPayeeListOperation payeeListOperation) {
        // The new empty list is replaced at once by the operation's list, which passes through
        // identityPayees unchanged.
        payees = new ArrayList<>();
        ArrayList<EasyTransferPayee> listOfPayees = payeeListOperation.getPayees();
        listOfPayees = identityPayees(listOfPayees);
        payees = listOfPayees;
        notifyRefresh();
    }

    private ArrayList<EasyTransferPayee> identityPayees(ArrayList<EasyTransferPayee> pListPayees) {
        return pListPayees;
    }

    private void handleTransferList(TransferListOperation transferListOperation) {
        // A successful response with a null transfer list changes nothing and shows no error.
        if (!transferListOperation.hasError() && transferListOperation.getTransfers() != null) {
            transfers = transferListOperation.getTransfers();
            // Newly loaded transfers notify the payee update listener, not the transfers listener.
            notifyPayeeChanged();
        } else if (transferListOperation.hasError()) {
            // The error message is shown to the user on failure.
            alertHelper.showError(transferListOperation.getErrorMessage());
        }

    }

    /**
     * Closing calls the close listener first and then onDismiss on the refresh listener; either
     * listener may be absent.
     */
    private void notifyClose() {
        if (closeListener != null) {
            closeListener.onClose();
        }
        if (refreshListener != null) {
            refreshListener.onDismiss();
        }
    }

    /**
     * Calls onTransfersLoaded on the transfers listener; both delete and detail responses trigger
     * it.
     */
    private void notifyPayeeUpdated() {
        if (transfersListener != null) {
            transfersListener.onTransfersLoaded();
        }
    }

    private void notifyRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    private void notifyPayeeChanged() {
        if (payeeUpdateListener != null) {
            payeeUpdateListener.onPayeeUpdated();
        }
    }

    @Override
    protected void injectDependencies(AppComponent2 appComponent) {
        appComponent.inject2(this);
    }

    public ArrayList<Transfer> filterTransfers(final ArrayList<Transfer> pTransfers) {
        ArrayList<Transfer> transferList = new ArrayList<>();
        // A null input gives an empty list, never null.
        if (pTransfers != null) {
            String accountName;
            for (Transfer temp : pTransfers) {
                payeeDetail = getCurrentPayeeDetail();
                // With a POPMONEY detail, a transfer is kept when either its from or its to
                // account equals the detail's full name. Otherwise both sides are compared with
                // the selected payee's summary, so that branch needs a selected payee.
                if (payeeDetail != null && payeeDetail.getPayeeType().equals("POPMONEY")) {
                    accountName = payeeDetail.getPersonalInformation().getFullName();
                    if ((temp.getFromAccount() != null && temp.getFromAccount().equals(accountName)) || (temp.getToAccount() != null && temp.getToAccount().equals(accountName))) {
                        transferList.add(temp);
                    }
                } else {
                    if ((temp.getFromAccount() != null && temp.getFromAccount().equals(selectedPayee.summary())) || (temp.getToAccount() != null && temp.getToAccount().equals(selectedPayee.summary()))) {
                        transferList.add(temp);
                    }
                }
            }
        }

        return transferList;
    }

    public ArrayList<Transfer> getTransfers() {
        return transfers;
    }

    public EasyTransferPayee getSelectedPayee() {
        return selectedPayee;
    }

    public EasyTransferPayeeDetail getPayeeDetail() {
        return payeeDetail;
    }


    public ArrayList<EasyTransferPayee> getPayees() {
        return payees;
    }

    public EasyTransferPayeeDetail getCurrentPayeeDetail() {
        return payeeDetail;
    }

    @Override
    public String notificationPosted(String category, Object args) {

        category = super.notificationPosted(category, args);
        // The parser is read from args once and shared by every case of the switch below.
        JSONParser parser = JSONParserResponse.getJSONParser(args);
        switch (category) {
            case "TransferPayeeListSBAOperation":
                // Each case acts only when the parser has the matching operation type; any other
                // parser is ignored.
                if (parser instanceof TransferPayeeListOperation) {

                    payeeListOperation = (TransferPayeeListOperation) parser;
                    if (!payeeListOperation.hasError()) {
                        handlePayeeList(payeeListOperation);
                    } else {
                        alertHelper.showError(payeeListOperation.getErrorMessage());
                    }
                }
                break;
            case "TransferPayeeDeleteSBAOperation":
                if (parser instanceof TransferPayeeDeleteOperation) {
                    payeeDeleteOperation = (TransferPayeeDeleteOperation) parser;
                    if (!payeeDeleteOperation.hasError()) {
                        EasyTransferPayee deletedPayee = payeeDeleteOperation.getPayee();
                        // The deleted payee is removed from the list using equals, but the
                        // selection and detail are cleared only when it is the same object as
                        // selectedPayee, compared by reference.
                        payees.remove(deletedPayee);
                        notifyRefresh();
                        if (deletedPayee == selectedPayee) {
                            setSelectedPayee(null);
                            setPayeeDetail(null);
                        }
                        // After a delete the close and dismiss callbacks run, the transfers
                        // listener is told, and the application's cache is invalidated.
                        notifyClose();
                        notifyPayeeUpdated();
                        app.getCacheManager().invalidate();
                    } else {
                        alertHelper.showError(payeeDeleteOperation.getErrorMessage());
                    }
                }
                break;
            case "TransferPayeeDetailSBAOperation":
                if (parser instanceof TransferPayeeDetailOperation) {
                    payeeDetailOperation = (TransferPayeeDetailOperation) parser;
                    if (!payeeDetailOperation.hasError()) {
                        payeeDetail = payeeDetailOperation.getPayeeDetail();
                        // The confirmation flag from the detail response is copied onto the
                        // selected payee when one is set.
                        if (selectedPayee != null) {
                            selectedPayee.setConfirmed(payeeDetailOperation.isConfirmed());
                        }
                        notifyPayeeUpdated();
                    } else {
                        alertHelper.showError(payeeDetailOperation.getErrorMessage());
                    }
                }
                break;
            case "TransferListSBAOperation":
                if (parser instanceof TransferListOperation) {
                    transferListOperation = (TransferListOperation) parser;
                    handleTransferList(transferListOperation);
                }
                break;
        }

        return category;
    }


    public void requestDelete() {
        // The delete request is built from the current selection; the payee in the response is
        // later matched against the list and the selection.
        payeeDeleteOperation = new TransferPayeeDeleteOperation(app, selectedPayee);
        executeOperation(payeeDeleteOperation);
    }

    public void requestPayeeDetail() {
        // selectedPayee is dereferenced here, so a payee must be selected before requesting its
        // detail.
        payeeDetailOperation = new TransferPayeeDetailOperation(app, selectedPayee.getPayeeId());
        executeOperation(payeeDetailOperation);
    }

    public void requestPayeeList() {
        payeeListOperation = new TransferPayeeListOperation(app);
        executeOperation(payeeListOperation);
    }

    public void requestTransferList() {
        // The payee ID comes from the last detail operation's detail, not from selectedPayee.
        transferListOperation = new TransferListOperation(app, payeeDetailOperation.getPayeeDetail().getPayeeId());
        executeOperation(transferListOperation);
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setPayeeUpdateListener(PayeeUpdateListener payeeUpdateListener) {
        this.payeeUpdateListener = payeeUpdateListener;
    }

    public void setTransfersListener(TransfersListener transfersListener) {
        this.transfersListener = transfersListener;
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setSelectedPayee(EasyTransferPayee selectedPayee) {

        // Null clears the selection and a payee not equal to the current one replaces it. An equal
        // payee keeps the existing object: passing an equal but distinct instance leaves the old
        // reference in place, which is the one the delete handler compares with ==.
        if (this.selectedPayee != null || selectedPayee != null) {
            if (this.selectedPayee != null && selectedPayee == null) {
                this.selectedPayee = null;
            } else if (this.selectedPayee != null && !this.selectedPayee.equals(selectedPayee)) {
                this.selectedPayee = selectedPayee;
            } else if (this.selectedPayee == null || !this.selectedPayee.equals(selectedPayee)) {
                this.selectedPayee = selectedPayee;
            }
        }
    }

    public void setPayeeDetail(EasyTransferPayeeDetail pPayeeDetail) {

        // Follows the same rules as setSelectedPayee: null clears, an unequal detail replaces the
        // current one, and an equal detail keeps the current object.
        if (this.payeeDetail != null || pPayeeDetail != null) {
            if (this.payeeDetail != null && pPayeeDetail == null) {
                this.payeeDetail = null;
            } else if (this.payeeDetail != null && !this.payeeDetail.equals(pPayeeDetail)) {
                this.payeeDetail = pPayeeDetail;
            } else if (this.payeeDetail == null || !this.payeeDetail.equals(pPayeeDetail)) {
                this.payeeDetail = pPayeeDetail;

            }
        }

    }

    public void setPayees(ArrayList<EasyTransferPayee> payees) {
        // A null list is ignored, so this setter cannot clear the payees.
        if (payees != null) {
            this.payees = payees;
        }
    }


    public interface CloseListener {
        void onClose();
    }

    public interface TransfersListener {
        void onTransfersLoaded();
    }


    public interface PayeeUpdateListener {
        void onPayeeUpdated();
    }

    /**
     * onRefresh follows a new payee list or a delete, and onDismiss is called when the process
     * closes after a delete.
     */
    public interface RefreshListener {
        void onRefresh();

        void onDismiss();
    }
}
