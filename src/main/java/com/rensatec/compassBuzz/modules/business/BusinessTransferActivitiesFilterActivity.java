/*
 * Hosts the business transfer filter screen. onCreate reads a process tag from the intent extra
 * "BusinessTransferActivitiesFilterActivity" and looks up the BusinessTransferFilter in the
 * session. When the filter is found, it shows BusinessTransferActivitiesFilterFragment with the
 * same tag; when it is not, the container stays empty. Closing marks the filter unchanged and
 * finishes with a slide-down exit.
 */
package com.rensatec.compassBuzz.modules.business;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.modules.business.transfer.BusinessTransferFilter;

public class BusinessTransferActivitiesFilterActivity extends BaseActionBarActivity {
    private BusinessTransferFilter filter;

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.injectBusinessTransferActivitiesFilterActivity(this);
    }

    @Override
    public void onItemSelected(IWantMenuItem item) {
        // Items whose label resource id matches the CLOSE icon code clear the filter's changed
        // flag before finishing; every other item goes to the base handling.
        if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            filter.setChanged(false);
            finish();
        } else {
            super.onItemSelected(item);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The exit slides down, matching the bottom-to-top entry set in onCreate.
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The entry transition is set before anything else in onCreate.
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        ButterKnife.bind(this);
        String tag = getIntent().getExtras().getString("BusinessTransferActivitiesFilterActivity", null);
        filter = (BusinessTransferFilter) sessionManager.findProcess(tag);
        // The fragment is shown only when the session holds a filter for the tag.
        if (filter != null) {
            Bundle bundle = new Bundle();
            BusinessTransferActivitiesFilterFragment filterFragment = BusinessTransferActivitiesFilterFragment.newInstance();
            filterFragment.saveScreenId(bundle, tag);
            filterFragment.setArguments(bundle);
            showFragment(filterFragment);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Tracking data is flushed each time the activity stops.
        matTracker.flush();
    }
}
