/*
 * Hosts the steps of a domestic transfer in one fragment container, starting with a
 * MakeDomesticFormFragment. A single intent extra, keyed by this class's simple name, serves as
 * the key for fetching a MakeDomesticTransferProcess from sessionManager and as the screen id
 * given to the first fragment. Activity results go to whichever fragment is current. Back presses
 * depend on the current fragment: they are ignored on the summary step, answered with a close
 * confirmation on the form step, and otherwise left to the base class.
 */
package com.rensatec.compassBuzz.modules.transfers;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.deeplink.DeepLinkHandler;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.modules.transfers.process.MakeDomesticTransferProcess;

/**
 * Shows a series of steps for User to make a Transfer
 */
public class MakeDomesticActivity extends BaseFragmentActivity {
    /**
     * Same extra value that getDefaultFragment reads as the screen id.
     */
    private String transferKey;
    /**
     * Stays null when no key was passed, and closeTransferFlow then skips the deep link reset and
     * pause.
     */
    private MakeDomesticTransferProcess transferProcess;

    @BindView(R.id.fragmentContainer)
    RelativeLayout fragmentContainer;

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.injectMakeDomesticActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish so the exit slides downward, mirroring the upward slide set in
        // onCreate.
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The current step receives the result as well; when no fragment is shown, only the base
        // class handles it.
        BaseFragment currentFragment = fragmentNavigator.getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Set before super.onCreate so the enter animation is already chosen when the base class
        // runs.
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(bundle);
        setContentView(R.layout.activity_fragment_container);
        // Binds fragmentContainer, so it must follow setContentView and come before the tracker
        // uses the container.
        ButterKnife.bind(this);
        AnalyticsTracker tracker = this.analyticsTracker;
        tracker.addSection("p&t", "ppt");
        tracker.trackTransaction(fragmentContainer);
        transferKey = getIntent().getExtras().getString(MakeDomesticActivity.class.getSimpleName());
        if (transferKey != null) {
            // The cast throws ClassCastException if the session holds another type under this key.
            transferProcess = (MakeDomesticTransferProcess) sessionManager.get(transferKey);
        }
    }

    @Override
    public BaseFragment getDefaultFragment() {
        String screenId = getIntent().getExtras().getString(MakeDomesticActivity.class.getSimpleName());
        Bundle bundle = new Bundle();
        MakeDomesticFormFragment fragment = MakeDomesticFormFragment.newInstance();
        // The screen id reaches the form fragment inside its arguments bundle, which setArguments
        // attaches before the fragment is returned.
        fragment.saveScreenId(bundle, screenId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void closeTransferFlow() {
        if (transferProcess != null) {
            DeepLinkHandler.resetSectionConsumed();
            DeepLinkHandler.reset();
            transferProcess.onPause();
        }
        // Runs whether or not a transfer process exists.
        matTracker.clear("transferClose");
    }

    @Override
    public void onBackPressed() {
        BaseFragment currentFragment = fragmentNavigator.getCurrentFragment();
        // On the summary step the back press is consumed and nothing happens.
        if (currentFragment instanceof MakeDomesticSummaryFragment) {
           // do nothing
        } else if(currentFragment instanceof MakeDomesticFormFragment){
            // closeTransferFlow is not called directly here; it is handed to showCloseConfirmation
            // as a callback.
            navigator.showCloseConfirmation(this::closeTransferFlow);
        }else {
            super.onBackPressed();
        }
    }

}
