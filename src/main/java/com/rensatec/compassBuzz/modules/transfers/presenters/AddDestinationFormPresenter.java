/*
 * Presents the add-destination form, which either runs on its own or, when isPopMoneyFromContact
 * is set, returns a chosen contact to its caller. The constructor reads contact data from the
 * arguments, looks up the shared AddDestinationProcess by id, registers as its PopMoneyView and
 * records the flow with the tracker. In contact mode onViewReady fills in the name and contact
 * steps, and refreshPopMoney submits at once. The result then comes back as an activity result, an
 * OTP or password screen launch, or a cancel. Without the flag, refreshPopMoney pushes the
 * confirmation fragment, which looks the process up again by its tag.
 */
package com.rensatec.compassBuzz.modules.transfers.presenters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rensatec.compassBuzz.commons.base.fragment.BaseFormFragment;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.modules.transfers.AddDestinationConfirmationFragment;
import com.rensatec.compassBuzz.modules.transfers.AddPTAccountOTPActivity;
import com.rensatec.compassBuzz.modules.transfers.PasswordAuthActivity;
import com.rensatec.compassBuzz.modules.transfers.process.AddDestinationProcess;

public class AddDestinationFormPresenter extends BasePresenter implements AddDestinationProcess.PopMoneyView {

    /**
     * When true, the screen acts as a picker whose outcome is returned through setResult instead
     * of a confirmation fragment.
     */
    private final boolean popMoneyFromContact;
    private final boolean fromDestinationAccounts;
    /**
     * These three values are applied only in contact mode and are null if the arguments lack their
     * keys.
     */
    private final String phoneNumber;
    private final String countryCode;
    private final String tokenName;
    private AddDestinationFormView formView;
    private AddDestinationProcess form;

    public AddDestinationFormPresenter(ActivityComponent component, Bundle args, final AddDestinationFormView view) {
        super(component, view);
        formView = view;

        String id = args.getString("AddDestinationFormFragment");
        popMoneyFromContact = args.getBoolean("isPopMoneyFromContact");
        fromDestinationAccounts = args.getBoolean("isFromDestinationAccounts");
        phoneNumber = args.getString("phoneNumber");
        countryCode = args.getString("countryCode");
        tokenName = args.getString("tokenName");
        args.getString("tokenType");

        if (id != null) {
            form = (AddDestinationProcess) sessionManager.get(id);

            if (form != null) {
                form.setPopMoneyView(this);
            }
        }

        // Runs on every construction, whether or not the process was found.
        matTracker.trackFlow("easypt");
    }

    private String[] getAdobePreviousPages() {
        return new String[]{"p&t","ppt manage account"};
    }

    @Override
    public void onViewReady() {
        // Contact mode needs form to be non-null here. The steps are filled before refresh so the
        // view draws the filled-in values.
        if (popMoneyFromContact) {
            form.getNameStep().setName(tokenName);
            form.getContactStep().setCountryCode(countryCode);
            form.getContactStep().setPhoneNumber(phoneNumber);
        }
        formView.refresh();
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void showPopMoneyError() {
        // Only contact mode reacts: the process is paused and the activity closes with
        // RESULT_CANCELED, so the caller sees a cancel. In the other mode the call does nothing.
        if (popMoneyFromContact) {
            form.onPause();
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }

    @Override
    public void refreshPopMoney() {
        // There are two paths. Contact mode submits straight away and skips confirmation; the
        // normal path stacks a confirmation fragment.
        if (popMoneyFromContact) {
            if (form != null) {
                form.submitDestination("", null);
            }
        } else {
            if (form != null) {
                Bundle bundle = new Bundle();

                // The flag is written only when true. A missing key reads back as false, so both
                // cases come out the same.
                if (fromDestinationAccounts) {
                    bundle.putBoolean("isFromDestinationAccounts", true);
                }

                AddDestinationConfirmationFragment addDestinationConfirmation = AddDestinationConfirmationFragment.newInstance();
                // saveScreenId stores the process tag so the confirmation presenter can fetch the
                // same process from the session manager.
                addDestinationConfirmation.saveScreenId(bundle, form.getTag());
                addDestinationConfirmation.setArguments(bundle);
                fragmentNavigator.addFragment(addDestinationConfirmation);
            }
        }
    }

    @Override
    public void updatePopMoneyView() {
        // Called as the process moves between steps, so the form redraws its step views.
        formView.refreshStepViews();
    }

    @Override
    public void sendPopMoneyData(String userId, String userType, String firstName, String lastName, String tokenValue,
                                 boolean tokenEmail) {
        // Acts only in contact mode. The extras carry the payee fields back to the starting
        // activity, and this activity then finishes with RESULT_OK.
        if (popMoneyFromContact) {
            Intent intent = new Intent();
            intent.putExtra("payeeId", userId);
            intent.putExtra("payeeType", userType);
            intent.putExtra("firstName", firstName);
            intent.putExtra("lastName", lastName);
            intent.putExtra("tokenValue", tokenValue);
            intent.putExtra("isEmail", tokenEmail);

            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    @Override
    public void clearPopMoneyForm() {
        // Same OTP launch as the confirmation presenter, but with the site section set to add
        // source account. It happens only in contact mode with a pending challenge.
        if (popMoneyFromContact && form.getChallenge() != null) {
            Intent intent = new Intent(activity, AddPTAccountOTPActivity.class);
            intent.putExtra("isDomesticAccount", true);
            intent.putExtra("siteSection", "add source account");
            intent.putExtra("adobePreviousPage", getAdobePreviousPages());
            intent.putExtra("AddPTAccountOTPActivity", form.getTag());
            navigator.startActivityForResult(intent, 123);
        }
    }

    @Override
    public void hidePopMoneyProgress() {
        if (popMoneyFromContact && form != null) {
            // Sends three extras, with the tag under the activity's name. Request code 124 matches
            // the password launch in the confirmation presenter.
            Intent intent = new Intent(activity, PasswordAuthActivity.class);
            intent.putExtra("PasswordAuthActivity", form.getTag());
            intent.putExtra("siteSection", "add source account");
            intent.putExtra("adobePreviousPage", getAdobePreviousPages());
            navigator.startActivityForResult(intent, 124);
        }
    }

    /**
     * Adds nothing of its own; refresh and refreshStepViews come from the form refresh listener.
     */
    public interface AddDestinationFormView extends BaseFormFragment.FormRefreshListener {

    }
}
