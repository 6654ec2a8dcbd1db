/*
 * Presents the screen that deletes a destination account. The constructor fetches the shared
 * ManagePayeesProcess, requests the transfer list and registers for payee updates. onPayeeUpdated
 * shows the filtered transfers and stops the progress indicator. deleteDestination asks the
 * process to delete its selected payee and registers for the close event, on which the activity
 * finishes. With no selected payee it shows an error message instead.
 */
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

public class DestinationAccountDeletePresenter extends BasePresenter implements ManagePayeesProcess.PayeeUpdateListener, ManagePayeesProcess.CloseListener {

    private ManagePayeesProcess deletion;
    private DestinationAccountDeleteView deleteView;

    public DestinationAccountDeletePresenter(ActivityComponent component, Bundle args, final DestinationAccountDeleteView view) {
        super(component, view);
        deleteView = view;

        String id = args.getString("DestinationAccountDeleteFragment");

        if (id != null) {
            deletion = (ManagePayeesProcess) sessionManager.get(id);
            if (deletion != null) {
                // Starts loading transfers as soon as the process is found; the result arrives
                // through onPayeeUpdated.
                deletion.requestTransferList();
                deletion.setPayeeUpdateListener(this);
            }
        }
    }

    @Override
    public void onViewReady() {
        deleteView.refresh();
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void onPayeeUpdated() {
        if (deletion != null) {
            // The view gets only the transfers that filterTransfers keeps from the full list.
            deleteView.showTransfers(deletion.filterTransfers(deletion.getTransfers()));
        }
        // These two lines run even when deletion is null.
        deleteView.setLoading(true);
        progressIndicatorHelper.hideProgress();
    }

    /**
     * Returns null when no process was found, so callers must handle that.
     */
    public EasyTransferPayeeDetail getDetail() {
        if (deletion != null) {
            return deletion.getPayeeDetail();
        }
        return null;
    }

    public void deleteDestination() {
        if (deletion != null) {
            EasyTransferPayee payee = deletion.getSelectedPayee();
            if (payee != null) {
                // Sets the same payee again before requesting the delete. The close listener is
                // registered afterwards, and onClose then finishes the activity.
                deletion.setSelectedPayee(payee);
                deletion.requestDelete();
                deletion.setCloseListener(this);
            } else {
                // Shown when no payee is selected; nothing is sent to the process.
                alertHelper.showMessage(getStringRes(R.string.TRANSFER_DESTINATION_TRANSACTION_DELETE_ERROR));
            }
        }
    }

    @Override
    public void onClose() {
        activity.finish();
    }

    public interface DestinationAccountDeleteView extends PresenterView {
        void showTransfers(ArrayList<Transfer> transfers);

        /**
         * Declared again from PresenterView with no change.
         */
        @Override
        void refresh();
    }
}
