/*
 * Fetches the autopay setup of one credit card account and turns the reply into a
 * CreditCardAutopayDetail holding the source and target accounts, payment type, amount, dates and
 * option flags. The flags come from the nested "autoPayOptions" object. Callers read the result
 * through getAutopayDetail after parsing.
 */
package com.rensatec.compassBuzz.modules.transfers.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.transfers.CreditCardAutopayDetail;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditCardAutopayDetailOperation extends ErrorHandlingOperation
{

	private String accountKey;
	/**
	 * Sent as a JSON boolean with the account key.
	 */
	private boolean refreshDetail;

	private CreditCardAutopayDetail autopayDetail;

	public CreditCardAutopayDetailOperation(BuzzApplication application, String accountKey, boolean refreshDetail)
	{
		super(application);

		this.accountKey = accountKey;
		this.refreshDetail = refreshDetail;
	}

	/**
	 * Returns null until a response without error has been parsed.
	 */
	public CreditCardAutopayDetail getAutopayDetail(){
		
		return autopayDetail;
	}
	
	@Override
	protected void configureRequest()
	{
		JSONObject body = new JSONObject();

		try
		{
			body.put("accountKey", accountKey);
			body.put("refreshDetail", refreshDetail);
		}
		catch (JSONException e)
		{
		}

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
				JSONObject fromAccountJson = jsonBody.optJSONObject("fromAccount");

				// Each account stays null when its object is missing from the response; both are
				// built with false as the third constructor argument.
				CompassAccount fromAccount = null;

				if (fromAccountJson != null)
				{

					String accountKey = fromAccountJson.optString("accountKey");
					String accountDisplayName = fromAccountJson.optString("accountDisplayName");

					fromAccount = new CompassAccount(accountKey, accountDisplayName, false);
				}

				CompassAccount toAccount = null;

				JSONObject toAccountJson = jsonBody.optJSONObject("toAccount");

				if (toAccountJson != null)
				{
					String accountKey = toAccountJson.optString("accountKey");
					String accountDisplayName = toAccountJson.optString("accountDisplayName");

					toAccount = new CompassAccount(accountKey, accountDisplayName, false);
				}

				String paymentType = jsonBody.optString("paymentType");
				// optDouble gives NaN when "amount" is absent or not numeric.
				double amount = jsonBody.optDouble("amount");
				String paymentDate = jsonBody.optString("paymentDate");
				String overrideDay = jsonBody.optString("overrideDay");
				String overrideDayDescription = jsonBody.optString("overrideDayDescription");
				String paymentDateDescription = jsonBody.optString("paymentDateDescription");
				boolean enableOtherBanksTab = jsonBody.optBoolean("enableOtherBanksTab");

				// getJSONObject throws JSONException if "autoPayOptions" is missing or not an
				// object; that exception leaves parseResponse and autopayDetail is not set.
				JSONObject autopayCapabilitiesJson = jsonBody.getJSONObject("autoPayOptions");

				if (autopayCapabilitiesJson != null)
				{

					boolean disableMinimumPaymentOption = autopayCapabilitiesJson.optBoolean("disableMinimumPaymentOption");
					boolean disableTotalPaymentOption = autopayCapabilitiesJson.optBoolean("disableTotalPaymentOption");
					boolean disableFixedPaymentOption = autopayCapabilitiesJson.optBoolean("disableFixedPaymentOption");
					boolean autoPayEnabled = autopayCapabilitiesJson.optBoolean("autoPayEnabled");
					boolean enableManageAutopayLink = autopayCapabilitiesJson.optBoolean("enableManageAutopayLink");
					boolean disableOtherDateOption = autopayCapabilitiesJson.optBoolean("disableOtherDateOption");

					// The argument order differs from the read order: enableManageAutopayLink
					// comes right after enableOtherBanksTab, ahead of the three disable flags, and
					// the final argument is true in this branch.
					autopayDetail = new CreditCardAutopayDetail(fromAccount, toAccount, paymentType, amount, paymentDate, overrideDay,
					                                            overrideDayDescription, paymentDateDescription, enableOtherBanksTab,
					                                            enableManageAutopayLink, disableMinimumPaymentOption,
					                                            disableTotalPaymentOption, disableFixedPaymentOption, autoPayEnabled,
					                                            disableOtherDateOption, true);
				}
				else
				{

					// This branch passes every option flag as false, and false as the final
					// argument.
					autopayDetail = new CreditCardAutopayDetail(fromAccount, toAccount, paymentType, amount, paymentDate, overrideDay,
					                                            overrideDayDescription, paymentDateDescription, enableOtherBanksTab, false,
					                                            false, false, false, false, false, false);
				}
			}
		}
	}

	@Override
	public void initialize()
	{
		super.initialize();

		notificationToPost = "CreditCardAutopayDetailOperation";
		requestId = lookupMessage(203);
	}

}
