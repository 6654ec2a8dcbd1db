/*
 * Loads an account's statement list, fetches the value used to show one statement as a PDF, and
 * fetches the URL for ordering checks. loadStatements stores the account that requestPdf and the
 * PDF error tracking later read, so it must run before requestPdf. Results are kept in fields and
 * read through the getters after onStatementsReady or onPdfReady fires; the checks URL is opened
 * directly instead.
 */
package com.rensatec.compassBuzz.modules.accounts.process;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.accounts.AccountStatement;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.modules.accounts.operations.ChecksUrlOperation;
import com.rensatec.compassBuzz.modules.accounts.operations.StatementPdfOperation;
import com.rensatec.compassBuzz.modules.accounts.operations.StatementsListOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

public class StatementListProcess extends BaseProcess {

    /**
     * Set only by loadStatements; requestPdf sends it and the PDF error branches read its type for
     * tracking.
     */
    private CompassAccount account;

    private ArrayList<AccountStatement> statements;
    /**
     * Assigned before it is validated, so after a rejected result it still holds the empty or
     * "null" value.
     */
    private String pdfUrl;
    public PdfListener pdfListener;
    public StatementsListener statementsListener;

    public interface PdfListener {
        void onPdfReady();
    }

    public StatementListProcess() {
        setTag("StatementListSBAProcess-" + System.currentTimeMillis());
    }

    @Override
    protected void injectDependencies(AppComponent2 appComponent) {
        appComponent.inject(this);
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public CompassAccount getAccount() {
        return account;
    }

    public ArrayList<AccountStatement> getStatements() {
        return statements;
    }

    /**
     * Uses the account passed in, not the stored one, and reports no listener callback; success
     * opens the URL through the navigator.
     */
    public void requestOrderChecks(CompassAccount account) {

        executeOperation(new ChecksUrlOperation(app, account));
    }

    public void requestPdf(AccountStatement statement) {

        executeOperation(new StatementPdfOperation(app, account, statement));
    }

    /**
     * Besides storing the account, records its key number as the selected account in the session
     * before the request is sent.
     */
    public void loadStatements(CompassAccount account) {

        this.account = account;
        sessionManager.setSelectedAccountId(account.getKeyNumber());

        executeOperation(new StatementsListOperation(app, account));
    }

    public interface StatementsListener {
        void onStatementsReady();
    }

    public void setStatementsListener(StatementsListener statementsListener) {
        this.statementsListener = statementsListener;
    }

    public void setPdfListener(PdfListener pdfListener) {
        this.pdfListener = pdfListener;
    }

    @Override
    public String notificationPosted(String notification_id, Object response) {

        // Any operation name not matched below falls through untouched and is returned as is.
        String operationName = super.notificationPosted(notification_id, response);

        if ("StatementsListSBAOperation".equals(operationName)) {

            JSONParser statementsListParser = JSONParserResponse.getJSONParser(response);

            if (statementsListParser instanceof StatementsListOperation) {

                StatementsListOperation statementsListOperation = (StatementsListOperation) statementsListParser;

                // The stored list is replaced even when empty; a null or empty list shows the
                // NO_STATEMENTS_AVAILABLE alert and the listener is not called.
                statements = statementsListOperation.getStatements();

                if (statements != null && statements.size() > 0)
                    statementsListener.onStatementsReady();
                else
                    alertHelper.showError(getString(R.string.NO_STATEMENTS_AVAILABLE));
            }

        } else if ("StatementsPDFSBAOperation".equals(operationName)) {

            JSONParser parser = JSONParserResponse.getJSONParser(response);

            if (parser instanceof StatementPdfOperation) {

                StatementPdfOperation statementPdfOperation = (StatementPdfOperation) parser;

                if (!statementPdfOperation.hasError()) {

                    pdfUrl = statementPdfOperation.getStatementBin();

                    // Rejects an empty value and the literal text "null" in any case, so a server
                    // reply of "NULL" ends in the download error alert and a tracking event.
                    if (!StringUtils.isEmpty(pdfUrl) && !pdfUrl.equalsIgnoreCase("null")) {

                        pdfListener.onPdfReady();
                    } else {

                        alertHelper.showError(getString(R.string.GENERAL_ERROR_DOWNLOADING_INFORMATION));
                        // Credit card accounts log "pdfstaterrorcc" and all other account types
                        // log "pdfstaterror"; the same split repeats for operation errors below.
                        if(this.account.getAccountType() == CompassAccount.CompassAccountType.CREDIT_CARD) {
                            matTracker.track("pdfstaterrorcc");
                        } else {
                            matTracker.track("pdfstaterror");
                        }
                    }
                } else {

                    // Operation errors show the customer description of the most severe error,
                    // unlike the other branches, which use getErrorMessage.
                    alertHelper.showError(statementPdfOperation.getMostSevereError().getCustomerDescription());

                    if(this.account.getAccountType() == CompassAccount.CompassAccountType.CREDIT_CARD) {
                        matTracker.track("pdfstaterrorcc");
                    } else {
                        matTracker.track("pdfstaterror");
                    }
                }
            }

        } else if ("URLOrderChecksOperation".equals(operationName)) {

            JSONParser jsonParser = JSONParserResponse.getJSONParser(response);

            if (jsonParser instanceof ChecksUrlOperation) {

                ChecksUrlOperation checksUrlOperation = (ChecksUrlOperation) jsonParser;

                if (!checksUrlOperation.hasError()) {

                    // On success the checks URL is opened straight away rather than stored for a
                    // getter.
                    navigator.openUrl(checksUrlOperation.getChecksUrl());
                } else {

                    alertHelper.showError(checksUrlOperation.getErrorMessage());
                }
            }
        }

        return operationName;
    }
}
