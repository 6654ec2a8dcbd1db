/*
 * Runs the security-question step of sign-in. It looks up the ongoing LoginProcess saved in the
 * session under the name passed in its arguments, becomes that process's listener, and builds a
 * SecurityQuestionPresenter that loads the question and submits answers. Answers come from the
 * submit button or the keyboard Done action. The process then calls back here to report a wrong
 * answer, lockout, missing enrollment, extra steps or success. Success opens MainActivity and
 * finishes the host activity; most other outcomes start another activity or fragment through the
 * navigator.
 */
package com.rensatec.compassBuzz.modules.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.ViewUtils;
import com.rensatec.compassBuzz.commons.tools.view.HtmlUtils;
import com.rensatec.compassBuzz.commons.ui.components.FloatingLabelToggleViewGeneral;
import com.rensatec.compassBuzz.commons.ui.components.TogglePasswordShownField;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.model.LastLoggedUser;
import com.rensatec.compassBuzz.modules.accounts.MainActivity;
import com.rensatec.compassBuzz.modules.enrollment.EnrollActivity;
import com.rensatec.compassBuzz.modules.enrollment.EnrollSignOnFragment;
import com.rensatec.compassBuzz.modules.enrollment.process.EnrollProcess;
import com.rensatec.compassBuzz.modules.login.presenter.SecurityQuestionPresenter;
import com.rensatec.compassBuzz.modules.login.process.LoginProcess;
import com.rensatec.compassBuzz.modules.transfers.PasswordAuthActivity;
import com.rensatec.compassBuzz.modules.wallet_pay.WalletVerificationOTPActivity;

import java.util.Date;

