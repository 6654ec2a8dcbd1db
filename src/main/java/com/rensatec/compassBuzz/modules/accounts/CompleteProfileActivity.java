package com.rensatec.compassBuzz.modules.accounts;

import android.os.Bundle;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.injection.ActivityComponent;

/**
 * Hosts the "complete your profile" hub and the steps it opens (such as paperless statements).
 */
public class CompleteProfileActivity extends BaseFragmentActivity {

    @Override
    public BaseFragment getDefaultFragment() {
        return CompleteProfileFragment.newInstance();
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectCompleteProfileActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
    }
}
