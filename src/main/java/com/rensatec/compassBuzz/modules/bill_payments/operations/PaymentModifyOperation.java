/*
 * Builds and sends a request to change a scheduled bill payment, then reads the outcome from the
 * reply. The constructor only stores its arguments. configureRequest turns them into a JSON body
 * whose delivery method follows the payee's fee on the payment date. It adds an overnight address
 * for overnight checks and a recurring or e-bill autopay block chosen by modelType. parseResponse
 * runs after the parent class has parsed the reply and fills the result fields read through the
 * getters and isSuccess, while initialize sets the notification name, the request id and a version
 * header.
 */
package com.rensatec.compassBuzz.modules.bill_payments.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.fiserv.FiservAddress;
import com.rensatec.compassBuzz.model.fiserv.FiservPayee;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Payment modification sends different payloads if it's a recurring payment, regular payment
 * or for autopay card payments, depending on the model type.
 */
public class PaymentModifyOperation extends ErrorHandlingOperation {

    /**
     * Sent as internalTransactionId to identify the payment being changed.
     */
    private String transactionId;
    private FiservPayee payee;

    private CompassAccount fromAccount;
    private final Double amount;
    private final Date paymentDate;
    /**
     * Overwritten in every branch of configureRequest from the payee fee and skipPaymentType, so
     * the value given to the constructor never reaches the request.
     */
    private String paymentType;
    /**
     * When true and no fee applies, the delivery method is set to null instead of REGULARPAYMENT.
     */
    private boolean skipPaymentType;
    /** DATA FOR RECURRING MODEL */
    private String numberOfPayments;
    /**
     * When true, the final payment date is sent as JSON null and finalPaymentAmount is left out of
     * the recurring block entirely.
     */
    private boolean indefinite;
    /**
     * A display label such as Monthly, turned into the request code by mapFrequency when the
     * recurring block is built.
     */
    private String recurringFrequency;
    private String finalPaymentDate;
    private String finalPaymentAmount;
    private boolean paymentScheduledAlert;
    private boolean paymentSentAlert;
    private boolean modelExpirationAlert;

    /** DATA FOR AUTOPAY MODEL */
    private String daysBefore;
    /**
     * Sent as given in the e-bill block; the text FixedAmount, matched ignoring case, also adds
     * amount as fixedAmount.
     */
    private String autoPayAmount;
    private String maxAuthorizedAmount;
    private String payOn;

    /**
     * RECURRING_MODEL or EBILL_AUTOPAY, matched ignoring case, picks the extra block; any other or
     * empty value adds neither.
     */
    private String modelType;

    /**
     * The result fields are set only by parseResponse on a reply without error; until then they
     * keep false and null.
     */
    private boolean success;
    private String resultCategory;
    private String description;
    private String referenceNr;

    public String getResultCategory() {
        return resultCategory;
    }

    public String getDescription() {
        return description;
    }

    public String getReferenceNr() {
        return referenceNr;
    }

    /**
     * Nothing is checked here; configureRequest later needs fromAccount and payee to be non-null
     * and, for a recurring model, numberOfPayments to parse as an integer.
     */
    public PaymentModifyOperation(BuzzApplication application, String transactionId,
                                  FiservPayee payee, CompassAccount fromAccount, Double amount,
                                  Date paymentDate, String paymentType, boolean skipPaymentType,
                                  String numberOfPayments, boolean indefinite, String finalPaymentDate,
                                  String finalPaymentAmount, String recurringFrequency,
                                  boolean paymentScheduledAlert, boolean paymentSentAlert,
                                  boolean modelExpirationAlert, boolean isEBillPayment,
                                  String daysBefore, String payOn, String autoPayAmount,
                                  String maxAuthorizedAmount, String modelType) {

        super(application);

        this.transactionId = transactionId;
        this.payee = payee;
        this.fromAccount = fromAccount;
        this.amount = amount;
        this.paymentDate = paymentDate;
        this.paymentType = paymentType;
        this.skipPaymentType = skipPaymentType;

        this.numberOfPayments = numberOfPayments;
        this.indefinite = indefinite;
        this.finalPaymentAmount = finalPaymentAmount;
        this.finalPaymentDate = finalPaymentDate;

        this.recurringFrequency = recurringFrequency;
        this.paymentScheduledAlert = paymentScheduledAlert;

        this.finalPaymentDate = finalPaymentDate;
        this.finalPaymentAmount = finalPaymentAmount;
        this.paymentSentAlert = paymentSentAlert;
        this.modelExpirationAlert = modelExpirationAlert;

        this.daysBefore = daysBefore;
        this.payOn = payOn;
        this.autoPayAmount = autoPayAmount;
        this.maxAuthorizedAmount = maxAuthorizedAmount;
        this.modelType = modelType;
    }

