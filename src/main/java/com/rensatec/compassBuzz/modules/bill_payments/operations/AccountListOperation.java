/*
 * Sends one JSON request with the origin, the unconfirmed-accounts flag and the transfer type,
 * then turns the "bankAccounts" array of the reply into CompassAccount objects. initialize sets
 * the notification name and request id, configureRequest builds the body from the constructor
 * values, and parseResponse fills the list that getAccounts exposes. Each array entry goes through
 * parseAccount, which maps a handful of keys and fills every other constructor argument with a
 * fixed default.
 */
package com.rensatec.compassBuzz.modules.bill_payments.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.network.BaseJsonOperation;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountListOperation extends ErrorHandlingOperation {

    private String origin;
    private boolean showUnconfirmed;
    private String transferType;
    /**
     * Stays null until parseResponse runs; after that it is always a list, empty when the reply
     * carried an error or no "bankAccounts" array.
     */
    private ArrayList<CompassAccount> accounts;

    public AccountListOperation(BuzzApplication app, String origin, boolean showUnconfirmed, String transferType){
        super(app);
        this.origin = origin;
        this.showUnconfirmed = showUnconfirmed;
        this.transferType = transferType;
    }

    /**
     * Returns null only for a null object. Keys missing from the entry come back from optString as
     * "" and from optBoolean as false, so a bare {} still yields an account, disabled and not
     * preferred.
     */
    private CompassAccount parseAccount(JSONObject json){
        CompassAccount acct = null;
        if(json != null){
            String accountType = json.optString("accountType");
            // The same raw string is both converted to an enum here and passed through unchanged
            // as text in the constructor call below.
            CompassAccount.CompassAccountType type = FormatUtils.toAccountType(accountType);
            String number = json.optString("accountLast4");
            String key = json.optString("accountKey");
            // JSON keys are case-sensitive, so "accountNickName" here and "accountNickname" below
            // are read as two separate fields.
            String ownership = json.optString("accountNickName");
            boolean isExternalAccount = json.optBoolean("external");
            boolean preferredBillPayment = json.optBoolean("preferredAccount");
            boolean enabled = json.optBoolean("enabled");
            String ebillLogoUrl = json.optString("externalLogoUrl");
            String nickname = json.optString("accountNickname");

            acct = new CompassAccount(key, type, accountType,null, null, accountType, ownership, true, 0.0, null,
                    null, null, null, null, null, null, null, null,
                    null, null, null, null, false, false, true, enabled,
                    preferredBillPayment, false, true, isExternalAccount,
                    false, number, false, false, null, 0.0,false,
                    0.0, 0.0, null, "", false, false,
                    false, false, false, false, ebillLogoUrl, false, false,"",
                    null, null, false, false, nickname);
        }
        return acct;
    }

    public ArrayList<CompassAccount> getAccounts(){
        return this.accounts;
    }

    /**
     * JSON body: {"origin":"origin","showUnconfirmed":false,"transferType":"transferType"}
     */
    @Override
    protected void configureRequest() {
        JSONObject json = new JSONObject();
        // If any put throws, the keys after it are skipped and the body is still built and sent
        // with whatever was already added.
        try{
            BaseJsonOperation.putStringIfPresent(json, "origin", origin, true);
            JSONParser.putBoolean(json, "showUnconfirmed", this.showUnconfirmed);
            BaseJsonOperation.putStringIfPresent(json, "transferType", this.transferType, true);
        } catch (JSONException e){
            //do nothing
        }
        String jsonBody  = JsonHttpOperation.JsonRequestInformation.generateBody(json);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(jsonBody);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();
        // The list is replaced before the error check, so a failed reply leaves an empty list
        // rather than the accounts from an earlier parse.
        accounts = new ArrayList<CompassAccount>();
        if(jsonBody != null && !hasError()){
            JSONArray _accounts = jsonBody.optJSONArray("bankAccounts");
            if(_accounts != null){
                for(int i = 0; i < _accounts.length(); i++){
                    // getJSONObject throws JSONException when an element is not an object; that
                    // ends the loop and leaves only the accounts parsed before it.
                    JSONObject json = _accounts.getJSONObject(i);
                    CompassAccount acct = parseAccount(json);
                    if(acct != null){
                        accounts.add(acct);
                    }
                }
            }
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        this.notificationToPost = "AccountListSBAOperation";
        // The request id comes from the message lookup; its value is not known here.
        this.requestId = lookupMessage(69);
    }
}
