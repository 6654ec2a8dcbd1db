/*
 * Collects a one-time code to confirm an address change. onCreate looks up an AddressUpdateProcess
 * in the session manager under a key taken from the intent extras, shows where the code was sent,
 * and records analytics sections. Submit is enabled only while the PinComponent reports a valid
 * PIN, and pressing it hands the code to the process and starts it. The process reports back
 * through onAccountAdded or onError, each of which sets a result and finishes. Closing asks for
 * confirmation and then marks the result cancelled.
 */
package com.rensatec.compassBuzz.modules.settings;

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
import com.rensatec.compassBuzz.model.oao.BankingProduct;
import com.rensatec.compassBuzz.modules.settings.addresses.AddressUpdateProcess;

public class AddressChangeOTPActivity extends BaseActionBarActivity implements AddressUpdateProcess.AddressUpdateCallback, PinComponent.PinListener  {

    @BindView(R.id.submitButton)
    protected Button submitButton;

    @BindView(R.id.pinComponent)
    protected PinComponent pinComponent;

    @BindView(R.id.fragmentContainer)
    RelativeLayout fragmentContainer;

    @BindView(R.id.otpMessageTextView)
    protected CustomTextView otpMessageTextView;

    /**
     * Null when the intent carries no key or the session manager has no process under it; in that
     * case submit only tracks, and no delivery message is shown.
     */
    private AddressUpdateProcess updateProcess;
    //region Utils
    private void cancelResult() {
        // Sets only the cancelled result; this method does not finish the activity.
        setResult(RESULT_CANCELED);
    }

    //endregion
    //region Injections
    @Override
    public void injectComponent(ActivityComponent aActivityComponent) {
        aActivityComponent.injectAddressChangeOTPActivity(this);
    }
    //endregion

    //region iWantMenu
    @Override
    public MenuItemGroups buildMenu(MenuItemGroups menu) {
        menu.addLeftItem(MenuItemGroups.IconType.CLOSE.getCode());
        return menu;
    }

    @Override
    public void onItemSelected(IWantMenuItem anItem) {
        if(anItem.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            // cancelResult is passed to showExitWarning as the callback to run, so it executes
            // only through the navigator's warning.
            navigator.showExitWarning(this::cancelResult);
        }
    }
    //endregion

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }

    @OnClick(R.id.submitButton)
    protected void onClick() {
        char[] password = pinComponent.getPassword();

        // A null password from the PinComponent counts as empty input and only shows the info
        // message.
        if (password == null) {
            // notify empty values
            alertHelper.showMessage(app.getString(R.string.MAKE_DOMESTIC_TRANSFER_OTP_EMPTY_INFO_MESSAGE));
        } else {

            // The submit is tracked as soon as a PIN exists, before the update process
            // runs. This happens even when there is no process.
            matTracker.trackSubmit();

            if(updateProcess!=null) {
                // The PIN characters become the process message, and the callback is registered
                // before start so the process can report back to this activity.
                String otp = String.valueOf(password);
                updateProcess.setMessage(otp);
                updateProcess.setCallback(this);
                updateProcess.start();
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.overridePendingTransition(R.anim.slide_from_bottom_to_top,android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_new);
        ButterKnife.bind(this);

        // The activity must be launched with extras, because each read here calls getExtras()
        // without a check.
        BankingProduct oaoProduct = (BankingProduct) this.getIntent().getExtras().get("oaoProduct");
        boolean isDeleteAdress = this.getIntent().getExtras().getBoolean("isDeleteAddressScreen");
        String[] previousAdobePage = this.getIntent().getExtras().getStringArray("adobePreviousPage");

        Bundle bundlePresenter = this.getIntent().getExtras();
        // The process key is stored under this activity's name and defaults to null when absent.
        String profileNumberPresenterKey = bundlePresenter.getString("AddressChangeOTPActivity", null);

        if (profileNumberPresenterKey != null) {
            this.updateProcess= (AddressUpdateProcess) sessionManager.findProcess(profileNumberPresenterKey);
        }
        if (updateProcess!= null) {
            OTPRequestChallenge otpRequestChallenge = updateProcess.buildChallenge();
            String authMessage = "";
            String email = null;
            String mobilPhone = null;
            // The delivery method picks which masked contact to show, compared case-insensitively:
            // EMAIL gives the masked email, while TEXT or any other value gives the masked SMS
            // number. Example: "email" selects the email address.
            if (otpRequestChallenge != null) {
                if ("EMAIL".equalsIgnoreCase(otpRequestChallenge.getDeliveryMethod())) {
                    email = otpRequestChallenge.getEmailAddressMasked();
                } else if ("TEXT".equalsIgnoreCase(otpRequestChallenge.getDeliveryMethod())) {
                    mobilPhone = otpRequestChallenge.getSmsNumberMasked();
                } else {
                    mobilPhone = otpRequestChallenge.getSmsNumberMasked();
                }
            }

            // The email is used only when there is no phone number, so a phone always wins. With a
            // null challenge both stay null and the message is set to empty text.
            if (mobilPhone == null && email != null) {
                // The placeholder token is swapped by plain text replacement rather than string
                // formatting.
                authMessage = app.getString(R.string.COA_OTP_INFORMATION).replace("%$1s", email);
            } else if (mobilPhone != null) {
                authMessage = app.getString(R.string.COA_OTP_INFORMATION).replace("%$1s", mobilPhone);
            }
            otpMessageTextView.setText(authMessage);
        }

        // Pan mode shifts the window so the focused PIN field stays visible above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        pinComponent.setPinComponentListener(this);
        // When the caller passes earlier page sections, they are replayed in order and "otp" is
        // appended; otherwise a fixed settings, update address, otp path is recorded.
        if (previousAdobePage != null && previousAdobePage.length > 0) {
            for(String section : previousAdobePage) {
                analyticsTracker.addSection(section);
            }
            analyticsTracker.addSection("otp");
            analyticsTracker.trackInformation(fragmentContainer);
        } else {

                analyticsTracker.addSection("settings",
                        "update address",
                        "otp");

                analyticsTracker.trackInformation(fragmentContainer);

        }

    }

    @Override
    public void onAccountAdded() {
        // Success callback from the process: the result is set to OK before the activity finishes.
        setResult(RESULT_OK);
        this.finish();
    }

    @Override
    public void onResume() {

        super.onResume();
        toolbarController.setTitle(app.getString(R.string.PROFILE_PHONE_MANAGEMENT_PROCESS_SECURITY_CODE_INFO_TITLE));
    }


    @Override
    public void onPinStateChanged(boolean aPinValid) {
        // A valid PIN enables submit at full opacity; an invalid PIN disables it and sets opacity
        // to 0.5.
        if (aPinValid) {
            if (!submitButton.isEnabled())
            {
                submitButton.setEnabled(true);
                submitButton.setAlpha(1);

            }
        }
        else
        {
            if (submitButton.isEnabled())
            {
                submitButton.setEnabled(false);
            }
            submitButton.setAlpha(0.5f);

        }
    }

    @Override
    public void onError(String errorMessage) {

        // The error string is compared case-insensitively to one code, which gives result 110; any
        // other error gives 103, and the activity finishes in both cases.
        if("IL_AST_447".equalsIgnoreCase(errorMessage)) {
            setResult(110);
        } else {
            setResult(103);
        }
        this.finish();
    }
}
