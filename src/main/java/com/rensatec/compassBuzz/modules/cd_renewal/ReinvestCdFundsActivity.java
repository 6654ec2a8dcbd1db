package com.rensatec.compassBuzz.modules.cd_renewal;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;

/**
 * Hosts the reinvest CD funds screen for the CD passed as "accountSelected".
 */
public class ReinvestCdFundsActivity extends BaseFragmentActivity {

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectReinvestCdFundsActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
        // The exit slides the screen down, the reverse of the entry in onCreate.
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so it applies to the entry of this activity.
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        ButterKnife.bind(this);
        // A missing extra gives null; the fragment then requests no offers.
        CompassAccount account = (CompassAccount) getIntent().getSerializableExtra("accountSelected");
        showFragment(ReinvestCdFundsFragment.newInstance(account));
    }
}
