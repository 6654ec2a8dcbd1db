/*
 * Network operation that asks for a username reminder with an email and an account number.
 * initialize sets the notification name and the endpoint, which uses path index 23 and the same
 * environment order as the challenge request. configureRequest sends reminderData with a null
 * userName. parseResponse keeps the session number and builds challenge data from the first
 * question, which ForgotUsernameProcess reads through getSessionNumber and storeChallengeData.
 */
package com.rensatec.compassBuzz.modules.forgot_username.requests;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.AppEnvironment;
import com.rensatec.compassBuzz.di.ApiClient;
import com.rensatec.compassBuzz.network.AuthenticationOperation;
import com.rensatec.compassBuzz.model.authentication.AuthenticationChallengeData;
import com.rensatec.compassBuzz.model.authentication.SecurityQuestion;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This request gets a challenge Question and a session code
 */

public class UsernameReminderRequest extends AuthenticationOperation {

    private String accountNumber;
    private String email;
    /**
     * Null until parseResponse runs with a response body. Since optString returns an empty string
     * rather than null for a missing key, the process's null check then still passes.
     */
    private String sessionNumber;

    public UsernameReminderRequest(BuzzApplication app, String accountNumber, String email) {
        super(app);
        this.accountNumber = accountNumber;
        this.email = email;
    }

    @Override
    public void initialize() {
        super.initialize();
        // Matches the "NicknameValidateSBAOperation" case in
        // ForgotUsernameProcess.notificationPosted.
        notificationToPost = "NicknameValidateSBAOperation";
        configureEndpoint();
    }

    /**
     * A build matching none of the environment checks takes its whole address from
     * lookupMessage(23).
     */
    private void configureEndpoint() {
        if (AppEnvironment.isPilot()) {
            this.requestId =  "https://olbp0.onlinebank.example/secure-il/api" + ApiClient.resolveUrl(0, 23);
        } else if (AppEnvironment.isProduction()) {
            requestId = "https://olb.retailbank.example/secure-il/api" + ApiClient.resolveUrl(0, 23);
        } else if (AppEnvironment.isQa()) {
            requestId = "https://olbqa2.retailbank.example/secure-il2/api" + ApiClient.resolveUrl(0, 23);
        } else if (AppEnvironment.isPreRelease()) {
            requestId = "https://olb.retailbank.example/secure-il/api" + ApiClient.resolveUrl(0, 23);
        } else if (AppEnvironment.isRelease()) {
            requestId = "https://olb.retailbank.example/secure-il/api" + ApiClient.resolveUrl(0, 23);
        } else {
            requestId = lookupMessage(23);
        }
    }

    public String getSessionNumber() {
        return sessionNumber;
    }

    @Override
    protected void configureRequest() {

        JSONObject post = new JSONObject();

        try {
            // Device data goes in first, before reminderData, into the same top-level object.
            addWebDeviceData(post, true);

            JSONObject reminderData = new JSONObject();
            // userName is sent as an explicit JSON null, so the key is present.
            reminderData.put("userName", JSONObject.NULL);
            reminderData.put("email", email);
            reminderData.put("accountNumber", accountNumber);

            post.put("reminderData", reminderData);

        } catch (JSONException e) {
        }

        String body = JsonHttpOperation.JsonRequestInformation.generateBody(post);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException {
        // The base parse runs first; the fields below are read only when jsonBody is non-null.
        super.parseResponse();

        if (jsonBody != null) {

            sessionNumber = jsonBody.optString("sessionNumber");
            // Also stored on the operation's session here, before the process copies it to the
            // session manager.
            session.setSessionNumber(sessionNumber);

            JSONArray challengeQuestionList = jsonBody.optJSONArray("challengeQuestionList");
            // A missing or empty list builds no challenge here, so the process gets no question
            // from this method and keeps its step.
            if (challengeQuestionList != null && challengeQuestionList.length() > 0) {
                JSONObject challengeQuestion = challengeQuestionList.optJSONObject(0); // only the first question is used
                String questionId = JSONParser.optString(challengeQuestion, "questionId");
                String questionText = JSONParser.optString(challengeQuestion, "questionText");
                SecurityQuestion scq = new SecurityQuestion(questionId, questionText);
                ArrayList<SecurityQuestion> questions = new ArrayList<>();
                questions.add(scq);

                // Wraps a one-element list, which getSecurityQuestion in the process reads back as
                // the first question.
                challengeData = new AuthenticationChallengeData("", "", questions);
            }

        }
    }
}
