package com.rensatec.compassBuzz.modules.accounts;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity;
import com.rensatec.compassBuzz.injection.ActivityComponent;

/**
 * Shows one check image in landscape. The caller passes the check images process tag as
 * "processId" and the chosen check as JSON under "SelectedCheck".
 */
public class CheckViewerOrientationActivity extends BaseActionBarActivity {

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectCheckViewerOrientationActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate and before anything is shown, so the check opens in
        // landscape, on either landscape side.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        // A copy of the extras, or an empty bundle. The fragment never gets null arguments, and
        // keys added to the copy do not reach the intent.
        Bundle arguments = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
        CheckViewerOrientationFragment fragment = CheckViewerOrientationFragment.newInstance();
        // The screen id is the processId extra, tying the fragment to the check images process.
        fragment.saveScreenId(arguments, arguments.getString("processId"));
        fragment.setArguments(arguments);
        showFragment(fragment);
    }
}
