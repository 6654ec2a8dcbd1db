/*
 * Fetches one page of a credit account's pending or posted transactions, with optional date,
 * amount, keyword and type filters. The constructor and the two amount setters supply inputs that
 * configureRequest writes into the JSON body. So setLowAmount and setHighAmount must be called
 * before the request is configured. parseResponse replaces the lastTransaction cursor with the
 * server's value, which getLastTransaction offers for the next page. It builds the list through
 * parseTransaction and parseCategory, and initialize sends the caller's version as a header.
 */
package com.rensatec.compassBuzz.modules.accounts.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.network.BaseJsonOperation;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount.CompassAccountType;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountTransaction;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountTransaction.CompassAccountTransactionType;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountTransactionCategory;
import com.rensatec.compassBuzz.modules.transfers.AccountTransactionsQuery;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreditAccountTransactionsOperation extends	ErrorHandlingOperation implements AccountTransactionsQuery{

	// Input members
	private boolean pending;
	private CompassAccount account;
	private Date startDate;
	private Date endDate;
	private String filterType;
	/**
	 * Paging cursor: it is sent with the request, then overwritten by the reply's value during
	 * parseResponse.
	 */
	private String lastTransaction;
	private String keyword;
	private String version;

	// Output members
	private ArrayList<CompassAccountTransaction> transactions;
	/**
	 * When left null, the bound is sent as an explicit JSON null.
	 */
	private Double lowAmount;
	private Double highAmount;
    
    /**
     * Instantiates a new credit card account transactions operation.
     * 
     * @param application
     *            the application
     * @param pending
     *            the pending
     */
	public CreditAccountTransactionsOperation(BuzzApplication application, boolean pending, CompassAccount account,Date startDate, Date endDate,String filterType,String lastTransaction,String keyword,String version) {
		super(application);
		
		this.pending = pending;
		this.account = account;
		this.startDate = startDate;
		this.endDate = endDate;
		this.filterType = filterType;
		this.lastTransaction = lastTransaction;
		this.keyword = keyword;
		this.version = version;
	}
	
	// Parsing
	private  CompassAccountTransactionCategory parseCategory(JSONObject categoryObject) {
		// A null object gives a null category. The amount comes from JSONParser.optDouble, not
		// from string parsing.
		CompassAccountTransactionCategory category = null;
		
		if (categoryObject != null) {
			
			String categoryId = JSONParser.optString(categoryObject,"categoryId");
			String transactionId = JSONParser.optString(categoryObject,"transactionId");
			String categoryName = JSONParser.optString(categoryObject,"categoryName");
			String categoryMemo = JSONParser.optString(categoryObject,"categoryMemo");
			Double amount = JSONParser.optDouble(categoryObject, "amount");
		
			category = new CompassAccountTransactionCategory(categoryId, transactionId, categoryName, categoryMemo, amount);
		}
		return category;
	}
	
	
	private CompassAccountTransaction parseTransaction(JSONObject transactionObject) {
		CompassAccountTransaction transaction = null;

		if (transactionObject != null) {
			String checkNumber = JSONParser.optString(transactionObject,"checkNr");
		
			String currencyCode = JSONParser.optString(transactionObject,"currency");
	
			String amountStr = JSONParser.optString(transactionObject,"amount");
			// The amount defaults to 0.0 when the field is missing or empty.
			double amount = 0.0d;
			if(amountStr != null && !amountStr.equals("")) {
				amount = FormatUtils.parseDecimal(amountStr);
			}
			
			JSONObject ccTransObject = transactionObject.optJSONObject("ccTrans");
			// Credit transactions are built with a current balance of 0, because no balance field
			// is read for it.
			double currentBalance = 0;
			String referenceNumberStr = null;

			String postedOnDateStr = null;
			String transactionDateStr = null;
			Date postedOnDate = null;
			Date transactionDate = null;
			// With a ccTrans object, the reference number and both dates come from it. Without
			// one, the posted and transaction dates both come from the top-level "date", and the
			// reference number and transactionDateStr stay null.
			if(ccTransObject!=null) {
				referenceNumberStr = JSONParser.optString(ccTransObject,"referenceNumber");
				postedOnDateStr = JSONParser.optString(ccTransObject,"postedOnDate");
				postedOnDate = FormatUtils.parseSlashDate(postedOnDateStr);
				transactionDateStr = JSONParser.optString(ccTransObject,"transactionDate");
				transactionDate = FormatUtils.parseSlashDate(transactionDateStr);
			} else {
				postedOnDateStr = JSONParser.optString(transactionObject,"date");
				postedOnDate = FormatUtils.parseSlashDate(postedOnDateStr);
				transactionDate = FormatUtils.parseSlashDate(postedOnDateStr);
			}
			String transTypeDesc = JSONParser.optString(transactionObject,"transTypeDesc");
	
			// Matching ignores case because of the upper-casing, so "credit" maps to CREDIT.
			// Anything else, or a missing value, stays UNKNOWN.
			CompassAccountTransactionType transactionType = CompassAccountTransactionType.UNKNOWN;
			if (transTypeDesc!=null) {
				if ("CREDIT".equals(transTypeDesc.toUpperCase(Locale.getDefault()))) {
					transactionType = CompassAccountTransactionType.CREDIT;
				} else if ("DEBIT".equals(transTypeDesc.toUpperCase(Locale.getDefault()))) {
					transactionType = CompassAccountTransactionType.DEBIT;
				}
			}
			String dateStr = JSONParser.optString(transactionObject,"date");
			Date date = FormatUtils.parseSlashDate(dateStr);
		
			String description = JSONParser.optString(transactionObject,"description");
		
			ArrayList<CompassAccountTransactionCategory> categoriesList = new ArrayList<CompassAccountTransactionCategory>();
			
			JSONArray categories = transactionObject.optJSONArray("categoriesList");
			if (categories != null) {
				for (int i = 0; i < categories.length(); i++) {
					try {
						// An entry that is not a JSON object makes getJSONObject throw. The catch
						// skips that entry and keeps the rest.
						categoriesList.add(parseCategory(categories.getJSONObject(i)));
					} catch (JSONException e) {}
				}
			}
			
			String trxTimeStr = JSONParser.optString(transactionObject,"trxTime");
			Date transactionTime = FormatUtils.parseSlashDate(trxTimeStr);
		
			String postBalAtTimeOfTrxStr = JSONParser.optString(transactionObject,"postBalAtTimeOfTrx");
			Double postBalAtTimeOfTrx = FormatUtils.parseDecimal(postBalAtTimeOfTrxStr);
	
			String pendingTrxHoldsStr = JSONParser.optString(transactionObject,"pendingTrxHolds");
			Double pendingTrxHolds = FormatUtils.parseDecimal(pendingTrxHoldsStr);
		
			String avaBalBeforeTrxStr = JSONParser.optString(transactionObject,"avaBalBeforeTrx");
			Double avaBalBeforeTrx = FormatUtils.parseDecimal(avaBalBeforeTrxStr);
		
			String avaBalAfterTrxStr = JSONParser.optString(transactionObject,"avaBalAfterTrx");
			Double avaBalAfterTrx = FormatUtils.parseDecimal(avaBalAfterTrxStr);
		
			Boolean nsfAlerts = JSONParser.optBoolean(transactionObject,"nsfAlerts");
			// A missing nsfAlerts flag counts as false, as does lessThan90DaysOld below.
			if (nsfAlerts == null) {
				nsfAlerts = false;
			}
			
			Boolean lessThan90DaysOld = JSONParser.optBoolean(transactionObject,"lessThan90DaysOld");
			if (lessThan90DaysOld == null) {
				lessThan90DaysOld = false;
			}
		
			// parseTransaction needs a non-null account here, though configureRequest accepts a
			// null one.
			CompassAccountType accountType = this.account.getAccountType();
		
			// A transaction is built only when at least one of these text fields is non-empty. An
			// entry with none of them returns null, and parseResponse drops it.
			if( !StringUtils.isEmpty(transTypeDesc) || !StringUtils.isEmpty(postedOnDateStr) || !StringUtils.isEmpty(transactionDateStr) || 
				!StringUtils.isEmpty(dateStr) ||  !StringUtils.isEmpty(currencyCode) || !StringUtils.isEmpty("") ||  
				!StringUtils.isEmpty(checkNumber) || !StringUtils.isEmpty(referenceNumberStr) || !StringUtils.isEmpty(description) ||  !StringUtils.isEmpty("")) { 	
				transaction = new CompassAccountTransaction(pending, transactionType, amount,
						currentBalance, currencyCode, description, "", postedOnDate, transactionDate, date,
						"", checkNumber, referenceNumberStr,
						accountType, account.isExternal(), false, null, null,null,null,null,categoriesList,
						null,null,transactionTime,postBalAtTimeOfTrx,pendingTrxHolds,avaBalBeforeTrx,avaBalAfterTrx,nsfAlerts,
						null,null,lessThan90DaysOld,null);
			}
		}
		return transaction;
	}
    
	public CompassAccount getAccount() {
		return account;
	}
	

	public String getLastTransaction() {
		// The text "null" counts as no cursor, as does a null value. An empty string is returned
		// unchanged.
		return (lastTransaction !=null && !lastTransaction.equals("null")) ? lastTransaction :null;
	}

	/**
	 * Gets the transactions.
	 * 
	 * @return the transactions
	 */
	public ArrayList<CompassAccountTransaction> getTransactions() {
		return transactions;
	}

	/**
	 * Checks if is pending.
	 * 
	 * @return true, if is pending
	 */
	public boolean isPending() {
		return pending;
	}
	
	/**
	 * Sets the high amount.
	 * 
	 * @param highAmount
	 *            the new high amount
	 */
    public void setHighAmount(Double highAmount) {
    	this.highAmount = highAmount;
    }
    
    /**
	 * Sets the low amount.
	 * 
	 * @param lowAmount
	 *            the new low amount
	 */
    public void setLowAmount(Double lowAmount) {
    	this.lowAmount = lowAmount;
    }
	
	// -----------------------------------------------------------------------------------------------------------
	// Input methods
	// -----------------------------------------------------------------------------------------------------------
	
	@Override
	protected void configureRequest() {
		
		JSONObject body = new JSONObject();
		try {
			// ACCOUNT KEY
			BaseJsonOperation.putStringIfPresent(body, "accountKey", account!=null?account.getKeyNumber():null, true);
			body.put("keyword", keyword);
			body.put("checkNr", JSONObject.NULL);
		
			// A missing date is sent as an explicit JSON null rather than left out of the body.
			if(startDate == null) {
				body.put("startDate", JSONObject.NULL);
			} else {
				String startDateStr = FormatUtils.formatLocalDate(startDate);
				BaseJsonOperation.putStringIfPresent(body, "startDate", startDateStr, true);
			}
		
			if(endDate == null) {
				body.put("endDate", JSONObject.NULL);
			} else {
				String endDateStr = FormatUtils.formatLocalDate(endDate);
				BaseJsonOperation.putStringIfPresent(body, "endDate", endDateStr, true);
			}
		
			// A null filter type is sent as "ALL".
			JSONParser.putString(body, "filterType", filterType==null?"ALL":filterType);
		
			if(lowAmount != null) {
				body.put("lowAmount", lowAmount);
			}
			else {
				body.put("lowAmount", JSONObject.NULL);
			}
		
			if(highAmount != null) {
				body.put("highAmount", highAmount);
			}
			else {
				body.put("highAmount", JSONObject.NULL);
			}

			// The pending flag selects the endpoint's transaction type: true sends "PENDING",
			// false sends "POSTED".
			if(pending) {
				BaseJsonOperation.putStringIfPresent(body, "transactionType", "PENDING", true);
			} else {
				BaseJsonOperation.putStringIfPresent(body, "transactionType", "POSTED", true);
			}
		
			// A null or empty cursor goes out as JSON null. Otherwise the stored cursor, possibly
			// one taken from an earlier reply, is sent as is.
			if (StringUtils.isEmpty(lastTransaction)) {
				body.put("lastTransaction", JSONObject.NULL);
			} else {
				body.put("lastTransaction", lastTransaction);
			}
			
		} catch (JSONException e) {}
		
		final String bodyString = JsonHttpOperation.JsonRequestInformation.generateBody(body);
		requestInfo = new JsonHttpOperation.JsonRequestInformation(bodyString);
	}
	
	@Override
	protected void parseResponse() throws JSONException {
		super.parseResponse();
		
		// Clearing first means an error reply or missing body leaves the list null rather than
		// stale.
		transactions = null;

		if (jsonBody != null && !hasError()) {
        	JSONArray transactionArray = jsonBody.optJSONArray("transactionsList");
        	// The cursor is replaced before the list is parsed. A missing key stores an empty
        	// string, which the next configureRequest sends as JSON null.
        	lastTransaction = jsonBody.optString("lastTransaction");
        	
			int numberOfTransactions = 0;
			if (transactionArray != null) {
				numberOfTransactions = transactionArray.length();
			}

			transactions = new ArrayList<CompassAccountTransaction>();
			
			for (int i = 0; i < numberOfTransactions; i++) {
				CompassAccountTransaction trx = parseTransaction(transactionArray.optJSONObject(i));
				if (trx != null) {
					transactions.add(trx);			
				}
			}
		}
	}

	@Override
    public void initialize() {
		super.initialize();
		notificationToPost = "CreditAccountsTransactionsSBAOperation";
		// The version header comes straight from the constructor argument.
		headers.put("Version", version);
        requestId = lookupMessage(39);
    }
}
