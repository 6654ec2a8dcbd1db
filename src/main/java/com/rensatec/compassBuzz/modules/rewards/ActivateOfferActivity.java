/*
 * Hosts the offer activation screen: it reads an account id from the launching intent, passes it
 * to a new ActivateOfferFragment through the fragment's arguments bundle, shows that fragment and
 * records an analytics section. Entry and exit use vertical slide transitions, set in onCreate and
 * finish.
 */
package com.rensatec.compassBuzz.modules.rewards;

import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity;
import com.rensatec.compassBuzz.injection.ActivityComponent;

public class ActivateOfferActivity extends BaseActionBarActivity {

    @BindView(R.id.fragmentContainer)
    RelativeLayout fragmentContainer;

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectActivateOfferActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so this exit animation replaces the default one; the zero means
        // the screen underneath gets no enter animation.
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        ButterKnife.bind(this);
        // The caller must put the account id extra under this class's simple name; if the intent
        // has no extras at all, getExtras returns null and this line throws.
        String accountId = getIntent().getExtras().getString(ActivateOfferActivity.class.getSimpleName());
        Bundle extras = new Bundle();
        ActivateOfferFragment activateOfferFragment = ActivateOfferFragment.newInstance();
        activateOfferFragment.saveScreenId(extras, accountId);
        activateOfferFragment.setArguments(extras);
        showFragment(activateOfferFragment);
        analyticsTracker.addSection("rewards center", "simple cash back offer", "detail");
        // fragmentContainer is only filled once ButterKnife.bind has run, so this call has to stay
        // after the bind.
        analyticsTracker.trackInformation(fragmentContainer);
    }

}
