/*
 * Shows a one-time-passcode entry screen for revealing a card's CVV and returns the outcome to
 * whichever screen started it. onCreate takes a CardSeeCvvProcess out of the session manager under
 * a key passed in the intent. It fills a message from that process's challenge, hooks the PIN
 * input and records an analytics page. The submit button becomes enabled as the PIN fills. A tap
 * passes the code to the process, and the process later calls showCvv or showCvvError, each of
 * which sets an activity result and closes the screen.
 */
package com.rensatec.compassBuzz.modules.accounts;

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
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.components.PinComponent;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.rensatec.compassBuzz.modules.accounts.process.CardSeeCvvProcess;

public class CardSeeCvvOTPActivity extends BaseActionBarActivity implements CardSeeCvvProcess.CardCvvListener,
        PinComponent.PinListener {

  @BindView(R.id.otpMessageTextView)
  protected CustomTextView otpMessageTextView;

  @BindView(R.id.pinComponent)
  protected PinComponent pinComponent;

  @BindView(R.id.submitButton)
  protected Button submitButton;

  @BindView(R.id.fragmentContainer)
  protected RelativeLayout fragmentContainer;

  /**
   * Obtained only in onCreate from the session manager. When it is null, a submit shows the
   * loading indicator but makes no request.
   */
  private CardSeeCvvProcess otpPresenter;

  @Override
  public void injectComponent(ActivityComponent component) {
    component.injectCardSeeCvvOTPActivity(this);
  }

  /**
   * Finishes with result code 125 and the text under the "message" extra, so the caller can tell
   * failure from success, which uses 900.
   */
  @Override
  public void showCvvError(String throwable) {
    Intent data = new Intent();
    data.putExtra("message", throwable);
    setResult(125, data);
    finish();
    alertHelper.showErrorMessage(throwable);
  }

  @Override
  public void onOtpRequired() {

  }

  @Override
  public MenuItemGroups buildMenu(MenuItemGroups menu) {
    menu.addLeftItem(MenuItemGroups.IconType.CLOSE.getCode());
    toolbarController.resetMenu();
    return menu;
  }

  @Override
  public void onItemSelected(IWantMenuItem itemSelected) {
    if (itemSelected.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
      navigator.postClose();
    }
  }

  /**
   * The CVV, the card-type flag and the display duration go back in the extras "cvv",
   * "isCreditCard" and "showSeconds" under result code 900. The screen then closes.
   */
  @Override
  public void showCvv(String cvvNumber, boolean isCreditCard, String showSeconds) {
    Intent data = new Intent();
    data.putExtra("cvv", cvvNumber);
    data.putExtra("isCreditCard", isCreditCard);
    data.putExtra("showSeconds", showSeconds);
    setResult(900, data);
    finish();
  }

  /**
   * The button is enabled only while the PIN is complete. It is shown at full opacity when enabled
   * and at half opacity otherwise, and the half opacity is applied even when the button was
   * already disabled.
   */
  @Override
  public void onPinStateChanged(boolean fullPin) {
    if (fullPin) {
      if (!submitButton.isEnabled()) {
        submitButton.setEnabled(true);
        submitButton.setAlpha(1f);
      }
    } else {
      if (submitButton.isEnabled())
        submitButton.setEnabled(false);
      submitButton.setAlpha(0.5f);

    }

  }

  @Override
  public void finish() {
    super.finish();
    overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
  }

  /**
   * A null password from the PIN component shows an info message and sends nothing. Any other
   * value, including a partial one, goes to the process.
   */
  @OnClick(R.id.submitButton)
  protected void onClick() {
    char[] password = pinComponent.getPassword();

    if (password == null) {
      alertHelper.showInfoMessage(app.getString(R.string.MAKE_DOMESTIC_TRANSFER_OTP_EMPTY_INFO_MESSAGE));
    } else {
      loadingIndicator.reset();
      loadingIndicator.show();

      // The listener is set just before requestCvv so that the process's result callbacks reach
      // this activity instance.
      if (otpPresenter != null) {
        otpPresenter.setOtp(String.valueOf(password));
        otpPresenter.setCardCvvListener(this);
        otpPresenter.requestCvv();
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Setting the enter transition before super.onCreate makes the screen slide up from the
    // bottom. finish applies the matching slide back down.
    overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_otp_new);
    ButterKnife.bind(this);
    // The launching intent must carry extras, since getExtras is dereferenced directly. The extra
    // named after this class holds the session key of the process to use.
    String className = getIntent().getExtras().getString("CardSeeCvvOTPActivity", null);
    String[] adobePreviousPage = getIntent().getExtras().getStringArray("adobePreviousPage");

    if (className != null) {
      otpPresenter = (CardSeeCvvProcess) sessionManager.getObject(className);
    }

    // A non-empty value already held in the process's cvv slot is shown as an error and then
    // cleared, so reopening the screen does not repeat it.
    if (null != otpPresenter) {
      //Error
      if (!StringUtils.isEmpty(otpPresenter.getCvv())) {
        alertHelper.showErrorMessage(otpPresenter.getCvv());
        otpPresenter.setCvv(null);
      }
      OTPRequestChallenge challenge = otpPresenter.buildChallenge();
      String phoneNumber = null;
      String email = null;
      // An EMAIL delivery method fills only the masked email address. TEXT and any other method
      // fill the masked SMS number. For example, a challenge with method "text" still takes the
      // SMS branch because the comparison ignores case.
      if (null != challenge) {
        if ("EMAIL".equalsIgnoreCase(challenge.getDeliveryMethod())) {
          email = challenge.getEmailAddressMasked();
        } else if ("TEXT".equalsIgnoreCase(challenge.getDeliveryMethod())) {
          phoneNumber = challenge.getSmsNumberMasked();
        } else {
          phoneNumber = challenge.getSmsNumberMasked();
        }
      }

      // The message stays empty when the challenge is null or both masked values are null. The
      // phone number takes priority whenever it is present.
      String message = "";
      if (phoneNumber == null && email != null) {
        message = app.getString(R.string.ADD_DESTINATION_OTP_INFORMATION_EMAIL).replace("%$1s", email);
      } else if (phoneNumber != null) {
        message = app.getString(R.string.ADD_DESTINATION_OTP_INFORMATION_EMAIL).replace("%$1s", phoneNumber);
      }

      otpMessageTextView.setText(message);

    }

    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    pinComponent.setPinComponentListener(this);

    //HIT ADOBE
    if (adobePreviousPage != null && adobePreviousPage.length > 0) {
      // Sections from the previous page are added in order, followed by "otp". Without them the
      // tracked page is just "otp".
      for (String section : adobePreviousPage) {
        analyticsTracker.addSection(section);
      }
      analyticsTracker.addSection("otp");
      analyticsTracker.trackInformation(fragmentContainer);
    } else {
      analyticsTracker.addSection("otp");
      analyticsTracker.trackInformation(fragmentContainer);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // The title is set on every resume, not once, so it is restored each time the screen comes
    // back to the front.
    toolbarController.setTitle(app.getString(R.string.PROFILE_PHONE_MANAGEMENT_PROCESS_SECURITY_CODE_INFO_TITLE));
  }
}
