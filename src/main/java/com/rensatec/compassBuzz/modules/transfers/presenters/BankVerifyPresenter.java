package com.rensatec.compassBuzz.modules.transfers.presenters;

import android.os.Bundle;

import com.rensatec.compassBuzz.commons.ui.items.VerifyQuestionItem;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.transfers.BankCredential;
import com.rensatec.compassBuzz.modules.transfers.process.VerifySourceAccountProcess;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Bank verify presenter
 */
public class BankVerifyPresenter extends BasePresenter implements VerifySourceAccountProcess.VerifySourceListener {

    private BankVerifyView view;
    private VerifySourceAccountProcess verifyProcess;

    private String sourceAccountNumber;
    private String sourceBankName;
    private String sourceAccountAlias;
    private ArrayList<BankCredential> credentials = new ArrayList<>();

    /**
     * Constructor for a new bank verification presenter
     * @param component activity component
     * @param arguments calling arguments
     * @param view bank verification view
     */
    public BankVerifyPresenter(ActivityComponent component, Bundle arguments, BankVerifyView view) {
        super(component, view);
        this.view = view;

        // The process is looked up by the tag stored under this key. If it is missing, the fields
        // stay null and the credentials list stays empty.
        String tag = arguments.getString("RealTimeVerifyFragment");

        if (tag != null) {
            verifyProcess = (VerifySourceAccountProcess) sessionManager.get(tag);

            if (verifyProcess != null) {
                this.sourceAccountNumber = verifyProcess.getSourceAccountNumber();
                this.sourceBankName = verifyProcess.getSourceBankName();
                // The process's credential list replaces the empty default, so it may be null if
                // the process returns null.
                this.credentials = verifyProcess.getCredentials();
                this.sourceAccountAlias = verifyProcess.getSourceAccountAlias();
            }
        }
    }

    /**
     * Handles a source bank verifying process
     * @param status verifying status
     * @param credentials object credentials
     */
    private void handleVerifyResult(String status, ArrayList<BankCredential> credentials) {
        // Statuses not listed here are ignored. A null status throws in the switch.
        switch (status) {
            case "REAL_TIME":
                // REAL_TIME with no credentials keeps the previous list and opens nothing.
                if (!credentials.isEmpty()) {
                    this.credentials = credentials;
                    view.openRealTimeVerify(sourceAccountNumber, sourceBankName, sourceAccountAlias, credentials);
                }

                break;
            case "TRIAL_DEPOSITS_VERIFY":
                // verifyProcess must be non-null here; the constructor leaves it null when the tag
                // or process is missing.
                view.openTrialDeposits(true, verifyProcess.getTag());

                break;
            case "TRIAL_DEPOSITS_INITIATE":
                view.openTrialDeposits(false, verifyProcess.getTag());

                break;
        }
    }

    /**
     * Handles callback when a source has been verified
     * @param status status string after verification
     * @param credentials bank credentials after verification
     */
    @Override
    public void onSourceVerified(String status, ArrayList<BankCredential> credentials) {
        // an empty or "VERIFIED" status means the source is verified
        if (status.isEmpty() || status.equals("VERIFIED")) {
            view.onVerified();
        } else {
            handleVerifyResult(status, credentials);
        }
    }

    /**
     * Handles callback when a source verification has failed
     * @param message message verifying
     * @param status verification status
     * @param credentials credentials received
     */
    @Override
    public void onSourceVerifyFailed(String message, String status, ArrayList<BankCredential> credentials) {
        // A failure that carries a status still routes to its next step after the message is
        // shown; a failure with an empty status only shows the error.
        if (!status.isEmpty()) {
            view.showVerifyStatus(message);

            handleVerifyResult(status, credentials);
        } else {
            view.showVerifyError(message);
        }
    }

    /**
     * Continues flows after verified
     */
    public void proceedAfterVerify() {
        view.showNextStep();
    }

    /**
     * After the view is ready to be shown
     */
    @Override
    public void onViewReady() {
        if (view != null) {
            // The view is opened with the values captured in the constructor, which may be null.
            view.openRealTimeVerify(sourceAccountNumber, sourceBankName, sourceAccountAlias, credentials);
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
     * Cancels verification and closes the view
     */
    public void cancelAndClose() {
        cancelVerification();
        activity.finish();
    }

    /**
     * Starts trial deposits
     */
    public void initiateTrialDeposits() {
        view.openTrialDeposits(false, verifyProcess.getTag());
    }

    /**
     * Submit an answer for a verify question
     * @param answers verify question items
     */
    public void submitVerifyAnswers(HashMap<String, VerifyQuestionItem> answers) {
        verifyProcess.verifySourceAccount(this, sourceAccountNumber, answers);
    }

    /**
     * Cancels verification process
     */
    public void cancelVerification() {
        if (verifyProcess != null) {
            // Pausing is treated as cancelling; nothing else is torn down.
            verifyProcess.onPause();
        }
    }

    /**
     * Interface for bank verify operations
     */
    public interface BankVerifyView extends PresenterView {

        /**
         * Opens real time verification
         * @param sourceAccount number of the source account
         * @param sourceName bank name of the source account
         * @param sourceAlias alias name of the source account
         * @param credentials credentials
         */
        void openRealTimeVerify(String sourceAccount, String sourceName, String sourceAlias, ArrayList<BankCredential> credentials);

        /**
         * Opens trial deposit module
         * @param isVerify is verifying deposit
         * @param tag verification tag
         */
        void openTrialDeposits(boolean isVerify, String tag);

        /**
         * Shows a verifying error
         * @param message message to show
         */
        void showVerifyError(String message);

        /**
         * Shows a verifying status
         * @param message message to show
         */
        void showVerifyStatus(String message);

        /**
         * Loads verified view before giving the option to proceed
         */
        void onVerified();

        /**
         * Shows the next step after verifying
         */
        void showNextStep();

    }

}
