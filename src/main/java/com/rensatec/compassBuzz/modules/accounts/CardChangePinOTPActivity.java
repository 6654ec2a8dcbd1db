/*
 * Shows the one-time-code step of the change-PIN flow. onCreate uses a key from the intent extras
 * to find a ChangePinProcess in the session manager, registers this activity as its challenge
 * listener, and builds a prompt from the masked email or phone in the process's challenge.
 * PinComponent reports whether the code is valid, which enables or disables submit. A submit
 * passes the code to the process as a String. Cancelling sets result code 7, finishes, and tells
 * the process it has finished.
 */
package com.rensatec.compassBuzz.modules.accounts;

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
import com.rensatec.compassBuzz.modules.accounts.process.ChangePinProcess;

public class CardChangePinOTPActivity extends BaseActionBarActivity implements
    ChallengeProcess.ChallengeListener, PinComponent.PinListener {
  @BindView(R.id.pinComponent) protected PinComponent pinComponent;
  @BindView(R.id.submitButton) protected Button submitButton;
  @BindView(R.id.fragmentContainer) protected RelativeLayout fragmentContainer;
  @BindView(R.id.otpMessageTextView) protected CustomTextView otpMessageTextView;
  /**
   * Null when the intent carries no key or the session manager has no process under that key.
   * Every use below checks for null.
   */
  private ChangePinProcess pinPresenter;
  private boolean crcFlow;
  @Override public void injectComponent(ActivityComponent component) {
    component.injectCardChangePinOTPActivity(this);
  }

  /**
   * The result is set before finish so the caller receives code 7. notifyFinished runs after
   * finish has been requested.
   */
  @Override public void onCancel() {
    setResult(7);
    finish();
    if(pinPresenter != null) pinPresenter.notifyFinished();
  }

  @Override public void onMessage(String msg) {
    alertHelper.showError(msg);
  }

  @Override public MenuItemGroups buildMenu(MenuItemGroups menuItemGroups) {
    menuItemGroups.addLeftItem(MenuItemGroups.IconType.CLOSE.getCode());
    toolbarController.reset();
    return menuItemGroups;
  }

  @Override public void onItemSelected(IWantMenuItem item) {
    if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
      finish();
    }
  }


  /**
   * Follows the fragment's pattern: the enabled flag is only written when it changes, and alpha
   * 0.5 is applied on every invalid report.
   */
  @Override public void onPinStateChanged(boolean valid) {
    if(valid) {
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

  /**
   * Applies the slide-down exit animation on every finish path, including onCancel and the close
   * menu item.
   */
  @Override public void finish() {
    super.finish();
    overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
  }

  /**
   * A null password shows an info message and sends nothing. Otherwise the char array is turned
   * into a String for the process.
   */
  @OnClick(R.id.submitButton)
  protected void onClick() {
    char[] password = pinComponent.getPassword();
    if(password == null){
      alertHelper.showInfo(getString(R.string.MAKE_DOMESTIC_TRANSFER_OTP_EMPTY_INFO_MESSAGE));
    }else{
      matTracker.trackSubmit();
      if(pinPresenter != null) {
        pinPresenter.showMessage(String.valueOf(password));
      }
    }
  }

  /**
   * The enter animation is set before super.onCreate. The intent must carry extras, because
   * getExtras() is dereferenced straight away.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_otp_new);
    ButterKnife.bind(this);
    Bundle bundle = getIntent().getExtras();
    String pinPresenterKey = bundle.getString("CardChangePinOTPActivity", null);
    crcFlow = getIntent().getExtras().getBoolean("isCRC");
    if (pinPresenterKey != null) {
      pinPresenter = (ChangePinProcess) sessionManager.findProcess(pinPresenterKey);
      if (pinPresenter != null) {
        pinPresenter.setChallengeListener(this);
      }
      String maskedEmail = null;
      String maskedPhone = null;
      OTPRequestChallenge otpRequestChallenge = pinPresenter != null ? pinPresenter.buildChallenge() : null;
      // "EMAIL" (compared case-insensitively) selects the masked email. "TEXT" and any other
      // delivery method select the masked phone number.
      if (otpRequestChallenge != null) {
        if ("EMAIL".equalsIgnoreCase(otpRequestChallenge.getDeliveryMethod())) {
          maskedEmail = otpRequestChallenge.getEmailAddressMasked();
        } else if ("TEXT".equalsIgnoreCase(otpRequestChallenge.getDeliveryMethod())) {
          maskedPhone = otpRequestChallenge.getSmsNumberMasked();
        } else {
          maskedPhone = otpRequestChallenge.getSmsNumberMasked();
        }
      }
      // The email template is chosen only when maskedPhone is null, which includes the case where
      // there is no challenge at all. Each template has the shared additional text appended after
      // a space and is then formatted with the one masked value.
      String otpMessage = maskedPhone == null ?
              String.format(getString(R.string.APPROVAL_SECURITY_INF_OTP_EMAIL) + " " +
                      getString(R.string.CHANGE_PIN_SECURITY_ADDITIONAL_INF_OTP), maskedEmail) :
              String.format(getString(R.string.APPROVAL_SECURITY_INF_OTP_MOBILE) + " " +
                      getString(R.string.CHANGE_PIN_SECURITY_ADDITIONAL_INF_OTP), maskedPhone);
      otpMessageTextView.setText(otpMessage);
    }
    // The listener is registered even when no process was found, so the submit button still
    // follows the code's validity.
    pinComponent.setPinComponentListener(this);
    if(crcFlow){
      analyticsTracker.addSection("manage crc", "change pin","otp");
      analyticsTracker.trackInformation(fragmentContainer);
    } else {
      analyticsTracker.addSection("manage dbc", "change pin","otp");
      analyticsTracker.trackInformation(fragmentContainer);
    }
  }

  /**
   * The toolbar title is set again on every resume.
   */
  @Override public void onResume() {
    super.onResume();
    toolbarController.setTitle(getString(R.string.PROFILE_PHONE_MANAGEMENT_PROCESS_SECURITY_CODE_INFO_TITLE));
  }
}
