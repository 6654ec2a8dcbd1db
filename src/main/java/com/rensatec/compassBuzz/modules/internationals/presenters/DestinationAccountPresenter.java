/*
 * Drives the recipient detail screen for international transfers. It reattaches to the
 * ManageDestinationAccountsProcess stored in the session manager under the tag passed in the
 * arguments bundle, and reads the selected recipient from it. From there it either deletes that
 * recipient or starts a new MakeInternationalSbaProcess for a transfer to it. A deletion reports
 * back through onAccountsChanged, which goes back one fragment. The transfer process reports
 * through onAccountsLoaded, which opens MakeInternationalActivity with that process's tag.
 */
package com.rensatec.compassBuzz.modules.internationals.presenters;

import android.os.Bundle;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.model.transfers.InternationalRecipient;
import com.rensatec.compassBuzz.modules.internationals.InternationalDestinationAccountDetailFragment;
import com.rensatec.compassBuzz.modules.internationals.MakeInternationalActivity;
import com.rensatec.compassBuzz.modules.internationals.adddestination.MakeInternationalSbaProcess;
import com.rensatec.compassBuzz.modules.internationals.adddestination.ManageDestinationAccountsProcess;

public class DestinationAccountPresenter extends BasePresenter implements ManageDestinationAccountsProcess.AccountsListener, MakeInternationalSbaProcess.AccountsLoadedListener {

    private ManageDestinationAccountsProcess destinationAccount;
    private MakeInternationalSbaProcess transferProcess;
    private InternationalDestinationAccountDetailFragment detailFragment;
    /**
     * Read from the "intlTransferType" argument set by
     * InternationalAccountsPresenter.onRecipientsLoaded; startTransfer compares it to "BUSINESS"
     * ignoring case and passes it to the account request.
     */
    private String transferType;

    public DestinationAccountPresenter(ActivityComponent component, Bundle icicle, InternationalDestinationAccountDetailFragment View) {
        super(component, View);
        this.detailFragment = View;
        if (icicle != null) {
            transferType = icicle.getString("intlTransferType");
        }

        // The process is looked up by the tag stored under this key. If there is no tag or no
        // process, destinationAccount stays null, deleteRecipient and startTransfer do nothing,
        // and getRecipient returns null.
        String processTag = icicle.getString("DestinationAccountDetailFragment");
        if (processTag != null) {
            destinationAccount = (ManageDestinationAccountsProcess) sessionManager.getProcess(processTag);
        }
    }

    @Override
    public void onAccountsLoaded() {
        // Only startTransfer sets transferProcess. The activity gets the tag so it can fetch the
        // same process from the session manager.
        if (transferProcess != null) {
            String processTag = transferProcess.getTag();
            navigator.startWithProcess(MakeInternationalActivity.class, "MakeInternationalActivity", processTag);
        }
    }

    @Override
    public void onAccountsChanged() {
        fragmentNavigator.back();
    }

    @Override
    public void onViewReady() {
        if (detailFragment != null) {
            detailFragment.refresh();
        }
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    public void deleteRecipient() {
        if (destinationAccount != null) {
            InternationalRecipient recipient = destinationAccount.getSelectedRecipient();
            String recipientType = destinationAccount.getProfileType();

            // The selected recipient is written back before the delete request. This presenter
            // then registers as listener, so onAccountsChanged runs when the process reports the
            // change.
            if (recipient != null) {
                destinationAccount.setSelectedRecipient(recipient);
                destinationAccount.deleteRecipient(recipientType);
                destinationAccount.setAccountsListener(this);
            } else {
                // With no selected recipient no request is sent, and an error message is shown
                // instead.
                alertHelper.showError(getStringRes(R.string.TRANSFER_DESTINATION_TRANSACTION_DELETE_ERROR));
            }
        }
    }

    public InternationalRecipient getRecipient() {
        InternationalRecipient recipient = null;

        if (destinationAccount != null) {
            recipient = destinationAccount.getSelectedRecipient();
        }
        return recipient;
    }

    public void startTransfer(String recipientCode) {
        if (destinationAccount != null) {
            // Each call builds a fresh process and drops the one held from an earlier call.
            transferProcess = new MakeInternationalSbaProcess();

            // Any other value, for example "PERSONAL", gives a non-business account.
            if (transferType.equalsIgnoreCase("BUSINESS")) {
                transferProcess.setBusinessAccount(true);
            } else {
                transferProcess.setBusinessAccount(false);
            }

            // Single account mode together with the recipient code ties the new transfer to this
            // recipient.
            transferProcess.setSingleAccountMode(true);
            transferProcess.setRecipientCode(recipientCode);
            transferProcess.onResume2();
            // The listener is set before requestAccountInfo so that the loaded callback reaches
            // onAccountsLoaded.
            transferProcess.setAccountsListener(this);
            transferProcess.requestAccountInfo(transferType);
        }
    }
}
