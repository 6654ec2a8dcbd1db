/*
 * Fetches the values of one drop-down list, identified by dropDownId, and exposes them only when
 * that id is PHONE_NUMBER_PREFIX. configureRequest wraps the id in a one-element dropdownIdList
 * with null option and accountKey, and initialize adds a Version header of 2. parseResponse
 * flattens the valueList of every returned list into a single list of DropDownValue objects, each
 * built by parseValue.
 */
package com.rensatec.compassBuzz.modules.settings.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhonePrefixDropDownOperation extends ErrorHandlingOperation {

	/**
	 * This list is recreated on every parse, even when the response has an error, but callers can
	 * only reach it through validValues.
	 */
	private ArrayList<DropDownValue> values;
	/**
	 * Remains null for any id other than PHONE_NUMBER_PREFIX, and also when the response had no
	 * body or an error.
	 */
	private ArrayList<DropDownValue> validValues;
	private String dropDownId;
	

	public PhonePrefixDropDownOperation(BuzzApplication application, String dropDownId) {
		super(application);
		this.dropDownId = dropDownId;
	}
	
	/**
	 * Returns null for a null element, which optJSONObject gives for an entry that is not an
	 * object, so such entries are skipped. Missing fields become empty strings.
	 */
	private DropDownValue parseValue(JSONObject dropDownValue) 
	{
		DropDownValue aDropDownValue = null;

		String code, description, sortOrder;

		if (dropDownValue != null) 
		{
			code = dropDownValue.optString("code");
			description = dropDownValue.optString("description");
			sortOrder = dropDownValue.optString("sortOrder");

			aDropDownValue = new DropDownValue(code, description, sortOrder);
		}
		
		return aDropDownValue;
	}

	public String getDropDownId() {
		return dropDownId;
	}
	
	public ArrayList<DropDownValue> getValidValues() {
		return validValues;
	}
	
	@Override
	protected void configureRequest() {
		JsonHttpOperation.JsonRequestInformation info;
		JSONObject jsonBody = new JSONObject();
		
		try {
			JSONArray dropDownIdList = new JSONArray();
			
			JSONObject dropDownIdObj = new JSONObject();
			dropDownIdObj.put("dropDownId", dropDownId);
			dropDownIdList.put(dropDownIdObj);

			jsonBody.put("dropdownIdList", dropDownIdList);
			jsonBody.put("option", JSONObject.NULL);
			jsonBody.put("accountKey", JSONObject.NULL);
			
		} catch (JSONException e) { }
		
		info = new JsonHttpOperation.JsonRequestInformation(JsonHttpOperation.JsonRequestInformation.generateBody(jsonBody));
		requestInfo = info;
	}

	@Override
	protected void parseResponse() throws JSONException 
	{
		DropDownValue aDropDownValue;
		int totalLists;
		int totalValues;
		
		super.parseResponse();
		values = new ArrayList<DropDownValue>();

		if ((jsonBody != null) && (!hasError()))
		{
			JSONArray dropDownArray = jsonBody.optJSONArray("dropdownList");
			JSONArray valueArray = null;
			if (dropDownArray != null)
			{
				totalLists = dropDownArray.length();
				// Values from all returned lists are appended in order to one list, so lists of 3
				// and 2 entries give 5 values.
				for (int i = 0; i < totalLists; i++)
				{
					// Unlike the inner loop, getJSONObject throws JSONException here when a list
					// entry is not an object.
					JSONObject list = dropDownArray.getJSONObject(i);
					valueArray = list.optJSONArray("valueList");
					if (valueArray != null) 
					{
						totalValues = valueArray.length();
						for (int j = 0; j < totalValues; j++) 
						{
							aDropDownValue = parseValue(valueArray.optJSONObject(j));
							if (aDropDownValue != null)
								values.add(aDropDownValue);
						}
					}
				}
			}

			// The comparison is case-sensitive, and dropDownId must not be null or this throws
			// NullPointerException.
			if (dropDownId.equals("PHONE_NUMBER_PREFIX"))
				validValues = values;
		}
	}

	@Override
	public void initialize() {
		super.initialize();
		notificationToPost = "PhonePrefixDropDownSBAOperation";
		requestId = lookupMessage(91);
		headers.put("Version", "2");
	}

	/**
	 * A non-static inner class, so each value holds a reference to its operation. sortOrder is
	 * accepted but not stored, so values keep the order of the response.
	 */
	public class DropDownValue
	{
		String code;
		String description;
		
		public DropDownValue(String code, String description, String sortOrder) 
		{
			super();
			this.code = code;
			this.description = description;
		}
		
		public String getCode() {
			return code;
		}
		public String getDescription() {
			return description;
		}
	}

}
