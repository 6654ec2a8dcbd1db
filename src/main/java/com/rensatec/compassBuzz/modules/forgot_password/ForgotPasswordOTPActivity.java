/*
 * Screen where the user types the recovery security code. onCreate looks up the shared
 * ForgotPasswordProcess in the session manager by the intent extra key, registers itself as that
 * process's listener and navigator, and shows the SMS number from the current challenge. The pin
 * component reports its fill state to enable submit. Submit sends the pin to verifySecurityCode,
 * and the negative button calls requestChallengeAnswer with the challenge ids. The process answers
 * through onOtpVerified, finishWithError, onValidationError or showTemporaryPasswordSent. Most of
 * these set a result for the caller and finish.
 */
package com.rensatec.compassBuzz.modules.forgot_password;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseBuzzDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.ui.components.PinComponent;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.rensatec.compassBuzz.modules.forgot_password.presenter.ConfirmAccountFragment;
import com.rensatec.compassBuzz.modules.forgot_password.process.ForgotPasswordProcess;
import com.rensatec.compassBuzz.injection.ActivityComponent;

public class ForgotPasswordOTPActivity extends BaseActionBarActivity  implements ForgotPasswordProcess.SecurityCodeListener,
        ForgotPasswordProcess.ForgotPasswordNavigator, PinComponent.PinListener {

    /**
     * Result code sent by finishWithError together with the error message extra.
     */
    public static final int CODE_CABACTIVITY_RESULT_ERROR_MESSAGE = 394;
    /**
     * Result code sent by onOtpVerified together with the CHANGE_PASSWORD_OTP extra.
     */
    public static final int CODE_CABACTIVITY_RESULT_CHANGE_PASS = 590 ;
    @BindView(R.id.fragmentContainer)
    RelativeLayout fragmentContainer;

    @BindView(R.id.otpMessageTextView)
    protected CustomTextView otpMessageTextView;

    @BindView(R.id.pinComponent)
    protected PinComponent pinComponent;

    @BindView(R.id.submitButton)
    protected Button submitButton;

    @BindView(R.id.negativeButton)
    protected Button negativeButton;

    /**
     * Stays null when the intent key or the session entry was absent; the click handlers check for
     * it before use.
     */
    private ForgotPasswordProcess forgotPasswordProcess;

    /**
     * Only request code 2 dismisses the dialog, sets RESULT_OK and finishes; any other code leaves
     * the dialog open.
     */
    private void onDialogButtonClicked(BaseBuzzDialogFragment dialog, int requestCode,
                                       View view) {
        switch(requestCode) {
            case 2:
                dialog.dismiss();
                setResult(RESULT_OK);
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void injectComponent(ActivityComponent injector) {
        injector.injectForgotPasswordOTPActivity(this);
    }

    @Override
    public void onValidationError(String message) {
        // Hides the indicator that onClickSubmitButton showed before verification.
        loadingIndicator.hide();
        alertHelper.showError(message);
    }

    @Override
    public MenuItemGroups buildMenu(MenuItemGroups menuItemBuilder) {
        menuItemBuilder.addLeftItem(MenuItemGroups.IconType.CLOSE.getCode());

        toolbarController.reset();

        return menuItemBuilder;
    }

    @Override
    public void onOtpVerified() {
        Intent intent = new Intent();
        intent.putExtra("CHANGE_PASSWORD_OTP",true);
        setResult(CODE_CABACTIVITY_RESULT_CHANGE_PASS,intent);
        finish();
    }

    @Override
    public void returnOtpResult() {

    }

    @Override
    public void showTemporaryPasswordSent() {
        String message = app.getString(R.string.FORGOT_PASSWORD_TEMPORARY_PASSWORD_SENT_1);
        String buttonText = app.getString(R.string.CLOSE);
        // No second button text is passed, so the dialog offers only the close button.
        String buttonShowSMSText = null;

        try {
            DialogFragment fragment = BuzzAlertDialogFragment.newInstance(
                    "", message, buttonText, buttonShowSMSText,
                    (dialog, requestCode, view) -> {
                        ForgotPasswordOTPActivity.this.onDialogButtonClicked(dialog, requestCode,
                                view);
                    });

            // Not cancelable, so back or an outside touch cannot dismiss it; the way out is its
            // button callback.
            fragment.setCancelable(false);

            fragment.show(getSupportFragmentManager(), "BuzzAlertDialogFragment");
        } catch (Exception e) {

        }

        analyticsTracker.addSection("forgot password confirm account", "temp password sent");

        analyticsTracker.trackInformation(fragmentContainer);
    }

    @Override
    public void onItemSelected(IWantMenuItem item) {
        // Close goes through navigator.close rather than finishing the activity directly.
        if(item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode())
            navigator.close(null);
        else
            super.onItemSelected(item);
    }

    @Override
    public void finishWithError(String errorMessage) {
        Intent intent = new Intent();
        intent.putExtra(ConfirmAccountFragment.ERROR_MESSAGE_EXTRA,errorMessage);
        setResult(CODE_CABACTIVITY_RESULT_ERROR_MESSAGE,intent);
        finish();
    }

    @OnClick(R.id.submitButton)
    protected void onClickSubmitButton() {
        // The indicator is shown before the pin is checked; onValidationError hides it again.
        loadingIndicator.reset();
        loadingIndicator.show();
        char[] password = pinComponent.getPassword();

        // A null password gets the empty-code info message and no verification request.
        if (password == null) {
            alertHelper.showInfo(app
                    .getString(R.string.MAKE_DOMESTIC_TRANSFER_OTP_EMPTY_INFO_MESSAGE));
        } else {
            if (forgotPasswordProcess != null) {
                // String.valueOf(char[]) builds the pin text from the entered characters.
                String pin = String.valueOf(password);

                forgotPasswordProcess.verifySecurityCode(pin);
            }
        }
    }
    @OnClick(R.id.negativeButton)
    protected void onClickNegativeButton() {
        loadingIndicator.reset();

        // forgotPasswordProcess is null when the intent key or the session entry was absent.
        OTPRequestChallenge challenge = forgotPasswordProcess != null
                ? forgotPasswordProcess.getChallenge() : null;

        if (challenge != null) {
            // Passes null and 0 together with the challenge's session and transaction ids.
            forgotPasswordProcess.requestChallengeAnswer(null,
                    0,
                    challenge.getSessionId(),
                    challenge.getTransactionId());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The enter transition is set before super.onCreate so it applies to this launch.
        super.overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_otp_new);

        ButterKnife.bind(this);
        negativeButton.setVisibility(View.VISIBLE);
        String key = this.getIntent()
                .getExtras()
                .getString("ForgotPasswordOTPActivity");
        // Without the key, no process listener or pin listener is registered, so submit never
        // changes state.
        if (key != null) {

            ForgotPasswordProcess process = (ForgotPasswordProcess) sessionManager.get(key);

            forgotPasswordProcess = process;
            if (forgotPasswordProcess != null) {
                forgotPasswordProcess.setSecurityCodeListener(this);
                forgotPasswordProcess.setNavigator(this);

                // Defaults to empty so the message still formats when there is no challenge.
                String phoneNumber = "";

                if (forgotPasswordProcess.getChallenge() != null) {
                    phoneNumber = forgotPasswordProcess.getChallenge()
                            .getSmsNumber();
                }
                otpMessageTextView.setText(getString(R.string.FORGOT_PASSWORD_OTP_MESSAGE, phoneNumber));
            }

            // Pans the window instead of resizing it when the keyboard opens over the pin field.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            pinComponent.setPinComponentListener(this);
        }
    }

    @Override
    public void finish() {
        // Every path that closes this screen goes through here, so each gets the slide-down exit.
        super.overridePendingTransition(R.anim.slide_from_top_to_bottom, android.R.anim.fade_out);
        super.finish();
    }

    @Override
    public void onResume() {
        super.onResume();

        toolbarController.setTitle(app
                .getString(R.string.PROFILE_PHONE_MANAGEMENT_PROCESS_SECURITY_CODE_INFO_TITLE));
    }

    @Override
    public void onPinStateChanged(boolean filled) {

        // Filled enables submit at full opacity; not filled disables it and always sets alpha to
        // 0.5. So filling, clearing one digit and refilling goes from enabled at 1, to disabled at
        // 0.5, and back.
        if (filled) {
            if (!submitButton.isEnabled()) {
                submitButton.setEnabled(true);
                submitButton.setAlpha(1);
            }
        } else {
            if (submitButton.isEnabled()) {
                submitButton.setEnabled(false);
            }
            submitButton.setAlpha(0.5f);
        }
    }
}
