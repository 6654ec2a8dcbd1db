/*
 * Fetches the catalog of account types for one payment agent. initialize sets the notification
 * name, request id and a Version header of 2. configureRequest sends agentCode and refreshList as
 * a JSON body. When a body is present and no error is flagged, parseResponse turns each object in
 * accountTypesList into an AccountType code and description pair, and getAccountTypes returns that
 * list. The list stays null until such a parse runs.
 */
package com.rensatec.compassBuzz.modules.internationals.internationalTransfer;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountTypesOperation extends ErrorHandlingOperation {
    /**
     * Read only when configureRequest builds the body, so a change to this public field after that
     * point is not sent.
     */
    public boolean refreshList;
    /**
     * Null until parseResponse handles a body without error; after that it is a fresh list, which
     * may be empty.
     */
    public ArrayList<AccountType> accountTypes;
    public String agentCode;

    /**
     * Plain code and description pair built from one accountTypesList entry; the fields are
     * package-private, so classes in this package can also read them directly.
     */
    public static class AccountType {
        String code;
        String description;

        public AccountType(String code, String description) {
            this.code = code;
            this.description = description;
        }

        public String getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }
    }

    public AccountTypesOperation(BuzzApplication app, boolean refreshList, String agentCode) {
        super(app);
        this.refreshList = refreshList;
        this.agentCode= agentCode;
    }

    public ArrayList<AccountType> getAccountTypes() {
        return accountTypes;
    }

    @Override
    protected void configureRequest() {
        /*
        {
          "agentCode": "INTANKT",
          "refreshList": false
        }
        */
        JSONObject authBody = new JSONObject();

        // A JSONException is swallowed here, and the body is still generated from whatever keys
        // were added before it.
        try {
            JSONParser.putString(authBody, "agentCode", agentCode);

            JSONParser.putBoolean(authBody, "refreshList", refreshList);

        } catch (JSONException e) {
        }

        // Built outside the try, so requestInfo is set even when filling the body failed.
        String body = JsonHttpOperation.JsonRequestInformation.generateBody(authBody);

        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();
        if ((jsonBody != null) && (!hasError())) {
            /*    "success": true,
                  "accountTypesList": [
                    {
                        "accountTypeCode": "00",
                        "accountTypeDescription": "nverified"
                    },
                    {
                        "accountTypeCode": "01",
                        "accountTypeDescription": "Checking"
                    },
                    {
                        "accountTypeCode": "02",
                        "accountTypeDescription": "Savings"
                    },
                    {
                        "accountTypeCode": "04",
                        "accountTypeDescription": "Mortgage"
                    },
                    {
                        "accountTypeCode": "05",
                        "accountTypeDescription": "CreditCard"
                    }
               */

            JSONObject body = this.jsonBody;
            boolean success = body.optBoolean("success");
            // When "accountTypesList" is missing the result
            // is an empty list.
            JSONArray accountTypesArray = body.optJSONArray("accountTypesList");

            // A new list replaces any earlier result on each parse, so entries never pile up
            // across parses.
            accountTypes = new ArrayList<AccountType> ();
            if (accountTypesArray != null) {
                for (int i = 0; i < accountTypesArray.length(); i++) {
                    JSONObject item = accountTypesArray.optJSONObject(i);
                    // Entries that are not JSON objects are skipped, so the list can be shorter
                    // than the array: five items with one plain string among them give four
                    // AccountTypes.
                    if (item != null) {
                        String code = JSONParser.optString(item, "accountTypeCode");
                        String description = JSONParser.optString(item, "accountTypeDescription");
                        AccountType accountType = new AccountType(code,description);
                        accountTypes.add(accountType);
                    }
                }
            }



        }
    }

    @Override
    public void initialize() {
        super.initialize();
        // Assigned after super.initialize(), so these values win over anything the base assigns to
        // the same fields.
        notificationToPost = "InternationalTransferAccountTypeCatalogSBAOperation";
        requestId = lookupMessage(122);
        // A fixed Version header of 2, unlike CountriesOperation, which takes its version from the
        // caller.
        headers.put("Version", "2");
    }
}
