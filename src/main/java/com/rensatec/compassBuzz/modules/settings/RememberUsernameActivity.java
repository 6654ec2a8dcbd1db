/*
 * Finds its process through the tag carried in the intent and shows one explanatory line for each
 * feature the process reports. With no matching process, all three lines are hidden and confirming
 * only sets the result. The screen slides up from the bottom when it opens and slides back down on
 * finish.
 */
package com.rensatec.compassBuzz.modules.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.modules.settings.addresses.ProfileSecurityProcess;

/**
 * Asks the user to confirm turning remember username off, listing the features that go with it.
 * The intent carries the ProfileSecurityProcess tag under this class's name. Confirming notifies
 * the process listener and returns result code 100; cancelling returns RESULT_CANCELED.
 */
public class RememberUsernameActivity extends BaseActionBarActivity {

    @BindView(R.id.quickViewTextView) protected TextView quickViewTextView;
    @BindView(R.id.touchIdTextView) protected TextView touchIdTextView;
    @BindView(R.id.notificationsTextView) protected TextView notificationsTextView;

    private ProfileSecurityProcess process;

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectRememberUsernameActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }

    @OnClick(R.id.continueButton)
    protected void onContinue() {
        // The listener is told of completion before the result is set and the activity finishes.
        if (process != null && process.getListener() != null) {
            process.getListener().onCompleted();
        }
        // Callers must check for 100 to detect confirmation; this code is not RESULT_OK.
        setResult(100);
        finish();
    }

    @OnClick(R.id.cancelButton)
    protected void onCancelClicked() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the opening animation: this screen slides up from the bottom while the previous one
        // fades out.
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remember_username);
        ButterKnife.bind(this);
        // The intent extra's key is the simple class name, "RememberUsernameActivity".
        String tag = getIntent().getStringExtra(RememberUsernameActivity.class.getSimpleName());
        BaseProcess found = sessionManager.findProcess(tag);
        // A missing tag, or a process of another type, leaves process null. That hides all three
        // lines and makes onContinue skip the listener.
        if (found instanceof ProfileSecurityProcess) {
            process = (ProfileSecurityProcess) found;
        }
        boolean quickView = process != null && process.isOtpRequired();
        boolean touchId = process != null && process.isEmailVisible();
        boolean notifications = process != null && process.isPhoneVisible();
        quickViewTextView.setVisibility(quickView ? View.VISIBLE : View.GONE);
        touchIdTextView.setVisibility(touchId ? View.VISIBLE : View.GONE);
        notificationsTextView.setVisibility(notifications ? View.VISIBLE : View.GONE);
    }
}
