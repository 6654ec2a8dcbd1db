/*
 * Runs the sign-on step of enrollment. The constructor wraps the stored LoginProcess in a new
 * EnrollSignOnProcess, attaches itself as that process's view and requests the security questions.
 * submitSignOn and retrySignOn feed the process, which reports back through showEnrolled and
 * showQuestions. These are turned into success, carrying the process tag, or failure on the
 * screen's view.
 */
package com.rensatec.compassBuzz.modules.enrollment.steps;

import android.os.Bundle;

import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.modules.enrollment.process.EnrollSignOnProcess;
import com.rensatec.compassBuzz.modules.login.process.LoginProcess;

public class EnrollSignOnPresenter extends BasePresenter implements EnrollSignOnProcess.EnrollSignOnView {

    public interface EnrollSignOnView extends PresenterView{

        void onSignOnSuccess(String processId);

        void onSignOnFailure();
    }

    public EnrollSignOnPresenter(ActivityComponent component, Bundle savedInstance, EnrollSignOnView baseView) {
        super(component, baseView);
        view = baseView;


        // savedInstance must not be null, and the registry entry must be a LoginProcess, or the
        // cast throws.
        String processId = savedInstance.getString("EnrollSignOnFragment");
        if(processId != null){
            // the sign-on process wraps the stored login process
            LoginProcess loginProcess = (LoginProcess) sessionManager.get(processId);
            // The process is created only when the registry returns a login process.
            if(loginProcess != null){
                signOnProcess = new EnrollSignOnProcess(loginProcess);
                signOnProcess.onResume2();
                // The view is attached before the questions are requested, so the process already
                // has this presenter to report to.
                signOnProcess.setView(this);
                signOnProcess.requestSecurityQuestions();
            }
        }
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    private EnrollSignOnView view;
    private EnrollSignOnProcess signOnProcess;

    /**
     * Tracking runs even when no process exists. The password is stored on the process before the
     * submit is started.
     */
    public void submitSignOn(String password) {
        navigator.track();
        if (signOnProcess != null) {
            signOnProcess.setPassword(password);
            signOnProcess.submitPassword();
        }
    }

    public void retrySignOn() {
        if (signOnProcess != null) {
            signOnProcess.requestSecurityQuestions();
        }
    }

    @Override
    public void showEnrolled() {
        if(signOnProcess != null)
        view.onSignOnSuccess(signOnProcess.getTag());
    }

    /**
     * Any report of questions is passed to the view as a failed sign-on.
     */
    @Override
    public void showQuestions() {
        view.onSignOnFailure();
    }
}
