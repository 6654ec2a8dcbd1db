/*
 * Requests deposit accounts with balances and splits the reply into three lists. configureRequest
 * builds the JSON body; parseResponse then walks accountLoadList, adding every entry to
 * depositAccounts and to either consumerAccounts or businessAccounts. The lists stay null until
 * parseResponse runs, as nothing else here assigns them.
 */
package com.rensatec.compassBuzz.modules.accounts.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.deposits.DepositAccountInfo;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountsLoadOperation extends ErrorHandlingOperation {
	public ArrayList<DepositAccountInfo> depositAccounts;
	public ArrayList<CompassAccount> businessAccounts;
	public ArrayList<CompassAccount> consumerAccounts;

	public AccountsLoadOperation(BuzzApplication hostActivity) {
		super(hostActivity);
	}

	public ArrayList<DepositAccountInfo> getDepositAccounts() {
		return depositAccounts;
	}

	public ArrayList<CompassAccount> getBusinessAccounts() {
		return businessAccounts;
	}

	public ArrayList<CompassAccount> getConsumerAccounts() {
		return consumerAccounts;
	}

	@Override
	protected void configureRequest() {
		JSONObject postdata = new JSONObject();
		try {
			// A put failure is swallowed, leaving a body without that key.
			postdata.put("functionality", "DEPOSITS");
			postdata.put("balanceNeeded", true);
		} catch (JSONException e) {
		}
		String body = JsonHttpOperation.JsonRequestInformation.generateBody(postdata);
		requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
	}

	@Override
	protected void parseResponse() throws JSONException {
		super.parseResponse();

		// Fresh lists each parse, so a null body or missing array yields three empty lists, not
		// stale ones.
		depositAccounts = new ArrayList<>();
		businessAccounts = new ArrayList<>();
		consumerAccounts = new ArrayList<>();
		if(this.jsonBody != null) {
			JSONArray array = this.jsonBody.optJSONArray("accountLoadList");
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = array.optJSONObject(i);
					String accountId = object.optString("accountKey");
					boolean isDefault = object.optBoolean("defaultAccount");
					String accountName = object.optString("accountDisplayName");
					String classification = object.optString("classification");
					// optDouble gives NaN, not zero, when balance is missing or not numeric.
					double balance = object.optDouble("balance");
					CompassAccount.CompassAccountType type = FormatUtils.toAccountType(object.optString("accountType"));
					// Exact, case-sensitive match: "consumer" or a missing classification (empty
					// string) sets both flags false.
					boolean isConsumer = classification.equals("CONSUMER");
					boolean isBusiness = classification.equals("BUSINESS");
					// The same id, name and balance feed both models; only the deposit one keeps
					// isDefault and only the account one keeps the type.
					DepositAccountInfo depositAccount = new DepositAccountInfo(accountId, isDefault, accountName, balance, isConsumer, isBusiness);
					CompassAccount account = new CompassAccount(accountId, type, accountName, balance, isConsumer, isBusiness);
					depositAccounts.add(depositAccount);
					// Everything that is not a consumer account goes to the business list
					if (isConsumer) {
						consumerAccounts.add(account);
					} else {
						businessAccounts.add(account);
					}
				}
			}
		}
	}

	@Override
	public void initialize() {
		super.initialize();

		// Assigned after super.initialize(), so these values replace any the base class set.
		notificationToPost = "DepositAccountLoadSBAOperation";
		requestId = lookupMessage(61);
	}
}
