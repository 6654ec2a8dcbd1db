/*
 * Shows the results of a transaction search and links them to the transaction list and the filter
 * screen. Two session processes are looked up from the arguments. The TransactionsSearchProcess
 * holds debit and credit results, which mergeTransactions combines, sorts newest first and pushes
 * into the TransactionListProcess. That list process reports selections back, so
 * onSelectionChanged can open a detail fragment. loadSearch registers this presenter for
 * completion and reloads the search; onComplete re-renders the merged list and marks the filter
 * active when the search holds a pagination key.
 */
package com.rensatec.compassBuzz.modules.accounts.presenters;

import android.content.Intent;
import android.os.Bundle;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.model.accounts.TransactionsFilter;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountTransaction;
import com.rensatec.compassBuzz.modules.accounts.TransactionDetailFragment;
import com.rensatec.compassBuzz.modules.accounts.TransactionFilterActivity;
import com.rensatec.compassBuzz.modules.accounts.process.TransactionListProcess;
import com.rensatec.compassBuzz.modules.accounts.process.TransactionsSearchProcess;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class FilterResultsPresenter extends BasePresenter implements TransactionListProcess.TransactionSelectionListener, TransactionsSearchProcess.ErrorListener, TransactionsSearchProcess.CompletionListener {

    private FilterResultsView view;

    /**
     * Either process may stay null when its id is missing from the arguments or not found in the
     * session, and most methods check for that.
     */
    private TransactionsSearchProcess searchForm;
    private TransactionListProcess transactionList;

    public FilterResultsPresenter(ActivityComponent component, Bundle arguments, FilterResultsView view) {
        super(component, view);
        this.view = view;

        // The two ids come from separate argument keys, so each process can be present without the
        // other.
        String searchId = arguments.getString("FilterResultsFragment.transactionsSearchProcessID");
        if(searchId != null) {
            searchForm = (TransactionsSearchProcess) sessionManager.findProcess(searchId);
            if (searchForm != null) {
                searchForm.setErrorListener(this);
            }
        }

        String listId = arguments.getString("FilterResultsFragment.transactionListProcessID");
        if(listId != null) {
            transactionList = (TransactionListProcess) sessionManager.findProcess(listId);
            if (transactionList != null) {
                transactionList.setSelectionListener(this);
            }
        }
    }

    /**
     * The event is tracked even when there is no list process. The selection itself goes through
     * the list process, whose selection listener is this presenter.
     */
    public void openTransactionDetail(CompassAccountTransaction transaction) {
        matTracker.trackEvent("txdetail");

        if(transactionList != null) {
            transactionList.selectTransaction(transaction);
        }
    }

    public void applyFilter(TransactionsFilter filter) {
        if (searchForm != null) {
            progressIndicatorHelper.showProgressIndicator();
            searchForm.search(filter);
        }
    }

    /**
     * Hands the merged, sorted results to the list process, so it holds the same ordering the view
     * shows.
     */
    public void setTransactions(ArrayList<CompassAccountTransaction> transactions) {
        if (transactionList!=null) {
            transactionList.setSearchResults(transactions);
        }
    }

    @Override
    public void onSelectionChanged() {
        if(transactionList != null) {
            // The list process builds a detail process for the current selection. That process is
            // resumed before the fragment is added, and the fragment is given only its tag.
            BaseProcess detailProcess = transactionList.buildTransactionViewModel();
            if (detailProcess != null) {
                detailProcess.onResume2();
                TransactionDetailFragment fragment = TransactionDetailFragment.newInstance();
                fragmentNavigator.addFragmentWithBundle(fragment, detailProcess.getTag());
            }
        }
    }

    @Override
    public void onViewReady() {
        // Renders whatever the search process already holds, so the screen shows earlier results
        // without starting a new search.
        ArrayList<CompassAccountTransaction> transactions = mergeTransactions();
        view.showTransactions(transactions);
        view.refresh();
        view.setLoading(true);
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void onComplete() {
        progressIndicatorHelper.removeProgressIndicator();

        // A non-empty pagination key is taken to mean a filter is in effect; an empty key leaves
        // the filter marked inactive.
        boolean active = !StringUtils.isEmpty(searchForm.getPaginationKey());

        ArrayList<CompassAccountTransaction> transactions = mergeTransactions();
        view.showTransactions(transactions);
        view.setFilterActive(active);
        view.setLoading(true);
    }

    /**
     * The result is a fresh list, not either list from the search process, and a missing debit or
     * credit list counts as empty. Example: two debits and one credit give three entries, sorted
     * newest first with undated ones last. The same list is stored in the list process and
     * returned.
     */
    public ArrayList<CompassAccountTransaction> mergeTransactions() {
        ArrayList<CompassAccountTransaction> transactions = new ArrayList<CompassAccountTransaction>();

        ArrayList<CompassAccountTransaction> lstDebit = new ArrayList<CompassAccountTransaction>();
        ArrayList<CompassAccountTransaction> lstCredit = new ArrayList<CompassAccountTransaction>();
        if (searchForm != null) {
            if (searchForm.getDebitTransactions() != null) {
                lstDebit = searchForm.getDebitTransactions();
            }
            if (searchForm.getCreditTransactions() != null) {
                lstCredit = searchForm.getCreditTransactions();
            }
        }

        for (CompassAccountTransaction t : lstDebit) {
            transactions.add(t);
        }
        for (CompassAccountTransaction t : lstCredit) {
            transactions.add(t);
        }

        Collections.sort(transactions, new FilterResultsPresenter.TransactionDateComparator());
        setTransactions(transactions);

        return transactions;
    }

    public TransactionsFilter getFilter() {
        return searchForm != null ? searchForm.getFilter(): null;
    }

    /**
     * Unlike the check in onComplete, this also requires the list process, so it reports false
     * when either process is missing.
     */
    public boolean hasActiveFilter() {
        return transactionList != null && searchForm != null && !StringUtils.isEmpty(searchForm.getPaginationKey());
    }

    public CompassAccount getAccount() {
        return transactionList != null ? transactionList.getAccount(): null;
    }

    /**
     * The completion listener is set only if none is registered, so an existing listener is kept.
     * reload then re-runs the search, and when this presenter is the registered listener its
     * onComplete handles the results.
     */
    public void loadSearch() {
        if (searchForm != null) {
            if (searchForm.getCompletionListener() == null) {
                searchForm.setCompletionListener(this);
            }
            searchForm.reload();
        }
    }

    /**
     * Runs only with a list process, and creates a search process when none exists. For checking
     * accounts the process flag is set. Pagination keys are cleared and the process is resumed, so
     * its tag can be passed to the filter activity, which is started for a result with request
     * code 203.
     */
    public void openFilterScreen() {
        progressIndicatorHelper.removeProgressIndicator();
        matTracker.trackEvent("txsearch");
        if (transactionList != null) {
            if(searchForm == null) {
                searchForm = new TransactionsSearchProcess();
            }
            if (getAccount().getAccountType() == CompassAccount.CompassAccountType.CHECKING ) {
                searchForm.setFlag(true);
            }
            searchForm.setPaginationKeys(null);
            searchForm.onResume2();

            Intent i = new Intent(activity, TransactionFilterActivity.class);
            i.putExtra("TransactionFilterActivity", searchForm.getTag());
            navigator.startActivityForResultSafely(i, 203);
        }
    }

    // Newest first; entries without a date go last
    private class TransactionDateComparator implements Comparator<CompassAccountTransaction> {
        /**
         * Example: if transaction1 is dated later than transaction2, date2.compareTo(date1) is
         * negative and transaction1 sorts first. A dated first entry against an undated second
         * gives -1, and the reverse gives 1.
         */
        @Override
        public int compare(CompassAccountTransaction transaction1, CompassAccountTransaction transaction2) {
            Date date1 = transaction1.getDate();
            Date date2 = transaction2.getDate();

            // Entries without a date sort after dated ones; two undated entries compare equal.
            int comparison = 0;

            if (date1 != null && date2 != null) {
                comparison = date2.compareTo(date1);
            } else if (date1 != null) {
                comparison = -1;
            } else if (date2 != null) {
                comparison = 1;
            }

            return comparison;
        }
    }

    /**
     * setFilterActive receives the result of the pagination-key check made in onComplete.
     */
    public interface FilterResultsView extends PresenterView {
        void setFilterActive(boolean active);
        void showTransactions(ArrayList<CompassAccountTransaction> transactions);
    }
}
