/*
 * Presenter for a past-transfers screen. On construction it looks up a running
 * BalanceTransferProcess through the session manager, using a tag read from the saved state, and
 * resumes it; getTransfers then gives the view that process's history list.
 */
package com.rensatec.compassBuzz.modules.balance_transfer.past_status;

import android.os.Bundle;

import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.balance_account.BalanceTransferDetails;
import com.rensatec.compassBuzz.modules.balance_transfer.process.BalanceTransferProcess;

import java.util.ArrayList;

public class PastBalanceTransfersPresenter extends BasePresenter {

    public interface PastBalanceTransfersView extends PresenterView {
    }

    private BalanceTransferProcess balanceTransferProcess;

    public PastBalanceTransfersPresenter(ActivityComponent component, Bundle savedInstanceState, PastBalanceTransfersView presenterView) {
        super(component, presenterView);

        // savedInstanceState must not be null here, since getString is called on it directly; a
        // missing key only leaves the process unset.
        String tag = savedInstanceState.getString("PastBalanceTransfersStatusFragment");

        // Reattach to the process that was saved under the fragment's tag
        if(tag != null) {
            balanceTransferProcess = (BalanceTransferProcess) sessionManager.findProcess(tag);
            if(balanceTransferProcess != null) {
                balanceTransferProcess.onResume2();
            }
        }
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    public ArrayList<BalanceTransferDetails> getTransfers() {
        // This throws if no process was found at construction, and it returns null until the
        // process has handled a successful history response.
        return balanceTransferProcess.getHistory();
    }

}
