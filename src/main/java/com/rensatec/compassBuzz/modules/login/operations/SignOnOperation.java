/*
 * Sends the password to sign on and reads back an optional security question and the most severe
 * server error. configureRequest puts the password and web device data into the body. After the
 * reply, parseResponse fills the two fields returned by getSecurityQuestion and getServerError,
 * which stay null until then and also when the reply has no body. A question found here has the
 * type ChallengeQuestionAnswerOperation takes, so it can be passed on to the answer step.
 */
package com.rensatec.compassBuzz.modules.login.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.AuthenticationOperation;
import com.rensatec.compassBuzz.network.BaseJsonOperation;
import com.rensatec.compassBuzz.model.ServerError;
import com.rensatec.compassBuzz.model.authentication.SecurityQuestion;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

import fraud.detection.sensor.SensorDataProvider;

/**
 * Operación para iniciar sesión con la password
 */
public class SignOnOperation extends AuthenticationOperation {
    private String password;
    private SecurityQuestion securityQuestion;
    private ServerError error;

    public SignOnOperation(BuzzApplication application, String password) {
        super(application);
        this.password = password;
    }

    public ServerError getServerError() {
        return error;
    }

    public SecurityQuestion getSecurityQuestion() {
        return securityQuestion;
    }

    @Override
    protected void configureRequest() {
        JSONObject jsonBody = new JSONObject();

        try {
            BaseJsonOperation.putStringIfPresent(jsonBody, "password", password, true);

            // The true flag matches ValidateOperation, while ChallengeQuestionAnswerOperation
            // passes false.
            addWebDeviceData(jsonBody, true);

        } catch (JSONException e) {
        }

        String body = JsonHttpOperation.JsonRequestInformation.generateBody(jsonBody);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        if (jsonBody != null) {
            JSONObject questionObj = jsonBody.optJSONObject("challengeQuestion");

            if (questionObj != null) {
                // optString gives "" for a missing key, so a challengeQuestion object without
                // these fields still yields a question with an empty id and text.
                String questionId = questionObj.optString("questionId");
                String questionText = questionObj.optString("questionText");

                securityQuestion = new SecurityQuestion(questionId, questionText);
            }

            error = getMostSevereError();
        }
    }

// Metodos Anulados
    @Override
    public void initialize() {
        super.initialize();
        this.notificationToPost = "SignOnSBAOperation";
        this.requestId = lookupMessage(5);

        // The sensor-data header is added only when the account repository exists and has sensor
        // data enabled; otherwise no such header is sent.
        if (application.getAccountRepository() != null && application.getAccountRepository().isSensorDataEnabled()) {
            headers.put("X-acf-sensor-data", SensorDataProvider.getSensorData());
        }

        headers.remove("afms");
    }

}
