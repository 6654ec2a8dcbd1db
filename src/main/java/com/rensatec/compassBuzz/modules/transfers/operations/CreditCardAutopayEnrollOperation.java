/*
 * Enrolls a credit card in autopay by sending the source and target account keys, the payment
 * type, an override day count and, only for the other-amount type, an amount. Parsing reads the
 * reply without storing a result.
 */
package com.rensatec.compassBuzz.modules.transfers.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditCardAutopayEnrollOperation extends ErrorHandlingOperation
{

	private String fromAccountKey;
	private String toAccountKey;
	private String autoPaymentType;
	/**
	 * A negative value means no override: configureRequest then sends JSON null.
	 */
	private int overrideDays;
	private String amount;


	public CreditCardAutopayEnrollOperation(BuzzApplication application, String fromAccountKey, String toAccountKey,
	                                        String autoPaymentType, int overrideDays, String amount)
	{
		super(application);

		this.fromAccountKey = fromAccountKey;
		this.toAccountKey = toAccountKey;
		this.autoPaymentType = autoPaymentType;
		this.overrideDays = overrideDays;
		this.amount = amount;

	}

	@Override
	protected void configureRequest()
	{
		JSONObject body = new JSONObject();

		try
		{
			body.put("fromAccountKey", fromAccountKey);
			body.put("toAccountKey", toAccountKey);
			body.put("autoPaymentType", autoPaymentType);
			// For example, -1 goes out as null, while 0 goes out as 0.
			body.put("overrideDays", overrideDays >= 0 ? overrideDays : JSONObject.NULL);

			// The match ignores case. Every other type, and a null type, sends JSON null for
			// amount even when an amount string was given.
			if (autoPaymentType != null && autoPaymentType.equalsIgnoreCase("AMOUNT_OTHER_AMOUNT_AUTOPAY"))
			{

				body.put("amount", amount);
			}
			else
			{
				body.put("amount", JSONObject.NULL);
			}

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
				jsonBody.optBoolean("result");

			}
		}
	}

	@Override
	public void initialize()
	{
		super.initialize();

		notificationToPost = "CreditCardAutopayEnrollOperation";
		requestId = lookupMessage(202);
	}

}
