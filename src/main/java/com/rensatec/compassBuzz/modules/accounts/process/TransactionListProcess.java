/*
 * Keeps the transaction list of one account and loads it through a chain of server requests.
 * requestAccountList fetches the dashboard list; its response refreshes the repository and the
 * account's matured flag, then asks for account details, and the details response replaces the
 * account and requests transactions. Each transaction response is appended to one of two lists,
 * depending on whether it is pending-only, and updates the paging cursors; finishTransactionLoad
 * then tells the view that loading has ended. buildTransactionViewModel merges the lists, or takes
 * the search results, into a view model that carries the selected transaction.
 */
package com.rensatec.compassBuzz.modules.accounts.process;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.ListUtils;
import com.rensatec.compassBuzz.commons.tools.format.SortableList;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.ServerError;
import com.rensatec.compassBuzz.model.accounts.ScheduledTransactions;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountGroup;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountGroupDefinition;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountList;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountTransaction;
import com.rensatec.compassBuzz.modules.accounts.operations.AccountMoreInfoOperation;
import com.rensatec.compassBuzz.modules.accounts.operations.AccountTransactionsOperation;
import com.rensatec.compassBuzz.modules.accounts.operations.DashboardAccountListOperation;
import com.rensatec.compassBuzz.modules.accounts.operations.ScheduledTransactionsOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class TransactionListProcess extends BaseProcess {

    /**
     * Told every time selectTransaction runs, even when the same transaction is selected again.
     */
    public interface TransactionSelectionListener {
        void onSelectionChanged();
    }

    /**
     * Screen callbacks; setView must be called before loading, because the load and response
     * handlers call the view directly and only refresh is guarded.
     */
    public interface TransactionListView {
        void onComplete();
        void refresh();
        void showScheduledTransactions(ArrayList<ScheduledTransactions> transactions);
        void onScheduledError();
    }

    private CompassAccount account;
    /**
     * Iterated by getGroupType, so it must be non-null when that method is called.
     */
    private ArrayList<CompassAccountGroup> accountGroups;

    private TransactionListView view;

    /**
     * Collects the pages from pending-only transaction responses; it is set to null together with
     * moreTransactions when both are empty at the end of a load.
     */
    private ArrayList<CompassAccountTransaction> transactions;
    /**
     * Collects the pages from all other transaction responses.
     */
    private ArrayList<CompassAccountTransaction> moreTransactions;
    /**
     * When non-empty, replaces both lists in buildTransactionViewModel.
     */
    private ArrayList<CompassAccountTransaction> searchResults;

    /**
     * nextCursor and nextCursorSettled are updated from pending-only pages; getPaginationToken
     * checks them together with the history and scheduled cursors.
     */
    private String nextCursor;
    private String nextCursorSettled;
    /**
     * nextCursorHistory and nextCursorScheduled are updated from other pages, and
     * loadAccountTransactions keeps requesting while either is non-empty.
     */
    private String nextCursorHistory;

    private String nextCursorScheduled;
    /**
     * Sent with each transaction request but not checked by loadAccountTransactions or
     * getPaginationToken.
     */
    private String nextCursorPending;

    /**
     * Stored and returned for callers; buildTransactionViewModel sorts by date alone, independent
     * of this field and ascending.
     */
    private SortableList.SortColumn sortColumn;
    private boolean ascending;
    private CompassAccountTransaction selectedTransaction;

    private TransactionSelectionListener selectionListener;


    /**
     * Only stored and returned here; callers set and read it.
     */
    private boolean loadingMore;

    /**
     * Restores a list together with its paging cursors, so loading can resume where it stopped.
     */
    public TransactionListProcess(ArrayList<CompassAccountTransaction> transactions,
                                  ArrayList<CompassAccountTransaction> moreTransactions,
                                  ArrayList<CompassAccountGroup> accountGroups,
                                  CompassAccount selectedAccount,
                                  String nextCursor,
                                  String nextCursorHistory,
                                  String nextCursorSettled,
                                  String nextCursorHistorySettled,
                                  String nextCursorScheduled,
                                  String nextCursorPending) {

        super.setTag("TransactionListSBAProcess-" + System.currentTimeMillis());

        this.transactions = transactions;
        this.moreTransactions = moreTransactions;
        this.accountGroups = accountGroups;
        this.account = selectedAccount;
        this.nextCursor = nextCursor;
        this.nextCursorHistory = nextCursorHistory;
        this.nextCursorSettled = nextCursorSettled;
        this.nextCursorScheduled = nextCursorScheduled;
        this.nextCursorPending = nextCursorPending;
    }

    /**
     * Restores only the main and history cursors; the settled, scheduled and pending cursors start
     * as null.
     */
    public TransactionListProcess(ArrayList<CompassAccountTransaction> transactions,
                                  ArrayList<CompassAccountTransaction> moreTransactions,
                                  ArrayList<CompassAccountGroup> accountGroups,
                                  CompassAccount selectedAccount,
                                  String nextCursor,
                                  String nextCursorHistory) {

        super.setTag("TransactionListSBAProcess-" + System.currentTimeMillis());

        this.transactions = transactions;
        this.moreTransactions = moreTransactions;
        this.accountGroups = accountGroups;
        this.account = selectedAccount;
        this.nextCursor = nextCursor;
        this.nextCursorHistory = nextCursorHistory;
    }

    public void setSelectionListener(TransactionSelectionListener listener) {
        this.selectionListener = listener;
    }

    // This method has a difference from selectTransactionForView.
    // The notifySelectionListener will notify the selection listener of the change
    public void selectTransaction(CompassAccountTransaction transaction) {

        // The listener is notified even when the same transaction is passed again.
        if (transaction != this.selectedTransaction) {
            this.selectedTransaction = transaction;
        }

        notifySelectionListener();
    }

    public void setAccount(CompassAccount account) {
        this.account = account;
    }

    // This method has a difference from selectTransaction.
    // The notifyViewRefresh will refresh the view
    public void selectTransactionForView(CompassAccountTransaction transaction) {

        // The view refreshes even when the selection is unchanged.
        if (transaction != this.selectedTransaction) {
            this.selectedTransaction = transaction;
        }

        notifyViewRefresh();
    }

    public void setSearchResults(ArrayList<CompassAccountTransaction> searchResults) {
        this.searchResults = searchResults;
    }

    private void notifySelectionListener() {
        if (selectionListener != null) {
            selectionListener.onSelectionChanged();
        }
    }

    private void notifyViewRefresh() {
        if (view != null) {
            view.refresh();
        }
    }

    @Override
    protected void injectDependencies(AppComponent2 appComponent) {
        appComponent.inject(this);
    }

    /**
     * Returns the type of the first group whose definition includes the account type, skipping
     * groups without a definition; it returns UNKNOWN when nothing matches, including for an empty
     * group list.
     */
    public CompassAccountGroupDefinition.CompassAccountGroupType getGroupType(CompassAccount.CompassAccountType accountType) {

        // Search for any group that has this account type assigned and return its type
        CompassAccountGroupDefinition definition;
        CompassAccountGroupDefinition.CompassAccountGroupType groupType = CompassAccountGroupDefinition.CompassAccountGroupType.UNKNOWN;

        for (CompassAccountGroup group : accountGroups) {
            definition = group.getAccountGroupDefinition();

            if (definition != null) {
                if (definition.accountTypeBelongsToGroup(accountType)) {
                    groupType = definition.getAccountGroupType();
                    break;
                }
            }
        }

        return groupType;
    }

    public AccountTransactionsProcess buildTransactionViewModel() {

        ArrayList<CompassAccountTransaction> toShow = new ArrayList<>();

        // Non-empty search results are used as they are, unsorted and as the same list object; an
        // empty search list counts as no search.
        if (searchResults != null && searchResults.size() > 0) {
            // Use the search results as they are
            toShow = searchResults;
        } else {
            // Merge the two lists together and sort them
            ArrayList<CompassAccountTransaction> transactions = this.transactions;
            ArrayList<CompassAccountTransaction> moreTransactions = this.moreTransactions;

            // Either list may be null here; finishTransactionLoad sets them to null when they
            // are both empty.
            if (transactions != null) {
                toShow.addAll(transactions);
            }
            if (moreTransactions != null) {
                toShow.addAll(moreTransactions);
            }
            // Sort the results
            Collections.sort(toShow, (lhs, rhs) -> {
                Date lhsdate = lhs.getDate();
                return rhs.getDate().compareTo(lhsdate);
            });
        }

        // The view model receives the current account and the selected transaction, which may be
        // null.
        return new AccountTransactionsProcess(account, toShow, selectedTransaction);
    }

    public void loadAccountTransactions(CompassAccount account) {



        // Paging continues while either the history or the scheduled cursor is non-empty. Each
        // request sends the history, pending and scheduled cursors plus the session default value.
        if (StringUtils.isEmpty(nextCursorHistory) && StringUtils.isEmpty(nextCursorScheduled)) {
            // No more transactions to be loaded. Load what is already in memory
            finishTransactionLoad(account);
        } else {

            AccountTransactionsOperation operation = new AccountTransactionsOperation(app,
                    false,
                    account,
                    null,
                    null,
                nextCursorHistory,
                null,
                resolveDefaultValue(),
                nextCursorPending,
                nextCursorScheduled,
                null, null);

            executeOperation(operation);

        }
    }

    public void setView(TransactionListView view) {
        this.view = view;
    }

    /**
     * With a null account nothing happens, not even the view callback. When both lists are empty
     * they become null, so getTransactions and getMoreTransactions report no data as null rather
     * than as an empty list.
     */
    private void finishTransactionLoad(CompassAccount account) {
        if (account != null) {

            if (ListUtils.sizeOf(transactions) + ListUtils.sizeOf(moreTransactions) == 0) {
                transactions = null;
                moreTransactions = null;
            }

            view.onComplete();
        }
    }

    public void updateAccountList(CompassAccountList accountList) {

        // Both repository updates run only when a list is given and the app has a repository.
        if (accountList != null && app.getAccountRepository() != null) {
            // Update account list that contains possible new information about the selected account
            app.getAccountRepository().setAccountList(accountList);
            app.getAccountRepository().updateAccounts(accountList);
        }
    }

    public void requestAccountInfo(CompassAccount account) {
        if (account != null) {
            AccountMoreInfoOperation operation = new AccountMoreInfoOperation(app, account);

            executeOperation(operation);
        }
    }

    public void requestAccountList() {
        // Request new account list to obtain possible new information on the selected account
        boolean mustRequest = preferencesStore.getBoolean("com.rensatec.compass.storage.showExternalAccounts", false);

        DashboardAccountListOperation operation = new DashboardAccountListOperation(app, true, mustRequest);
        executeOperation(operation);
    }

    public void requestMoreInfo(CompassAccount account) {
        // Starts the history from its first page by sending no history cursor, while still passing
        // the current pending and scheduled cursors.
        AccountTransactionsOperation operation = new AccountTransactionsOperation(app,
                false,
                account,
                null,
                null,
                null,
                null,
                resolveDefaultValue(),
                nextCursorPending,
                nextCursorScheduled,
                null,null);

        executeOperation(operation);
    }

    public void requestScheduledTransactions(CompassAccount compassAccount) {

        // Sends the session manager's token and the account key number; a null account sends
        // nothing.
        if (compassAccount != null) {
            String transactionStatus = sessionManager.getSessionToken();
            ScheduledTransactionsOperation operation = new ScheduledTransactionsOperation(app, transactionStatus, compassAccount.getKeyNumber());
            executeOperation(operation);
        }
    }

    public CompassAccount getAccount() {
        return account;
    }

    public ArrayList<CompassAccountTransaction> getTransactions() {
        return transactions;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    public ArrayList<CompassAccountTransaction> getMoreTransactions() {
        return moreTransactions;
    }

    public String getPaginationToken() {
        // Returns "more" when any of the main, history, settled or scheduled cursors is non-null,
        // even an empty string; the pending cursor is not checked. For example, only
        // nextCursorHistory set to "x" gives "more", and all four null gives null.
        return nextCursor == null && nextCursorHistory == null && nextCursorSettled == null && nextCursorScheduled == null ? null : "more";
    }

    public SortableList.SortColumn getSortColumn() {
        return sortColumn;
    }

    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }

    public void setSortColumn(SortableList.SortColumn sortColumn) {
        this.sortColumn = sortColumn;
    }

    @Override
    public String notificationPosted(String tag, Object data) {

        // The superclass resolves the tag, and the parser is read once from the data. Each case
        // checks its operation type with instanceof, so data of another type is ignored.
        tag = super.notificationPosted(tag, data);

        JSONParser parser;
        parser = JSONParserResponse.getJSONParser(data);

        switch (tag) {
            case "DashboardAccountListSBAOperation":

                parser = JSONParserResponse.getJSONParser(data);

                if (parser instanceof DashboardAccountListOperation) {

                    DashboardAccountListOperation operation = (DashboardAccountListOperation) parser;

                    handleAccountList(operation);
                }

                break;

            case "AccountMoreInfoSBAOperation":

                if (parser instanceof AccountMoreInfoOperation) {
                    AccountMoreInfoOperation operation = (AccountMoreInfoOperation) parser;
                    handleAccountMoreInfo(operation);
                }

                break;

            case "AccountsTransactionsSBAOperation":

                if (parser instanceof AccountTransactionsOperation) {

                    AccountTransactionsOperation operation = (AccountTransactionsOperation) parser;

                    // Pending-only responses feed the paging loop on the main list; all other
                    // responses go to the history handler, which ends the load.
                    if (operation.isPendingOnly()) {
                        handleAccountTransactionsPage(operation);
                    } else {
                        handleOtherTransactionsPage(operation);
                    }

                }

                break;

            case "ScheduledTransactionsSBAOperation":

                if (parser instanceof ScheduledTransactionsOperation) {

                    ScheduledTransactionsOperation operation = (ScheduledTransactionsOperation) parser;

                    handleScheduledTransactions(operation);
                }

                break;
        }

        return tag;
    }
    private void handleAccountList(DashboardAccountListOperation operation) {
        // On success the repository is updated and the matured flag is copied from the entry with
        // the same last four digits, which the new list must contain; then details are requested.
        // On error the chain stops with no message.
        if (!operation.hasError()) {
            updateAccountList(operation.getAccountList());
            account.setCdSavingsMaturedFlag(operation.getAccountList().getAccountForLastFourDigits(account.getLast4digits()).isCdSavingsMaturedFlag());
            requestAccountInfo(account);
        }
    }

    private void handleAccountMoreInfo(AccountMoreInfoOperation operation) {

        if (!operation.hasError()) {

            // The field is replaced by the response's account, so getAccount and later requests
            // see the detailed copy.
            account = operation.getCompassAccount();
            account.setExtraInfo(operation.getAccountNumber(), operation.getRoutingNumber());
            if(operation.getCreditMoreInfo() != null){
                account.setCreditMoreInfo(operation.getCreditMoreInfo());
            }
            // The paper-statement, new-debit-card and statements flags are set only when true;
            // allow-origination takes the new-debit-card flag in both branches.
            if (operation.getShowPaperStatement()) {
                boolean paperStatementEnabled = operation.getShowPaperStatement();
                account.setIsShowPaperStatement(paperStatementEnabled);
            }
            if (operation.getAllowNewDebitCard()) {
                account.setallowNewDebitCard(operation.getAllowNewDebitCard());
            }

            if (operation.getStatementsEnabled()) {
                boolean isStatementsEnabled = operation.getStatementsEnabled();
                account.setIsStatements(isStatementsEnabled);
            }
            if (operation.getAllowNewDebitCard()) {
                account.setAllowOrigination(operation.getAllowNewDebitCard());
            } else {
                account.setAllowOrigination(operation.getAllowNewDebitCard());
            }

            // Only CD and IRA accounts copy CD details, and when those details exist their ledger
            // balance is reset to the CD current balance.
            switch (account.getAccountType()) {

                case CD:
                case IRA:

                    if (operation.getCdMoreInfo() != null) {
                        account.setCdMoreInfo(operation.getCdMoreInfo());
                        account.setLedgerBalanceAmount(operation.getCdMoreInfo().getCurrentBalance()); // Refresh ledger balance
                    }

                    break;
            }

            // Ask for more info on the account
            requestMoreInfo(account);

        } else {
            // Show error
            ServerError error = operation.getMostSevereError();
            // Shows the most severe error's customer text; no transactions are requested.
            alertHelper.showError(error.getCustomerDescription());
        }
    }

    private void handleAccountTransactionsPage(AccountTransactionsOperation operation) {

        CompassAccount responseAccount = operation.getAccount();

        // Drops responses without an account, or for a different account key, so a late response
        // after switching accounts is not added to these lists.
        if (responseAccount != null && responseAccount.getKeyNumber().equals(account.getKeyNumber())) {

            // Even after an error the loop continues with the unchanged cursors, because
            // loadAccountTransactions runs either way.
            if (!operation.hasError()) {

                // Add new transactions to the list
                ArrayList<CompassAccountTransaction> nextTransactions = operation.getTransactions();
                if (transactions == null) {
                    transactions = new ArrayList<>();
                }
                // New pages go after the existing ones; nextCursor takes the last transaction and
                // nextCursorSettled the next page.
                transactions.addAll(nextTransactions);
                // Cursor to continue paging
                nextCursor = operation.getLastTransaction();
                nextCursorSettled = operation.getNextPage();
                String totalPages = operation.getTotalPages();
            }

            // Continue loading the transactions until all have been loaded
            loadAccountTransactions(responseAccount);
        }
    }

    private void handleOtherTransactionsPage(AccountTransactionsOperation operation) {

        CompassAccount operationAccount = operation.getAccount();

        // Unlike the pending-only handler, this compares whole accounts with equals, and the
        // response account must be non-null.
        if (operationAccount.equals(account)) {

            if (!operation.hasError()) {
                // Add new transactions to the list
                ArrayList<CompassAccountTransaction> nextTransactions = operation.getTransactions();
                if (moreTransactions == null) {
                    moreTransactions = new ArrayList<>();
                }
                // Each page is appended; the history, scheduled and pending cursors take the last
                // transaction, next page and total pages values, and the load then finishes.
                moreTransactions.addAll(nextTransactions);
                // Cursor to continue paging
                nextCursorHistory = operation.getLastTransaction();
                nextCursorScheduled = operation.getNextPage();
                nextCursorPending = operation.getTotalPages();
                // Notify that the account transactions list has been loaded completely

                finishTransactionLoad(operationAccount);
            } else {
                // On error the view completes without any change to the lists or cursors.
                view.onComplete();
            }
        }
    }

    private void handleScheduledTransactions(ScheduledTransactionsOperation operation) {

        // Scheduled transactions go straight to the view; on error the view is told before the
        // alert is shown.
        if (!operation.hasError()) {
            // Notify view so it can show the list
            view.showScheduledTransactions(operation.getScheduledTransactions());
        } else {
            view.onScheduledError();
            alertHelper.showError(operation.getErrorMessage());
        }
    }

    private String resolveDefaultValue() {
        // Uses the session's default value when both the session data and that value exist,
        // otherwise "1"; for example, with no session data the request sends "1".
        return app.getSessionData() != null && app.getSessionData().getDefaultValue() != null ? app.getSessionData().getDefaultValue() : "1";
    }
}
