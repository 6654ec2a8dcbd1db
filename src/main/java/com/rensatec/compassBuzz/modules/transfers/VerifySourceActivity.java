/*
 * Hosts one verification screen for a funding source, chosen from the intent's verifyCode extra,
 * and slides in from the bottom and back out downward. The chosen fragment receives a fresh
 * argument bundle built only from the process id. Activity results that reach this activity are
 * forwarded to whichever fragment the navigator reports as current.
 */
package com.rensatec.compassBuzz.modules.transfers;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.injection.ActivityComponent;

public class VerifySourceActivity extends BaseFragmentActivity {

    @BindView(R.id.fragmentContainer) RelativeLayout fragmentContainer;

    @Override
    public BaseFragment getDefaultFragment() {
        // Assumes the launching intent carries extras; with none, getExtras returns null and the
        // next line throws.
        Bundle args = getIntent().getExtras();
        // getString with a default returns REAL_TIME when the key is missing or mapped to null, so
        // the switch below never receives null.
        String verificationType = args.getString("verifyCode", "REAL_TIME");
        String processId = args.getString("processId");

        Bundle bundle = new Bundle();
        BaseFragment fragment;
        switch (verificationType) {
            case "TRIAL_DEPOSITS_INITIATE": {
                fragment = TrialDepositInitiateFragment.newInstance(); // used to start verification
                break;
            }
            case "TRIAL_DEPOSITS_VERIFY": {
                fragment = TrialDepositVerifyFragment.newInstance(); // used to finish verification
                break;
            }
            case "REAL_TIME": {
                fragment = RealTimeVerifyFragment.newInstance();
                break;
            }
            // Any unrecognized code falls back to the real-time screen, the same as REAL_TIME.
            default: {
                fragment = RealTimeVerifyFragment.newInstance();
                break;
            }
        }
        // The intent extras are not passed on; the fragment gets only what saveScreenId puts into
        // the new bundle from processId.
        fragment.saveScreenId(bundle, processId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.injectVerifySourceActivity(this);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        ButterKnife.bind(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after finish so this screen exits sliding downward, with no enter animation
        // for the screen beneath it.
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BaseFragment currentFragment = fragmentNavigator.getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

}
