/*
 * Fetches the vendor list for business vendor transfers and turns each entry into a
 * BusinessTransferAccount. configureRequest always asks the server to include bank names.
 * parseResponse walks vendorList through parseVendorAccount into a fresh list, which
 * getVendorAccounts returns. A response whose errors are warnings or milder is still parsed.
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

/**
 *
 * Request description
 <pre>
 request.json
 {
 "bankNameNeeded": &lt; Bool&gt;
 }
 </pre>
 *
 * Response description
 <pre>
 response.json
 {
 "vendorList": [
 {
 "vendorId": &lt;String&gt;,
 "accountDisplayName": &lt;String&gt;,
 "name": &lt;String&gt;,
 "bankName": &lt;String&gt;
 }
 ]
 }
 </pre>
 *
 */

public class BusinessVendorSbaAccountsOperation extends ErrorHandlingOperation {

    //
    // Data
    //

    /**
     * List of all vendor accounts from the response
     */
    private ArrayList<BusinessTransferAccount> vendorAccounts;

    //
    // Constructors and initialization
    //

    /**
     * Constructor
     *
     * @param application  the application object
     */
    public BusinessVendorSbaAccountsOperation(BuzzApplication application)
    {
        super(application);
    }

    /**
     * Returns null for a null entry. Otherwise vendorId fills the account key slot, and, following
     * the constructor order used in BusinessInternalAccountsOperation, the account gets showOtp
     * true, a zero OTP limit, and fromAvailable and toAvailable false. Name and bank name are set
     * afterwards through setters, because the constructor has no slots for them.
     */
    public BusinessTransferAccount parseVendorAccount(JSONObject object)
    {
        BusinessTransferAccount account = null;

        if (object != null) {

            String vendorId = object.optString("vendorId");
            String accountDisplayName = object.optString("accountDisplayName");
            String name = object.optString("name");
            String bankName = object.optString("bankName");

            account = new BusinessTransferAccount(vendorId, null, accountDisplayName, null,
                                                  null, null, 0, false, null, true, false, false);
            account.setName(object.optString("name"));
            account.setBankName(object.optString("bankName"));
        }

        return account;
    }

    //
    // Accessors
    //

    /**
     * Gets the list of vendor accounts
     *
     * @return a list of available accounts
     */
    public ArrayList<BusinessTransferAccount> getVendorAccounts()
    {
        return vendorAccounts;
    }

    //
    // Life cycle methods
    //

    @Override
    protected void configureRequest()
    {
        JSONObject jsonObject = new JSONObject();

        try {
            // Always true, so each vendor entry can carry the bankName that parseVendorAccount
            // passes to setBankName.
            jsonObject.put("bankNameNeeded", true);
        }
        catch (JSONException e) {
            // Ignored, the body is sent with the values added so far
        }

        String bodyAsString = JsonHttpOperation.JsonRequestInformation.generateBody(jsonObject);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(bodyAsString);
    }

    @Override
    protected void parseResponse() throws JSONException
    {
        super.parseResponse();

        // Reset on every parse, so a failed or empty response leaves an empty list rather than
        // null or an older result.
        vendorAccounts = new ArrayList<BusinessTransferAccount>();

        if (jsonBody != null) {

            // The || short-circuits, so the most severe error is only dereferenced when hasError()
            // is true. A severity value at or below the warning level still lets the vendors be
            // listed; anything above it skips parsing and leaves the list empty.
            ServerError mostSevereError = getMostSevereError();
            if (!hasError() || (mostSevereError.getSeverity().getValue() <= ServerError.ServerErrorSeverity.ERROR_SEVERITY_WARNING.getValue())) {
                BusinessTransferAccount account = null;
                JSONObject object = null;

                JSONArray entries = jsonBody.optJSONArray("vendorList");
                if (entries != null) {
                    for (int i = 0; i < entries.length(); i++) {
                        object = entries.getJSONObject(i);
                        account = parseVendorAccount(object);
                        if (account != null) {
                            vendorAccounts.add(account);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void initialize()
    {
        super.initialize();
        notificationToPost = "BusinessVendorSBAAccountsOperation";
        requestId = lookupMessage(107);
    }
}
