/*
 * Screen where the user types a one-time code for a MakeInternationalSbaProcess held in the
 * session manager. onViewCreated finds the process by the key in the arguments, keeps its
 * challenge, writes a prompt naming the masked e-mail or phone number, registers for pin changes
 * and reports analytics sections. Pin changes toggle the submit button. Submitting stores the code
 * in the process, then either requests a recipient update or starts the submit, passing the saved
 * challenge.
 */
package com.rensatec.compassBuzz.modules.internationals;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.components.PinComponent;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.framework.process.ChallengeProcess;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.rensatec.compassBuzz.modules.internationals.adddestination.MakeInternationalSbaProcess;

public class MakeInternationalOTPFragment extends BaseFragment implements ChallengeProcess.ChallengeListener, PinComponent.PinListener {
    @BindView(R.id.fragmentContainer)
    protected RelativeLayout fragmentContainer;
    /**
     * Taken from the process in onViewCreated and passed unchanged to either submit call; it stays
     * null when the arguments hold no process key.
     */
    private OTPRequestChallenge otpChallenge;
    @BindView(R.id.otpMessageTextView)
    protected CustomTextView otpMessageTextView;
    @BindView(R.id.pinComponent)
    protected PinComponent pinComponent;
    /**
     * Null when no process key was given; onClick checks for that before each use.
     */
    private MakeInternationalSbaProcess presenter;
    @BindView(R.id.scrollView)
    protected ScrollView scrollView;
    @BindView(R.id.submitButton)
    protected Button submitButton;

    @Override
    public void onCancel() {
    }

    public static MakeInternationalOTPFragment newInstance() {
        return new MakeInternationalOTPFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_otp_new;
    }

    @Override
    public void onMessage(String str) {
        this.alertHelper.showMessage(str);
    }

    @Override
    public Section getSection() {
        return Section.TRANSFERS;
    }

    /**
     * True enables the button at full opacity and false disables it at half opacity; on false the
     * alpha is set again on every call, while on true an already enabled button is left alone.
     */
    @Override
    public void onPinStateChanged(boolean z) {
        if (z) {
            if (!this.submitButton.isEnabled()) {
                this.submitButton.setEnabled(true);
                this.submitButton.setAlpha(1.0f);
            }
        } else {
            if (this.submitButton.isEnabled()) {
                this.submitButton.setEnabled(false);
            }
            this.submitButton.setAlpha(0.5f);
        }
    }

    @Override
    public boolean onMenuItemSelected(IWantMenuItem iWantMenuItem) {
        // Only the close item is handled, matched by comparing its label resource id with the
        // close icon code; false reports any other item as not handled.
        if (iWantMenuItem.getLabelResId() != MenuItemGroups.IconType.CLOSE.getCode()) {
            return false;
        }
        this.navigator.close();
        return true;
    }

    @Override
    public MenuItemGroups applyMenuFilter(MenuItemGroups menuItemGroups) {
        this.toolbarController.refresh();
        return menuItemGroups;
    }

