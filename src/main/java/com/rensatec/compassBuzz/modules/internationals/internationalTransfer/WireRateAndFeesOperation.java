/*
 * Requests the exchange rate and fees for sending an amount to an international recipient and
 * splits the answer into a WireFeeInfo and a WireRateInfo. The caller chooses whether the amount
 * is the origin or the destination amount. configureRequest sends it under the matching key and
 * nests currency, account key and BIC in a sub-object. parseResponse reads the fee block only when
 * the response reports success, and the rate block only when it is also present, so either getter
 * can return null. initialize also adds a version header.
 */
package com.rensatec.compassBuzz.modules.internationals.internationalTransfer;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import org.json.JSONException;
import org.json.JSONObject;

public class WireRateAndFeesOperation extends ErrorHandlingOperation {

    /**
     * Keeps the fee figures as the strings the server sent, with no number parsing; optString
     * turns any missing key into an empty string.
     */
    public class WireFeeInfo {

        String exchangeRate;

        String feeAmount;

        String originAmount;

        String totalOriginAmount;

        String transferType;

        String totalRecipientAmount;

        String otherFees;


        public WireFeeInfo(String exchangeRate, String feeAmount, String originAmount,
                           String totalOriginAmount, String totalRecipientAmount, String transferType, String otherFees) {
            this.exchangeRate = exchangeRate;
            this.feeAmount = feeAmount;
            this.originAmount = originAmount;
            this.totalOriginAmount = totalOriginAmount;
            this.totalRecipientAmount = totalRecipientAmount;
            this.transferType = transferType;
            this.otherFees = otherFees;
        }

        public String getFeeAmount() {
            return feeAmount;
        }

        public String getOriginAmount() {
            return originAmount;
        }

        public String getOtherFees() {
            return otherFees;
        }

        public String getExchangeRate() {
            return exchangeRate;
        }

        public String getTotalOriginAmount() {
            return totalOriginAmount;
        }

        public String getTotalRecipientAmount() {
            return totalRecipientAmount;
        }

        public String getTransferType() {
            return transferType;
        }
    }

    public class WireRateInfo {

        String foreignAmount;

        String referenceCode;

        public WireRateInfo(String foreignAmount, String availabilityDate, String valueDate,
                            String referenceCode, boolean isVipDiscount, boolean isConsumerAccount,
                            boolean isEmployeeAccount, boolean isTraderRateAvailable) {
            this.foreignAmount = foreignAmount;
            this.referenceCode = referenceCode;
        }

        public String getForeignAmount() {
            return foreignAmount;
        }

        public String getReferenceCode() {
            return referenceCode;
        }
    }

    private WireFeeInfo feeInfo;

    private WireRateInfo rateInfo;

    /**
     * Set from the response's success flag, and it gates all further parsing; it is false when the
     * flag is missing.
     */
    private boolean success;

    private String recipientId;

    private String recipientPaymentId;

    private String amount;

    /**
     * Chooses the request key for amount: true sends it as originAmount, false as
     * destinationAmount. For example, amount "250.00" with true gives originAmount "250.00" and no
     * destinationAmount key.
     */
    private boolean useOriginAmount;

    private String intlTransferType;

    private String eligibility;

    private String accountKey;

    private String currency;

    private String bicNr;

    public WireRateAndFeesOperation(BuzzApplication application, String recipientId,
                                    String recipientPaymentId, String amount, boolean useOriginAmount, String intlTransferType, String eligibility, String currency, String accountKey, String bicNr) {
        super(application);
        this.recipientId = recipientId;
        this.recipientPaymentId = recipientPaymentId;
        this.amount = amount;
        this.useOriginAmount = useOriginAmount;
        this.intlTransferType = intlTransferType;
        this.eligibility = eligibility;
        this.accountKey = accountKey;
        this.currency = currency;
        this.bicNr = bicNr;
    }

    public WireFeeInfo getFeeInfo() {
        return feeInfo;
    }

    public WireRateInfo getRateInfo() {
        return rateInfo;
    }

