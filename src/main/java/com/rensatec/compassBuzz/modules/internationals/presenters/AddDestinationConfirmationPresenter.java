/*
 * Runs the confirmation step for adding an international destination and handles how its
 * submission ends. The AddInternationalDestinationProcess is taken from sessionManager by the
 * argument key, and this presenter registers as its completion callback. submit sends the
 * destination without OTP, and the outcome returns through onCompleted, onCancelled or onFailed. A
 * cancel with a pending challenge opens the OTP screen, and a failure opens the password screen.
 * Each of these screens receives the process tag so it can work on the same process.
 */
package com.rensatec.compassBuzz.modules.internationals.presenters;

import android.content.Intent;
import android.os.Bundle;

import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.modules.internationals.adddestination.AddInternationalDestinationProcess;
import com.rensatec.compassBuzz.modules.transfers.AddPTAccountOTPActivity;
import com.rensatec.compassBuzz.modules.transfers.PasswordAuthActivity;

public class AddDestinationConfirmationPresenter extends BasePresenter implements AddInternationalDestinationProcess.CompletionCallback {

    private ConfirmationView confirmationView;
    private AddInternationalDestinationProcess destination;

    public AddDestinationConfirmationPresenter(ActivityComponent component, Bundle arguments, ConfirmationView view) {
        super(component, view);
        this.confirmationView = view;

        // Without a key, destination stays null and no callback is registered.
        String key = arguments.getString("AddDestinationConfirmationFragment");

        if (key != null) {
            destination = (AddInternationalDestinationProcess) sessionManager.get(key);

            if (destination != null) {
                destination.setCompletionCallback(this);
            }
        }
    }

    @Override
    public void onCompleted() {
        if (confirmationView != null) {
            confirmationView.onCompleted();
        }
    }

    @Override
    public void onCancelled() {
        // A pending challenge leads to OTP entry. Its result returns under request code 123, which
        // is kept apart from the 124 used for password authentication.
        if (destination.getChallenge() != null) {
            Intent intentOTP = new Intent(activity, AddPTAccountOTPActivity.class);
            intentOTP.putExtra( "isBTSAccount", true );
            intentOTP.putExtra("siteSection", getSiteSection());
            intentOTP.putExtra("AddPTAccountOTPActivity", destination.getTag());
            navigator.startForResult(intentOTP, 123);
        }
    }

    @Override
    public void onFailed() {
        if (destination != null) {
            // The password screen gets the same process tag and site section as the OTP path,
            // under request code 124.
            Intent i = new Intent(activity, PasswordAuthActivity.class);
            i.putExtra("isBTSAccount", true);
            i.putExtra("PasswordAuthActivity", destination.getTag());
            i.putExtra("siteSection", getSiteSection());
            navigator.startForResult(i, 124);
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

    public AddInternationalDestinationProcess getDestination() {
        return destination;
    }

    /**
     * There is no space before intl, so a company gives "add bizintl accts" and a person gives
     * "add personalintl accts".
     */
    public String getSiteSection(){
        return "add" + " " + (destination.isCompany() ? "biz" : "personal") + "intl accts";
    }

    public void submit() {
        // Tracking happens even when there is no destination to submit. The result arrives later
        // through the callbacks, not from this call.
        navigator.track();

        if(destination != null) {
            destination.submitWithoutOtp();
        }
    }

    public interface ConfirmationView extends PresenterView {
        void onCompleted();
    }


}
