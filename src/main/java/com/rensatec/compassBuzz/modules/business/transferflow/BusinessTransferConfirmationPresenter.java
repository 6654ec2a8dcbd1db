/*
 * Drives the confirmation step of a business transfer. It finds the transfer process stored in the
 * session under the tag from the arguments Bundle and registers itself as that process's progress
 * listener. confirmTransfer starts the process's OTP retry behind a progress indicator. When the
 * process reports onFinished, the presenter clears the session's confirmation flag and opens the
 * summary screen with the same process tag. Service-charge links go through a GenericUrlProcess,
 * whose resolved URL comes back to onUrlResult and is opened by the navigator.
 */
package com.rensatec.compassBuzz.modules.business.transferflow;

import android.os.Bundle;

import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.transactions.summary.TransactionGroup;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.modules.business.MakeBusinessSummaryFragment;
import com.rensatec.compassBuzz.modules.business.transfer.BusinessTransferListScreen;
import com.rensatec.compassBuzz.modules.transfers.CreditCardAutopayTermsFragment;
import com.rensatec.compassBuzz.modules.transfers.process.GenericUrlProcess;

public class BusinessTransferConfirmationPresenter extends BasePresenter implements
        BusinessTransferListScreen.ProgressListener, GenericUrlProcess.UrlResultListener {
    private BusinessTransferListScreen model;
    private ConfirmationView view;

    public BusinessTransferConfirmationPresenter(ActivityComponent component,
                                                 Bundle bundle, ConfirmationView view) {
        super(component, view);
        this.view = view;
        // The process tag is read under this key. If the key is absent or the session holds no
        // process for it, model stays null, and the model-dependent methods below do nothing or
        // return null.
        String listTag = bundle.getString("MakeBusinessConfirmationFragment");
        if (listTag != null) {
            model = (BusinessTransferListScreen) sessionManager.getProcess(listTag);
            if (model != null) model.setProgressListener(this);
        }
    }


    @Override
    public void onFinished() {
        // Cleared before the model check, so the session leaves confirmation mode even when no
        // summary screen is opened.
        sessionManager.setConfirmationActive(false);
        if (model != null) {
            Bundle bundle = new Bundle();
            MakeBusinessSummaryFragment fragment = MakeBusinessSummaryFragment.newInstance();
            // The summary screen gets the process tag rather than the object, so it can look up
            // the same process from the session manager.
            fragment.saveScreenId(bundle, model.getTag());
            fragment.setArguments(bundle);
            fragmentNavigator.navigateToFragment(fragment);
        }
    }

    @Override
    public void onLoadingChanged(boolean loading) {
        if (model != null) view.setTermsAccepted(loading);
    }

    @Override
    public void onViewReady() {
        view.refresh();
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    public void openCreditCardTerms() {
        try {
            CreditCardAutopayTermsFragment fragment = CreditCardAutopayTermsFragment.newInstance();
            fragmentNavigator.navigateToFragment(fragment);
        } catch (Exception e) {

        }
    }


    public BusinessTransferListScreen getModel() {
        return model;
    }


    @Override
    public void onUrlResult(String url) {
        navigator.openUrl(url);
    }

    public TransactionGroup getSummary() {
        return (model != null) ? model.getPrimaryStatus() : null;
    }


    public void requestServiceCharges(InternalConstants.LearnMoreLink link) {
        // A new process is made for each request and has onResume2 called on it before the
        // listener and request are set. The URL it resolves arrives in onUrlResult.
        GenericUrlProcess process = new GenericUrlProcess();
        process.onResume2();
        process.setListener(this);
        process.startRequest(link);
    }

    public void openServiceCharges() {
        requestServiceCharges(InternalConstants.LearnMoreLink.TC_PT_SERVICE_CHARGES);
    }


    public void confirmTransfer() {
        // The isProgressShowing check stops a second tap from starting another retry while one is
        // showing progress. The keyboard is hidden and the indicator shown before retryOtp is
        // called.
        if (model != null && progressIndicatorHelper != null && !progressIndicatorHelper.isProgressShowing()) {
            progressIndicatorHelper.hideKeyboard();
            progressIndicatorHelper.showProgressIndicator();
            model.retryOtp();
        }
    }


    /**
     * Implemented by the confirmation screen; onLoadingChanged forwards the process's loading flag
     * to setTermsAccepted.
     */
    public interface ConfirmationView extends PresenterView {
        void setTermsAccepted(boolean data);
    }

}