    @Override
    protected void configureRequest() {
        JSONObject body = new JSONObject();
        try {
            JSONParser.putString(body, "intlTransferType", intlTransferType);
            JSONParser.putString(body, "recipientId", recipientId);
            JSONParser.putString(body, "recipientPaymentId", recipientPaymentId);
            if (useOriginAmount) {
                JSONParser.putString(body, "originAmount", amount);
            } else {
                JSONParser.putString(body, "destinationAmount", amount);
            }
            JSONParser.putString(body, "eligibility", eligibility);
            // currency, accountKey and bicNr go into a nested object under
            // wireRateAndFeesRequestInfo rather than at the top level, so they reach the server
            // grouped apart from the recipient and amount keys.
            JSONObject bodyRequest = new JSONObject();
            JSONParser.putString(bodyRequest, "currency", currency);
            JSONParser.putString(bodyRequest, "accountKey", accountKey);
            JSONParser.putString(bodyRequest, "bicNr", bicNr);
            JSONParser.putObject(body, "wireRateAndFeesRequestInfo", bodyRequest);

        } catch (JSONException e) {
            // Ignored
        }

        // Any JSONException in the block above is swallowed, so the body sent holds only the keys
        // put before the failure.
        String bodyString = JsonHttpOperation.JsonRequestInformation.generateBody(body);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(bodyString);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();
        // On an error or a null body, success stays false and both info objects stay null.
        if (jsonBody != null && !hasError()) {
            success = jsonBody.optBoolean("success");
            if (success) {
                // The fee block is read only once success is true, and each field comes from a
                // fixed key: feeAmt becomes feeAmount, and totalAmtOriginInclFee becomes
                // totalOriginAmount.
                JSONObject transferFeeFX = jsonBody.optJSONObject("transferFeeFX");
                String exchangeRate = transferFeeFX.optString("retailExchangeRate");
                String feeAmount = transferFeeFX.optString("feeAmt");
                String originAmount = transferFeeFX.optString("originAmount");
                String totalOriginAmount = transferFeeFX.optString("totalAmtOriginInclFee");
                String totalRecipientAmount = transferFeeFX.optString("totalAmtRecipientRetail");
                String transferType = transferFeeFX.optString("transferType");
                String otherFees = transferFeeFX.optString("otherFees");

                feeInfo = new WireFeeInfo(exchangeRate, feeAmount, originAmount, totalOriginAmount, totalRecipientAmount, transferType, otherFees);

                // The rate block is optional: when its key is missing, rateInfo is left untouched
                // while feeInfo is still set.
                JSONObject wireRateAndFeesResponseInfo = jsonBody.optJSONObject("wireRateAndFeesResponseInfo");

                if (wireRateAndFeesResponseInfo != null) {
                    String foreignAmount = wireRateAndFeesResponseInfo.optString("foreignAmount");
                    String availabilityDate = wireRateAndFeesResponseInfo.optString("availabilityDate");
                    String valueDate = wireRateAndFeesResponseInfo.optString("valueDate");
                    String referenceCode = wireRateAndFeesResponseInfo.optString("referenceCode");
                    boolean isVipDiscount = wireRateAndFeesResponseInfo.optBoolean("isVipDiscount");
                    boolean isConsumerAccount = wireRateAndFeesResponseInfo.optBoolean("isConsumerAccount");
                    boolean isEmployeeAccount = wireRateAndFeesResponseInfo.optBoolean("isEmployeeAccount");
                    boolean isTraderRateAvailable = wireRateAndFeesResponseInfo.optBoolean("isTraderRateAvailable");

                    rateInfo = new WireRateInfo(foreignAmount, availabilityDate, valueDate, referenceCode, isVipDiscount,
                            isConsumerAccount, isEmployeeAccount, isTraderRateAvailable);
                }
            }
        }
    }

    @Override
    public void initialize() {
        super.initialize();

        // notificationToPost and requestId are set after super.initialize(), so these assignments
        // stand; requestId comes from lookupMessage with a fixed key.
        notificationToPost = "InternationalTransferFeeExchangeRateSBAOperation";
        requestId = lookupMessage(128);

        // Adds a version header with value 3 to the headers map after the base initialization, so
        // the request carries it along with the headers the base set.
        headers.put("version", "3");
    }
}
