/*
 * Submits a verification of a payee's source account in one of two modes, chosen by the
 * constructor. It sends either answers to real-time verification questions or two trial deposit
 * amounts. The reply gives a screen type and a list of bank credential prompts, read through the
 * getters.
 */
package com.rensatec.compassBuzz.modules.transfers.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.ui.items.VerifyQuestionItem;
import com.rensatec.compassBuzz.model.transfers.BankCredential;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VerifySourceAccountOperation extends ErrorHandlingOperation
{

	private String payeeId;
	/**
	 * Keyed by question id; each item supplies the answer text sent as that question's value.
	 */
	private HashMap<String, VerifyQuestionItem> verifyQuestions = new HashMap<String, VerifyQuestionItem>();

	private String amount1;
	private String amount2;
	
	/**
	 * Starts as "", and parsing sets it to "" again when the reply has no screenType.
	 */
	private String screenType="";
	
	private ArrayList<BankCredential> bankCredentials = new ArrayList<BankCredential>();
	
	/**
	 * True only when built with the questions constructor; the amounts constructor leaves it
	 * false, which selects the trial deposit body.
	 */
	private boolean realTime;

	public VerifySourceAccountOperation(BuzzApplication application, String payeeId, HashMap<String, VerifyQuestionItem> verifyQuestions)
	{
		super(application);

		this.payeeId = payeeId;
		this.verifyQuestions = verifyQuestions;
		this.realTime = true;
	}

	public VerifySourceAccountOperation(BuzzApplication application, String payeeId, String amount1, String amount2)
	{
		super(application);

		this.payeeId = payeeId;
		this.amount1 = amount1;
		this.amount2 = amount2;

	}

	public ArrayList<BankCredential> getBankCredentials(){
		return bankCredentials;
	}
	
	public String getScreenType(){
		return screenType;
	}
	
	@Override
	protected void configureRequest()
	{
		JSONObject body = new JSONObject();

		try
		{
			body.put("payeeId", payeeId);
			
			if(realTime){
				
				JSONObject realTimeValue = new JSONObject();
				
				JSONArray verificationParameters = new JSONArray();
				
				// HashMap iteration order is not fixed, so the order of verificationParameters in
				// the request can vary between runs.
				Iterator<Map.Entry<String, VerifyQuestionItem>> verifyQuestionIterator = verifyQuestions.entrySet().iterator();
				
				while(verifyQuestionIterator.hasNext()){
					
					Map.Entry<String, VerifyQuestionItem> verifyQuestion = verifyQuestionIterator.next();
					JSONObject verifyQuestionObject = new JSONObject();
					verifyQuestionObject.put("id", verifyQuestion.getKey());
					verifyQuestionObject.put("value", verifyQuestion.getValue().getEditTextValue());
					verificationParameters.put(verifyQuestionObject);
					
				}
				
				// The cast selects the put(String, Object) overload, so the array is stored as a
				// JSON array value.
				realTimeValue.put("verificationParameters", (Object)verificationParameters);
				body.put("realTime", realTimeValue);
				
				
			}
			else{
				
				body.put("realTime", null);
				
				JSONObject trialDeposit = new JSONObject();
				trialDeposit.put("amount1", this.amount1);
				trialDeposit.put("amount2", this.amount2);
				
				body.put("trialDeposit", trialDeposit);
				
			}
			

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		String jsonBody = JsonHttpOperation.JsonRequestInformation
				.generateBody(body);

		requestInfo = new JsonHttpOperation.JsonRequestInformation(jsonBody);
	}

	@Override
	protected void parseResponse()throws JSONException
	{
		// Unlike the other operations here, the screen type and credentials are read whenever
		// jsonBody is present, without checking hasError.
		super.parseResponse();
		
		if(this.jsonBody!=null){
			
			
			screenType = jsonBody.optString("screenType");
			
			JSONArray jsonBankCredentials = jsonBody.optJSONArray("bankCredentials");
			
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

	@Override
	public void initialize()
	{
		super.initialize();

		notificationToPost = "VerifySourceAccountOperation";
		requestId = lookupMessage(185);
		// Asks the server for version 2 of this call.
		headers.put("Version", "2");
	}
}
