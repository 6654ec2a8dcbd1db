/*
 * Drives the quick-view activation wizard through a QuickViewActivationProcess found by the id
 * saved under "QuickViewWizardFragment". Continuing shows a progress indicator and asks the
 * process to request a token. Accepting finishes the activity with result 1. Rejecting records the
 * refusal in the preferences and asks the process to reset.
 */
package com.rensatec.compassBuzz.modules.quickview.ui;

import android.os.Bundle;

import com.rensatec.compassBuzz.commons.tools.rows.QuickViewPreferences;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.modules.quickview.process.QuickViewActivationProcess;

/**
 * Presenter for the quick-view activation wizard; quickViewPreferences must be set through WizardTrackerBinder
 * before onRejected runs.
 */
public class QuickViewWizardScreen extends BasePresenter {
    private QuickViewActivationProcess wizardPresenter;
    QuickViewPreferences quickViewPreferences;

    public QuickViewWizardScreen(ActivityComponent component, Bundle savedState, WizardHost wizardHost) {
        super(component, wizardHost);
        String screenId = savedState.getString("QuickViewWizardFragment");
        if (screenId != null) {
            // If no id was saved or no process matches, wizardPresenter stays null, and onContinue
            // and onRejected then skip their process calls.
            wizardPresenter = (QuickViewActivationProcess) sessionManager.findProcess(screenId);
        }
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    public void onContinue() {
        progressIndicatorHelper.showProgressIndicator();
        if (wizardPresenter != null) {
            wizardPresenter.requestTokenRequest();
        }
    }

    public void closeScreen() {
        activity.finish();
    }

    public void onAccepted() {
        // Result 1 tells the launching activity that the user accepted.
        activity.setResult(1);
        activity.finish();
    }

    public void onRejected() {
        if (wizardPresenter != null) {
            // The refusal is stored only when a process is attached, and it is saved as the text
            // "rejected".
            quickViewPreferences.setHasRejectedQuickView("rejected");
            wizardPresenter.notifyResetRequired();
        }
    }

    public interface WizardHost extends PresenterView {
    }
}
