/*
 * Hosts EnableCardNotificationsFragment in a single fragment container and passes the launching
 * intent's extras as the fragment's arguments. It slides in from the bottom on create and slides
 * down on finish. Activity results are passed on to whichever fragment is current, so that
 * fragment can close the screen.
 */
package com.rensatec.compassBuzz.modules.notification;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.injection.ActivityComponent;

public class EnableCardNotificationsActivity extends BaseFragmentActivity {

    @Override
    public BaseFragment getDefaultFragment() {
        Bundle temporaryBundle = getIntent().getExtras();
        final EnableCardNotificationsFragment fragment = EnableCardNotificationsFragment.newInstance();
        fragment.setArguments(temporaryBundle);
        return fragment;
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectEnableCardNotificationsActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish, because overridePendingTransition must follow finish to
        // replace the exit animation.
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the current fragment receives the result; when no fragment is current, the result
        // is dropped.
        final BaseFragment fragment = fragmentNavigator.getCurrentFragment();
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        ButterKnife.bind(this);
    }
}
