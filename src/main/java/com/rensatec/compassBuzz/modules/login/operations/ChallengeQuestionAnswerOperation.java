/*
 * Sends the user's answer to a security question as one JSON request. The constructor stores the
 * challenge data, the question, the answer and the remember-device choice, and configureRequest
 * later turns them into the body. parseResponse lets the superclass parse the reply. initialize
 * sets the notification name and request id and drops the "afms" header, so it has to run before
 * the request goes out with its headers.
 */
package com.rensatec.compassBuzz.modules.login.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.AuthenticationOperation;
import com.rensatec.compassBuzz.network.BaseJsonOperation;
import com.rensatec.compassBuzz.model.authentication.AuthenticationChallengeData;
import com.rensatec.compassBuzz.model.authentication.SecurityQuestion;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Operación para enviar la respuesta de la pregunta de seguridad.
 */
public class ChallengeQuestionAnswerOperation extends AuthenticationOperation {

    private SecurityQuestion securityQuestion;
    private String answer;
    private boolean rememberDevice;
    /**
     * Only checked for null here: none of its values are written into the body.
     */
    private AuthenticationChallengeData authenticationChallengeData;

    public ChallengeQuestionAnswerOperation(BuzzApplication application, AuthenticationChallengeData challengeData, SecurityQuestion securityQuestion, String answer, boolean rememberDevice) {
        super(application);

        this.authenticationChallengeData = challengeData;
        this.securityQuestion = securityQuestion;
        this.answer = answer;
        this.rememberDevice = rememberDevice;
    }

    @Override
    protected void configureRequest() {
        // Local request body; it shadows the inherited jsonBody field, which parseResponse reads
        // from the reply.
        JSONObject jsonBody = new JSONObject();

        try {
            JSONParser.putBoolean(jsonBody, "rememberDeviceData", rememberDevice);
            JSONObject challengeData = new JSONObject();

            // With challenge data present, sessionID, transactionID and otpToken are sent as
            // explicit JSON nulls; without it, the three keys are left out.
            if (authenticationChallengeData != null) {
                challengeData.put("sessionID", JSONObject.NULL);
                challengeData.put("transactionID", JSONObject.NULL);
                challengeData.put("otpToken", JSONObject.NULL);
            }

            JSONObject jsonSecurityQuestion = new JSONObject();

            // A null question still leaves one empty object in the list, so challengeQuestionList
            // always holds exactly one entry.
            if (securityQuestion != null) {
                BaseJsonOperation.putStringIfPresent(jsonSecurityQuestion, "questionId", securityQuestion.getQuestionId(), true);
                BaseJsonOperation.putStringIfPresent(jsonSecurityQuestion, "questionText", securityQuestion.getQuestionText(), true);
                BaseJsonOperation.putStringIfPresent(jsonSecurityQuestion, "userAnswer", answer, true);
            }
            JSONArray securityQuestions =  new JSONArray();

            securityQuestions.put(jsonSecurityQuestion);

            challengeData.put("challengeQuestionList", securityQuestions);
            // Example result:
            // {"rememberDeviceData":true,"challengeData":{"challengeQuestionList":[{"questionId":"q1","questionText":"...","userAnswer":"x"}]}},
            // before addWebDeviceData is applied to it. If a put throws, the steps after it are
            // skipped and the partly built body is still sent.
            jsonBody.put("challengeData", challengeData);

            addWebDeviceData(jsonBody, false);

        } catch (JSONException e) {
        }

        String body = JsonHttpOperation.JsonRequestInformation.generateBody(jsonBody);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        if (jsonBody != null) {

            JSONObject errors = jsonBody.optJSONObject("errors");
        }
    }

// Metodos Anulados
    @Override
    public void initialize() {
        super.initialize();
        this.notificationToPost = "ChallengeQuestionAnswerSBAOperation";
        this.requestId = lookupMessage(8);

        headers.remove("afms");
    }
}
