/*
 * Hosts the destination account delete screen. It slides up from the bottom on open, reads a
 * screen id from its launch intent, and passes it to a new delete fragment through the fragment's
 * arguments.
 */
package com.rensatec.compassBuzz.modules.transfers;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity;
import com.rensatec.compassBuzz.injection.ActivityComponent;

public class DestinationAccountDeleteActivity extends BaseActionBarActivity {

  @Override public void injectComponent(ActivityComponent activityComponent) {
    activityComponent.injectDestinationAccountDeleteActivity(this);
  }

  @Override public void finish() {
    super.finish();
    // Called after super.finish so the closing screen slides down instead of using the default
    // transition.
    overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fragment_container);
    ButterKnife.bind(this);

    String screenId =
        getIntent().getExtras().getString("DestinationAccountDeleteActivity");
    // Without a screen id under this key, no fragment is shown and the container stays empty.
    if (screenId != null) {
      DestinationAccountDeleteFragment fragment = DestinationAccountDeleteFragment.newInstance();
      Bundle extras = new Bundle();
      fragment.saveScreenId(extras, screenId);
      fragment.setArguments(extras);

      showFragment(fragment);
    }
  }
}
