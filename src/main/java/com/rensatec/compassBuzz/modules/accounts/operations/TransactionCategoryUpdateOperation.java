/*
 * Replaces the category split of one transaction. configureRequest sends the transaction id and a
 * "childList" with one entry per category passed in, each carrying memo, category id and amount as
 * text. The session id given to the constructor goes into the "Session" header, next to a
 * "Version" header, in initialize. The "categoriesList" of a successful response is parsed into
 * updatedCategories.
 */
package com.rensatec.compassBuzz.modules.accounts.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountTransactionCategory;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Operation para actualizar las categorías de una transacción
 * 
 */
public class TransactionCategoryUpdateOperation extends ErrorHandlingOperation {

	private ArrayList<CompassAccountTransactionCategory> categories;
	/**
	 * Starts empty and is only appended to, so it holds the server's returned categories after a
	 * successful parse and stays empty otherwise.
	 */
	private ArrayList<CompassAccountTransactionCategory> updatedCategories = new ArrayList<CompassAccountTransactionCategory>();
	
	private String sessionId;
	private String internalTransactionId;
	
	public TransactionCategoryUpdateOperation(BuzzApplication application, String sessionId, String internalTransactionId, ArrayList<CompassAccountTransactionCategory> updateCategories) {
		super(application);

		this.sessionId = sessionId;
		this.internalTransactionId = internalTransactionId;
		this.categories = updateCategories;
	}

	/**
	 * Absent strings become empty. A missing or non-numeric amount becomes NaN through optDouble
	 * and is boxed into the Double.
	 */
	private CompassAccountTransactionCategory parseCategory(JSONObject jsonCategory) {
		
			String categoryId = jsonCategory.optString("categoryId");
			String internalTransactionId = jsonCategory.optString("transactionId");
			String categoryName = jsonCategory.optString("categoryName");
			String categoryMemo = jsonCategory.optString("categoryMemo");
			Double amount = jsonCategory.optDouble("amount");
			
			CompassAccountTransactionCategory category = new CompassAccountTransactionCategory(categoryId, internalTransactionId, categoryName, categoryMemo, amount);
			return category;
	}
	
	public ArrayList<CompassAccountTransactionCategory> getUpdatedCategories() {
		return updatedCategories;
	}

	@Override
	protected void configureRequest() {

		final JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("internalTransactionId", internalTransactionId);
			
			JSONArray childList = new JSONArray();
			
			// categories must be non-null. An empty list sends an empty "childList".
			for (CompassAccountTransactionCategory category : categories) {
				final JSONObject childCategoryObj = new JSONObject();
				
				// Every entry repeats the operation's transaction id. The amount is sent as text,
				// so 12.5 becomes "12.5".
				JSONParser.putString(childCategoryObj, "transactionId", internalTransactionId);
				JSONParser.putString(childCategoryObj, "categoryMemo", category.getCategoryMemo());
				JSONParser.putString(childCategoryObj, "categoryId", category.getId());
				JSONParser.putString(childCategoryObj, "amount", String.valueOf(category.getAmount()));				
				
				childList.put(childCategoryObj);
			}
			
			jsonRequest.put("childList", childList);
		} catch (JSONException e) {
		}
	
		

		final String body = JsonHttpOperation.JsonRequestInformation.generateBody(jsonRequest);
		this.requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
	}

	@Override
	protected void parseResponse() throws JSONException {
		super.parseResponse();	

		if(jsonBody != null && !hasError())
		{
			
			final JSONArray categoryUpdated = jsonBody.optJSONArray("categoriesList");
			
			if(categoryUpdated != null && categoryUpdated.length() > 0){
				for (int i = 0; i < categoryUpdated.length(); i++) {
					JSONObject jsonCategorylist = categoryUpdated.getJSONObject(i);
					CompassAccountTransactionCategory category;
					category = parseCategory(jsonCategorylist);
					updatedCategories.add(category);
				}
			}
			
		}else{
			// When the body is missing or the base parse flagged an error, hasError is set true
			// explicitly, so a missing body counts as a failure.
			hasError = true;
		}				
	}

	@Override
	public void initialize() {
		super.initialize();

		notificationToPost = "TransactionCategoryUpdateSBAOperation";

		requestId = lookupMessage(223);

		headers.put("Version", "1");
		// The header uses the session id passed to the constructor, not one read from the session
		// object.
		headers.put("Session", sessionId);
		
		statusCode = 2;
	}

}
