/*
 * Renames an account or a debit card by sending a "PREFERENCES" update holding a single account
 * entry with the new nickname. The constructor used decides the entry. With a CompassAccount, the
 * display and paper-statement flags come from the account. With a DebitCard, both flags are sent
 * as true. Rather than relying on the base response parsing, parseResponse collects the server
 * errors itself and maps each severity word to a ServerErrorSeverity. It sets hasError only for
 * the alert and fatal levels.
 */
package com.rensatec.compassBuzz.modules.accounts.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.model.ServerError;
import com.rensatec.compassBuzz.model.ServerError.ServerErrorSeverity;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangeAccountNameOperation extends ErrorHandlingOperation {
	
	private CompassAccount compassAccount;
	private String nickName;	
	private DebitCard debitCard;
	
	
	/**
	 * Constructs the operation.
	 * @param application
	 */
	public ChangeAccountNameOperation(BuzzApplication application, CompassAccount compassAccount, String nickName) {
		super(application);
		this.compassAccount = compassAccount;
		this.nickName = nickName;
	}
	
	/**
	 * Constructs the operation.
	 * @param application
	 */
	public ChangeAccountNameOperation(BuzzApplication application, DebitCard debitCard, String nickName) {
		super(application);
		this.debitCard = debitCard;
		this.nickName = nickName;
	}
	
	/**
	 * Maps the server's severity word onto the app's scale. WARNING, and any unknown or missing
	 * word, become IGNORABLE. MINOR becomes WARNING, MAJOR and ERROR both become ALERT, and FATAL
	 * stays FATAL. The other fields are read with optString, so absent ones arrive as empty
	 * strings. A new ServerError is returned on every call.
	 */
	private ServerError parseServerError(JSONObject jsonObj) {
		
		ServerErrorSeverity severity;
		final String severityStr = jsonObj.optString("severity");
		
		switch (severityStr) {
		
		case "WARNING":
			severity = ServerErrorSeverity.ERROR_SEVERITY_IGNORABLE;
			break;
			
		case "MINOR":
			severity = ServerErrorSeverity.ERROR_SEVERITY_WARNING;
			break;	
			
		case "MAJOR":	
		case "ERROR":
			severity = ServerErrorSeverity.ERROR_SEVERITY_ALERT;
			break;
			
		case "FATAL":
			severity = ServerErrorSeverity.ERROR_SEVERITY_FATAL;
			break;
	
		default:
			severity = ServerErrorSeverity.ERROR_SEVERITY_IGNORABLE;
			break;
		}
		
		final String severityCode = jsonObj.optString("errorCode");
		final String technicalSeverity = jsonObj.optString("system");
		final String expectedCustomerMessage = jsonObj.optString("customerDescription");
		final String expectedGeneralErrorMessage = jsonObj.optString("shortDescription");
		final String warningId = jsonObj.optString("techCode");
		final String severityId = jsonObj.optString("language");
		final String field = jsonObj.optString("field");
		final String source = jsonObj.optString("source");
		final String serialversionid = jsonObj.optString("serialversionid");
					
		return new ServerError(severity, severityCode, expectedCustomerMessage, expectedGeneralErrorMessage, technicalSeverity, warningId, severityId, field, source, serialversionid);
	}

	public String getNickName() {
		return nickName;
	}


	@Override
	protected void configureRequest() {
		JSONObject jsonRequest = new JSONObject();	
		JSONObject account = new JSONObject();
		JSONArray accountList = new JSONArray();
		
		try {			
			jsonRequest.put("optionUpdated", "PREFERENCES");
			
			if(compassAccount!=null) {
				account.put("accountKey", compassAccount.getKeyNumber());
				account.put("accountNickName", nickName);
				account.put("showAccountFlag", compassAccount.isCanDisplay());
				// This is the inverse of the paperless setting: paperless on sends false, and
				// paperless off sends true.
				account.put("paperStatementFlag", compassAccount.isGoPaperLessOn() ? false : true);
			} else {
				account.put("showAccountFlag", true);
				account.put("paperStatementFlag", true);
				account.put("accountKey", debitCard.getCardKey());
				account.put("accountNickName", nickName);
			}
				
			accountList.put(account);
			jsonRequest.put("accountList", accountList);
		} catch (JSONException e) {
		}

		final String body = JsonHttpOperation.JsonRequestInformation.generateBody(jsonRequest);
		this.requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
	}
	
	
	/**
	 * Returns the field as set by parseResponse, which writes false in every severity branch it
	 * handles.
	 */
	@Override
	public boolean hasWarning() {
		
		return this.hasWarning;
	}


	@Override
	protected void parseResponse() throws JSONException {


		// Cleared first so that, with no body, serverErrors is null instead of holding errors from
		// an earlier parse.
		serverErrors = null;

		if (jsonBody != null) {

			ArrayList<ServerError> errorList = new ArrayList<ServerError>();
			
			JSONArray jsonArray = jsonBody.optJSONArray("errors");
			
			// An "errors" array takes priority, and a single "error" object is read only when the
			// array is absent. Array entries that are null or JSON null are skipped.
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					if (jsonArray.get(i) != null && jsonArray.get(i) != JSONObject.NULL) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						
						final ServerError serverError = parseServerError(jsonObj);
						
						if (serverError != null) {
							errorList.add(serverError);
						}
					}	
				}
			} else {
				JSONObject jsonObj = jsonBody.optJSONObject("error");
				
				if (jsonObj != null) {
					final ServerError serverError = parseServerError(jsonObj);
					
					if (serverError != null) {
						errorList.add(serverError);
					}
				}
			}	
			
			serverErrors = new ArrayList<>();
			serverErrors.addAll(errorList);
		}

		// When there is no error at all, hasError is cleared. FATAL and ALERT set hasError, while
		// WARNING, IGNORABLE and INFORMATION leave it false. Every one of these levels still
		// copies the error's fields through setErrorFields.
		ServerError mostSevereError = getMostSevereError();

		if (mostSevereError != null) {

			ServerErrorSeverity severityLevel = mostSevereError.getSeverity();

			switch (severityLevel) {

			case ERROR_SEVERITY_FATAL:
				hasWarning = false;
				hasError = true;
				setErrorFields(mostSevereError);
				break;

			case ERROR_SEVERITY_ALERT:
				hasWarning = false;
				hasError = true;
				setErrorFields(mostSevereError);
				break;			

			case ERROR_SEVERITY_WARNING:
				hasWarning = false;
				hasError = false;
				setErrorFields(mostSevereError);
				break;

			case ERROR_SEVERITY_IGNORABLE:
				hasWarning = false;
				hasError = false;
				setErrorFields(mostSevereError);
				break;		

			case ERROR_SEVERITY_INFORMATION:
				hasWarning = false;
				hasError = false;
				setErrorFields(mostSevereError);
				break;

			default:
				break;
			}
		}else {
			hasError = false;
		}
		
		// For example, a single entry with severity "ERROR" and shortDescription "Name too long"
		// maps to ALERT. That sets hasError, and errorMessage becomes "Name too long".
		if (hasError()) {
			errorMessage = getMostSevereError().getShortDescription();
		}
	}
	
	
	@Override
	public void initialize() {
		super.initialize();
		
		
		notificationToPost = "ChangeNameAccountSBAOperation";
		requestId = lookupMessage(150);
	}
}
