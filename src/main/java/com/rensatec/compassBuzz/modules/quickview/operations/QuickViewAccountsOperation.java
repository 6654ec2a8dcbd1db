/*
 * Fetches the quick-view account list for a session and turns each entry of the response's
 * "accountList" array into a QuickViewAccount. initialize sets the request id and the headers,
 * including this operation's Session and an optional User-Agent. configureRequest sends an empty
 * JSON object as the body. parseResponse then rebuilds the list that getAccounts exposes. The
 * includeExternal flag reaches the server only as a suffix of the request id, not in the body.
 */
package com.rensatec.compassBuzz.modules.quickview.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.quickView.QuickViewAccount;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuickViewAccountsOperation extends ErrorHandlingOperation {
    private String session;
    private boolean includeExternal;
    private String userAgent;
    /**
     * Stays null until parseResponse runs. After that it is always a list, and it is empty when
     * the response had an error, no body or no "accountList".
     */
    private ArrayList<QuickViewAccount> accounts;

    public QuickViewAccountsOperation(BuzzApplication application, String session, boolean includeExternal) {
        super(application);
        this.session = session;
        this.includeExternal = includeExternal;
    }

    public QuickViewAccountsOperation(BuzzApplication application, String session, boolean includeExternal,
                                      String userAgent) {
        super(application);
        this.session = session;
        this.includeExternal = includeExternal;
        this.userAgent = userAgent;
    }

    /**
     * Reads every field with org.json's opt getters, so a missing key yields a default instead of
     * an exception: an empty string for text, NaN for the two balances and the credit limit, and
     * false for isExternal. The due amount is kept as text, while the due date goes through
     * FormatUtils.parseSlashDate. This method never returns null, so the null check in
     * parseResponse never skips an entry.
     */
    private QuickViewAccount parseAccount(JSONObject jsonObject) {
        String desc = jsonObject.optString("accountDescription");
        CompassAccount.CompassAccountType type = FormatUtils.toAccountType(jsonObject.optString("accountType"));
        double availableBal = jsonObject.optDouble("availableBalance");
        double currentBal = jsonObject.optDouble("currentBalance");
        double creditLimit = jsonObject.optDouble("creditLimit");
        Date dueDate = FormatUtils.parseSlashDate(jsonObject.optString("paymentDueDate"));
        String duePayment = jsonObject.optString("paymentDueAmount");
        boolean isExternal = jsonObject.optBoolean("isExternal");
        String lastdigits = jsonObject.optString("accountLast4");
        String number = jsonObject.optString("account");
        return new QuickViewAccount(desc, type, number, availableBal, currentBal, creditLimit, dueDate, duePayment,
                lastdigits,isExternal);
    }

    public ArrayList<QuickViewAccount> getAccounts() {
        return accounts;
    }

    @Override
    protected void configureRequest() {
        JSONObject requestBody = new JSONObject();
        String body = JsonHttpOperation.JsonRequestInformation.generateBody(requestBody);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();;
        // The list is created before the checks, so once any response has been parsed, getAccounts
        // returns an empty list rather than null.
        accounts = new ArrayList<>();
        if (jsonBody != null &&!hasError()) {
            JSONArray arr = jsonBody.optJSONArray("accountList");
            if (arr != null) {
                int accountCount = arr.length();
                for (int i = 0; i < accountCount; i++) {
                    // getJSONObject throws JSONException when an entry is not an object, and that
                    // aborts the whole parse through the method's throws clause. Accounts added
                    // before the bad entry remain in the list.
                    JSONObject acct = arr.getJSONObject(i);
                    QuickViewAccount account = parseAccount(acct);
                    if (account != null) {
                        accounts.add(account);
                    }
                }
            }
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        statusCode = 1;
        notificationToPost = "QuickViewWithExternalAccountListSBAOperation";
        requestId = lookupMessage(28);
        // Appends the flag to the looked-up id: an id R becomes "R/true" when external accounts
        // are wanted and "R/false" otherwise.
        requestId = requestId+"/"+includeExternal;
        headers.put("afms","0501");
        // Drops any Session header left by super.initialize and then puts the session this
        // operation was built with.
        headers.remove("Session");
        headers.put("Content-Type","application/json");
        headers.put("Session", session);
        // Only a non-empty agent overrides the header. The three-argument constructor leaves
        // userAgent null, so whatever User-Agent the base initialization set is kept.
        if (!StringUtils.isEmpty(userAgent)) {
            headers.put("User-Agent", userAgent);
        }
    }

}
