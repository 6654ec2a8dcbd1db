/*
 * Opts one cash-back account in by sending a one-element accounts array that holds its Cardlytics
 * number and isOptedIn set to true. The flag sent is fixed, so this operation only ever requests
 * opt-in. After the response is parsed, isOptedIn reports success as the absence of both the error
 * flag and the warning flag.
 */
package com.rensatec.compassBuzz.modules.rewards.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.model.whitelabel.SimpleCashBackAccount;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OptInAccountOperation extends ErrorHandlingOperation {

    /**
     * False until parseResponse runs.
     */
    private boolean optedIn;
    private SimpleCashBackAccount account;

    public OptInAccountOperation(BuzzApplication context, SimpleCashBackAccount account) {
        super(context);
        this.account = account;
    }

    public SimpleCashBackAccount getAccount() {
        return account;
    }

    public boolean isOptedIn() {
        return optedIn;
    }

    @Override
    protected void configureRequest() {
        JSONObject jsonRequest = new JSONObject();
        JSONObject jAccount;
        JSONArray jAccounts;

        jAccount = new JSONObject();
        jAccounts = new JSONArray();
        try {
            jAccount.put("accountKey", account.getCardlyticsAccountNumber());
            jAccount.put("isOptedIn", true);
            jAccounts.put(jAccount);
            jsonRequest.put("accounts", jAccounts);
        } catch (JSONException jexc) {
            // do nothing
        }

        String msg = JsonHttpOperation.JsonRequestInformation.generateBody(jsonRequest);

        requestInfo = new JsonHttpOperation.JsonRequestInformation(msg);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        // A warning on its own is enough to report the account as not opted in.
        optedIn = (!hasError && !hasWarning);
    }

    @Override
    public void initialize() {
        super.initialize();

        notificationToPost = "OptInAccountSBAOperation";
        requestId = lookupMessage(160);
    }
}
