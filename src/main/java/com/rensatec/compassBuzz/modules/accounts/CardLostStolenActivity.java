/*
 * Hosts the lost/stolen card screen in a plain fragment container. onCreate reads the process id,
 * debit flag and card key from the launching intent. It then gives the fragment a new Bundle
 * holding the flag and key, with the process id stored through saveScreenId. Entry and exit use
 * slide animations, and the back key closes the activity with result 1.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity;
import com.rensatec.compassBuzz.injection.ActivityComponent;

public class CardLostStolenActivity extends BaseActionBarActivity {

  @Override
  public void injectComponent(final ActivityComponent activityComponent) {
    activityComponent.injectCardLostStolenActivity(this);
  }

  @Override
  public void finish() {
    super.finish();
    // Runs after super.finish, so the slide-down exit replaces the default close animation.
    overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    // Entry animation: this screen slides up while the screen beneath it fades out.
    overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fragment_container);
    ButterKnife.bind(this);

    final String screenId = getIntent().getExtras().getString("processId");
    final boolean isDebitCard = getIntent().getExtras().getBoolean("isDBC");
    final String firstCardKey = getIntent().getExtras().getString("CARD_KEY");
    final Bundle extras = new Bundle();
    extras.putBoolean("isDBC", isDebitCard);
    extras.putString("CARD_KEY", firstCardKey);
    final CardLostStolenFragment fragment = CardLostStolenFragment.newInstance();
    fragment.saveScreenId(extras, screenId);
    fragment.setArguments(extras);

    showFragment(fragment);
  }

  @Override
  public boolean onKeyDown(final int keyCode, final KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // Result 1 is the same code the fragment's close menu item returns, so both exits look alike
      // to the caller.
      setResult(1);
      finish();
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }
}
