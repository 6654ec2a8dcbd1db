/*
 * Hosts a DisableSmsAlertsFragment for the process id passed in the intent. The screen slides in
 * from the bottom and slides down on finish, and the back key returns RESULT_FIRST_USER to the
 * caller.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity;
import com.rensatec.compassBuzz.injection.ActivityComponent;

public class DisableSmsAlertsActivity extends BaseActionBarActivity {
  @Override
  public void injectComponent(ActivityComponent activityComponent) {
    activityComponent.injectDisableSmsAlertsActivity(this);
  }

  @Override
  public void finish() {
    super.finish();
    // Runs after super.finish so the exit uses no enter animation and slides this screen down,
    // mirroring the entry set in onCreate.
    overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fragment_container);
    ButterKnife.bind(this);
    // The launching intent must carry extras with a processId string, which the fragment stores in
    // its arguments bundle through saveScreenId.
    String processId= getIntent().getExtras().getString("processId");
    Bundle data= new Bundle();
    DisableSmsAlertsFragment fragment = DisableSmsAlertsFragment.newInstance();
    fragment.saveScreenId(data, processId);
    fragment.setArguments(data);
    showFragment(fragment);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (KeyEvent.KEYCODE_BACK == keyCode) {
      // Back counts as a dismissal and uses the same RESULT_FIRST_USER that the fragment's close
      // and not-now paths set.
      setResult(Activity.RESULT_FIRST_USER);
      finish();
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }


}
