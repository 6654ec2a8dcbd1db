/*
 * Asks the server whether a BIC is valid and which institution it belongs to. The constructor
 * fixes the BIC, initialize sets the notification name and request id, configureRequest builds a
 * one-key JSON body, and parseResponse fills the result fields that callers read through the
 * getters once the response is in.
 */
package com.rensatec.compassBuzz.modules.internationals.internationalTransfer;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import org.json.JSONException;
import org.json.JSONObject;

public class SwiftBicVerifyOperation extends ErrorHandlingOperation {

    private String bicNr;

    /**
     * Stays false unless an error-free parsed response carries validBIC as true, and optBoolean
     * also gives false when the key is missing.
     */
    private boolean validBic;

    private String institutionName;

    public SwiftBicVerifyOperation(BuzzApplication application, String bicNr) {
        super(application);
        this.bicNr = bicNr;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public String getBicNr() {
        return bicNr;
    }

    public boolean isValidBic() {
        return validBic;
    }

    @Override
    protected void configureRequest() {
        JSONObject body = new JSONObject();

        try {
            JSONParser.putString(body, "bicNr", bicNr);
        } catch (JSONException e) {
            // Ignored
        }

        String bodyString = JsonHttpOperation.JsonRequestInformation.generateBody(body);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(bodyString);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        // On an error or a null body, institutionName stays null and validBic stays false; an
        // error-free body without institutionName gives an empty string.
        if (jsonBody != null && !hasError()) {
            institutionName = jsonBody.optString("institutionName");
            validBic = jsonBody.optBoolean("validBIC");
        }
    }

    @Override
    public void initialize() {
        super.initialize();

        notificationToPost = "InternationalVerifySwiftOperation";
        requestId = lookupMessage(235);
    }
}
