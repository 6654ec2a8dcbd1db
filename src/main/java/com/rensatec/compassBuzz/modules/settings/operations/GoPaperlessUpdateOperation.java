/*
 * Sends the paperless and display preferences of the given accounts and reports whether the server
 * accepted them. configureRequest writes one object per account into accountList under
 * optionUpdated PREFERENCES. parseResponse sets result to SUCCESS only when no error is recorded
 * and the most severe error is not a warning; a warning sets hasError instead. getResult returns
 * null in every other case.
 */
package com.rensatec.compassBuzz.modules.settings.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.model.ServerError;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoPaperlessUpdateOperation extends ErrorHandlingOperation 
{
	private ArrayList<CompassAccount> accounts;
	private String result;
	
	public GoPaperlessUpdateOperation(BuzzApplication app, ArrayList<CompassAccount> accounts) 
	{
		super(app);
		this.accounts = accounts;
	}
	
	public ArrayList<CompassAccount> getAccounts() {
		return accounts;
	}
	
	public String getResult() {
		return result;
	}
	
	@Override
	protected void configureRequest() {
		
		JsonHttpOperation.JsonRequestInformation info;
		JSONArray arrayList = new JSONArray();
		JSONObject jsonObject = new JSONObject();
		JSONObject jsonAccount = new JSONObject();
		
		try
		{
			jsonObject.put("optionUpdated", "PREFERENCES");
			
			for (CompassAccount account : accounts)
			{
				jsonAccount.put("accountKey", account.getKeyNumber());
				// The overdraft options and the nickname are sent as fixed false and empty values
				// for every account.
				jsonAccount.put("overdraftAtm", false);
				jsonAccount.put("overdraftCheck",  false);
				jsonAccount.put("showAccountFlag", account.isCanDisplay());
				jsonAccount.put("paperStatementFlag", account.isGoPaperLessOn());
				jsonAccount.put("accountNickName", "");
				arrayList.put(jsonAccount);
				// A fresh object is needed for each account because the array keeps a reference to
				// the one just added. Reusing it would give every entry the last account's values.
				jsonAccount = new JSONObject();
			}
			jsonObject.put("accountList", arrayList);
		}
		catch (JSONException e)
		{
		}
		 
		


		info = new JsonHttpOperation.JsonRequestInformation(JsonHttpOperation.JsonRequestInformation.generateBody(jsonObject));
		requestInfo = info;

	}

	@Override
	protected void parseResponse() throws JSONException 
	{
		super.parseResponse();
		
		ServerError error = getMostSevereError();
		
		if (!hasError())
		{
			// Severities are compared by their numeric values. A warning turns an otherwise
			// error-free response into an error by setting hasError.
			if (error.getSeverity().getValue() == ServerError.ServerErrorSeverity.ERROR_SEVERITY_WARNING.getValue())
			{
				hasError = true;
			}
			else
			{
				result = "SUCCESS";
			}
					
			
		}
	}
	
	@Override
	public void initialize() 
	{
		super.initialize();
		notificationToPost = "GoPaperlessUpdateSBAOperation";

		requestId = lookupMessage(150);
	}

	

}
