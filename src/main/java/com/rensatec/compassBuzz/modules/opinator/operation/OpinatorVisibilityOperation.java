/*
 * Builds a JSON request to a visibility endpoint whose query carries the customer id and an
 * environment-dependent designator, then reads a visible flag and a message from the reply.
 * initialize sets the notification name that OpinatorProcess checks for, builds the request URL
 * into requestId, and sets statusCode. configureRequest sends an empty JSON object as the body.
 * parseResponse fills visible and message only when a body exists and the base class reports no
 * error. Otherwise isVisible stays false and getMessage stays null.
 */
package com.rensatec.compassBuzz.modules.opinator.operation;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.AppEnvironment;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This operation checks the Opinator visibility.
 */
public class OpinatorVisibilityOperation extends ErrorHandlingOperation {

	private String opinatorId;
	private String designator = "demo-launch-app-mobile";
	private String logoDesignator = "demo-launch-app-mobile-logo-test";
	private boolean visible;
	private String message;

	public OpinatorVisibilityOperation(BuzzApplication application, String opinatorId) {
		super(application);

		this.opinatorId = opinatorId;
	}

	/* --------------------------------------------------------------------------------------------- */
	/* PUBLIC METHODS */
	/* --------------------------------------------------------------------------------------------- */
	//region Public Methods
	public String getDesignator() {
		// Production uses designator and every other environment uses logoDesignator. buildUrl
		// makes the same choice, so the request and the survey URL later built by OpinatorProcess
		// use the same value.
		return AppEnvironment.isProduction() ? designator : logoDesignator;
	}

	public String getMessage() {
		return message;
	}

	public boolean isVisible() {
		return visible;
	}
	//endregion

	/* --------------------------------------------------------------------------------------------- */
	/* INTERNAL METHODS */
	/* --------------------------------------------------------------------------------------------- */
	//region Super Methods
	@Override
	protected void configureRequest() {
		String body = JsonHttpOperation.JsonRequestInformation.generateBody(new JSONObject());
		requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
	}

	@Override
	protected void parseResponse() throws JSONException {
		super.parseResponse();

		if (jsonBody != null && !hasError()) {
			// responseObject is read as a boolean and defaults to false when absent.
			visible = JSONParser.optBoolean(jsonBody, "responseObject", false);
			message = JSONParser.optString(jsonBody, "responseMsg");
			JSONParser.optString(jsonBody, "responseMessage");
		}
	}

	@Override
	public void initialize() {
		super.initialize();

		notificationToPost = "SaturationControlOperation";
		buildUrl();
		statusCode = 2;
	}
	//endregion

	/* --------------------------------------------------------------------------------------------- */
	/* AUXILARY */
	/* --------------------------------------------------------------------------------------------- */
	//region Auxilary Methods
	private void buildUrl() {
		StringBuilder builder = new StringBuilder();
		builder.append("https://www.opinator.com/api/visible.json");

		// Example: id 123 in production gives the query ?id=123&designator=demo-launch-app-mobile.
		builder.append("?id=" + opinatorId);
		if (AppEnvironment.isProduction()) {
			builder.append("&designator=" + designator);
		} else {
			builder.append("&designator=" + logoDesignator);
		}

		// The finished URL is kept in requestId.
		requestId = builder.toString();
	}
	//endregion
}
