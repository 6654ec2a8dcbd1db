/*
 * Builds and sends the profile enrollment request with nickname, password, primary email, phone
 * number and country code, authorized by a hash value in the hashvaluetoken header.
 * configureRequest writes every field, using JSON null for empty inputs and for the alternate
 * contact and security question fields. parseResponse keeps the server's result string for
 * getResult.
 */
package com.rensatec.compassBuzz.modules.enrollment.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class EnrollProfileOperation extends ErrorHandlingOperation {

    private String nickName;
    private String password;
    private String primaryEmail;
    private String primaryPhoneNumber;

    private String countryCode;
    private String hashValue;

    /**
     * Stays null until a response with a JSON body is parsed; optString then gives an empty string
     * when the result key is missing.
     */
    private String result;

    public EnrollProfileOperation(BuzzApplication buzzApplication, String hashValue, String nickName, String password, String primaryEmail, String primaryPhoneNumber, String countryCode) {
        super(buzzApplication);

        this.hashValue = hashValue;

        this.nickName = nickName;
        this.password = password;
        this.primaryEmail = primaryEmail;
        this.primaryPhoneNumber = primaryPhoneNumber;

        this.countryCode = countryCode;
    }

    /**
     * Returns JSONObject.NULL for values that StringUtils.isEmpty rejects, so the key is still
     * written; for example, an empty primaryEmail becomes "primaryEmail": null rather than an
     * empty string.
     */
    private Object toJsonValue(String who) {
        return StringUtils.isEmpty(who) ? JSONObject.NULL : who;
    }

    public String getResult() {
        return result;
    }

    @Override
    protected void configureRequest() {

        JSONObject bodyJSon = new JSONObject();
        try {
            // emgCall is always false here, and the alternate contact and security fields are
            // always sent as null.
            bodyJSon.put("emgCall", false);
            bodyJSon.put("nickName",toJsonValue(nickName));
            bodyJSon.put("password",toJsonValue(password));
            bodyJSon.put("primaryEmail",toJsonValue(primaryEmail));
            bodyJSon.put("alternateEmail",JSONObject.NULL);
            bodyJSon.put("alternatePhoneNr",JSONObject.NULL);
            bodyJSon.put("primaryPhoneNr",toJsonValue(primaryPhoneNumber));
            bodyJSon.put("countryCodePrimary",toJsonValue(countryCode));
            bodyJSon.put("securityQtn",JSONObject.NULL);
            bodyJSon.put("securityAns",JSONObject.NULL);

        } catch (JSONException ignored) {
        }


        String jsonExample = JsonHttpOperation.JsonRequestInformation.generateBody(bodyJSon);

        requestInfo = new JsonHttpOperation.JsonRequestInformation(jsonExample);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        if(jsonBody!=null) {
            result = jsonBody.optString("result");
        }
    }

    @Override
    public void initialize() {
        super.initialize();

        notificationToPost = "EnrollProfileSBAOperation";

        requestId = lookupMessage(22);

        headers.put("hashvaluetoken", hashValue);
    }
}
