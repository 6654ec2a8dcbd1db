/*
 * Presenter for a scheduled-transaction detail screen that reads the list and the selected
 * position from a ScheduledDetailProcess found in the session under the bundle key
 * ScheduledTransactionDetail. It keeps no copy of the data, so each getter reads the process's
 * current list, and the view is refreshed once it is ready.
 */
package com.rensatec.compassBuzz.modules.accounts.presenters;

import android.os.Bundle;

import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.accounts.ScheduledTransactions;
import com.rensatec.compassBuzz.modules.accounts.process.ScheduledDetailProcess;

import java.util.ArrayList;

public class ScheduledTransactionDetailPresenter extends BasePresenter {
    private ScheduledDetailProcess screen;
    private ScheduledTransactionDetailView view;

    public ScheduledTransactionDetailPresenter(ActivityComponent component, Bundle data, ScheduledTransactionDetailView view) {
        super(component, view);
        this.view = view;
        String registryId = data.getString("ScheduledTransactionDetail");
        if (registryId != null) {
            screen = (ScheduledDetailProcess) sessionManager.findProcess(registryId);
        }
    }

    public int getSelectedIndex() {
        // Falls back to 0 both when no process was found and when the process reports -1 for no
        // selection.
        if (screen == null || screen.getSelectedIndex() == -1) {
            return 0; //default to zero
        }
        return screen.getSelectedIndex();
    }

    public ScheduledTransactions getScheduledTransaction(int index) {
        ScheduledTransactions returnTransaction = null;
        if (screen != null) {
            ArrayList<ScheduledTransactions> transactions = screen.getScheduledList();

            // Returns null when there is no process or the list is null or empty; otherwise index
            // must lie between 0 and size minus 1, or get throws.
            if (transactions != null && transactions.size() > 0) {
                returnTransaction = transactions.get(index);
            }
        }
        return returnTransaction;
    }

    @Override
    public void onViewReady() {
        view.refresh();
    }

    public interface ScheduledTransactionDetailView extends PresenterView {
    }

    @Override
    protected void injectComponents(Visitor injector) {
        injector.visit(this);
    }

    public int getTransactionCount() {
        // Returns -1 when the process has no list; unlike the other getters, this one needs the
        // process to exist.
        if (screen.getScheduledList() != null) {
            return screen.getScheduledList().size();
        }
        return -1;
    }
}
