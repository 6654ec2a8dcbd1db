package com.rensatec.compassBuzz.modules.transfers.presenters;

import android.os.Bundle;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.transfers.Transfer;
import com.rensatec.compassBuzz.modules.transfers.process.TransferListProcess;

import java.util.ArrayList;

/**
 * The presenter for the cancel modal
 */

public class TransferCancelPresenter extends BasePresenter implements TransferListProcess.TransferDeleteListener {

    public interface TransferCancelView extends PresenterView {

        void setCancelEnabled(boolean enabled);
        void setSelectedPosition(int result);
        void showCancelConfirmation(boolean recurring, Transfer selectedItem);
        void setRecurringCancel(boolean recurring);
        void setCancelLabel(String cancelLabel);
    }

    private TransferCancelView cancelView;

    private TransferListProcess transfers;

    /**
     * The list process is looked up by the id stored under the "TransferDetailsFragment" key. If
     * the key is missing, transfers stays null and every method takes its null branch.
     */
    public TransferCancelPresenter(ActivityComponent activityComponent, Bundle params, TransferCancelView cancelView) {
        super(activityComponent, cancelView);
        this.cancelView = cancelView;
        String onSave = params.getString("TransferDetailsFragment");
        if (onSave != null) {
            transfers = (TransferListProcess) sessionManager.get(onSave);
        }
    }

    @Override
    public void onDeleteRefreshed() {
        cancelView.refresh();
    }

    @Override
    public void onTransferDeleted(boolean flag) {
        // This runs only after a successful delete: the flow's pending actions are ended and the
        // success event sent before the message is shown and navigation goes back (the screen's
        // activity stays: it hosts the list the user returns to).
        navigator.reset();
        navigator.sendEvent("personalTransactionActivityDeleteSuccess");
        String deleteMsg = null;
        // true shows the single-transaction message; false shows the whole-list message.
        if (flag) {
            deleteMsg = getStringRes(R.string.TRANSFER_BUSINESS_DETAILS_TRANSACTION_CANCELED);
        } else {
            deleteMsg = getStringRes(R.string.TRANSFER_BUSINESS_DETAILS_TRANSACTION_LIST_CANCELED);
        }
        alertHelper.showSuccess(deleteMsg);
        fragmentNavigator.goBack();
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    /**
     * Loads and refresh the data
     */
    @Override
    public void onResume() {
        // The delete listener is attached even while loading is pending. The view is refreshed
        // only once loading has finished.
        if (transfers != null) {
            if (!transfers.isPending()) {
                cancelView.refresh();
            }
            transfers.setDeleteListener(this);
        }
    }

    /**
     * Orders the process to delete the selected transfer or the entire transfer
     * list if the user selected so
     */
    public void deleteTransfer(boolean showList) {
        if (transfers != null && transfers.getSelectedTransfer() != null) {
            // Both outcome events are registered before the delete starts, so either result can be
            // reported.
            navigator.trackEvent("personalTransactionActivityDelete");
            navigator.registerEvent("personalTransactionActivityDeleteSuccess");
            navigator.registerEvent("personalTransactionActivityDeleteError");
            transfers.deleteTransfer(showList);
        }
    }

    /**
     * Updates the presentation state and the options available
     * for cancel for the selected transaction
     *
     * @param transfer
     */
    private void updateCancelOptions(Transfer transfer) {
        // A transfer with a null status leaves the view unchanged.
        if (transfer.getTransferStatus() != null) {
            if (transfer.isDeleteAvailable()
                    && transfer.getTransferStatus() == InternalConstants.RecurringPaymentStatus.SCHEDULED) {
                if (transfer.getFrequency() != null) {
                    // A frequency containing "One-Time" means a single cancel. Any other text
                    // means recurring and uses the cancel-next label. A null frequency is treated
                    // as one-time.
                    boolean isOneTime = transfer.getFrequency().contains("One-Time");
                    String label = isOneTime ? getStringRes(R.string.TRANSFER_BUSINESS_DETAILS_CANCEL_TRANSACTION)
                            : getStringRes(R.string.TRANSFER_BUSINESS_DETAILS_CANCEL_NEXT_TRANSACTION);
                    cancelView.setRecurringCancel(!isOneTime);
                    cancelView.setCancelLabel(label);
                } else {
                    cancelView.setRecurringCancel(false);
                    cancelView.setCancelLabel(getStringRes(R.string.TRANSFER_BUSINESS_DETAILS_CANCEL_TRANSACTION));
                }
                // isDeleteAvailable is already true in this branch, so cancel is always enabled
                // here.
                cancelView.setCancelEnabled(transfer.isDeleteAvailable());
            } else {
                cancelView.setRecurringCancel(false);
                cancelView.setCancelEnabled(false);
            }
        }
    }

    /**
     * Returns the currently selected transfer index
     *
     * @return the currently selected transfer index
     */
    public int getSelectedIndex() {
        // -1 means nothing is selected, and 0 is then returned without updating the options.
        // Otherwise the cancel options are refreshed as a side effect.
        if (transfers != null && transfers.indexOfSelected() != -1) {
            updateCancelOptions(transfers.getSelectedTransfer());
            return transfers.indexOfSelected();
        }
        return 0;
    }

    /**
     * Returns the count of transfers available in the
     * screen flow
     *
     * @return the count of available transfer objects
     */
    public int getTransferCount() {
        if (transfers != null && transfers.getTransfers() != null) {
            return transfers.getTransfers().size();
        }
        // -1 means there is no list, as distinct from an empty list, which returns 0.
        return -1;
    }

    public Transfer getTransfer(int position) {
        if (transfers != null) {
            ArrayList<Transfer> data = transfers.getTransfers();
            if (data != null && transfers.getTransfers().size() > 0) {
                // position is not range-checked; an out-of-range index throws
                // IndexOutOfBoundsException.
                return data.get(position);
            }
        }
        return null;
    }

    /**
     * Asks the view to confirm the cancellation of the selected transfer
     * when it can be displayed
     */
    public void showDeleteConfirmation(boolean showList) {
        if (transfers != null) {
            Transfer selectedTransfer = transfers.getSelectedTransfer();
            // Confirmation is shown only for a selected transfer that the process reports as
            // displayable.
            if (selectedTransfer != null && transfers.isDisplayable(selectedTransfer)) {
                cancelView.showCancelConfirmation(showList, selectedTransfer);
            }
        }
    }

    /**
     * Selects the next, previous or the first transfer based on
     * the given transaction parameter
     *
     * @param position the index of the currently selected or moved transfer
     */
    public void selectTransfer(int position) {
        // The activity result is set before any check, so it holds position even when there is no
        // list.
        activity.setResult(position);
        if (transfers != null) {
            ArrayList<Transfer> list = transfers.getTransfers();
            if (list != null && list.size() > 0) {
                // position is not range-checked and throws when it is outside the list.
                Transfer transfer = list.get(position);
                transfers.setSelectedTransfer(transfer);
                cancelView.setSelectedPosition(position);
                updateCancelOptions(transfer);
            }
        }
    }
}
