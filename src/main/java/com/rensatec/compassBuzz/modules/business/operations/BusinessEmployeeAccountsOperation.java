package com.rensatec.compassBuzz.modules.business.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.ServerError;
import com.rensatec.compassBuzz.model.transfers.BusinessTransferAccount;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches employee accounts for business transfers. Warnings are tolerated, as the parse check
 * shows.
 */
public class BusinessEmployeeAccountsOperation extends ErrorHandlingOperation {

    /**
     * The Accounts.
     */
    private ArrayList<BusinessTransferAccount> accounts;

    /**
     * Constructor.
     *
     * @param application BuzzApplication instance.
     */
    public BusinessEmployeeAccountsOperation(BuzzApplication application) {
        super(application);
    }

    /**
     * Parse account business transfer account.
     *
     * @param child the child
     * @return the business transfer account
     */
    public BusinessTransferAccount parseAccount(JSONObject child) {

        BusinessTransferAccount account = null;
        if (child != null) {
            // Get the parameters from the JSONObject
            String employeeId = child.optString("employeeId");
            // The display name becomes the matching account key, and the name field holds the
            // masked number.
            String matchingAccountKey = child.optString("accountDisplayName");
            String maskedAccountNumber = child.optString("name");
            String bankName = child.optString("bankName");

            account = new BusinessTransferAccount(employeeId, null, matchingAccountKey,
                    null, null, null, 0,
                    false, null, true, false,
                    false);

            // Name and bank name are set through setters because the constructor does not take
            // them. Missing values become empty strings.
            account.setName(child.optString("name"));
            account.setBankName(child.optString("bankName"));
        }
        return account;
    }

    /**
     * Gets accounts.
     *
     * @return the accounts
     */
    public ArrayList<BusinessTransferAccount> getAccounts() {
        return accounts;
    }

    @Override
    protected void configureRequest() {
        JSONObject params = new JSONObject();
        try {
            // Asks the server to include bank names, which setBankName relies on.
            params.put("bankNameNeeded", true);

        } catch (JSONException e) {
            //ignore
        }

        String body = JsonHttpOperation.JsonRequestInformation.generateBody(params);
        // set the body
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();
        // Always reset first, so callers get an empty list, not null, whenever parsing fails or no
        // body arrives.
        accounts = new ArrayList<>();
        if (jsonBody != null) {

            // With an error present, getMostSevereError is assumed non-null. Only warning severity
            // or lower still lets the list be parsed.
            ServerError serverError = getMostSevereError();

            // Check whether we had any major error in the request.
            if (!hasError() || serverError.getSeverity().getValue() <= ServerError.ServerErrorSeverity.ERROR_SEVERITY_WARNING.getValue()) {
                // Extract the children objects.
                JSONArray children = jsonBody.optJSONArray("employeeList");

                if (children != null) {
                    BusinessTransferAccount account;
                    //Iterate each children object.
                    for (int i = 0; i < children.length(); i++) {
                        // We take the i-eth JSONObject.
                        JSONObject child = children.getJSONObject(i);
                        // We parse the JSONObject
                        account = parseAccount(child);
                        // If we have something, we add it to the ArrayList of accounts
                        if (account != null) {
                            accounts.add(account);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void initialize() {
        super.initialize();

        notificationToPost = "BusinessEmployeesSBAAccountsOperation";
        requestId = lookupMessage(108);
    }
}
