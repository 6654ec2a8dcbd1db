/*
 * Links the forgot-username process to its view. The constructor finds the process by the tag in
 * the fragment's arguments and registers itself as the process's email-sent listener. When the
 * email is sent, it hides the loading indicator, pauses the process and finishes the activity with
 * RESULT_OK.
 */
package com.rensatec.compassBuzz.modules.forgot_username.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.modules.forgot_username.process.ForgotUsernameProcess;

public class ForgotUsernamePresenter extends BasePresenter implements ForgotUsernameProcess.EmailSentListener {

    /**
     * View
     */
    private ForgotUsernameView view;

    /**
     * Fields
     */
    private ForgotUsernameProcess process;

    public ForgotUsernamePresenter(final ActivityComponent activityComponent, Bundle arguments, ForgotUsernameView forgotUsernameView) {
        super(activityComponent, forgotUsernameView);
        this.view = forgotUsernameView;

        String savedKey = arguments.getString("ForgotUsernameFragment");
        // With no saved key, or no process under it, process stays null and onEmailSent only hides
        // the loading indicator.
        if (savedKey != null) {
            process = (ForgotUsernameProcess) sessionManager.getProcess(savedKey);
            if (process != null)
                process.setListener(this);
        }
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }


    @Override
    public void onEmailSent() {
        // Hidden before the null check, so the indicator is dismissed even when there is no
        // process.
        progressIndicatorHelper.hideLoading();

        if (process != null) {
            process.onPause();
            // RESULT_OK marks success; the fragment's close path sets RESULT_CANCELED instead.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void onViewReady() {
        view.refresh();
    }


    /**
     * View definition
     */
    public interface ForgotUsernameView extends PresenterView {}


}
