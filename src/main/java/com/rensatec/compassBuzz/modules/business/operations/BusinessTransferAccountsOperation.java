/*
 * Requests the accounts available for business transfers, asking the server to include bank names,
 * and turns each accountList entry of the response into a BusinessTransferAccount.
 * configureRequest builds the JSON body, and initialize sets the notification name and request id.
 * parseResponse first runs the inherited parsing, which sets the error state, and then fills the
 * list that getAccounts returns. Until parseResponse has run, getAccounts returns null.
 */
package com.rensatec.compassBuzz.modules.business.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.model.ServerError;
import com.rensatec.compassBuzz.model.transfers.BusinessTransferAccount;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessTransferAccountsOperation extends ErrorHandlingOperation {

	// ------------------------------------------------------------------------
	// Output parameters
	// ------------------------------------------------------------------------

	private ArrayList<BusinessTransferAccount> accounts;

	/**
	 * Builds an account from one accountList entry using only its key and display name; the other
	 * constructor slots get null, 0 or false, and name and bank name are set afterwards. A null
	 * entry gives null, which parseResponse skips. optString yields an empty string, not null, for
	 * a missing key.
	 */
	public BusinessTransferAccount parseAccount(JSONObject object) {

		BusinessTransferAccount account = null;

		if (object != null) {

            String key = object.optString("accountKey");
            object.optString("accountType");
            String displayName = object.optString("accountDisplayName");

            account = new BusinessTransferAccount(key, null, displayName, null, null, null, 0, false, null, false, false, false);
            account.setName(object.optString("name"));
            account.setBankName(object.optString("bankName"));
		}

		return account;
	}

	public ArrayList<BusinessTransferAccount> getAccounts() {
		return accounts;
	}

    public BusinessTransferAccountsOperation(BuzzApplication application) {

        super(application);

    }

    @Override
    protected void configureRequest() {

        JSONObject body = new JSONObject();

        try {

            // Asks the server to send each account's bank name, which parseAccount copies through
            // setBankName.
            body.put("bankNameNeeded", true);

        } catch (JSONException e) {
            // do nothing
        }

        String bodyString = JsonHttpOperation.JsonRequestInformation.generateBody(body);

        requestInfo = new JsonHttpOperation.JsonRequestInformation(bodyString);

    }

    @Override
    protected void parseResponse() throws JSONException {

        super.parseResponse();

        // A new list is made on every parse, so a response with a serious error leaves an empty
        // list rather than accounts from an earlier call.
        accounts = new ArrayList<BusinessTransferAccount>();

        BusinessTransferAccount item = null;

        ServerError severity = getMostSevereError();
        // Accounts are read when there is no error, or when the most severe error is no worse than
        // warning level. Because of the short-circuit, getMostSevereError's result is only
        // dereferenced when hasError is true.
        if (!hasError || severity.getSeverity().getValue() <= ServerError.ServerErrorSeverity.ERROR_SEVERITY_WARNING.getValue()) {

            JSONArray array = jsonBody.optJSONArray("accountList");

            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    item = parseAccount(array.getJSONObject(i));
                    if (item != null) {
                        accounts.add(item);
                    }
                }
            }

        }

    }

    @Override
    public void initialize() {

        super.initialize();

        this.notificationToPost = "BusinessWireSBAAccountsOperation";

        this.requestId = lookupMessage(101);

    }
}
