/*
 * Presents the transaction filter form, backed by a TransactionsSearchProcess that is looked up in
 * the session under the key passed in the arguments. Calls for the filter, the account and a reset
 * are forwarded to that process. applyFilter shows a progress indicator, registers this presenter
 * as the process's ErrorListener and starts a search. onComplete then removes the indicator and
 * tells the view to show the transaction list. Without a key or a matching process, getFilter,
 * getFilterForm, clearFilter and applyFilter do nothing or return null.
 */
package com.rensatec.compassBuzz.modules.accounts.presenters;

import android.os.Bundle;

import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.model.accounts.TransactionsFilter;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.modules.accounts.TransactionListFragment;
import com.rensatec.compassBuzz.modules.accounts.process.TransactionsSearchProcess;

public class FilterFormPresenter extends BasePresenter implements TransactionsSearchProcess.ErrorListener {
    private FilterFormView view;
    /**
     * Session-owned search process; it stays null when the arguments carry no key or the session
     * holds no process under it.
     */
    private TransactionsSearchProcess filterForm;

    public FilterFormPresenter(ActivityComponent component, Bundle arguments, FilterFormView view) {
        super(component, view);

        this.view = view;
        // The key names a process already registered with the session manager; this presenter
        // never creates one itself.
        String key = arguments.getString("FilterFormFragment");
        if (key != null) {
            filterForm = (TransactionsSearchProcess) sessionManager.findProcess(key);
            if (filterForm != null) {
                filterForm.setErrorListener(this);
            }
            if(component instanceof TransactionListFragment){

            }
        }
    }

    public TransactionsFilter getFilter(){
        return (filterForm != null) ? filterForm.getFilter(): null;
    }
    public CompassAccount getAccount(){
        return filterForm.getAccount();
    }

    public TransactionsSearchProcess getFilterForm(){
        return (filterForm != null) ? filterForm: null;
    }

    /**
     * Delegates to the process's reset; nothing happens when no process was found.
     */
    public void clearFilter() {
        if (filterForm != null) {
            filterForm.reset();
        }
    }

    @Override
    public void onViewReady() {
        view.refresh();
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void onComplete() {
        progressIndicatorHelper.removeProgressIndicator();

        // Detaches this listener after one completion; applyFilter attaches it again for each
        // search it sends.
        filterForm.setErrorListener(null);
        view.showTransactionList();
    }

    /**
     * The listener is set before search is called, so it is in place for whatever the search
     * reports, even after onComplete detached it.
     */
    public void applyFilter(TransactionsFilter filter) {
        if (filterForm != null) {
            progressIndicatorHelper.showProgressIndicator();
            filterForm.setErrorListener(this);
            filterForm.search(filter);
        }
    }

    public interface FilterFormView extends PresenterView {
        void showTransactionList();
    }
}
