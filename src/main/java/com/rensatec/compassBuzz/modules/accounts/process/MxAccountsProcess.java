/*
 * Loads the account list held by the external-accounts manager. When the manager already has
 * accounts the callback gets them at once; otherwise a dashboard account list request runs and its
 * reply arrives in notificationPosted. A reply without error is stored in the manager, as null
 * when it carried no list, and the stored value is passed to the callback. Errors go to onError
 * and leave the manager as it was.
 */
package com.rensatec.compassBuzz.modules.accounts.process;

import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.modules.accounts.operations.DashboardAccountListOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

public class MxAccountsProcess extends BaseProcess {

    private MxAccountsCallback callback;

    public MxAccountsProcess(){
        super.setTag("GetMXAccountsInteractor-"+System.currentTimeMillis());
    }

    @Override
    protected void injectDependencies(AppComponent2 appComponent2) {
        appComponent2.inject(this);
    }

    public void loadMxAccounts(MxAccountsCallback callback, boolean showExternalAccounts, boolean useCache){
        setCallback(callback);
        // A non-null list counts as loaded even when empty, so later calls skip the request.
        if(app.getMxAccountsManager().getAccounts() != null){
            this.callback.onAccountsLoaded(app.getMxAccountsManager().getAccounts());
        }else{
            app.getMxAccountsManager().startLoading();
            // The first operation flag is the opposite of showExternalAccounts and the second
            // equals it; useCache is passed on as the execution flag.
            executeOperationWithFlag(new DashboardAccountListOperation(app, !showExternalAccounts, showExternalAccounts), useCache);
        }
    }

    public void setCallback(MxAccountsCallback callback) {
        this.callback = callback;
    }

    @Override
    public String notificationPosted(String operationTag, Object eventData) {
        operationTag = super.notificationPosted(operationTag, eventData);

        //handling responses
        JSONParser parser = JSONParserResponse.getJSONParser(eventData);
        // The response is handled by its parser type alone; the operation tag is not checked.
        if(parser instanceof DashboardAccountListOperation){
            DashboardAccountListOperation accountListOperation = (DashboardAccountListOperation) parser;

            if(!accountListOperation.hasError()) {
                if(accountListOperation.getAccountList() != null) {
                    app.getMxAccountsManager().setAccounts(accountListOperation.getAccountList().getAccountsList());
                } else {
                    app.getMxAccountsManager().setAccounts(null);
                }
                callback.onAccountsLoaded(app.getMxAccountsManager().getAccounts());
            }else{
                callback.onError(accountListOperation.getErrorMessage());
            }
        }

        return operationTag;
    }

    public interface MxAccountsCallback{
        void onAccountsLoaded(ArrayList<CompassAccount> accounts);
        void onError(String errorMessage);
    }

}
