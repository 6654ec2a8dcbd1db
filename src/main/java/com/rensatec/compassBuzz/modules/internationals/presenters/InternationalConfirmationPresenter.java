/*
 * Backs the international transfer confirmation screen by reattaching to the
 * MakeInternationalSbaProcess whose tag arrives in the arguments. It exposes that process's
 * summary, destination panel and transfer data to the view. confirmTransfer starts submission, and
 * the process then reports through TransferReviewView. Each callback opens the next fragment (OTP,
 * password or a refreshed summary) with the same process tag, so all of these screens share one
 * process through the session manager. The business flag only shapes the tracking section values
 * and is handed on to the summary fragment.
 */
package com.rensatec.compassBuzz.modules.internationals.presenters;

import android.os.Bundle;

import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.transfer.form.field.AccountSelectionField;
import com.rensatec.compassBuzz.transactions.summary.TransactionGroup;
import com.rensatec.compassBuzz.model.internationals.InternationalTransferData;
import com.rensatec.compassBuzz.modules.internationals.MakeInternationalOTPFragment;
import com.rensatec.compassBuzz.modules.internationals.MakeInternationalSummaryFragment;
import com.rensatec.compassBuzz.modules.internationals.adddestination.MakeInternationalSbaProcess;
import com.rensatec.compassBuzz.modules.transfers.TransfersPasswordAuthFragment;

public class InternationalConfirmationPresenter extends BasePresenter implements MakeInternationalSbaProcess.TransferReviewView {
    private ConfirmationView confirmationView;
    private MakeInternationalSbaProcess transferFlow;
    private boolean business;

    /**
     * Returns "p&t" plus the profile label joined to "intl transfer" with no space. For example,
     * business true yields {"p&t", "bizintl transfer"}.
     */
    private String[] buildAdobeSection() {
        String adobeBusiness = business ? "biz" : "personal";
        return new String[]{"p&t", adobeBusiness + "intl transfer"};
    }

    public InternationalConfirmationPresenter(ActivityComponent injector, Bundle icicle, ConfirmationView View) {
        super(injector, View);
        confirmationView = View;
        // The flag stays false when no bundle is given. The process is registered for review
        // callbacks only when it is found under the tag.
        if (icicle != null) {
            business = icicle.getBoolean("isBusiness");
        }
        String processTag = icicle.getString("MakeInternationalConfirmationFragment");
        if (processTag != null) {
            transferFlow = (MakeInternationalSbaProcess) sessionManager.getProcess(processTag);
            if (transferFlow != null) {
                transferFlow.setTransferReviewView(this);
            }
        }
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void onViewReady() {
        confirmationView.refresh();
    }

    /**
     * Returns null when no process was found, as getSwiftInfo and getTransferData also do, so
     * callers must handle null.
     */
    public TransactionGroup getTransferDetails() {
        if (transferFlow != null) {
            return transferFlow.getFirstSummary();
        }
        return null;
    }

    public AccountSelectionField getSwiftInfo() {
        if (transferFlow != null) {
            return transferFlow.getDestinationPanel();
        }
        return null;
    }

    public InternationalTransferData getTransferData() {
        if (transferFlow != null) {
            return transferFlow.getTransferData();
        }
        return null;
    }

    /**
     * The review event is tracked on every call. Submission starts only when send is true and a
     * process exists, and startSubmit receives two null arguments.
     */
    public void confirmTransfer(boolean send) {
        matTracker.trackEvent("intlTransferReview");
        if (send && transferFlow != null) {
            matTracker.trackSubmit();
            transferFlow.startSubmit(null, null);
        }
    }

    /**
     * Opens the OTP fragment with the process tag, the "add bic/swift code" site section and the
     * previous-page values from buildAdobeSection.
     */
    @Override
    public void showTransferReview() {
        if (transferFlow != null) {
            Bundle icicle = new Bundle();
            icicle.putString("siteSection", "add bic/swift code");
            icicle.putStringArray("adobePreviousPage", buildAdobeSection());
            MakeInternationalOTPFragment fragment = MakeInternationalOTPFragment.newInstance();
            fragment.saveScreenId(icicle, transferFlow.getTag());
            fragment.setArguments(icicle);
            fragmentNavigator.navigateTo(fragment);
        }
    }

    /**
     * Uses the same arguments as showTransferReview, plus "isMakeInternational" set to true for
     * the password fragment.
     */
    @Override
    public void showPasswordPrompt() {
        if (transferFlow != null) {
            Bundle icicle = new Bundle();
            icicle.putString("siteSection", "add bic/swift code");
            icicle.putStringArray("adobePreviousPage", buildAdobeSection());
            TransfersPasswordAuthFragment fragment = TransfersPasswordAuthFragment.newInstance();
            icicle.putBoolean("isMakeInternational", true);
            fragment.saveScreenId(icicle, transferFlow.getTag());
            fragment.setArguments(icicle);
            fragmentNavigator.navigateTo(fragment);
        }
    }

    /**
     * Reopens the summary fragment with the process tag and the business flag under "isBusiness",
     * the same key this presenter's constructor reads.
     */
    @Override
    public void refreshReview() {
        if (transferFlow != null) {
            Bundle icicle = new Bundle();
            MakeInternationalSummaryFragment fragment = MakeInternationalSummaryFragment.newInstance();
            icicle.putBoolean("isBusiness", business);
            fragment.saveScreenId(icicle, transferFlow.getTag());
            fragment.setArguments(icicle);
            fragmentNavigator.navigateTo(fragment);
        }
    }

    public interface ConfirmationView extends PresenterView {

    }
}
