/*
 * Mediates between ChangePasswordView and a ChangePasswordController looked up in the session. The
 * constructor registers the presenter as the controller's listener, so controller events such as
 * changed passwords, terms links, success or a message arrive here and are forwarded to the view.
 * In the other direction the view pushes field text in through the setters, and submit copies that
 * text into the controller before asking it to validate and send. When no controller is found, the
 * getters return null and the setters and submit skip it.
 */
package com.rensatec.compassBuzz.modules.change_password.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.modules.accounts.MainActivity;
import com.rensatec.compassBuzz.modules.change_password.process.ChangePasswordController;

public class ChangePasswordPresenter extends BasePresenter implements ChangePasswordController.ChangePasswordModelListener {

  private ChangePasswordView view;

  private ChangePasswordController model;

  public ChangePasswordPresenter(ActivityComponent activityModel, Bundle arguments,
      ChangePasswordView view) {
    super(activityModel, view);
    this.view = view;
    // The arguments must be non-null; a missing key or an unknown process leaves model null, and
    // every later call then falls back as the class allows.
    String key = arguments.getString("ChangePasswordFragment");
    if (key != null) {
      model = (ChangePasswordController) sessionManager.findProcess(key);
      if (model != null) {
        model.setView(this);
      }
    }
  }

  @Override
  public void injectComponents(Visitor visitor) {
    visitor.visit(this);
  }

  @Override
  public void showEcaTerms(String ecaTermsUrl) {
    view.openEcaTerms(ecaTermsUrl);
  }

  @Override
  public void onNewPasswordEchoChanged() {
    view.fillConfirmPassword();
  }

  @Override
  public void onPasswordChangeSuccess() {
    view.finishWithSuccess();
  }

  @Override
  public void onNewPasswordChanged() {
    view.fillNewPassword();
  }

  @Override
  public void onPreviousPasswordChanged() {
    view.fillCurrentPassword();
  }

  @Override
  public void showMessage(String processId) {
    // Clears the back stack before opening MainActivity, passing the process id in the navigation
    // extra.
    progressIndicatorHelper.clearBackStack();
    matTracker.trackScreen("profileChangePassword");
    Intent intentParams = new Intent(activity, MainActivity.class);
    intentParams.putExtra(
        "com.rensatec.buzz.modules.startup.MainActivity.PARAM_NAVIGATE_PROCESSID", processId);
    navigator.startActivity(intentParams);
  }

  /**
   * Like the other setters this does nothing when the controller is missing.
   */
  public void sendCurrentPassword(String currentPassword, boolean isHideCurrentField) {
    if (model == null) {
      return;
    }
    // When the field is hidden, the controller is told a previous password exists even though
    // currentPassword is null; this method never sets the flag back to false.
    if (isHideCurrentField) {
      model.setHasPreviousPassword(true);
    }
    model.setPreviousPassword(currentPassword);
  }

  public String getNewPassword() {
    String result = null;
    if (model != null) {
      result = model.getNewPassword();
    }
    return result;
  }

  public String getConfirmPassword() {
    String result = null;
    if (model != null) {
      result = model.getNewPasswordEcho();
    }
    return result;
  }

  public String getCurrentPassword() {
    String result = null;
    if (model != null) {
      result = model.getPreviousPassword();
    }
    return result;
  }

  public void submit() {
    progressIndicatorHelper.reset();
    // onDataLoaded runs before validateAndSubmit so validation sees the text currently typed, not
    // values from an earlier push; the tracking calls still fire when model is null.
    view.onDataLoaded();
    analyticsTracker.trackClick("submit button", "settings:change password");
    matTracker.trackEvent("profileChangePassword");
    if (model != null) {
      model.validateAndSubmit();
    }
  }

  @Override
  public void showGeneralTerms(String generalTermsUrl) {
    view.openGeneralTerms(generalTermsUrl);
  }

  @Override
  public void onViewReady() {
    // Pushing the fields as soon as the view is ready keeps the controller in step with any text
    // already in them.
    view.onDataLoaded();
  }

  public void setNewPassword(String newPassword) {
    if (model != null) {
      model.setNewPassword(newPassword);
    }
  }

  public void setConfirmPassword(String confirmPassword) {
    if (model != null) {
      model.setNewPasswordEcho(confirmPassword);
    }
  }

  public interface ChangePasswordView extends PresenterView {

    void openEcaTerms(String currentPassword);

    void fillConfirmPassword();

    void finishWithSuccess();

    void fillNewPassword();

    void fillCurrentPassword();

    void openGeneralTerms(String currentPassword);

  }

}
