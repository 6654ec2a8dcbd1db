/*
 * Sends the account details entered during enrollment for validation and keeps the token from the
 * reply. The constructor captures the inputs. configureRequest builds a JSON body in which each
 * empty text field is sent as JSON null. initialize sets the notification name, the request id and
 * the headers. parseResponse reads the token whenever a body is present.
 */
package com.rensatec.compassBuzz.modules.enrollment.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Operation that validates the account data entered during enrollment.
 */

public class EnrollAccountValidateOperation extends ErrorHandlingOperation {

	private String accountType;
	private String accountNumber;
	private String cvv;
	private String zipCode;
	private String ssn;
	private String pin;
	private Date dateOfBirth;
	/**
	 * Set only by parseResponse; it is null until a response has been parsed.
	 */
	private String token;
	private boolean alternativeValidation;

	//region Request Constants
	private static final String PARAM_ACCOUNT_TYPE = "accountType";
	private static final String PARAM_ACCOUNT_NUMBER = "accountNumber";
	private static final String PARAM_CVV = "cvv";
	private static final String PARAM_EXPIRATION_DATE = "expirationDate";
	private static final String PARAM_ZIP_CODE = "zipCode";
	private static final String PARAM_SSN = "ssn";
	private static final String PARAM_PIN = "pin";
	private static final String PARAM_DATE_OF_BIRTH = "dateOfBirth";
	private static final String PARAM_ALTERNATIVE_VALIDATION = "alternativeValidation";
	//endregion

	//region Response Constants
	private static final String PARAM_TOKEN = "token";
	//endregion

	public EnrollAccountValidateOperation(BuzzApplication application, String accountType,
										  String accountNumber, String pin, String cvv, String ssn,
										  String zipCode, Date dateOfBirth, boolean alternativeValidation) {
		super(application);
		this.accountType = accountType;
		this.accountNumber = accountNumber;
		this.pin = pin;
		this.cvv = cvv;
		this.ssn = ssn;
		this.zipCode = zipCode;
		this.dateOfBirth = dateOfBirth;
		this.alternativeValidation = alternativeValidation;
	}

	@Override
	protected void configureRequest() {
		JSONObject jsonBody = new JSONObject();
		try {
			// Any text field that StringUtils.isEmpty reports as empty is sent as JSON null rather
			// than an empty string, so every key is always present in the body.
			jsonBody.put(PARAM_ACCOUNT_TYPE, StringUtils.isEmpty(accountType) ? JSONObject.NULL : accountType);
			jsonBody.put(PARAM_ACCOUNT_NUMBER, StringUtils.isEmpty(accountNumber) ? JSONObject.NULL : accountNumber);
			jsonBody.put(PARAM_CVV, StringUtils.isEmpty(cvv) ? JSONObject.NULL : cvv);
			// The expiration date is always sent as null; this operation takes no value for it.
			jsonBody.put(PARAM_EXPIRATION_DATE, JSONObject.NULL);
			jsonBody.put(PARAM_ZIP_CODE, StringUtils.isEmpty(zipCode) ? JSONObject.NULL : zipCode);
			jsonBody.put(PARAM_SSN, StringUtils.isEmpty(ssn) ? JSONObject.NULL : ssn);
			jsonBody.put(PARAM_PIN, StringUtils.isEmpty(pin) ? JSONObject.NULL : pin);
			// The channel goes in the body, while initialize removes the channel header.
			jsonBody.put("channel", "MOB");
			// The date is formatted twice, once to test for emptiness and once as the sent value.
			// An empty result is sent as JSON null.
			jsonBody.put(PARAM_DATE_OF_BIRTH, StringUtils.isEmpty(FormatUtils.formatLocalDate(dateOfBirth)) ? JSONObject.NULL : FormatUtils.formatLocalDate(dateOfBirth));
			// Sent as a JSON boolean, not a string.
			jsonBody.put(PARAM_ALTERNATIVE_VALIDATION, alternativeValidation);
		} catch (JSONException e) {
		}
		JsonHttpOperation.JsonRequestInformation body = new JsonHttpOperation.JsonRequestInformation(JsonHttpOperation.JsonRequestInformation.generateBody(jsonBody));
		requestInfo = body;
	}

	@Override
	public void initialize() {
		super.initialize();
		notificationToPost = "EnrollAccountValidateSBAOperation";
		requestId = lookupMessage(20);
		// The channel header is dropped and afms is replaced with this operation's value.
		headers.remove("channel");
		headers.remove("afms");
		headers.put("afms", "0501");
	}

	@Override
	public String getToken() {
		return token;
	}

	@Override
	protected void parseResponse() throws JSONException {
		super.parseResponse();
		// The token is read whenever a body exists, regardless of error flags, unlike
		// EnrollAccountTypesOperation. A missing key gives an empty string.
		if (jsonBody != null) {
			token = jsonBody.optString(PARAM_TOKEN);
		}
	}
}