public class SecurityQuestionFragment extends BaseLoginRelatedFragment implements
    SecurityQuestionPresenter.SecurityQuestionView, LoginProcess.LoginProcessListener, View.OnClickListener {

  private static final String TAG = "SecurityQuestionFragment";
  @BindView(R.id.questionTextView) protected CustomTextView questionTextView;

  @BindView(R.id.answerEditText) protected FloatingLabelToggleViewGeneral answerEditText;

  @BindView(R.id.submitQuestionButton) protected Button submitQuestionButton;

  @BindView(R.id.currentPasswordField) protected TogglePasswordShownField currentPasswordField;

  @BindView(R.id.forgotQuestionTextView) protected CustomTextView forgotQuestionTextView;

  @BindView(R.id.scrollView) protected ScrollView scrollView;

  @BindView(R.id.rememberDeviceSwitch) protected Switch rememberDeviceSwitch;

  /**
   * May stay null when the session has no process under the argument name; several callbacks check
   * it before use.
   */
  private LoginProcess questionPresenter;

  /**
   * Built in onViewCreated, before the submit button and the Done key are wired to it.
   */
  private SecurityQuestionPresenter answerPresenter;

  /**
   * Sends the same answer and remember-device flag as submitAnswer(), but skips the keyboard
   * hiding and the session flag that onClick sets.
   */
  private boolean handleEditorAction(final TextView view, final int actionId, final KeyEvent event) {

    // IME_MASK_ACTION strips flag bits from actionId, so Done is still recognised when extra IME
    // flags are set. Any other action returns false, leaving the event to default handling.
    if ((actionId & EditorInfo.IME_MASK_ACTION) == EditorInfo.IME_ACTION_DONE) {
      answerPresenter.submitAnswer(answerEditText.floatingEditText.getText().toString(),
          rememberDeviceSwitch.isChecked());
      return true;
    }
    return false;
  }

  public static SecurityQuestionFragment newInstance() {
    return new SecurityQuestionFragment();
  }

  @Override public void onUserLockedOut(final String error) {
    // Hides the keyboard first, then shows the lockout message from the process as an error
    // dialog.
    progressIndicatorHelper.hideKeyboard();
    navigator.showErrorDialog(error);
  }

  @Override public void onNotEnrolled() {
    // The enroll process wraps the current login process and is resumed before its tag is read.
    // EnrollActivity receives that tag under the EnrrollFormFragment key, with type enroll.
    BaseProcess enrollProcess = new EnrollProcess(questionPresenter);
    enrollProcess.onResume2();
    progressIndicatorHelper.hideKeyboard();
    matTracker.trackEvent("enroll");
    Intent intent = new Intent(activity, EnrollActivity.class);
    intent.putExtra("EnrrollFormFragment", enrollProcess.getTag());
    intent.putExtra("type", "enroll");
    navigator.startActivity(intent);
  }

  @Override public void onDialogCancelled() {
    // The fingerprint layout may be absent, hence the null check. Cancelling a dialog shows the
    // layout again, and dismiss hides it.
    if (fingerPrintLayout != null) {
      fingerPrintLayout.setVisibility(View.VISIBLE);
    }
  }

  @Override public void dismiss() {

    if (fingerPrintLayout != null) {
      fingerPrintLayout.setVisibility(View.GONE);
    }
  }

  @Override public String getNavigationKey() {
    return application.getString(R.string.ANSWER_CHALLENGE_QUESTION_VIEW_TITLE);
  }

  @Override public void onChallengeAnswerReceived() {
    setLoading(true);
  }

  @Override public void showChallenge() {
    // Handles a wrong answer: it shows the banner, hides loading, clears the answer and requests a
    // fresh question when the presenter exists, so the user answers the new question.
    alertHelper.showErrorBanner(
        application.getString(R.string.WRONG_SECURITY_QUESTION_ANSWER_ERROR));
    progressIndicatorHelper.hideLoading();
    answerEditText.floatingEditText.setText("");
    if (answerPresenter != null) {
      answerPresenter.loadSecurityQuestion();
    }
  }

  @Override public void showChallengeWithPayload(final String message) {
    // Same sequence as showChallenge.
    alertHelper.showErrorBanner(
        application.getString(R.string.WRONG_SECURITY_QUESTION_ANSWER_ERROR));
    progressIndicatorHelper.hideLoading();
    answerEditText.floatingEditText.setText("");
    if (answerPresenter != null) {
      answerPresenter.loadSecurityQuestion();
    }
  }

  public void submitAnswer() {
    // Button path: the keyboard is hidden before the current answer text and the remember-device
    // switch state go to the presenter.
    progressIndicatorHelper.hideKeyboard();
    String answer = answerEditText.floatingEditText.getText().toString();
    answerPresenter.submitAnswer(answer, rememberDeviceSwitch.isChecked());
  }

  @Override public void showGeneralTerms(final String message) {
    showLoginFailure(message);
  }

  @Override public void onWalletPayComplete(String packageStatus) {

    // Started for a result with request code 432. A cancelled result therefore falls into the else
    // branch of onActivityResult and finishes the host activity.
    Intent intent = new Intent(activity, WalletVerificationOTPActivity.class);
    intent.putExtra("AddDestinationOTPActivity", packageStatus);
    navigator.startActivityForResult(intent, 432);

  }

  @Override public void onForgotFlowClosed() {
    // Only the PASSWORD_SENT step shows the temporary-password notice; a null process or any other
    // step closes silently.
    if (questionPresenter != null && questionPresenter.getForgotStep() == LoginProcess.ForgotStep.PASSWORD_SENT) {
      alertHelper.showSpannedInfo(HtmlUtils.fromHtml(
          application.getString(R.string.FORGOT_PASSWORD_TEMPORARY_PASSWORD_SENT_2)));
    }
  }

  @Override public void showUserLockedOut() {

  }

  @Override public void onDismissed() {

  }

  @Override public void onShowNextScreen() {

    // username is null when usernameEditText is absent, and that value then fills both name
    // arguments of the saved user.
    String username = usernameEditText != null?usernameEditText.floatingEditText.getText().toString():null;
    String profileImage = sessionManager.getUserProfile().getMarketingImageType();

    // remember the user when the switch is on
    if (rememberMeSwitch != null && rememberMeSwitch.isChecked()) {
      // Both name arguments receive the same text, stamped with the current time.
      LastLoggedUser lastLoggedUser =
          new LastLoggedUser(username, username, new Date(),
              "SBA", profileImage);
      sessionManager.saveLastLoggedUser(lastLoggedUser);
    }

    progressIndicatorHelper.hideLoading();
    // Without a process, the only step is hiding the loading indicator. Otherwise the process tag
    // is stored in the new fragment's arguments before it is shown.
    if (questionPresenter != null) {
      Bundle state = new Bundle();
      EnrollSignOnFragment fragment = EnrollSignOnFragment.newInstance();
      fragment.saveScreenId(state, questionPresenter.getTag());
      fragment.setArguments(state);
      fragmentNavigator.showFragment(fragment);
    }
  }

  @Override public void onLoginSuccessful(String processId) {
    Intent intent = new Intent(activity, MainActivity.class);
    intent.putExtra(
        "com.rensatec.buzz.modules.startup.MainActivity.PARAM_NAVIGATE_PROCESSID",
        processId);
    intent.setAction(Intent.ACTION_VIEW);
    // Deep link data is attached only when both the deep link and its data are non-null. For
    // example, a pending link with no data leaves the intent without a URI.
    if ((navigator.getDeepLink() != null) && (navigator.getDeepLink().getData() !=
        null)) {
      intent.setData(Uri.parse(navigator.getDeepLink().getData()));
    }
    navigator.startActivity(intent);
    // Finishing the host activity after starting MainActivity means Back from MainActivity does
    // not return to this screen.
    activity.finish();
  }

  @Override public void onLoginCompleted(String processId) {
    // Ends the challengelogin timing begun in onViewCreated, then takes the shared success path.
    matTracker.trackEnd("challengelogin");
    onLoginSuccessful(processId);
  }

  @Override public void onWalletPayFallback(String tag) {
    showAlert(tag);
  }

  @Override public void showChangePassword(String tag) {
    openFragment(tag);
  }

  @Override public boolean onMenuItemSelected(final IWantMenuItem menuMode) {

    boolean result = false;

    // Only the close icon is handled: it finishes the activity, records challengecancelled and
    // returns true. Other items return false so other handlers can take them.
    if (menuMode.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
      activity.finish();
      matTracker.trackEvent("challengecancelled");
      result = true;
    }

    return result;
  }

  @Override public void showSignOn() {
    // Returns RESULT_OK to the activity that started the host, then closes it.
    activity.setResult(Activity.RESULT_OK);
    activity.finish();
  }

  @Override public void onTooManyAttempts() {
    // Also reached from the forgot link in onClick; opens enrollment with type forgotAnswer
    // instead of enroll.
    progressIndicatorHelper.hideKeyboard();
    matTracker.trackEvent("enroll");
    Intent intent = new Intent(activity, EnrollActivity.class);
    intent.putExtra("type", "forgotAnswer");
    navigator.startActivity(intent);

  }

  @Override public void onActivityResult(
      final int requestCode,
      final int resultCode,
      final Intent data) {
    // Worked cases: request 111 cancelled only removes the progress indicator. Request 342 or 432
    // cancelled sets RESULT_CANCELED and finishes the activity. Any result that is not cancelled
    // is ignored here.
    if (requestCode == 111 && resultCode == Activity.RESULT_CANCELED) {
      progressIndicatorHelper.removeProgressIndicator();
    } else if (resultCode == Activity.RESULT_CANCELED) {
      activity.setResult(Activity.RESULT_CANCELED);
      activity.finish();
    }
  }

  @Override public void onClick(final View v) {
    // Views are matched against the bound fields, and the login-in-progress flag is set before the
    // answer is sent.
    if (v.equals(submitQuestionButton)) {
      sessionManager.setLoginInProgress(true);
      submitAnswer();
    } else if (v.equals(forgotQuestionTextView)) {
      onTooManyAttempts();
    }
  }

  @Override protected int getLayoutResId() {
    return R.layout.fragment_security_question;
  }

  @Override public void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The fragment needs an arguments bundle, or this call throws. The string stored under the key
    // SecurityQuestionFragment names the process in the session, and the result is cast to
    // LoginProcess.
    questionPresenter = (LoginProcess) sessionManager.getProcess(getArguments().getString(
        SecurityQuestionFragment.class.getSimpleName()));
    if (questionPresenter != null) {
      questionPresenter.setListener(this);
    }
    presenter = null;
    // The presenter is created even when the process is null, and the question is requested right
    // after tracking starts.
    answerPresenter = new SecurityQuestionPresenter(getActivityModel(), this, questionPresenter);
    matTracker.trackEvent("challengelogin");
    answerPresenter.loadSecurityQuestion();
    activity.setTitle(application.getString(R.string.ANSWER_CHALLENGE_QUESTION_VIEW_TITLE));
    submitQuestionButton.setOnClickListener(this);
    forgotQuestionTextView.setOnClickListener(this);
    // The inner edit text takes the answerEditText id, the same id its wrapper is bound by.
    answerEditText.floatingEditText.setId(R.id.answerEditText);
    answerEditText.floatingEditText.setOnEditorActionListener((textView, actionId, keyEvent) -> handleEditorAction(
        textView,
        actionId,
        keyEvent));
    // Names this analytics section security question before tracking the scroll view.
    analyticsTracker.addSection("security question");
    analyticsTracker.trackInformation(scrollView);
  }

  @Override public void injectComponent(final FragmentNavigator fragmentComponent) {
    fragmentComponent.showSecurityQuestion(this);
  }

  public void showToast(final String message) {
    alertHelper.showMessage(message);
  }

  @Override public void showSecurityQuestion(String securityQuestion) {
    // The field is null after the view binding is cleared, so a question that arrives late is
    // ignored.
    if (questionTextView != null) {
      questionTextView.setText(securityQuestion);
    }
  }

  /**
   * The argument is passed straight through as the enabled state: true enables
   * the answer field, the submit button and the forgot link.
   */
  @Override public void setLoading(boolean enabled) {
    answerEditText.setEnable(enabled);
    ViewUtils.setViewEnabled(submitQuestionButton, enabled);
    ViewUtils.setViewEnabled(forgotQuestionTextView, enabled);
  }

  @Override public void onFingerprintReset() {
    // Hides the fingerprint layout, sets the stored show-widget flag to true and reports rejected
    // to fingerprintSettings.
    dismiss();
    application.getStorage().putBoolean(
        "com.rensatec.compass.storage.showTouchIdWidget", true);
    fingerprintSettings.trackResult("rejected");
  }

  @Override public String getSavedStateKey() {
    return TAG;
  }

  @Override public void showAlert(final String message) {
    // Launches password confirmation with request code 342; onWalletPayFallback also routes here,
    // passing its tag as the message.
    Intent intent = new Intent(activity, PasswordAuthActivity.class);
    intent.putExtra("add card to wallet", true);
    intent.putExtra("PasswordAuthActivity", message);
    navigator.startActivityForResult(intent, 342);
  }

  @Override public void showEcaTerms(String message) {
    showMessage(message);
  }

  @Override public void showFingerPrintRetry() {
    // Closes the fingerprint dialog, then signs in again with the nickname of the last user saved
    // on the device and an empty password string.
    presenter.dismissFingerPrintDialog();
    final LastLoggedUser user = LastLoggedUser.loadFromPersistence(getContext());
    presenter.loginWithCredentials(user.getUserNickname(),
        "",
        true, true);
  }
}
