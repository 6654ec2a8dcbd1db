/*
 * Sends a request that stores one user preference as "TRUE" or "FALSE", used to record acceptance
 * of legal terms. configureRequest wraps the preference name and value in a JSON body, and
 * initialize sets the notification name that LegalTermsProcess matches when the response arrives.
 */
package com.rensatec.compassBuzz.modules.initafterlogin.menu;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class LegalTermsAcceptOperation extends ErrorHandlingOperation {

    private String preferenceName;
    /**
     * Defaults to accepted; only the three-argument constructor with accepted false switches it to
     * "FALSE".
     */
    private String preferenceValue = "TRUE";

    public LegalTermsAcceptOperation(BuzzApplication app, String preferenceName) {
        super(app);
        this.preferenceName = preferenceName;
    }

    public LegalTermsAcceptOperation(BuzzApplication app, String preferenceName, boolean accepted) {
        super(app);
        this.preferenceName = preferenceName;
        if (!accepted)
            this.preferenceValue = "FALSE";
    }

    // Prepare body
    @Override
    protected void configureRequest() {
        JSONObject body = new JSONObject();
        try {
            body.put("preferencesName", preferenceName);
            body.put("preferencesValue", preferenceValue);
        } catch (JSONException e) {
        }

        String bodyAsString = JsonHttpOperation.JsonRequestInformation.generateBody(body);

        // The request is created
        requestInfo = new JsonHttpOperation.JsonRequestInformation(bodyAsString);
    }

    @Override
    public void initialize() {
        super.initialize();
        // Must stay equal to the string that LegalTermsProcess.notificationPosted compares
        // against, or the result is never handled.
        notificationToPost = "LegalTermsAcceptSBAOperation";
        requestId = lookupMessage(33);
    }
}
