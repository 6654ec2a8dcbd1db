package com.rensatec.compassBuzz.modules.bill_payments.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the full enrollment state: every selected account as enabled and every unselected one as
 * disabled.
 */
public class BillPaymentEnrollOperation extends ErrorHandlingOperation {

    private ArrayList<CompassAccount> selectedAccounts;
    private ArrayList<CompassAccount> unselectedAccounts;


    public BillPaymentEnrollOperation(BuzzApplication app, ArrayList<CompassAccount> selectedAccts,
                                      ArrayList<CompassAccount> unselectedAccts){
        super(app);
        this.selectedAccounts = selectedAccts;
        this.unselectedAccounts = unselectedAccts;
    }


    /**
     * Returns null only for a null account; on a JSONException the partly filled object is still
     * returned.
     */
    public JSONObject toJson(CompassAccount account, boolean enabled){
        JSONObject json = null;
        if(account != null){
            try {
                json = new JSONObject();
                json.put("accountKey", account.getKeyNumber());
                json.put("enabled", enabled);

                // A disabled account is never sent as preferred, whatever its stored flag says.
                if(!enabled) {
                    json.put("preferredAccount", false);
                }else{
                    json.put("preferredAccount",account.isPreferredBillPayment());
                }
            } catch (JSONException e) {
                //do nothing
            }

        }
        return json;
    }

    /**
     * Request:
     * {"accountList":[{"accountKey":"accountKey","enabled":true,"preferredAccount":false}]}
     */
    @Override
    protected void configureRequest() {
        JSONObject bodyJson = new JSONObject();
        JSONArray accounts = new JSONArray();
        /*
         Add all the Selected cards, and mark them as Selected, add them all first before indicating default
         account, or starting from the beginning and just make the first one default if there is only 1
         */
        for (CompassAccount selectedAccount : this.selectedAccounts) {
            // Mutates the caller's account objects before the request is sent, so the flags change
            // even if the call later fails.
            selectedAccount.setSelectedForBillPayment(true);
            JSONObject json = toJson(selectedAccount, true);
            if (json != null) {
                accounts.put(json);
            }
        }

          /*
        Add all the Unselected cards, and mark them as Unselected, add them all first before indicating default
        account, or starting from the beginning and just make the first one default if there is only 1
        */
        for (CompassAccount selectedAccount : this.unselectedAccounts) {
            selectedAccount.setSelectedForBillPayment(false);
            JSONObject json = toJson(selectedAccount, false);
            if (json != null) {
                accounts.put(json);
            }
        }

        // With exactly one account in the body it is forced preferred, even when that one entry
        // came from the unselected list.
        if (accounts.length() == 1){
            try {
                ((JSONObject) accounts.get(0)).put("preferredAccount", true);
            }catch (JSONException e){
                //do nothing
            }
        }

        try{
            bodyJson.put("accountList", accounts);
        }catch(JSONException e){
            //do nothing
        }

        String body  = JsonHttpOperation.JsonRequestInformation.generateBody(bodyJson);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    public void initialize() {
        super.initialize();
        this.notificationToPost = "BillPaymentEnrollSBAOperation";
        this.requestId = lookupMessage(76);
    }
}
