/*
 * Presenter for the success step of a new-card request, which also offers a route to change the
 * address. showChangeAddressDialog starts a fresh NewCardOriginationProcess for the account. Once
 * that process reports completion, a success dialog appears whose handler returns a result to the
 * current activity and finishes. openChangeAddress records analytics, dispatches a fixed deep link
 * and tells the view. The view is refreshed on each resume.
 */
package com.rensatec.compassBuzz.modules.accounts.presenters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseBuzzDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.deeplink.DeepLinkHandler;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.modules.accounts.process.NewCardOriginationProcess;

public class RequestNewCardSuccessPresenter extends BasePresenter implements NewCardOriginationProcess.OriginationListener {
    private NewCardOriginationProcess originationProcess;
    private CompassAccount account;
    private LinearLayout layout;
    private ChangeAddressView view;

    public RequestNewCardSuccessPresenter(ActivityComponent component, ChangeAddressView view, CompassAccount account,
                                          boolean isOnChangeAddressFlow, boolean editAllowed, boolean isFastConfirmBack, LinearLayout layoutView) {
        super(component, view);
        this.view = view;
        this.account = account;
        this.layout = layoutView;
    }

    public void showChangeAddressDialog() {
        // Each call builds a new process and registers the listener before starting it, so
        // completion of this run reaches onOriginationComplete.
        originationProcess = new NewCardOriginationProcess();
        originationProcess.setOriginationListener(this);
        originationProcess.onResume2();
        originationProcess.beginOrigination(account);
    }

    @Override
    public void onOriginationComplete() {
        showSuccessDialog();
    }

    @Override
    protected void injectComponents(Visitor injector) {
        injector.visit(this);
    }

    public void showSuccessDialog() {
        // Records the end section against the layout before the dialog is built, so it is tracked
        // once per dialog request.
        AnalyticsTracker storage = this.analyticsTracker;
        storage.addSection("manage chk", "req new dbc", "end");
        storage.trackInformation(layout);
        String title = application.getString(R.string.REQUEST_NEW_DEBIT_CARD_SUCCESS_HEADER);
        String msg = application.getString(R.string.REQUEST_NEW_DEBIT_CARD_SUCCESS);
        String positive = application.getString(R.string.OK);
        String negative = null;
        BuzzAlertDialogFragment alert = null;
        try {
            // The dialog callback is routed to handleSuccessAction, and the dialog is shown on the
            // current activity's fragment manager.
            alert = BuzzAlertDialogFragment.newInstance(title, msg, positive, negative, (fragment, which, data) -> handleSuccessAction(fragment, which, data));
            alert.showDialog(application.getCurrentActivity().getSupportFragmentManager(), "BuzzAlertDialogFragment");
        } catch (Exception e) {

        }
    }

    private void handleSuccessAction(BaseBuzzDialogFragment dialog, int which, View data) {
        // Acts only when which is 2; any other value leaves the dialog and activity as they are.
        // Otherwise it flags fromRequestCard on the current activity's intent and sets that intent
        // with RESULT_OK before this presenter's activity finishes, so the flag is delivered with
        // the OK result.
        if (which == 2) {
            dialog.dismissDialog();
            Intent activityIntent = application.getCurrentActivity().getIntent();
            Bundle dialogBundle = new Bundle();
            dialogBundle.putBoolean("fromRequestCard", true);
            activityIntent.putExtras(dialogBundle);
            application.getCurrentActivity().setResult(Activity.RESULT_OK, activityIntent);
            activity.finish();
        }
    }

    public void openChangeAddress() {
        AnalyticsTracker storage = this.analyticsTracker;
        storage.addSection("manage chk", "req new dbc", "leaving");
        storage.trackInformation(layout);
        DeepLinkHandler.parseLink("examplebank://navigate?section=settings&path=changeaddress");
        view.onChangeAddress();
    }

    @Override
    public void onResume() {
        super.onResume();
        view.refresh();
    }

    public interface ChangeAddressView extends PresenterView {
        void onChangeAddress();
    }
}
