/*
 * Hosts the travel notice form in a fragment container. The default fragment is a
 * TravelNoticeFormFragment that receives the screen id from the launching intent. The activity
 * slides in from the bottom when created and slides down when finished, and it passes activity
 * results on to the fragment its navigator currently shows.
 */
package com.rensatec.compassBuzz.modules.travel_notice;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.injection.ActivityComponent;

public class TravelNoticeFormActivity extends BaseFragmentActivity {
    @BindView(R.id.fragmentContainer)
    RelativeLayout fragmentContainer;

    @Override
    public BaseFragment getDefaultFragment() {
        // The launching intent must carry extras. Without any extras getExtras() returns null and
        // this line throws, while a missing "TravelNoticeFormActivity" key only gives a null
        // screen id.
        String screenId = getIntent().getExtras().getString("TravelNoticeFormActivity");
        Bundle bundle = new Bundle();
        TravelNoticeFormFragment f = TravelNoticeFormFragment.newInstance();
        f.saveScreenId(bundle, screenId);
        f.setArguments(bundle);

        return f;

    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectTravelNoticeFormActivity(this);

    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that the slide-down exit replaces the default transition.
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only to the fragment the fragmentNavigator currently shows. Without
        // one, the result goes no further than super.
        BaseFragment currentFragment = fragmentNavigator.getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The enter transition is set before super.onCreate. The layout must be set before
        // ButterKnife.bind so that fragmentContainer can be found.
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        ButterKnife.bind(this);
    }
}
