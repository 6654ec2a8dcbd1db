/*
 * Fetches one page of transactions for an account and turns the JSON reply into
 * CompassAccountTransaction objects. The constructor stores the filters, and the low and high
 * amount setters add two more. initialize sets the Version header and picks the request id from
 * pendingOnly. configureRequest builds the JSON body from all of these, and parseResponse reads
 * paging state and the transaction list back into fields. nextPage and totalPages are both request
 * inputs and response outputs, so after a reply they hold the server's paging values, ready for
 * building the next call.
 */
package com.rensatec.compassBuzz.modules.accounts.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountTransaction;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountTransactionCategory;
import com.rensatec.compassBuzz.modules.transfers.AccountTransactionsQuery;
import com.rensatec.compassBuzz.network.BaseJsonOperation;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountTransactionsOperation extends ErrorHandlingOperation implements AccountTransactionsQuery
{
    private CompassAccount account;
    private Date startDate;
    private Date endDate;
    /**
     * Cursor sent as lastTransaction in the request. Empty or null sends JSON null and, for paged
     * DDA requests, also changes how the page number is chosen.
     */
    private String lastTransactionKey;
    private String filterType;
    private String checkNumber;
    /**
     * These amount bounds are set only through setLowAmount and setHighAmount, not the
     * constructor, and a null bound is sent as JSON null.
     */
    private Double lowAmount;
    private Double highAmount;
    private boolean pendingOnly;
    /**
     * Sent as the Version header in initialize; the value "2" also turns on the page and pageSize
     * fields for DDA accounts in configureRequest.
     */
    private String version;
    /**
     * Seeded by the constructor for the request, then overwritten from pageInformation in
     * parseResponse, or set to null when the reply has none.
     */
    private String totalPages;
    private String nextPage;
    /**
     * Stays null until parseResponse has a body without error.
     */
    private ArrayList<CompassAccountTransaction> transactions;
    /**
     * Cursor read from the reply, kept apart from lastTransactionKey, which is what this request
     * sends.
     */
    private String lastTransaction;
    private String keyword;

    public AccountTransactionsOperation(BuzzApplication application,
                                        boolean pendingOnly,
                                        CompassAccount account,
                                        Date startDate,
                                        Date endDate,
                                        String lastTransactionKey,
                                        String filterType,
                                        String version,
                                        String totalPages,
                                        String nextPage,
                                        String checkNumber,
                                        String keyword)
    {
        super(application);

        this.pendingOnly = pendingOnly;

        this.account = account;

        this.startDate = startDate;

        this.endDate = endDate;

        this.lastTransactionKey = lastTransactionKey;

        this.filterType = filterType;

        this.version = version;

        this.totalPages = totalPages;

        this.nextPage = nextPage;

        this.checkNumber = checkNumber;

        this.keyword = keyword;
    }

    /**
     * Maps one element of transactionsList to a transaction, or returns null when the element is
     * null or has none of the checked text fields, so parseResponse can drop it. Amount and
     * balance strings become doubles, with NaN when missing. Dates are parsed from slash-formatted
     * strings. Account type and the isExternal flag come from the account this operation was built
     * with.
     */
    private CompassAccountTransaction parseTransaction(JSONObject tran)
    {
        CompassAccountTransaction.CompassAccountTransactionType type;

        String confirmationNumber = "";

        String referenceNumber = null;

        String description = "", subDescription = null, postingDate = "";
        String transactionDate = null;
        Date date = null;
        Date transactionDateParsed = null;

        boolean imageFlag = false;

        String balance = "", amount = "", currency = "";
        String checkNumber = "";
        // NaN, not zero, stands for a missing amount, and it also decides the type fallback
        // further down.
        double amountPasrsed = Double.NaN;
        double balanceParsed = Double.NaN;
        String imageType = "";
        String BlockNr = "";
        String transactionId = "";
        String status = "";

        Double mtgPrincipalAmount = null;
        Double mtgInterestAmount = null;
        Double mtgEscrowAmount = null;

        Date operationDate = null;

        Double postBalance = null;
        Double pendingTransactionHolds = null;
        Double availableBalanceBeforeTransaction = null;
        Double availableBalanceAfterTransaction = null;

        boolean paymentsServiceActive = false;
        boolean placeOnHoldAvailable = false;

        String externalGuid = "";

        String nsfTrxTimeStamp = "";

        if (tran != null)
        {
            checkNumber = JSONParser.optString(tran, "checkNr");
            currency = JSONParser.optString(tran, "currency");
            amount = JSONParser.optString(tran, "amount");
            if (amount != null && !amount.equals(""))
            {
                amountPasrsed = FormatUtils.parseDecimal(amount);
            }
            else
            {
                amountPasrsed = Double.NaN;
            }
            balance = JSONParser.optString(tran, "balance");
            if (balance != null && !balance.equals(""))
            {
                balanceParsed = FormatUtils.parseDecimal(balance);
            }
            else
            {
                balanceParsed = Double.NaN;
            }
            BlockNr = JSONParser.optString(tran, "blockNr");
            imageFlag = FormatUtils.parseFlag(JSONParser.optString(tran, "imageFlag"));
            status = JSONParser.optString(tran, "status");
            // Status is matched case-insensitively, so "pending" and "Pending" both mark a pending
            // transaction.
            boolean isPendingTransaction = status.equalsIgnoreCase("PENDING");
            transactionId = JSONParser.optString(tran, "transactionId");

            // Records with a ccTrans object take their reference number and dates from it, and
            // their transaction date falls back to the posting date when absent. Other records
            // take both posting and transaction date from the top-level date field and have no
            // reference number.
            JSONObject ccTrans = tran.optJSONObject("ccTrans");
            if (ccTrans != null)
            {
                referenceNumber = JSONParser.optString(ccTrans, "referenceNumber");
                postingDate = JSONParser.optString(ccTrans, "postedOnDate");
                date = FormatUtils.parseSlashDate(postingDate);
                transactionDate = JSONParser.optString(ccTrans, "transactionDate");
                if (!StringUtils.isEmpty(transactionDate))
                {
                    transactionDateParsed = FormatUtils.parseSlashDate(transactionDate);
                }
                else
                {
                    transactionDateParsed = date;
                }
            }
            else
            {
                postingDate = JSONParser.optString(tran, "date");
                date = FormatUtils.parseSlashDate(postingDate);
                transactionDateParsed = FormatUtils.parseSlashDate(postingDate);
            }

            // The operation date defaults to the parsed posting date when the reply does not
            // supply one.
            String optionOperationalDate = JSONParser.optString(tran, "operationDate");
            if (StringUtils.isEmpty(optionOperationalDate))
            {
                operationDate = date;
            }
            else
            {
                operationDate = FormatUtils.parseSlashDate(optionOperationalDate);
            }

            // Each mortgage split amount stays null unless mtglnTrans has a non-empty value for
            // it.
            JSONObject mtglnTrans = tran.optJSONObject("mtglnTrans");
            if (mtglnTrans != null)
            {
                String optMtgPrincipalAmount = JSONParser.optString(mtglnTrans, "principalAmount");
                if (!StringUtils.isEmpty(optMtgPrincipalAmount))
                {
                    mtgPrincipalAmount = FormatUtils.parseDecimal(optMtgPrincipalAmount);
                }

                String optMtgInterestAmount = JSONParser.optString(mtglnTrans, "interestAmount");
                if (!StringUtils.isEmpty(optMtgInterestAmount))
                {
                    mtgInterestAmount = FormatUtils.parseDecimal(optMtgInterestAmount);
                }

                String optMtgEscrowAmount = JSONParser.optString(mtglnTrans, "escrowAmount");
                if (!StringUtils.isEmpty(optMtgEscrowAmount))
                {
                    mtgEscrowAmount = FormatUtils.parseDecimal(optMtgEscrowAmount);
                }
            }

            // An explicit type description wins, upper-cased in the default locale, so "credit"
            // gives CREDIT and any other text gives UNKNOWN. Without it, the sign of the amount
            // decides: "-12.50" gives DEBIT and "12.50" gives CREDIT. A missing amount is NaN,
            // which is not below zero, so it also gives CREDIT.
            String optTransType = JSONParser.optString(tran, "transactionTypeDesc");
            if (optTransType != null)
            {
                if ("CREDIT".equals(optTransType.toUpperCase(Locale.getDefault())))
                {
                    type = CompassAccountTransaction.CompassAccountTransactionType.CREDIT;
                }
                else if ("DEBIT".equals(optTransType.toUpperCase(Locale.getDefault())))
                {
                    type = CompassAccountTransaction.CompassAccountTransactionType.DEBIT;
                }
                else
                {
                    type = CompassAccountTransaction.CompassAccountTransactionType.UNKNOWN;
                }
            }
            else
            {
                type = amountPasrsed < 0 ? CompassAccountTransaction.CompassAccountTransactionType.DEBIT : CompassAccountTransaction.CompassAccountTransactionType.CREDIT;
            }

            CompassAccount.CompassAccountType accountType = getAccount().getAccountType();
            boolean notExternal = getAccount().isExternal();

            // The trigger date is read from the top-level date field, so for ccTrans records it
            // can differ from the posting date.
            String triggerType = JSONParser.optString(tran, "date");
            Date triggerDate = FormatUtils.parseSlashDate(triggerType);

            description = JSONParser.optString(tran, "description");
            // The sub-description is always empty at this point and passes through capitalizeWords
            // as such.
            subDescription = "";
            externalGuid = JSONParser.optString(tran, "guid");

            // Categories
            ArrayList<CompassAccountTransactionCategory> categories = new ArrayList<>();
            // A category element that is not a JSON object makes getJSONObject throw and is
            // skipped, so the list keeps only the parsable entries, in reply order.
            JSONArray rawCategories = tran.optJSONArray("categoriesList");
            if (rawCategories != null)
            {
                for (int i = 0; i < rawCategories.length(); i++)
                {
                    CompassAccountTransactionCategory category = null;
                    try
                    {
                        category = parseCategory(rawCategories.getJSONObject(i));
                        categories.add(category);
                    }
                    catch (JSONException e)
                    {
                    }

                }
            }

            String optImageType = JSONParser.optString(tran, "imageType");
            imageType = optImageType;

            // trxTime is read as epoch milliseconds. When it is absent, the current clock time is
            // used, and a non-numeric value throws NumberFormatException out of this method.
            String trxTime = JSONParser.optString(tran, "trxTime");
            Date dateTime = Calendar.getInstance().getTime();
            if(!StringUtils.isEmpty(trxTime))
            {
                dateTime = new Date(Long.parseLong(trxTime));
            }

            nsfTrxTimeStamp = JSONParser.optString(tran, "nsfTrxTimeStamp");

            // These balance figures are parsed without the empty-string check used for amount and
            // balance above.
            postBalance = FormatUtils.parseDecimal(JSONParser.optString(tran, "postBalAtTimeOfTrx"));
            pendingTransactionHolds = FormatUtils.parseDecimal(JSONParser.optString(tran, "pendingTrxHolds"));
            availableBalanceBeforeTransaction = FormatUtils.parseDecimal(JSONParser.optString(tran, "avaBalBeforeTrx"));
            availableBalanceAfterTransaction = FormatUtils.parseDecimal(JSONParser.optString(tran, "avaBalAfterTrx"));

            paymentsServiceActive = JSONParser.optBoolean(tran, "nsfAlerts");
            placeOnHoldAvailable = JSONParser.optBoolean(tran, "lessThan90DaysOld");

            // Ignore the transaction if all of these fields are empty
            if (StringUtils.isEmpty(optTransType) && StringUtils.isEmpty(postingDate) &&
                    StringUtils.isEmpty(transactionDate) && StringUtils.isEmpty(triggerType) &&
                    StringUtils.isEmpty(currency) && StringUtils.isEmpty(confirmationNumber) &&
                    StringUtils.isEmpty(checkNumber) && StringUtils.isEmpty(imageType) &&
                    StringUtils.isEmpty(referenceNumber) && StringUtils.isEmpty(description) &&
                    StringUtils.isEmpty(subDescription))
            {
                // confirmationNumber and subDescription are always empty here, so a record is
                // dropped only when the other nine checked fields are all empty too.
                return null;
            }

            // Description and sub-description are word-capitalized before storing. Argument order
            // must match the CompassAccountTransaction constructor exactly, since many
            // neighbouring parameters share a type and a swap would still compile.
            return new CompassAccountTransaction(
                    isPendingTransaction,
                    type,
                    amountPasrsed,
                    balanceParsed,
                    currency,
                    StringUtils.capitalizeWords(description),
                    StringUtils.capitalizeWords(subDescription),
                    date,
                    transactionDateParsed,
                    triggerDate,
                    "",
                    checkNumber,
                    referenceNumber,
                    accountType,
                    notExternal,
                    imageFlag,
                    BlockNr,
                    mtgPrincipalAmount,
                    mtgInterestAmount,
                    mtgEscrowAmount,
                    imageType,
                    categories,
                    operationDate,
                    externalGuid,
                    dateTime,
                    postBalance,
                    pendingTransactionHolds,
                    availableBalanceBeforeTransaction,
                    availableBalanceAfterTransaction,
                    paymentsServiceActive,
                    status,
                    transactionId,
                    placeOnHoldAvailable,
                    nsfTrxTimeStamp
            );
        }

        // Reached only for a null element.
        return null;
    }

    /**
     * Builds a category from one categoriesList element. A null input gives null, and any other
     * object always yields a category, even when every field is missing.
     */
    public CompassAccountTransactionCategory parseCategory(JSONObject category)
    {
        CompassAccountTransactionCategory cat = null;
        if (category == null)
        {
            return cat;
        }

        String categoryId = JSONParser.optString(category, "categoryId");
        String transactionId = JSONParser.optString(category, "transactionId");
        String categoryName = JSONParser.optString(category, "categoryName");
        String categoryMemo = JSONParser.optString(category, "categoryMemo");
        Double amount = JSONParser.optDouble(category, "amount");

        cat = new CompassAccountTransactionCategory(categoryId, transactionId, categoryName, categoryMemo, amount);

        return cat;
    }

    public CompassAccount getAccount()
    {
        return account;
    }

    public String getLastTransaction()
    {
        return lastTransaction;
    }

    public String getNextPage()
    {
        return nextPage;
    }

    public String getTotalPages()
    {
        return totalPages;
    }

    public ArrayList<CompassAccountTransaction> getTransactions()
    {
        return transactions;
    }

    public boolean isPendingOnly()
    {
        return pendingOnly;
    }

    /**
     * Both amount setters take effect only if called before configureRequest builds the body.
     */
    public void setHighAmount(Double highAmount)
    {
        this.highAmount = highAmount;
    }

    public void setLowAmount(Double lowAmount)
    {
        this.lowAmount = lowAmount;
    }

    @Override
    protected void configureRequest()
    {
        // Builds the search body from the stored filters. Absent optional values are mostly sent
        // as explicit JSON null rather than left out. A JSONException part-way through leaves the
        // body with only the keys put so far.
        JSONObject tServiceBody = new JSONObject();

        try
        {
            String accountKey = account!=null ? account.getKeyNumber() : null;
            BaseJsonOperation.putStringIfPresent(tServiceBody, "accountKey", accountKey, true);
            JSONParser.putString(tServiceBody, "keyword", keyword);

            if (startDate == null)
            {
                tServiceBody.put("startDate", JSONObject.NULL);
            }
            else
            {
                BaseJsonOperation.putStringIfPresent(tServiceBody, "startDate", FormatUtils.formatLocalDate(startDate), true);
            }

            if (endDate == null)
            {
                tServiceBody.put("endDate", JSONObject.NULL);
            }
            else
            {
                BaseJsonOperation.putStringIfPresent(tServiceBody, "endDate", FormatUtils.formatLocalDate(endDate), true);
            }

            if (StringUtils.isEmpty(filterType))
            {
                JSONParser.putString(tServiceBody, "filterType", "ALL");
            }
            else
            {
                JSONParser.putString(tServiceBody, "filterType", filterType);
            }

            if (StringUtils.isEmpty(checkNumber))
            {
                tServiceBody.put("checkNr", JSONObject.NULL);
            }
            else
            {
                JSONParser.putString(tServiceBody, "checkNr", checkNumber);
            }

            if (lowAmount != null)
            {
                tServiceBody.put("lowAmount", lowAmount);
            }
            else
            {
                tServiceBody.put("lowAmount", JSONObject.NULL);
            }

            if (highAmount != null)
            {
                tServiceBody.put("highAmount", highAmount);
            }
            else
            {
                tServiceBody.put("highAmount", JSONObject.NULL);
            }

            // Pending-only requests ask for PENDING, checking, savings and money market accounts
            // get ALL, and any other account type gets POSTED.
            String transType = "ALL";
            if (pendingOnly)
            {
                transType = "PENDING";
            }
            else if (
                    !account.getAccountType().equals(CompassAccount.CompassAccountType.CHECKING) &&
                    !account.getAccountType().equals(CompassAccount.CompassAccountType.SAVINGS) &&
                    !account.getAccountType().equals(CompassAccount.CompassAccountType.MONEY_MARKET))
            {
                transType = "POSTED";
            }
            BaseJsonOperation.putStringIfPresent(tServiceBody, "transactionType", transType, true);

            if (StringUtils.isEmpty(lastTransactionKey))
            {
                tServiceBody.put("lastTransaction", JSONObject.NULL);
            }
            else
            {
                tServiceBody.put("lastTransaction", lastTransactionKey);
            }

            // Paging fields are sent only for DDA accounts with version "2", always with a page
            // size of "25". A request with no cursor and no totalPages sends a null page, and one
            // with totalPages sends nextPage. A request with a cursor sends nextPage when
            // totalPages and nextPage are both set, and page "1" otherwise.
            if(account.isDDAAccount())
            {
                if (version != null && version.equals("2"))
                {
                    if (StringUtils.isEmpty(lastTransactionKey))
                    {
                        if (StringUtils.isEmpty(totalPages))
                        {
                            // totalPages[0 empty]
                            tServiceBody.put("pageSize", "25");
                            tServiceBody.put("page", JSONObject.NULL);
                        }
                        else
                        {
                            // totalPages[n full]
                            tServiceBody.put("pageSize", "25");
                            tServiceBody.put("page", nextPage);
                        }
                    }
                    else
                    {
                        if (!StringUtils.isEmpty(totalPages) && !StringUtils.isEmpty(nextPage))
                        {
                            // totalPages[n full]
                            tServiceBody.put("pageSize", "25");
                            tServiceBody.put("page", nextPage);
                        }
                        else
                        {
                            // totalPages[1 empty]
                            tServiceBody.put("pageSize", "25");
                            tServiceBody.put("page", "1");
                        }
                    }
                }
            }
            // showCategories is true only when the session's categories source equals "EXTERNAL";
            // a null source gives false.
            tServiceBody.put("showCategories", session.getCategoriesSource() != null && session.getCategoriesSource().equals("EXTERNAL"));
        }
        catch (JSONException e)
        {
        }

        // The body is generated even after a JSONException, so requestInfo is always set up.
        String body = JsonHttpOperation.JsonRequestInformation.generateBody(tServiceBody);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException
    {
        super.parseResponse();

        // Reset first, so a failed or bodiless reply leaves getTransactions returning null, while
        // a good reply with no items gives an empty list.
        transactions = null;
        if (jsonBody != null && !hasError())
        {
            this.lastTransaction = JSONParser.optString(jsonBody, "lastTransaction");
            // Missing pageInformation clears both nextPage and totalPages.
            JSONObject pageInformation = jsonBody.optJSONObject("pageInformation");
            if(pageInformation!=null)
            {
                nextPage = JSONParser.optString(pageInformation, "nextAvailablePage");
                totalPages = JSONParser.optString(pageInformation, "totalPages");
            }
            else
            {
                nextPage = null;
                totalPages = null;
            }
            JSONArray transactionsList = jsonBody.optJSONArray("transactionsList");
            int transactionCount = transactionsList != null ? transactionsList.length() : 0;
            transactions = new ArrayList<>();
            CompassAccountTransaction transaction;
            for (int i = 0; i < transactionCount; i++)
            {
                // Non-object elements come back null from optJSONObject, and parseTransaction
                // returns null for them, so they are skipped like filtered records.
                transaction = parseTransaction(transactionsList.optJSONObject(i));

                if (transaction != null)
                {
                    transactions.add(transaction);
                }
            }
        }
    }

    @Override
    public void initialize()
    {
        super.initialize();

        // The Version header comes from the constructor argument, and the request id lookup
        // depends only on pendingOnly.
        notificationToPost = "AccountsTransactionsSBAOperation";
        headers.put("Version", version);

        if (pendingOnly)
        {
            requestId = lookupMessage(39);
        }
        else
        {
            requestId = lookupMessage(40);
        }
    }
}
