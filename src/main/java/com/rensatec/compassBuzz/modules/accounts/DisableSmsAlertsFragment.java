/*
 * Asks the user to confirm disabling SMS alerts and reports the outcome to the hosting activity
 * through its result code. The presenter is created in onViewCreated from the activity model and
 * the arguments bundle, then passed to setLifecycleCallbacks. The enable button asks the presenter
 * to disable alerts, and onComplete finishes with RESULT_OK. Close and not-now finish with
 * RESULT_FIRST_USER without calling the presenter.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.view.HtmlUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.accounts.presenters.DisableSmsAlertsPresenter;

public class DisableSmsAlertsFragment extends BaseFragment implements DisableSmsAlertsPresenter.DisableSmsAlertsView {

  @BindView(R.id.firstSentenceTv)
  protected CustomTextView firstSentenceTv;
  @BindView(R.id.enableButton)
  protected Button enableButton;
  @BindView(R.id.notNowButton)
  protected Button notNowButton;

  /**
   * Null until onViewCreated runs.
   */
  private DisableSmsAlertsPresenter presenter;

  public static DisableSmsAlertsFragment newInstance() {
    DisableSmsAlertsFragment activationNewDevicePushFragment =
        new DisableSmsAlertsFragment();
    return activationNewDevicePushFragment;
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_prevent_opt_in;
  }

  @Override
  public Section getSection() {
    return Section.ACCOUNTS;
  }

  @Override
  public void showError(String errorMessage) {
    alertHelper.showError(errorMessage);
  }

  @Override
  public boolean onMenuItemSelected(IWantMenuItem burgerMenuItem) {
    // Only the CLOSE icon is handled here; returning false leaves every other item unhandled by
    // this fragment.
    if (burgerMenuItem.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
      activity.setResult(Activity.RESULT_FIRST_USER);
      activity.finish();
      return true;
    } else {
      return false;
    }
  }

  @Override
  public void onComplete() {
    activity.setResult(Activity.RESULT_OK);
    activity.finish();
  }

  /**
   * Bound to enableButton, this starts disableSmsAlerts on the presenter, which reports back
   * through this fragment as its DisableSmsAlertsView.
   */
  @OnClick(R.id.enableButton)
  protected void onIncorrectButton() {
    presenter.disableSmsAlerts();
  }

  @OnClick(R.id.notNowButton)
  protected void onCorrectButton() {
    activity.setResult(Activity.RESULT_FIRST_USER);
    activity.finish();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Built from the arguments bundle, which holds the process id the activity saved.
    presenter = new DisableSmsAlertsPresenter(getActivityModel(), getArguments(), this);
    setLifecycleCallbacks(presenter);
    // The explanation string is parsed as HTML, so markup in the resource appears as styled text.
    firstSentenceTv.setText(HtmlUtils.fromHtml(application.getString(R.string.PREVENT_NEW_OPT_IN_FIRST_EXPLANATION)));
  }

  @Override
  public void injectComponent(FragmentNavigator navigator) {
    navigator.showDisableSmsAlerts(this);
  }

  @Override
  public String getNavigationKey() {
    return application.getString(R.string.ALERTS_PUSH_NOTIFICATIONS);
  }

  @Override
  public String getSavedStateKey() {
    return "DisableSmsAlertsFragment";
  }
}
