/*
 * Deletes a saved international recipient. configureRequest builds the body from the recipient
 * object and adds each id only when it is non-empty and not the text "null". The wire recipient id
 * goes inside a nested wireInformation object. parseResponse reads a required success flag, and
 * initialize sets a version header of 3.
 */
package com.rensatec.compassBuzz.modules.internationals.internationalTransfer;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.model.transfers.InternationalRecipient;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import org.json.JSONException;
import org.json.JSONObject;

public class WireRecipientDeleteOperation extends ErrorHandlingOperation {

    /**
     * False until an error-free response is parsed; after that it holds the response's success
     * value.
     */
    private boolean success;

    private InternationalRecipient recipient;

    private String intlTransferType;

    public WireRecipientDeleteOperation(BuzzApplication application, InternationalRecipient recipient, String intlTransferType) {
        super(application);
        this.recipient = recipient;
        this.intlTransferType = intlTransferType;
    }

    public String getIntlTransferType() {
        return intlTransferType;
    }

    public InternationalRecipient getRecipient() {
        return recipient;
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    protected void configureRequest() {
        JSONObject body = new JSONObject();

        try {
            JSONParser.putString(body, "intlTransferType", intlTransferType);
            // Ids that are empty or equal "null" ignoring case are left out of the body entirely,
            // rather than sent as JSON null as WireLimitsOperation does.
            if (!StringUtils.isEmpty(recipient.getRecipientId()) && !recipient.getRecipientId().equalsIgnoreCase("null")) {
                JSONParser.putString(body, "recipientId", recipient.getRecipientId());
            }
            // Only the first account info is used. An empty list is skipped.
            if (recipient.getRecipientAccountInfos() != null && !recipient.getRecipientAccountInfos().isEmpty() && !StringUtils.isEmpty(recipient.getRecipientAccountInfos().get(0).getRecipientPaymentId()) && !recipient.getRecipientAccountInfos().get(0).getRecipientPaymentId().equalsIgnoreCase("null")) {
                JSONParser.putString(body, "recipientPaymentId", recipient.getRecipientAccountInfos().get(0).getRecipientPaymentId());
            }
            // wireInformation is added only when there is a wire recipient id, so a recipient
            // without one produces a body with no wireInformation key.
            if (!StringUtils.isEmpty(recipient.getWireRecipientId()) && !recipient.getWireRecipientId().equalsIgnoreCase("null")) {
                JSONObject wireInformation = new JSONObject();
                JSONParser.putString(wireInformation, "wireRecipientId", recipient.getWireRecipientId());
                JSONParser.putObject(body, "wireInformation", wireInformation);
            }
        } catch (JSONException e) {
            // Ignored
        }

        String bodyString = JsonHttpOperation.JsonRequestInformation.generateBody(body);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(bodyString);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        if (jsonBody != null && !hasError()) {
            // Unlike optBoolean, getBoolean throws JSONException when success is missing or not a
            // boolean. That exception leaves parseResponse through its throws clause, and success
            // keeps its old value.
            success = jsonBody.getBoolean("success");
        }
    }

    @Override
    public void initialize() {
        super.initialize();

        notificationToPost = "TransferInternationalPayeeDeleteSBAOperation";
        requestId = lookupMessage(126);

        headers.put("Version", "3");
    }
}
