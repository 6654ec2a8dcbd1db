/*
 * Fetches the mailing address of one debit card and folds the JSON address fields into a single
 * display string. The card key, trimmed in the constructor, is appended as a path segment to the
 * looked-up request id in initialize, and the request body is an empty JSON object. parseResponse
 * builds the string and getAddress returns it, so getAddress is null until a response without an
 * error has been parsed.
 */
package com.rensatec.compassBuzz.modules.accounts.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class DebitCardAddressOperation extends ErrorHandlingOperation {

    private String cardKey;
    private String address;

    public DebitCardAddressOperation(BuzzApplication app, String cardKey) {
        super(app);
        // cardKey must not be null, because trim() on null throws NullPointerException; trimming
        // keeps stray spaces out of the request path.
        this.cardKey = cardKey.trim();
    }

    public String getAddress() {
        return address;
    }

    @Override
    protected void configureRequest() {
        JSONObject message = new JSONObject();
        String json = JsonHttpOperation.JsonRequestInformation.generateBody(message);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(json);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();
        if (jsonBody == null || hasError()) {
            return;
        }

        String result = jsonBody.optString("result");
        address = StringUtils.capitalizeWords(jsonBody.optString("addressLine1") + "\n");
        if (!(jsonBody.optString("addressLine2").equals("null")) && !StringUtils.isEmpty(jsonBody.optString("addressLine2"))) {
            address += StringUtils.capitalizeWords(jsonBody.optString("addressLine2")) + "\n";
        }
        if (!(jsonBody.optString("addressLine3").equals("null")) && !StringUtils.isEmpty(jsonBody.optString("addressLine3"))) {
            address += StringUtils.capitalizeWords(jsonBody.optString("addressLine3")) + "\n";
        }
        if (!(jsonBody.optString("city").equals("null")) && !StringUtils.isEmpty(jsonBody.optString("city"))) {
            address += StringUtils.capitalizeWords(jsonBody.optString("city")) + ",";
        }
        if (!(jsonBody.optString("state").equals("null")) && !StringUtils.isEmpty(jsonBody.optString("state"))) {
            address += " " + jsonBody.optString("state");
        }
        if (!(jsonBody.optString("postalCode").equals("null")) && !StringUtils.isEmpty(jsonBody.optString("postalCode"))) {
            String postalCode = jsonBody.optString("postalCode");
            // A "-0000" suffix is dropped, and otherwise a trailing dash is removed: "35203-0000"
            // and "35203-" both become "35203", while "35203-1234" is kept as is.
            if (postalCode.contains("-0000")) {
                postalCode = postalCode.replace("-0000", "");
            }
            else {
                if (postalCode.endsWith("-")) {
                    postalCode = postalCode.replace("-", "");
                }
            }
            address += " " + postalCode;
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        notificationToPost = "DebitCardAddressOperation";
        requestId = lookupMessage(54) + "/" + cardKey;
        headers.put("Content-Type", "application/json");
        statusCode = 1;
    }
}
