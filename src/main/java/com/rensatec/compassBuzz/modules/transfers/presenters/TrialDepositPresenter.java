/*
 * Drives the trial deposit screen. The constructor looks up a VerifySourceAccountProcess in the
 * session using the tag passed in its arguments, the view shows that process's source bank name,
 * and initiateTrialDeposit starts the deposit with this presenter as listener. Success sets
 * closeMode and finishes with a result, while failure shows a confirmation with the process id.
 * closeMode also decides what onViewReady and goBackOrFinish do, and every path that closes the
 * flow pauses the controller first.
 */
package com.rensatec.compassBuzz.modules.transfers.presenters;

import android.os.Bundle;

import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.modules.transfers.process.VerifySourceAccountProcess;

/**
 * Class for deals with trial deposit operation's view and process
 */
public class TrialDepositPresenter extends BasePresenter implements
        VerifySourceAccountProcess.TrialDepositListener {

    /**
     * Holds the source bank name and stays empty when the arguments carry no tag.
     */
    private String trialDepositCode = "";
    private TrialDepositView trialDepositView;
    private VerifySourceAccountProcess trialDepositController;
    private boolean closeMode;

    public TrialDepositPresenter(ActivityComponent activityComponent, Bundle args, TrialDepositView trialDepositView) {
        super(activityComponent, trialDepositView);

        this.trialDepositView = trialDepositView;

        // Without this tag the controller stays null, and initiateTrialDeposit needs it to be set.
        String tag = args.getString("TrialDepositInitiateFragment");

        if (tag != null) {
            trialDepositController = (VerifySourceAccountProcess) sessionManager.getProcess(tag);
            trialDepositCode = trialDepositController.getSourceBankName();
        }

        // Defaults to false; when true, onViewReady finishes with a result immediately.
        closeMode = args.getBoolean("closeMode", false);
    }

    @Override
    public void injectComponents(Visitor v) {
        v.visit(this);
    }

    @Override
    public void onTrialDepositFailed(final String processId) {
        trialDepositView.showConfirmation(processId);
    }

    public void completeTrialDepositFlow() {
        finishTrialDeposit();
    }

    public void onTrialDepositDone() {
        finishTrialDeposit();
    }

    @Override
    public void onTrialDepositSucceeded() {
        closeMode = true;
        trialDepositView.finishWithResult();
    }

    @Override
    public void onViewReady() {
        if (this.closeMode)
            trialDepositView.finishWithResult();
        else
            trialDepositView.showAccountNumber(trialDepositCode);
    }

    public void initiateTrialDeposit() {
        trialDepositController.startTrialDeposit(this, trialDepositController.getSourceAccountNumber());
    }

    /**
     * Before success this returns to amount entry; after success it closes the flow.
     */
    public void goBackOrFinish() {
        if (!closeMode) {
            trialDepositView.showAmountEntry();
        } else {
            finishTrialDeposit();
        }
    }

    private void finishTrialDeposit() {
        cancelPendingRequest();
        trialDepositView.finishFlow();
    }


    /**
     * The view to be implemented by who needs to receive the trial deposit events
     */
    public interface TrialDepositView extends PresenterView {
        void showConfirmation(String transactionId);

        void finishFlow();

        void showAccountNumber(String trialDepositCode);

        void finishWithResult();

        void showAmountEntry();
    }

    /**
     * Stopping a pending request means pausing the controller; this is skipped when no tag
     * supplied one.
     */
    public void cancelPendingRequest() {
        if (trialDepositController != null) {
            trialDepositController.onPause();
        }
    }

}
