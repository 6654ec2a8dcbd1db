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

    protected void injectComponent(FragmentNavigator fragmentNavigator) {
        throw new AbstractMethodError();
    }

    protected int getLayoutResId() {
        throw new AbstractMethodError();
    }
}
