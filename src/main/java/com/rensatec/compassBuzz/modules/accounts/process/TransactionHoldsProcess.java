/*
 * Fetches an account's movements page by page and the hold details of a single movement, reporting
 * each result to one HoldsListener. loadTransactions, loadMoreTransactions and createHold each
 * start an operation; the replies arrive in notificationPosted, which routes them by operation
 * name. A successful movements reply stores the two cursors that the next loadTransactions call
 * sends. setListener has to be called before any reply arrives, since the listener is invoked
 * without a null check.
 */
package com.rensatec.compassBuzz.modules.accounts.process;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.accounts.HoldTransactions;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountTransaction;
import com.rensatec.compassBuzz.modules.accounts.operations.AccountTransactionsHoldsOperation;
import com.rensatec.compassBuzz.modules.accounts.operations.AccountTransactionsOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

/**
 * La classe {@link TransactionHoldsProcess} tindrá cura de recuperar els moviments i retencions d'un compte concret
 *
 */

public class TransactionHoldsProcess extends BaseProcess {

    /** Indica el valor rellevant per al filtre */
    private String filterKey;

    /** Donara el control del cursos relacionat amb les transaccions */
    private String transactionsCursor;

    /** Es el control de seguiment relacionat amb el cursos dels holds*/
    private String holdsCursor;

    /** Donara el control de HoldsListener */
    private HoldsListener holdsListener;

    public TransactionHoldsProcess() {
        super();
        // Appending the current time in milliseconds gives instances created at different moments
        // different tags.
        super.setTag("TransactionHoldsSBAProcess-" + System.currentTimeMillis());
    }

    /**
     *
     * Iniciamos la injeccion de dependencias.
     */
    @Override
    protected void injectDependencies(AppComponent2 comp) {
        comp.inject(this);

    }

    /**
     * Carrega el llistat de transaccions si hi ha cursors de paginació
     *
     * @param account CompasAccount
     */
    public void loadTransactions(CompassAccount account) {
        // Both cursors start null, so nothing is requested until a successful reply has stored at
        // least one non-empty cursor; for example, a transactions cursor of "" with a null holds
        // cursor sends no request.
        if (!StringUtils.isEmpty(transactionsCursor) || !StringUtils.isEmpty(holdsCursor)) {
            AccountTransactionsOperation op = new AccountTransactionsOperation(app, true, account,
                    null, null,
                    transactionsCursor,
                    null, "2", filterKey, holdsCursor, null, null);
            executeOperation(op);
        }
    }

    public void loadMoreTransactions(CompassAccount account) {
            // Sends no transactions cursor, only the holds cursor, and passes "30" where
            // loadTransactions passes filterKey.
            AccountTransactionsOperation op = new AccountTransactionsOperation(app, true, account,
                    null, null,
                    null,
                    null, "2", "30", holdsCursor, null, null);
            executeOperation(op);
    }


    /**
     *
     * Lanzamos la operación de retenciones del movimiento.
     */
    public void createHold(String account, Long holdKey, String number, Double amount,
                           String type, Double totalAmount) {
        // The hold reply is reported through onHoldsLoaded or onLoadFailed, not
        // onTransactionsLoaded.
        AccountTransactionsHoldsOperation op = new AccountTransactionsHoldsOperation(app, account, holdKey,
                number, amount, type, totalAmount);

        executeOperation(op);
    }

    /**
     *
     * Devolvemos "more" si quedan movimientos por cargar.
     */
    public String getTransactionsCursor() {
        // Only null counts as exhausted here, so an empty-string cursor still yields "more" even
        // though loadTransactions would skip the request.
        return (transactionsCursor == null && holdsCursor == null) ? null : "more";
    }

    @Override
    public String notificationPosted(String operationName, Object notification) {
        // The name handed back by the base class is what the switch matches and what this method
        // returns to the caller.
        operationName = super.notificationPosted(operationName, notification);

        switch (operationName) {
            case "AccountsTransactionsSBAOperation":
                JSONParser accountTransactionParser = JSONParserResponse.getJSONParser(notification);

                if (accountTransactionParser instanceof AccountTransactionsOperation) {
                    AccountTransactionsOperation op = (AccountTransactionsOperation) accountTransactionParser;

                    // A reply without an error but with a null list is treated as a failure, and
                    // the cursors stay unchanged, so a later load asks for the same page again.
                    if (!op.hasError() && op.getTransactions() != null) {

                        // Both cursors are overwritten on every success, so a null from the reply
                        // ends paging for that cursor.
                        transactionsCursor = op.getLastTransaction();
                        holdsCursor = op.getNextPage();

                        holdsListener.onTransactionsLoaded(op.getTransactions());
                    } else {
                        holdsListener.onLoadFailed();
                    }
                }
                break;
            case "AccountTransactionsHoldsSBAOperation":
                JSONParser accountTransactionHoldsParser = JSONParserResponse.getJSONParser(notification);

                if (accountTransactionHoldsParser instanceof AccountTransactionsHoldsOperation) {
                    AccountTransactionsHoldsOperation op = (AccountTransactionsHoldsOperation) accountTransactionHoldsParser;

                    // A hold reply with a null payload is reported as a failure, just like an
                    // error.
                    if (!op.hasError() && op.getHoldTransactions() != null) {
                        holdsListener.onHoldsLoaded(op.getHoldTransactions());
                    } else {
                        holdsListener.onLoadFailed();
                    }
                }
                break;
        }

        return operationName;
    }

    /**
     *
     * SetListener.
     */
    public void setListener(HoldsListener dialog) { this.holdsListener = dialog; }

    /** ----------- Listener ------------ **/

    public interface HoldsListener {
        void onTransactionsLoaded(ArrayList<CompassAccountTransaction> transactions);
        void onHoldsLoaded(HoldTransactions transactions);
        /**
         * Shared by both operations, so the listener cannot tell whether the movements or the
         * holds failed.
         */
        void onLoadFailed();
    }

}
