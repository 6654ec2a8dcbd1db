/*
 * Loads the accounts that can fund a credit card autopay. The request body is empty, and the
 * reply's "fromAccounts" object gives an internal and an external list, merged into one list of
 * CompassAccount read through getFromAccounts.
 */
package com.rensatec.compassBuzz.modules.transfers.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreditCardAutopayFromOperation extends ErrorHandlingOperation
{

	/**
	 * Null before parsing. After a response without error it is a list, which may be empty.
	 */
	private ArrayList<CompassAccount> fromAccounts;

	public CreditCardAutopayFromOperation(BuzzApplication application)
	{
		super(application);

	}

	public ArrayList<CompassAccount> getFromAccounts()
	{

		return fromAccounts;
	}

	@Override
	protected void configureRequest()
	{
		JSONObject body = new JSONObject();

		String jsonBody = JsonHttpOperation.JsonRequestInformation.generateBody(body);
		requestInfo = new JsonHttpOperation.JsonRequestInformation(jsonBody);
	}

	@Override
	protected void parseResponse() throws JSONException
	{
		super.parseResponse();

		if (jsonBody != null)
		{
			if (!hasError())
			{
				JSONObject fromAccountsJson = jsonBody.optJSONObject("fromAccounts");

				// The list is created before the "fromAccounts" check, so a successful reply
				// without that object yields an empty list, not null.
				fromAccounts = new ArrayList<CompassAccount>();

				if (fromAccountsJson != null)
				{

					// Internal accounts are added first with false as the third constructor
					// argument. External accounts follow with true, so list order is internal then
					// external.
					JSONArray internalAccounts = fromAccountsJson.optJSONArray("internalAccounts");

					if (internalAccounts != null && internalAccounts.length() > 0)
					{

						for (int i = 0; i < internalAccounts.length(); i++)
						{

							JSONObject internalAccount = internalAccounts.getJSONObject(i);

							String accountKey = internalAccount.optString("accountKey");
							String accountDisplayName = internalAccount.optString("accountDisplayName");

							CompassAccount compassAccount = new CompassAccount(accountKey, accountDisplayName, false);
							fromAccounts.add(compassAccount);

						}
					}

					JSONArray externalAccounts = fromAccountsJson.optJSONArray("externalAccounts");

					if (externalAccounts != null && externalAccounts.length() > 0)
					{

						for (int i = 0; i < externalAccounts.length(); i++)
						{

							JSONObject externalAccount = externalAccounts.getJSONObject(i);

							String accountKey = externalAccount.optString("accountKey");
							String accountDisplayName = externalAccount.optString("accountDisplayName");

							CompassAccount compassAccount = new CompassAccount(accountKey, accountDisplayName, true);
							fromAccounts.add(compassAccount);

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

		notificationToPost = "CreditCardAutopayFromOperation";
		requestId = lookupMessage(201);
	}

}