    @OnClick({2131364318})
    protected void onClick() {
        this.progressIndicatorHelper.hideKeyboard();
        String valueOf = String.valueOf(this.pinComponent.getPassword());
        // An empty code only shows an info message; no loading indicator or process call follows.
        if (StringUtils.isEmpty(valueOf)) {
            this.alertHelper.showInfoMessage(this.application.getString(R.string.MAKE_DOMESTIC_TRANSFER_OTP_EMPTY_INFO_MESSAGE));
        } else if (StringUtils.isEmpty(valueOf)) {
            this.alertHelper.showInfoMessage(this.application.getString(R.string.MAKE_DOMESTIC_TRANSFER_OTP_EMPTY_INFO_MESSAGE));
        } else {
            this.progressIndicatorHelper.showLoading();
            this.progressIndicatorHelper.hideKeyboard();
            OtpProcess otpProcess = this.presenter;
            if (otpProcess != null) {
                // The code is stored in the process first and then read back with getInfoText, so
                // the submit calls get whatever the process kept.
                otpProcess.setInfoText(valueOf);
            }
            MakeInternationalSbaProcess otpProcess2 = this.presenter;
            if (otpProcess2 != null) {
                // isOtpRequired picks the path: true sends the code and challenge to
                // requestRecipientUpdate, false sends them to startSubmit.
                if (otpProcess2.isOtpRequired()) {
                    this.presenter.requestRecipientUpdate(this.presenter.getInfoText(), this.otpChallenge);
                } else {
                    this.presenter.startSubmit(this.presenter.getInfoText(), this.otpChallenge);
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Arguments must be set before the view is created, as all three reads call into them
        // directly; the process key uses the same string that getSavedStateKey returns.
        String processKey = getArguments().getString("MakeInternationalOTPFragment");
        String siteSection = getArguments().getString("siteSection");
        String[] stringArray = getArguments().getStringArray("adobePreviousPage");
        if (processKey != null) {
            // The session entry must exist and be a MakeInternationalSbaProcess, since the cast
            // and getChallenge run right away.
            this.presenter = (MakeInternationalSbaProcess) this.sessionManager.get(processKey);
            this.otpChallenge = this.presenter.getChallenge();
            String smsNumberMasked = null;
            String emailAddressMasked;
            StringBuilder stringBuilder;
            if (this.otpChallenge != null) {
                String deliveryMethod = this.otpChallenge.getDeliveryMethod();
                // The method is compared ignoring case, so "email" also selects the masked
                // address; a null challenge leaves both masked values null.
                if ("EMAIL".equalsIgnoreCase(deliveryMethod)) {
                    emailAddressMasked = this.otpChallenge.getEmailAddressMasked();
                } else {
                    // Any delivery other than e-mail shows the masked phone number
                    smsNumberMasked = "TEXT".equalsIgnoreCase(this.otpChallenge.getDeliveryMethod())
                            ? this.otpChallenge.getSmsNumberMasked()
                            : this.otpChallenge.getSmsNumberMasked();
                    emailAddressMasked = null;
                }
            } else {
                emailAddressMasked = null;
            }
            String message;
            // The e-mail template is used whenever no phone number was found: for e-mail delivery,
            // for a null challenge, and for a phone challenge whose masked number is null.
            if (smsNumberMasked == null) {
                stringBuilder = new StringBuilder();
                stringBuilder.append(this.application.getString(R.string.APPROVAL_SECURITY_INF_OTP_EMAIL));
                stringBuilder.append(" ");
                stringBuilder.append(this.application.getString(R.string.CHANGE_PIN_SECURITY_ADDITIONAL_INF_OTP));
                message = String.format(stringBuilder.toString(), new Object[]{emailAddressMasked});
            } else {
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append(this.application.getString(R.string.APPROVAL_SECURITY_INF_OTP_MOBILE));
                stringBuilder2.append(" ");
                stringBuilder2.append(this.application.getString(R.string.CHANGE_PIN_SECURITY_ADDITIONAL_INF_OTP));
                message = String.format(stringBuilder2.toString(), new Object[]{smsNumberMasked});
            }
            this.otpMessageTextView.setText(message);
        }
        // The listener is registered even when no process was found, so the submit button still
        // reacts to pin changes.
        if (this.pinComponent != null) {
            this.pinComponent.setPinComponentListener(this);
        }
        // Analytics run only with a non-empty section and at least one previous page: each page is
        // added in order, then the section plus " otp", so "transfers" becomes "transfers otp",
        // before tracking against the scroll view.
        if (siteSection != null && !siteSection.isEmpty() && stringArray != null && stringArray.length > 0) {
            int length = stringArray.length;
            for (int i = 0; i < length; i++) {
                this.analyticsTracker.addSection(stringArray[i]);
            }
            AnalyticsTracker analyticsTracker = this.analyticsTracker;
            StringBuilder stringBuilder3 = new StringBuilder();
            stringBuilder3.append(siteSection);
            stringBuilder3.append(" otp");
            analyticsTracker.addSection(stringBuilder3.toString());
            analyticsTracker.trackTransaction(this.scrollView);
        }
    }

    @Override
    public void injectComponent(FragmentNavigator fragmentNavigator) {
        fragmentNavigator.showMakeInternationalOTP(this);
    }

    @Override
    public String getNavigationKey() {
        return this.application.getString(R.string.PROFILE_PHONE_MANAGEMENT_PROCESS_SECURITY_CODE_INFO_TITLE);
    }

    @Override
    public String getSavedStateKey() {
        return "MakeInternationalOTPFragment";
    }
}
