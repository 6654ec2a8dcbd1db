/*
 * Collects a one-time security code for an international transfer and hands it to a
 * MakeInternationalSbaProcess. The process is stored in sessionManager under the key passed in the
 * intent extras. onCreate reads the process and its challenge, writes a prompt naming the masked
 * email or phone, and registers for PIN state changes. PIN validity enables or dims the submit
 * button. A submit either requests a recipient update, with this activity as the OTP listener, or
 * starts the submit. onOtpConfirmed ends the screen with RESULT_OK, and onMessage shows errors as
 * an alert.
 */
package com.rensatec.compassBuzz.modules.internationals;

import android.os.Bundle;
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
import com.rensatec.compassBuzz.framework.process.ChallengeProcess;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.rensatec.compassBuzz.modules.internationals.adddestination.MakeInternationalSbaProcess;

public class MakeInternationalOTPActivity extends BaseActionBarActivity implements ChallengeProcess.ChallengeListener, PinComponent.PinListener, MakeInternationalSbaProcess.OtpListener {
    @BindView(R.id.otpMessageTextView)
    protected CustomTextView otpMessageTextView;
    @BindView(R.id.submitButton)
    protected Button submitButton;
    @BindView(R.id.pinComponent)
    protected PinComponent pinComponent;
    @BindView(R.id.fragmentContainer)
    protected RelativeLayout fragmentContainer;
    /**
     * Set only in onCreate and only when the process key extra is present; onClick checks it for
     * null before use.
     */
    private MakeInternationalSbaProcess Process2;
    private OTPRequestChallenge OTPRequestChallenge;

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.injectMakeInternationalOTPActivity(this);
    }

    /**
     * RESULT_OK tells the caller the code was accepted; finish then plays the slide-down exit
     * animation.
     */
    @Override
    public void onOtpConfirmed() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onMessage(String errorMessage) {
        alertHelper.showError(errorMessage);
    }

    /**
     * A cancelled challenge leaves the screen open with no further action.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public MenuItemGroups buildMenu(MenuItemGroups menuGroups) {
        menuGroups.addLeftItem(MenuItemGroups.IconType.CLOSE.getCode());
        toolbarController.reset();
        return menuGroups;
    }

    @Override
    public void onItemSelected(IWantMenuItem item) {
        if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            navigator.closeFlow();
        }
    }

    /**
     * A valid PIN enables the button at full opacity. An invalid one disables it and dims it to
     * 0.5, and the alpha is reapplied even when the button was already disabled.
     */
    @Override
    public void onPinStateChanged(boolean valid) {
        if (valid) {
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

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }

    /**
     * An empty PIN shows an info message and sends nothing. Otherwise the PIN is stored on the
     * process and read back from it for the request.
     */
    @OnClick(R.id.submitButton)
    protected void onClick() {
        matTracker.trackEvent("intlTransferOTPClick");
        String mPIN = String.valueOf(pinComponent.getPassword());
        if (StringUtils.isEmpty(mPIN)) {
            alertHelper.showInfo(app.getString(R.string.MAKE_DOMESTIC_TRANSFER_OTP_EMPTY_INFO_MESSAGE));
        } else if (!StringUtils.isEmpty(mPIN)) {
            matTracker.trackSubmit();
            matTracker.trackEvent("intlTransferOTPSubmitClick");

            if (this.Process2 != null) {
                this.Process2.setInfoText(mPIN);
            }

            if (this.Process2 != null) {
                // isOtpRequired chooses the path: when it is true, this activity is registered to
                // receive onOtpConfirmed or onMessage before requesting the recipient update;
                // otherwise the submit starts directly with the same PIN and challenge.
                if (Process2.isOtpRequired()) {
                    Process2.setOtpListener(this);
                    Process2.requestRecipientUpdate(Process2.getInfoText(), OTPRequestChallenge);
                } else {
                    Process2.startSubmit(Process2.getInfoText(), OTPRequestChallenge);
                }
            }
        } else {
            alertHelper.showInfo(app.getString(R.string.MAKE_DOMESTIC_TRANSFER_OTP_EMPTY_INFO_MESSAGE));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the screen slides up over the previous one while that
        // one fades out.
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_new);
        ButterKnife.bind(this);

        // getExtras() must be non-null here. This extra holds the session key of the process, not
        // a fragment.
        String makeDomesticOTPFragment = getIntent().getExtras().getString("MakeInternationalOTPFragment");
        String siteSection = getIntent().getExtras().getString("siteSection");
        String[] sitePreviousPage = getIntent().getExtras().getStringArray("adobePreviousPage");
        String smsNumberMasked = null;
        String emailAddressMasked = null;

        if (makeDomesticOTPFragment != null) {

            // The process stored under that key must be a MakeInternationalSbaProcess, or the cast
            // fails.
            this.Process2 = (MakeInternationalSbaProcess) sessionManager.getProcess(makeDomesticOTPFragment);
            this.OTPRequestChallenge = this.Process2.getChallenge();

            if (this.OTPRequestChallenge != null) {
                // EMAIL delivery shows the masked email address. TEXT delivery and any other
                // method show the masked phone number.
                if ("EMAIL".equalsIgnoreCase(OTPRequestChallenge.getDeliveryMethod())) {

                    emailAddressMasked = OTPRequestChallenge.getEmailAddressMasked();

                } else if ("TEXT".equalsIgnoreCase(OTPRequestChallenge.getDeliveryMethod())) {

                    smsNumberMasked = OTPRequestChallenge.getSmsNumberMasked();

                } else {

                    smsNumberMasked = OTPRequestChallenge.getSmsNumberMasked();

                }

            }

            String otpMessageText;

            // A null phone value means email delivery or no challenge; the combined message then
            // has the masked email (possibly null) substituted for its format placeholder.
            if (smsNumberMasked == null) {
                otpMessageText = String.format(app.getString(R.string.APPROVAL_SECURITY_INF_OTP_EMAIL) + " " + app.getString(R.string.CHANGE_PIN_SECURITY_ADDITIONAL_INF_OTP), emailAddressMasked);
            } else {
                otpMessageText = String.format(app.getString(R.string.APPROVAL_SECURITY_INF_OTP_MOBILE) + " " + app.getString(R.string.CHANGE_PIN_SECURITY_ADDITIONAL_INF_OTP), smsNumberMasked);
            }

            otpMessageTextView.setText(otpMessageText);

        }
        if (this.pinComponent != null) {
            this.pinComponent.setPinComponentListener(this);
        }
        // Analytics runs only when both a non-empty section and at least one previous page are
        // passed. Each previous page is added in order, then "<section> otp", before tracking
        // against fragmentContainer.
        if (siteSection != null && !siteSection.isEmpty() && sitePreviousPage != null && sitePreviousPage.length > 0) {
            for (String p : sitePreviousPage) {
                this.analyticsTracker.addSection(p);
            }
            this.analyticsTracker.addSection(siteSection + " otp");
            this.analyticsTracker.trackTransaction(this.fragmentContainer);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on every resume, so it is restored whenever the screen returns to the
        // foreground.
        toolbarController.setToolbarTitle(app.getString(R.string.PROFILE_PHONE_MANAGEMENT_PROCESS_SECURITY_CODE_INFO_TITLE));
    }
}
