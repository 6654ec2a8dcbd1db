/*
 * Submits an international transfer, and parses either a demand for an extra verification step or
 * the final confirmation details. The constructor takes the quoted amounts, fees, recipient and
 * account identifiers, plus any OTP or password. configureRequest turns these into a JSON body,
 * adding the wire-only fields and either an otpRSA block or a password. parseResponse either
 * records the first entry of required, which isOtpRequired and isPasswordRequired expose, or
 * builds an InternationalTransferData that getTransferData returns.
 */
package com.rensatec.compassBuzz.modules.internationals.internationalTransfer;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.DateFormatter;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.model.internationals.InternationalTransferAddress;
import com.rensatec.compassBuzz.model.internationals.InternationalTransferData;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InternationalSubmitOperation extends ErrorHandlingOperation {

    /**
     * Null until a response without a required step is parsed.
     */
    private InternationalTransferData transferData;

    /**
     * Holds the first entry of the response's required array, and stays null when none was
     * returned.
     */
    private String requiredStep;
    private String recipientId, recipientPaymentId;
    /**
     * Boxed from the double constructor argument, so it is never null; toString() in
     * configureRequest gives, for example, "125.5" for 125.5.
     */
    private Double originAmount;
    private String reasonForTransfer;
    private String otp, otpSessionId, otpTransactionId;
    private String fromAccountKey;
    /**
     * Sent only when otp is empty; see configureRequest.
     */
    private String password;

    private String iovationBlackbox;
    private String transferType;

    private String destinationCurrency;

    private String fxRate;
    private String referenceCode;
    private String intlTransferType;
    private String feeAmt;
    private String totalAmtRecipientRetail;
    private String otherFees;
    private String totalAmtOriginInclFee;
    private String dateAvailable;
    private String originTransferTaxes;
    private String destinationAmt;

    /**
     * originAmount is the only numeric argument; every other amount, rate and date is passed
     * through as a pre-formatted string.
     */
    public InternationalSubmitOperation(
            BuzzApplication application,
            String recipientId,
            String recipientPaymentId,
            double originAmount, String reasonForTransfer,
            String otp,
            String otpTransactionId,
            String otpSessionId,
            String fromAccountKey, String password,
            String iovationBlackbox, String transferType,
            String destinationCurrency, String fxRate,
            String referenceCode, String intlTransferType,
            String feeAmt, String totalAmtRecipientRetail,
            String otherFees, String totalAmtOriginInclFee, String dateAvailable,
            String originTransferTaxes, String destinationAmt) {
        super(application);

        this.recipientId = recipientId;
        this.recipientPaymentId = recipientPaymentId;
        this.originAmount = originAmount;
        this.reasonForTransfer = reasonForTransfer;
        this.otp = otp;
        this.otpSessionId = otpSessionId;
        this.otpTransactionId = otpTransactionId;
        this.fromAccountKey = fromAccountKey;
        this.password = password;
        this.iovationBlackbox = iovationBlackbox;
        this.transferType = transferType;
        this.destinationCurrency = destinationCurrency;
        this.fxRate = fxRate;
        this.referenceCode = referenceCode;
        this.intlTransferType = intlTransferType;
        this.feeAmt = feeAmt;
        this.totalAmtRecipientRetail = totalAmtRecipientRetail;
        this.otherFees = otherFees;
        this.totalAmtOriginInclFee = totalAmtOriginInclFee;
        this.dateAvailable = dateAvailable;
        this.originTransferTaxes = originTransferTaxes;
        this.destinationAmt = destinationAmt;
    }

    public InternationalTransferData getTransferData() {
        return transferData;
    }

    /**
     * True only when the step is exactly "OTP"; the check is case-sensitive, so "otp" gives false.
     */
    public boolean isOtpRequired() {
        return !StringUtils.isEmpty(requiredStep) && requiredStep.equals("OTP");
    }

    public boolean isPasswordRequired() {
        return !StringUtils.isEmpty(requiredStep) && requiredStep.equals("PASSWORD");
    }

    @Override
    protected void configureRequest() {
        JSONObject body = new JSONObject();

        // If a put throws JSONException, the remaining keys are skipped and the partial body is
        // still sent.
        try {
            JSONParser.putString(body, "iovationBlackbox", iovationBlackbox);
            JSONParser.putString(body, "recipientId", recipientId);

            // An empty id, or the literal text "null" in any case, is sent as JSON null rather
            // than as a string.
            if(StringUtils.isEmpty(recipientPaymentId) || recipientPaymentId.equalsIgnoreCase("null")) {
                body.put("recipientPaymentId",  JSONObject.NULL);
            } else {
                JSONParser.putString(body, "recipientPaymentId", recipientPaymentId);
            }

            JSONParser.putString(body, "originAmount", originAmount.toString());
            JSONParser.putString(body, "destinationAmt", destinationAmt);

            JSONParser.putString(body, "reasonForTransfer", reasonForTransfer);
            JSONParser.putString(body, "intlTransferType", intlTransferType);
            JSONParser.putString(body, "fromAccountKey", fromAccountKey);
            // transferType must not be null, because contains is called on it. Any value
            // containing "WIRE" is sent as "International Wire" and every other value as the other
            // network label; the same test gates the wire-only fields below.
            JSONParser.putString(body, "transferType",
                    transferType.contains("WIRE")? "International Wire": "BBVA Network");

            JSONParser.putString(body, "feeAmt", feeAmt);
            JSONParser.putString(body, "totalAmtRecipientRetail", totalAmtRecipientRetail);
            JSONParser.putString(body, "otherFees", otherFees);
            JSONParser.putString(body, "totalAmtOriginInclFee", totalAmtOriginInclFee);
            JSONParser.putString(body, "dateAvailable", dateAvailable);
            JSONParser.putString(body, "originTransferTaxes", originTransferTaxes);

            // referenceCode and destinationCurrency are sent only for wire transfers.
            if (transferType.contains("WIRE")) {
                JSONParser.putString(body, "referenceCode", referenceCode);
                JSONParser.putString(body, "destinationCurrency", destinationCurrency);
            }

            JSONParser.putString(body, "fxRate", fxRate);

            // OTP takes precedence: when otp is non-empty the password is not sent even if one is
            // present, and stepRequired is set to match whichever credential is included.
            if (!StringUtils.isEmpty(otp)) {
                JSONObject otpRsa = new JSONObject();
                otpRsa.put("otp", otp);
                otpRsa.put("otpSessionId", otpSessionId);
                otpRsa.put("otpTransactionId", otpTransactionId);
                // The OTP values travel nested under otpRSA, while a password goes at the top
                // level of the body.
                body.put("otpRSA", otpRsa);
                body.put("stepRequired", "OTP");

            } else if(!StringUtils.isEmpty(password)){
                body.put("password", password);
                body.put("stepRequired", "PASSWORD");
            }

        } catch (JSONException ex) {
            //NOSONAR
        }

        // This local jsonBody string shadows the inherited response field, but only inside this
        // method.
        String jsonBody = JsonHttpOperation.JsonRequestInformation.generateBody(body);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(jsonBody);

    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        // Nothing is parsed when the body is null or the base reports an error, which leaves
        // requiredStep and transferData null.
        if (jsonBody != null && !hasError()) {
            JSONArray requiredArray = jsonBody.optJSONArray("required");
            // A non-empty required array takes precedence over the confirmation details; no
            // transferData is built in that branch, so getTransferData stays null.
            if (requiredArray != null && requiredArray.length() > 0) {
                // Only the first required step is used.
                requiredStep = requiredArray.getString(0);

            } else {
                // optString gives empty strings for sender fields that are absent.
                String senderAddress = jsonBody.optString("senderAddress");
                String senderCityStateZip = jsonBody.optString("senderCityStateZip");
                String senderCountry = jsonBody.optString("senderCountry");

                // Only the address line, the city-state-zip line and the country are filled; the
                // four middle fields are empty strings.
                InternationalTransferAddress senderInfo = new InternationalTransferAddress(
                        senderAddress, senderCityStateZip, "", "", "", "", senderCountry);

                String recipientFullName = jsonBody.optString("recipientFullName");
                String destinationCurrencyCodeResp = jsonBody.optString("destinationCurrencyCode");

                String todaysDate = jsonBody.optString("todaysDate");
                // todaysDate arrives slash-formatted, and DateFormatter writes it back out as
                // MM/dd/yyyy.
                Date date = FormatUtils.parseSlashDate(todaysDate);
                todaysDate = DateFormatter.getInstance(date).formatLocal("MM/dd/yyyy");

                String recipientAddress = jsonBody.optString("recipientAddress");
                String recipientCityStateZip = jsonBody.optString("recipientCityStateZip");
                String recipientCountry = jsonBody.optString("recipientCountry");

                InternationalTransferAddress recipientInfo = new InternationalTransferAddress(
                        recipientAddress, recipientCityStateZip, "", "", "", "",
                        recipientCountry);

                String recipientPaymentTypeDisplay = jsonBody.optString("recipientPaymentTypeDisplay");
                String confirmationCode = jsonBody.optString("confirmationCode");
                String availableDate = jsonBody.optString("availableDate");

                // Amounts arrive as strings and are parsed with FormatUtils.parseAmount; this
                // local originAmount shadows the field of the same name.
                Double originAmount = FormatUtils.parseAmount(jsonBody.optString("originAmount"));
                Double originTransferFees = FormatUtils.parseAmount(jsonBody.optString("originTransferFees"));
                Double originTransferTaxes = FormatUtils.parseAmount(jsonBody.optString("originTransferTaxes"));
                Double originTotalAmount = FormatUtils.parseAmount(jsonBody.optString("originTotalAmount"));
                Double exchangeRate = FormatUtils.parseAmount(jsonBody.optString("exchangeRate"));
                Double destinationAmount = FormatUtils.parseAmount(jsonBody.optString("destinationAmount"));

                // Built from the values in the response, not from the amounts this operation sent.
                transferData = new InternationalTransferData(
                        todaysDate, recipientInfo, recipientPaymentTypeDisplay,
                        confirmationCode,  availableDate,
                        originAmount, originTransferFees,originTransferTaxes,
                        originTotalAmount, exchangeRate, destinationAmount);

                transferData.setDestinationCurrencyCode(destinationCurrencyCodeResp);

                if(destinationCurrencyCodeResp.equalsIgnoreCase("MXP")) {
                    transferData.setOriginCurrencyCode("USD");
                } else {
                    transferData.setOriginCurrencyCode("MXP");
                }

                transferData.setRecipientFullName(recipientFullName);
                transferData.setRecipientAddresData(recipientAddress);
                transferData.setRecipientCityStateZip(recipientCityStateZip);
                transferData.setDestiantionCountry(recipientCountry);

                JSONObject stateDepartment = jsonBody.optJSONObject("stateDepartment");
                String departmentName = "";
                String departmentPhone =  "";
                String departmentWeb = "";
                String departmentFax =  "";
                // No fax is read from the state department object, so its fax stays empty; when
                // the object is missing, all four values stay empty.
                if(stateDepartment != null) {
                    departmentName =  stateDepartment.optString("name");
                    departmentPhone =  stateDepartment.optString("phoneNr");
                    departmentWeb = stateDepartment.optString("website");
                }

                transferData.setStateDepartmentInfo(new InternationalTransferData.DepartmentsInfo(
                        departmentName, departmentPhone, departmentFax, departmentWeb));

                // The same four variables are reused for the financial protection bureau, with
                // phoneNr2 stored in the fax variable.
                JSONObject financialInfo = jsonBody.optJSONObject("financialProtectionBureau");

                if(financialInfo != null) {
                    departmentName =  financialInfo.optString("name");
                    departmentPhone =  financialInfo.optString("phoneNr1");
                    departmentFax =  financialInfo.optString("phoneNr2");
                    departmentWeb = financialInfo.optString("website");
                }

                transferData.setFinancialProtectionInfo(new InternationalTransferData.DepartmentsInfo(
                        departmentName, departmentPhone, departmentFax, departmentWeb));

            }
        }
    }

    /**
     * Runs the base initialization, then sets the notification name and the request id; unlike the
     * other operations here, it adds no version header.
     */
    @Override
    public void initialize() {
        super.initialize();
        notificationToPost = "InternationalSubmitSBAOperation";
        requestId = lookupMessage(239);
    }

}
