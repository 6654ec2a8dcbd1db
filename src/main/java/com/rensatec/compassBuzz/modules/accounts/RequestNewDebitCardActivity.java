package com.rensatec.compassBuzz.modules.accounts;

import android.os.Bundle;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity;
import com.rensatec.compassBuzz.injection.ActivityComponent;

/**
 * Container of the new debit card request. The intent extras (the caller's process tag under
 * "RequestNewDebitCardActivity", "account", "accountKey" and the from* flags) become the
 * fragment's arguments.
 */
public class RequestNewDebitCardActivity extends BaseActionBarActivity {

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectRequestNewDebitCardActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        Bundle arguments = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
        RequestNewDebitCardFragment fragment = RequestNewDebitCardFragment.newInstance();
        fragment.saveScreenId(arguments, arguments.getString("RequestNewDebitCardActivity"));
        fragment.setArguments(arguments);
        showFragment(fragment);
    }
}
