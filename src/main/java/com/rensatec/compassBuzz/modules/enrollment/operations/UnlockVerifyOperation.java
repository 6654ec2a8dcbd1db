/*
 * Sends the unlock verification step and reads back the security questions the user must answer
 * next. It carries two tokens: the one from the previous step goes in the Token header, and the
 * one from the step before that goes in the body's challengeData as otpToken, beside the session
 * and transaction IDs of the challenge. parseResponse resets the question list on every parse and
 * fills it only when no error is reported.
 */
package com.rensatec.compassBuzz.modules.enrollment.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.model.authentication.AuthenticationChallengeData;
import com.rensatec.compassBuzz.model.authentication.SecurityQuestion;
import com.rensatec.compassBuzz.network.BaseJsonOperation;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnlockVerifyOperation extends ErrorHandlingOperation {

    private final AuthenticationChallengeData challengeData;
    private String token;
    private String otpToken;

    /**
     * Null until parseResponse runs, then a new list on every parse, left empty when the body is
     * missing or hasError() reports an error.
     */
    private ArrayList<SecurityQuestion> questions;

    public UnlockVerifyOperation(BuzzApplication buzzApplication, AuthenticationChallengeData authenticationChallengeData, String otpTokenPrevVerifyStep, String otpTokenPrev2VerifyStep) {
        super(buzzApplication);

        challengeData = authenticationChallengeData;
        token = otpTokenPrevVerifyStep;
        otpToken = otpTokenPrev2VerifyStep;
    }

    /**
     * A missing questionId or questionText becomes an empty string, since optString defaults to
     * "".
     */
    private SecurityQuestion parseQuestion(JSONObject questionJSon) {
        String questionId = questionJSon.optString("questionId");
        String questionText = questionJSon.optString("questionText");

        return new SecurityQuestion(questionId,questionText);
    }

    public ArrayList<SecurityQuestion> getQuestions() {
        return questions;
    }

    @Override
    protected void configureRequest() {
        JSONObject bodyJSon = new JSONObject();

        try {

            JSONObject challengeJSson = new JSONObject();

            if(challengeData!=null) {
                BaseJsonOperation.putStringIfPresent(challengeJSson,"sessionID", challengeData.getSessionId(), true);
                BaseJsonOperation.putStringIfPresent(challengeJSson,"transactionID", challengeData.getTransacionId(), true);
            }

            BaseJsonOperation.putStringIfPresent(challengeJSson,"otpToken",otpToken, true);

            bodyJSon.put("challengeData", challengeJSson);

            addMobileDeviceData(bodyJSon, true);

        } catch (JSONException ignored) {
        }

        String jsonExample = JsonHttpOperation.JsonRequestInformation.generateBody(bodyJSon);

        requestInfo = new JsonHttpOperation.JsonRequestInformation(jsonExample);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        questions = new ArrayList<>();

        if(jsonBody!=null && !hasError()) {

            // Both the outer object and the array inside it are named challengeQuestionList.
            // getJSONObject throws JSONException when the object is missing, and that exception
            // leaves parseResponse with questions still empty.
            JSONObject challengeQuestionListJSon = jsonBody.getJSONObject("challengeQuestionList");
            JSONArray questionList = challengeQuestionListJSon.optJSONArray("challengeQuestionList");

            int size = questionList.length();

            for ( int i = 0 ; i < size; i++) {
                // getJSONObject throws on an entry that is not an object, ending the parse with
                // only the questions added so far.
                JSONObject questionJSon = questionList.getJSONObject(i);

                SecurityQuestion question = parseQuestion(questionJSon);

                if(question!=null) {
                    questions.add(question);
                }
            }
        }
    }

    @Override
    public void initialize() {
        super.initialize();

        notificationToPost = "UnlockVerifySBAOperation";

        requestId = lookupMessage(14);

        headers.remove("channel");
        headers.remove("afms");
        headers.put("afms", "0501");
        headers.put("Token", token);
    }
}
