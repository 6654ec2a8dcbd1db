/*
 * Verifies a source account using trial deposit amounts. It fetches the shared
 * VerifySourceAccountProcess and keeps its source account number as the token. verifyTrialDeposits
 * sends the token and the two amounts the user typed, with this presenter as listener. Success
 * shows the completed view, and a failure goes to one of two views depending on the error code.
 * closeSession pauses the process.
 */
package com.rensatec.compassBuzz.modules.transfers.presenters;

import android.os.Bundle;

import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.transfers.BankCredential;
import com.rensatec.compassBuzz.modules.transfers.process.VerifySourceAccountProcess;

import java.util.ArrayList;

public class TrialDepositVerifyPresenter extends BasePresenter implements VerifySourceAccountProcess.VerifySourceListener {

    private TrialDepositVerifyView verifyView;
    private VerifySourceAccountProcess trialDeposit;

    /**
     * Stays empty when no process was found.
     */
    private String token;

    public TrialDepositVerifyPresenter(ActivityComponent component, Bundle args, final TrialDepositVerifyView view) {
        super(component, view);

        token = "";
        verifyView = view;

        String id = args.getString("TrialDepositVerifyFragment");

        if (id != null) {
            trialDeposit = (VerifySourceAccountProcess) sessionManager.get(id);

            if (trialDeposit != null) {
                token = trialDeposit.getSourceAccountNumber();
            }
        }
    }

    @Override
    public void onViewReady() {
        if (verifyView != null) {
            verifyView.refresh();
        }
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    public void verifyTrialDeposits(String firstAmount, String secondAmount) {
        // Needs trialDeposit to be non-null. The amounts are passed on as the strings given.
        trialDeposit.verifySourceAccount(this, token, firstAmount, secondAmount);
    }

    public void closeSession() {
        if (trialDeposit != null) {
            trialDeposit.onPause();
        }
    }

    @Override
    public void onSourceVerified(String accountId, ArrayList<BankCredential> credentials) {
        // The account id and credentials are not used here.
        verifyView.showVerifyCompleted();
    }

    @Override
    public void onSourceVerifyFailed(String errorMessage, String errorCode, ArrayList<BankCredential> credentials) {
        // For example, the code TRIAL_DEPOSITS_VERIFY sends the message to showVerifyResult, and
        // any other code sends it to showErrorMessage. errorCode must not be null, since equals is
        // called on it.
        if (errorCode.equals("TRIAL_DEPOSITS_VERIFY")) {
            verifyView.showVerifyResult(errorMessage);
        } else {
            verifyView.showErrorMessage(errorMessage);
        }
    }

    public interface TrialDepositVerifyView extends PresenterView {

        void showErrorMessage(String message);

        void showVerifyCompleted();

        /**
         * Receives the failure's error message as its argument.
         */
        void showVerifyResult(String trialAmounts);
    }
}
