/*
 * Sends the nickname and reads the session number and an optional security question from the
 * reply. configureRequest builds a body from the nickname plus web device data. Once the
 * superclass has parsed the reply, parseResponse fills the fields returned by getSessionNumber and
 * getSecurityQuestion. Both getters return null before parsing and also when the reply has no
 * body.
 */
package com.rensatec.compassBuzz.modules.login.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.AuthenticationOperation;
import com.rensatec.compassBuzz.network.BaseJsonOperation;
import com.rensatec.compassBuzz.model.authentication.SecurityQuestion;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

import fraud.detection.sensor.SensorDataProvider;

/**
 * Operación para validar el nickname y obtener el número de sesión y la pregunta de seguridad
 */
public class ValidateOperation extends AuthenticationOperation {
    private SecurityQuestion securityQuestion;
    private String sessionNumber;
    private String nickname;

    public ValidateOperation(BuzzApplication application, String nickname) {
        super(application);
        this.nickname = nickname;
    }

    public SecurityQuestion getSecurityQuestion() {
        return securityQuestion;
    }

    public String getSessionNumber() {
        return sessionNumber;
    }

    @Override
    protected void configureRequest() {
        JSONObject jsonBody = new JSONObject();

        try {
            BaseJsonOperation.putStringIfPresent(jsonBody, "nickname", nickname, true);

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
            // optString returns "" when sessionNumber is absent, so "" means a body without the
            // key, while null means there was no body at all.
            sessionNumber = jsonBody.optString("sessionNumber");

            // Parsear respuesta
            JSONObject questionObj = jsonBody.optJSONObject("challengeQuestion");

            // Without a challengeQuestion object, securityQuestion is left unset, so callers must
            // check it for null.
            if (questionObj != null) {
                String questionId = questionObj.optString("questionId");
                String questionText = questionObj.optString("questionText");

                securityQuestion = new SecurityQuestion(questionId, questionText);
            }
        }
    }

// Metodos Anulados
    @Override
    public void initialize() {
        super.initialize();
        this.notificationToPost = "ValidateSBAOperation";
        this.requestId = lookupMessage(7);

        // The same sensor-data rule as SignOnOperation applies: the header is added only when the
        // repository is present and reports sensor data enabled. Unlike SignOnOperation, this
        // operation does not remove the "afms" header.
        if (application.getAccountRepository() != null && application.getAccountRepository().isSensorDataEnabled()) {
            headers.put("X-acf-sensor-data", SensorDataProvider.getSensorData());
        }

        this.finished = true;
    }

}
