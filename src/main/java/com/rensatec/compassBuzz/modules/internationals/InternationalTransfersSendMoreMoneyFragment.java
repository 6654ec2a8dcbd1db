/*
 * Shows an OTP screen with a message, a PIN component and a submit button, and listens to a
 * challenge process and to the PIN component. Messages from the challenge appear through the alert
 * helper, a cancel leaves the screen as it is, and each PIN state change sets whether submit can
 * be used.
 */
package com.rensatec.compassBuzz.modules.internationals;

import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.ui.components.PinComponent;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.framework.process.ChallengeProcess;
import com.rensatec.compassBuzz.injection.FragmentNavigator;

/**
 * Screen with an OTP message, PIN entry and submit button, and receives challenge and PIN
 * callbacks.
 */
public class InternationalTransfersSendMoreMoneyFragment extends BaseFragment implements
        ChallengeProcess.ChallengeListener,
        PinComponent.PinListener {

    @BindView(R.id.otpMessageTextView)
    protected CustomTextView otpMessageTextView;

    @BindView(R.id.pinComponent)
    protected PinComponent pinComponent;

    @BindView(R.id.submitButton)
    protected Button submitButton;

    @BindView(R.id.fragmentContainer)
    protected RelativeLayout fragmentContainer;

    public static InternationalTransfersSendMoreMoneyFragment newInstance() {
        return new InternationalTransfersSendMoreMoneyFragment();
    }

    @OnClick(R.id.submitButton)
    protected void onClick() {
        throw null;
    }

    @Override
    protected void injectComponent(FragmentNavigator fragmentNavigator) {
        fragmentNavigator.showInternationalTransfersSendMoreMoney(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_otp_new;
    }

    @Override
    public Section getSection() {
        return Section.TRANSFERS;
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.PROFILE_PHONE_MANAGEMENT_PROCESS_SECURITY_CODE_INFO_TITLE);
    }

    /**
     * The process tag is saved under this key; SwiftCodePresenter reads it back from the arguments.
     */
    @Override
    public String getSavedStateKey() {
        return "InternationalTransfersSendMoreMoneyFragment";
    }

    @Override
    public void onMessage(String message) {
        // Shown as a plain message, not as an error.
        alertHelper.showMessage(message);
    }

    @Override
    public void onCancel() {
    }

    /**
     * Submit is enabled and opaque only while the pin is complete, as on the other code screens.
     */
    @Override
    public void onPinStateChanged(boolean filled) {
        submitButton.setEnabled(filled);
        // Until the first PIN callback the button keeps the state and opacity the layout gives it.
        submitButton.setAlpha(filled ? 1.0f : 0.5f);
    }
}
