/*
 * Requests the account list with an empty JSON body and keeps only the accounts that are both
 * displayable and eligible for going paperless. initialize sets the notification name and request
 * id, and configureRequest builds the body. parseResponse runs the inherited parsing, then turns
 * each accountList entry into a CompassAccount through parseAccount and filters it. getAccounts
 * returns the filtered list, which stays null until an error-free response carries an accountList
 * array.
 */
package com.rensatec.compassBuzz.modules.settings.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.modules.settings.ConditionCheck;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoPaperLessAccountListOperation extends ErrorHandlingOperation implements ConditionCheck 
{
	private ArrayList<CompassAccount> accounts;
	
	public GoPaperLessAccountListOperation(BuzzApplication app) 
	{
		super(app);
		
	}
	
	/**
	 * Returns null for a null object. Missing keys fall back to optString's empty string and
	 * optBoolean's false, so an entry with no flags gets mayOpenZeroBalance and goPaperLessOn true
	 * and canDisplay false.
	 */
	public CompassAccount parseAccount(JSONObject accountJSON)
	{
		CompassAccount account = null;

		String accountKey, displayName, displayType;
		boolean canDisplay;
		boolean goPaperLessOn;
		boolean mayOpenZeroBalance;
		boolean isConsumer;
		
		if (accountJSON != null)
		{
			accountKey = accountJSON.optString("accountKey");
			displayName = accountJSON.optString("accountDisplayName");
			displayType = accountJSON.optString("accountTypeDesc");
			// Both statement flags are stored negated. For example, paperStatementFlag true gives
			// goPaperLessOn false, and a missing paperStatementReadOnly gives mayOpenZeroBalance
			// true.
			mayOpenZeroBalance  = !accountJSON.optBoolean("paperStatementReadOnly");
			goPaperLessOn = !accountJSON.optBoolean("paperStatementFlag");
			canDisplay = accountJSON.optBoolean("showAccountFlag");
			// Only the exact, case-sensitive code "C" marks a consumer, so "c" or a missing value
			// gives false.
			isConsumer = accountJSON.optString("accConsumerType").equals("C");
			
			account = new CompassAccount(accountKey, displayName, displayType, mayOpenZeroBalance, goPaperLessOn, canDisplay, isConsumer);
		}

		return account;
	}

	public ArrayList<CompassAccount> getAccounts() {
		return accounts;
	}
	
	@Override
	protected void configureRequest() {
		JsonHttpOperation.JsonRequestInformation info;
		JSONObject jsonBody = new JSONObject();
		
		
		info = new JsonHttpOperation.JsonRequestInformation(JsonHttpOperation.JsonRequestInformation.generateBody(jsonBody));
		requestInfo = info;

	}

	@Override
	protected void parseResponse() throws JSONException {
		super.parseResponse();
		
		// Accounts are read only when there is a body and the inherited parsing recorded no error.
		if ((jsonBody != null) && (!hasError()))
		{
			JSONArray accountArray = jsonBody.optJSONArray("accountList");
            CompassAccount newAccount;
			
			if (accountArray != null)
			{
				// A new list replaces the previous result on each parse. If accountList is absent,
				// the field keeps whatever it held before.
				accounts = new ArrayList<CompassAccount>();
				int total = accountArray.length();
				for (int i = 0; i < total; i++)
				{
					// getJSONObject throws JSONException for an entry that is not an object, and
					// that exception leaves parseResponse, which declares it.
					newAccount = parseAccount(accountArray.getJSONObject(i));
					if ((newAccount != null) && (newAccount.isCanDisplay()) && (newAccount.isElegibleForGoPaperLess()))
						accounts.add(newAccount);
				}
			}
			
			String result = jsonBody.optString("result");
		}
	}
	
	@Override
	public boolean isAvailable()
	{
		return false;
	}
	
	@Override
	public void initialize() 
	{
		super.initialize();
		notificationToPost = "GoPaperLessListSBAOperation";

		requestId = lookupMessage(151);
	}

}
