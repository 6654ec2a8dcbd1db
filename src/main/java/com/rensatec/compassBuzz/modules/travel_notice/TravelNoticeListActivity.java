/*
 * Starts the travel notice list screen in a plain fragment container and forwards activity results
 * to the fragment in front. onCreate reads the screen id from the launch intent's extra keyed by
 * this class's simple name. It saves that id into a new argument bundle with saveScreenId and sets
 * the bundle on the fragment before showFragment, so the fragment has its arguments from the
 * start.
 */
package com.rensatec.compassBuzz.modules.travel_notice;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.injection.ActivityComponent;

/**
 * Hosts the travel notice list for the process whose tag the intent carries under the
 * activity's class name.
 */
public class TravelNoticeListActivity extends BaseFragmentActivity {

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectTravelNoticeListActivity(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results arrive at the activity and are passed on to the fragment the navigator has in
        // front. When no fragment is current, they go no further than the superclass.
        BaseFragment currentFragment = fragmentNavigator.getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        ButterKnife.bind(this);
        String screenId = getIntent().getStringExtra(TravelNoticeListActivity.class.getSimpleName());
        Bundle bundle = new Bundle();
        TravelNoticeListFragment fragment = TravelNoticeListFragment.newInstance();
        // A launch intent without the extra gives a null screen id, since getStringExtra returns
        // null for a missing key.
        fragment.saveScreenId(bundle, screenId);
        fragment.setArguments(bundle);
        showFragment(fragment);
    }
}
