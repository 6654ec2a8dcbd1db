/*
 * Collects a one-time code for closing a CD, working with a CloseWithdrawCDPresenter fetched from
 * sessionManager by a key in the intent extras. onCreate registers this activity as the
 * presenter's challenge listener, builds the instruction text from the presenter's OTP challenge
 * and listens to the pin component. Pin validity enables or dims the submit button. Submitting
 * passes the code to the presenter and finishes. Challenge callbacks either show an error or
 * cancel with result code 7.
 */
package com.rensatec.compassBuzz.modules.cd_renewal;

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
import com.rensatec.compassBuzz.commons.ui.components.PinComponent;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.framework.process.ChallengeProcess;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.rensatec.compassBuzz.modules.cd_renewal.presenters.CloseWithdrawCDPresenter;

public class CloseCdOTPActivity extends BaseActionBarActivity implements PinComponent.PinListener, ChallengeProcess.ChallengeListener {
    @BindView(R.id.fragmentContainer)
    protected RelativeLayout fragmentContainer;

    @BindView(R.id.otpMessageTextView)
    protected CustomTextView otpMessageTextView;

    @BindView(R.id.pinComponent)
    protected PinComponent pinComponent;

    @BindView(R.id.submitButton)
    protected Button submitButton;
    private CloseWithdrawCDPresenter closeCdPresenter;

    @Override public void injectComponent(ActivityComponent component) {
        component.injectCloseCdOTPActivity(CloseCdOTPActivity.this);
    }

    @Override public void onCancel() {
        // Result code 7 is set before finish, so the caller receives it together with the
        // slide-down exit.
        setResult(7);
        finish();
    }

    @Override public void onMessage(String message) {
        alertHelper.showError(message);
    }

    @Override public MenuItemGroups buildMenu(MenuItemGroups menu) {
        // Adds a close item on the left; selecting it goes back without any warning.
        menu.addLeftItem(MenuItemGroups.IconType.CLOSE.getCode());
        toolbarController.reset();

        return menu;
    }

    @Override public void onItemSelected(IWantMenuItem item) {
        if (item.getId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            navigator.goBack();
        }
    }

    /**
     * The checks skip redundant setEnabled calls; half alpha is applied on every invalid report,
     * while full alpha is restored only when the button changes to enabled.
     */
    @Override public void onPinStateChanged(boolean valid) {
        if (valid) {
            if (!submitButton.isEnabled()) {
                submitButton.setEnabled(true);
                submitButton.setAlpha(1f);
            }
        }
        else {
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

    @OnClick(R.id.submitButton)
    protected void onClick() {
        char[] password = pinComponent.getPassword();
        // A null array shows a warning and keeps the screen open; any non-null array is submitted.
        if (password == null) {
            alertHelper.showWarning(
                    app.getString(R.string.MAKE_DOMESTIC_TRANSFER_OTP_EMPTY_INFO_MESSAGE));
        }
        else {
            loadingIndicator.show();
            loadingIndicator.hide();
            if (closeCdPresenter != null) {
                // String.valueOf on a char array builds a string from its characters, e.g.
                // {'1','2','3'} gives "123", which showMessage receives.
                String otp = String.valueOf(password);
                closeCdPresenter.showMessage(otp);
            }

            // Finishes even with no presenter, and then the code is not handed on.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_new);
        ButterKnife.bind(this);
        analyticsTracker.addSection("close/withdraw cd", "otp");
        analyticsTracker.trackInformation(fragmentContainer);

        String email = null;
        String cellPhone = null;
        // The null default makes an absent key leave the presenter null; the extras bundle itself
        // must exist.
        String extra =
                getIntent().getExtras().getString(CloseCdOTPActivity.class.getSimpleName(), null);
        if (extra != null) {
            closeCdPresenter = (CloseWithdrawCDPresenter) sessionManager.retrieve(extra);
        }
        if (closeCdPresenter != null) {
            closeCdPresenter.setChallengeListener(CloseCdOTPActivity.this);
            OTPRequestChallenge otpChallenge = closeCdPresenter.getOtpChallenge();
            if (otpChallenge != null) {
                // The delivery method is compared ignoring case: "EMAIL" picks the masked email,
                // while "TEXT" and any other value pick the masked SMS number.
                if ("EMAIL".equalsIgnoreCase(otpChallenge.getDeliveryMethod())) {
                    email = otpChallenge.getEmailAddressMasked();
                }
                else if ("TEXT".equalsIgnoreCase(otpChallenge.getDeliveryMethod())) {
                    cellPhone = otpChallenge.getSmsNumberMasked();
                }
                else {
                    cellPhone = otpChallenge.getSmsNumberMasked();
                }
            }
            // A null cellPhone selects the email template, as also happens when there is no
            // challenge; e.g. method "text" sets cellPhone, so the mobile template is formatted
            // with that number. Each template is joined to the shared additional-info string
            // before formatting.
            String otpMessage = cellPhone == null ? String.format(app.getString(R.string.APPROVAL_SECURITY_INF_OTP_EMAIL) + " " + app.getString(R.string.CHANGE_PIN_SECURITY_ADDITIONAL_INF_OTP),
                    email) : String.format(app.getString(R.string.APPROVAL_SECURITY_INF_OTP_MOBILE) + " " + app.getString(R.string.CHANGE_PIN_SECURITY_ADDITIONAL_INF_OTP), cellPhone);
            otpMessageTextView.setText(otpMessage);
        }
        // Registered even without a presenter, so pin validity still drives the submit button.
        pinComponent.setPinComponentListener(this);
    }

    @Override public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onResume() {
        super.onResume();
        toolbarController.setTitle(app.getString(R.string.PROFILE_PHONE_MANAGEMENT_PROCESS_SECURITY_CODE_INFO_TITLE));
    }

}
