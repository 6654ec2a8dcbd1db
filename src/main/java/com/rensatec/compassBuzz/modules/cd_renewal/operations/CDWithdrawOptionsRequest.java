/*
 * Requests the ways one CD account can be closed and turns the reply into state that callers read
 * through the getters once parsing has run. configureRequest sends only the account key, and
 * initialize adds the session token and a version header. parseResponse walks the closure options.
 * Each "Reinvest" option adds promo products through parseRenewalProduct. Each "Close" option sets
 * the transfer and check flags and collects destination accounts through parseAccount. The two
 * lists are only ever appended to and are never cleared.
 */
package com.rensatec.compassBuzz.modules.cd_renewal.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.cd_renewal.CdRenewalPromo;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.oao.BankingProduct;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Obtiene las opciones para cobrar un Cd
 * 
 */
public class CDWithdrawOptionsRequest extends ErrorHandlingOperation {

	/**
	 * All three flags start false. The two option flags become true only when a matching withdraw
	 * method appears, and holdCdClosure is copied straight from the response.
	 */
	private boolean canTransferFunds, canReceiveCheck, holdCdClosure;
	/**
	 * Accounts from every "Close" withdraw option go into this one list with no de-duplication, so
	 * an account listed under both "Transfer Funds" and "Check" appears twice.
	 */
	private ArrayList<CompassAccount> accounts = new ArrayList<CompassAccount>();
	private ArrayList<BankingProduct> reinvestProducts = new ArrayList<BankingProduct>();
	private String accountKey;

	public CDWithdrawOptionsRequest(BuzzApplication application, String accountKey) {
		super(application);
		this.accountKey = accountKey;
	}
	
	/**
	 * Builds a BankingProduct that carries a one-element promo list, and productId is used both as
	 * the product key and as the promo's key.
	 */
	private BankingProduct parseRenewalProduct(JSONObject cdRenewalProduct){
		ArrayList<CdRenewalPromo> promoList = new ArrayList<CdRenewalPromo>();
		final String KEY = JSONParser.optString(cdRenewalProduct, "productId");
		final String TEXT = JSONParser.optString(cdRenewalProduct, "url");
		final String PROMOCode = JSONParser.optString(cdRenewalProduct, "promotionalCode");
		final String PROMODescription = JSONParser.optString(cdRenewalProduct, "descriptionProduct");
		String rate = JSONParser.optString(cdRenewalProduct, "rate");
		// descriptionProduct supplies the promo description here and is passed again below for two
		// of the product's text arguments.
		promoList.add(new CdRenewalPromo(PROMOCode, PROMODescription,KEY,rate));
		// Every product built here gets the same fixed literal codes; only the key, description,
		// url and promo list come from the response.
		return new BankingProduct(KEY,"07",PROMODescription,"",null,1,true,TEXT,PROMODescription,"CDA","CD",false,promoList);
	}
	
	private CompassAccount parseAccount(JSONObject account){
		final String ACCOUNT_NUMBER = JSONParser.optString(account, "accountKey");
		final String CURRENT_ALIAS = JSONParser.optString(account, "accountLast4");
		final String TYPE = JSONParser.optString(account, "accountType");
		// The raw type string is kept next to the mapped enum, so both reach the CompassAccount
		// constructor.
		final CompassAccount.CompassAccountType TYPE_ENUM = FormatUtils.toAccountType(TYPE);
		final String NAME = JSONParser.optString(account, "accountDisplayName");
		final String balanceString = JSONParser.optString(account, "balance");
		double BALANCE;
		// An empty or non-numeric balance becomes 0.0, while balanceString still goes through
		// unchanged. For example "12.50" gives 12.5, and "N/A" gives 0.0 with "N/A" kept as the
		// string.
		if(!StringUtils.isEmpty(balanceString))
			try{
				BALANCE = Double.parseDouble(balanceString);
			}catch(NumberFormatException e){
				BALANCE = 0.0;
			}
		else BALANCE = 0.0;
		final String CONSUMERTYPE = JSONParser.optString(account, "accConsumerType");
		CompassAccount compassAccount = new CompassAccount(ACCOUNT_NUMBER, CURRENT_ALIAS, TYPE_ENUM, TYPE, NAME, BALANCE, balanceString, CONSUMERTYPE);
		return compassAccount;
	}
	
	public ArrayList<CompassAccount> getAccounts() {
		return accounts;
	}

