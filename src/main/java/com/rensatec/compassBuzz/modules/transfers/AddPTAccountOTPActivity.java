/*
 * Collects a one-time passcode and hands it to whichever add-account process started this screen.
 * onCreate reads a tag from the launching intent, looks the process up in sessionManager under
 * that tag, shows the masked phone number or email from its challenge and records analytics
 * sections. The pin component reports validity through onPinStateChanged, which toggles the submit
 * button. onClick stores the code on the process, registers this activity as its listener and
 * calls the matching submit method. The outcome returns through onAccountAdded or onFailure, which
 * set RESULT_OK or RESULT_CANCELED and finish.
 */
package com.rensatec.compassBuzz.modules.transfers;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.components.PinComponent;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.rensatec.compassBuzz.modules.internationals.adddestination.AddInternationalDestinationProcess;
import com.rensatec.compassBuzz.modules.transfers.process.AddDestinationProcess;
import com.rensatec.compassBuzz.modules.transfers.process.AddSourceAccountProcess;

public class AddPTAccountOTPActivity extends BaseActionBarActivity implements
        AddInternationalDestinationProcess.AddedListener, AddSourceAccountProcess.ParentListener,
        AddDestinationProcess.AddDestinationListener, PinComponent.PinListener {

    /**
     * These views are filled by AddPTAccountOTPActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate.
     */
    @BindView(R.id.fragmentContainer)
    protected RelativeLayout fragmentContainer;
    @BindView(R.id.otpMessageTextView)
    protected CustomTextView otpMessageTextView;
    @BindView(R.id.pinComponent)
    protected PinComponent pinComponent;
    @BindView(R.id.submitButton)
    protected Button submitButton;

    /**
     * Found in sessionManager by the intent tag. It stays null when the tag is absent or nothing
     * is stored under it; then no message is set and submit reaches no process.
     */
    private OtpProcess otpProcess;

    /**
     * Sends the tag back under the same extra key used to launch this screen, so the caller can
     * find the process again. The extra is left out when no process was found.
     */
    private void returnCancelledResult() {
        Intent intent = new Intent();
        if (otpProcess != null) {
            intent.putExtra("AddPTAccountOTPActivity", otpProcess.getTag());
        }
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectAddPTAccountOTPActivity(this);
    }

    @Override
    public MenuItemGroups buildMenu(MenuItemGroups menuItemGroups) {
        // Only a close icon is added. Its selection is handled in onItemSelected.
        menuItemGroups.addLeftItem(MenuItemGroups.IconType.CLOSE.getCode());
        // Margins and the pending title are reset each time the menu is built.
        toolbarController.reset();
        return menuItemGroups;
    }

    @Override
    public void onItemSelected(IWantMenuItem item) {
        // Items are matched by label resource id against the CLOSE code. Any other item goes to
        // the base class.
        if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            // Sets the cancelled result and finishes the activity.
            navigator.runOnMain(this::returnCancelledResult);
        } else {
            super.onItemSelected(item);
        }
    }

    /**
     * Enabling also restores full opacity only when the button was disabled. Every invalid report
     * sets half opacity, even if the button was already disabled.
     */
    @Override
    public void onPinStateChanged(boolean isValid) {
        if (isValid) {
            if (!submitButton.isEnabled()) {
                submitButton.setEnabled(true);
                submitButton.setAlpha(1.0f);
            }
        } else {
            if (submitButton.isEnabled()) {
                submitButton.setEnabled(false);
            }
            submitButton.setAlpha(0.5f);
        }
    }

    /**
     * Every exit path ends here: close, success and failure all get the slide-down exit.
     */
    @Override
    public void finish() {
        super.finish();
        // Must run after super.finish() so this exit animation replaces the default one.
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }

    @Override
    public void onAccountAdded() {
        // The success result carries no intent data, unlike the cancelled result, which carries
        // the tag.
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.submitButton)
    protected void onClick() {
        String otpKey = String.valueOf(pinComponent.getPassword());

        // An empty code shows an alert and keeps the screen open without calling any process.
        if (StringUtils.isEmpty(otpKey)) {
            alertHelper.show(app.getString(R.string.MAKE_DOMESTIC_TRANSFER_OTP_EMPTY_INFO_MESSAGE));
        } else {
            matTracker.reset();
            matTracker.flush();
            // The code is stored on the process and then read back with getInfoText. Each submit
            // call therefore gets the value just typed, together with the process's challenge.
            if (otpProcess != null) {
                otpProcess.setInfoText(otpKey);
            }
            // The listener is set before each submit call so the result callback reaches this
            // activity. A process of any other type gets neither a listener nor a call.
            if (otpProcess instanceof AddDestinationProcess) {
                ((AddDestinationProcess) otpProcess).setListener(this);
                ((AddDestinationProcess) otpProcess).submitDestination(otpProcess.getInfoText(), otpProcess.getChallenge());
            } else if (otpProcess instanceof AddSourceAccountProcess) {
                ((AddSourceAccountProcess) otpProcess).setParentListener(this);
                ((AddSourceAccountProcess) otpProcess).startValidationRequest(otpProcess.getInfoText(), otpProcess.getChallenge());
            } else if (otpProcess instanceof AddInternationalDestinationProcess) {
                ((AddInternationalDestinationProcess) otpProcess).setAddedListener(this);
                ((AddInternationalDestinationProcess) otpProcess).submitWithOtp(otpProcess.getInfoText(), otpProcess.getChallenge());
            }
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the entry slides up from the bottom, matching the
        // slide-down in finish.
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_new);
        // Binding must come before any use of the view fields below.
        ButterKnife.bind(this);

        // Read under the same key that returnCancelledResult uses for the cancelled result.
        String tag = getIntent().getExtras().getString("AddPTAccountOTPActivity", null);

        if (tag != null) {
            otpProcess = (OtpProcess) sessionManager.get(tag);
        }

        if (otpProcess != null) {
            String otpMessageSMS = null, phoneNumber = null, email = null;
            OTPRequestChallenge challenge = otpProcess.getChallenge();
            if (challenge != null) {
                // EMAIL, compared case-insensitively, selects the masked email. TEXT and any other
                // method both use the masked SMS number.
                if ("EMAIL".equalsIgnoreCase(challenge.getDeliveryMethod())) {
                    email = challenge.getEmailAddressMasked();
                } else if ("TEXT".equalsIgnoreCase(challenge.getDeliveryMethod())) {
                    phoneNumber = challenge.getSmsNumberMasked();
                } else {
                    phoneNumber = challenge.getSmsNumberMasked();
                }
            }
            // The email text is used only when no phone number was set. With no challenge,
            // otpMessageSMS stays null and the message shown is empty.
            if (phoneNumber == null && email != null) {
                otpMessageSMS = app.getString(R.string.ADD_DESTINATION_OTP_INFORMATION_EMAIL);
                // The placeholder is swapped by plain text replacement, not by string formatting.
                otpMessageSMS = otpMessageSMS.replace("%$1s", email);
            } else if (phoneNumber != null) {
                otpMessageSMS = app.getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_OTP_INFORMATION_SMS);
                otpMessageSMS = otpMessageSMS.replace("%$1s", phoneNumber);
            }

            String otpMessage;
            if (otpMessageSMS != null) {
                otpMessage = otpMessageSMS;
            } else {
                otpMessage = "";
            }
            otpMessageTextView.setText(otpMessage);
        }

        // Missing boolean extras read as false. With neither flag set, only the
        // international-process block below records analytics.
        final boolean isDomesticAccount = getIntent().getExtras().getBoolean("isDomesticAccount");
        final boolean isBTSAccount = getIntent().getExtras().getBoolean("isBTSAccount");
        final String siteSection = getIntent().getExtras().getString("siteSection");
        String[] adobePreviousPage = getIntent().getExtras().getStringArray("adobePreviousPage");

        if (isDomesticAccount) {
            // Previous-page sections are added, in array order, only when both siteSection and the
            // array are non-empty. The otp section is added in either case.
            if (siteSection != null && !siteSection.isEmpty() && adobePreviousPage != null && adobePreviousPage.length > 0) {
                for (String section : adobePreviousPage) {
                    analyticsTracker.addSection(section);
                }
            }
            analyticsTracker.addSection(siteSection + " otp");
            analyticsTracker.trackTransaction(fragmentContainer);
        } else if (isBTSAccount) {
            // This branch always adds the p&t section, but tracks only when siteSection is
            // non-empty.
            analyticsTracker.addSection("p&t");
            if (siteSection != null && !siteSection.isEmpty()) {
                analyticsTracker.addSection(siteSection + " otp");
                analyticsTracker.trackTransaction(fragmentContainer);
            }
        }

        // Pan mode shifts the window so the focused pin field stays visible above the keyboard,
        // without resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        pinComponent.setPinComponentListener(this);

        // An international process adds p&t and otp sections on top of any added above, and is
        // tracked with trackInformation rather than trackTransaction.
        if (otpProcess instanceof AddInternationalDestinationProcess) {
            analyticsTracker.addSection("p&t");
            analyticsTracker.addSection(siteSection + " otp");
            analyticsTracker.trackInformation(fragmentContainer);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on each resume, so it is applied again whenever the screen returns to
        // the foreground.
        toolbarController.setTitle(app.getString(R.string.PROFILE_PHONE_MANAGEMENT_PROCESS_SECURITY_CODE_INFO_TITLE));
    }

    @Override
    public void onFailure() {
        // Failure cancels without the process tag, unlike the close path.
        setResult(RESULT_CANCELED);
        finish();
    }
}
