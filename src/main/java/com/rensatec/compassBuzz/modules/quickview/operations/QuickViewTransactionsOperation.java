/*
 * Fetches the transactions of one account within a quick-view session. The account number travels
 * in the JSON body, and the session travels in the Session header set in initialize. parseResponse
 * converts each entry of the response's "transactionsList" into a QuickViewTransaction and keeps
 * the results for getTransactions. Until a response has been parsed, getTransactions returns null.
 */
package com.rensatec.compassBuzz.modules.quickview.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.model.quickView.QuickViewTransaction;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuickViewTransactionsOperation extends ErrorHandlingOperation {

    private String session;
    private String accountNumber;
    private ArrayList<QuickViewTransaction> transactions;

    public QuickViewTransactionsOperation(BuzzApplication application, String session, String accountNumber) {
        super(application);
        this.session = session;
        this.accountNumber = accountNumber;
    }

    /**
     * Strips every dash from the date text before it is passed to parseSlashDate. A missing "date"
     * becomes an empty string. The amount is read as text and converted by
     * FormatUtils.parseDecimal. The location is always sent as an empty string. This method never
     * returns null.
     */
    private QuickViewTransaction parseTransaction(JSONObject jsonObject) {
        String quickDate = jsonObject.optString("date");
        if (quickDate.contains("-")) {
            quickDate = quickDate.replace("-", "");
        }
        Date date = FormatUtils.parseSlashDate(quickDate);
        String desc = jsonObject.optString("description");
        double amount = FormatUtils.parseDecimal(jsonObject.optString("amount"));
        String transactionStatus = jsonObject.optString("transactionStatus");
        String location = "";
        return new QuickViewTransaction(date, desc, amount, transactionStatus, location);
    }

    public ArrayList<QuickViewTransaction> getTransactions() {
        return transactions;
    }

    @Override
    protected void configureRequest() {
        JSONObject requestBody = new JSONObject();
        try {
            // The string concatenation turns a null account number into the text "null", so the
            // "account" key is always present. Putting a plain null with org.json would leave the
            // key out.
            requestBody.put("account", "" + accountNumber);
        } catch (JSONException e) {
            // do nothing
        }
        String body = JsonHttpOperation.JsonRequestInformation.generateBody(requestBody);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();
        // Created before the checks so that, after parsing, getTransactions returns an empty list
        // for error or empty responses instead of null.
        transactions = new ArrayList<>();
        if (jsonBody != null && !hasError()) {
            JSONArray arr = jsonBody.optJSONArray("transactionsList");
            if (arr != null) {
                int transCount = arr.length();
                for (int i = 0; i < transCount; i++) {
                    // A non-object entry throws JSONException and ends the parse. Transactions
                    // added before it are kept.
                    JSONObject trans = arr.getJSONObject(i);
                    QuickViewTransaction transaction = parseTransaction(trans);
                    if (transaction != null) {
                        transactions.add(transaction);
                    }
                }
            }
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        notificationToPost = "QuickViewTransactionListSBAOperation";
        requestId = lookupMessage(29);
        // Replaces any Session header from the base initialization with the session given to the
        // constructor.
        headers.remove("Session");
        headers.put("Session", session);
    }
}
