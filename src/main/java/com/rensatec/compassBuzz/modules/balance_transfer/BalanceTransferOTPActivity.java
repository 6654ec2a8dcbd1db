/*
 * Collects a one-time PIN for a pending balance transfer and submits it through the
 * BalanceTransferProcess stored in the session. onCreate looks up the process by a key passed in
 * the launch extras and shows a masked email or phone hint taken from the process's OTP challenge.
 * PinComponent reports validity through onPinStateChanged, which enables or dims the submit
 * button. onClick hands the PIN to the process and asks it to send the transfer. If no process is
 * found, the hint stays unset and submit only toggles the loading indicator.
 */
package com.rensatec.compassBuzz.modules.balance_transfer;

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
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.rensatec.compassBuzz.modules.balance_transfer.process.BalanceTransferProcess;

public class BalanceTransferOTPActivity extends BaseActionBarActivity implements
        PinComponent.PinListener {

    @BindView(R.id.fragmentContainer)
    RelativeLayout fragmentContainer;
    @BindView(R.id.otpMessageTextView)
    protected CustomTextView otpMessageTextView;

    @BindView(R.id.pinComponent)
    protected PinComponent pinComponent;

    @BindView(R.id.submitButton)
    protected Button submitButton;

    /**
     * Null when the launch key is absent or the session manager has no process for it; every use
     * checks for that.
     */
    private BalanceTransferProcess presenter;

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectBalanceTransferOTPActivity(this);
    }

    @Override
    public MenuItemGroups buildMenu(MenuItemGroups menuGroups) {
        menuGroups.addLeftItem(MenuItemGroups.IconType.CLOSE.getCode());
        super.toolbarController.reset();
        return menuGroups;
    }

    @Override
    public void onItemSelected(IWantMenuItem item) {
        if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            navigator.close();
        }
    }

    @Override
    public void onPinStateChanged(boolean isValid) {

        // Full alpha is restored only when the button switches from disabled, while the invalid
        // branch sets half alpha every time.
        if (isValid) {

            if (!submitButton.isEnabled()) {

                submitButton.setEnabled(true);
                submitButton.setAlpha(1f);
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

    @OnClick(R.id.submitButton)
    protected void onClick() {
        // A null array is treated as no PIN entered.
        char[] pinCharArray = pinComponent.getPassword();
        String otpPinCode = null;

        if (pinCharArray == null) {
            alertHelper.showInfo(app.getString(R.string.MAKE_DOMESTIC_TRANSFER_OTP_EMPTY_INFO_MESSAGE));
        } else {

            loadingIndicator.showLoading();
            if (presenter != null) {
                // The PIN goes in the message slot and the OTP code is set to null, the reverse of
                // how the password screen uses these two setters.
                otpPinCode = String.valueOf(pinCharArray);
                presenter.setMessage(otpPinCode);
                presenter.setOtpCode(null);
                presenter.sendTransfer();
            }
            // Runs as soon as sendTransfer returns, whether or not a process was found.
            loadingIndicator.hideLoading();

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_new);
        ButterKnife.bind(this);
        // Extras must be present or the getString call below throws.
        Bundle extra = getIntent().getExtras();
        String key = extra.getString(BalanceTransferOTPActivity.class.getSimpleName(), null);
        if (key != null) {
            presenter = (BalanceTransferProcess) sessionManager.findProcess(key);
        }
        if (presenter != null) {
            OTPRequestChallenge otpRequestChallenge = presenter.getOtpChallenge();
            String emailMask = null;
            String phoneMask = null;
            if (otpRequestChallenge != null) {
                // EMAIL picks the masked email address; TEXT and any other delivery method use the
                // masked SMS number.
                if ("EMAIL".equalsIgnoreCase(otpRequestChallenge.getDeliveryMethod())) {

                    emailMask = otpRequestChallenge.getEmailAddressMasked();

                } else if ("TEXT".equalsIgnoreCase(otpRequestChallenge.getDeliveryMethod())) {

                    phoneMask = otpRequestChallenge.getSmsNumberMasked();
                } else {

                    phoneMask = otpRequestChallenge.getSmsNumberMasked();

                }
            }
            String message = "";
            // A phone mask wins when present; the email text is used only when there is no phone
            // mask, and with neither the message stays empty.
            if (phoneMask == null && emailMask != null) {
                // The placeholder token is replaced as literal text, not passed through
                // String.format.
                message = app.getString(R.string.ADD_DESTINATION_OTP_INFORMATION_EMAIL).replace("%$1s", emailMask);
            } else if (phoneMask != null) {

                message = app.getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_OTP_INFORMATION_SMS).replace("%$1s", phoneMask);

            }
            otpMessageTextView.setText(message);

        }

        // Panning keeps the focused PIN field visible above the soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        pinComponent.setPinComponentListener(this);
        analyticsTracker.addSection("balance transfers offers", "request transfers", "otp");
        analyticsTracker.trackInformation(fragmentContainer);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Set in onResume, so the title is applied again each time the screen comes back to the
        // front.
        super.toolbarController.setTitle(app.getString(R.string.PROFILE_PHONE_MANAGEMENT_PROCESS_SECURITY_CODE_INFO_TITLE));

    }
}
