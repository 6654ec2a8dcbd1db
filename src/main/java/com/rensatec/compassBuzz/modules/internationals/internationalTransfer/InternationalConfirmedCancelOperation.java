/*
 * Sends a request to cancel a confirmed international transfer, identified by its confirmation
 * code, transfer type, wire flag, source account key and origin amount. The constructor stores
 * these values, configureRequest copies them into a JSON body under the same key names, and
 * initialize sets the notification name, the request id and a version header. The response goes
 * through the base parsing, and this class keeps no result from it.
 */
package com.rensatec.compassBuzz.modules.internationals.internationalTransfer;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import org.json.JSONException;
import org.json.JSONObject;

public class InternationalConfirmedCancelOperation extends ErrorHandlingOperation {

    private String confirmationCode;
    private String intlTransferType;
    private boolean wireTransaction;
    private String fromAccountKey;
    /**
     * Held as text and sent unchanged, with no formatting or parsing.
     */
    private String originAmount;

    public InternationalConfirmedCancelOperation(
            BuzzApplication application,
            String confirmationCode,
            String intlTransferType,
            boolean wireTransaction,
            String fromAccountKey,
            String originAmount
    ) {
        super(application);
        this.confirmationCode = confirmationCode;
        this.intlTransferType = intlTransferType;
        this.wireTransaction = wireTransaction;
        this.fromAccountKey = fromAccountKey;
        this.originAmount = originAmount;

    }

    @Override
    protected void configureRequest() {
        JSONObject body = new JSONObject();

        // If any put throws JSONException, the remaining keys are skipped and the body built so
        // far is still sent.
        try {
            JSONParser.putString(body, "confirmationCode", confirmationCode);
            JSONParser.putString(body, "intlTransferType", intlTransferType);
            JSONParser.putBoolean(body, "wireTransaction", wireTransaction);
            JSONParser.putString(body, "fromAccountKey", fromAccountKey);
            JSONParser.putString(body, "originAmount", originAmount);

        } catch (JSONException ex) {
            //NOSONAR
        }

        // This local jsonBody string shadows the inherited response field of the same name, but
        // only inside this method.
        String jsonBody = JsonHttpOperation.JsonRequestInformation.generateBody(body);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(jsonBody);

    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        if (jsonBody != null) {
            @SuppressWarnings("unused")
            boolean success = jsonBody.optBoolean("success");
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        this.notificationToPost = "InternationalConfirmedCancelSBAOperation";
        requestId = lookupMessage(116);
        headers.put("version", "3");

    }
}
