/*
 * Reads which accounts the server offers for paperless statements, merges those flags into the
 * session's account list and caches it, and sends paperless changes back. startPaperlessList and
 * startPaperlessUpdate each start one request. notificationPosted routes each reply by operation
 * id to the matching callback. Both callbacks are called without a null check, so each must be set
 * before its request starts.
 */
package com.rensatec.compassBuzz.modules.settings.addresses;

import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.modules.settings.operations.GoPaperLessAccountListOperation;
import com.rensatec.compassBuzz.modules.settings.operations.GoPaperlessUpdateOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Proceso de Paperless para SBA
 */

public class GoPaperlessSBAProcess extends BaseProcess {

    public interface GoPaperlessListCallback {
        void onListLoaded(ArrayList<CompassAccount> accounts);

        void onListError();
    }

    public interface GoPaperlessUpdateCallback {
        void onUpdateSuccess(ArrayList<CompassAccount> accounts);
    }


    private GoPaperlessUpdateCallback updateCallback;
    private GoPaperlessListCallback listCallback;

    public GoPaperlessSBAProcess() {
        super();
        super.setTag("GoPaperlessSBAProcess-" + System.currentTimeMillis());
    }


    /**
     * Each session account is matched against the server list by key number in a nested loop. A
     * match copies the paperless flag and marks the account eligible; other accounts keep their
     * values. Example: session has A and B and the server returns B switched on, so only B becomes
     * on and eligible. An empty or null list changes nothing, including the session copy and the
     * cache.
     */
    private void syncAccountPaperless(ArrayList<CompassAccount> accounts) {
        if (accounts != null && accounts.size() > 0) {
            List<CompassAccount> sessionAccounts = app.getAccountsManager().getAccountList().getAccountsList();

            for (CompassAccount account : sessionAccounts) {
                account.geNumberFromRouting();
                for (CompassAccount goAccount : accounts) {
                    if (goAccount.getKeyNumber().equals(account.getKeyNumber())) {
                        account.setGoPaperLessOn(goAccount.isGoPaperLessOn());
                        account.setElegibleForGoPaperLess(true);
                    }
                }

            }
            // The updated list is written to both the session manager and the accounts cache, and
            // onListLoaded then reads the cache.
            sessionManager.setAccountsList(app.getAccountsManager().getAccountList().getAccountsList());
            app.getAccountsCache().setAccounts(app.getAccountsManager().getAccountList().getAccountsList());

        }
    }


    @Override
    protected void injectDependencies(AppComponent2 appComponent) {
        appComponent.inject(this);
    }

    public void setListCallback(GoPaperlessListCallback listCallback) {
        this.listCallback = listCallback;
    }

    public void setUpdateCallback(GoPaperlessUpdateCallback updateCallback) {
        this.updateCallback = updateCallback;
    }

    public void startPaperlessList() {
        executeOperation(new GoPaperLessAccountListOperation(app));

    }


    public void startPaperlessUpdate(ArrayList<CompassAccount> accounts) {

        executeOperation(new GoPaperlessUpdateOperation(app, accounts));

    }

    @Override
    public String notificationPosted(String operationName, Object response) {

        String operationId = super.notificationPosted(operationName, response);
        // Each reply is handled only when the parsed response is the matching operation type;
        // anything else just returns the id.
        if (operationId.equals("GoPaperlessUpdateSBAOperation")) {

            JSONParser parser = JSONParserResponse.getJSONParser(response);
            if (parser instanceof GoPaperlessUpdateOperation) {


                GoPaperlessUpdateOperation updateOp = (GoPaperlessUpdateOperation) parser;

                if (updateOp.hasError()) {
                    alertHelper.showError(updateOp.getErrorMessage());
                    matTracker.trackError("goPaperlessError");
                } else {

                    // The cache is cleared on any error-free reply. The listener gets the accounts
                    // in the reply only when the result equals SUCCESS.
                    app.getAccountsCache().clear();
                    if (updateOp.getResult().equals("SUCCESS")) {
                        updateCallback.onUpdateSuccess(updateOp.getAccounts());
                        matTracker.trackSuccess("goPaperlessSuccess");
                    }
                }


            }


        } else if (operationId.equals("GoPaperLessListSBAOperation")) {

            JSONParser parser = JSONParserResponse.getJSONParser(response);
            if (parser instanceof GoPaperLessAccountListOperation) {


                GoPaperLessAccountListOperation updateList = (GoPaperLessAccountListOperation) parser;
                if (updateList.hasError()) {
                    alertHelper.showError(updateList.getErrorMessage());
                    listCallback.onListError();
                } else {

                    syncAccountPaperless(updateList.getAccounts());
                    // The listener receives the cached accounts, which the sync has just replaced
                    // unless the server list was empty.
                    listCallback.onListLoaded(app.getAccountsCache().getAccounts());
                }


            }


        }


        return operationId;
    }
}