	public ArrayList<BankingProduct> getReinvestProducts() {
		return reinvestProducts;
	}

	public boolean isCheckAvailable() {
		return canReceiveCheck;
	}

	public boolean isTransferAvailable() {
		return canTransferFunds;
	}

	public boolean isHoldClosure() {
		return holdCdClosure;
	}

	@Override
	protected void configureRequest() {
		// The body is the single-field object {"accountKey": key}. A JSONException from put is
		// only printed, and the request is still built.
		JSONObject obj = new JSONObject();
		try {
			obj.put("accountKey", accountKey);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String bodyString =  JsonHttpOperation.JsonRequestInformation.generateBody(obj);
		requestInfo = new JsonHttpOperation.JsonRequestInformation(bodyString);
		
	}
	
	@Override
	protected void parseResponse() throws JSONException {
		// Base parsing runs first, and the fields below are read only when it has left a non-null
		// jsonBody.
		super.parseResponse();
		if(jsonBody != null){
			// optBoolean yields false when the key is missing.
			this.holdCdClosure = jsonBody.optBoolean("holdCdClosure");
			final JSONArray arrayClosureOptions = jsonBody.optJSONArray("cdClosureOptions");
			if(arrayClosureOptions != null && arrayClosureOptions.length() > 0){
				for(int i = 0 ; i < arrayClosureOptions.length(); i++){
					JSONObject iJSONObject = arrayClosureOptions.getJSONObject(i);
					// optString yields "" when the key is absent, so the comparisons below are
					// safe. Option names other than exactly "Reinvest" or "Close" are ignored, and
					// matching is case-sensitive.
					final String CDCLOSE = iJSONObject.optString("cdClosureOption");
					if(CDCLOSE.equals("Reinvest")){
						final JSONArray ARRAY_REINVEST = iJSONObject.optJSONArray("cdRenewalPromoCodes");
						if(ARRAY_REINVEST != null && ARRAY_REINVEST.length() > 0){
							for (int i2 = 0; i2 < ARRAY_REINVEST.length(); i2++) {
								// getJSONObject throws when an element is not an object, which
								// ends parsing with whatever was collected so far.
								final JSONObject RENEWAL_PRODUCT = ARRAY_REINVEST.getJSONObject(i2);
								BankingProduct product = parseRenewalProduct(RENEWAL_PRODUCT);
								reinvestProducts.add(product);
							}
						}
					}
					else if(CDCLOSE.equals("Close")){
						final JSONArray ARRAY_WITHDRAW_OPTIONS = iJSONObject.optJSONArray("cdFundsWithDrawalOptions");
						if(ARRAY_WITHDRAW_OPTIONS != null && ARRAY_WITHDRAW_OPTIONS.length() > 0){
							for(int i2 = 0; i2 < ARRAY_WITHDRAW_OPTIONS.length(); i2++){
								final JSONObject WITHDRAW_OPTION = ARRAY_WITHDRAW_OPTIONS.getJSONObject(i2);
								if(WITHDRAW_OPTION != null){
									final String OPTION_TYPE = JSONParser.optString(WITHDRAW_OPTION, "cdFundsWithDrawMethod");
									// Only these exact method strings set a flag, and the accounts
									// below are still collected for any other method.
									if(OPTION_TYPE.equals("Transfer Funds")){
										canTransferFunds = true;
									}
									else if(OPTION_TYPE.equals("Check")){
										canReceiveCheck = true;
									}
									final JSONArray ACCOUNT_ARRAY = WITHDRAW_OPTION.optJSONArray("accountsList");
									if(ACCOUNT_ARRAY != null && ACCOUNT_ARRAY.length() > 0){
										for(int i3 = 0; i3 < ACCOUNT_ARRAY.length(); i3++){
											final JSONObject ACCOUNT = ACCOUNT_ARRAY.getJSONObject(i3);
											final CompassAccount account = parseAccount(ACCOUNT);
											accounts.add(account);
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	@Override
	public void initialize() {
		super.initialize();
		// Names the notification posted for this operation; the request id is looked up from
		// message 245.
		notificationToPost = "CDWithdrawOptionsSBAOperation";
		requestId = lookupMessage(245);
		String tempSession = application.getSessionToken();
		headers.put("Session", tempSession);
		// Unlike the close operation, this request also sends a "Version" header.
		headers.put("Version", "2");
	}
}
