/*
 * Loads the holds on an account. The constructor stores the request inputs, and configureRequest
 * writes them into a JSON body. parseResponse turns the reply's holds array into
 * CompassAccountTransaction objects and wraps them, with the total and a timestamp, in one
 * HoldTransactions. That result is null until a reply without error has been parsed.
 */
package com.rensatec.compassBuzz.modules.accounts.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.BaseJsonOperation;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.accounts.HoldTransactions;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountTransaction;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountTransactionsHoldsOperation extends ErrorHandlingOperation {

	private String accountKey;
	private Long timestamp;
	private String transactionNumber;
	private Double amount;
	private String nsfTimestamp;
	private Double totalHoldsAmount;

	private HoldTransactions holdTransactions;
	
	/**
	 * Each argument is stored as given; nulls are dealt with only when the body is built.
	 */
	public AccountTransactionsHoldsOperation(final BuzzApplication app, String accountKey, Long timestamp,
			String transactionNumber, Double amount, String nsfTimestamp, Double totalHoldsAmount ) {
		super(app);

		this.accountKey = accountKey;
		this.timestamp = timestamp;
		this.transactionNumber = transactionNumber;
		this.amount = amount;
		this.nsfTimestamp = nsfTimestamp;
		this.totalHoldsAmount = totalHoldsAmount;
	}

	public HoldTransactions getHoldTransactions() {
  	return holdTransactions;
  }
	
	/**
	 * Configure the body's contents for the request
	 */
	@Override
	protected void configureRequest() {

		JSONObject body = new JSONObject();

		try {
			BaseJsonOperation.putStringIfPresent(body, "accountKey", accountKey, true);
			// timestamp is always written, as text via String.valueOf, so a null Long becomes the
			// text "null". The other inputs go through the IfPresent helpers.
			JSONParser.putString( body, "timestamp", String.valueOf( timestamp ) );	
			BaseJsonOperation.putStringIfPresent(body, "transactionNr", transactionNumber, true);
			BaseJsonOperation.putDoubleIfPresent(body, "amount", amount, true);
			BaseJsonOperation.putStringIfPresent(body, "nsfTrxTimeStamp", nsfTimestamp, true);
			BaseJsonOperation.putDoubleIfPresent(body, "totalHoldsAmount", totalHoldsAmount, true);
			
			
		} catch (JSONException ex) {
			// ignored
		}

		final String json = JsonHttpOperation.JsonRequestInformation.generateBody(body);
		requestInfo = new JsonHttpOperation.JsonRequestInformation(json);
	}

	@Override
	protected void parseResponse() throws JSONException {

		super.parseResponse();

		if (this.jsonBody == null || hasError()) {
			return;
		}
			
		// optJSONArray returns null when "holds" is missing. The loop below then produces an
		// empty list.
		final JSONArray jsonArray = jsonBody.optJSONArray("holds");
		final ArrayList<CompassAccountTransaction> transactions = new ArrayList<CompassAccountTransaction>();
		String dateString;
		long milliseconds;
		Date date;
		String description;
		String status;
		double amount;
		boolean isPending;

		for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
			final JSONObject jsonTransaction = jsonArray.getJSONObject(i);

			if (jsonTransaction == null)
				continue;

			dateString = jsonTransaction.optString("date");
				// The date must hold epoch milliseconds as a decimal string; Long.parseLong throws
				// NumberFormatException for anything else, including the empty string optString
				// gives for a missing date.
				milliseconds = Long.parseLong(dateString );
				date = new Date(milliseconds);
			description = jsonTransaction.optString("description");
			status = jsonTransaction.optString("status");
			// A missing or non-numeric amount becomes 0.
			amount = jsonTransaction.optDouble("amount", 0);
			// org.json optString yields an empty string rather than null for a missing status, so
			// equals never sees null. Only the exact text PENDING marks a hold as pending;
			// "pending" does not.
			isPending = status.equals("PENDING");

			final CompassAccountTransaction compassAccountTransaction = new CompassAccountTransaction(isPending, amount,description, date, status);

			transactions.add(compassAccountTransaction);
		}
		
		// org.json optDouble returns NaN when totalHoldAmount is missing.
		Double totalAmount = jsonBody.optDouble("totalHoldAmount");
		// A missing timestamp gives the empty-string default, and the holds then carry no date.
		String timestamp = jsonBody.optString("transactionTimestamp", "" );
		
		// Example: "0" gives the Date at the epoch itself, and an empty string gives null.
		Date transactionsDate = timestamp.isEmpty() ? null : new Date( Long.parseLong( timestamp ) );
		holdTransactions = new HoldTransactions( transactions, totalAmount, transactionsDate );

	}

	@Override
	public void initialize() {

		super.initialize();

		notificationToPost = "AccountTransactionsHoldsSBAOperation";

		// Adds a Version header of 1 to this request, alongside the notification name and request
		// id.
		this.headers.put("Version", "1");
		this.requestId = lookupMessage( 247 );

	}

}