    /**
     * Matches the label exactly and case-sensitively, e.g. "Every 2 weeks" gives EVERY_2_WEEKS,
     * while "monthly" or any unknown label gives an empty string; a null label throws
     * NullPointerException, as switching on a null String does.
     */
    public String mapFrequency(String modelProperty) {
        switch (modelProperty) {
            case "Every 2 weeks":
                modelProperty = "EVERY_2_WEEKS";
                break;
            case "Every 4 weeks":
                modelProperty = "EVERY_4_WEEKS";
                break;
            case "Monthly":
                modelProperty = "MONTHLY";
                break;
            case "Twice a month":
                modelProperty = "TWICE_A_MONTH";
                break;
            case "Weekly":
                modelProperty = "WEEKLY";
                break;
            case "Every 2 months":
                modelProperty = "EVERY_2_MONTHS";
                break;
            case "Every 3 months":
                modelProperty = "EVERY_3_MONTHS";
                break;
            case "Every 4 months":
                modelProperty = "EVERY_4_MONTHS";
                break;
            case "Every 6 months":
                modelProperty = "EVERY_6_MONTHS";
                break;
            case "Annually":
                modelProperty = "ANNUALLY";
                break;
            default:
                modelProperty = "";
                break;
        }
        return modelProperty;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * A JSONException inside the try is swallowed, so the body then holds only the keys added
     * before it.
     */
    @Override
    protected void configureRequest() {

        JSONObject json;
        json = new JSONObject();
        try {

            // Transaction ID
            json.put("internalTransactionId", transactionId);

            // from account
            json.put("fromAccountKey", fromAccount.getKeyNumber());

            // Payment type
            Double fee = payee.feeToApplyAtDate(paymentDate);
            // Any positive fee on the payment date forces an overnight check: a fee of 14.95 gives
            // OVERNIGHTCHECK, while a null or 0 fee gives REGULARPAYMENT unless skipPaymentType is
            // set.
            if (fee != null && fee > 0) {
                paymentType = "OVERNIGHTCHECK";
            } else {
                if (!skipPaymentType) {
                    paymentType = "REGULARPAYMENT";
                } else {
                    paymentType = null;
                }
            }
            // With org.json, putting a null value removes the key, so a skipped type leaves
            // paymentDeliveryMethod out of the body rather than sending it as null.
            json.put("paymentDeliveryMethod", paymentType);
            // The address block is added only when the payee has an address as well; an overnight
            // check for a payee without one sends no overnightDeliveryAddress.
            boolean overnightCheck = payee.getAddress() != null &&
                    !StringUtils.isEmpty(paymentType) &&
                    paymentType.equalsIgnoreCase("OVERNIGHTCHECK");

            if (overnightCheck) {
                // this is an overnight check, build the address
                FiservAddress addr = payee.getAddress();
                JSONObject jAddr = new JSONObject();
                // Each missing part is written as explicit JSON null because putting a Java null
                // would drop the key instead.
                if (addr.getAddress1() != null) {
                    jAddr.put("address1", addr.getAddress1());
                } else {
                    jAddr.put("address1", JSONObject.NULL);
                }
                if (addr.getAddress2() != null) {
                    jAddr.put("address2", addr.getAddress2());
                } else {
                    jAddr.put("address2", JSONObject.NULL);
                }
                if (addr.getCity() != null) {
                    jAddr.put("city", addr.getCity());
                } else {
                    jAddr.put("city", JSONObject.NULL);
                }
                if (addr.getState() != null) {
                    jAddr.put("state", addr.getState());
                } else {
                    jAddr.put("state", JSONObject.NULL);
                }
                if (addr.getFiveDigitZIP() != null) {
                    jAddr.put("fiveDigitZIP", addr.getFiveDigitZIP());
                } else {
                    jAddr.put("fiveDigitZIP", JSONObject.NULL);
                }
                if (addr.getFourDigitZIP() != null) {
                    jAddr.put("fourDigitZIP", addr.getFourDigitZIP());
                } else {
                    jAddr.put("fourDigitZIP", JSONObject.NULL);
                }
                json.put("overnightDeliveryAddress", jAddr);
            }

            // payment dates
            String sPaymentDate = FormatUtils.formatLocalDate(paymentDate);

            // if we are sending information from a recurring payment, we add the recurring data
            if (!StringUtils.isEmpty(modelType) && modelType.equalsIgnoreCase("RECURRING_MODEL")) {

                JSONObject model = new JSONObject();

                // A count of 0 or less is sent as null; a positive count goes as the original
                // string, e.g. "12" and not the number 12.
                if (Integer.parseInt(numberOfPayments) > 0) {
                    model.put("numberPayments", numberOfPayments);
                } else {
                    model.put("numberPayments", JSONObject.NULL);
                }

                model.put("isIndefinite", indefinite);

                // An indefinite model sends a null end date and no final amount; a bounded one
                // sends both, each as null when empty.
                if (indefinite){
                    model.put("finalPaymentDate", JSONObject.NULL);

                } else {

                    if (!StringUtils.isEmpty(finalPaymentDate)){
                        model.put("finalPaymentDate", finalPaymentDate);
                    } else {
                        model.put("finalPaymentDate", JSONObject.NULL);
                    }

                    if (!StringUtils.isEmpty(finalPaymentAmount)){
                        model.put("finalPaymentAmount", finalPaymentAmount);
                    } else {
                        model.put("finalPaymentAmount", JSONObject.NULL);
                    }
                }

                model.put("paymentScheduledAlert", paymentScheduledAlert);
                model.put("paymentSentAlert", paymentSentAlert);
                model.put("modelExpirationAlert", modelExpirationAlert);
                // The amount and formatted date go inside the model as the recurring amount and
                // next payment date, because the top-level amount and paymentDt below are always
                // null.
                model.put("recurringModelFrequency", mapFrequency(recurringFrequency));
                model.put("recurringPaymentAmount", amount);
                model.put("nextPaymentDate", sPaymentDate);

                json.put("recurringModelInfo", model);

                // if we are sending information from an ebill payment, we add the ebill data only
            } else if (!StringUtils.isEmpty(modelType) && modelType.equalsIgnoreCase("EBILL_AUTOPAY")) {

                // for autopays, the amounts go in the ebill object
                JSONObject ebill = new JSONObject();

                if (daysBefore.equalsIgnoreCase("")) {
                    ebill.put("daysBefore", JSONObject.NULL);
                } else {
                    ebill.put("daysBefore", daysBefore);
                }

                ebill.put("autoPayAmount", autoPayAmount);

                // Only the FixedAmount choice carries the payment amount, as fixedAmount.
                if (!StringUtils.isEmpty(autoPayAmount) && autoPayAmount.equalsIgnoreCase("FixedAmount")) {
                    ebill.put("fixedAmount", amount);
                }

                if (autoPayAmount != null) {
                    ebill.put("maxAuthorizedAmount", JSONObject.NULL);
                } else {
                    ebill.put("maxAuthorizedAmount", maxAuthorizedAmount);
                }

                ebill.put("payOn", payOn);
                ebill.put("paymentScheduledAlert", paymentScheduledAlert);
                ebill.put("paymentSentAlert", paymentSentAlert);

                json.put("ebillAutoPayInfo", ebill);

                // nulls
                json.put("recurringModelInfo", JSONObject.NULL);
            }

            // Both are always explicit nulls, so a request whose modelType matches neither block
            // carries no amount or date at all.
            json.put("amount", JSONObject.NULL);
            json.put("paymentDt", JSONObject.NULL);

        } catch (JSONException ee) {
        }

        // This runs outside the try, so a request is still prepared when building the JSON stopped
        // part way.
        String body = JsonHttpOperation.JsonRequestInformation.generateBody(json);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    /**
     * The parent fills jsonBody and the error state first; fields are read only from a body
     * without error, where optString gives an empty string and optBoolean false for missing keys.
     */
    @Override
    protected void parseResponse() throws JSONException {

        super.parseResponse();

        if (jsonBody != null && !hasError()) {
            resultCategory = jsonBody.optString("resultCategory");
            String errorCode = jsonBody.optString("code");
            description = jsonBody.optString("description");
            referenceNr = jsonBody.optString("referenceNr");
            success = jsonBody.optBoolean("success");
        }
    }

    /**
     * After the parent's setup, sets the notification posted on completion, the request id from
     * lookupMessage and a Version header of 2.
     */
    @Override
    public void initialize() {
        super.initialize();

        notificationToPost = "PaymentModifySBAOperation";
        requestId = lookupMessage(197);
        headers.put("Version", "2");
    }

}
