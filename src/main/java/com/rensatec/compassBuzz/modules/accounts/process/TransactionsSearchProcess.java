package com.rensatec.compassBuzz.modules.accounts.process;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.CollectionUtils;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.accounts.TransactionsFilter;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountTransaction;
import com.rensatec.compassBuzz.modules.accounts.operations.AccountTransactionsOperation;
import com.rensatec.compassBuzz.modules.accounts.operations.CreditAccountTransactionsOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

/**
 * La classe {@link TransactionsSearchProcess} tindrà cura de realitzar la cerca de moviments d'un compte
 *
 */
public class TransactionsSearchProcess extends BaseProcess {

    /** Especifica el filtre donat per a la cerca de moviments */
    private TransactionsFilter filter;

    /** Es el objecte del compte obtingut */
    private CompassAccount account;

    /** S'utilitza com un altra clau de paginació */
    private String debitCursorOne;

    /** S'utilitza com a clau de paginació */
    private String creditCursorOne;

    /** S'utilitza com un altra clau de paginació per si de cas */
    private String debitCursorTwo;

    /** S'utilitza com un altra clau de paginació per si de cas */
    private String creditCursorTwo;

    /** S'utilitza com un altra clau de paginació per si de cas */
    private String creditCursorThree;

    /** Es notifica quan acaba la càrrega o hi ha un error */
    private ErrorListener errorListener;

    /** Es notifica quan s'ha completat la càrrega */
    private CompletionListener completionListener;

    /** Llistat de moviments de debit */
    private ArrayList<CompassAccountTransaction> debitTransactions = new ArrayList<>();

    /** Llistat de moviments de credit */
    private ArrayList<CompassAccountTransaction> creditTransactions = new ArrayList<>();

    /** Control de si es primera pagina */
    private boolean firstPage = true;

    /**
     * Each instance gets a tag suffixed with the creation time in milliseconds, so two processes
     * created in different milliseconds carry distinct tags.
     */
    public TransactionsSearchProcess() {
        super();
        super.setTag("TransactionsSearchSBAProcess-" + System.currentTimeMillis());
    }

    /**
     * Injecta les dependencies necesaries per a poder realitzar les operacions
     *
     * @param comp
     */
    @Override
    protected void injectDependencies(AppComponent2 comp) {
        comp.inject(this);
    }

    /* ------------------- Listeners ---------------- */

    /**
     * La interfaz {@link ErrorListener} es notifica quan la càrrega de moviments acaba o falla
     */
    public interface ErrorListener {
        /**
         * Se invoca quan el proces es completat o ha finalitzat
         */
        void onComplete();
    }

    /**
     * La interfaz {@link CompletionListener} es notifica quan la càrrega de moviments s'ha completat
     */
    public interface CompletionListener {

        /**
         *  Es notifica quan s'han carregat els moviments
         */
        void onComplete();
    }

    /* ----------------- Getters i Setters / Getters and Setters ----------------- */

    /**
     *
     * @return Filter TransactionFilter
     */
    public TransactionsFilter getFilter() {
        return filter;
    }

    /**
     *
     * @return Retorna el llistat de moviments de debit
     */
    public ArrayList<CompassAccountTransaction> getDebitTransactions() {
        return debitTransactions;
    }

    public ArrayList<CompassAccountTransaction> getCreditTransactions() {
        return creditTransactions;
    }

    /**
     *
     * @return "more" si queden pàgines per carregar, o null
     */
    public String getPaginationKey() {
        String key = null;
        // creditCursorThree is not checked here, so a response that only sets the total-pages
        // value still reports no more pages.
        if (debitCursorOne != null || creditCursorOne != null || debitCursorTwo != null || creditCursorTwo != null) {
            key = "more";
        }
        return key;
    }

    /**
     *
     * @return el compte de la cerca
     */
    public CompassAccount getAccount() {
        return account;
    }

    /**
     * Obtenir el listener relatiu al completionListener
     * @return CompletionListener
     */
    public CompletionListener getCompletionListener() {
        return completionListener;
    }

    /**
     * Restableix el filtre i els llistats de moviments
     */
    public void reset() {
        // The account and the cursors are kept, so a later reload goes on from the current cursors
        // unless setPaginationKeys clears them.
        filter = null;
        firstPage = true;
        debitTransactions = new ArrayList<>();
        creditTransactions = new ArrayList<>();
    }

