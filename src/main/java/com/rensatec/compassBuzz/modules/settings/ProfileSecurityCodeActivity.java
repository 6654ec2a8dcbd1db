/*
 * Shows a one-time security code screen for a profile phone update. onCreate finds a
 * ChallengeProcess in the session by the tag passed in the launching intent and registers itself
 * as its listener. It then fills the prompt with the masked email or SMS destination from the
 * challenge. The PinComponent reports validity to enable the submit button, and submit hands the
 * entered code to the process as a String. Callbacks from the process arrive through onCancel,
 * which returns RESULT_OK with the tag, or onMessage, which shows an error. Closing from the
 * toolbar goes through the navigator's exit warning, whose callback sets RESULT_CANCELED with the
 * same tag.
 */
package com.rensatec.compassBuzz.modules.settings;

import android.app.Activity;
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
import com.rensatec.compassBuzz.commons.ui.components.PinComponent;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.framework.process.ChallengeProcess;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;

public class ProfileSecurityCodeActivity extends BaseActionBarActivity  implements ChallengeProcess.ChallengeListener, PinComponent.PinListener {
    /**
     * Looked up in onCreate and left null when the intent carries no tag or the session has no
     * matching process; onClick and onPhoneUpdateCancelled check for that.
     */
    private ChallengeProcess otpPresenter;

    @BindView(R.id.otpMessageTextView)
    protected CustomTextView otpMessageTextView;
    @BindView(R.id.pinComponent)
    protected PinComponent pinComponent;
    @BindView(R.id.submitButton)
    protected Button submitButton;
    @BindView(R.id.fragmentContainer)
    protected RelativeLayout fragmentContainer;

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectProfileSecurityCodeActivity(this);
    }

    @Override
    public void onCancel() {
        // The tag goes back under the same extra key that onCreate read it from.
        Intent data = new Intent();
        data.putExtra("ProfileSecurityCodeActivity", otpPresenter.getTag());
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onMessage(String errorMsg) {
        // onClick shows the loading indicator before sending the code, so an error reply has to
        // hide it again.
        loadingIndicator.hideLoading();
        alertHelper.showError(errorMsg);
    }

    @Override
    public MenuItemGroups buildMenu(MenuItemGroups groups) {
        groups.addLeftItem(MenuItemGroups.IconType.CLOSE.getCode());

        toolbarController.reset();

        return groups;
    }

    @Override
    public void onItemSelected(IWantMenuItem wantMenuItem) {
        // The close icon is recognised by comparing the item's label resource id with the CLOSE
        // code that buildMenu added on the left.
        if (wantMenuItem.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {

            // onPhoneUpdateCancelled is passed as the warning's callback rather than called here,
            // and it does not call finish itself.
            navigator.showExitWarning(() -> onPhoneUpdateCancelled());
        } else {
            super.onItemSelected(wantMenuItem);
        }
    }

    @Override
    public void onPinStateChanged(boolean isValid) {
        // A valid pin enables the button and restores full opacity, but only if the button is
        // currently disabled. An invalid pin disables it and sets half opacity on every call, even
        // when it was already disabled.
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

    @Override
    public void finish(){
        // The exit slide mirrors the bottom-to-top entry animation applied in onCreate.
        overridePendingTransition(R.anim.slide_from_top_to_bottom, android.R.anim.fade_out);
        super.finish();
    }

    @OnClick(R.id.submitButton)
    protected void onClick() {
        char[] pinCode = pinComponent.getPassword();

        // A null password counts as no code entered: only a message is shown, with no loading
        // indicator and no tracking.
        if (pinCode == null) {
            alertHelper.showMessage(app.getString(R.string.MAKE_DOMESTIC_TRANSFER_OTP_EMPTY_INFO_MESSAGE));
        } else {
            loadingIndicator.showLoading();
            matTracker.trackSubmit();
            if (otpPresenter != null) {
                // The char array becomes a String here because the process takes the code as text.
                String s = String.valueOf(pinCode);

                otpPresenter.showMessage(s);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_new);
        ButterKnife.bind(this);

        String[] adobePreviousPage=null;
        // Requires the launching intent to carry extras; the string under this key is the tag of
        // the process held by sessionManager.
        if(getIntent().getExtras().getString("ProfileSecurityCodeActivity") != null) {
            otpPresenter = (ChallengeProcess) sessionManager.findProcess(getIntent().getExtras().getString("ProfileSecurityCodeActivity"));
            if (otpPresenter != null) {
                otpPresenter.setChallengeListener(this);
                OTPRequestChallenge challenge = otpPresenter.buildChallenge();
                String smsNumber = null;
                String Email = null;
                if (challenge != null) {
                    // EMAIL selects the masked email address. SMS, or any other delivery method
                    // including null, selects the masked SMS number.
                    if ("EMAIL".equalsIgnoreCase(challenge.getDeliveryMethod())) {
                        Email = challenge.getEmailAddressMasked();
                    } else if ("SMS".equalsIgnoreCase(challenge.getDeliveryMethod())) {
                        smsNumber = challenge.getSmsNumberMasked();
                    } else {
                        smsNumber = challenge.getSmsNumberMasked();
                    }
                }

                // The SMS number wins whenever it is non-null, otherwise the email is used. For
                // example, delivery method "sms" puts the masked number into
                // PROFILE_UPDATE_OTP_TEXT.
                if (smsNumber == null) {
                    otpMessageTextView.setText(String.format(app.getString(R.string.PROFILE_UPDATE_OTP_TEXT), Email));
                } else
                    otpMessageTextView.setText(String.format(app.getString(R.string.PROFILE_UPDATE_OTP_TEXT), smsNumber));
            }
        }

        // Pan mode shifts the window to keep the focused pin field visible instead of resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        pinComponent.setPinComponentListener(this);
        getIntent().getExtras().getBoolean("isPhone");
        getIntent().getExtras().getBoolean("isEmail");
        getIntent().getExtras().getBoolean("isPrimaryNum");
        getIntent().getExtras().getBoolean("isPrimaryEmail");
        // Any previous page names are added as analytics sections in order, then "otp"; with none,
        // only "otp" is added. For example, ["settings", "phone"] gives the sections settings,
        // phone, otp.
        adobePreviousPage=getIntent().getExtras().getStringArray("adobePreviousPage");
        if(adobePreviousPage!=null&&adobePreviousPage.length>0){
            for(String page:adobePreviousPage){
                analyticsTracker.addSection(page);
            }
            analyticsTracker.addSection("otp");
            analyticsTracker.trackInformation(fragmentContainer);
        }
        else {
            analyticsTracker.addSection("otp");
            analyticsTracker.trackInformation(fragmentContainer);
        }
    }

    /**
     * Records a not-completed event and sets a cancelled result, adding the process tag only when
     * a process was found.
     */
    private void onPhoneUpdateCancelled() {
        matTracker.trackEvent("phoneUpdateNotCompleted");
        Intent data = new Intent();
        if (otpPresenter != null)
            data.putExtra("ProfileSecurityCodeActivity", otpPresenter.getTag());
        setResult(Activity.RESULT_CANCELED, data);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume rather than once in onCreate, so the title is restored whenever the
        // activity comes back to the foreground.
        toolbarController.setTitle(app.getString(R.string.PROFILE_PHONE_MANAGEMENT_PROCESS_SECURITY_CODE_INFO_TITLE));
    }
}
