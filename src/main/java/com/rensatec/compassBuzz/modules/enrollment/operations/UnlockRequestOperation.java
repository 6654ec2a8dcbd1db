/*
 * Starts an account unlock by sending the nickname, password and device data with an OTP token in
 * the Token header, then reads the server's result and an authentication challenge. parseResponse
 * first reclassifies the most severe server error into hasError and hasWarning, and reads the body
 * only when hasError() reports no error. The challenge it builds holds session and transaction IDs
 * plus security questions. getErrorMessage returns a short description for one specific error
 * code, joins several errors, or defers to the base class.
 */
package com.rensatec.compassBuzz.modules.enrollment.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.model.ServerError;
import com.rensatec.compassBuzz.model.authentication.AuthenticationChallengeData;
import com.rensatec.compassBuzz.model.authentication.SecurityQuestion;
import com.rensatec.compassBuzz.network.BaseJsonOperation;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnlockRequestOperation extends ErrorHandlingOperation {

    private String token;
    private String password;
    private String nickname;

    private AuthenticationChallengeData challengeData;
    private String result;

    public UnlockRequestOperation(BuzzApplication application, String otpToken, String userId, String userPassword) {
        super(application);

        token = otpToken;

        this.nickname = userId;
        this.password = userPassword;
    }

    /**
     * Returns null only when json is null. Otherwise it always returns challenge data, with an
     * empty question list when challengeQuestionList or its challengeQuestions array is missing.
     */
    protected AuthenticationChallengeData parseChallengeData(JSONObject json) {
        AuthenticationChallengeData challengeData = null;

        if(json!=null) {

            JSONObject challengeDataJSon = json.optJSONObject("challengeData");

            String sessionId = JSONParser.optString(challengeDataJSon,"sessionID");
            String transactionId = JSONParser.optString(challengeDataJSon,"transactionID");

            // The question holder is read from the top level of the response, beside challengeData
            // rather than inside it.
            JSONObject challengeQuestionsHolderJSon = json.optJSONObject("challengeQuestionList");

            ArrayList<SecurityQuestion> clgQuesList = new ArrayList<>();

            if(challengeQuestionsHolderJSon!=null) {

                JSONArray questionList = challengeQuestionsHolderJSon.optJSONArray("challengeQuestions");

                // If the holder exists but has no "challengeQuestions" array, optJSONArray returns
                // null and the question list is treated as empty.
                int size = questionList != null ? questionList.length() : 0;

                for (int i = 0; i < size; i++) {
                    JSONObject questionJSon = questionList.optJSONObject(i);

                    // Array entries that are not JSON objects are skipped, so the list can be
                    // shorter than the array.
                    if (questionJSon != null) {

                        String clgQueId = JSONParser.optString(questionJSon, "questionId");
                        String clgQueText = JSONParser.optString(questionJSon, "questionText");

                        SecurityQuestion sqPoj = new SecurityQuestion(clgQueId, clgQueText);

                        clgQuesList.add(sqPoj);
                    }
                }
            }

            challengeData = new AuthenticationChallengeData(sessionId, transactionId, clgQuesList);
        }

        return challengeData;
    }

    public AuthenticationChallengeData getChallengeData() {
        return challengeData;
    }

    public String getResult() {
        return result;
    }

    @Override
    protected void configureRequest() {
        JSONObject bodyJSon = new JSONObject();

        try {
            addMobileDeviceData(bodyJSon, true);

            BaseJsonOperation.putStringIfPresent(bodyJSon, "password", password, true);
            BaseJsonOperation.putStringIfPresent(bodyJSon, "nickname", nickname, true);

        } catch (JSONException ignored) {
        }

        String jsonExample = JsonHttpOperation.JsonRequestInformation.generateBody(bodyJSon);

        requestInfo = new JsonHttpOperation.JsonRequestInformation(jsonExample);
    }

    @Override
    public String getErrorMessage() {
        if(serverErrors!=null && errorCode!=null) {
            // For error code IL_ARC_298, matched ignoring case, the first server error's short
            // description is returned instead of the joined customer descriptions.
            if(errorCode.equalsIgnoreCase("IL_ARC_298")) {
                return serverErrors.get(0).getShortDescription();
            }
        }

        if(serverErrors!=null && serverErrors.size()>1) {
            StringBuilder sb = new StringBuilder();

            for(ServerError error : serverErrors) {
                sb.append(error.getCustomerDescription());
                sb.append(" ");
            }

            return sb.toString();

        } else {
            return super.getErrorMessage();
        }
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        // The base parse's error flags are overwritten from the most severe error. Ignorable and
        // information clear both flags, warning sets both, and alert and fatal set only hasError.
        // setErrorFields records that error in every case.
        ServerError mostSevere = getMostSevereError();

        if(mostSevere!=null) {
            ServerError.ServerErrorSeverity severity = mostSevere.getSeverity();
            switch(severity) {
                case ERROR_SEVERITY_IGNORABLE:
                    hasError = false;
                    hasWarning = false;
                    setErrorFields(mostSevere);
                    break;
                case ERROR_SEVERITY_INFORMATION:
                    hasError = false;
                    hasWarning = false;
                    setErrorFields(mostSevere);
                    break;
                case ERROR_SEVERITY_WARNING:
                    hasError = true;
                    hasWarning = true;
                    setErrorFields(mostSevere);
                    break;
                case ERROR_SEVERITY_ALERT:
                    hasError = true;
                    hasWarning = false;
                    setErrorFields(mostSevere);
                    break;
                case ERROR_SEVERITY_FATAL:
                    hasError = true;
                    hasWarning = false;
                    setErrorFields(mostSevere);
                    break;
            }
        } else {
            // With no server errors, hasError is cleared but hasWarning keeps whatever value the
            // base parse left.
            hasError = false;
        }

        // result and challengeData are read only when hasError() reports no error; otherwise they
        // keep their earlier values, which are null on a first parse.
        if(jsonBody!=null && !hasError()) {

            result = jsonBody.optString("result");

            challengeData = parseChallengeData(jsonBody);

            JSONObject optDeliveryInfo = null;

            // Delivery info is read but its values are not kept
            try {
                // getJSONObject and getString throw when a key is missing; the catch swallows
                // that, so the result and challengeData set above are kept.
                optDeliveryInfo = jsonBody.getJSONObject("otpDeliveryInfo");

                if(optDeliveryInfo!=null) {
                    String destinationTemp = optDeliveryInfo.getString("deliveryMethod");

                    String temp = optDeliveryInfo.getString("smsNumber");

                    temp = optDeliveryInfo.getString("emailAddress");
                }

            } catch (Exception e) {
            }
        }
    }

    @Override
    public void initialize() {
        super.initialize();

        notificationToPost = "UnlockRequestSBAOperation";

        requestId = lookupMessage(13);

        // Unlike the re-enroll, availability and verify operations, this one leaves channel and
        // afms as the base initialize set them.
        headers.put("Token", token);
    }
}
