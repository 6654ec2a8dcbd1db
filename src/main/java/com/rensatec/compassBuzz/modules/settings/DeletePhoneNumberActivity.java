/*
 * Hosts the phone-number deletion screen. The launching intent's extras configure a
 * ProfileDeletePhoneFragment, and the activity slides in from the bottom and back out toward the
 * bottom. On create, analytics records the container view, adding a settings section only outside
 * the alerts flow.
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

public class DeletePhoneNumberActivity extends BaseFragmentActivity {

    @BindView(R.id.fragmentContainer)
    RelativeLayout fragmentContainer;

    @Override
    public BaseFragment getDefaultFragment() {
        // Requires the launching intent to carry extras. Absent keys read as null or false, and
        // the same bundle is passed to saveScreenId with the process id and then set as the
        // fragment's arguments.
        String processId = getIntent().getExtras().getString("processId");
        boolean isPrimary = getIntent().getExtras().getBoolean("isPrimary");
        String mobileNumber = getIntent().getExtras().getString("mobileNumber");
        boolean isAlerts = getIntent().getExtras().getBoolean("isAlerts");
        Bundle b  = getIntent().getExtras();
        ProfileDeletePhoneFragment fragment = ProfileDeletePhoneFragment.newInstance(isPrimary, mobileNumber, isAlerts);
        fragment.saveScreenId(b, processId);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectDeletePhoneNumberActivity(this);
    }

    @Override
    public void finish() {
        // The transition is set before finishing, so the exit uses the slide-down animation.
        overridePendingTransition(R.anim.slide_from_top_to_bottom, android.R.anim.fade_out);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        // Entry slides up from the bottom while the previous screen fades out.
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_fragment_container);
        ButterKnife.bind(this);
        getIntent().getBooleanExtra("isPrimary", false);
        boolean isAlerts = getIntent().getBooleanExtra("isAlerts", false);
        // isAlerts defaults to false, so a missing extra still adds the delete-wizard section.
        if(!isAlerts) {
            analyticsTracker.addSection("settings", "delete mobile wizard");
        }
        analyticsTracker.trackInformation(fragmentContainer);
    }
}
