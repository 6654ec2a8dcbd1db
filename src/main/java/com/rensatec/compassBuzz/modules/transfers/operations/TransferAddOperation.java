/*
 * Builds the JSON request that creates a transfer between two accounts, either one-time or
 * recurring, and reads the server's confirmation. The constructor only stores its arguments.
 * configureRequest turns them into a body with top-level OTP, fraud-check and account keys plus a
 * nested transferDetails object holding a one-element transferList. parseResponse takes the
 * reference number, result category and description from the first payment response, and callers
 * read them through the three getters once the response is parsed.
 */
package com.rensatec.compassBuzz.modules.transfers.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.Formatters.DateFormatter;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation.JsonRequestInformation;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransferAddOperation extends ErrorHandlingOperation {

    private String resultCategory;
    private String description;
    private String referenceNumber;

    private TransferAccount fromAccount;
    private TransferAccount toAccount;
    private Double  amount;
    private InternalConstants.TransferKind deliverySpeed;
    private Date transferDate;
    private InternalConstants.PaymentType paymentType;
    private String memo;

    private String otp;
    private OTPRequestChallenge otpChallenge;

    /**
     * frequency and numberOfTransfers together decide recurrence: an empty numberOfTransfers makes
     * a one-time transfer whatever frequency holds, otherwise frequency must be non-null because
     * configureRequest calls equalsIgnoreCase and equals on it.
     */
    private String frequency;
    private String numberOfTransfers;
    /**
     * lastDayOfMonth and month only reach the request for a MONTHLY recurring transfer, and month
     * is sent only when lastDayOfMonth is true.
     */
    private boolean lastDayOfMonth;
    private int month;
    private String iovationBlackbox;

    public String getDescription() {
        return description;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getResultCategory() {
        return resultCategory;
    }

    public TransferAddOperation(BuzzApplication application,
            TransferAccount source,
            TransferAccount destination,
            Double amount,
            Date transferDate,
            InternalConstants.TransferKind deliverySpeed,
            InternalConstants.PaymentType paymentType,
            String memo,
            String otp,
            OTPRequestChallenge challenge,
            String numberOfTransfers,
            String frequency,
            boolean lastDayOfMonth,
            int month,
            String iovationBlackbox){

        super(application);

        this.fromAccount = source;
        this.toAccount = destination;
        this.amount = amount;
        this.transferDate = transferDate;
        this.deliverySpeed = deliverySpeed;
        this.paymentType = paymentType;
        this.memo = memo;

        this.otp = otp;
        this.otpChallenge = challenge;

        this.frequency = frequency;
        this.numberOfTransfers = numberOfTransfers;

        this.lastDayOfMonth = lastDayOfMonth;
        this.month = month;

        this.iovationBlackbox = iovationBlackbox;
    }

    @Override
    protected void configureRequest() {

        JSONObject requestData = new JSONObject();

        try {

            // Absent values here and in the OTP keys below are sent as explicit JSON null instead
            // of being left out of the body.
            if (!StringUtils.isEmpty(iovationBlackbox)) { requestData.put("iovationBlackbox", iovationBlackbox); }
            else { requestData.put("iovationBlackbox", JSONObject.NULL); }

            String otpValue = otp;

            if (otpValue == null) { requestData.put("otp", JSONObject.NULL); }
            else { requestData.put("otp", otpValue); }

            // Both OTP identifiers come from the same challenge, so they are either both set or
            // both null.
            if (this.otpChallenge != null) {
                requestData.put("otpTransactionId", otpChallenge.getTransactionId());
                requestData.put("otpSessionId", otpChallenge.getSessionId());
            } else {
                requestData.put("otpTransactionId", JSONObject.NULL);
                requestData.put("otpSessionId", JSONObject.NULL);
            }

            // fromAccount and its internal account number must be non-null since it is trimmed;
            // the destination number below is sent untrimmed.
            requestData.put("fromAccountKey", this.fromAccount.getInternalAccountNumber().trim());

            // Popmoney contact-token recipients are keyed by the contact id of the token's
            // associated contact instead of an account number.
            if (this.toAccount.getAccountType() == InternalConstants.TransferRecipientType.GENERIC_POPMONEY_CONTACT_TOKEN) { // POPMONEY
                requestData.put("toAccountKey", this.toAccount.getPopMoneyContactToken().getAssociatedContact().getContactId());
            } else {
                requestData.put("toAccountKey", this.toAccount.getInternalAccountNumber());
            }

            // General details of the payment
            JSONObject paymentDetails = new JSONObject();

            // ACH maps to 2DAYS, DOMESTIC_WIRE to 0DAYS, CREDIT_CARD to an empty string, and every
            // other kind, including a null deliverySpeed, to JSON null.
            if (this.deliverySpeed == InternalConstants.TransferKind.ACH) { paymentDetails.put("deliverySpeed", "2DAYS"); }
            else if (this.deliverySpeed == InternalConstants.TransferKind.DOMESTIC_WIRE) { paymentDetails.put("deliverySpeed", "0DAYS"); } // Same Day
            else if (this.deliverySpeed == InternalConstants.TransferKind.CREDIT_CARD) { paymentDetails.put("deliverySpeed", ""); }
            else { paymentDetails.put("deliverySpeed", JSONObject.NULL); }

            // transferDate must be non-null; it is sent in local time as two-digit month and day
            // and four-digit year, separated by slashes.
            paymentDetails.put("transferDate", DateFormatter.getInstance(this.transferDate).formatLocal("MM/dd/yyyy"));

            // Frequency should be ONE_TIME in case numberOfTransfers is null or empty
            paymentDetails.put("frequency", StringUtils.isEmpty(this.numberOfTransfers) ? InternalConstants.Frequency.ONE_TIME : frequency);

            // thisTimeonly depends on the frequency
            if (StringUtils.isEmpty(this.numberOfTransfers) || this.frequency.equalsIgnoreCase("ONE_TIME")) {
                paymentDetails.put("thisTimeOnly", true);
                paymentDetails.put("infiniteTransfers", false);
            } else {
                paymentDetails.put("thisTimeOnly", false);
                paymentDetails.put("infiniteTransfers", true);
            }

            // Unlike the check above, MONTHLY is matched case-sensitively. A monthly series sends
            // lastDayMonth as true or JSON null, never false, and adds no month key when
            // lastDayOfMonth is false; every other transfer sends both keys as null.
            if (!StringUtils.isEmpty(this.numberOfTransfers) && this.frequency.equals("MONTHLY")) {
                paymentDetails.put("lastDayMonth", lastDayOfMonth ? lastDayOfMonth : JSONObject.NULL);
                if (lastDayOfMonth) {
                    paymentDetails.put("month", String.valueOf(this.month));
                }
            } else {
                paymentDetails.put("lastDayMonth", JSONObject.NULL);
                paymentDetails.put("month", JSONObject.NULL);
            }
            
            // One-time transfers send a count of 1; otherwise the string is parsed, so "12"
            // becomes 12, and non-numeric text throws NumberFormatException, which the
            // JSONException handler does not catch.
            paymentDetails.put("numberTransfers", StringUtils.isEmpty(this.numberOfTransfers) ? 1 : Integer.parseInt(this.numberOfTransfers));

            // Stays NONE when paymentType is null or is a kind without a case below; only the five
            // listed kinds are translated.
            String paymentValue = "NONE";

            if (this.paymentType != null) {
                switch (this.paymentType) {
                case ESCROW:
                    paymentValue = "ESCROW";
                    break;
                case MORTGAGE_PRINCIPAL_PAYMENT:
                    paymentValue = "PRINCIPAL";
                    break;
                case MORTGAGE_REGULAR_PAYMENT:
                    paymentValue = "REGULAR";
                    break;
                case PAST_DUE:
                    paymentValue = "PAST_DUE";
                    break;
                case PAY_OFF:
                    paymentValue = "PAY_OFF";
                    break;
                default: break;
                }
            }

            if (!StringUtils.isEmpty(this.memo)) {
            paymentDetails.put("memo", this.memo);
            } else {
                paymentDetails.put("memo", JSONObject.NULL);
            }

            JSONObject paymentListInput = new JSONObject();

            // Specific fields of the transfer amount
            paymentListInput.put("paymentType", paymentValue);
            // The amount and payment type are the only fields of the single element placed in
            // transferList.
            paymentListInput.put("transferAmount", this.amount);

            JSONArray transfersArray = new JSONArray();
            transfersArray.put(paymentListInput);

            paymentDetails.put("transferList", transfersArray);

            requestData.put("transferDetails", paymentDetails);

        } catch (JSONException e) {
        }

        // If a put throws JSONException it is swallowed, and the body is still built from the keys
        // written before the failure.
        String bodyData = JsonRequestInformation.generateBody(requestData);
        requestInfo = new JsonRequestInformation(bodyData);

    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();
        // Cleared first so an error response or an empty paymentResponses leaves it null;
        // resultCategory and description are only overwritten when resultInfo is found.
        this.referenceNumber = null;

        if (null != jsonBody) {


            if (!hasError()) {

                // Only the first entry of paymentResponses is read, and an absent or empty array
                // leaves the result fields as they were.
                JSONArray paymentList = jsonBody.optJSONArray("paymentResponses");

                if (paymentList != null) {
                    if (paymentList.length() > 0) {

                        JSONObject payment = paymentList.getJSONObject(0);

                        if (payment != null) {
                            // getJSONObject throws JSONException when resultInfo is missing, and
                            // that propagates out of parseResponse; optString yields an empty
                            // string for absent keys.
                            JSONObject pay = payment.getJSONObject("resultInfo");

                            if (pay != null) {
                                referenceNumber = pay.optString("referenceNumber");
                                String paymentType = pay.optString("paymentType");
                                resultCategory = pay.optString("resultCategory");
                                description = pay.optString("description");
                                Double transferAmount = pay.optDouble("amount");
                            }
                        }

                    };

                }

            }
        }

    }

    @Override
    public void initialize() {
        super.initialize();
        notificationToPost = "TransferAddSBAOperation";
        this.requestId = lookupMessage(79);
        // Of the operations here, only this one adds a Version header, set to 2.
        headers.put("Version", "2");
    }

}
