/*
 * Fetches the transfer limits for one recipient, source account, transfer type, currency and BIC,
 * and wraps them in a WireLimits value. The constructor stores the request inputs, and
 * configureRequest turns them into a flat JSON body. parseResponse builds a new WireLimits only
 * when the base parsing leaves a body and no error. Until then, and after a failed call on a fresh
 * operation, getLimits returns null.
 */
package com.rensatec.compassBuzz.modules.internationals.internationalTransfer;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import org.json.JSONException;
import org.json.JSONObject;

public class WireLimitsOperation extends ErrorHandlingOperation {

    /**
     * Holds the figures from one limits response; as a non-static inner class, it can only be
     * created through an operation instance.
     */
    public class WireLimits {

        /**
         * Read from btsLimitsAmt; org.json's optDouble gives NaN when the key is missing, so
         * callers see NaN rather than zero.
         */
        double btsLimit;

        String btsDate;

        double wireLimit;

        String wireDate;

        String recipientEligibility;

        boolean sendUsd;

        boolean sendMore;

        public WireLimits(double btsLimit, String btsDate, double wireLimit, String wireDate, String recipientEligibility, boolean sendUsd, boolean sendMore) {
            this.btsLimit = btsLimit;
            this.btsDate = btsDate;
            this.wireLimit = wireLimit;
            this.wireDate = wireDate;
            this.recipientEligibility = recipientEligibility;
            this.sendUsd = sendUsd;
            this.sendMore = sendMore;
        }

        public String getBtsDate() {
            return btsDate;
        }

        public double getBtsLimit() {
            return btsLimit;
        }

        public String getRecipientEligibility() {
            return recipientEligibility;
        }

        public String getWireDate() {
            return wireDate;
        }

        public double getWireLimit() {
            return wireLimit;
        }

        public boolean isSendMore() {
            return sendMore;
        }

        public boolean isSendUsd() {
            return sendUsd;
        }

    }

    private WireLimits limits;

    private String recipientId;

    private String recipientPaymentId;

    private String fromAccountKey;

    private String intlTransferType;

    private String destinationCurrencyCode;

    private String bicNr;

    public WireLimitsOperation(BuzzApplication application, String recipientId, String recipientPaymentId, String fromAccountKey, String intlTransferType, String destinationCurrencyCode, String bicNr) {
        super(application);
        this.recipientId = recipientId;
        this.recipientPaymentId = recipientPaymentId;
        this.fromAccountKey = fromAccountKey;
        this.intlTransferType = intlTransferType;
        this.destinationCurrencyCode = destinationCurrencyCode;
        this.bicNr = bicNr;
    }

    public WireLimits getLimits() {
        return limits;
    }

    @Override
    protected void configureRequest() {
        JSONObject body = new JSONObject();

        try {
            JSONParser.putString(body, "intlTransferType", intlTransferType);
            JSONParser.putString(body, "bicNr", bicNr);
            JSONParser.putString(body, "recipientId", recipientId);
            // An empty id or the text "null" in any case, such as "NULL", is sent as an explicit
            // JSON null, so the key is present in the body rather than left out.
            if (StringUtils.isEmpty(recipientPaymentId) || recipientPaymentId.equalsIgnoreCase("null")) {
                body.put("recipientPaymentId", JSONObject.NULL);
            } else {
                JSONParser.putString(body, "recipientPaymentId", recipientPaymentId);
            }
            JSONParser.putString(body, "fromAccountKey", fromAccountKey);
            JSONParser.putString(body, "destinationCurrencyCode", destinationCurrencyCode);
            JSONParser.putString(body, "intlTransferType", intlTransferType);

        } catch (JSONException e) {
            // Ignored
        }

        // If a put throws, the catch leaves the body holding only the keys added before the
        // failure, and that partial body is still sent.
        String bodyString = JsonHttpOperation.JsonRequestInformation.generateBody(body);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(bodyString);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        // On an error response or a null body, limits keeps what it held before, which is null for
        // a fresh operation.
        if (jsonBody != null && !hasError()) {
            double btsLimit = jsonBody.optDouble("btsLimitsAmt");
            String btsDate = jsonBody.optString("btsDateAvailable");
            double wireLimit = jsonBody.optDouble("wireLimitsAmt");
            String wireDate = jsonBody.optString("wireDateAvailable");
            String recipientEligibility = jsonBody.optString("recipientEligibility");
            // optBoolean yields false for a missing or non-boolean flag, and optString yields an
            // empty string for a missing date or eligibility.
            boolean sendUsd = jsonBody.optBoolean("sendUsd");
            boolean sendMore = jsonBody.optBoolean("sendMore");

            limits = new WireLimits(btsLimit, btsDate, wireLimit, wireDate, recipientEligibility, sendUsd, sendMore);
        }
    }

    @Override
    public void initialize() {
        // The notification name and request id are assigned after the base initialization, so
        // these values override anything it set; the request id comes from lookupMessage with a
        // fixed key.
        super.initialize();

        notificationToPost = "InternationalTransferLimitsSBAOperation";
        requestId = lookupMessage(237);
    }
}
