/*
 * Runs the confirmation step of a domestic transfer. It fetches the shared
 * MakeDomesticTransferProcess, keeps the process's current transfer step and registers as its
 * ScreenListener; if nothing is found, it pops its own fragment. The view sets the reference
 * through this presenter and receives the terms-accepted state from it. onAutopayClosed continues
 * the current step under a progress indicator. When the process finishes, onFinished pushes the
 * summary fragment with the fee and the process tag.
 */
package com.rensatec.compassBuzz.modules.transfers.presenters;

import android.os.Bundle;

import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.modules.transfers.CreditCardAutopayTermsFragment;
import com.rensatec.compassBuzz.modules.transfers.MakeDomesticSummaryFragment;
import com.rensatec.compassBuzz.modules.transfers.process.BaseTransferProcess;
import com.rensatec.compassBuzz.modules.transfers.process.MakeDomesticTransferProcess;

public class MakeDomesticConfirmationPresenter extends BasePresenter implements MakeDomesticTransferProcess.ScreenListener {

    private BaseTransferProcess currentProcess;
    /**
     * A boxed value passed in by the caller and later written to the summary arguments.
     */
    private Double fee;
    private MakeDomesticConfirmationView confirmationView;
    private MakeDomesticTransferProcess confirmation;

    public MakeDomesticConfirmationPresenter(ActivityComponent component, Bundle args, final MakeDomesticConfirmationView view, Double domesticTransferFee) {
        super(component, view);
        confirmationView = view;
        fee = domesticTransferFee;

        String id = args.getString("MakeDomesticConfirmationFragment");

        if (id != null) {
            confirmation = (MakeDomesticTransferProcess) sessionManager.get(id);
        }

        if (confirmation != null) {
            // Captured once here, so setReference and onAutopayClosed keep using this object even
            // if the process later returns a different current step.
            currentProcess = confirmation.getCurrentProcess();

            confirmation.setScreenListener(this);
        } else {
            // With no process, the fragment removes itself during construction.
            fragmentNavigator.popFragment();
        }
    }

    @Override
    public void onViewReady() {
        confirmationView.refresh();
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    public void setReference(String reference) {
        if (currentProcess != null) {
            currentProcess.setReference(reference);
        }
    }

    public BaseTransferProcess getCurrentProcess() {
        return currentProcess;
    }

    public void onAutopayClosed() {
        // Continues only when progress is not already showing, so a second call while a check is
        // running is ignored. A null helper also skips the step.
        if (currentProcess != null && (progressIndicatorHelper != null && !progressIndicatorHelper.isProgressShowing())) {
            progressIndicatorHelper.showProgress();
            currentProcess.checkAndContinue();
        }
    }

    @Override
    public void onOtpStateChanged(boolean isAccepted) {
        if (confirmation != null) {
            // The flag goes straight to the view whenever the process exists.
            confirmationView.setTermsAccepted(isAccepted);
        }
    }

    public void openTerms() {
        // Any exception while adding the terms fragment is swallowed, and the screen stays as it
        // is.
        try {
            fragmentNavigator.addFragment(CreditCardAutopayTermsFragment.newInstance());
        } catch(Exception ignored) {

        }
    }

    @Override
    public void onFinished() {
        if (confirmation != null) {
            Bundle args = new Bundle();
            MakeDomesticSummaryFragment summary = MakeDomesticSummaryFragment.newInstance();
            // putDouble takes a primitive, so fee is unboxed here and must not be null.
            args.putDouble("fee", fee);
            // The tag lets the summary presenter fetch the same process from the session manager.
            summary.saveScreenId(args, confirmation.getTag());
            summary.setArguments(args);
            fragmentNavigator.addFragment(summary);
        }
    }

    public interface MakeDomesticConfirmationView extends PresenterView {
        void setTermsAccepted(boolean isAccepted);
    }
}
