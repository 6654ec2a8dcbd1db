/*
 * Runs the business transfer flow in a single fragment container. Its first screen is a
 * MakeBusinessFormFragment that carries the screen id from the launching intent's
 * "MakeBusinessActivity" extra. onCreate uses the same id to look up the running OtpProcess from
 * the session manager. What Back does depends on the current fragment, and confirming a close on
 * the form resets deep-link state, pauses the process and records a "transferClose" event.
 */
package com.rensatec.compassBuzz.modules.business;

import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.deeplink.DeepLinkHandler;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.modules.business.transfer.BusinessCompanyScreen;
import com.rensatec.compassBuzz.modules.business.transfer.MakeBusinessTransferProcess;

public class MakeBusinessActivity extends BaseFragmentActivity {

//region Class Attributes
    @BindView(R.id.fragmentContainer)
    RelativeLayout fragmentContainer;
    /**
     * Stays null when the intent carries no screen id; otherwise it is set in onCreate from the
     * session's process for that id.
     */
    private OtpProcess presenter;
//endregion Class Attributes

//region Lifecycle methods
    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectMakeBusinessActivity(this);
    }

    @Override
    public BaseFragment createFragment() {
        // Reads the same extra key as onCreate, so the form fragment and the presenter refer to
        // the same screen.
        String companyScreenId = getIntent().getExtras().getString("MakeBusinessActivity");
        Bundle args = new Bundle();
        MakeBusinessFormFragment fragment = MakeBusinessFormFragment.newInstance();
        fragment.saveScreenId(args, companyScreenId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void finish() {
        super.finish();
        // The closing slide-down matches the slide-up started in onCreate.
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }

    @Override
    public void onBackPressed() {
        BaseFragment fragment = fragmentNavigator.getCurrentFragment();
        // On the summary fragment Back does nothing. On the form, closeTransferFlow runs only
        // after the user accepts showCloseConfirmation. Any other fragment gets the default back
        // navigation.
        if (!(fragment instanceof MakeBusinessSummaryFragment)) {
            if ((fragment instanceof MakeBusinessFormFragment)) {
                navigator.showCloseConfirmation(this::closeTransferFlow);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        // Bound after setContentView so that fragmentContainer can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        final String screenId = getIntent().getExtras().getString("MakeBusinessActivity");
        if (screenId != null) {
            presenter = (OtpProcess) sessionManager.findProcess(screenId);
        }
    }
//endregion LifeCycle Methods

//region Class Methods
    private void closeTransferFlow() {
        final OtpProcess processPresenter = presenter;

        if (processPresenter != null) {
            // Both process types get the same reset and pause. Any other OtpProcess is only
            // tracked, and a null presenter skips tracking as well.
            if (processPresenter instanceof BusinessCompanyScreen) {
                DeepLinkHandler.reset();
                presenter.onPause();
            } else if (processPresenter instanceof MakeBusinessTransferProcess) {
                DeepLinkHandler.reset();
                presenter.onPause();
            }
            matTracker.trackEvent("transferClose");
        }
    }
//endregion Class Methods

}
