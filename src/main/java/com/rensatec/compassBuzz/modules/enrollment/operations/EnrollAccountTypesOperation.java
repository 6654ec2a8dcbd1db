/*
 * Requests the account types available for enrollment and parses them into EnrollAccountTypeInfo
 * objects. initialize sets the notification name, the request id and the headers. configureRequest
 * sends the account number only when it is non-empty. parseResponse first turns the most severe
 * server error into the hasError and hasWarning flags. Only when no error is reported does it read
 * the token and the type list, and each type carries a field list and an alternative field list.
 */
package com.rensatec.compassBuzz.modules.enrollment.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.ServerError;
import com.rensatec.compassBuzz.model.enrollment.EnrollAccountTypeInfo;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Operation for getting the list of available account types
 */

public class EnrollAccountTypesOperation extends ErrorHandlingOperation {

	private String token;
	/**
	 * Replaced by an empty list at the start of every parse, so it is non-null after parseResponse
	 * even on error, and null before any parse.
	 */
	private ArrayList<EnrollAccountTypeInfo> accountTypes;
	private String accountNumber;

	//region Response Constants
	private static final String PARAM_ACCOUNT_TYPES = "accountTypeList";
	private static final String PARAM_TOKEN = "token";
	private static final String PARAM_ACCOUNT_FIELD_ITEM = "accountTypeInfoList";
	private static final String PARAM_ACCOUNT_FIELD_TYPE_CODE = "accountFieldCode";
	private static final String PARAM_ACCOUNT_TYPE = "accountType";
	private static final String PARAM_ACCOUNT_FIELD_DESCRIPTION = "accountFieldDescription";
	private static final String PARAM_ACCOUNT_DESCRIPTION = "accountDescription";
	private static final String PARAM_ACCOUNT_TYPE_ALTERNATIVE_ITEM = "accountTypeAlternativeList";
	//endregion

	public EnrollAccountTypesOperation(BuzzApplication application, String accountNumber) {
		super(application);
		this.accountNumber = accountNumber;
	}

	@Override
	public void initialize() {
		super.initialize();
		notificationToPost = "EnrollAccountTypesSBAOperation";
		requestId = lookupMessage(19);
		// "channel" is dropped entirely. "afms" is removed and then put again with this
		// operation's own value.
		headers.remove("channel");
		headers.remove("afms");
		headers.put("afms", "0501");
		// A Version header is added for this request only.
		headers.put("Version", "2");
	}

	@Override
	protected void configureRequest() {
		// For a null or empty account number no body is built, and requestInfo keeps whatever
		// value it already had.
		if (accountNumber != null && !accountNumber.isEmpty()) {
			JSONObject jsonBody = new JSONObject();
			try {
				jsonBody.put("accountNumber", accountNumber);
			} catch (JSONException e) {
			}
			JsonHttpOperation.JsonRequestInformation body = new JsonHttpOperation.JsonRequestInformation(JsonHttpOperation.JsonRequestInformation.generateBody(jsonBody));
			requestInfo = body;
		}
	}

	public ArrayList<EnrollAccountTypeInfo> getAccountTypes() {
		return accountTypes;
	}

	@Override
	public String getToken() {
		return token;
	}

