/*
 * Presents the alert account details step and reacts to load events from the alerts-management
 * process, which it registers with in its constructor. When alert details are ready and an account
 * is selected, it resets the config reader and opens AlertAccountDetailsActivity single-top,
 * tagged with the process tag. When the account list is ready, it asks its listener to close.
 */
package com.rensatec.compassBuzz.modules.alerts.presenter;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.framework.process.ProcessContext;
import com.rensatec.compassBuzz.modules.alerts.AlertAccountDetailsActivity;

public class AlertAccountDetailsPresenter extends ProcessContext implements
    AlertsManagementSbaProcess.AlertsLoadListener {
  private AlertAccountDetailsListener listener;
  private AlertsManagementSbaProcess contract;

  public AlertAccountDetailsPresenter(BuzzApplication application,
                                      AlertsManagementSbaProcess contract,
                                      AlertAccountDetailsListener listener) {
    super(application);
    this.contract = contract;
    this.contract.setLoadListener(this);
    this.listener = listener;
  }

  @Override public void onAccountListReady() {
    listener.onClose();
  }

  @Override public void onAlertDetailsReady() {
    // With no selected account the event is ignored and no screen opens.
    if (contract.getSelectedAccount() != null) {
      this.getApp().getConfigReader().reset();
      this.getApp().getMessageDisplayer().startActivitySingleTop(AlertAccountDetailsActivity.class, "AlertAccountDetailsActivity",
          contract.getTag());
    }
  }

  /**
   * Calls run in order: the process is resumed, the selected account is cleared, then details are
   * requested; while no account is selected, onAlertDetailsReady opens nothing.
   */
  public void reset() {
    contract.onResume2();
    contract.setSelectedAccount(null);
    contract.onAlertDetailsRequested();
  }

  public interface AlertAccountDetailsListener {
    void onClose();
  }
}
