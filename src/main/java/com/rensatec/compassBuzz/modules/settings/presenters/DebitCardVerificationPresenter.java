/*
 * Drives the debit card PIN step of a phone change or phone delete. The constructor finds the
 * shared ProfilePhoneProcess in the session by the id stored under the
 * DebitCardVerificationFragment key; if there is no id or no process, getDebitCards returns null
 * and submitPin does nothing. submitPin hands the card id and PIN to that process and starts
 * either the delete or the change.
 */
package com.rensatec.compassBuzz.modules.settings.presenters;

import android.os.Bundle;

import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.modules.settings.addresses.ProfilePhoneProcess;

import java.util.List;

public class DebitCardVerificationPresenter extends BasePresenter {

    private ProfilePhoneProcess profilePhoneProcess;
    private DebitCardVerificationView debitCardView;

    /**
     *
     * Injects into the sub-class of a BasePresenter the ActivityComponent, PresenterView, and the variables that belong to Android
     *
     * @param activityComponent the Component to be inherited by the BasePresenter
     * @param bundle the data received to this class
     * @param view the layout associated to this class. Used to access the interface to the UI.
     */
    public DebitCardVerificationPresenter(ActivityComponent activityComponent, Bundle bundle, DebitCardVerificationView view) {
        super(activityComponent, view);

        this.debitCardView = view;

        String sessionPresenterId = bundle.getString("DebitCardVerificationFragment");
        if (sessionPresenterId != null) {
            profilePhoneProcess = (ProfilePhoneProcess) sessionManager.getProcess(sessionPresenterId);
        }
    }

    @Override
    public void onViewReady() {
        if (debitCardView != null) {
            debitCardView.refresh();

            debitCardView.setLoading(true);
            debitCardView.onPinVerified();
        }
    }

    @Override
    public void injectComponents(Visitor visitor) { visitor.visit(this); }

    public List<DebitCard> getDebitCards() {
        if (profilePhoneProcess != null) {
            return profilePhoneProcess.getDebitCards();
        }
        return null;
    }

    /**
     * A PIN is rejected if null or if any position still holds '-'; an empty array passes, and so
     * does {'1','2','3','4'}, while {'1','-','3','4'} fails.
     */
    public boolean isPinValid(char[] pin) {
        if (pin == null) {
            return false;
        }

        for (int i = 0; i < pin.length; i++) {
            if (pin[i] == '-') {
                return false;
            }
        }

        return true;
    }

    public void onCancelPressed() {
        // debitCardView is used without a null check, so the view passed to the constructor must
        // be non-null.
        debitCardView.showPinError();
    }

    public void submitPin(String validationId, char[] pinDigits) {
        if (profilePhoneProcess != null) {
            String pinString = new String(pinDigits);
            // The step and card data are set before either start call, so the process already
            // holds the PIN step, card id and PIN when the delete or change begins.
            profilePhoneProcess.setCurrentStep(InternalConstants.VerificationType.DEBIT_CARD_PIN);
            profilePhoneProcess.setDebitCardData(validationId, pinString);

            // getOperationType must be non-null or equals throws; DELETE_PHONE starts the delete
            // and every other operation type goes to submitPhoneChange.
            if (profilePhoneProcess.getOperationType().equals(InternalConstants.PhoneAction.DELETE_PHONE)) {
                profilePhoneProcess.startDeletePhone();
            } else {
                profilePhoneProcess.submitPhoneChange();
            }


        }
    }

    public interface DebitCardVerificationView extends PresenterView {

        void onPinVerified();

        void showPinError();
    }
}
