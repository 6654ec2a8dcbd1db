package com.rensatec.compassBuzz.modules.accounts.process;

import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountTransaction;
import com.rensatec.compassBuzz.model.deposits.CheckImages;

import java.util.ArrayList;

/**
 * Holds an account, its transaction list and the transaction in focus, and forwards check image
 * availability from a lazily created CheckImagesProcess to its own listener.
 */
public class AccountTransactionsProcess extends BaseProcess implements CheckImagesProcess.CheckImagesListener {

    private CompassAccount account;
    private ArrayList<CompassAccountTransaction> transactions;

    private CompassAccountTransaction transaction;
    private ResultListener resultListener;    // Notified when a result is available
    private CheckImagesProcess checkImagesProcess;

    public interface ResultListener {
        void onResult();
    }

    public AccountTransactionsProcess(CompassAccount account, ArrayList<CompassAccountTransaction> transactions, CompassAccountTransaction transaction) {

        setTag("AccountTransactionsSBAProcess-" + System.currentTimeMillis());

        this.account = account;

        // The list is copied, so later adds or removes on the caller's list do not change this
        // one; the transaction objects themselves are shared.
        ArrayList<CompassAccountTransaction> copy = new ArrayList<>();

        for (CompassAccountTransaction accountTransaction : transactions)
            copy.add(accountTransaction);

        this.transactions = copy;

        this.transaction = transaction;
    }

    @Override
    protected void injectDependencies(AppComponent2 appComponent) {
        appComponent.inject(this);
    }

    /**
     * Informs the process's listener, if any, that a result is available.
     */
    private void notifyListener() {
        if (resultListener != null)
            resultListener.onResult();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (checkImagesProcess != null) {
            checkImagesProcess.onPause();
        }
    }

    @Override
    public void onResume2() {
        super.onResume2();

        if (checkImagesProcess != null) {
            checkImagesProcess.onResume2();
        }
    }

    /**
     * Fetches the check images of a transaction. The check images process is
     * created on first use, and this class is set as its listener so that the
     * availability of the images is passed on to this process's listener.
     *
     * @return The model containing the check pictures
     */

    public CheckImages getCheckImages(CompassAccountTransaction transaction) {
        // Created once and reused for later transactions, with this class registered so
        // notifyUpdate reaches the result listener.
        if (checkImagesProcess == null) {
            checkImagesProcess = new CheckImagesProcess();
            checkImagesProcess.onResume2();
            checkImagesProcess.setListener(this);
        }
        return checkImagesProcess.fetchCheckImages(account, transaction);
    }

    public CompassAccount getAccount() {
        return account;
    }

    public ArrayList<CompassAccountTransaction> getTransactions() {
        return transactions;
    }

    public CompassAccountTransaction getTransaction() {
        return transaction;
    }

    /**
     * Obtains the index of the current transaction being worked with in the transactions array
     *
     * @return The current transaction index in the array, or -1 if it has not been set
     */

    public int getTransactionIndex() {

        // indexOf uses equals, so this also returns -1 when the transaction is set but not in the
        // list.
        return transaction != null ? transactions.indexOf(transaction) : -1;
    }

    /**
     * Sets the listener that gets notified when a result is available.
     *
     * @param resultListener The listener to notify
     */

    public void setResultListener(ResultListener resultListener) {

        this.resultListener = resultListener;
    }

    public void setTransaction(CompassAccountTransaction transaction) {
        this.transaction = transaction;
    }

    @Override
    public void notifyUpdate() {
        notifyListener();
    }
}
