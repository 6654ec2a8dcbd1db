/*
 * Builds the request that re-enrolls a user's three security question answers during
 * authentication. It sends them together with the session and transaction IDs of an earlier
 * challenge and the device data. The constructor only stores values: configureRequest turns them
 * into a JSON body, and initialize sets the notification name, the request ID and the headers,
 * with the OTP token in the Token header. Any JSONException while the body is built is swallowed,
 * so the request still goes out with whatever was put before the failure.
 */
package com.rensatec.compassBuzz.modules.enrollment.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.model.authentication.AuthenticationChallengeData;
import com.rensatec.compassBuzz.model.authentication.SecurityQuestion;
import com.rensatec.compassBuzz.network.BaseJsonOperation;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthenticationReenrollOperation extends ErrorHandlingOperation {

    private String token;
    private SecurityQuestion question1;
    private String answer1;
    private SecurityQuestion question2;
    private String answer2;
    private SecurityQuestion question3;
    private String answer3;

    /**
     * Optional: when null, the body's challengeData object has no sessionID or transactionID but
     * still carries the question list.
     */
    private final AuthenticationChallengeData challengeData;

    public AuthenticationReenrollOperation(BuzzApplication buzzApplication, String otpToken, SecurityQuestion question1, String answer1, SecurityQuestion question2, String answer2, SecurityQuestion question3, String answer3, AuthenticationChallengeData challengeData) {
        super(buzzApplication);

        token = otpToken;

        this.question1 = question1;
        this.answer1 = answer1;
        this.question2 = question2;
        this.answer2 = answer2;
        this.question3 = question3;
        this.answer3 = answer3;

        this.challengeData = challengeData;
    }

    @Override
    protected void configureRequest() {
        JSONObject bodyJSon = new JSONObject();

        try {
            // The nested object is attached to the body before it is filled; JSONObject holds the
            // reference, so keys added to it afterwards still appear in the serialized body.
            JSONObject challengeDataJson = new JSONObject();
            bodyJSon.put("challengeData", challengeDataJson);


            if(challengeData != null) {
                challengeDataJson.put("sessionID", challengeData.getSessionId());
                challengeDataJson.put("transactionID", challengeData.getTransacionId());
            }

            JSONArray challg = new JSONArray();

            // Each answer is paired with its question's ID as one array entry, in order from
            // question1 to question3. All three questions must be non-null because getQuestionId
            // is called on each.
            JSONObject questionJsonObject1 = new JSONObject();
            BaseJsonOperation.putStringIfPresent(questionJsonObject1,"questionId",question1.getQuestionId(),true);
            BaseJsonOperation.putStringIfPresent(questionJsonObject1,"userAnswer",answer1,true);
            challg.put(questionJsonObject1);

            JSONObject questionJsonObject2 = new JSONObject();
            BaseJsonOperation.putStringIfPresent(questionJsonObject2,"questionId",question2.getQuestionId(),true);
            BaseJsonOperation.putStringIfPresent(questionJsonObject2,"userAnswer",answer2,true);
            challg.put(questionJsonObject2);

            JSONObject questionJsonObject3 = new JSONObject();
            BaseJsonOperation.putStringIfPresent(questionJsonObject3,"questionId",question3.getQuestionId(),true);
            BaseJsonOperation.putStringIfPresent(questionJsonObject3,"userAnswer",answer3,true);
            challg.put(questionJsonObject3);

            challengeDataJson.put("challengeQuestionList", challg);

            addMobileDeviceData(bodyJSon, true);

        } catch (JSONException ignored) {
        }

        String jsonExample = JsonHttpOperation.JsonRequestInformation.generateBody(bodyJSon);

        requestInfo = new JsonHttpOperation.JsonRequestInformation(jsonExample);
    }

    @Override
    public void initialize() {
        super.initialize();

        notificationToPost = "EnrollAuthenticationReenrollSBAOperation";

        requestId = lookupMessage(15);

        // The afms header ends up as 0501 and channel is dropped, so neither value from the base
        // initialize is sent for these two headers.
        headers.remove("channel");
        headers.remove("afms");
        headers.put("afms", "0501");
        headers.put("Token", token);
    }
}
