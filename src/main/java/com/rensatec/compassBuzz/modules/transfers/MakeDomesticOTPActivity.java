/*
 * Shows a one-time-code entry screen for a pending transfer operation, which it fetches from the
 * session cache with a key passed in the launching intent. onCreate reads that operation's
 * challenge to build a message saying where the code was sent. It also wires the PIN component so
 * that onPinStateChanged turns the submit button on and off. On submit, onClick copies the typed
 * code into the operation, starts the submit step that matches the operation's concrete type, and
 * closes the screen with a downward slide that pairs with the upward slide used on opening.
 */
package com.rensatec.compassBuzz.modules.transfers;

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
import com.rensatec.compassBuzz.commons.ui.components.PinComponent;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.rensatec.compassBuzz.modules.business.transfer.BusinessTransferListScreen;
import com.rensatec.compassBuzz.modules.transfers.process.MakeDomesticTransferProcess;

public class MakeDomesticOTPActivity extends BaseActionBarActivity implements PinComponent.PinListener {

    @BindView(R.id.fragmentContainer)
    protected RelativeLayout fragmentContainer;

    @BindView(R.id.submitButton)
    protected Button submitButton;

    @BindView(R.id.otpMessageTextView)
    protected CustomTextView otpMessageTextView;

    @BindView(R.id.pinComponent)
    protected PinComponent pinComponent;

    /**
     * The pending operation this screen collects a code for; null when the intent has no cache key
     * or the cache lookup returns null.
     */
    private OtpProcess otpProcess;

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.injectMakeDomesticOTPActivity(this);
    }

    @Override
    public MenuItemGroups buildMenu(MenuItemGroups groups) {
        // Only a close icon is shown on the left, and onItemSelected matches it by the same code.
        groups.addLeftItem(MenuItemGroups.IconType.CLOSE.getCode());
        return groups;
    }

    @Override
    public void onItemSelected(IWantMenuItem menuItem) {
        // The clipboard timer restarts for any selected item, before the close check.
        startClipboardTimer();
        if (menuItem.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            // Closing through the navigator passes no code to the operation.
            navigator.cancelAndFinish();
        }
    }

    @Override
    public void onPinStateChanged(boolean pinFilled) {
        // The button is enabled only once the PIN is full, and full opacity marks it as active.
        if (pinFilled) {
            if (!submitButton.isEnabled()){
                submitButton.setEnabled(true);
                submitButton.setAlpha(1.0f);
            }

        } else {
            if (submitButton.isEnabled()) {
                submitButton.setEnabled(false);
            }
            // Opacity drops to half on every update where the PIN is not full, even if the button
            // was already disabled.
            submitButton.setAlpha(0.5f);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applies to each call of finish on this activity, including the one after submit, so the
        // screen leaves by sliding down.
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }

    @OnClick(R.id.submitButton)
    protected void onClick() {

        // A null password counts as nothing entered, so a message is shown and the screen stays
        // open.
        char[] pinFilled = pinComponent.getPassword();
        if (pinFilled == null) {
            alertHelper.showMessage(app.getString(R.string.MAKE_DOMESTIC_TRANSFER_OTP_EMPTY_INFO_MESSAGE));
        } else {
            matTracker.trackSubmit();

            // Forwarding input to pending operation
            if (otpProcess != null) {
                // The char array becomes a String, e.g. {'1','2','3','4'} gives "1234". It is
                // stored on the operation before the type-specific submit reads it back through
                // getInfoText.
                String otp = String.valueOf(pinFilled);
                otpProcess.setInfoText(otp);
            }

            // Dispatches on the concrete type: each kind of operation has its own submit call, and
            // both pass the code just stored together with the challenge the operation already
            // holds. An operation of any other type only receives the code.
            if (otpProcess instanceof BusinessTransferListScreen) {
                BusinessTransferListScreen OTPMessageStep = (BusinessTransferListScreen) otpProcess;

                if (OTPMessageStep != null) {
                    OTPMessageStep.submitWithChallenge(OTPMessageStep.getInfoText(), OTPMessageStep.getChallenge());
                }
            } else if (otpProcess instanceof MakeDomesticTransferProcess) {
                MakeDomesticTransferProcess makeDomesticOTP = (MakeDomesticTransferProcess) otpProcess;

                if (makeDomesticOTP != null) {

                    makeDomesticOTP.sendOtpChallenge(makeDomesticOTP.getInfoText(), makeDomesticOTP.getChallenge());
                }
            }
            // The screen closes as soon as the submit call returns.
            finish();
            startClipboardTimer();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the slide-up entry replaces the default opening
        // animation.
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_otp_new);
        ButterKnife.bind(this);

        // The section name and breadcrumb extras are used only for analytics at the end of this
        // method.
        String sectionName = getIntent().getExtras().getString("siteSection");
        String[] breadCrumb = getIntent().getExtras().getStringArray("adobePreviousPage");

        // The extra under this class's simple name is a key into the session cache; without it
        // otpProcess stays null and the message text is never set.
        String hashOperation = getIntent().getExtras().getString(MakeDomesticOTPActivity.class.getSimpleName(), null);
        if (hashOperation != null) {
            otpProcess = (OtpProcess) sessionManager.get(hashOperation);
        }

        if (otpProcess != null) {

            OTPRequestChallenge challenge = otpProcess.getChallenge();
            String emailAddressMasked = null;
            String smsNumberMasked = null;
            if (challenge != null) {
                // EMAIL picks the masked email address; TEXT and any other or null delivery method
                // fall through to the masked SMS number.
                if ("EMAIL".equalsIgnoreCase(challenge.getDeliveryMethod())) {
                    emailAddressMasked = challenge.getEmailAddressMasked();
                } else if ("TEXT".equalsIgnoreCase(challenge.getDeliveryMethod())){
                    smsNumberMasked = challenge.getSmsNumberMasked();
                } else {
                    smsNumberMasked = challenge.getSmsNumberMasked();
                }
            }

            String destinationSecurityInfo = "";
            // A masked phone number wins when present, and the email text is used only when there
            // is an email but no number. For example, method EMAIL with a masked email fills the
            // email template. When there is neither, the message stays empty.
            if (smsNumberMasked == null && emailAddressMasked != null) {
                String email = emailAddressMasked;
                // The "%$1s" token is replaced as plain text, not through string formatting.
                destinationSecurityInfo = app.getString(R.string.ADD_DESTINATION_OTP_INFORMATION_EMAIL).replace("%$1s", email);
            } else if (smsNumberMasked != null) {
                String phone = smsNumberMasked;
                destinationSecurityInfo = app.getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_OTP_INFORMATION_SMS).replace("%$1s", phone);
            }
            otpMessageTextView.setText(destinationSecurityInfo);
        }
        // Pan mode shifts the window so the focused PIN field stays visible above the keyboard,
        // instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        pinComponent.setPinComponentListener(this);

        // Analytics run only for a non-empty breadcrumb. Each earlier section is added in order,
        // then this step as the section name plus " otp", e.g. "transfers" gives "transfers otp".
        if (breadCrumb != null && breadCrumb.length > 0) {
            for (String section : breadCrumb) {
                this.analyticsTracker.addSection(section);
            }
            this.analyticsTracker.addSection(sectionName + " otp");
            analyticsTracker.trackInformation(fragmentContainer);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set again on each resume rather than once in onCreate.
        toolbarController.setTitle(app.getString(R.string.PROFILE_PHONE_MANAGEMENT_PROCESS_SECURITY_CODE_INFO_TITLE));
    }
}
