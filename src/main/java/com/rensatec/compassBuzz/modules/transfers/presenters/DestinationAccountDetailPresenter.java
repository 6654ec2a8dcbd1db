/*
 * Presents a destination account's detail screen, using the same ManagePayeesProcess that the
 * delete screen uses. It registers as TransfersListener at construction, and onTransfersLoaded
 * shows the current payee detail. onEditDetail stores the payee detail, requests the transfer list
 * and listens for the update. onPayeeUpdated then shows an empty state when no filtered transfers
 * remain, or else pops this fragment and opens the delete activity with the process tag.
 * onDeleteRequested deletes the selected payee and pops the fragment once the process reports
 * close.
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
import com.rensatec.compassBuzz.modules.transfers.DestinationAccountDeleteActivity;
import com.rensatec.compassBuzz.modules.transfers.process.ManagePayeesProcess;
import com.rensatec.compassBuzz.modules.transfers.process.MakeDomesticController;

public class DestinationAccountDetailPresenter extends BasePresenter implements MakeDomesticController.Callback, ManagePayeesProcess.TransfersListener, ManagePayeesProcess.PayeeUpdateListener, ManagePayeesProcess.CloseListener {

    private ManagePayeesProcess detail;
    private DestinationAccountDetailView detailView;

    public DestinationAccountDetailPresenter(ActivityComponent component, Bundle args, final DestinationAccountDetailView view) {
        super(component, view);
        detailView = view;

        String id = args.getString("DestinationAccountDetailFragment");

        if (id != null) {
            detail = (ManagePayeesProcess) sessionManager.get(id);
            if (detail != null) {
                // Only the transfers listener is set here. The payee and close listeners are added
                // later by the edit and delete actions.
                detail.setTransfersListener(this);
            }
        }
    }

    @Override
    public void onViewReady() {
        if (detailView != null) {
            detailView.refresh();
        }
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    public void openRetryDialog() {
        if (detail != null) {
            // Creates a new controller on each call, with this presenter as callback; its
            // onFinished does nothing.
            new MakeDomesticController(application, null, this).refreshAccounts();
        }
    }

    @Override
    public void onFinished() {
        
    }

    @Override
    public void onTransfersLoaded() {
        if (detail != null) {
            // Shows getCurrentPayeeDetail, while getDetail below returns getPayeeDetail.
            detailView.showDetail(detail.getCurrentPayeeDetail());
        }
        // Runs even without a process.
        detailView.setLoading(true);
        progressIndicatorHelper.hideProgress();
    }

    @Override
    public void onPayeeUpdated() {
        // Needs detail to be non-null; this listener is registered only in onEditDetail, which
        // checks for that. For example, if filterTransfers returns a list of size 0, the empty
        // view is shown. One or more transfers pop this fragment and open the delete activity.
        if (detail.filterTransfers(detail.getTransfers()).size() == 0) {
            detailView.showEmptyDestinations();
        } else {
            fragmentNavigator.popFragment();
            // The tag stored under the activity's name lets the delete presenter fetch the same
            // process.
            navigator.openActivityWithExtra(DestinationAccountDeleteActivity.class, "DestinationAccountDeleteActivity", detail.getTag());
        }
    }

    @Override
    public void onClose() {
        fragmentNavigator.popFragment();
    }

    public interface DestinationAccountDetailView extends PresenterView {
        void showEmptyDestinations();

        void showDetail(EasyTransferPayeeDetail detail);
    }

    public void onDeleteRequested() {
        if (detail != null) {
            EasyTransferPayee payee = detail.getSelectedPayee();
            if (payee != null) {
                // Same delete sequence as the delete presenter, except that onClose here pops the
                // fragment instead of finishing the activity.
                detail.setSelectedPayee(payee);
                detail.requestDelete();
                detail.setCloseListener(this);
            } else {
                alertHelper.showMessage(getStringRes(R.string.TRANSFER_DESTINATION_TRANSACTION_DELETE_ERROR));
            }
        }
    }

    public void onEditDetail() {
        if (detail != null) {
            // getDetail reads the process's own payee detail, so the next line writes back the
            // value just read before the list is requested.
            EasyTransferPayeeDetail newPayeeDetail = getDetail();

            detail.setPayeeDetail(newPayeeDetail);
            detail.requestTransferList();
            // Registered after the request; the list result drives onPayeeUpdated.
            detail.setPayeeUpdateListener(this);
        }
    }

    public EasyTransferPayeeDetail getDetail() {
        if (detail != null) {
            return detail.getPayeeDetail();
        }
        return null;
    }
}
