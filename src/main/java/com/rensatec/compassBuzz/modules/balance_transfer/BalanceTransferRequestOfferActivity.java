/*
 * Hosts the balance transfer offer flow in a single fragment container. onCreate plays a slide-up
 * entrance, sets the container layout and binds the container view. getDefaultFragment builds the
 * first fragment and gives it the screen key passed in the launching intent. Activity results are
 * forwarded to whichever fragment is current, and finishing plays a slide-down exit.
 */
package com.rensatec.compassBuzz.modules.balance_transfer;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.injection.ActivityComponent;

public class BalanceTransferRequestOfferActivity extends BaseFragmentActivity {
    @BindView(R.id.fragmentContainer) RelativeLayout fragmentContainer;

    @Override
    public BaseFragment getDefaultFragment() {
        Intent intent = getIntent();
            // The launching intent must carry extras holding a string under this activity's class
            // name; that string becomes the fragment's screen id.
            String key = intent.getExtras().getString("BalanceTransferRequestOfferActivity");
            Bundle args = new Bundle();
            BalanceTransferRequestOfferFragment fragment = BalanceTransferRequestOfferFragment.newInstance();
            fragment.saveScreenId(args, key);
            fragment.setArguments(args);

            return fragment;
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectBalanceTransferRequestOfferActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish so the slide-down replaces the default closing
        // animation.
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on by hand so that the fragment which started an activity, such as
        // the card scan, receives the outcome; with no current fragment the result is dropped.
        BaseFragment currentFragment = fragmentNavigator.getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The entrance slides up from the bottom while the previous screen fades out.
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        ButterKnife.bind(this);
    }
}
