/*
 * A change-password form that mirrors its three text fields into a ChangePasswordController
 * through ChangePasswordPresenter. On submit the presenter first calls onDataLoaded to copy the
 * field text into the controller, then asks the controller to validate and send. The controller
 * reports back through the presenter, which calls the fill methods to write values into the
 * fields, opens a terms screen, or calls finishWithSuccess. Argument flags decide whether the
 * current-password field is hidden and whether the info message shows.
 */
package com.rensatec.compassBuzz.modules.change_password;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.view.HtmlUtils;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.change_password.presenter.ChangePasswordPresenter;
import com.rensatec.compassBuzz.modules.initafterlogin.ECATermsActivity;
import com.rensatec.compassBuzz.modules.initafterlogin.GeneralTermsActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ChangePasswordFragment extends BaseFragment implements
    ChangePasswordPresenter.ChangePasswordView {

  /**
   * Read from the arguments in onViewCreated and false when there are none; when true, the
   * current-password field is hidden, never filled and never read.
   */
  private boolean hideCurrentField;

  private ChangePasswordPresenter presenter;

  @BindView(R.id.currentPasswordField)
  protected TextInputEditText currentPasswordEditText;

  @BindView(R.id.currentPasswordTextInputLayout)
  protected TextInputLayout currentPasswordTextInputLayout;

  @BindView(R.id.newPasswordField)
  protected TextInputEditText newPasswordEditText;

  @BindView(R.id.confirmPasswordField)
  protected TextInputEditText newPasswordConfirmationEditText;

  @BindView(R.id.submitButton)
  protected Button submitButton;

  @BindView(R.id.helperTextView)
  protected TextView helperTextView;

  @BindView(R.id.scrollView)
  protected ScrollView scrollView;

  @BindView(R.id.infoMessage)
  protected InfoMessage infoMessage;

  private boolean otpRequired;

  public static ChangePasswordFragment newInstance() {
    return new ChangePasswordFragment();
  }

  @Override
  public void openEcaTerms(String ecaTermsUrl) {
    matTracker.trackEvent("eca");
    Intent intent = new Intent(activity, ECATermsActivity.class);
    intent.putExtra("ECATermsActivity", ecaTermsUrl);
    navigator.startActivity(intent);
  }

  @Override
  public void fillConfirmPassword() {
    String confirmPassword = presenter.getConfirmPassword();
    if (confirmPassword != null) {
      newPasswordConfirmationEditText.setText(confirmPassword);
    }
  }

  @Override
  public void finishWithSuccess() {
    // Result code 281 is handed back to the caller on success; closing from the menu returns 1
    // instead.
    activity.setResult(281);
    activity.finish();
  }

  @Override
  public Section getSection() {
    return Section.UNKNOWN;
  }

  @Override
  public void fillNewPassword() {
    String newPassword = presenter.getNewPassword();
    if (newPassword != null) {
      newPasswordEditText.setText(newPassword);
    }
  }

  @Override
  public void fillCurrentPassword() {
    String currentPassword = presenter.getCurrentPassword();
    // A hidden current field is not refilled, matching onDataLoaded, which sends null for it.
    if (currentPassword != null && !hideCurrentField) {
      currentPasswordEditText.setText(currentPassword);
    }
  }

  @Override
  public boolean onMenuItemSelected(final IWantMenuItem menuItem) {
    boolean handled = true;
    // Only the close item is handled here; any other item is reported as unhandled by returning
    // false.
    if (menuItem.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
      activity.setResult(1);
      activity.finish();
    } else {
      handled = false;
    }
    return handled;
  }

  @Override
  public void openGeneralTerms(String generalTermsUrl) {
    Intent intent = new Intent(activity, GeneralTermsActivity.class);
    intent.putExtra("GeneralTermsActivity", generalTermsUrl);
    navigator.startActivity(intent);
  }

  @Override
  public void onDataLoaded() {
    // With the field hidden the old password stays null and the presenter is told so, which marks
    // the controller as already having a previous password. Visible fields are read with toString,
    // so an empty field yields an empty string rather than null.
    String oldPassword = null ;
    if (!hideCurrentField) {
      oldPassword = currentPasswordEditText.getText().toString();
    }
    presenter.sendCurrentPassword(oldPassword, hideCurrentField);

    String newPassword = newPasswordEditText.getText().toString();
    presenter.setNewPassword(newPassword);

    String confirmPassword = newPasswordConfirmationEditText.getText().toString();
    presenter.setConfirmPassword(confirmPassword);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // The progress indicator is removed only when the returning screen reports RESULT_OK; any
    // other result code leaves it in place.
    if (resultCode == Activity.RESULT_OK) {
      progressIndicatorHelper.removeProgressIndicator();
    }
  }

  @OnClick(R.id.submitButton)
  protected void onSubmitButtonClick() {
    presenter.submit();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The presenter reads the controller key from getArguments in its constructor, so arguments
    // must be set before this fragment is shown; the null check below guards only the flag reads.
    presenter = new ChangePasswordPresenter(getActivityModel(), getArguments(), this);
    setLifecycleCallbacks(presenter);

    Bundle arguments = getArguments();
    if (arguments != null) {
      hideCurrentField = arguments.getBoolean("CHANGE_PASSWORD_HIDE_CURRENT_FIELD");
      if (hideCurrentField) {
        currentPasswordTextInputLayout.setVisibility(View.GONE);
        currentPasswordEditText.setVisibility(View.GONE);
      }

      otpRequired = arguments.getBoolean("CHANGE_PASSWORD_OTP");
      final boolean isFromSettings = arguments.getBoolean("isFromSettings");

      // The info message shows when an OTP is required or the screen was opened with
      // isFromSettings; otherwise it is removed from the layout.
      if (otpRequired || isFromSettings) {
        infoMessage.setVisibility(View.VISIBLE);
      } else {
        infoMessage.setVisibility(View.GONE);
      }

    }

    String stringHelperText = application.getString(R.string.CHANGE_PASSWORD_VIEW_PASSWORD_HELPER_SBA);
    helperTextView.setText(HtmlUtils.fromHtml(stringHelperText));

    analyticsTracker.addSection("settings","change password");
    analyticsTracker.trackInformation(scrollView);

    // Focus goes to the first visible field, which is the new password when the current one is
    // hidden.
    if(hideCurrentField) {
      newPasswordEditText.requestFocus();
    }else{
      currentPasswordEditText.requestFocus();
    }
  }

  @Override
  public void injectComponent(FragmentNavigator navigator) {
    navigator.showChangePassword(this);
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_change_password;
  }

  @Override
  public String getNavigationKey() {
    return application.getString(R.string.CHANGE_PASSWORD_VIEW_TITLE);
  }

  @Override
  public String getSavedStateKey() {
    return "ChangePasswordFragment";
  }
}