	@Override
	protected void parseResponse() throws JSONException {
		super.parseResponse();
		// Reset before the error check so a failed response never leaves the list from an earlier
		// parse.
		accountTypes = new ArrayList<>();
		ServerError error = getMostSevereError();
		if (error != null) {
			ServerError.ServerErrorSeverity severity = error.getSeverity();
			// Severity mapping: IGNORABLE and INFORMATION clear both flags, WARNING sets both, and
			// ALERT and FATAL set only hasError. The error fields are copied in every case.
			switch (severity) {
				case ERROR_SEVERITY_IGNORABLE:
					hasWarning = false;
					hasError = false;
					setErrorFields(error);
					break;
				case ERROR_SEVERITY_INFORMATION:
					hasWarning = false;
					hasError = false;
					setErrorFields(error);
					break;
				case ERROR_SEVERITY_WARNING:
					hasWarning = true;
					hasError = true;
					setErrorFields(error);
					break;
				case ERROR_SEVERITY_ALERT:
					hasWarning = false;
					hasError = true;
					setErrorFields(error);
					break;
				case ERROR_SEVERITY_FATAL:
					hasWarning = false;
					hasError = true;
					setErrorFields(error);
					break;
			}
		} else {
			// With no server error, hasError is cleared and hasWarning is left as it was.
			hasError = false;
		}
		// The token and the types are read only when a body exists and hasError() reports no
		// error. Otherwise the list stays empty and the token keeps its previous value.
		if (jsonBody != null && !hasError()) {
			token = jsonBody.optString(PARAM_TOKEN);
			// If the key is absent, the list stays the empty one created above rather than null.
			if (jsonBody.has(PARAM_ACCOUNT_TYPES)) {
				accountTypes = parseAccountTypes(jsonBody.optJSONArray(PARAM_ACCOUNT_TYPES));
			}
		}
	}

	private ArrayList<EnrollAccountTypeInfo> parseAccountTypes(JSONArray array) {
		// A null array counts as zero entries, which gives an empty list.
		int count = array != null ? array.length() : 0;
		ArrayList<EnrollAccountTypeInfo> accountTypes = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			// Each entry must be a JSON object. optJSONObject returns null otherwise, and
			// parseAccountType dereferences its argument.
			accountTypes.add(parseAccountType(array.optJSONObject(i)));
		}
		return accountTypes;
	}

	private EnrollAccountTypeInfo parseAccountType(JSONObject object) {
		// optString yields an empty string for a missing key, so type and description are never
		// null.
		String type = object.optString(PARAM_ACCOUNT_TYPE);
		String description = object.optString(PARAM_ACCOUNT_DESCRIPTION);
		JSONArray infoTypes = object.optJSONArray(PARAM_ACCOUNT_FIELD_ITEM);
		JSONArray infoTypeAlternatives = object.optJSONArray(PARAM_ACCOUNT_TYPE_ALTERNATIVE_ITEM);
		EnrollAccountTypeInfo accountTypeInfo = new EnrollAccountTypeInfo(type, description);
		List<EnrollAccountTypeInfo.AccountFieldInfo> infoFields = new ArrayList<>();
		List<EnrollAccountTypeInfo.AccountFieldInfo> infoFieldsAlt = new ArrayList<>();
		// Both inner arrays are optional. A missing array gives an empty list, never null.
		int infoTypesCount = infoTypes != null ? infoTypes.length() : 0;
		for (int i = 0; i < infoTypesCount; i++) {
			// Entries in both arrays must also be JSON objects for the optString calls to work.
			JSONObject fieldObject = infoTypes.optJSONObject(i);
			String code = fieldObject.optString(PARAM_ACCOUNT_FIELD_TYPE_CODE);
			String fieldDescription = fieldObject.optString(PARAM_ACCOUNT_FIELD_DESCRIPTION);
			infoFields.add(new EnrollAccountTypeInfo.AccountFieldInfo(code, fieldDescription));
		}
		int infoTypeAlternativesCount = infoTypeAlternatives != null ? infoTypeAlternatives.length() : 0;
		for (int i = 0; i < infoTypeAlternativesCount; i++) {
			JSONObject fieldObject = infoTypeAlternatives.optJSONObject(i);
			String code = fieldObject.optString(PARAM_ACCOUNT_FIELD_TYPE_CODE);
			String fieldDescription = fieldObject.optString(PARAM_ACCOUNT_FIELD_DESCRIPTION);
			infoFieldsAlt.add(new EnrollAccountTypeInfo.AccountFieldInfo(code, fieldDescription));
		}
		// Both lists are always set, possibly empty.
		accountTypeInfo.setEnrollAccountTypeInfoList(infoFields);
		accountTypeInfo.setAccountFieldAlternativeList(infoFieldsAlt);
		return accountTypeInfo;
	}
}
