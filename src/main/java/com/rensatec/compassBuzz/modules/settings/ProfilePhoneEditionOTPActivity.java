/*
 * Screen where the user types the one-time code sent to a phone number, tied to a ChallengeProcess
 * that the session manager holds under an ID passed in the launching intent. onCreate binds the
 * views, looks up that process and registers this activity as its listener. The submit button
 * hands the typed code to the process, which answers through onMessage or onCancel. The close menu
 * item opens DeletePhoneNumberActivity for a result, and a cancelled result from it closes this
 * screen as cancelled too.
 */
package com.rensatec.compassBuzz.modules.settings;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity;
import com.rensatec.compassBuzz.commons.base.activity.BaseWebActivity;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.LanguageManager;
import com.rensatec.compassBuzz.commons.tools.view.HtmlUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.config.RemoteConfig;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.framework.process.ChallengeProcess;
import com.rensatec.compassBuzz.model.compass_configuration.PrivacyPolicy;

public class ProfilePhoneEditionOTPActivity extends BaseActionBarActivity
    implements ChallengeProcess.ChallengeListener {

  @BindView(R.id.fragmentContainer) RelativeLayout fragmentContainer;
  @BindView(R.id.submitButton) protected Button submitButton;
  @BindView(R.id.otpMessageTextView) protected CustomTextView otpMessageTextView;
  @BindView(R.id.otpInformationTextView) protected CustomTextView otpInformationTextView;
  @BindView(R.id.otpEditText) protected CustomEditText otpEditText;
  @BindView(R.id.enroll_mobile) protected ImageView enroll_mobile;

  /**
   * Both are read only by termsButtonClicked and must be set before the terms link is tapped.
   */
  RemoteConfig compassConfiguration;
  LanguageManager languageHelper;

  private ChallengeProcess challengeProcess;
  private String mobileNumber;

  @Override public void injectComponent(ActivityComponent component) {
    component.injectProfilePhoneEditionOTPActivity(this);
  }

  /**
   * Process callback that ends the challenge: it returns RESULT_OK with the process tag under this
   * class's simple name, so the caller can match the result to its process, then finishes with the
   * animation from finish().
   */
  @Override public void onCancel() {
    Intent intent = new Intent();
    intent.putExtra(ProfilePhoneEditionOTPActivity.class.getSimpleName(), challengeProcess.getTag());
    this.setResult(RESULT_OK, intent);
    finish();

    analyticsTracker.addSection("settings","text mesg activation end");
    analyticsTracker.trackInformation(fragmentContainer);
  }

  /**
   * The text argument is not shown. Any message counts as a failed verification, so the spinner
   * from onClick is hidden, the input is marked as in error, and a fixed error string is
   * displayed.
   */
  @Override public void onMessage(String text) {
    loadingIndicator.hide();
    otpEditText.setError(true);
    alertHelper.showError(app.getString(R.string.PROFILE_PHONE_MANAGEMENT_PROCESS_VERIFICATION_ERROR));
  }

  @Override public void onItemSelected(IWantMenuItem menuItem) {
    // Only the close item is handled here; every other item goes to the base activity.
    if (menuItem.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
      Intent intent = new Intent(app.getContext(), DeletePhoneNumberActivity.class);
      intent.putExtra(DeletePhoneNumberActivity.class.getSimpleName(), challengeProcess.getTag());
      intent.putExtra("mobileNumber", mobileNumber);
      intent.putExtra("isAlerts", true);
      // Request code 234 is the one onActivityResult checks for.
      navigator.startActivityForResult(intent, 234);
    } else {
      super.onItemSelected(menuItem);
    }
  }

  @Override public void finish() {
    // Runs on every exit path, including onCancel and a cancelled deletion, so each one leaves
    // with the same slide-down animation.
    overridePendingTransition(R.anim.slide_from_top_to_bottom, android.R.anim.fade_out);
    super.finish();
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (requestCode == 234) {
      // Only a cancelled result from the deletion screen closes this one and passes
      // RESULT_CANCELED on; any other result leaves the code screen open.
      if (resultCode == RESULT_CANCELED) {
        matTracker.trackEvent("phoneNumberActivationNotCompleted");
        setResult(RESULT_CANCELED);
        finish();
      }
    }
  }

  @OnClick(R.id.submitButton)
  protected void onClick() {
    // The error state is cleared before resubmitting so an earlier failure is not shown while the
    // new code is checked; onMessage marks it again on failure and hides the spinner.
    loadingIndicator.hideKeyboard();
    loadingIndicator.show();

    otpEditText.setError(false);
    if (challengeProcess != null) {
      challengeProcess.showMessage(otpEditText.getText().toString());
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    // Called before super.onCreate to set the entering animation, the counterpart of the one in
    // finish().
    overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_text_msg_activation);
    ButterKnife.bind(this);

    // Expects the launching intent to carry extras. The process ID uses this class's simple name
    // as its key, the same key onCancel uses for its result.
    String id = getIntent().getExtras().getString(ProfilePhoneEditionOTPActivity.class.getSimpleName());
    if (id != null) {
      // A missing or expired process leaves challengeProcess null, so submit does nothing and onCancel
      // and the close item would throw.
      challengeProcess = (ChallengeProcess) sessionManager.getProcess(id);
      if (challengeProcess != null) {
        challengeProcess.setChallengeListener(this);
      }
    }

    mobileNumber = getIntent().getExtras().getString("maskedNumber");
    if (mobileNumber != null) {
      String messageTemplate = app.getString(R.string.TEXT_MSG_SENT_INFO_TEXT);
      // The masked number is wrapped in parentheses before substitution; for example, ***1234
      // becomes (***1234) in the template's first format slot.
      String formattedText = String.format(messageTemplate, "(" + mobileNumber + ")");
      otpMessageTextView.setText(formattedText);
    }

    otpInformationTextView.setText(HtmlUtils.fromHtml(app.getString(R.string.TEXT_MSG_INFO_TEXT)));

    analyticsTracker.addSection("settings","text mesg activation");
    analyticsTracker.trackInformation(fragmentContainer);
  }

  @Override public void onResume() {
    super.onResume();
    toolbarController.setTitle(app.getString(R.string.PROFILE_PHONE_MANAGEMENT_PROCESS_OTP_TITLE));
  }

  @OnClick({R.id.termsComponent})
  public void termsButtonClicked() {
    // The privacypolicy event is tracked on every tap, but navigation happens only when remote
    // configuration returns a policy.
    PrivacyPolicy compassConfig = compassConfiguration.getPrivacyPolicy();
    matTracker.trackEvent("privacypolicy");
    if (compassConfig != null) {
      // localize receives the English and Spanish variants of the title and of the URL and returns
      // the one to show.
      String title = languageHelper.localize(compassConfig.getEnglishTitle(), compassConfig.getSpanishTitle());
      String url = languageHelper.localize(compassConfig.getEnglishUrl(), compassConfig.getSpanishUrl());
      Intent intent = new Intent(this, BaseWebActivity.class);
      Bundle bundle = new Bundle();
      bundle.putString("title", title);
      bundle.putString("url", url);
      intent.putExtras(bundle);
      navigator.startActivity(intent);
    }
  }
}
