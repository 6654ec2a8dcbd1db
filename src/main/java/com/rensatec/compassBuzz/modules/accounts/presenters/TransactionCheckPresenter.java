/*
 * Supplies a check-image screen with a transaction and its check images, taken from an
 * AccountTransactionsProcess found in the session under the key in the arguments. Each getter
 * returns null when no process was found. onViewReady only asks the view to refresh, and the view
 * pulls its data through these getters.
 */
package com.rensatec.compassBuzz.modules.accounts.presenters;

import android.os.Bundle;

import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountTransaction;
import com.rensatec.compassBuzz.model.deposits.CheckImages;
import com.rensatec.compassBuzz.modules.accounts.process.AccountTransactionsProcess;

public class TransactionCheckPresenter extends BasePresenter {

    private TransactionCheckView view;
    /**
     * Null when the arguments hold no key or the session has no process under it; no listener is
     * registered on it.
     */
    private AccountTransactionsProcess transactionCheck;

    public TransactionCheckPresenter(ActivityComponent host, Bundle arguments, TransactionCheckView view) {
        super(host, view);

        this.view = view;
        String key = arguments.getString("TransactionCheckFragment");
        if (key != null) {
            transactionCheck = (AccountTransactionsProcess) sessionManager.findProcess(key);
        }
    }

    public CompassAccountTransaction getTransaction() {
        return transactionCheck != null
                ? transactionCheck.getTransaction()
                : null;
    }


    /**
     * Images are looked up per transaction, so the caller has to pass the transaction whose images
     * it wants.
     */
    public CheckImages getCheckImages(CompassAccountTransaction transaction) {
        return transactionCheck != null
                ? transactionCheck.getCheckImages(transaction)
                : null;
    }

    @Override
    public void onViewReady() {
        view.refresh();
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    public interface TransactionCheckView extends PresenterView {
    }
}
