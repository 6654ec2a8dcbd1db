/*
 * Loads the accounts usable for bill payment. If the bill payment manager already holds accounts
 * the callback gets them at once; otherwise the manager is marked as loading and an internal
 * BILLPAY account list request runs. On a reply without error, notificationPosted passes the
 * returned accounts to applyBillPaymentFlags. That method copies their bill-pay flags onto
 * matching accounts in the accounts manager's stored list, then gives the whole stored list, not
 * the reply, to the bill payment manager and the callback.
 */
package com.rensatec.compassBuzz.modules.accounts.process;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountList;
import com.rensatec.compassBuzz.modules.bill_payments.operations.AccountListOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

public class PaperlessAccountsProcess extends BaseProcess {

    private PaperlessAccountsCallback callback;

    public PaperlessAccountsProcess(){
        super.setTag("GetPaperlessAccountsInteractor-"+System.currentTimeMillis());
    }

    @Override
    protected void injectDependencies(AppComponent2 appComponent2) {
        appComponent2.inject(this);
    }

    public void loadBillPaymentAccounts(PaperlessAccountsCallback callback) {
        setCallback(callback);
        // A non-null list counts as loaded even when empty.
        if(app.getBillPaymentManager().getAccounts() != null){
            this.callback.onAccountsLoaded(app.getBillPaymentManager().getAccounts());
        }else{
            app.getBillPaymentManager().startLoadingAccounts();
            executeOperation(new AccountListOperation(app, "INTERNAL",false, "BILLPAY"));
        }
    }

    public void setCallback(PaperlessAccountsCallback callback) {
        this.callback = callback;
    }

    /**
     * Reply accounts are matched to stored accounts by key number. Reply accounts with no stored
     * match are dropped, and stored accounts missing from the reply keep their old flags. A null
     * reply still publishes the stored list unchanged. Example: stored accounts A and B, reply
     * containing A marked preferred; A gets the flag and B is published as before.
     */
    private void applyBillPaymentFlags(ArrayList<CompassAccount> accounts){

        CompassAccountList mergedAccountList = app.getAccountsManager().getAccountList();

        if(accounts != null) {
            for (CompassAccount compassAccount : accounts) {
                CompassAccount compassAccountStored =
                        mergedAccountList.getAccountForAccountNumber(compassAccount.getKeyNumber());
                if (compassAccountStored != null) {
                    compassAccountStored.setCanBeBillPaymentAccount(compassAccount.isCanBeBillPaymentAccount());
                    compassAccountStored.setSelectedForBillPayment(compassAccount.isSelectedForBillPayment());
                    compassAccountStored.setPreferredBillPayment(compassAccount.isPreferredBillPayment());
                }
            }
        }

        app.getBillPaymentManager().setAccounts(mergedAccountList.getAccountsList());
        this.callback.onAccountsLoaded(app.getBillPaymentManager().getAccounts());
    }

    @Override
    public String notificationPosted(String operationTag, Object eventData) {

        operationTag = super.notificationPosted(operationTag, eventData);

        //handling responses
        JSONParser parser = JSONParserResponse.getJSONParser(eventData);
        if(parser instanceof AccountListOperation){
            AccountListOperation accountListOperation = (AccountListOperation) parser;

            if(!accountListOperation.hasError()) {
                applyBillPaymentFlags(accountListOperation.getAccounts());
            }else{
                // An error with an empty account list reports the no-accounts-available message
                // instead of the server's error text.
                if(accountListOperation.getAccounts().isEmpty()) {
                    callback.onError(getString(R.string.BILL_PAYMENT_LIST_VIEW_NO_ACCOUNTS_AVAILABLE));
                } else {
                    callback.onError(accountListOperation.getErrorMessage());
                }
            }
        }

        return operationTag;
    }

    public interface PaperlessAccountsCallback{
        void onAccountsLoaded(ArrayList<CompassAccount> accounts);
        void onError(String errorMessage);
    }

}
