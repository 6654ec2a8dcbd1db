/*
 * Hosts the balance-transfer offers screen in a single fragment container, sliding in from the
 * bottom on open and out toward the bottom on close. createFragment builds the fragment from a
 * launch extra keyed by this class's simple name. onActivityResult passes results on to whichever
 * fragment the navigator currently shows.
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

public class BalanceTransferActivity extends BaseFragmentActivity {

    @BindView(R.id.fragmentContainer)
    RelativeLayout fragmentContainer;

    @Override
    public BaseFragment createFragment() {
        // Extras must be present or this throws. The value stored under this class's simple name
        // becomes the fragment's screen id and the "processID" its offers presenter looks up.
        String tag = getIntent().getExtras().getString(BalanceTransferActivity.class.getSimpleName());
        Bundle args = new Bundle();
        BalanceTransferFragment fragment = BalanceTransferFragment.newInstance();
        fragment.saveScreenId(args, tag);
        args.putString("processID", tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectBalanceTransferActivity(this);
    }

    /**
     * The exit animation is set after super.finish so the closing screen slides down, with no
     * enter animation for the screen beneath.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the fragment, which checks for a phone OTP result, would never
        // see the result; nothing happens if no fragment is current.
        BaseFragment fragment = fragmentNavigator.getCurrentFragment();
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the opening slide-up replaces the default transition.
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        ButterKnife.bind(this);
    }

}
