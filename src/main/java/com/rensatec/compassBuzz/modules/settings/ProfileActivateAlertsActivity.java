/*
 * Builds the screen that hosts the alerts-activation fragment. On creation it sets a slide-in
 * animation, inflates a container layout, binds its view and reports an analytics section.
 * createFragment then copies the phone data from the launching intent's extras into a new
 * ProfileAlertsFragment. finish plays the reverse slide, so the entry and exit animations match.
 */
package com.rensatec.compassBuzz.modules.settings;

import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.injection.ActivityComponent;

/**
 * Shows ProfileAlertsFragment.
 */

public class ProfileActivateAlertsActivity extends BaseFragmentActivity {

    /**
     * Bound in onCreate by ButterKnife.bind, and it must be bound before
     * analyticsTracker.trackInformation receives it.
     */
    @BindView(R.id.fragmentContainer)
    RelativeLayout fragmentContainer;

    @Override
    public BaseFragment createFragment() {

        // The launching intent must carry extras, because with none the bundle is null and the
        // reads below fail.
        Bundle bundle = getIntent().getExtras();
        String processId = bundle.getString(
                "processId");

        boolean isPrimary = bundle.getBoolean(
                "isPrimary"
        );

        String phoneNumber = bundle.getString(
                "mobileNumber");

        String countryCode = bundle.getString(
                "countryCode");

        String maskedPhoneNumber = bundle.getString(
                "maskedNumber");

        // setArguments below replaces the arguments built by newInstance with the whole extras
        // bundle. The fragment still finds its values because the extras use the same four keys
        // that it reads in onCreate.
        bundle = getIntent().getExtras();

        final ProfileAlertsFragment alertsFragment = ProfileAlertsFragment
                .newInstance(isPrimary,phoneNumber, countryCode, maskedPhoneNumber);
        alertsFragment.saveScreenId(bundle, processId);
        alertsFragment.setArguments(bundle);
        return alertsFragment;
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectProfileActivateAlertsActivity(this);
    }

    @Override
    public void finish() {
        overridePendingTransition(R.anim.slide_from_top_to_bottom, android.R.anim.fade_out);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the entry transition is set as the screen appears.
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        ButterKnife.bind(this);

        analyticsTracker.addSection("settings", "activate number");
        analyticsTracker.trackInformation(fragmentContainer);
    }
}
