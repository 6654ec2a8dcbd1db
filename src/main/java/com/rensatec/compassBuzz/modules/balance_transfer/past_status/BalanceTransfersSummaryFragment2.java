/*
 * Backs the balance transfer summary screen with the shared BalanceTransferProcess found under the
 * "BalanceTransfersSummaryFragment" extra. loadSummary registers for authentication callbacks and
 * sends the transfer. A password request makes the host refresh, and an OTP request makes it show
 * an error. Tapping a transfer stores it on the process and opens the details fragment with the
 * process tag.
 */
package com.rensatec.compassBuzz.modules.balance_transfer.past_status;

import android.os.Bundle;
import android.view.View;

import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.balance_account.BalanceTransferDetails;
import com.rensatec.compassBuzz.modules.balance_transfer.BalanceTransfersDetailsFragment;
import com.rensatec.compassBuzz.modules.balance_transfer.process.BalanceTransferProcess;

import java.util.ArrayList;

/**
 * A presenter responsible for the balance transfer summary feature
 */

public class BalanceTransfersSummaryFragment2 extends BasePresenter implements BalanceTransferProcess.AuthFlowListener, View.OnClickListener {

    private BalanceTransferProcess presenter;
    private BalanceTransfersSummaryHost host;

    public BalanceTransfersSummaryFragment2(ActivityComponent activityComponent,
                                            Bundle extras, BalanceTransfersSummaryHost host){
        super(activityComponent, host);
        this.host = host;

        String processID = extras.getString("BalanceTransfersSummaryFragment");

        if(processID != null) {
            this.presenter = (BalanceTransferProcess) sessionManager.getProcess(processID);
            if (this.presenter != null)
                this.presenter.onResume2();
        }
    }

    /**
     * The value exposed as the total limit comes from the process's last transfer fee.
     */
    public double getTotalLimit(){
        return presenter.getLastTransferFee();
    }

    /**
     * Sends the balance transfer request and listens for the authentication step it requires
     */
    public void loadSummary(){
        // The listener is set before sendTransfer so any authentication callback reaches this
        // presenter.
        presenter.setAuthListener(this);
        presenter.sendTransfer();
    }

    /**
     * The server informed the app that we need to complete the password flow
     */
    @Override
    public void onPasswordRequired() {
        host.onRefresh();
    }

    @Override
    public void onClick(View v) {
        // navigate to the transfer detail page
        Bundle bundle = new Bundle();
        BalanceTransfersDetailsFragment detailsFragment = BalanceTransfersDetailsFragment.newInstance();
        // The clicked view's tag must be a BalanceTransferDetails; it is stored as the selected
        // transfer before navigation, and the details fragment receives only the process tag.
        presenter.setSelectedTransfer((BalanceTransferDetails)v.getTag());
        detailsFragment.saveScreenId(bundle, presenter.getTag());
        detailsFragment.setArguments(bundle);
        fragmentNavigator.navigateTo(detailsFragment);
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    public double getAvailableBalance(){
        return presenter.getLastAvailCredit();
    }
    /**
     * This and getTransferDetails return the same list from the process.
     */
    public ArrayList<BalanceTransferDetails> getTransfers(){ return this.presenter.getTransfers();}

    public ArrayList<BalanceTransferDetails> getTransferDetails(){
        return presenter.getTransfers();
    }

    public String getCardLast4(){
        // Requires the process to hold an account; a null account throws NullPointerException
        // here.
        return presenter.getAccount().getLast4digits();
    }

    public String getSelectedAccountKey(){ return presenter.getTag();}

    public double getTotalCredit(){
        return presenter.getLastTotalTransferred();
    }

    @Override
    public void onOtpRequired() {
        host.showError();
    }

    /**
     * Interface that activities must implement to be used in this screen
     */
    public interface BalanceTransfersSummaryHost extends PresenterView {
        void onRefresh();

        void showError();
    }
}
