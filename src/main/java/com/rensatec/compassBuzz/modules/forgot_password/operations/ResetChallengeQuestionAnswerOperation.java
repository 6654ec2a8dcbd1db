/*
 * Builds the request that submits the user's security-question answer in the password reset flow,
 * optionally with a one-time password token and the session and transaction IDs of an earlier
 * challenge. initialize sets the notification name that ForgotPasswordProcess switches on, and
 * configureRequest assembles the JSON body from the constructor values. After the superclass has
 * parsed the reply, parseResponse turns a successful response's challenge IDs into an
 * OTPRequestChallenge, which getChallenge exposes.
 */
package com.rensatec.compassBuzz.modules.forgot_password.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.network.AuthenticationOperation;
import com.rensatec.compassBuzz.network.BaseJsonOperation;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.rensatec.compassBuzz.model.authentication.SecurityQuestion;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResetChallengeQuestionAnswerOperation extends AuthenticationOperation {
    private String userName;
    private SecurityQuestion securityQuestion;
    private String userAnswer;
    private String otpToken;
    private Integer otpFail;
    private String sessionId;
    private String transactionId;
    /**
     * Stays null unless a successful response carries both a non-empty sessionID and a non-empty
     * transactionID in its challengeData.
     */
    private OTPRequestChallenge challenge;

    public ResetChallengeQuestionAnswerOperation(BuzzApplication app, String userName, SecurityQuestion securityQuestion, String userAnswer, String otpToken, Integer otpFail, String sessionId, String transactionId) {
        super(app);

        this.userName = userName;
        this.securityQuestion = securityQuestion;
        this.userAnswer = userAnswer;
        this.otpToken = otpToken;
        this.otpFail = otpFail;
        this.sessionId = sessionId;
        this.transactionId = transactionId;
    }

    @Override
    public void initialize() {
        super.initialize();

        // Must equal the case label that ForgotPasswordProcess.notificationPosted uses to route
        // this operation's result to handleChallengeAnswerResult.
        notificationToPost = "ResetChallengeQuestionAnswerSBAOperation";
        requestId = lookupMessage(211);
        headers.put("Version", "2");
    }

    public OTPRequestChallenge getChallenge() {
        return challenge;
    }

    @Override
    protected void configureRequest() {
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject reminderData = new JSONObject();

            // With org.json, putting a null value removes the key, so accountNumber and email are
            // left out of the body. The same holds for otpFail, and on the first answer submission
            // for otpToken, sessionId and transactionId, because the process passes all of them as
            // null then.
            reminderData.put("accountNumber", null);
            reminderData.put("email",  null);
            reminderData.put("userName", userName);
            reminderData.put("otpFail", otpFail);
            jsonObject.put("reminderData", reminderData);

            JSONObject challengeData = new JSONObject();

            challengeData.put("sessionID", sessionId);
            challengeData.put("transactionID", transactionId);
            challengeData.put("otpToken", otpToken);

            JSONObject selectedQuestionData = new JSONObject();

            // Without a question the list still gets one empty object, so challengeQuestionList is
            // sent as [{}] rather than omitted.
            if (securityQuestion != null) {
                BaseJsonOperation.putStringIfPresent(selectedQuestionData, "questionId", securityQuestion.getQuestionId(), true);
                BaseJsonOperation.putStringIfPresent(selectedQuestionData, "questionText", securityQuestion.getQuestionText(), true);
                BaseJsonOperation.putStringIfPresent(selectedQuestionData, "userAnswer", userAnswer, true);
            }

            JSONArray questionList = new JSONArray();

            questionList.put(selectedQuestionData);
            challengeData.put("challengeQuestionList", questionList);

            jsonObject.put("challengeData", challengeData);

            addWebDeviceData(jsonObject, false);
        } catch (JSONException ignored) {
        }

        String body = JsonHttpOperation.JsonRequestInformation.generateBody(jsonObject);

        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        if (jsonBody != null && !hasError()) {
            JSONObject challengeData = jsonBody.optJSONObject("challengeData");

            if (challengeData != null) {
                String sessionId = challengeData.optString("sessionID");
                String transactionId = challengeData.optString("transactionID");

                // optString returns an empty string for a missing key, so this check rejects both
                // absent and blank IDs.
                if (!StringUtils.isEmpty(sessionId) && !StringUtils.isEmpty(transactionId)) {
                    challenge = new OTPRequestChallenge(sessionId, transactionId);
                }

                if (challenge != null ) {
                    // The phone number is read from the top level of the body, not from
                    // challengeData; a missing value becomes an empty string.
                    String phoneNumber = jsonBody.optString("phoneNumber");

                    challenge.setSmsNumber(phoneNumber);
                }
            }
        }
    }
}
