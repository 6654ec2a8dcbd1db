package com.rensatec.compassBuzz.modules.balance_transfer;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseWebFragment;
import com.rensatec.compassBuzz.injection.ActivityComponent;

/**
 * Shows the balance transfer terms and conditions. The launching intent's "title" and "url" (or "htmlText")
 * extras are handed to the web fragment as its arguments.
 */
public class BalanceTransferTermsActivity extends BaseActionBarActivity {

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectBalanceTransferTermsActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
        // The exit slides down after super.finish(), mirroring the slide-up entry set in onCreate.
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Entry animation: this screen slides up from the bottom while the previous one fades out.
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        ButterKnife.bind(this);
        BaseWebFragment fragment = new BaseWebFragment();
        // The web fragment gets a new Bundle holding the intent's extras. An intent without extras
        // gives empty arguments instead of null.
        fragment.setArguments(getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle());
        showFragment(fragment);
    }
}
