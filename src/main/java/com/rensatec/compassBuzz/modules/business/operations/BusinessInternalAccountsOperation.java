package com.rensatec.compassBuzz.modules.business.operations;

import com.rensatec.compassBuzz.BuzzApplication;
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
 "transactionType": &lt;String&gt;
 }
 </pre>
 *
 * Response description
 <pre>
 response.json
 {
 "accountsList": [
 {
 "accountKey": &lt;String&gt;,
 "accountType": &lt;String&gt;,
 "accountDisplayName": &lt;String&gt;,
 "accConsumerType": &lt;String&gt;,
 "screenType": &lt;String&gt;,
 "fromAvailable": &lt;Bool&gt;,
 "toAvailable": &lt;Bool&gt;,
 "showLimit": &lt;Bool&gt;,
 "balance": &lt;Double&gt;,
 "minimumLimit": &lt;Double&gt;,
 "otpLimit": &lt;Double&gt;,
 "showOtp": &lt;Bool&gt;
 }
 ]
 }
 </pre>
 *
 */

public class BusinessInternalAccountsOperation extends ErrorHandlingOperation {

    //
    // Data
    //

    /**
     * Transaction type
     */
    private String transactionType;

    /**
     * List of all accounts from the response
     */
    private ArrayList<BusinessTransferAccount> accounts;
    /**
     * List of all accounts available as origin
     */
    private ArrayList<BusinessTransferAccount> fromAccounts;
    /**
     * List of business accounts (consumer type "B"), available as destination
     */
    private ArrayList<BusinessTransferAccount> toBusinessAccounts;
    /**
     * List of all other accounts, available as destination
     */
    private ArrayList<BusinessTransferAccount> toOtherAccounts;

    //
    // Constructors and initialization
    //

    /**
     * Constructor
     *
     * @param application  the application object
     * @param type  the transaction type
     */
    public BusinessInternalAccountsOperation(BuzzApplication application, String type)
    {
        super(application);

        transactionType = type;
    }

    /**
     * Builds one account from a response entry and files it in the origin and destination lists as
     * its flags say. Returns null only when the entry is null. Missing keys fall back to org.json
     * defaults: empty strings, false, NaN for the doubles and 0 for otpLimit.
     */
    public BusinessTransferAccount parseAccount(JSONObject object)
    {
        BusinessTransferAccount account = null;

        if (object != null) {

            String accountKey = object.optString("accountKey");
            String accountType = object.optString("accountType");
            String accountDisplayName = object.optString("accountDisplayName");
            String accConsumerType = object.optString("accConsumerType");
            String screenType = object.optString("screenType");
            Double balance = object.optDouble("balance");
            // otpLimit is read as an int, so a fractional value such as 250.75 is truncated to
            // 250.
            int otpLimit = object.optInt("otpLimit");
            boolean showLimit = object.optBoolean("showLimit");
            Double minimumLimit = object.optDouble("minimumLimit");
            boolean showOtp = object.optBoolean("showOtp");
            boolean fromAvailable = object.optBoolean("fromAvailable");
            boolean toAvailable = object.optBoolean("toAvailable");

            account = new BusinessTransferAccount(accountKey, accountType, accountDisplayName, accConsumerType,
                                                  screenType, balance, otpLimit, showLimit, minimumLimit, showOtp,
                                                  fromAvailable, toAvailable);

            // Add to the corresponding list
            if (fromAvailable) {
                // The lists are created only when the first matching account appears, so the
                // getters return null, not an empty list, when no entry has the flag.
                if (fromAccounts == null) {
                    fromAccounts = new ArrayList<BusinessTransferAccount>();
                }

                fromAccounts.add(account);
            }

            if (toAvailable) {
                // optString never returns null, so a missing accConsumerType is an empty string
                // and the account goes to the other-accounts list.
                if (accConsumerType.equals("B")) {
                    if (toBusinessAccounts == null) {
                        toBusinessAccounts = new ArrayList<BusinessTransferAccount>();
                    }

                    toBusinessAccounts.add(account);
                }
                else {
                    if (toOtherAccounts == null) {
                        toOtherAccounts = new ArrayList<BusinessTransferAccount>();
                    }

                    toOtherAccounts.add(account);
                }
            }
        }

        return account;
    }

    //
    // Accessors
    //

    /**
     * Gets the list of accounts available as origin
     *
     * @return the list of available accounts
     */
    public ArrayList<BusinessTransferAccount> getFromAccounts() {
        return fromAccounts;
    }

    /**
     * Gets the list of business accounts (consumer type "B"), available as destination
     *
     * @return the list of available accounts
     */
    public ArrayList<BusinessTransferAccount> getToBusinessAccounts() {
        return toBusinessAccounts;
    }

    /**
     * Gets the list of all other accounts, available as destination
     *
     * @return the list of available accounts
     */
    public ArrayList<BusinessTransferAccount> getToOtherAccounts() {
        return toOtherAccounts;
    }

    //
    // Life cycle methods
    //

    @Override
    protected void configureRequest()
    {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("transactionType", transactionType);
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

        // Reset on every parse, but the three filtered lists are not, so parsing twice on the same
        // instance adds each account to them again.
        accounts = new ArrayList<BusinessTransferAccount>();

        // Nothing is read when the response carries an error, which leaves the account list empty.
        if ((jsonBody != null) && !hasError()) {
            BusinessTransferAccount account = null;
            JSONObject object = null;

            JSONArray entries = jsonBody.optJSONArray("accountsList");
            if (entries != null) {
                for (int i=0; i<entries.length(); i++) {
                    // getJSONObject throws JSONException if an entry is not an object, which ends
                    // the parse with the accounts read so far.
                    object = entries.getJSONObject(i);
                    account = parseAccount(object);
                    if (account != null) {
                        accounts.add(account);
                    }
                }
            }
        }
    }

    @Override
    public void initialize()
    {
        super.initialize();
        // Reflects the fixed notification name that listeners wait for; changing it cuts them off
        // from this result.
        notificationToPost = "BusinessInternalSBAAccountsOperation";
        requestId = lookupMessage(92);
    }
}
