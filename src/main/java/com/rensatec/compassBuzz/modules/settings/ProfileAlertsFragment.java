/*
 * Asks the user to confirm turning on text alerts for one stored phone number, then starts that
 * process. The number, its masked form, the country code and the primary/alternate flag arrive
 * through newInstance arguments and are restored in onCreate. Tapping activate builds a
 * ProfilePhoneProcess, registers this fragment as its listener and starts it. onPhoneChanged then
 * opens the verification-code screen, and onPhoneReset finishes the activity with the result
 * message. Tapping edit instead returns result code 765 with the line flag.
 */
package com.rensatec.compassBuzz.modules.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.settings.addresses.ProfilePhoneProcess;

/**
 * Fragment where user starts activate alerts flow.
 * Creates entry point for OTP execution.
 */

public class ProfileAlertsFragment extends BaseFragment implements ProfilePhoneProcess.PhoneStateListener {

    @BindView(R.id.linearLayout)
    protected LinearLayout linearLayout;

    @BindView(R.id.editPhoneButton)
    protected Button editPhoneButton;

    @BindView(R.id.activateButton)
    protected Button activateButton;

    @BindView(R.id.otpMessageTextView)
    protected CustomTextView otpMessageTextView;

    /**
     * Bound as optional, so it stays null when the layout has no enroll_mobile view.
     */
    @BindView(R.id.enroll_mobile)
    protected ImageView enroll_mobile;

    /**
     * Per-instance fields, also kept in the arguments so they are restored when the fragment is
     * recreated.
     */
    private boolean isPrimary;

    private String countryCode;

    private String maskedNumber;

    private String mobileNumber;

    /**
     * Stores the phone data in the new fragment and in its arguments.
     */
    public static ProfileAlertsFragment newInstance(boolean isPrimary,String mobileNumber, String countryCode, String maskedNumber) {
        ProfileAlertsFragment fragment = new ProfileAlertsFragment();
        Bundle args = new Bundle();
        args.putBoolean("isPrimary", isPrimary);
        args.putString("mobileNumber", mobileNumber);
        args.putString("countryCode", countryCode);
        args.putString("maskedNumber", maskedNumber);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only if the fragment was made without newInstance or setArguments. In
        // that case the fields keep their defaults, false and null.
        Bundle args = getArguments();
        if (args != null) {
            isPrimary = args.getBoolean("isPrimary");
            mobileNumber = args.getString("mobileNumber");
            countryCode = args.getString("countryCode");
            maskedNumber = args.getString("maskedNumber");
        }
    }

    /**
     * Triggered when phone state changed.
     *
     * @param process ProfilePhoneProcess instance
     */
    @Override
    public void onPhoneChanged(ProfilePhoneProcess process) {

        matTracker.trackScreen("phoneverificationcode");

        // With a null process nothing is launched, although the screen is still tracked above.
        if (process != null) {
            process.setCurrentStep(InternalConstants.VerificationType.VERIFICATION_CODE);
            // The process carries the masked number and the verification-code step into the next
            // screen, which the intent points to by the process tag.
            process.setSecurityMask(maskedNumber);

            Intent intent = new Intent(activity, ProfilePhoneEditionOTPActivity.class);
            intent.putExtra("ProfilePhoneEditionOTPActivity", process.getTag());
            intent.putExtra("mobileNumber", mobileNumber);
            intent.putExtra("maskedNumber", maskedNumber);
            // The country code comes from the process, not from the countryCode field passed into
            // this fragment.
            intent.putExtra("countryCode", process.getCountryCode());
            navigator.launch(intent);
        }
    }

    /**
     * Triggered when user end activate process.
     *
     * @param process ProfilePhoneProcess instance
     */
    @Override
    public void onPhoneReset(ProfilePhoneProcess process) {
        // Nothing happens when the process has no result message, so the screen stays open.
        if (process.getResultMessage() != null) {

            matTracker.addSubSection("settings", "activate number", "end");
            matTracker.trackInformation(linearLayout);

            Intent intent = new Intent();
            intent.putExtra("resultMessage", process.getResultMessage());
            // Setting the result before finish hands resultMessage back to the activity that
            // started this screen for a result.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_activate_alerts_profile;
    }

    @Override
    public Section getSection() {
        return Section.SETTINGS;
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.PROFILE_ALERTS_ACTIVATE_TITLE);
    }

    @Override
    public String getSavedStateKey() {
        return "ProfileAlertsFragment";
    }

    @Override
    public boolean onMenuItemSelected(IWantMenuItem item) {
        boolean handled = false;

        // Only the close icon is handled here, and every other item goes to the base class.
        if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            activity.finish();
            handled = true;
        } else {
            super.onMenuItemSelected(item);
        }

        return handled;
    }

    @OnClick(R.id.activateButton)
    protected void onClickActivateButton() {

        matTracker.addSection("settings", "text mesg activation");
        matTracker.trackInformation(linearLayout);

        // The loading indicator is shown before the process starts, so the user sees progress
        // while it runs.
        progressIndicatorHelper.showLoading();

        final ProfilePhoneProcess process = new ProfilePhoneProcess();
        process.revertPhoneEdit();
        // isPrimary picks both the phone line constant and the phone type, so a primary number is
        // never initialized with the alternate type.
        if (isPrimary) {
            process.initialize(InternalConstants.PhoneLine.PRIMARY_PHONE, ProfilePhoneProcess.PhoneType.PRIMARY_PHONE);
        } else {
            process.initialize(InternalConstants.PhoneLine.ALTERNATE_PHONE, ProfilePhoneProcess.PhoneType.ALTERNATE_PHONE);
        }
        process.setPhone(mobileNumber);
        process.setCountryCode2(countryCode);
        // Registering this fragment as the listener routes the process's callbacks to
        // onPhoneChanged and onPhoneReset.
        process.setStateListener(this);
        process.setOperationType(InternalConstants.PhoneAction.ACTIVATE_ALERTS);
        process.startActivateAlerts();
    }

    @OnClick(R.id.editPhoneButton)
    protected void onClickEditButton() {
        // isPrimary tells the caller which line, primary or alternate, the user wants to edit.
        Intent intent = new Intent();
        intent.putExtra("isPrimary", isPrimary);
        // 765: result code asking the caller to edit the phone number
        activity.setResult(765, intent);
        activity.finish();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // String.format inserts maskedNumber into the resource text, and a null maskedNumber
        // prints as "null".
        otpMessageTextView.setText(String.format(application.getString(R.string.PROFILE_ALERTS_ACTIVATE_TEXT), maskedNumber));
    }

    @Override
    protected void injectComponent(FragmentNavigator navigator) {
        // Passes this fragment to navigator.showProfileAlerts for injection.
        navigator.showProfileAlerts(this);
    }
}
