package com.rensatec.compassBuzz.modules.accounts;

import android.os.Bundle;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.injection.ActivityComponent;

/**
 * Hosts the explanation of the account balances.
 */
public class BalanceInformationActivity extends BaseFragmentActivity {

    @Override
    public BaseFragment getDefaultFragment() {
        // The only fragment here is the balance explanation; the activity adds nothing but the
        // container layout.
        return BalanceInformationFragment.newInstance();
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectBalanceInformationActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
    }
}
