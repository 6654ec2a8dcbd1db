/*
 * Hosts an EbillEnrollFragment in a container layout. The screen slides in from the bottom when it
 * opens and slides out toward the bottom when it finishes.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.injection.ActivityComponent;

public class EbillEnrollActivity extends BaseFragmentActivity {

    @BindView(R.id.fragmentContainer)
    RelativeLayout fragmentContainer;

    @Override
    public BaseFragment createFragment() {
        // The launching intent must carry extras. The string under the key "EbillEnrollActivity"
        // is passed to the fragment's arguments through saveScreenId, and it is null when that key
        // is absent.
        String action = getIntent().getExtras().getString("EbillEnrollActivity");
        Bundle bundle = new Bundle();
        EbillEnrollFragment fragment = EbillEnrollFragment.newInstance();
        fragment.saveScreenId(bundle, action);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectEbillEnrollActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is overridden right after super.finish, so it replaces the default
        // close transition.
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        // Binding must follow setContentView, because the required fragmentContainer lookup throws
        // if the layout is not yet set.
        ButterKnife.bind(this);
    }
}
