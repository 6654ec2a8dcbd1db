/*
 * Hosts ProfilePhoneFragment for adding a phone, passing the launching intent's extras through as
 * the fragment's arguments. Activity results are forwarded to the current fragment, and the screen
 * slides up on open and down on close.
 */
package com.rensatec.compassBuzz.modules.settings;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.injection.ActivityComponent;

public class AddPhoneActivity extends BaseFragmentActivity {

    //region Injections
    @Override
    public void injectComponent(ActivityComponent aActivityComponent) {
        aActivityComponent.injectAddPhoneActivity(this);
    }

    //endregion BaseActivity

    @Override
    public void finish() {
        super.finish();
        // The exit animation is applied after super.finish; the enter animation is 0, so nothing
        // animates in underneath.
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to whichever fragment is current; with no current fragment the result is not
        // delivered anywhere.
        BaseFragment baseFragment = fragmentNavigator.getCurrentFragment();
        if (baseFragment != null) {
            baseFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    //region BaseAcitivity

    @Override
    public BaseFragment getDefaultFragment() {
        // When the activity is launched without extras, the fragment gets no arguments.
        Bundle extraInfo = this.getIntent().getExtras();
        ProfilePhoneFragment result = ProfilePhoneFragment.newInstance(true, false);
        result.setArguments(extraInfo);

        return result;
    }
    //endregion

    //region CreationMethods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        ButterKnife.bind(this);
    }
    //endregion
}
