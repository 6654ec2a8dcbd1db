/*
 * Sends a masking request built from a contact method, a plain field value and a country code,
 * then keeps the masked display string from the reply. The constructor stores the three inputs,
 * initialize sets the notification name, request id and a Version header of 1, configureRequest
 * turns the inputs into the JSON body, and parseResponse reads displayValueMasked once the base
 * class has filled jsonBody.
 */
package com.rensatec.compassBuzz.modules.settings.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class MaskedValueOperation extends ErrorHandlingOperation {

    private final String countryCode;
    private InternalConstants.ContactMethod maskType;
    private String plainFieldValue;
    private String displayValueMasked;
    public MaskedValueOperation(BuzzApplication application, InternalConstants.ContactMethod maskType, String plainFieldValue, String countryCode) {
        super(application);
        this.maskType = maskType;
        this.plainFieldValue = plainFieldValue;
        this.countryCode = countryCode;
    }

    public String getDisplayValueMasked() {
        return displayValueMasked;
    }

    @Override
    protected void configureRequest() {
        JSONObject data = new JSONObject();
        try {
            data.put("maskType",maskType);
            // A null value is sent as JSON null so the key stays in the body, since org.json's put
            // drops a key whose value is a plain null.
            data.put("plainFieldValue",plainFieldValue==null?JSONObject.NULL:plainFieldValue);
            data.put("countryCode",countryCode);
        } catch (JSONException ignored) { }
        String body = JsonHttpOperation.JsonRequestInformation.generateBody(data);

        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();
        if (jsonBody != null) {
            // optString yields an empty string when the key is missing, while the getter stays
            // null if jsonBody itself is null.
            displayValueMasked = jsonBody.optString("displayValueMasked");
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        this.notificationToPost = "SecurityMaskSBAOperation";
        this.requestId = lookupMessage(188);
        this.headers.put("Version", "1");
    }
}
