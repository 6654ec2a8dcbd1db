/*
 * Shows the validation screen of the login flow, relying on BaseLoginRelatedFragment for the
 * presenter, fingerprint settings and navigation. On view creation it activates fingerprint
 * settings, asks the presenter to refresh its state and gives the submit button its background. A
 * successful login opens MainActivity with the process id and any deep link, then closes the host
 * activity.
 */
package com.rensatec.compassBuzz.modules.login;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.accounts.MainActivity;

public class ValidateFragment extends BaseLoginRelatedFragment {

  private static final String TAG = "ValidateFragment";

  @BindView(R.id.submitButton) protected Button submitLoginButton;

  public static ValidateFragment newInstance() {
    return new ValidateFragment();
  }

  @Override protected int getLayoutResId() {
    return R.layout.fragment_validate;
  }

  @Override public String getNavigationKey() {
    return application.getString(R.string.TO_GAIN_ACCESS);
  }

  @Override public boolean refreshVisibleFragment() {
    // Finishes the host activity before delegating, and returns whatever the base class returns.
    activity.finish();
    return super.refreshVisibleFragment();
  }

  @Override public String getSavedStateKey() {
    return TAG;
  }

  @Override public void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fingerprint settings are activated before the presenter refreshes its state.
    fingerprintSettings.setActive(true);
    presenter.refreshState();
    final Drawable background = ContextCompat.getDrawable(activity,
        R.drawable.button_bg);
    submitLoginButton.setBackground(background);
  }

  @Override public void injectComponent(FragmentNavigator component) {
    component.showValidate(this);
  }

  /**
   * Builds the same intent as SecurityQuestionFragment's success path: the process id extra,
   * ACTION_VIEW, deep link data only when present, then the host activity is finished.
   */
  @Override public void onLoginSuccessful(String processId) {
    Intent intent = new Intent(activity, MainActivity.class);
    intent.putExtra(
        "com.rensatec.buzz.modules.startup.MainActivity.PARAM_NAVIGATE_PROCESSID",
        processId);
    intent.setAction(Intent.ACTION_VIEW);
    if ((navigator.getDeepLink() != null) && (navigator.getDeepLink().getData() != null)) {
      intent.setData(Uri.parse(navigator.getDeepLink().getData()));
    }
    navigator.startActivity(intent);
    activity.finish();
  }
}
