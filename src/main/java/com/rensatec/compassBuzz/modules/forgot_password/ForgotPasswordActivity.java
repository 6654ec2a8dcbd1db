/*
 * Hosts the first forgot-password screen and owns its exit path. onCreate slides the activity in,
 * builds a ForgotPasswordProcess seeded with an optional username from the launching intent, and
 * shows a ForgotPasswordFragment whose arguments carry the process tag. finish() routes through
 * the navigator's exit warning when the inherited closing flag is set, and finishes only from that
 * callback; otherwise it finishes at once with a slide-down animation.
 */
package com.rensatec.compassBuzz.modules.forgot_password;

import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.modules.forgot_password.process.ForgotPasswordProcess;

public class ForgotPasswordActivity extends BaseActionBarActivity {

    @BindView(R.id.fragmentContainer)
    RelativeLayout fragmentContainer;

    /**
     * Set once the exit-warning callback has run, so a later finish() with closing set no longer
     * asks the navigator.
     */
    boolean animationCompleted = false;

    private void onExitAnimationComplete() {
        animationCompleted = true;
        finishWithExitAnimation();
    }

    @Override
    public void injectComponent(ActivityComponent injector) {
        injector.injectForgotPasswordActivity(this);
    }

    @Override
    public void finish() {
        if (this.closing) {
            // The navigator calls back once it is done, and only then the activity finishes
            if (!animationCompleted && navigator != null) navigator.showExitWarning(this::onExitAnimationComplete);
            // Cleared so the next finish() takes the direct branch; if the navigator is null or
            // the callback already ran, this call finishes nothing.
            this.closing = false;
        } else {
            finishWithExitAnimation();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The enter transition is set before super.onCreate so it applies to this launch.
        super.overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        ButterKnife.bind(this);
        ForgotPasswordProcess process = new ForgotPasswordProcess();
        String username = this.getIntent().getExtras().getString("ForgotPasswordActivity");
        if(!StringUtils.isEmpty(username)){
            process.setUsername(username);
        }
        process.onResume2();

        ForgotPasswordFragment fragment;
        Bundle args;

        args = new Bundle();
        fragment = ForgotPasswordFragment.newInstance();

        // The fragment resolves its presenter from these arguments in onViewCreated, so they must
        // be set before showFragment.
        fragment.saveScreenId(args, process.getTag());
        fragment.setArguments(args);

        showFragment(fragment);
    }
    public void finishWithExitAnimation() {
        // Calls super.finish() directly, skipping the overridden finish() and its warning branch,
        // then clears the navigator.
        super.finish();
        navigator.clear();
        super.overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }
}
