/*
 * Hosts a single learn-more fragment about held transactions in a full-screen container that
 * slides up when it opens and slides down when it finishes. onCreate reads an account and a
 * balance flag from the launching intent's extras, and getDefaultFragment passes both to the
 * fragment. Activity results are forwarded to whichever fragment is current. Back presses are
 * swallowed while that fragment is the learn-more one.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;

public class LearnMoreHoldTransactionsActivity extends BaseFragmentActivity {

    @BindView(R.id.fragmentContainer) RelativeLayout fragmentContainer;


    private CompassAccount account;
    private boolean showBalance;

    @Override
    public BaseFragment getDefaultFragment() {
        return LearnMoreHoldTransactionsFragment.newInstance(this.account, this.showBalance);
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectLearnMoreHoldTransactionsActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Setting the exit animation inside finish makes every close path slide the screen down,
        // matching the opening animation set in onCreate.
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        BaseFragment fragment = fragmentNavigator.getCurrentFragment();
        if (fragment != null){
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while the learn-more fragment is current; any other fragment gets the
        // default back handling.
        if (!(fragmentNavigator.getCurrentFragment() instanceof LearnMoreHoldTransactionsFragment)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The enter transition is set before super.onCreate so it applies to this activity's own
        // opening.
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment_container);
        ButterKnife.bind(this);
        // Without extras, account stays null and showBalance stays false, and false selects the
        // dates screen in the fragment.
        if (getIntent() != null && getIntent().getExtras() != null) {
            account = (CompassAccount) getIntent().getExtras().get("account");
            showBalance = getIntent().getExtras().getBoolean("isBalance");
        }

    }
}
