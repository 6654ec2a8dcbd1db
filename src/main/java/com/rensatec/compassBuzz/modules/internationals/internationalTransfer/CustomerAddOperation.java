/*
 * Posts the customer's enrollment details for a transfer type: date of birth and occupation
 * always, plus country and state codes when they are non-empty. The JSON body goes out with
 * Version header 2. parseResponse reads success and customerId from a non-error body, but neither
 * value is stored on the operation, and the class offers no getters.
 */
package com.rensatec.compassBuzz.modules.internationals.internationalTransfer;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import org.json.JSONException;
import org.json.JSONObject;

/*
  Registers the customer for International-Transfer with date of birth, occupation and optional country and state.
 */

public class CustomerAddOperation extends ErrorHandlingOperation {

    private String stateCode;
    private String countryCode;
    private String occupation;
    private String intlTransferType;
    private String dob;

    public CustomerAddOperation(BuzzApplication app, String intlTransferType, String dob, String occupation, String countryCode, String stateCode) {
        super(app);
        this.intlTransferType = intlTransferType;
        this.dob = dob;
        this.occupation = occupation;
        this.countryCode = countryCode;
        this.stateCode = stateCode;
    }

    @Override
    protected void configureRequest() {
        /*
        {
            "intlTransferType": "PERSONAL",
            "dob": "1975-01-01",
            "occupation": "Jobless",
            "countryCode": "US",
            "stateCode": "NJ"
        }
        */

        JSONObject authBody = new JSONObject();

        try {
            // Transfer type, dob and occupation are passed to putString every time, even when
            // empty.
            JSONParser.putString(authBody, "intlTransferType", intlTransferType);

            JSONParser.putString(authBody, "dob", dob);

            JSONParser.putString(authBody, "occupation", occupation);

            // Country and state are optional: a null or empty code leaves its key out, so a body
            // can carry state without country or country without state.
            if (!StringUtils.isEmpty(countryCode))
                JSONParser.putString(authBody, "countryCode", countryCode);

            if (!StringUtils.isEmpty(stateCode))
                JSONParser.putString(authBody, "stateCode", stateCode);

        } catch (JSONException e) {
        }

        String body = JsonHttpOperation.JsonRequestInformation.generateBody(authBody);

        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();
        // The guard runs after super.parseResponse(), so it sees the jsonBody and error state that
        // the call left behind.
        if ((jsonBody != null) && (!hasError())) {

            /*    "success": true,
			"customerId": "..."
			*/

            JSONObject body = this.jsonBody;
            boolean success = body.optBoolean("success");
            String customerId = body.optString("customerId");

        }
    }

    @Override
    public void initialize() {
        super.initialize();
        notificationToPost = "InternationalTransferCustomersAddSBAOperation";
        requestId = lookupMessage(118);
        // Version 2, as with the other catalog operations.
        headers.put("Version","2");
    }
}