    /**
     * Invoca la cerca de moviments i realitza un nou filtratge de dades
     *
     * @param filter TransactionFilter
     */
    public void search(TransactionsFilter filter) {
        // Both lists are replaced rather than cleared, so a list reference taken earlier through a
        // getter keeps the old results.
        this.filter = filter;
        // firstPage forces the first load request to go out even when every cursor is empty.
        firstPage = true;
        debitTransactions = new ArrayList<>();
        creditTransactions = new ArrayList<>();

        reload();
    }

    /**
     * Tracta la resposta de les operacions de moviments
     *
     * @param operationName String que indica que hi hagut una petició
     * @return el nom de l'operació
     */
    @Override
    public String notificationPosted(String operationName, Object response) {
        operationName = super.notificationPosted(operationName, response);

        // Responses for another account are dropped by the key-number or equals check below, so a
        // late reply to an earlier search cannot mix into the current lists.
        if (operationName.equals("AccountsTransactionsSBAOperation")) {
            JSONParser jParser = JSONParserResponse.getJSONParser(response);

            if (jParser instanceof AccountTransactionsOperation) {
                AccountTransactionsOperation op = (AccountTransactionsOperation) jParser;

                // A pending-only reply fills the debit list and then chains a load of the posted
                // transactions for the same account; loading finishes only after that second
                // reply.
                if (op.isPendingOnly()) {
                    CompassAccount a = op.getAccount();

                    // ensure te account is the same
                    if (a.getKeyNumber().equals(account.getKeyNumber())) {
                        if (!op.hasError()) {
                            debitTransactions.addAll(op.getTransactions());
                            debitCursorOne = op.getLastTransaction();
                            debitCursorTwo = op.getNextPage();
                            // The total-pages value is read and discarded on this branch; only the
                            // posted-transaction branch stores it in creditCursorThree.
                            op.getTotalPages();
                        }
                    } else {
                        a = null; // callback for other account, ignore it
                    }

                    if (a != null) {
                        // We need to load transactions also
                        firstPage = true;
                        loadDebitTransactions(a);
                    }
                } else {
                    CompassAccount a = op.getAccount();
                    // check is the same
                    if (a.equals(account)) {
                        if (!op.hasError()) {
                            creditTransactions.addAll(op.getTransactions());
                            creditCursorOne = op.getLastTransaction();
                            creditCursorTwo = op.getNextPage();
                            creditCursorThree = op.getTotalPages();
                        } else {
                            // On error the error listener is notified at once and a is nulled, so
                            // the completion listener is not called for a failed load.
                            if (errorListener != null) {
                                errorListener.onComplete();
                            }
                            a = null;
                        }
                    } else {
                        // Because the callback is for other account we set
                        // the account to null to ignore all calbkacks
                        a = null;
                    }

                    if (a != null) {
                        int total = 0;
                        if (debitTransactions != null) total += debitTransactions.size();
                        if (creditTransactions != null) total += creditTransactions.size();

                        // When both pages came back empty the lists are set to null, not left
                        // empty, so callers of the getters must handle null as "no transactions".
                        if (total == 0) {
                            debitTransactions = null;
                            creditTransactions = null;
                        }

                        if (errorListener != null) {
                            errorListener.onComplete();
                        }

                        if (completionListener != null) {
                            completionListener.onComplete();
                        }
                    }
                }
            }
        } else if (operationName.equals("CreditAccountsTransactionsSBAOperation")) {
            JSONParser jParser = JSONParserResponse.getJSONParser(response);

            if (jParser instanceof CreditAccountTransactionsOperation) {
                CreditAccountTransactionsOperation op = (CreditAccountTransactionsOperation) jParser;

                // The credit-card flow mirrors the account flow: the pending reply goes into
                // debitTransactions and the posted reply into creditTransactions.
                if (op.isPending()) {
                    CompassAccount a = op.getAccount();

                    // ensure te account is the same
                    if (a.equals(account)) {
                        if (!op.hasError()) {
                            debitTransactions.addAll(op.getTransactions());
                        }
                    } else {
                        a = null; // callback for other account, ignore it
                    }

                    if (a != null) {
                        // We need to load transactions also
                        firstPage = true;
                        loadCreditTransactions(a);
                    }
                } else {
                    CompassAccount a = op.getAccount();
                    // check is the same
                    if (a.equals(account)) {
                        if (!op.hasError()) {
                            creditTransactions.addAll(op.getTransactions());
                        } else {
                            // As in the account branch, the error listener is notified only when
                            // it is set.
                            if (errorListener != null) {
                                errorListener.onComplete();
                            }
                            a = null;
                        }
                    } else {
                        a = null;
                    }

                    // A null a (other account or error) makes finishLoading do nothing.
                    finishLoading(a);
                }
            }
        }

        return operationName;
    }

