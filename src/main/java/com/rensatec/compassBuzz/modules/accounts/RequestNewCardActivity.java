package com.rensatec.compassBuzz.modules.accounts;

import android.os.Bundle;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity;
import com.rensatec.compassBuzz.injection.ActivityComponent;

/**
 * Container of the replacement card request. The caller passes the card request process tag as
 * "processId" and the card details (CARD_KEY, CARD_NAME, USER_NAME, CUST_ID, CARD_ADDRESS, isDBC)
 * as extras; they become the arguments of the first step. It closes with 713 once a request was
 * sent and with 712 when the user has to call customer service.
 */
public class RequestNewCardActivity extends BaseActionBarActivity {

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectRequestNewCardActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        Bundle arguments = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
        RequestNewCardFragment fragment = RequestNewCardFragment.newInstance();
        fragment.saveScreenId(arguments, arguments.getString("processId"));
        fragment.setArguments(arguments);
        showFragment(fragment);
    }
}
