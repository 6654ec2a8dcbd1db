/*
 * Screen for entering a one-time passcode that a ChallengeProcess checks. onCreate finds the
 * process in the session by the tag in the "FingerPrintOTPActivity" extra, registers as its
 * listener, and shows where the code was sent. Submit is enabled only while the pin component
 * reports a pin, and submitting passes the pin to the process. The process tag goes back with
 * RESULT_OK on onCancel and RESULT_CANCELED on the close item.
 */
package com.rensatec.compassBuzz.modules.finger_print;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.view.HtmlUtils;
import com.rensatec.compassBuzz.commons.ui.components.PinComponent;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.framework.process.ChallengeProcess;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;

/**
 * Activity where the user enters the one-time passcode during the fingerprint setup.
 */
public class FingerPrintOTPActivity extends BaseActionBarActivity implements ChallengeProcess.ChallengeListener, PinComponent.PinListener {
    @BindView(R.id.otpMessageTextView)
    protected CustomTextView otpMessageTextView;
    @BindView(R.id.pinComponent)
    protected PinComponent pinComponent;
    @BindView(R.id.submitButton)
    protected Button submitButton;

    /**
     * Null when the extra is missing or no process has that tag; submit then sends nothing and
     * close returns no tag.
     */
    private ChallengeProcess process;

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectFingerPrintOTPActivity(this);
    }


    @Override
    public void onCancel() {
        Intent intent = new Intent();
        // The process tag goes back with RESULT_OK; FingerPrintWizardFragment finishes its
        // activity on an OK result for its request.
        intent.putExtra("FingerPrintOTPActivity", process.getTag());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onMessage(String error) {
        // The progress indicator is hidden before the error from the process is shown.
        loadingIndicator.hideProgress();
        alertHelper.showError(error);
    }


    @Override
    public MenuItemGroups buildMenu(MenuItemGroups menuItemGroups) {
        menuItemGroups.addLeftItem(MenuItemGroups.IconType.CLOSE.getCode());
        toolbarController.reset();
        return menuItemGroups;
    }

    @Override
    public void onItemSelected(IWantMenuItem itemMenu) {
        // The close item ends the screen with RESULT_CANCELED; any other item goes to the base
        // class.
        if (itemMenu.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            Intent intent = new Intent();
            if (process != null) {
                intent.putExtra("FingerPrintOTPActivity", process.getTag());
            }
            setResult(RESULT_CANCELED,intent);
            finish();
        } else {
            super.onItemSelected(itemMenu);
        }
    }

    @Override
    public void onPinStateChanged(boolean hasPin) {
        // Enabled means full opacity and disabled means alpha 0.5; full opacity is restored only
        // when moving from disabled to enabled.
        if (hasPin) {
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
        // The slide-down exit is set before finishing, matching the slide-up entry set in
        // onCreate.
        overridePendingTransition(R.anim.slide_from_top_to_bottom, android.R.anim.fade_out);
        super.finish();
    }

    @OnClick(R.id.submitButton)
    protected void onClick() {
        loadingIndicator.hideKeyboard();
        loadingIndicator.clearFocus();
        char[] password = pinComponent.getPassword();
        // A null password shows an info message and submits nothing.
        if (password == null) {
            alertHelper.showInfo(app.getString(R.string.MAKE_DOMESTIC_TRANSFER_OTP_EMPTY_INFO_MESSAGE));
        } else {
            loadingIndicator.hideKeyboard();
            loadingIndicator.clearFocus();
            if (process != null) {
                // The char array is turned into a String before it is handed to the process.
                String passwordString = String.valueOf(password);
                process.showMessage(passwordString);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The entry transition is set before super.onCreate.
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_new);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        // Tag of a process stored in the session by whoever started this screen.
        String processId = bundle.getString("FingerPrintOTPActivity");
        if (processId != null) {
            process = (ChallengeProcess) sessionManager.getProcess(processId);

            if (process != null) {
                process.setChallengeListener(this);
                OTPRequestChallenge challenge = process.buildChallenge();
                String message = "";
                // Without a challenge or delivery method the message stays empty and the text is
                // cleared. "EMAIL" uses the masked email and "SMS" the masked number. Any other
                // method falls back to the email text. A missing masked value is replaced by an
                // empty string.
                if (challenge != null && challenge.getDeliveryMethod() != null) {
                    String deliveryMethod = challenge.getDeliveryMethod();
                    String maskedTo = "";
                    String smsNumberMasked = "";
                    if (challenge.getEmailAddressMasked() != null) {
                        maskedTo = challenge.getEmailAddressMasked();
                    }
                    if (challenge.getSmsNumberMasked() != null) {
                        smsNumberMasked = challenge.getSmsNumberMasked();
                    }
                    switch (deliveryMethod) {
                        case "EMAIL":
                            // A literal replace of the text "%$1s", not String.format, fills in
                            // the masked value.
                            message = app.getString(R.string.FINGERPRINT_OTP_MESSAGE_EMAIL).replace("%$1s", maskedTo);
                            break;
                        case "SMS":
                            message = app.getString(R.string.FINGERPRINT_OTP_MESSAGE_SMS).replace("%$1s", smsNumberMasked);
                            break;
                        default:
                            message = app.getString(R.string.FINGERPRINT_OTP_MESSAGE_EMAIL).replace("%$1s", maskedTo);
                    }
                }
                otpMessageTextView.setText(HtmlUtils.fromHtml(message));
            }
        }
        // Pan mode shifts the window so the focused pin field stays visible above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // From here on, pin changes reach onPinStateChanged and update the submit button.
        pinComponent.setPinComponentListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        toolbarController.setTitle(app.getString(R.string.SECURITY_SETTINGS_FINGERPRINT_OTP_TITLE));
    }
}
