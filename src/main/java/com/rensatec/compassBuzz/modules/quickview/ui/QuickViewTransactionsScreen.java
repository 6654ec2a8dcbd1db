/*
 * Shows the transactions of the selected account and lets the user switch between the accounts of
 * its group. It shares the QuickViewAccountsProcess created for the accounts screen, which it
 * finds by the id saved under "QuickViewListTransactionsFragment". A switch shows cached
 * transactions at once. Otherwise it shows a progress indicator, hides the content and requests
 * the transactions, and onTransactionsUpdated removes the indicator, refreshes the host and shows
 * the content again.
 */
package com.rensatec.compassBuzz.modules.quickview.ui;

import android.os.Bundle;

import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.quickView.QuickViewAccount;
import com.rensatec.compassBuzz.model.quickView.QuickViewTransaction;
import com.rensatec.compassBuzz.modules.quickview.process.QuickViewAccountsProcess;

import java.util.ArrayList;

public class QuickViewTransactionsScreen extends BasePresenter implements QuickViewAccountsProcess.AccountsView {

    private TransactionsHost transactionsHost;
    private QuickViewAccountsProcess presenter;

    public QuickViewTransactionsScreen(ActivityComponent component, Bundle savedState, TransactionsHost transactionsHost) {
        super(component, transactionsHost);
        this.transactionsHost = transactionsHost;
        String screenId = savedState.getString("QuickViewListTransactionsFragment");
        if (screenId != null) {
            presenter = (QuickViewAccountsProcess) sessionManager.findProcess(screenId);
            if (presenter != null) {
                presenter.setView(this);
            }
        }
    }

    @Override
    public void onError() {
        activity.setResult(7);
        activity.finish();
    }

    @Override
    public void onViewReady() {
        transactionsHost.refresh();
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    public QuickViewAccount getAccountAt(int i) {
        // Without an attached process, these accessors return null or 0, so the host renders
        // nothing rather than failing.
        return presenter!=null? presenter.getAccountAt(i) : null;
    }

    public int getTransactionCount() {
        return presenter!=null? presenter.getSelectedAccountIndex() : 0;
    }

    public int getAccountCount() {
        return presenter != null ? presenter.getGroupAccountCount() : 0;
    }

    public void onAccountSelected(int index) {
        // The index becomes the activity result before anything else, so the caller receives the
        // chosen position even when no process is attached.
        activity.setResult(index);

        if (presenter!= null) {
            ArrayList<QuickViewAccount> groupAccounts = presenter.getGroupAccounts();
            if (groupAccounts != null && groupAccounts.size() > 0) {
                // index must lie inside the group list; otherwise ArrayList.get throws
                // IndexOutOfBoundsException.
                QuickViewAccount account = groupAccounts.get(index);
                presenter.setSelectedAccount(account);

                if (account.getTransactions() != null) {
                    transactionsHost.showTransactions(account.getTransactions());
                } else {
                    String message = "Value of accounts -  " + account.toString();
                    // The indicator and the hidden content stay in place until
                    // onTransactionsUpdated reverses both.
                    progressIndicatorHelper.showProgressIndicator();
                    transactionsHost.setContentVisible(false);
                    presenter.requestTransactions(account.getAccount());
                }
            }
        }
    }

    @Override
    public void onTransactionsUpdated() {
        progressIndicatorHelper.removeProgressIndicator();
        transactionsHost.refresh();
        transactionsHost.setContentVisible(true);
    }

    public interface TransactionsHost extends PresenterView {
        void setContentVisible(boolean visible);

        void showTransactions(ArrayList<QuickViewTransaction> transactions);
    }
}
