/*
 * Backs the business transfer details screen, which pages through the list held by a
 * BusinessTransferListProcess. That process is found in the session under the tag from the
 * arguments Bundle. The presenter registers as the process callback at construction and again on
 * each onResume. selectTransfer stores the chosen transfer on the process, tells the view and
 * recomputes the cancel and delete controls; getSelectedPosition recomputes them for the process's
 * current selection. cancelTransfer hands deletion to the process, and its result comes back in
 * onDeleteResult, which updates the transfer, shows a message and navigates back.
 */
package com.rensatec.compassBuzz.modules.business.transferflow;

import android.os.Bundle;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.transfers.BusinessTransfer;
import com.rensatec.compassBuzz.modules.business.transfer.BusinessTransferListProcess;

import java.util.ArrayList;

public class BusinessTransferDetailsPresenter extends BasePresenter implements
        BusinessTransferListProcess.ProcessCallback {
    private BusinessTransferListProcess listModel;
    private BusinessTransferDetailsView view;
    /**
     * Last position passed to selectTransfer; it is -1 until the first selection.
     */
    private int selectedIndex = -1;

    public BusinessTransferDetailsPresenter(ActivityComponent component,
                                            Bundle bundle, BusinessTransferDetailsView view) {
        super(component, view);
        this.view = view;
        // If the tag is missing or the session has no process for it, listModel stays null and
        // most methods below skip their work.
        String listTag = bundle.getString("BusinessTransferDetailsFragment");
        if (listTag != null) {
            listModel = (BusinessTransferListProcess) sessionManager.getProcess(listTag);
            if (listModel != null) listModel.setCallback(this);
        }
    }

    /**
     * Expects a non-null transfer and changes nothing when its status is null. A scheduled,
     * deletable transfer shows the delete button. If it also has a frequency, it gets a cancel
     * label: a frequency containing ONE_TIME gets the cancel-transaction text with cancel
     * disabled, while any other value, such as MONTHLY, gets the cancel-next-transaction text with
     * cancel enabled. Any other status, or no delete availability, disables cancel and hides
     * delete.
     */
    private void updateActions(BusinessTransfer selectedTransfer) {
        if (selectedTransfer.getTransferStatus() != null) {
            if (selectedTransfer.isDeleteAvailable() && selectedTransfer.getTransferStatus() == InternalConstants.PaymentStatus.SCHEDULED) {
                if (selectedTransfer.getFrequency() != null) {
                    boolean isOneTime = selectedTransfer.getFrequency() != null && selectedTransfer.getFrequency().contains("ONE_TIME");
                    String text = isOneTime ? BusinessTransferDetailsPresenter.this.getStringRes(R.string.TRANSFER_BUSINESS_DETAILS_CANCEL_TRANSACTION) : BusinessTransferDetailsPresenter.this.getStringRes(R.string.TRANSFER_BUSINESS_DETAILS_CANCEL_NEXT_TRANSACTION);
                    this.view.setCancelEnabled(!isOneTime);
                    this.view.setCancelButtonText(text);
                }

                this.view.setDeleteButtonVisible(selectedTransfer.isDeleteAvailable());
            } else {
                this.view.setCancelEnabled(false);
                this.view.setDeleteButtonVisible(false);
            }
        }
    }

    @Override
    public void onDeleteResult(boolean success) {
        // The selected transfer is marked canceled and no longer deletable whatever success
        // reports; success only chooses which of the two strings showSuccessMessage displays.
        if (listModel.getSelectedTransfer() != null) {
            listModel.getSelectedTransfer().setTransferStatus(InternalConstants.PaymentStatus.CANCELED);
            listModel.getSelectedTransfer().setDeleteAvailable(false);
        }
        if (success)
            alertHelper.showSuccessMessage(getStringRes(R.string.TRANSFER_BUSINESS_DETAILS_TRANSACTION_CANCELED));
        else
            alertHelper.showSuccessMessage(getStringRes(R.string.TRANSFER_BUSINESS_DETAILS_TRANSACTION_LIST_CANCELED));
        // Returns to the previous screen after either outcome.
        fragmentNavigator.navigateBack();
    }

    @Override
    public void onStart() {
        if (listModel != null) {
            view.refresh();
        }
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }


    @Override
    public void onResume() {
        if (listModel != null) {
            // The view is refreshed only when the process is not mid-refresh. The callback is
            // registered again on every resume so results reach this presenter.
            if (!listModel.isRefreshing()) {
                view.refresh();
            }
            listModel.setCallback(this);
        }
    }

    public void cancelTransfer(boolean isCurrent) {
        if (listModel != null && listModel.getSelectedTransfer() != null) {
            // Vendor and employee transfers are deleted with their internal transaction id; every
            // other transfer type passes an empty string instead.
            if (listModel.getSelectedTransfer().getTransferType().equals(InternalConstants.AccountType.VEN) || listModel.getSelectedTransfer().getTransferType().equals(InternalConstants.AccountType.EMP)) {
                listModel.deleteSelectedTransfer(isCurrent, listModel.getSelectedTransfer().getInternalTransactionId());
            } else {
                listModel.deleteSelectedTransfer(isCurrent, "");
            }
        }
    }

    /**
     * Returns the process's selected index and, as a side effect, refreshes the action controls
     * for that transfer. With no process or an index of -1, it returns 0.
     */
    public int getSelectedPosition() {
        if (listModel != null) {
            int position = listModel.getSelectedIndex();
            if (position != -1) {
                updateActions(listModel.getSelectedTransfer());
                return listModel.getSelectedIndex();
            }
        }
        return 0;
    }

    public int getTransferCount() {
        // Gives -1 when the process has no list, which is distinct from the 0 of an empty list;
        // listModel must be non-null here.
        return listModel.getTransfers() != null ? listModel.getTransfers().size() : -1;
    }

    public BusinessTransfer getTransferAt(int position) {
        if (listModel != null) {
            ArrayList<BusinessTransfer> transfers = listModel.getTransfers();
            // A missing or empty list yields null. Otherwise position must be within the list's
            // bounds.
            return transfers != null && listModel.getTransfers().size() > 0 ? transfers.get(position) : null;
        }
        return null;
    }


    public void updateTransferFlag(boolean state) {
        if (listModel != null) {
            BusinessTransfer selectedTransfer = listModel.getSelectedTransfer();
            // The view is told only when a transfer is selected and the process accepts it as
            // valid.
            if (selectedTransfer != null && listModel.isValidTransfer(selectedTransfer)) {
                view.updateTransferFlag(state, selectedTransfer);
            }
        }
    }


    public void selectTransfer(int position) {
        // The position is set as the activity's result before any checks, so it is recorded even
        // when the list is missing.
        activity.setResult(position);
        if (selectedIndex >= -1) {
            navigator.trackEvent("btsswipe");
        }
        this.selectedIndex = position;
        if (listModel != null && view != null) {
            ArrayList<BusinessTransfer> transfers = listModel.getTransfers();
            if (transfers != null && transfers.size() > 0) {
                // position must index the non-empty list. The selection is stored on the process
                // first, so later getSelectedTransfer calls, as in cancelTransfer, see the new
                // transfer.
                BusinessTransfer selectedTransfer = transfers.get(position);
                listModel.setSelectedTransfer(selectedTransfer);
                view.onTransferSelected(position);
                updateActions(selectedTransfer);
            }
        }
    }


    /**
     * Implemented by the details screen; updateActions drives the cancel and delete members.
     */
    public interface BusinessTransferDetailsView extends PresenterView {
        void setDeleteButtonVisible(boolean data);

        void updateTransferFlag(boolean flag, BusinessTransfer data);

        void onTransferSelected(int data);

        void setCancelEnabled(boolean flag);

        void setCancelButtonText(String data);
    }

}