    /**
     * Seteados los cursores para obtener los moviemientos paginados
     * @param pag
     */
    public void setPaginationKeys(String pag) {
        // The same value goes into the four cursors that getPaginationKey checks; passing null
        // clears them so the next load after the first page finishes at once.
        debitCursorOne = pag;
        creditCursorOne = pag;

        debitCursorTwo = pag;
        creditCursorTwo = pag;
    }

    /**
     *
     * Seteamos la cuenta para la consulta de los movimientos.
     */
    public void setAccount(CompassAccount account) {
        this.account = account;
    }

    /**
     *
     * Seteamos el listener para cuando finalice el proceso.
     */
    public void setCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /** -------------------- Methods ---------------------- */

    /**
     *
     * Llamada a la operacion para la obtencion de los movimientos
     */
    public void reload() {
        // With no account set, reload does nothing and no listener is ever notified.
        if (account != null) {
            if (account.getAccountType() == CompassAccount.CompassAccountType.CREDIT_CARD) {
                loadCreditTransactions(account);
            } else {
                loadDebitTransactions(account);
            }
        }
    }

    /**
     * Sin efecto.
     */
    public void setFlag(boolean flag) {}

    /**
     * Carga los movimientos de la cuenta, o finaliza la carga si no quedan más páginas
     *
     * @param account
     */
    private void loadDebitTransactions (CompassAccount account) {
        // The debit request is paged by the credit cursor fields, which the posted-transaction
        // reply fills; debitCursorOne and debitCursorTwo are not read here.
        if (StringUtils.isEmpty(creditCursorOne) &&
                StringUtils.isEmpty(creditCursorTwo) && !firstPage) {
            // Once the first page has gone out and both cursors are empty, no request is sent and
            // loading finishes with the lists already held.
            finishLoading(account);
        } else {
            firstPage = false;

            // filter must be set through search before this runs, or the filter getters throw a
            // NullPointerException.
            AccountTransactionsOperation op = new AccountTransactionsOperation(app, false, account,
                    filter.getStartDate(), filter.getEndDate(),
                    creditCursorOne,
                    filter.getFilterType(), getAccountNumber(), creditCursorThree, creditCursorTwo, filter.getCheckNumber(),
                    filter.getSearchText());

            // -1 marks an amount bound that is not set; only other values are sent as a limit.
            if (filter.getFromAmount() != -1D) {
                op.setLowAmount(filter.getFromAmount());
            }

            if (filter.getToAmount() != -1D) {
                op.setHighAmount(filter.getToAmount());
            }

            executeOperation(op);
        }
    }

    /**
     *
     * Operacion para la carga de movimientos de crédito.
     */
    private void loadCreditTransactions(CompassAccount account) {
        // Credit-card paging depends only on creditCursorOne, which the credit-card replies never
        // update, so after the first page this path always finishes.
        if (StringUtils.isEmpty(creditCursorOne) && !firstPage) {
            finishLoading(account);
        } else {
            firstPage = false;

            CreditAccountTransactionsOperation op = new CreditAccountTransactionsOperation(app, false, account,
                    filter.getStartDate(), filter.getEndDate(),
                    filter.getFilterType(), creditCursorOne, filter.getSearchText(), getAccountNumber());

            if (filter.getFromAmount() != -1D) {
                op.setLowAmount(filter.getFromAmount());
            }

            if (filter.getToAmount() != -1D) {
                op.setHighAmount(filter.getToAmount());
            }

            executeOperation(op);
        }
    }

    /**
     * Carga el número de cuenta.
     *
     * @return el número de cuenta del usuario, o null si no se ha podido obtener
     */
    private String getAccountNumber(){
        if (app.getAccountRepository() != null && app.getAccountRepository().getSessionToken() != null) {
            return app.getAccountRepository().getSessionToken();
        }

        return null;
    }

    /**
     *
     * Verificamos si tenemos movimientos o no.
     */
    private void finishLoading(CompassAccount account) {
        if (account != null) {
            // CollectionUtils.size is used because the lists may already be null after an earlier
            // empty result.
            if (CollectionUtils.size(debitTransactions) + CollectionUtils.size(creditTransactions) == 0) {
                // sin movimientos: se dejan los listados a null
                debitTransactions = null;
                creditTransactions = null;
            }

            // Completion is signalled through errorListener and completionListener, when set.
            if (errorListener != null) {
                errorListener.onComplete();
            }

            if (completionListener != null) {
                completionListener.onComplete();
            }
        }
    }

}
