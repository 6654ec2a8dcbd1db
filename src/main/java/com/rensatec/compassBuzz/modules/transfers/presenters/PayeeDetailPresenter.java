/*
 * Drives a payee detail screen on top of a ManagePayeesProcess, which it finds through the session
 * manager using the reference in the extras and registers itself with as listener. The verified
 * flag starts from the extras and is replaced by the selected payee's confirmed state each time
 * transfers load. updateView then shows the verified or unverified state. A separate
 * TransferListProcess, created by updateAccountNumber, supplies the transfers that deletePayee
 * checks for autopay before asking the payee process to delete. Returning from another activity
 * sets pendingReload, which the next onResume turns into one fresh payee-detail request.
 */
package com.rensatec.compassBuzz.modules.transfers.presenters;

import android.content.Intent;
import android.os.Bundle;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.model.transfers.EasyTransferPayee;
import com.rensatec.compassBuzz.model.transfers.EasyTransferPayeeDetail;
import com.rensatec.compassBuzz.model.transfers.Transfer;
import com.rensatec.compassBuzz.modules.transfers.process.MakeDomesticController;
import com.rensatec.compassBuzz.modules.transfers.process.ManagePayeesProcess;
import com.rensatec.compassBuzz.modules.transfers.process.TransferListProcess;
import com.rensatec.compassBuzz.modules.transfers.process.VerifySourceAccountProcess;

import java.util.ArrayList;

public class PayeeDetailPresenter extends BasePresenter implements MakeDomesticController.Callback, ManagePayeesProcess.TransfersListener, ManagePayeesProcess.PayeeUpdateListener, ManagePayeesProcess.CloseListener, VerifySourceAccountProcess.OptionsListener, TransferListProcess.TransferSelectionListener{

    public interface PayeeDetailView extends PresenterView{
        void showVerifiedState();
        void showUnverifiedState();
        void showNoTransfers();
        void showPayeeUpdated(String processTag);
        void showOptionsError(String error);
        void showAccountVerified();
        void showVerificationOptions(String options, String processTag);
    }

    private PayeeDetailView payeeDetailView;
    private ManagePayeesProcess payeeProcess;
    private TransferListProcess transferSearch;
    private VerifySourceAccountProcess payeeLookup;
    private boolean verified;
    /**
     * Filled only by onRefreshed from transferSearch, so it stays null until updateAccountNumber
     * has run and its list has refreshed; deletePayee then finds no autopay.
     */
    private ArrayList<Transfer> transfers;
    private boolean pendingReload;

    public PayeeDetailPresenter(ActivityComponent activityComponent, Bundle intentExtras, PayeeDetailView payeeDetailView) {
        super(activityComponent, payeeDetailView);
        this.payeeDetailView = payeeDetailView;

        // With no reference or no registered process, payeeProcess stays null; onPayeeUpdated and
        // onResume dereference it without a check.
        String reference = intentExtras.getString("SourceAccountDetailFragment");

        if(reference != null){
            payeeProcess = (ManagePayeesProcess) sessionManager.findProcess(reference);
            if(payeeProcess != null)
                payeeProcess.setTransfersListener(this);
        }
        // Bundle.getBoolean yields false when the key is absent, so a missing flag starts the
        // screen unverified.
        verified = intentExtras.getBoolean("verified");
    }

    private void updateView() {
        if(payeeDetailView != null){
            payeeDetailView.refresh();
            if(!verified)
                payeeDetailView.showUnverifiedState();
            else
                payeeDetailView.showVerifiedState();
        }
    }

    @Override
    public void onRefreshed() {
        if(transferSearch != null)
            transfers = transferSearch.getTransfers();
    }

    /**
     * The list process is built once with its selection listener and then reused, so later calls
     * only issue a new request for the given account number.
     */
    public void updateAccountNumber(String accountNumber) {
        if (transferSearch == null) {
            transferSearch = new TransferListProcess(null);
            transferSearch.setSelectionListener(this);
        }
        transferSearch.requestTransfers(accountNumber);
    }
    
