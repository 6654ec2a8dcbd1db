/*
 * Submits the three chosen challenge questions with the user's answers and the remember-device
 * flag. The constructor stores the values. configureRequest builds a challengeData object holding
 * null session, transaction and OTP values and a three-entry question list, then adds the
 * enrollment placeholder, the flag and the web device data to the top-level body. Response
 * handling is inherited from AuthenticationOperation.
 */
package com.rensatec.compassBuzz.modules.enrollment.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.AuthenticationOperation;
import com.rensatec.compassBuzz.model.authentication.SecurityQuestion;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Operation that sends the answers to the challenge questions.
 */

public class SubmitChallengeQuestionsOperation extends AuthenticationOperation {

	private SecurityQuestion questionOne;
	private SecurityQuestion questionTwo;
	private SecurityQuestion questionThree;
	private String answerOne;
	private String answerTwo;
	private String answerThree;
	private boolean rememberDevice;

	/**
	 * All three questions must be non-null, because configureRequest reads the id and text of
	 * each. A null answer makes JSONObject.put remove the key, so userAnswer is then missing from
	 * that entry.
	 */
	public SubmitChallengeQuestionsOperation(BuzzApplication application,
											 boolean rememberDevice,
											 SecurityQuestion questionOne, String answerOne,
											 SecurityQuestion questionTwo, String answerTwo,
											 SecurityQuestion questionThree, String answerThree) {
		super(application);
		this.rememberDevice = rememberDevice;
		this.questionOne = questionOne;
		this.questionTwo = questionTwo;
		this.questionThree = questionThree;
		this.answerOne = answerOne;
		this.answerTwo = answerTwo;
		this.answerThree = answerThree;
	}

	@Override
	public void initialize() {
		super.initialize();
		notificationToPost = "AuthenticationEnrollSBAOperation";
		requestId = lookupMessage(16);
	}

	@Override
	protected void configureRequest() {
		JSONObject jsonBody = new JSONObject();
		try {
			JSONObject challengeData = new JSONObject();
			// These values are sent as explicit JSON null so the keys are present in the request.
			challengeData.put("sessionID", JSONObject.NULL);
			challengeData.put("transactionID", JSONObject.NULL);
			challengeData.put("otpToken", JSONObject.NULL);
			JSONObject firstQJson = new JSONObject();
			firstQJson.put("questionId", questionOne.getQuestionId());
			firstQJson.put("questionText", questionOne.getQuestionText());
			firstQJson.put("userAnswer", answerOne);
			JSONObject secondQJson = new JSONObject();
			secondQJson.put("questionId", questionTwo.getQuestionId());
			secondQJson.put("questionText", questionTwo.getQuestionText());
			secondQJson.put("userAnswer", answerTwo);
			JSONObject thirdQJson = new JSONObject();
			thirdQJson.put("questionId", questionThree.getQuestionId());
			thirdQJson.put("questionText", questionThree.getQuestionText());
			thirdQJson.put("userAnswer", answerThree);
			// Array order is question one, two, three, matching the slot each was picked for.
			JSONArray questionsArray = new JSONArray();
			questionsArray.put(firstQJson);
			questionsArray.put(secondQJson);
			questionsArray.put(thirdQJson);
			challengeData.put("challengeQuestionList", questionsArray);
			jsonBody.put("challengeData", challengeData);
			// enrollmentData is always present, as JSON null.
			jsonBody.put("enrollmentData", JSONObject.NULL);
			jsonBody.put("rememberDeviceData", rememberDevice);
			// Device data goes into the top-level body, not into challengeData.
			addWebDeviceData(jsonBody, true);
		} catch (JSONException e) {
		}
		JsonHttpOperation.JsonRequestInformation body = new JsonHttpOperation.JsonRequestInformation(JsonHttpOperation.JsonRequestInformation.generateBody(jsonBody));
		requestInfo = body;
	}
}
