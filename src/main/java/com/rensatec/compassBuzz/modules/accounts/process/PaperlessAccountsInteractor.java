/*
 * Loads accounts marked eligible for going paperless and merges their flags into the user's
 * account list. loadAccounts either returns the transfer repository's accounts at once or starts
 * GoPaperLessAccountListOperation. The operation's result arrives through notificationPosted,
 * which goes to applyPaperlessFlags on success or notifyError on failure. A callback must be set
 * before the result arrives, or the outcome is dropped.
 */
package com.rensatec.compassBuzz.modules.accounts.process;

import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.modules.settings.operations.GoPaperLessAccountListOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

public class PaperlessAccountsInteractor extends BaseProcess {

    private PaperlessAccountsCallback callback;

    public PaperlessAccountsInteractor() {
        super.setTag("GetPaperlessAccountsInteractor-"+System.currentTimeMillis());
    }

    private void notifyAccountsLoaded(ArrayList<CompassAccount> accounts) {
        if (this.callback != null) {
            this.callback.onAccountsLoaded(accounts);
        }
    }

    private void notifyError(String errorMessage) {
        if (this.callback != null) {
            this.callback.onError(errorMessage);
        }
    }

    /**
     * Nested match by key number: each user account matched by a server account takes that
     * account's paperless flag and is marked eligible. Unmatched accounts keep their current
     * flags. A null list skips the merge, but the copy, session update and callback still happen.
     */
    private void applyPaperlessFlags(ArrayList<CompassAccount> accounts) {
        if( accounts != null) {
            ArrayList<CompassAccount> userAccounts = app.getCardsSource().getAccountList().getAccountsList();
            for(CompassAccount userAccount: userAccounts){
                CompassAccount pacount = userAccount;
                // Called on every user account before matching, whether or not a match is found.
                pacount.geNumberFromRouting();
                for(CompassAccount originalAccount: accounts){
                    if(originalAccount.getKeyNumber().equals(userAccount.getKeyNumber())){
                        userAccount.setGoPaperLessOn(originalAccount.isGoPaperLessOn());
                        userAccount.setElegibleForGoPaperLess(true);
                    }
                }
            }
        }
        //copy accounts into transfers source
        app.getTransferRepository().setAccounts(app.getCardsSource().getAccountList().getAccountsList());

        sessionManager.updateAccounts(app.getCardsSource().getAccountList().getAccountsList());

        // The callback receives whatever the transfer repository returns after the copy, not the
        // server's list.
        notifyAccountsLoaded(app.getTransferRepository().getAccounts());
    }

    @Override
    protected void injectDependencies(AppComponent2 component) {
        component.inject2(this);
    }

    /**
     * A null repository list causes a clear and a network fetch, with the answer arriving later
     * through notificationPosted. Otherwise the callback fires synchronously with the cached list.
     */
    public void loadAccounts(PaperlessAccountsCallback callback) {
        setCallback(callback);
        if(app.getTransferRepository().getAccounts() == null) {
            app.getTransferRepository().clear();
            executeOperation(new GoPaperLessAccountListOperation(app));
        } else {
            notifyAccountsLoaded(app.getTransferRepository().getAccounts());
        }
    }

    public void setCallback(PaperlessAccountsCallback callback) {
        this.callback = callback;
    }

    @Override
    public String notificationPosted(String state, Object data) {
        String tag = super.notificationPosted(state, data);
        JSONParser parser = JSONParserResponse.getJSONParser(data);
        // Only results from GoPaperLessAccountListOperation are handled; other notifications still
        // pass to the superclass and return its tag.
        if (parser instanceof GoPaperLessAccountListOperation) {
                GoPaperLessAccountListOperation operation = (GoPaperLessAccountListOperation) parser;
                if (!operation.hasError()) {
                    applyPaperlessFlags(operation.getAccounts());
                } else {
                    notifyError(operation.getErrorMessage());
                }
        }
        return tag;
    }

    public interface PaperlessAccountsCallback {
        void onAccountsLoaded(ArrayList<CompassAccount> accounts);
        void onError(String errorMessage);
    }
}
