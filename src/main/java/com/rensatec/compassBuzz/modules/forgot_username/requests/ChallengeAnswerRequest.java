/*
 * Network operation that submits the answer to one security question. initialize sets the
 * notification name that ForgotUsernameProcess listens for and picks the endpoint for the current
 * build environment. configureRequest builds a JSON body with a challengeData object. It holds
 * null session, transaction and OTP fields and a one-element question list with id, text and the
 * user's answer. Web device data is added after it.
 */
package com.rensatec.compassBuzz.modules.forgot_username.requests;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.AppEnvironment;
import com.rensatec.compassBuzz.di.ApiClient;
import com.rensatec.compassBuzz.network.AuthenticationOperation;
import com.rensatec.compassBuzz.network.BaseJsonOperation;
import com.rensatec.compassBuzz.model.authentication.SecurityQuestion;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChallengeAnswerRequest extends AuthenticationOperation {

    private SecurityQuestion question;
    private String answer;

    public ChallengeAnswerRequest(BuzzApplication application, SecurityQuestion question, String challengeAnswer) {
        super(application);

        this.question = question;
        this.answer = challengeAnswer;
    }

    @Override
    public void initialize() {
        super.initialize();
        // Must match the case in ForgotUsernameProcess.notificationPosted, or the result is never
        // handled.
        notificationToPost = "NickNameChallengeQuestionAnswerSBAOperation";
        configureEndpoint();
    }

    /**
     * The checks run in order and the first matching environment wins. Each uses its own base
     * address followed by the resolved path, and a build matching none takes the whole address
     * from lookupMessage.
     */
    private void configureEndpoint() {
        if (AppEnvironment.isPilot()) {
            // Endpoint index 24 is used for pilot, production, QA, pre-release, release and default
            // builds.
            this.requestId = "https://olbp0.onlinebank.example/secure-il/api" + ApiClient.resolveUrl(0, 24);
        } else if (AppEnvironment.isProduction()) {
            this.requestId = "https://olb.retailbank.example/secure-il/api" + ApiClient.resolveUrl(0, 24);
        } else if (AppEnvironment.isQa()) {
            this.requestId = "https://olbqa2.retailbank.example/secure-il2/api" + ApiClient.resolveUrl(0, 24);
        } else if (AppEnvironment.isPreRelease()) {
            requestId = "https://olb.retailbank.example/secure-il/api" + ApiClient.resolveUrl(0, 24);
        } else if (AppEnvironment.isRelease()) {
            requestId = "https://olb.retailbank.example/secure-il/api" + ApiClient.resolveUrl(0, 24);
        } else {
            this.requestId = lookupMessage(24);
        }
    }

    @Override
    protected void configureRequest() {

        JSONObject post = new JSONObject();

        try {

            JSONObject challengeData = new JSONObject();
            // Explicit JSON nulls, so these keys appear in the body with null values rather than
            // being left out.
            challengeData.put("sessionID", JSONObject.NULL);
            challengeData.put("transactionID", JSONObject.NULL);
            challengeData.put("otpToken", JSONObject.NULL);

            JSONArray challengeQuestionList = new JSONArray();
            JSONObject challengeQuestion = new JSONObject();

            // With no question, an empty object is still added, so the list always has exactly one
            // element.
            if (this.question != null) {
                BaseJsonOperation.putStringIfPresent(challengeQuestion, "questionId", question.getQuestionId(), true);
                BaseJsonOperation.putStringIfPresent(challengeQuestion, "questionText", question.getQuestionText(), true);
                BaseJsonOperation.putStringIfPresent(challengeQuestion, "userAnswer", this.answer, true);
            }

            challengeQuestionList.put(challengeQuestion);
            challengeData.put("challengeQuestionList", challengeQuestionList);
            post.put("challengeData", challengeData);

            // Passes false here, where UsernameReminderRequest passes true.
            addWebDeviceData(post, false);

        } catch (JSONException e) {
        }

        String body = JsonHttpOperation.JsonRequestInformation.generateBody(post);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);

    }

}
