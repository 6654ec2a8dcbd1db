/*
 * Hosts the close/withdraw CD form in a full-screen container, with a slide-up entry animation and
 * a slide-down exit animation. onCreate passes a copy of the launching extras to the form fragment
 * as its arguments. Activity results are forwarded to whichever fragment is current.
 */
package com.rensatec.compassBuzz.modules.cd_renewal;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.injection.ActivityComponent;

/**
 * Hosts the close/withdraw CD form. The launching intent carries the CD ("selectedAccount") and,
 * optionally, the tag of a process to resume ("CloseWithdrawFormFragment").
 */
public class CloseWithdrawCDActivity extends BaseFragmentActivity {

    AnalyticsTracker tools;

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectCloseWithdrawCDActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Placed after super.finish so the exit slides down instead of using the default
        // transition.
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The OTP, password and address screens answer the form shown here.
        BaseFragment currentFragment = fragmentNavigator.getCurrentFragment();
        if (currentFragment != null) {
            // With no current fragment the result is dropped.
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        ButterKnife.bind(this);
        // The Bundle copy constructor gives the fragment its own Bundle, and an intent with no
        // extras yields an empty Bundle rather than null.
        Bundle arguments = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
        CloseWithdrawFormFragment fragment = CloseWithdrawFormFragment.newInstance();
        fragment.setArguments(arguments);
        showFragment(fragment);
    }
}
