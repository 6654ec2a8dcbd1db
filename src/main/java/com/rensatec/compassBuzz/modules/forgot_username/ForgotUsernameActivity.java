/*
 * Hosts the forgot-username flow. onCreate creates a ForgotUsernameProcess and starts it, then
 * shows a ForgotUsernameFragment whose arguments carry only the process tag, so the fragment and
 * presenter must look the process up by that tag. Every finish ends in finishWithAnimation, which
 * finishes, clears the navigator and plays a slide-down exit. When the base class has set closing,
 * the finish is posted to the navigator instead of running at once.
 */
package com.rensatec.compassBuzz.modules.forgot_username;

import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.modules.forgot_username.process.ForgotUsernameProcess;

public class ForgotUsernameActivity extends BaseActionBarActivity {


    @BindView(R.id.fragmentContainer)
    RelativeLayout fragmentContainer;
    /**
     * Set when the posted finish actually runs, so a later finish() while closing does not post it
     * again.
     */
    boolean finishQueued = false;

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.injectForgotUsernameActivity(this);
    }


    /**
     * Runs from the navigator's queue. It marks the finish as done before performing it.
     */
    private void finishDeferred() {
        finishQueued = true;
        finishWithAnimation();
    }

    @Override
    public void finish() {

        // When the base class has flagged closing, the real finish is queued on the navigator
        // instead of running now, so it happens after events already posted.
        if (closing) {

            // Defer the real finish through the navigator, queuing it only once.
            if (!finishQueued) navigator.post(()->this.finishDeferred());

            // Reset, so the next finish() call finishes directly unless the base class sets
            // closing again.
            closing = false;
        } else {
            finishWithAnimation();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The entry slides up from the bottom; finishWithAnimation plays the matching slide from
        // top to bottom on exit.
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        ButterKnife.bind(this);


        /** Initialize the process **/

        analyticsTracker.addSection("forgot username");
        analyticsTracker.trackTransaction(fragmentContainer);
        ForgotUsernameProcess forgotUsernameProcess = new ForgotUsernameProcess();
        // The process starts here, before the fragment exists; only its tag is handed on below.
        forgotUsernameProcess.onResume2();

        // CREATE FRAGMENT
        Bundle arguments = new Bundle();
        ForgotUsernameFragment forgotUsernameFragment = ForgotUsernameFragment.newInstance();
        // The fragment gets the process tag, not the object; saveScreenId writes it into the
        // arguments bundle.
        forgotUsernameFragment.saveScreenId(arguments, forgotUsernameProcess.getTag());
        forgotUsernameFragment.setArguments(arguments);


        // SHOW FRAGMENT
        showFragment(forgotUsernameFragment);

    }


    public void finishWithAnimation() {
        super.finish();
        navigator.clear();
        // An enter animation of 0 leaves the screen underneath without animation, while this one
        // slides down.
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }
}
