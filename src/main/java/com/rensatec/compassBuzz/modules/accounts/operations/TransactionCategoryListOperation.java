/*
 * Loads the transaction category tree. Each top-level entry becomes a TransactionCategory holding
 * a list of children, and each child becomes a leaf with a null child list, so the tree is two
 * levels deep. The request body is an empty JSON object. initialize adds a "Version" header and
 * sets statusCode to 2.
 */
package com.rensatec.compassBuzz.modules.accounts.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.model.accounts.TransactionCategory;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Operation para obtener la lista de categorías de transacciones
 * 
 */
public class TransactionCategoryListOperation extends ErrorHandlingOperation {

	private ArrayList<TransactionCategory> categories;

	public TransactionCategoryListOperation(BuzzApplication application) {

		super(application);

		// Created once per operation and never cleared; parseCategory appends to it, so entries
		// accumulate in response order.
		categories = new ArrayList<TransactionCategory>();
	}


	private TransactionCategory createCategory(String categoryId, String categoryName, boolean defaultCategory, ArrayList<TransactionCategory> childCategories) {

		TransactionCategory category = new TransactionCategory(categoryId, categoryName, defaultCategory, childCategories);

		return category;
	}


	/**
	 * A missing or empty "childCategoryList" gives an empty child list, never null. getJSONObject
	 * throws JSONException for a non-object entry, and that exception propagates out of
	 * parseResponse.
	 */
	private void parseCategory(JSONObject jsonCategory) throws JSONException {

		ArrayList<TransactionCategory> childCategories = new ArrayList<>();		

		String categoryId = jsonCategory.optString("categoryId");
		String categoryName = jsonCategory.optString("categoryName");
		boolean isDefaultCategory = jsonCategory.optBoolean("defaultCategory");

		JSONArray childCategoryList = jsonCategory.optJSONArray("childCategoryList");

		if (childCategoryList != null && childCategoryList.length() > 0) {
			for (int i = 0; i < childCategoryList.length(); i++) {
				JSONObject jsonChildCategory = childCategoryList.getJSONObject(i);
				parseChildCategory(childCategories, jsonChildCategory);
			}
		}
		categories.add(createCategory(categoryId, categoryName, isDefaultCategory, childCategories));
	}

	/**
	 * A null child is skipped. Any lists nested inside a child are not read.
	 */
	private void parseChildCategory(ArrayList<TransactionCategory> childCategories, JSONObject jsonChildCategory) {
		if (jsonChildCategory != null) {
			final String categoryId = jsonChildCategory.optString("categoryId");
			final String categoryName = jsonChildCategory.optString("categoryName");
			final boolean isDefaultCategory = jsonChildCategory.optBoolean("defaultCategory");
			childCategories.add(createLeafCategory(categoryId, categoryName, isDefaultCategory));
		}
	}

	/**
	 * Leaves pass null for their children, whereas top-level categories always get a list, even an
	 * empty one. The null is what marks a child entry.
	 */
	private TransactionCategory createLeafCategory(String categoryId, String categoryName, boolean defaultCategory) {

		TransactionCategory category = new TransactionCategory(categoryId, categoryName, defaultCategory, null);

		return category;
	}


	public ArrayList<TransactionCategory> getCategories() {
		return categories;
	}


	@Override
	protected void configureRequest() {

		final JSONObject jsonRequest = new JSONObject();

		final String body = JsonHttpOperation.JsonRequestInformation.generateBody(jsonRequest);
		this.requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
	}

	@Override
	protected void parseResponse() throws JSONException {
		super.parseResponse();	

		// Categories are parsed only when a body exists and no error was flagged.
		if(jsonBody!=null && !hasError)
		{

			final JSONArray categoryList = jsonBody.optJSONArray("categories");

			if ( categoryList != null && categoryList.length() > 0) {
				for (int i = 0; i < categoryList.length(); i++) {
					JSONObject jsonCategory = categoryList.getJSONObject(i);
					parseCategory(jsonCategory);
				}
			}
		}

	}

	@Override
	public void initialize() {
		super.initialize();

		notificationToPost = "TransactionCategoryListSBAOperation";

		requestId = lookupMessage(222);

		// This relies on the header map created by super.initialize.
		headers.put("Version", "1");

		statusCode = 2;

	}

}
