/*
 * Runs a three-step chain of server operations for debit card origination on one account, with
 * each step started from the completed response of the one before. beginOrigination stores the
 * account and submits the origination request. A "SUCCESS" result triggers a more-info request,
 * whose answer updates the account's allowOrigination flag and then forces a dashboard account
 * list reload. The reloaded list is written into the app's shared accounts data, and the
 * registered listener is told the chain finished. Responses arrive through notificationPosted,
 * which routes them by the name the base class resolves.
 */
package com.rensatec.compassBuzz.modules.accounts.process;

import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountList;
import com.rensatec.compassBuzz.modules.accounts.operations.AccountMoreInfoOperation;
import com.rensatec.compassBuzz.modules.accounts.operations.DashboardAccountListOperation;
import com.rensatec.compassBuzz.modules.accounts.operations.NewCardOriginationOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

public class NewCardOriginationProcess extends BaseProcess {

    public interface OriginationListener {
        void onOriginationComplete();
    }

    /**
     * Set by beginOrigination and read again by the response handlers, so every later step acts on
     * the same account object.
     */
    private CompassAccount account;
    private OriginationListener originationListener;

    public NewCardOriginationProcess() {
        super();
        // The millisecond timestamp suffix gives instances created at different moments different
        // tags.
        super.setTag("NewCardOriginationProcess-" + System.currentTimeMillis());
    }

    /**
     * This is the last step; on an error nothing is saved and the listener is not called, so the
     * chain just stops.
     */
    private void handleAccountList(DashboardAccountListOperation operation) {
        if( !operation.hasError() ) {
            saveAccountList(operation.getAccountList());
            originationListener.onOriginationComplete();
        }
    }

    private void handleAccountMoreInfo(AccountMoreInfoOperation operation) {
        if( !operation.hasError() ) {
            // The server's allow-new-debit-card value is stored on the account before the list
            // reload is requested.
            getAccount().setAllowOrigination(operation.getAllowNewDebitCard());
            requestAccountList();
        }
    }

    private void handleOriginationResult(NewCardOriginationOperation operation) {
        if( !operation.hasError() ) {
            // The comparison ignores case, so "success" also continues the chain; any other result
            // shows the operation's error message.
            if( operation.getResult().equalsIgnoreCase("SUCCESS") ) {
                startOrigination(getAccount());
            } else {
                alertHelper.showError(operation.getErrorMessage());
            }
        } else {
            alertHelper.showError(operation.getErrorMessage());
        }
    }

    private void startOrigination(CompassAccount account) {
        executeOperation(new AccountMoreInfoOperation(app, account));
    }

    @Override
    protected void injectDependencies(AppComponent2 appComponent2) {
        appComponent2.inject(this);
    }

    public CompassAccount getAccount() {
        return this.account;
    }

    public void setOriginationListener(OriginationListener originationListener) {
        this.originationListener = originationListener;
    }

    public void setAccount(CompassAccount account) {
        this.account = account;
    }

    public void beginOrigination(CompassAccount account) {
        setAccount(account);
        executeOperation(new NewCardOriginationOperation(this.app, account));
    }

    public void requestAccountList() {
        // forceRequest is always true here; external accounts are included only when the stored
        // preference is set, which defaults to false.
        boolean forceRequest = true;
        boolean forceLoadExternalAccounts = preferencesStore.getBoolean("com.rensatec.compass.storage.showExternalAccounts", false);
        executeOperation(new DashboardAccountListOperation(app, forceRequest, forceLoadExternalAccounts));
    }

    public void saveAccountList(CompassAccountList data) {
        // Skips silently when either the response list or the app's accounts data is null;
        // otherwise replaces the list, then copies origination and debit card data from it.
        if (data != null && app.getAccountsData() != null){
            app.getAccountsData().setAccountList(data);
            app.getAccountsData().copyOriginationAndDebitCards(data);
        }
    }

    @Override
    public String notificationPosted(String name, Object data)
    {
        String realName = super.notificationPosted(name, data);
        // The origination branch uses this parser directly; the other branches fetch it again and
        // check its type before casting.
        JSONParser parser = JSONParserResponse.getJSONParser(data);
        // Dispatch on the operation that produced this response.
        if ( realName.equals("NewCardOriginationOperation") ) {
            handleOriginationResult((NewCardOriginationOperation)parser);
        } else if ("DashboardAccountListSBAOperation".equals(realName)) {
            parser = JSONParserResponse.getJSONParser(data);
            if (parser instanceof DashboardAccountListOperation) {
                handleAccountList((DashboardAccountListOperation) parser);
            }
        } else if ("AccountMoreInfoSBAOperation".equals(realName)) {
            parser = JSONParserResponse.getJSONParser(data);
            if (parser instanceof AccountMoreInfoOperation) {
                handleAccountMoreInfo((AccountMoreInfoOperation)parser);
            }
        }
        // Returns the base class's resolved name whether or not any branch matched.
        return realName;
    }
}
