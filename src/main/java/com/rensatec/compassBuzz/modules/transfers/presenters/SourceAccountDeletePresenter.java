package com.rensatec.compassBuzz.modules.transfers.presenters;

import android.os.Bundle;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.transfers.EasyTransferPayee;
import com.rensatec.compassBuzz.model.transfers.EasyTransferPayeeDetail;
import com.rensatec.compassBuzz.model.transfers.Transfer;
import com.rensatec.compassBuzz.modules.transfers.process.ManagePayeesProcess;

import java.util.ArrayList;

/**
 * Source account delete presenter
 */
public class SourceAccountDeletePresenter extends BasePresenter implements ManagePayeesProcess.PayeeUpdateListener, ManagePayeesProcess.CloseListener {

    private SourceAccountDeleteView view;
    private ManagePayeesProcess payeeProcess;

    /**
     * Constructor for a source account delete presenter
     * @param component activity component
     * @param arguments calling arguments
     * @param view source account delete view
     */
    public SourceAccountDeletePresenter(ActivityComponent component, Bundle arguments, SourceAccountDeleteView view) {
        super(component, view);
        this.view = view;

        String tag = arguments.getString("SourceAccountDeleteFragment");

        if (tag != null) {
            payeeProcess = (ManagePayeesProcess) sessionManager.get(tag);

            if (payeeProcess != null) {
                // The transfer list is requested before the listener is set, so onPayeeUpdated is
                // not called for a response that arrives before setPayeeUpdateListener.
                payeeProcess.requestTransferList();
                payeeProcess.setPayeeUpdateListener(this);
            }
        }
    }

    /**
     * Shows transfers corresponding to the selected payee after it has been updated
     */
    @Override
    public void onPayeeUpdated() {
        if (payeeProcess != null) {
            // Only transfers matching the process's filter are shown.
            view.showDeletedTransfers(payeeProcess.filterTransfers(payeeProcess.getTransfers()));
        }
        // After the list is shown, the view is set to loading and the flow is finished.
        view.setLoading(true);
        navigator.cancelAndFinish();
    }

    /**
     * Shows again the payee's transfers the process currently holds
     */
    public void resume() {
        if (payeeProcess != null) {
            view.showDeletedTransfers(payeeProcess.filterTransfers(payeeProcess.getTransfers()));
        }
    }

    /**
     * Closes the activity
     */
    @Override
    public void onClose() {
        activity.finish();
    }

    /**
     * Notifies the view when the view is ready to be shown.
     */
    @Override
    public void onViewReady() {
        view.refresh();
        // Only reports a selected payee that is not confirmed.
        if (payeeProcess != null && payeeProcess.getSelectedPayee() != null && !payeeProcess.getSelectedPayee().isConfirmed()) {
            view.showPayeeNotConfirmed();
        }
    }

    /**
     * Injects this presenter's components
     * @param visitor injection visitor
     */
    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    /**
     * Gets the selected payee details
     * @return detailed payee information
     */
    public EasyTransferPayeeDetail getPayeeDetail() {
        if (payeeProcess != null) {
            return payeeProcess.getPayeeDetail();
        }

        return null;
    }

    /**
     * Tries to delete a source account
     */
    public void deletePayee() {
        if (payeeProcess != null) {
            EasyTransferPayee payee = payeeProcess.getSelectedPayee();

            if (payee != null) {
                // The same payee is set again before the delete request is sent.
                payeeProcess.setSelectedPayee(payee);
                payeeProcess.requestDelete();
                // The close listener is set after the request is sent, so a close that arrives
                // before this line does not reach onClose.
                payeeProcess.setCloseListener(this);
            } else {
                alertHelper.showError(getStringRes(R.string.TRANSFER_DESTINATION_TRANSACTION_DELETE_ERROR));
            }

        }
    }

    /**
     * Interface for source account delete operations
     */
    public interface SourceAccountDeleteView extends PresenterView {

        /**
         * Shows transfers for a payee after being deleted
         * @param transfers array of transfers to be shown
         */
        void showDeletedTransfers(ArrayList<Transfer> transfers);

        /**
         * Shows a payee that is not confirmed
         */
        void showPayeeNotConfirmed();

    }

}
