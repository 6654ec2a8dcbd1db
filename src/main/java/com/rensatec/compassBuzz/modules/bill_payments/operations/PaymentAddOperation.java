/*
 * Creates a bill payment from one account to a payee as a one-time payment, a recurring model or
 * an e-bill autopay setup, and reads back the outcome. The constructor captures every choice, and
 * configureRequest later turns them into one JSON body whose shape depends on the recurring and
 * autoPay flags and on the delivery method. parseResponse fills success, referenceNumber,
 * resultCategory and description, which the getters expose only after the response has been
 * parsed. initialize sets the notification name, the request id and a Version header of 2.
 */
package com.rensatec.compassBuzz.modules.bill_payments.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.network.BaseJsonOperation;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.fiserv.FiservAddress;
import com.rensatec.compassBuzz.model.fiserv.FiservPayee;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentAddOperation extends ErrorHandlingOperation {
    private FiservPayee payee;
    private CompassAccount fromAccount;
    private boolean recurring;
    private boolean indefinite; // true = no end date
    /**
     * Kept as text and parsed with Integer.parseInt only on the recurring, non-autopay path, so
     * there it must hold a valid integer string.
     */
    private String numberOfPayments;
    private String finalPaymentDate;
    private String frequency;
    /**
     * Not set from the constructor; it holds the response's description once parseResponse has run
     * and is null before that.
     */
    private String description = null;
    private final Double amount;
    private final Date paymentDate;
    /**
     * success, referenceNumber and resultCategory are filled only by parseResponse and keep false,
     * null and null when there is no body or the response is an error.
     */
    private boolean success;
    private String referenceNumber;
    private String resultCategory;
    private boolean scheduledAlert;
    private boolean sentAlert;
    private boolean expirationAlert;
    private boolean autoPay;
    private String daysBefore;
    private String payOn;
    /**
     * Compared case-insensitively with "FixedAmount" in configureRequest; only that value makes
     * the amount go out as fixedAmount in the autopay block.
     */
    private String autoPayAmount;
    private String maxAuthorizedAmount;
    private String deliveryMethod;
    private String iovationBlackbox;
    private String ebillId;

    public PaymentAddOperation(BuzzApplication application, FiservPayee payee, CompassAccount fromAccount, Double amount, Date paymentDate, String deliveryMethod,
                               double overnightFee, boolean recurring, String numberOfPayments, boolean indefinite,String finalPaymentDate, String description,
                               String frequency, boolean scheduledAlert, boolean sentAlert, boolean expirationAlert, boolean autoPay, String daysBefore,
                               String payOn, String autoPayAmount, String maxAuthorizedAmount, String ebillId, String iovationBlackbox ){
        super(application);
        this.payee = payee;
        this.fromAccount = fromAccount;
        this.amount = amount;
        this.paymentDate = paymentDate;
        this.deliveryMethod = deliveryMethod;
        this.recurring = recurring;
        this.numberOfPayments = numberOfPayments;
        this.indefinite = indefinite;
        this.finalPaymentDate = finalPaymentDate;
        this.frequency = frequency;
        this.scheduledAlert = scheduledAlert;
        this.finalPaymentDate = finalPaymentDate;
        this.sentAlert = sentAlert;
        this.expirationAlert = expirationAlert;
        this.autoPay = autoPay;
        this.daysBefore = daysBefore;
        this.payOn = payOn;
        this.autoPayAmount = autoPayAmount;
        this.maxAuthorizedAmount = maxAuthorizedAmount;
        this.ebillId = ebillId;
        this.iovationBlackbox = iovationBlackbox;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Maps recurrence display labels to the API constants, for example "Every 2 weeks" becomes
     * "EVERY_2_WEEKS". Matching is exact and case-sensitive, and any other label yields an empty
     * string. A null argument makes the string switch throw NullPointerException.
     */
    public String toRecurringFrequency(String frequency){

        String frequencyApi = "";
        switch (frequency){

            case "Weekly":
                frequencyApi = "WEEKLY";
                break;
            case "Every 2 weeks":
                frequencyApi = "EVERY_2_WEEKS";
                break;
            case "Every 4 weeks":
                frequencyApi = "EVERY_4_WEEKS";
                break;
            case "Twice a month":
                frequencyApi = "TWICE_A_MONTH";
                break;
            case "Monthly":
                frequencyApi = "MONTHLY";
                break;
            case "Every 2 months":
                frequencyApi = "EVERY_2_MONTHS";
                break;
            case "Every 3 months":
                frequencyApi = "EVERY_3_MONTHS";
                break;
            case "Every 4 months":
                frequencyApi = "EVERY_4_MONTHS";
                break;
            case "Every 6 months":
                frequencyApi = "EVERY_6_MONTHS";
                break;
            case "Annually":
                frequencyApi = "ANNUALLY";
                break;
        }

        return frequencyApi;
    }

    public String getResultCategory() {
        return resultCategory;
    }

    public boolean getSuccess() {
        return success;
    }

    @Override protected void configureRequest() {
        JSONObject req = new JSONObject();
        try {


            // payee and fromAccount must be non-null here, since their getters are called
            // directly.
            req.put("iovationBlackbox", iovationBlackbox);
            req.put("payeeId", payee.getPayeeId());
            req.put("fromAccountKey", fromAccount.getKeyNumber());
            // An overnight delivery address is sent only when the payee has an address and the
            // delivery method equals OVERNIGHTCHECK ignoring case. Every other case, including an
            // empty method, sends an explicit JSON null.
            if ( payee.getAddress() == null || StringUtils.isEmpty(deliveryMethod)
                    || !deliveryMethod.equalsIgnoreCase("OVERNIGHTCHECK")) {
                req.put("overnightDeliveryAddress", JSONObject.NULL);
            }else{
                FiservAddress address = payee.getAddress();
                // Each null address part is written as JSON null rather than skipped, because
                // JSONObject.put with null removes the key. Only address lines, city, state and
                // the five- and four-digit ZIP are sent.
                JSONObject addressObject = new JSONObject();
                if (address.getAddress1() == null) {
                    addressObject.put("address1", JSONObject.NULL);
                } else {
                    addressObject.put("address1", address.getAddress1());
                }
                if (address.getAddress2() == null) {
                    addressObject.put("address2", JSONObject.NULL);
                } else {
                    addressObject.put("address2", address.getAddress2());
                }
                if (address.getCity() == null) {
                    addressObject.put("city", JSONObject.NULL);
                } else {
                    addressObject.put("city", address.getCity());
                }
                if (address.getState() == null) {
                    addressObject.put("state", JSONObject.NULL);
                } else {
                    addressObject.put("state", address.getState());
                }
                if (address.getFiveDigitZIP() == null) {
                    addressObject.put("fiveDigitZIP", JSONObject.NULL);
                } else {
                    addressObject.put("fiveDigitZIP", address.getFiveDigitZIP());
                }
                if (address.getFourDigitZIP() == null) {
                    addressObject.put("fourDigitZIP", JSONObject.NULL);
                } else {
                    addressObject.put("fourDigitZIP", address.getFourDigitZIP());
                }
                req.put("overnightDeliveryAddress", addressObject);
            }
            if (!StringUtils.isEmpty(deliveryMethod)) {
                req.put("paymentDeliveryMethod", deliveryMethod);
            } else {
                req.put("paymentDeliveryMethod", JSONObject.NULL);
            }

            // Formatted once and used either as the recurring model's nextPaymentDate or as the
            // one-time payment's paymentDt.
            String payDate = FormatUtils.formatLocalDate(paymentDate);

            // A non-empty e-bill id goes through putStringIfPresent, while an empty or null one is
            // sent as explicit JSON null.
            if (!StringUtils.isEmpty(ebillId)) {
                BaseJsonOperation.putStringIfPresent(req, "ebillId", ebillId, true);
            }else{
                req.put("ebillId", JSONObject.NULL);
            }

            // Recurring payments carry their amount and date inside a nested block and send
            // top-level amount and paymentDt as null. A one-time payment sends both at top level
            // with recurringModelInfo null and no autopay block.
            if(recurring){

                if(!autoPay) {

                    JSONObject jobInfo = new JSONObject();


                    // Example: "12" parses to 12, which is positive, so the original string "12"
                    // is sent as numberPayments. "0" or a negative count is sent as JSON null
                    // instead.
                    int nOfPayments = Integer.parseInt(numberOfPayments);
                    if (nOfPayments > 0) {
                        jobInfo.put("numberPayments", numberOfPayments);
                    } else {
                        jobInfo.put("numberPayments", JSONObject.NULL);
                    }
                    jobInfo.put("isIndefinite", indefinite);
                    // An indefinite model sends a null final date. Otherwise the final date is
                    // sent when non-empty, and finalPaymentAmount is put as null only on this
                    // non-indefinite path.
                    if (indefinite) {
                        jobInfo.put("finalPaymentDate", JSONObject.NULL);
                    }else {
                        if (!StringUtils.isEmpty(finalPaymentDate)) {
                            jobInfo.put("finalPaymentDate", finalPaymentDate);
                        } else {
                            jobInfo.put("finalPaymentDate", JSONObject.NULL);
                        }

                        jobInfo.put("finalPaymentAmount", JSONObject.NULL);
                    }

                    jobInfo.put("paymentScheduledAlert", scheduledAlert);
                    jobInfo.put("paymentSentAlert", sentAlert);
                    jobInfo.put("modelExpirationAlert", expirationAlert);
                    // frequency must be one of the labels toRecurringFrequency knows, or the API
                    // receives an empty string.
                    jobInfo.put("recurringModelFrequency", toRecurringFrequency(frequency));
                    jobInfo.put("recurringPaymentAmount", amount);
                    jobInfo.put("nextPaymentDate", payDate);

                    req.put("recurringModelInfo", jobInfo);

                }else{

                    // The autopay path replaces the recurring model, so recurringModelInfo is not
                    // put at all. daysBefore, payOn, autoPayAmount and maxAuthorizedAmount are
                    // sent as given.
                    JSONObject ebillAutoPayInfo = new JSONObject();

                    ebillAutoPayInfo.put("daysBefore", daysBefore);
                    ebillAutoPayInfo.put("autoPayAmount", autoPayAmount);
                    if(!StringUtils.isEmpty(autoPayAmount) && autoPayAmount.equalsIgnoreCase("FixedAmount")) {
                        ebillAutoPayInfo.put("fixedAmount", amount);
                    }
                    ebillAutoPayInfo.put("maxAuthorizedAmount", maxAuthorizedAmount);
                    ebillAutoPayInfo.put("payOn", payOn);
                    ebillAutoPayInfo.put("paymentScheduledAlert", scheduledAlert);
                    ebillAutoPayInfo.put("paymentSentAlert", sentAlert);

                    req.put("ebillAutoPayInfo", ebillAutoPayInfo);

                }

                req.put("amount", JSONObject.NULL);
                req.put("paymentDt", JSONObject.NULL);

            } else {
                req.put("amount", amount);
                req.put("paymentDt", payDate);
                req.put("recurringModelInfo", JSONObject.NULL);
            }

        } catch (JSONException ignored) {}
        // The body is built even after a swallowed JSONException, holding only the keys added
        // before it.
        String body = JsonHttpOperation.JsonRequestInformation.generateBody(req);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override protected void parseResponse() throws JSONException {
        super.parseResponse();
        // Results are read only when a body exists and no error was reported. Missing keys give
        // empty strings from optString and false from optBoolean.
        if (jsonBody != null && !hasError()) {
            resultCategory = jsonBody.optString("resultCategory");
            jsonBody.optString("code");
            description = jsonBody.optString("description");
            referenceNumber = jsonBody.optString("referenceNr");
            success = jsonBody.optBoolean("success");
        }
    }

    @Override public void initialize() {
        super.initialize();
        notificationToPost = "PaymentAddSBAOperation";
        requestId = lookupMessage(73);
        headers.put("Version", "2");
    }
}
