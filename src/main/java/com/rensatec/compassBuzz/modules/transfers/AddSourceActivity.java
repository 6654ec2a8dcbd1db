/*
 * Hosts AddSourceFragment as the default fragment of a container screen and passes it the
 * launching intent's extras as arguments. onCreate sets the slide-up entry animation, inflates the
 * container layout, binds fragmentContainer and records the add-source-account analytics page.
 * finish plays the matching slide-down exit. Activity results are passed on to the fragment the
 * navigator reports as current.
 */
package com.rensatec.compassBuzz.modules.transfers;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.injection.ActivityComponent;

public class AddSourceActivity extends BaseFragmentActivity {

    @BindView(R.id.fragmentContainer)
    RelativeLayout fragmentContainer;

    @Override
    public BaseFragment getDefaultFragment() {
        // The whole extras bundle becomes the fragment's arguments, so the fragment reads the same
        // keys the caller put on the intent.
        Bundle args = getIntent().getExtras();
        AddSourceFragment fragment = AddSourceFragment.newInstance();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectAddSourceActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only when a current fragment exists. Otherwise they go only to the
        // base class.
        BaseFragment currentFragment = fragmentNavigator.getCurrentFragment();
        if (currentFragment != null) currentFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so it applies to this activity's entry.
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        ButterKnife.bind(this);

        // Sections are recorded after binding, because fragmentContainer is passed to
        // trackInformation.
        analyticsTracker.addSection("p&t", "ppt manage account", "add source account");
        analyticsTracker.trackInformation(fragmentContainer);
    }
}
