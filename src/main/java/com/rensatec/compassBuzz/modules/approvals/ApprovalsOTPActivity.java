package com.rensatec.compassBuzz.modules.approvals;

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
import com.rensatec.compassBuzz.commons.ui.components.PinComponent;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.framework.process.ChallengeProcess;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.rensatec.compassBuzz.modules.approvals.list.ApprovalsListProcess;

/**
 * Collects the one-time code and passes it to the approvals process whose name arrives in the
 * intent extras.
 */
public class ApprovalsOTPActivity extends BaseActionBarActivity implements ChallengeProcess.ChallengeListener, PinComponent.PinListener {

    @BindView(R.id.otpMessageTextView)
    protected CustomTextView otpMessageTextView;
    @BindView(R.id.pinComponent)
    protected PinComponent pinComponent;
    @BindView(R.id.submitButton)
    protected Button submitButton;

    private ApprovalsListProcess presenter;

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectApprovalsOTPActivity(this);
    }

    @Override
    public void onCancel() {
        // Result code 100 marks cancellation, distinct from RESULT_OK (-1) and RESULT_CANCELED
        // (0).
        setResult(100);
        finish();
    }

    @Override
    public void onMessage(String message) {
        // Hides the indicator that onClick shows before submitting.
        loadingIndicator.hide();
        alertHelper.showError(message);
    }

    @Override
    public void onPinStateChanged(boolean enabled) {
        // Alpha returns to 1 only when the button switches from disabled to enabled. A disabled
        // state always sets alpha to 0.5.
        if (enabled) {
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
        // Must follow super.finish so the slide-down exit applies to every close, cancel included.
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }

    @Override
    public void onItemSelected(IWantMenuItem item) {
        // Matches the CLOSE code that buildMenu registers as the left item.
        if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            navigator.postClose();
        }
    }

    @Override
    public MenuItemGroups buildMenu(MenuItemGroups groups) {
        groups.addLeftItem(MenuItemGroups.IconType.CLOSE.getCode());
        super.toolbarController.hideBurger();
        return groups;
    }

    @OnClick(R.id.submitButton)
    protected void onClick() {
        final char[] password = pinComponent.getPassword();

        // A null password only shows a warning. An empty array still submits.
        if (null != password) {
            loadingIndicator.show();
            loadingIndicator.blockTouches();
            if (null != presenter) {
                presenter.showMessage(String.valueOf(password));
            }
        } else {
            alertHelper.showWarning(app.getString(R.string.MAKE_DOMESTIC_TRANSFER_OTP_EMPTY_INFO_MESSAGE));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Called before super.onCreate so the slide-up enter animation applies.
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(bundle);
        setContentView(R.layout.activity_otp_new);
        ButterKnife.bind(this);
        // The intent must carry extras. The process name is stored under this class's simple name.
        final Bundle extras = getIntent().getExtras();
        final String presenterName = extras.getString(ApprovalsOTPActivity.class.getSimpleName(), null);
        if (presenterName != null) {
            // The registered process must be an ApprovalsListProcess, or the cast throws.
            presenter = (ApprovalsListProcess) sessionManager.findProcess(presenterName);
        }
        if(null != presenter) {
            presenter.setChallengeListener(this);
            String textPhone = null;
            String textEmail = null;
            final OTPRequestChallenge otpRequestChallenge = presenter.buildChallenge();
            if(null != otpRequestChallenge) {
                // EMAIL shows the masked address. TEXT and any other delivery method fall back to
                // the masked SMS number.
                if ("EMAIL".equalsIgnoreCase(otpRequestChallenge.getDeliveryMethod())) {
                    textEmail = otpRequestChallenge.getEmailAddressMasked();
                } else if ("TEXT".equalsIgnoreCase(otpRequestChallenge.getDeliveryMethod())) {
                    textPhone = otpRequestChallenge.getSmsNumberMasked();
                } else {
                    textPhone = otpRequestChallenge.getSmsNumberMasked();
                }
            }
            // Both cases reuse the email info string, replacing the literal token "%$1s". With no
            // challenge, or a null masked value, the label is empty.
            String emailInfoFormat = null == textPhone && null != textEmail
                    ? app.getString(R.string.ADD_DESTINATION_OTP_INFORMATION_EMAIL).replace("%$1s", textEmail)
                    : null != textPhone
                    ? app.getString(R.string.ADD_DESTINATION_OTP_INFORMATION_EMAIL).replace("%$1s", textPhone)
                    : "";
            otpMessageTextView.setText(emailInfoFormat);
        }
        // Pans the window instead of resizing it when the keyboard opens over the pin field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        pinComponent.setPinComponentListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, so the title is restored when returning to this screen.
        super.toolbarController.setTitle(app.getString(R.string.PROFILE_PHONE_MANAGEMENT_PROCESS_SECURITY_CODE_INFO_TITLE));
    }
}
