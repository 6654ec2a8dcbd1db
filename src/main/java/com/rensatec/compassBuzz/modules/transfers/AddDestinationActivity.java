/*
 * Hosts the add-destination flow: the default fragment is a TransferWizardFragment that receives
 * this activity's intent extras as its arguments. onCreate sets a slide-up entry animation,
 * inflates the fragment container layout, binds views, and records an analytics section before
 * tracking the container view. finish() plays a slide-down exit animation.
 */
package com.rensatec.compassBuzz.modules.transfers;

import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.injection.ActivityComponent;

public class AddDestinationActivity extends BaseFragmentActivity {

    @BindView(R.id.fragmentContainer)
    RelativeLayout fragmentContainer;

    @Override
    public BaseFragment getDefaultFragment() {
        // The launching intent's extras are passed on as the wizard fragment's arguments, so the
        // fragment gets the same inputs the caller supplied.
        Bundle extras = getIntent().getExtras();
        TransferWizardFragment fragment = TransferWizardFragment.newInstance();
        fragment.setArguments(extras);

        return fragment;
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectAddDestinationActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
        // This runs right after super.finish() so the slide-down applies to this activity closing;
        // 0 means the activity shown beneath gets no enter animation.
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        // Binding must follow setContentView, because fragmentContainer is looked up in the
        // inflated layout and is used by the analytics call below.
        ButterKnife.bind(this);

        analyticsTracker.addSection("p&t",
                "ppt manage account",
                "add destination account");

        analyticsTracker.trackInformation(fragmentContainer);
    }
}