    /**
     * Each call replaces payeeLookup with a new lookup for the selected payee's id, and
     * onOptionsLoaded reads the tag of that latest instance. Without a selected payee the call
     * returns with no feedback.
     */
    public void lookUpPayee(){
        if(payeeProcess == null || payeeProcess.getSelectedPayee() == null)
            return;
        payeeLookup = new VerifySourceAccountProcess();
        payeeLookup.onResume2();
        payeeLookup.requestOptions(this, payeeProcess.getSelectedPayee().getPayeeId());
    }

    @Override
    public void onPayeeUpdated() {
        // An empty filtered transfer list leaves the user on this screen with the no-transfers
        // message. Otherwise the screen is popped before the update message, which carries the
        // process tag.
        if(payeeProcess.filterTransfers(payeeProcess.getTransfers()).size() == 0) {
            payeeDetailView.showNoTransfers();
        }else{
            fragmentNavigator.goBack();
            payeeDetailView.showPayeeUpdated(payeeProcess.getTag());
        }
    }

    @Override
    public void onClose() {
        fragmentNavigator.goBack();
    }

    @Override
    public void onTransfersLoaded() {
        if(payeeProcess.getSelectedPayee() != null)
            verified = payeeProcess.getSelectedPayee().isConfirmed();
        updateView();
    }

    @Override
    public void onViewReady() {
        updateView();
    }

    @Override
    public void onOptionsFailed(String errorMessage) {
        payeeDetailView.showOptionsError(errorMessage);
    }

    @Override
    public void onTransferSelected(Transfer transfer) {

    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onOptionsLoaded(String s, String bankName) {
        // Passes the tag of the most recent lookup along with the options; the bank name is not
        // used.
        payeeDetailView.showVerificationOptions(s, payeeLookup.getTag());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-registers this presenter as transfers listener before requesting the payee detail
        // again. The flag is then cleared so later resumes skip the reload.
        if(pendingReload){
            payeeProcess.setTransfersListener(this);
            payeeProcess.requestPayeeDetail();
            pendingReload = false;
        }
    }

    public void deletePayee(){
        if(payeeProcess != null){
            EasyTransferPayee payee = payeeProcess.getSelectedPayee();

            if(payee != null){
                boolean autoPayActive = false;

                // Any transfer carrying autopay card info blocks deletion. For example, with three
                // transfers where the second has autopay info, autoPayActive becomes true and the
                // autopay error is shown. A null or empty list lets deletion proceed.
                if(transfers != null && transfers.size() != 0){
                    for(Transfer transfer : transfers){
                        if(transfer.getAutoPayCCInfo() != null)
                            autoPayActive = true;
                    }
                }

                if(autoPayActive){
                    alertHelper.showError(getStringRes(R.string.TRANSFER_SOURCE_TRANSACTION_AUTOPAY_ACTIVE_ERROR));
                }else {
                    payeeProcess.setSelectedPayee(payee);
                    payeeProcess.requestDelete();
                    payeeProcess.setCloseListener(this);
                }
            }else{
                alertHelper.showError(getStringRes(R.string.TRANSFER_DESTINATION_TRANSACTION_DELETE_ERROR));
            }
        }
    }

    public void savePayeeDetail() {
        if(payeeProcess != null){
            // The detail set here is the process's own current detail, read through
            // getPayeeDetail, so any edits must already live on that object.
            EasyTransferPayeeDetail updatedPayee = getPayeeDetail();
            payeeProcess.setPayeeDetail(updatedPayee);
            payeeProcess.requestTransferList();
            payeeProcess.setPayeeUpdateListener(this);
        }
    }

    public EasyTransferPayeeDetail getPayeeDetail(){
        if(payeeProcess != null)
            return payeeProcess.getPayeeDetail();

        return null;
    }

    public void onActivityResult(Intent data){
        // The reload flag is set for every result, even with null data; only an accountVerified
        // extra of true shows the verified message.
        pendingReload = true;

        if(data != null && data.getBooleanExtra("accountVerified", false)){
            payeeDetailView.showAccountVerified();
        }
    }

    public void startPayeeSearch() {
        if(payeeProcess != null){
            // The controller is created only when a payee process exists and is not kept; its
            // results come back through this class's callback methods.
            new MakeDomesticController(application, null, this).refreshAccounts();
        }
    }
}
