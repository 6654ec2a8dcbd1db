package com.rensatec.compassBuzz.modules.deposits;

import android.os.Bundle;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.injection.ActivityComponent;

/**
 * Hosts the treasury check guidelines; the intent carries the deposit process tag under
 * "TreasuryDepositInstructionsFragment".
 */
public class TreasuryDepositInstructionsActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
    }

    @Override
    public BaseFragment getDefaultFragment() {
        TreasuryDepositInstructionsFragment fragment = TreasuryDepositInstructionsFragment.newInstance();
        // Launched without extras, the fragment still gets a non-null Bundle, so its
        // getArguments() check passes with no tag inside.
        Bundle args = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectTreasuryDepositInstructionsActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation slides the screen down after it finishes.
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }
}
