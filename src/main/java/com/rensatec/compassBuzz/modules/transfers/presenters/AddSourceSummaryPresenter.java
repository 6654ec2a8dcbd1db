/*
 * Presents the add-source summary screen. It loads the shared AddSourceAccountProcess by id and
 * keeps the value from getBankId as the status that onViewReady compares with VERIFIED.
 * showSummary builds a new VerifySourceAccountProcess holding the account details, with the
 * address masked, and hands both tags to the view. onVerificationResult and submitSummary both
 * report a status to the view and then pause the process through closeSummary.
 */
package com.rensatec.compassBuzz.modules.transfers.presenters;

import android.content.Intent;
import android.os.Bundle;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.modules.transfers.process.AddSourceAccountProcess;
import com.rensatec.compassBuzz.modules.transfers.process.VerifySourceAccountProcess;

public class AddSourceSummaryPresenter extends BasePresenter {

    /**
     * Starts as an empty string, so the error branch is taken when no process was found.
     */
    private String lastStatus;
    private AddSourceAccountProcess summary;
    private AddSourceSummaryView summaryView;

    public AddSourceSummaryPresenter(ActivityComponent component, Bundle args, AddSourceSummaryView view) {
        super(component, view);
        lastStatus = "";
        summaryView = view;

        String id = args.getString("AddSourceSummaryFragment");

        if (id != null) {
            summary = (AddSourceAccountProcess) sessionManager.get(id);

            // The registry may have no process for a non-null id; the status then stays "".
            if (summary != null) {
                // The value read here is the status that onViewReady checks.
                lastStatus = summary.getBankId();
            }
        }
    }

    @Override
    public void onViewReady() {
        if (summaryView != null) {
            summaryView.refresh();

            // For example, a status of VERIFIED shows the verified view. An empty status or any
            // other value goes to showVerificationError with that value, so an empty string is
            // passed when the lookup failed.
            if(!StringUtils.isEmpty(lastStatus) && lastStatus.equals("VERIFIED")) {
                summaryView.showVerified();
            } else {
                summaryView.showVerificationError(lastStatus);
            }
        }
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    public AddSourceAccountProcess getSummary() {
        return summary;
    }

    /**
     * With null data, verified stays false and the message stays empty. getStringExtra can still
     * return null when the extra is absent.
     */
    public void onVerificationResult(Intent data) {
        boolean verified = false;
        String message = "";

        if (data != null) {
            verified = data.getBooleanExtra("accountVerified", false);
            message = data.getStringExtra("errorMessage");
        }

        // Needs summary to be non-null. The process is paused only after the view has read its
        // bank fields.
        summaryView.showAccountStatus(summary.getBankName(), summary.getBankCode(), verified, message);

        closeSummary();
    }

    public interface AddSourceSummaryView extends PresenterView {
        void showSummaryData(String tag, String summaryKey);

        void showVerificationError(String status);

        void showAccountStatus(String bankName, String bankCode, boolean verified, String errorMessage);

        void showVerified();
    }

    public void showSummary() {
        // A new process is created here, not fetched. onResume2 runs before the details are set,
        // and its tag is what the view receives as summaryKey.
        VerifySourceAccountProcess process = new VerifySourceAccountProcess();
        process.onResume2();
        process.setAccountDetails(summary.getBankName(), summary.getProductType(),
                StringUtils.maskLastFourChars(summary.getBankAddress()), summary.getBankCredentials());

        summaryView.showSummaryData(summary.getBankId(), process.getTag());
    }

    /**
     * The null check lets this run even when the lookup failed.
     */
    public void closeSummary() {
        if (summary != null) {
            summary.onPause();
        }
    }

    public void submitSummary() {
        // Reports the account as not verified with an empty message, then pauses the process.
        summaryView.showAccountStatus(summary.getBankName(), summary.getBankCode(), false, "");

        closeSummary();
    }
}
