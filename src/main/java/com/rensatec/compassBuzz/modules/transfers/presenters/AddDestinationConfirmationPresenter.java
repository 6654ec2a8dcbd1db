/*
 * Runs the confirmation screen for adding a destination account. The constructor looks up a shared
 * AddDestinationProcess in the session manager, using the id passed in the arguments, and
 * registers itself as that process's account view. confirmDestination shows progress and submits
 * the destination. The process then calls back into sendAccountData, showError, clearAccountForm
 * or hideAccountProgress. These pass results to the view or open an OTP or password activity for a
 * result, passing the process tag so the next screen can find the same process.
 */
package com.rensatec.compassBuzz.modules.transfers.presenters;

import android.content.Intent;
import android.os.Bundle;

import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.modules.transfers.AddPTAccountOTPActivity;
import com.rensatec.compassBuzz.modules.transfers.PasswordAuthActivity;
import com.rensatec.compassBuzz.modules.transfers.process.AddDestinationProcess;
import com.rensatec.compassBuzz.modules.transfers.process.MakeDomesticController;

public class AddDestinationConfirmationPresenter extends BasePresenter implements AddDestinationProcess.AccountView, MakeDomesticController.Callback {

    /**
     * Read once from the arguments and false when the key is absent. It is passed unchanged to the
     * view when a destination is added.
     */
    private final boolean fromDestinationAccounts;
    /**
     * Null when the id is missing or the session manager holds nothing for it, so most methods
     * check it before use.
     */
    private AddDestinationProcess confirmation;
    private AddDestinationConfirmationView confirmationView;

    public AddDestinationConfirmationPresenter(ActivityComponent component, Bundle args, final AddDestinationConfirmationView view) {
        super(component, view);

        confirmationView = view;

        // A null id skips the lookup entirely and leaves confirmation null.
        String id = args.getString("AddDestinationConfirmationFragment");
        fromDestinationAccounts = args.getBoolean("isFromDestinationAccounts");

        if (id != null) {
            confirmation = (AddDestinationProcess) sessionManager.get(id);

            if (confirmation != null) {
                // Registering here lets the process report back through the AccountView methods
                // below.
                confirmation.setAccountView(this);
            }
        }
    }

    private String[] getAdobePreviousPages() {
        return new String[]{"p&t","ppt manage account"};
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

    public AddDestinationProcess getConfirmation() {
        return confirmation;
    }

    /**
     * The progress indicator is shown before submitting. The outcome arrives later through the
     * AccountView callbacks, not as a return value.
     */
    public void confirmDestination() {
        progressIndicatorHelper.showProgress();

        if (confirmation != null) {
            confirmation.submitDestination("", null);
        }
    }

    public void openRetryDialog() {
        if (confirmation != null) {
            // The controller gets a null second argument and this presenter as its callback.
            // onFinished is its completion hook and does nothing here.
            new MakeDomesticController(application, null, this).refreshAccounts();
        }
    }

    @Override
    public void sendAccountData(String userId, String userType, String firstName, String lastName, String tokenValue, boolean tokenEmail) {
        if (confirmationView != null) {
            confirmationView.onDestinationAdded(userId, userType, firstName, lastName, tokenValue, tokenEmail, fromDestinationAccounts);
        }
    }

    @Override
    public void showError(String errorMessage) {
        confirmationView.showAddError(errorMessage);
    }

    @Override
    public void clearAccountForm() {
        // The OTP screen opens only when the process holds a challenge; otherwise nothing happens.
        // The tag stored under the activity's name lets that activity fetch the same process from
        // the session, and request code 123 keeps its result apart from the password screen's 124.
        if (confirmation.getChallenge() != null) {
            Intent intent = new Intent(activity, AddPTAccountOTPActivity.class);
            intent.putExtra("isDomesticAccount", true);
            intent.putExtra("siteSection", "add destination account");
            intent.putExtra("adobePreviousPage", getAdobePreviousPages());
            intent.putExtra("AddPTAccountOTPActivity", confirmation.getTag());
            navigator.startActivityForResult(intent, 123);
        }
    }

    @Override
    public void hideAccountProgress() {
        if(confirmation != null) {
            // Launches password authentication with the same extras as the OTP path, keyed by the
            // activity name and using request code 124.
            Intent intent = new Intent(activity, PasswordAuthActivity.class);
            intent.putExtra("isDomesticAccount", true);
            intent.putExtra("siteSection", "add destination account");
            intent.putExtra("adobePreviousPage", getAdobePreviousPages());
            intent.putExtra("PasswordAuthActivity", confirmation.getTag());
            navigator.startActivityForResult(intent, 124);
        }
    }

    @Override
    public void onFinished() {

    }

    /**
     * onDestinationAdded receives the added account's fields plus the flag saying whether the flow
     * began from the destination accounts list.
     */
    public interface AddDestinationConfirmationView extends PresenterView {

        void onDestinationAdded(String userId, String userType, String firstName, String lastName, String tokenValue, boolean tokenEmail, boolean isComingFromDestinationAccounts);

        void showAddError(String errorMessage);
    }
}
