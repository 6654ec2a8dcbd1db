/*
 * Fetches the transactions of one account over an optional date range and converts each JSON entry
 * into a CompassAccountTransaction. configureRequest sends the account key and the start and end
 * dates, using JSON null for an absent date. parseResponse resets the list, records
 * lastTransaction and passes each entry of transactionsList through parseTransaction, dropping any
 * entry it rejects. parseTransaction takes dates either from a nested ccTrans object or from the
 * top-level date, reads principal, interest and escrow from mtglnTrans when present, chooses DEBIT
 * or UNKNOWN, and collects categories through parseCategory. The account given to the constructor
 * supplies the account type and the external flag.
 */
package com.rensatec.compassBuzz.modules.accounts.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountTransaction;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountTransaction.CompassAccountTransactionType;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountTransactionCategory;
import com.rensatec.compassBuzz.modules.transfers.AccountTransactionsQuery;
import com.rensatec.compassBuzz.network.BaseJsonOperation;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DebitCardTransactionsOperation extends ErrorHandlingOperation implements AccountTransactionsQuery {

    /**
     * Used for the request key and, in parseTransaction, for the account type and the external
     * flag.
     */
    private CompassAccount account;
    private String lastTransaction;
    private ArrayList<CompassAccountTransaction> transactions;
    private Date startDate;
    private Date endDate;

    public DebitCardTransactionsOperation(BuzzApplication app, CompassAccount account, Date startDate, Date endDate) {
        super(app);
        this.account = account;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /**
     * Returns null for a null input and for an entry with no text in any of the checked fields;
     * parseResponse then skips that entry.
     */
    private CompassAccountTransaction parseTransaction(JSONObject transaction) {
        if (transaction == null) {
            return null;
        }

        String checkNr = JSONParser.optString(transaction, "checkNr");
        String currency = JSONParser.optString(transaction, "currency");
        String amountString = JSONParser.optString(transaction, "amount");
        // amount and balance stay NaN when their text is null or empty.
        double amount = Double.NaN;
        if (amountString != null && !(amountString.equals(""))) {
            amount = FormatUtils.parseDecimal(amountString);
        }
        String balanceString = JSONParser.optString(transaction, "balance");
        double balance = Double.NaN;
        if (balanceString != null && !(balanceString.equals(""))) {
            balance = FormatUtils.parseDecimal(balanceString);
        }
        String blockNr = JSONParser.optString(transaction, "blockNr");
        boolean imageFlag = FormatUtils.parseFlag(JSONParser.optString(transaction, "imageFlag"));

        Date postedOnDate = null;
        Date transactionDate = null;
        String postedOnDateStr = null;
        String transactionDateStr = null;
        String referenceNumber = null;
        // With a ccTrans object, the posted date and reference number come from it, and the
        // transaction date falls back to the posted date when its own text is empty. Without
        // ccTrans, both dates are parsed from the top-level date string and no reference number is
        // set.
        JSONObject ccTrans = transaction.optJSONObject("ccTrans");
        if (ccTrans != null) {

            JSONParser.optString(ccTrans, "merchantInformation");
            referenceNumber = JSONParser.optString(ccTrans, "referenceNumber");
            postedOnDateStr = JSONParser.optString(ccTrans, "postedOnDate");
            postedOnDate = FormatUtils.parseSlashDate(postedOnDateStr);
            transactionDateStr = JSONParser.optString(ccTrans, "transactionDate");
            if (!StringUtils.isEmpty(transactionDateStr)) {
                transactionDate = FormatUtils.parseSlashDate(transactionDateStr);
            } else {
                transactionDate = postedOnDate;
            }
        } else {
            postedOnDateStr = JSONParser.optString(transaction, "date");
            postedOnDate = FormatUtils.parseSlashDate(postedOnDateStr);
            transactionDate = FormatUtils.parseSlashDate(postedOnDateStr);
        }
        // These boxed Doubles stay null, not NaN, when mtglnTrans or an individual field is
        // absent, so a missing amount can be told apart from a present one.
        Double principalAmount = null;
        Double interestAmount = null;
        Double escrowAmount = null;
        JSONObject mtglnTrans = transaction.optJSONObject("mtglnTrans");
        if (mtglnTrans != null) {
            String principalAmountStr = JSONParser.optString(mtglnTrans, "principalAmount");
            if (!StringUtils.isEmpty(principalAmountStr)) {
                principalAmount = FormatUtils.parseDecimal(principalAmountStr);
            }

            String interestAmountStr = JSONParser.optString(mtglnTrans, "interestAmount");
            if (!StringUtils.isEmpty(interestAmountStr)) {
                interestAmount = FormatUtils.parseDecimal(interestAmountStr);
            }

            String escrowAmountStr = JSONParser.optString(mtglnTrans, "escrowAmount");
            if (!StringUtils.isEmpty(escrowAmountStr)) {
                escrowAmount = FormatUtils.parseDecimal(escrowAmountStr);
            }
        }

        String transactionType = JSONParser.optString(transaction, "transactionTypeDesc");
        CompassAccountTransactionType type = CompassAccountTransactionType.UNKNOWN;

        // The type is DEBIT only when transactionTypeDesc, upper-cased in the default locale,
        // equals "DEBIT": "debit" gives DEBIT, while "credit" stays UNKNOWN. Only when the
        // description is null does the sign of amount decide. For example, -12.5 gives DEBIT,
        // while a NaN amount compares false and stays UNKNOWN.
        if (transactionType != null) {
            if (CompassAccountTransaction.CompassAccountTransactionType.DEBIT.name().equals(transactionType.toUpperCase(Locale.getDefault()))) {
                type = CompassAccountTransactionType.DEBIT;
            }
        } else {
            if (amount < 0) {
                type = CompassAccountTransactionType.DEBIT;
            }
        }

        // account must be non-null here, or getAccountType throws NullPointerException;
        // configureRequest, by contrast, tolerates a null account.
        CompassAccount.CompassAccountType accountType = account.getAccountType();

        // date is parsed from the top-level date field on its own and passed alongside
        // postedOnDate and transactionDate.
        String dateString = JSONParser.optString(transaction, "date");
        Date date = FormatUtils.parseSlashDate(dateString);

        String description = JSONParser.optString(transaction, "description");

        String status = JSONParser.optString(transaction, "status");
        // Only the exact text PENDING marks a transaction as pending; other values and a missing
        // status do not.
        boolean pending = (status != null && status.equals("PENDING"));

        ArrayList<CompassAccountTransactionCategory> categories = new ArrayList<>();
        // getJSONObject throws for a category entry that is not a JSON object. The catch skips
        // just that entry, so the remaining categories are kept.
        JSONArray categoriesArray = transaction.optJSONArray("categoriesList");
        if (categoriesArray != null) {
            for (int i = 0; i < categoriesArray.length(); i++) {
                try {
                    CompassAccountTransactionCategory category = parseCategory(categoriesArray.getJSONObject(i));
                    categories.add(category);
                } catch (JSONException e) {
                    //can't parse category, just skip it
                }
            }
        }

        String imageType = JSONParser.optString(transaction, "imageType");


        boolean transactionValid = false;

        // A transaction is kept when at least one of these text fields is non-empty. Amount,
        // balance and flags alone do not make it valid, so an entry holding only an amount is
        // dropped.
        if (!StringUtils.isEmpty(transactionType) || !StringUtils.isEmpty(postedOnDateStr) || !StringUtils.isEmpty(transactionDateStr)
                || !StringUtils.isEmpty(dateString) || !StringUtils.isEmpty(currency) || !StringUtils.isEmpty("")
                || !StringUtils.isEmpty(checkNr) || !StringUtils.isEmpty(imageType) || !StringUtils.isEmpty(referenceNumber)
                || !StringUtils.isEmpty(description) || !StringUtils.isEmpty("")) {
            transactionValid = true;
        }
        if (transactionValid) {
            // The arguments are positional and many are fixed null, false or empty values, so
            // their order must match the CompassAccountTransaction constructor. The description
            // passes through StringUtils.capitalizeWords first.
            return new CompassAccountTransaction(pending,
                    type,
                    amount,
                    balance,
                    currency,
                    StringUtils.capitalizeWords(description),
                    StringUtils.capitalizeWords(""),
                    postedOnDate,
                    transactionDate,
                    date,
                    "",
                    checkNr,
                    referenceNumber,
                    accountType,
                    account.isExternal(),
                    imageFlag,
                    blockNr,
                    principalAmount,
                    interestAmount,
                    escrowAmount,
                    imageType,
                    categories,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    false,
                    null,
                    null, false,
                    null);
        } else {
            return null;
        }
    }

    /**
     * Returns null for a null input. Otherwise it reads the ids, name and memo as text and the
     * amount as a boxed Double via JSONParser.optDouble.
     */
    public CompassAccountTransactionCategory parseCategory(JSONObject category) {
        if (category != null) {
            String categoryId = JSONParser.optString(category, "categoryId");
            String transactionId = JSONParser.optString(category, "transactionId");
            String categoryName = JSONParser.optString(category, "categoryName");
            String categoryMemo = JSONParser.optString(category, "categoryMemo");
            Double categoryAmount = JSONParser.optDouble(category, "amount");

            return new CompassAccountTransactionCategory(categoryId,
                    transactionId,
                    categoryName,
                    categoryMemo,
                    categoryAmount);

        } else {
            return null;
        }

    }

    public CompassAccount getAccount() {
        return account;
    }

    public String getLastTransaction() {
        return lastTransaction;
    }

    public ArrayList<CompassAccountTransaction> getTransactions() {
        return transactions;
    }

    @Override
    protected void configureRequest() {
        JSONObject message = new JSONObject();
        try {
            // accountKey is the account's key number, or null when there is no account, and is
            // added through BaseJsonOperation.putStringIfPresent.
            BaseJsonOperation.putStringIfPresent(
                    message,
                    "accountKey",
                    account != null ? account.getKeyNumber() : null,
                    true);

            // A missing date is sent as an explicit JSON null so the key is still present; a given
            // date is formatted by FormatUtils.formatLocalDate.
            if (startDate == null) {
                message.put("startDate", JSONObject.NULL);
            } else {
                BaseJsonOperation.putStringIfPresent(
                        message,
                        "startDate",
                        FormatUtils.formatLocalDate(startDate),
                        true);
            }

            if (endDate == null) {
                message.put("endDate", JSONObject.NULL);
            } else {
                BaseJsonOperation.putStringIfPresent(
                        message,
                        "endDate",
                        FormatUtils.formatLocalDate(endDate),
                        true);
            }
        } catch (JSONException e) {
            //nothing to do
        }

        String json = JsonHttpOperation.JsonRequestInformation.generateBody(message);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(json);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();
        // Clearing transactions first means an error response or an empty body leaves null rather
        // than the list from an earlier parse.
        transactions = null;
        if (jsonBody == null || hasError()) {
            return;
        }
        // Set only when a body without an error is parsed; otherwise lastTransaction keeps its
        // earlier value.
        lastTransaction = JSONParser.optString(jsonBody, "lastTransaction");
        JSONArray trans = jsonBody.optJSONArray("transactionsList");

        // A missing transactionsList gives a count of zero and an empty, non-null list.
        int transCount = trans != null ? trans.length() : 0;
        transactions = new ArrayList<>();
        for (int index = 0; index < transCount; index++) {
            // optJSONObject yields null for a non-object element; parseTransaction then returns
            // null and the loop skips it.
            CompassAccountTransaction cat = parseTransaction(trans.optJSONObject(index));
            if (cat != null) {
                transactions.add(cat);
            }
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        // The notification name differs from the class name, so code matching on it must use this
        // exact string.
        notificationToPost = "DebitCardTransactionsSBAOperation";
        requestId = lookupMessage(165);
    }
}
