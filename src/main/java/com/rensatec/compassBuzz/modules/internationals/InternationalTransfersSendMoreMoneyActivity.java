/*
 * Hosts InternationalTransfersSendMoreMoneyFragment in the shared fragment container, sliding in
 * from the bottom when opened and sliding down when finished. It passes the fragment a single
 * string taken from the launching intent's extras. It does not hand over the whole extras bundle;
 * the string is stored into a fresh bundle through the fragment's saveScreenId.
 */
package com.rensatec.compassBuzz.modules.internationals;

import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.injection.ActivityComponent;

public class InternationalTransfersSendMoreMoneyActivity extends BaseFragmentActivity {

    @BindView(R.id.fragmentContainer)
    RelativeLayout fragmentContainer;

    @Override
    public BaseFragment getDefaultFragment() {
        Bundle extras = getIntent().getExtras();
        // Requires the intent to carry extras; a string missing under this key is passed on as
        // null.
        String broadcast = extras.getString("InternationalTransfersSendMoreMoneyActivity");
        Bundle newExtras = new Bundle();

        InternationalTransfersSendMoreMoneyFragment fragment = InternationalTransfersSendMoreMoneyFragment.newInstance();
        // Only this string reaches the fragment; any other extras are left behind.
        fragment.saveScreenId(newExtras, broadcast);
        fragment.setArguments(newExtras);

        return fragment;
    }

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.injectInternationalTransfersSendMoreMoneyActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish so this exit animation replaces the default one.
        this.overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so the bottom-to-top entry animation is in place when the
        // activity is first shown.
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment_container);

        ButterKnife.bind(this);

        getIntent().getExtras().getString("InternationalTransfersSendMoreMoneyActivity");
    }
}
