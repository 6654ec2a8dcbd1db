/*
 * Turns an authentication response into three results that callers read afterwards: a result enum,
 * challenge data (session id, transaction id and security questions) and device tokens.
 * parseResponse first lets ErrorHandlingOperation collect server errors. It then tries three
 * challenge-question layouts in turn, moving to the next one while the current one yields no
 * questions. Device tokens found under deviceData.mobileDevice are kept on the operation and
 * passed to the session manager in the same step. The getters return meaningful values only after
 * parseResponse has run for the current response.
 */
package com.rensatec.compassBuzz.network;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.model.authentication.AuthenticationChallengeData;
import com.rensatec.compassBuzz.model.authentication.AuthenticationResponse.AuthenticationResponseDataResult;
import com.rensatec.compassBuzz.model.authentication.SecurityQuestion;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AuthenticationOperation extends ErrorHandlingOperation {
    /**
     * Written only by parseResponse, which resets it to UNKNOWN first, so a new response never
     * inherits the previous result.
     */
    private AuthenticationResponseDataResult dataResult;
    protected AuthenticationChallengeData challengeData;
    /**
     * Protected so subclasses can fill them and then call saveDeviceTokens; parseResponse resets
     * both to null on every response.
     */
    protected String deviceTokenCookie, deviceTokenFSO;

    public AuthenticationOperation(BuzzApplication app) {
        super(app);
    }

    /**
     * Matches the server's result text exactly and case-sensitively; any other string, including
     * the empty string org.json's optString gives for a missing key, yields UNKNOWN. "OTP_FAIL"
     * and "OTP_FAILED" map to two distinct constants, so a caller handling one does not see the
     * other.
     */
    private AuthenticationResponseDataResult parseResult(String resultString) {
        AuthenticationResponseDataResult retVal = AuthenticationResponseDataResult.UNKNOWN;

        if ("SUCCESS".equals(resultString)) {
            retVal = AuthenticationResponseDataResult.SUCCESS;
        } else if ("INVALID_PASSWORD".equals(resultString)) {
            retVal = AuthenticationResponseDataResult.PASSWORD_INVALID;
        } else if ("ERROR_USERSTATUS_LOCKOUT".equals(resultString)) {
            retVal = AuthenticationResponseDataResult.USER_LOCKED_OUT;
        } else if ("ERROR_NOT_ENROLLED".equals(resultString)) {
            retVal = AuthenticationResponseDataResult.NOT_ENROLLED;
        } else if ("SIGNON".equals(resultString)) {
            retVal = AuthenticationResponseDataResult.SIGN_ON;
        } else if ("CHALLENGE".equals(resultString)) {
            retVal = AuthenticationResponseDataResult.CHALLENGE;
        } else if ("WRONG_CHALLENGE_ANSWER".equals(resultString)) {
            retVal = AuthenticationResponseDataResult.WRONG_CHALLENGE_ANSWER;
        } else if ("OTP_SUCCESS".equals(resultString)) {
            retVal = AuthenticationResponseDataResult.OTP_SUCCESS;
        } else if ("OTP_FAIL".equals(resultString)) {
            retVal = AuthenticationResponseDataResult.OTP_FAIL;
        } else if ("EMAIL_SENT".equals(resultString)) {
            retVal = AuthenticationResponseDataResult.EMAIL_SENT;
        } else if ("RESET_PASSWORD".equals(resultString)) {
            retVal = AuthenticationResponseDataResult.RESET_PASSWORD;
        } else if ("OTP_FAILED".equals(resultString)) {
            retVal = AuthenticationResponseDataResult.OTP_FAILED;
        } else if ("OTP_SENT".equals(resultString)) {
            retVal = AuthenticationResponseDataResult.OTP_SENT;
        } else if ("INVALID_CREDENTIALS".equals(resultString)) {
            retVal = AuthenticationResponseDataResult.INVALID_CREDENTIALS;
        }

        return retVal;
    }

    /**
     * Expects challengeQuestionList to be an object holding an array of questions. Returns null
     * only when the input is null; otherwise it always returns a data object, possibly with an
     * empty question list, which is the signal parseResponse uses to try the next layout.
     */
    protected AuthenticationChallengeData parseChallengeData(JSONObject challengeData) {
        AuthenticationChallengeData retVal = null;

        if (challengeData != null) {
            // Accepts either the whole response or the inner object: when a "challengeData" child
            // exists, the ids and questions are read from it instead, e.g.
            // {"challengeData":{"sessionId":"s1","transactionId":"t1",...}}.
            if (challengeData.optJSONObject("challengeData") != null) {
                challengeData = challengeData.optJSONObject("challengeData");
            }

            String sessionId = JSONParser.optString(challengeData, "sessionId");
            String transactionId = JSONParser.optString(challengeData, "transactionId");

            JSONObject challengeQuestionData = challengeData.optJSONObject("challengeQuestionList");
            ArrayList<SecurityQuestion> questions = new ArrayList<SecurityQuestion>();

            if (challengeQuestionData != null) {
                JSONArray challengeQuestionList = challengeQuestionData.optJSONArray("challengeQuestions");

                // The array may be named "challengeQuestions" or "challengeQuestionList"; the
                // second name is tried when the first is missing or holds zero entries.
                if ((challengeQuestionList == null) || (challengeQuestionList.length() == 0)) {
                    challengeQuestionList = challengeQuestionData.optJSONArray("challengeQuestionList");
                }

                if (challengeQuestionList != null) {
                    int qLength = challengeQuestionList.length();
                    int i = 0;

                    for (i = 0; i < qLength; i++) {
                        JSONObject currentQuestion = challengeQuestionList.optJSONObject(i);

                        // Array entries that are not JSON objects are skipped rather than turned
                        // into empty questions.
                        if (currentQuestion != null) {
                            String questionId = JSONParser.optString(currentQuestion, "questionId");
                            String questionText = JSONParser.optString(currentQuestion, "questionText");

                            SecurityQuestion sq = new SecurityQuestion(questionId, questionText);
                            questions.add(sq);
                        }
                    }
                }
            }

            retVal = new AuthenticationChallengeData(sessionId, transactionId, questions);
        }

        return retVal;
    }

    /**
     * Second layout: challengeQuestionList is a single question object, so the result holds at
     * most one question.
     */
    protected AuthenticationChallengeData parseChallengeDataFlat(JSONObject challengeData) {
        AuthenticationChallengeData retVal = null;

        if (challengeData != null) {
            if (challengeData.optJSONObject("challengeData") != null) {
                challengeData = challengeData.optJSONObject("challengeData");
            }

            String sessionId = JSONParser.optString(challengeData, "sessionId");
            String transactionId = JSONParser.optString(challengeData, "transactionId");

            JSONObject challengeQuestionData = challengeData.optJSONObject("challengeQuestionList");
            ArrayList<SecurityQuestion> questions = new ArrayList<SecurityQuestion>();

            // Whenever the object is present one question is added, whatever fields it carries.
            if (challengeQuestionData != null) {
                String questionId = JSONParser.optString(challengeQuestionData, "questionId");
                String questionText = JSONParser.optString(challengeQuestionData, "questionText");

                SecurityQuestion sq = new SecurityQuestion(questionId, questionText);
                questions.add(sq);
            }

            retVal = new AuthenticationChallengeData(sessionId, transactionId, questions);
        }

        return retVal;
    }

    /**
     * Third layout: challengeQuestionList is itself the array of questions, with no wrapping
     * object.
     */
    protected AuthenticationChallengeData parseChallengeDataArray(JSONObject challengeData) {
        AuthenticationChallengeData retVal = null;

        if (challengeData != null) {
            if (challengeData.optJSONObject("challengeData") != null) {
                challengeData = challengeData.optJSONObject("challengeData");
            }

            String sessionId = JSONParser.optString(challengeData, "sessionId");
            String transactionId = JSONParser.optString(challengeData, "transactionId");

            JSONArray challengeQuestionList = challengeData.optJSONArray("challengeQuestionList");
            ArrayList<SecurityQuestion> questions = new ArrayList<SecurityQuestion>();

            if (challengeQuestionList != null) {
                int i = 0;

                // Each index produces one SecurityQuestion, in array order.
                for (i = 0; i < challengeQuestionList.length(); i++) {
                    JSONObject currentQuestion = challengeQuestionList.optJSONObject(i);
                    String questionId = JSONParser.optString(currentQuestion, "questionId");
                    String questionText = JSONParser.optString(currentQuestion, "questionText");

                    SecurityQuestion sq = new SecurityQuestion(questionId, questionText);
                    questions.add(sq);
                }
            }

            retVal = new AuthenticationChallengeData(sessionId, transactionId, questions);
        }

        return retVal;
    }

    public AuthenticationChallengeData getChallengeData() {
        return this.challengeData;
    }

    public AuthenticationResponseDataResult getDataResult() {
        return this.dataResult;
    }

    /**
     * Pushes whatever the token fields currently hold to the session, including null after a
     * response that carried no mobileDevice.
     */
    public void saveDeviceTokens() {
        this.session.setDeviceTokens(deviceTokenCookie, deviceTokenFSO);
    }

    @Override
    protected void parseResponse() throws JSONException {
        // Must run first: it fills serverErrors and the error flags from the same jsonBody before
        // the authentication fields are read.
        super.parseResponse();
        dataResult = AuthenticationResponseDataResult.UNKNOWN;

        // Each fallback runs only when the previous parser found no question. Example: if
        // challengeQuestionList is a single object {"questionId":"q1","questionText":"..."}, the
        // first parser finds no array and returns an empty list, and the flat parser yields one
        // question. If challengeQuestionList is a bare array, both earlier parsers see no object,
        // and the array parser reads it. With a null body all three return null.
        challengeData = parseChallengeData(this.jsonBody);

        if ((challengeData == null) || (challengeData.getChallengeQuestionList().size() == 0)) {
            challengeData = parseChallengeDataFlat(this.jsonBody);
        }

        if ((challengeData == null) || (challengeData.getChallengeQuestionList().size() == 0)) {
            challengeData = parseChallengeDataArray(this.jsonBody);
        }

        // Cleared before reading so tokens from an earlier response are never reported for this
        // one.
        deviceTokenCookie = null;
        deviceTokenFSO = null;

        if (jsonBody != null) {
            String result = jsonBody.optString("result");
            // A missing "result" key gives an empty string, which parseResult maps to UNKNOWN.
            dataResult = parseResult(result);

            JSONObject deviceData = jsonBody.optJSONObject("deviceData");
            if (deviceData != null) {
                JSONObject mobileDevice = deviceData.optJSONObject("mobileDevice");

                if (mobileDevice != null) {
                    // org.json's optString returns an empty string for an absent key, so the
                    // session can receive empty tokens rather than null when mobileDevice exists
                    // but lacks a field.
                    deviceTokenCookie = mobileDevice.optString("deviceTokenCookie");
                    deviceTokenFSO = mobileDevice.optString("deviceTokenFSO");
                    saveDeviceTokens();
                }
            }

            boolean userLocked = jsonBody.optBoolean("userLocked");
            boolean resetPassword = jsonBody.optBoolean("resetPassword");
        }

    }
}
