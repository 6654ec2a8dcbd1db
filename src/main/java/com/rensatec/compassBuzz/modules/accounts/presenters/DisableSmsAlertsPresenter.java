/*
 * Presenter for a screen that turns off SMS alerts by handing the work to an AccountListProcess
 * found in the session. The constructor looks the process up by the id stored under the bundle key
 * DisableSmsAlertsFragment and registers itself as that process's list view. The process's refresh
 * and error callbacks therefore reach this presenter, which relays them to the view as completion
 * or as an error message.
 */
package com.rensatec.compassBuzz.modules.accounts.presenters;

import android.os.Bundle;

import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.modules.accounts.process.AccountListProcess;

public class DisableSmsAlertsPresenter extends BasePresenter implements AccountListProcess.ListView2 {
    private DisableSmsAlertsView view;
    private AccountListProcess smsAlertsScreen;

    public DisableSmsAlertsPresenter(ActivityComponent component, Bundle data, DisableSmsAlertsView view) {
        super(component, view);
        this.view = view;
        String registryId = data.getString("DisableSmsAlertsFragment");
        if (registryId != null) {
            smsAlertsScreen = (AccountListProcess) sessionManager.findProcess(registryId);
            if (smsAlertsScreen != null) {
                smsAlertsScreen.setListView(this);
            }
        }
    }

    /**
     * Requires the lookup in the constructor to have succeeded; the field stays null when the id
     * is missing or unknown.
     */
    public void disableSmsAlerts() {
        smsAlertsScreen.requestAlertsPushMigration();
    }

    @Override
    public void onRefresh() {
        view.onComplete();
    }

    @Override
    public void onError(String errorDesc) {
        view.showError(errorDesc);
    }

    @Override
    public void injectComponents(Visitor injector) {
        injector.visit(this);
    }

    public interface DisableSmsAlertsView extends PresenterView {
        public void showError(String errorMessage);
        public void onComplete();
    }
}
