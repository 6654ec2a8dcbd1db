/*
 * Presents the account confirmation screen of the forgot-password flow and ends its activity
 * according to what ForgotPasswordProcess reports. The constructor looks up the running process by
 * the ID passed in the extras and registers itself as that process's navigator, so the process's
 * callbacks arrive here. Each outcome sets a distinct activity result: RESULT_OK after the
 * temporary-password dialog is closed, 484 with the process tag when a one-time password was sent,
 * and 394 with a message on error. The dialog and OTP paths also record an analytics section.
 */
package com.rensatec.compassBuzz.modules.forgot_password.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import androidx.fragment.app.DialogFragment;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseBuzzDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.modules.forgot_password.process.ForgotPasswordProcess;

public class ConfirmAccountFragment extends BasePresenter implements ForgotPasswordProcess.ForgotPasswordNavigator {
    private ForgotPasswordProcess process;
    private ConfirmAccountHandler handler;
    private ScrollView scrollView;
    /**
     * Extra key under which the process tag is returned, which lets the caller find the same
     * process again.
     */
    public static String OTP_PROCESS_ID_EXTRA = "FORGET_PASS_OTP_PROCESS_ID";
    public static String ERROR_MESSAGE_EXTRA = "FORGET_PASS_ERROR_MESSAGE";

    private void onDialogResult(BaseBuzzDialogFragment fragment, int result, View which) {
        // Only a result of 2 closes the dialog and finishes the activity; any other value leaves
        // the dialog up. Because the dialog cannot be cancelled, this is the only way out of it.
        if (result == 2) {
            fragment.dismissDialog();
            finishWithSuccess();
        }
    }

    public ConfirmAccountFragment(ActivityComponent activityComponent, Bundle extras, ConfirmAccountHandler handler, ScrollView scrollView) {
        super(activityComponent, handler);

        this.handler = handler;
        this.scrollView = scrollView;

        // extras must not be null. When the key is absent, no process is bound and none of the
        // navigator callbacks reach this presenter.
        String processId = extras.getString("ForgotPasswordFragment");

        if(processId != null) {
            // A process stored under this ID with a different type makes the cast throw
            // ClassCastException.
            process = (ForgotPasswordProcess)sessionManager.findProcess(processId);

            if(process != null) {
                process.setNavigator(this);
            }
        }

        AnalyticsTracker tracker = analyticsTracker;

        tracker.addSection("forgot password confirm account");
        tracker.trackInformation(scrollView);
    }

    @Override
    public void onViewReady() {
        handler.refresh();
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    public void finishWithSuccess() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void finishWithError(String errorMessage) {
        Intent data = new Intent();

        data.putExtra(ERROR_MESSAGE_EXTRA, errorMessage);

        activity.setResult(394, data);
        activity.finish();
    }

    @Override
    public void showTemporaryPasswordSent() {
        String message = getStringRes(R.string.FORGOT_PASSWORD_TEMPORARY_PASSWORD_SENT_1);
        String closeButton = getStringRes(R.string.CLOSE);

        try {
            // If building or showing the dialog throws, nothing is shown, but the analytics
            // section below is still recorded.
            DialogFragment alert = BuzzAlertDialogFragment.newInstance("", message, closeButton, null, this::onDialogResult);

            alert.setCancelable(false);
            alert.show(activity.getSupportFragmentManager(), "BuzzAlertDialogFragment");
        } catch (Exception ignored) {
        }

        AnalyticsTracker tracker = analyticsTracker;

        tracker.addSection("forgot password confirm account", "temp password sent");
        tracker.trackInformation(scrollView);
    }

    @Override
    public void returnOtpResult() {
        // Without a bound process the activity stays open, while the OTP analytics section is
        // tracked anyway.
        if (process != null) {
            Intent data = new Intent();

            // The tag has the form ForgotPasswordSBAProcess-<millis>, as set in the process
            // constructor.
            data.putExtra(OTP_PROCESS_ID_EXTRA, process.getTag());

            activity.setResult(484, data);
            activity.finish();
        }

        AnalyticsTracker tracker = analyticsTracker;

        tracker.addSection("forgot password confirm account", "otp");
        tracker.trackInformation(scrollView);
    }

    public interface ConfirmAccountHandler extends PresenterView {
    }
}
