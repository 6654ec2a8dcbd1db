/*
 * Hosts the change-password screen: onCreate finds a ChangePasswordController in the session by a
 * key from the intent, builds a ChangePasswordFragment whose arguments carry the controller's tag
 * and two display flags, and shows it, while activity results are passed on to the current
 * fragment.
 */
package com.rensatec.compassBuzz.modules.change_password;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.modules.change_password.process.ChangePasswordController;

public class ChangePasswordActivity extends BaseActionBarActivity {

  private ChangePasswordController model;

  @Override
  public void injectComponent(ActivityComponent component) {
    component.injectChangePasswordActivity(this);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwarding lets the fragment drop its progress indicator when a launched screen returns
    // RESULT_OK.
    BaseFragment fragment = fragmentNavigator.getCurrentFragment();
    if (fragment != null) {
      fragment.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fragment_container);
    ButterKnife.bind(this);
    // The intent must carry extras holding the session key under "ChangePasswordActivity"; if no
    // controller is found, no fragment is shown and the container stays empty.
    String key = getIntent().getExtras().getString("ChangePasswordActivity");
    model = (ChangePasswordController) sessionManager.find(key);
    if (model != null) {
      Bundle fragmentBundle = new Bundle();
      ChangePasswordFragment fragment = ChangePasswordFragment.newInstance();
      fragment.saveScreenId(fragmentBundle, model.getTag());
      fragment.setArguments(fragmentBundle);
      boolean value = getIntent().getExtras().getBoolean("CHANGE_PASSWORD_HIDE_CURRENT_FIELD");
      if (value) {
        // These puts come after setArguments and reach the fragment only because it holds this
        // same Bundle object; the session's hide flag is reset once it has been handed over.
        fragmentBundle.putBoolean("CHANGE_PASSWORD_HIDE_CURRENT_FIELD", value);
        sessionManager.setHideCurrentField(false);
      }
      if (model.isOtpRequired()) {
        fragmentBundle.putBoolean("CHANGE_PASSWORD_OTP", true);
      }
      showFragment(fragment);
    }
  }

}
