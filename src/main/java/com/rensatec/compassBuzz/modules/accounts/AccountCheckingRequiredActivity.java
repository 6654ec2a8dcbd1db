package com.rensatec.compassBuzz.modules.accounts;

import android.os.Bundle;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.injection.ActivityComponent;

/**
 * Opened instead of bill pay while a system outage covers the bill pay channel.
 */
public class AccountCheckingRequiredActivity extends BaseFragmentActivity {

    @Override
    public BaseFragment getDefaultFragment() {
        // Bill pay callers land here instead of bill pay. The only fragment is the outage notice,
        // and closing it ends this activity with RESULT_CANCELED.
        return AccountCheckingRequiredForBillPayFragment.newInstance();
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectAccountCheckingRequiredActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
    }
}
