/*
 * Runs the confirmation step for a new source account. It finds the shared AddSourceAccountProcess
 * by the id in the arguments and registers as its ResultListener. confirmSource shows progress and
 * starts the validation request. The process then answers through onStarted,
 * onVerificationRequired or onErrorMessage. These ask the view to show an OTP screen, a password
 * screen or an error, passing the process tag as the key those screens use.
 */
package com.rensatec.compassBuzz.modules.transfers.presenters;

import android.os.Bundle;

import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.modules.transfers.process.AddSourceAccountProcess;
import com.rensatec.compassBuzz.modules.transfers.process.MakeDomesticController;

public class AddSourceConfirmationPresenter extends BasePresenter implements AddSourceAccountProcess.ResultListener, MakeDomesticController.Callback {

    /**
     * Null if the id is missing or unknown to the session manager.
     */
    private AddSourceAccountProcess confirmation;
    private AddSourceConfirmationView confirmationView;

    public AddSourceConfirmationPresenter(ActivityComponent component, Bundle args, final AddSourceConfirmationView view) {
        super(component, view);
        confirmationView = view;

        String id = args.getString("AddSourceConfirmationFragment");

        if (id != null) {
            confirmation = (AddSourceAccountProcess) sessionManager.get(id);

            if (confirmation != null) {
                confirmation.setResultListener(this);
            }
        }
    }

    @Override
    public void onViewReady() {
        if (confirmationView != null) {
            confirmationView.refresh();
        }
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    public AddSourceAccountProcess getConfirmation() {
        return confirmation;
    }

    /**
     * Not part of either listener; it is called from outside to show the success state.
     */
    public void onConfirmed() {
        confirmationView.showSuccess();
    }

    public void confirmSource() {
        progressIndicatorHelper.showProgress();

        if (confirmation != null) {
            // Results arrive later through the listener methods below.
            confirmation.startValidationRequest("", null);
        }
    }

    @Override
    public void onStarted() {
        // Needs confirmation to be non-null. The OTP screen opens only when the process holds a
        // challenge.
        if (confirmation.getChallenge() != null) {
            confirmationView.showOtpScreen(confirmation.getTag());
        }
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onVerificationRequired() {
        // The password screen gets the process tag so it can reach the same session entry.
        if (confirmation != null) {
            confirmationView.showPasswordScreen(confirmation.getTag());
        }
    }

    @Override
    public void onErrorMessage(String errorMessage) {
        confirmationView.showTokenError(errorMessage);
    }

    public interface AddSourceConfirmationView extends PresenterView {
        void showTokenError(String errorMessage);

        void showSuccess();

        /**
         * processKey is the tag under which the process is stored in the session manager.
         */
        void showOtpScreen(String processKey);

        void showPasswordScreen(String processKey);
    }
}
