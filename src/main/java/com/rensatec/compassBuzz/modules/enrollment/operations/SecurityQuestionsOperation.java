/*
 * Fetches the list of security questions. initialize sets the notification name and request id,
 * and configureRequest always sends an empty JSON object. No response handling is overridden here,
 * so the reply is processed entirely by AuthenticationOperation.
 */
package com.rensatec.compassBuzz.modules.enrollment.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.AuthenticationOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONObject;

/**
 * Operation that requests the list of security questions.
 */
public class SecurityQuestionsOperation extends AuthenticationOperation {

	public SecurityQuestionsOperation(BuzzApplication application) {
		super(application);
	}

	@Override
	public void initialize() {
		super.initialize();
		notificationToPost = "AuthenticationQuestionsSBAOperation";
		requestId = lookupMessage(18);
	}

	/**
	 * JSON message example:
	 * <pre>
	 *     {}
	 * </pre>
	 **/
	@Override
	protected void configureRequest() {
		JSONObject jsonBody = new JSONObject();
		JsonHttpOperation.JsonRequestInformation body = new JsonHttpOperation.JsonRequestInformation(JsonHttpOperation.JsonRequestInformation.generateBody(jsonBody));
		requestInfo = body;
	}
}
