/*
 * Asks the server for the fee on a transfer amount, sending the amount with a fee rate and a
 * minimum fee, and parses the "fees" string from the reply into a Double exposed by getFee.
 */
package com.rensatec.compassBuzz.modules.transfers.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.network.BaseJsonOperation;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import org.json.JSONException;
import org.json.JSONObject;

public class CalculateFeeOperation extends ErrorHandlingOperation
{

	/**
	 * Inputs from the constructor. feeRate and feeMin are passed as strings, unchanged.
	 */
	private Double amount;
	private String feeRate;
	private String feeMin;
	
	public CalculateFeeOperation(BuzzApplication application, Double amount, String feeRate, String feeMin)
	{
		super(application);

		this.amount = amount;
		this.feeMin = feeMin;
		this.feeRate = feeRate;
	}

	/**
	 * Returns null until a response without error has been parsed.
	 */
	public Double getFee()
	{
		return fee;
	}

	private Double fee;

	@Override
	protected void configureRequest()
	{
		JSONObject body = new JSONObject();

		try
		{
			BaseJsonOperation.putDoubleIfPresent(body, "amount", amount, true);

			BaseJsonOperation.putStringIfPresent(body, "feeRate", feeRate, true);
			BaseJsonOperation.putStringIfPresent(body, "feeMin", feeMin, true);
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
				String stringFee = JSONParser.optString(jsonBody, "fees");
				// The fee arrives as a string and is turned into a number by
				// FormatUtils.parseAmount.
				fee = FormatUtils.parseAmount(stringFee);
			}
		}
	}

	@Override
	public void initialize()
	{
		super.initialize();

		notificationToPost = "CalculateFeeOperation";
		requestId = lookupMessage(214);
	}
}
