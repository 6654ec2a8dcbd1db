/*
 * Adds a payee account by sending bank, intermediary and personal details in one JSON body, with
 * an OTP or password step attached when one of those constructor values is set. The response sets
 * the next required step, the payee id, a possibly merged payee type, screen type, bank name and a
 * list of bank credential prompts, which callers read through the getters after parsing. When
 * isOtpRequired or isPasswordRequired is true, a new instance built with the otp or password
 * argument sends stepRequired as "OTP" or "PASSWORD" to match.
 */
package com.rensatec.compassBuzz.modules.transfers.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.model.transfers.BankCredential;
import com.rensatec.compassBuzz.modules.transfers.AccountTransactionsQuery;
import com.rensatec.compassBuzz.network.BaseJsonOperation;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddPtAccountOperation extends ErrorHandlingOperation implements AccountTransactionsQuery
{

	/**
	 * Request inputs set once by the constructor and only read by configureRequest, except
	 * payeeType, which parseResponse may overwrite.
	 */
	private String routingNrAch;
	private String accountNr;
	private String routingNrWire;
	private String furtherCredit;
	private String accountType;
	private String otpSessionId;
	private String otp;
	private String payeeType;
	private String otpTransactionId;
	private String intermediaryRoutingNr;
	private String intermediaryFurtherCredit;
	private String intermediaryAccountNr;
	private String firstName;
	private String lastName;
	private String email;
	private String nickname;
	private String phoneNumber;
	private String address1;
	private String address2;
	private String city;
	private String zipCode;
	private String stateCode;

	/**
	 * Response results. They stay null until a successful parseResponse assigns them.
	 */
	private String payeeId;
	private String requiredStep;
	private String password;
	/**
	 * Appended to by parseResponse, one entry per element of the response's bankCredentials array,
	 * and never cleared here.
	 */
	private ArrayList<BankCredential> bankCredentials = new ArrayList<BankCredential>();
	private String screenType;
	private String bankName;



	/**
	 * Note that stateCode comes before zipCode in this parameter list, the reverse of the field
	 * order, so callers must pass them in that order.
	 */
	public AddPtAccountOperation(BuzzApplication application, String routingNrAch, String accountNr, String routingNrWire,
			String furtherCredit, String accountType, String otpSessionId, String otp, String payeeType,
			String otpTransactionId, String intermediaryRoutingNr, String intermediaryFurtherCredit, String intermediaryAccountNr,
			String firstName, String lastName, String email, String nickname, String phoneNumber, String address1,
			String address2, String city, String stateCode, String zipCode, String password)
	{
		super(application);

		this.routingNrAch = routingNrAch;
		this.accountNr = accountNr;
		this.routingNrWire = routingNrWire;
		this.furtherCredit = furtherCredit;
		this.accountType = accountType;
		this.otpSessionId = otpSessionId;
		this.otp = otp;
		this.payeeType = payeeType;
		this.otpTransactionId = otpTransactionId;
		this.intermediaryRoutingNr = intermediaryRoutingNr;
		this.intermediaryFurtherCredit = intermediaryFurtherCredit;
		this.intermediaryAccountNr = intermediaryAccountNr;
		this.firstName = firstName;
		this.lastName = lastName;
		this.email = email;
		this.nickname = nickname;
		this.phoneNumber = phoneNumber;
		this.address1 = address1;
		this.address2 = address2;
		this.city = city;
		this.zipCode = zipCode;
		this.stateCode = stateCode;
		this.password = password;
	}
	
	public String getAccountNr(){
		return accountNr;
	}
	
	public ArrayList<BankCredential> getBankCredentials(){
		return bankCredentials;
	}

	public String getBankName()
	{
		return bankName;
	}

	public String getPayeeId()
	{
		return payeeId;
	}

	/**
	 * Returns the value left by parseResponse once a response is parsed. For example, a "WIRE"
	 * request whose response lists "ACH" comes back as "ACH_WIRE".
	 */
	public String getPayeeType() {
		return payeeType;
	}

	public String getScreenType() {
		return screenType;
	}

	/**
	 * Compares exactly and with case, so "otp" in the response would not count; requiredStep comes
	 * from the first element of the response's "required" array.
	 */
	public boolean isOtpRequired(){
		return !StringUtils.isEmpty(requiredStep)&&requiredStep.equals("OTP");
	}

	
	public boolean isPasswordRequired(){
		return !StringUtils.isEmpty(requiredStep)&&requiredStep.equals("PASSWORD");
	}
	
	@Override
	protected void configureRequest()
	{
		JSONObject body = new JSONObject();

		try
		{

			// OTP wins over password: if both are set, only the OTP block and stepRequired "OTP"
			// are sent.
			if (!StringUtils.isEmpty(otp))
			{
				JSONObject otpBody = new JSONObject();

				otpBody.put("otp", otp);
				otpBody.put("otpSessionId", otpSessionId);
				otpBody.put("otpTransactionId", otpTransactionId);

				body.put("otpRSA", otpBody);
				body.put("stepRequired", "OTP");

			}
			else if(!StringUtils.isEmpty(password)){
				
				body.put("password", password);
				body.put("stepRequired", "PASSWORD");
			}
			
			// Bank details are only sent for a known, non-POPMONEY payee type
			if (!StringUtils.isEmpty(payeeType) && !payeeType.equalsIgnoreCase("POPMONEY"))
			{

				JSONObject bankInformation = new JSONObject();

				BaseJsonOperation.putStringIfPresent(bankInformation, "routingNrACH", routingNrAch, true);
				BaseJsonOperation.putStringIfPresent(bankInformation, "accountNr", accountNr, true);
				BaseJsonOperation.putStringIfPresent(bankInformation, "routingNrWire", routingNrWire, true);
				BaseJsonOperation.putStringIfPresent(bankInformation, "furtherCredit", furtherCredit, true);
				BaseJsonOperation.putStringIfPresent(bankInformation, "accountType", accountType, true);

				body.put("bankInformation", bankInformation);

				JSONObject intermediaryInformation = new JSONObject();

				BaseJsonOperation.putStringIfPresent(intermediaryInformation, "routingNr", intermediaryRoutingNr, true);
				BaseJsonOperation.putStringIfPresent(intermediaryInformation, "furtherCredit", intermediaryFurtherCredit, true);
				BaseJsonOperation.putStringIfPresent(intermediaryInformation, "accountNr", intermediaryAccountNr, true);

				// Intermediary details go out only when all three fields are non-empty; with any
				// one missing, for example routing and account set but furtherCredit empty, the
				// key carries JSON null instead of a partial object.
				if (StringUtils.isEmpty(intermediaryRoutingNr)
						|| StringUtils.isEmpty(intermediaryFurtherCredit) || StringUtils.isEmpty(intermediaryAccountNr))
				{
					body.put("intermediaryInformation", JSONObject.NULL);

				}
				else
				{

					body.put("intermediaryInformation", intermediaryInformation);
				}

			}

			BaseJsonOperation.putStringIfPresent(body, "payeeType", payeeType, true);

			JSONObject personalInformation = new JSONObject();

			BaseJsonOperation.putStringIfPresent(personalInformation, "firstName", firstName, true);
			// lastName, email and phoneNumber are passed as "" rather than their raw value when
			// empty.
			BaseJsonOperation.putStringIfPresent(personalInformation, "lastName", StringUtils.isEmpty(lastName) ? "" : lastName, true);
			BaseJsonOperation.putStringIfPresent(personalInformation, "email", StringUtils.isEmpty(email) ? "" : email, true);
			BaseJsonOperation.putStringIfPresent(personalInformation, "nickname", nickname, true);
			BaseJsonOperation.putStringIfPresent(personalInformation, "phoneNumber", !StringUtils.isEmpty(phoneNumber) ? phoneNumber : "", true);
			// The last argument is true only for payee types "ALL_EXTERNAL" or "WIRE", matched
			// exactly with case, unlike the POPMONEY check above, which ignores case.
			BaseJsonOperation.putStringIfPresent(personalInformation, "address1", address1, payeeType.equals("ALL_EXTERNAL")||payeeType.equals("WIRE"));
			BaseJsonOperation.putStringIfPresent(personalInformation, "address2", address2, false);
			BaseJsonOperation.putStringIfPresent(personalInformation, "city", city, payeeType.equals("ALL_EXTERNAL")||payeeType.equals("WIRE"));
			BaseJsonOperation.putStringIfPresent(personalInformation, "zipCode", zipCode, payeeType.equals("ALL_EXTERNAL")||payeeType.equals("WIRE"));
			BaseJsonOperation.putStringIfPresent(personalInformation, "stateCode", stateCode, payeeType.equals("ALL_EXTERNAL")||payeeType.equals("WIRE"));

			body.put("personalInformation", personalInformation);

		}
		catch (JSONException e)
		{
		}

		String jsonBody = JsonHttpOperation.JsonRequestInformation
				.generateBody(body);

		requestInfo = new JsonHttpOperation.JsonRequestInformation(jsonBody);
	}
	
	@Override
	protected void parseResponse()throws JSONException
	{
		// The base parse fills jsonBody and the error state read by hasError below.
		super.parseResponse();

		if(jsonBody!=null){
			
			if(!hasError()){
				
				JSONArray jsonPayeeResponseList = jsonBody.optJSONArray("payeeResponseList");
				JSONArray jsonBankCredentials = jsonBody.optJSONArray("bankCredentials");
				JSONArray requiredValues = jsonBody.optJSONArray("required");
				
				if(requiredValues!=null && requiredValues.length()>0){
					
					// An empty "required" array leaves requiredStep unset, and the rest of the
					// parse goes on.
					requiredStep = requiredValues.getString(0);
				}
				
				// For every payee type except POPMONEY, the id comes from the top level of the
				// response; for POPMONEY it comes from each list element below, so the last
				// element's id is kept.
				if(!payeeType.equals("POPMONEY")){
					
					payeeId = jsonBody.optString("payeeId");
				}
				
				if(jsonPayeeResponseList!=null){
					
					for(int i=0; i<jsonPayeeResponseList.length();i++){
						
						JSONObject jsonPayeeResponse = jsonPayeeResponseList.getJSONObject(i);
						
						String resultMessage = jsonPayeeResponse.optString("resultMessage");
						
						if(payeeType.equals("POPMONEY")){
							
							payeeId = jsonPayeeResponse.optString("payeeId");
						}
						
						// Merges request and response types: request WIRE with response ACH, or
						// ACH with WIRE, gives "ACH_WIRE"; any other pair takes the response
						// value, even "". Each element updates payeeType in turn, so a later
						// element sees the merged value; for example, after "ACH_WIRE" an element
						// listing "WIRE" sets it to "WIRE". The POPMONEY test above also uses that
						// updated value.
						if(!StringUtils.isEmpty(payeeType)){
							
							String responsePayeeType = jsonPayeeResponse.optString("payeeType");
							
							if(payeeType.equals("WIRE")&&(!StringUtils.isEmpty(responsePayeeType)&&responsePayeeType.equals("ACH"))){
								
								payeeType = "ACH_WIRE";
							}
							else if(payeeType.equals("ACH")&&(!StringUtils.isEmpty(responsePayeeType)&&responsePayeeType.equals("WIRE"))){
								
								payeeType = "ACH_WIRE";
							}
							else{
								
								payeeType = responsePayeeType;
							}
							
						}
						else{
							
							payeeType = jsonPayeeResponse.optString("payeeType");
							
						}
					}
				}
				
				// optString gives "" when the key is absent, so these become "" rather than null
				// after a successful parse.
				screenType = jsonBody.optString("screenType");
				
				bankName = jsonBody.optString("bankName");
				
				if(jsonBankCredentials!=null){
					
					for(int i=0;i<jsonBankCredentials.length();i++){
						
						JSONObject jsonBankCredential = jsonBankCredentials.getJSONObject(i);
						
						String id = jsonBankCredential.optString("id");
						String type = jsonBankCredential.optString("type");
						String caption = jsonBankCredential.optString("caption");
						String maxLength = jsonBankCredential.optString("maxLength");
						
						BankCredential bankCredential = new BankCredential(id, type, caption, maxLength);
						bankCredentials.add(bankCredential);
					}
				}
				
			}
		}
	}

	@Override
	public void initialize()
	{
		super.initialize();

		// The notification name is what observers of this request listen for; the Version header
		// asks the server for version 3 of this call.
		notificationToPost = "AddPTAccountOperation";
		requestId = lookupMessage(86);
		headers.put("Version", "3");
	}
}
