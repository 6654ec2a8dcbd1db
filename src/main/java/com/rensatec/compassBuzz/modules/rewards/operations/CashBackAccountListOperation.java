/*
 * Fetches the user's cash-back accounts and pairs each one with a CompassAccount that the caller
 * already holds. configureRequest sends an empty JSON object as the body. parseResponse walks the
 * cardlyticsAccounts array and hands each element to parseAccount, which matches the element's
 * accountKey against the key numbers of the list given to the constructor. Only matched entries
 * are kept, so getCashBackAccounts returns a subset of the response in response order. It is null
 * until parseResponse has run.
 */
package com.rensatec.compassBuzz.modules.rewards.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.whitelabel.SimpleCashBackAccount;
import com.rensatec.compassBuzz.model.whitelabel.SimpleCashBackCardlyticsInformation;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CashBackAccountListOperation extends ErrorHandlingOperation {

    private ArrayList<SimpleCashBackAccount> cashBackAccounts;
    /**
     * These are the accounts that response entries are matched against. The list must be non-null
     * whenever the response holds at least one object, because parseAccount iterates it.
     */
    private ArrayList<CompassAccount> compassAccounts;

    public CashBackAccountListOperation(BuzzApplication context, ArrayList<CompassAccount> compassAccounts) {
        super(context);
        this.compassAccounts = compassAccounts;
    }

    /**
     * Returns null for a null element and for one whose accountKey matches no CompassAccount. When
     * several accounts share a key number, the first one in the list wins. Of the fields read,
     * only customerID and optedIn reach the result, wrapped in the Cardlytics information object.
     */
    private SimpleCashBackAccount parseAccount(JSONObject jAcct) {
        SimpleCashBackAccount account = null;
        SimpleCashBackCardlyticsInformation ci;
        CompassAccount compassAccount;

        compassAccount = null;
        boolean optedIn;
        boolean hasAlert;
        String alertText;
        String displayName;
        String customerId;
        String beacon;
        if (jAcct != null) {
            String cardlyticsKey = jAcct.optString("accountKey");
            if (cardlyticsKey != null) {
                optedIn = jAcct.optBoolean("optedIn", false);
                hasAlert = jAcct.optBoolean("hasAlert", false);
                alertText = jAcct.optString("alertText");
                displayName = jAcct.optString("accountDisplayName");
                customerId = jAcct.optString("customerID");
                beacon = jAcct.optString("beacon");
                for (CompassAccount ca : compassAccounts) {
                    // This is an exact string match: a response key "1234" pairs only with an
                    // account whose getKeyNumber() is exactly "1234".
                    if (cardlyticsKey.equals(ca.getKeyNumber())){
                        compassAccount = ca;
                        break;
                    }

                }
                if (compassAccount != null) {
                    account = new SimpleCashBackAccount(compassAccount, cardlyticsKey, null);
                    ci = new SimpleCashBackCardlyticsInformation(customerId, optedIn);
                    account.setCardlyticsInformation(ci);
                }
            }
        }
        return account;
    }

    public ArrayList<SimpleCashBackAccount> getCashBackAccounts() {
        return cashBackAccounts;
    }

    @Override
    protected void configureRequest() {
        JSONObject jsonRequest = new JSONObject();
        String msg = JsonHttpOperation.JsonRequestInformation.generateBody(jsonRequest);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(msg);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        JSONArray jAccounts;
        // The list is reset to empty before the checks, so an errored or bodiless response yields
        // an empty list rather than null or an earlier result.
        cashBackAccounts = new ArrayList<>();
        int numAccounts;
        if (jsonBody != null && !hasError()) {
            // getJSONArray throws JSONException when cardlyticsAccounts is absent or is not an
            // array, and that exception propagates out of parseResponse.
            jAccounts = jsonBody.getJSONArray("cardlyticsAccounts");
            numAccounts = jAccounts.length();

            for (int i = 0; i < numAccounts; i += 1) {
                // optJSONObject gives null for elements that are not objects, and parseAccount
                // turns null into a skipped entry.
                SimpleCashBackAccount acct = parseAccount(jAccounts.optJSONObject(i));
                if (acct != null) {
                    cashBackAccounts.add(acct);
                }
            }
        }
    }

    @Override
    public void initialize() {
        super.initialize();

        // These are assigned after super.initialize(), so they are the values in effect once
        // initialize returns.
        notificationToPost = "SimpleCashBackAccountListSBAOperation";
        requestId = lookupMessage(162);
    }
}
