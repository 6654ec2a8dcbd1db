package com.rensatec.compassBuzz.modules.location;

import android.app.Activity;
import android.os.Bundle;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.injection.ActivityComponent;

/**
 * Hosts the map filter; the map reloads the filter preferences when this returns.
 */
public class PoiFilterActivity extends BaseFragmentActivity {

    PreferencesStore preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
    }

    @Override
    public BaseFragment getDefaultFragment() {
        return PoiFilterDialogFragmentDos.newInstance();
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectPoiFilterActivity(this);
    }

    @Override
    public void finish() {
        // Always RESULT_OK, whatever the user did, so the map reloads the filter on every return.
        // The filter stores each change itself.
        setResult(Activity.RESULT_OK);
        super.finish();
    }
}
