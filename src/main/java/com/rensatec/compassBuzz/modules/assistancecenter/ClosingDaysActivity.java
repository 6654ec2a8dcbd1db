/*
 * Hosts ClosingDaysFragment as its default content. It slides in from the bottom when created and
 * slides out toward the bottom when finished.
 */
package com.rensatec.compassBuzz.modules.assistancecenter;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.deeplink.DeepLinkHandler;
import com.rensatec.compassBuzz.injection.ActivityComponent;

public class ClosingDaysActivity extends BaseFragmentActivity {

    @Override
    public BaseFragment getDefaultFragment() {
        return ClosingDaysFragment.newInstance();
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectClosingDaysActivity(this);
    }

    /**
     * The navigator is told first. The exit animation must be set after super.finish to replace
     * the default transition.
     */
    @Override
    public void finish() {
        navigator.onFinish();
        super.finish();
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }

    /**
     * Marks DeepLinkHandler ready before the default back handling closes the screen.
     */
    @Override
    public void onBackPressed() {
        DeepLinkHandler.setReady(true);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The enter animation is set before super.onCreate, ahead of any content being attached.
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        ButterKnife.bind(this);
    }
}
