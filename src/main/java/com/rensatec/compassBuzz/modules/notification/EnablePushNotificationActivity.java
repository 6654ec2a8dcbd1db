/*
 * Hosts EnablePushNotificationFragment in a single fragment container and passes the launching
 * intent's extras as its arguments. It also forwards activity results to the current fragment.
 */
package com.rensatec.compassBuzz.modules.notification;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.injection.ActivityComponent;

public class EnablePushNotificationActivity extends BaseFragmentActivity {

    @Override
    public BaseFragment getDefaultFragment() {
        Bundle temporaryBundle = getIntent().getExtras();
        final EnablePushNotificationFragment fragment = EnablePushNotificationFragment.newInstance();
        fragment.setArguments(temporaryBundle);
        return fragment;
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectEnablePushNotificationActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Unlike EnableCardNotificationsActivity, finishing reuses the entry animation pair,
        // sliding from bottom to top with a fade.
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When no fragment is current, the result goes no further than the base activity.
        final BaseFragment fragment = fragmentNavigator.getCurrentFragment();
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applies the bottom-to-top slide as the entry transition before the layout is set.
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        ButterKnife.bind(this);
    }
}
