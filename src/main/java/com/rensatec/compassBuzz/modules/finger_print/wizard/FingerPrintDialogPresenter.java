/*
 * Backs the fingerprint dialog that goes with an activation process: it finds the running process
 * by the tag passed in its arguments, registers itself as that process's completion listener, and
 * forwards user actions to it. When the process reports a challenge, onComplete2 hands the process
 * tag to the view; retry resends the token request, and cancel opens a confirmation dialog whose
 * button 2 rejects activation and button 1 only closes the dialog. Every process call is skipped
 * when the arguments carry no tag.
 */
package com.rensatec.compassBuzz.modules.finger_print.wizard;

import android.os.Bundle;
import android.view.View;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseBuzzDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.tools.rows.AccountListPresenter;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.framework.process.ChallengeProcess;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.modules.finger_print.activation.FingerPrintActivationProcess;

public class FingerPrintDialogPresenter extends BasePresenter implements ChallengeProcess.ChallengeCompletionListener {

    /**
     * Not set by the constructor; FingerPrintPresenterInjector assigns it directly.
     */
    AccountListPresenter accountListPresenter;

    private FingerPrintActivationProcess activationProcess;
    private DialogMessageView view;

    public FingerPrintDialogPresenter(ActivityComponent activityComponent, Bundle arguments, DialogMessageView view) {
        super(activityComponent, view);

        this.view = view;

        // The "FingerPrintWizardFragment" argument holds the process tag; when absent,
        // activationProcess stays null.
        String tag = arguments.getString("FingerPrintWizardFragment");

        if (tag != null) {
            // The cast requires the process saved under this tag to be an activation process; any
            // other type throws ClassCastException.
            this.activationProcess = (FingerPrintActivationProcess) sessionManager.findProcess(tag);
            this.activationProcess.setCompletionListener(this);
        }
    }

    private void openConfirmationDialog() {

        String body = application.getString(R.string.DASHBOARD_WIDGET_INFO_MESSAGE);
        String okText = application.getString(R.string.OK);
        String cancelText = application.getString(R.string.CANCEL);

        try {
            BuzzAlertDialogFragment alertDialogFragment =
                    BuzzAlertDialogFragment.newInstance(
                            "",// title
                            body,// tvBody
                            okText,// positiveText,
                            cancelText,// negativeText
                            (dialogFragment, which, button) ->
                                    onDialogAction(dialogFragment, which, button));

            // Any exception while building or showing the dialog, for example from a missing
            // current activity, is swallowed, so the dialog simply does not appear.
            alertDialogFragment.showDialog(application.getCurrentActivity().getSupportFragmentManager(),
                    "BuzzAlertDialogFragment");
        } catch (Exception e) {
            // ignored
        }
    }

    private void onDialogAction(BaseBuzzDialogFragment baseBuzzDialogFragment, int i, View view) {
        // Button index 2 rejects activation, 1 dismisses the dialog, and any other index is
        // ignored.
        if (i == 2) {
            onRejected();
        } else if (i == 1) {
            baseBuzzDialogFragment.dismissDialog();
        }
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }


    public void onRetry() {
        // The progress indicator is reset before the new token request begins.
        this.progressIndicatorHelper.reset();
        if (this.activationProcess != null) {
            this.activationProcess.requestToken();
        }
    }

    public void onClose() {
        this.activity.finish();
    }


    public void onAuthenticated() {
        // Result code 1 is handed back to the calling activity before this one closes.
        activity.setResult(1);
        activity.finish();
    }

    @Override
    public void onComplete2() {
        if (this.activationProcess != null) {
            // The view receives the process tag, not message text.
            view.showMessage(this.activationProcess.getTag());
        }
    }

    public void onRejected() {
        if (activationProcess != null) {
            // The rejection is tracked before the process tells its result listener.
            accountListPresenter.tracker("rejected");
            activationProcess.notifyRejected();
        }
    }

    public void onCancelClicked() {
        openConfirmationDialog();
    }

    public interface DialogMessageView extends PresenterView {
        void showMessage(String message);
    }
}
