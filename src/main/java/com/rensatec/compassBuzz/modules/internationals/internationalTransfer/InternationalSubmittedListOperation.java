/*
 * Fetches submitted international transfers for one transfer type and turns each entry into an
 * InternationalTransferSummary. The lastTransaction value is sent with the request and replaced by
 * the one in the response, so getLastTransaction after a parse returns the latest value from the
 * response, or null. parseResponse rebuilds the transactions list each time, maps the textual
 * status to a BillStatus, and parses the send, available and today's dates from slash-formatted
 * strings.
 */
package com.rensatec.compassBuzz.modules.internationals.internationalTransfer;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.model.internationals.InternationalTransferSummary;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InternationalSubmittedListOperation extends ErrorHandlingOperation {

    /**
     * Null until parseResponse runs; after that it is a fresh list, empty when the body or
     * transactionDetails is missing.
     */
    private ArrayList<InternationalTransferSummary> transactions;

    /**
     * Carries the caller's value into configureRequest, and parseResponse overwrites it whenever
     * the body is present.
     */
    private String lastTransaction;
    private String intlTransferType;


    /**
     * lastTransaction may be null or empty; configureRequest treats both the same way.
     */
    public InternationalSubmittedListOperation(BuzzApplication application, String lastTransaction
            , String intlTransferType) {
        super(application);
        this.lastTransaction = lastTransaction;
        this.intlTransferType = intlTransferType;

    }

    public String getLastTransaction() {
        return this.lastTransaction;
    }

    public ArrayList<InternationalTransferSummary> getTransactions() {
        return this.transactions;
    }

    @Override
    protected void configureRequest() {
        JSONObject body = new JSONObject();

        try {
            JSONParser.putString(body, "intlTransferType", this.intlTransferType);
            // refreshList is always sent as true.
            JSONParser.putBoolean(body, "refreshList", Boolean.TRUE);

            // A null or empty lastTransaction is passed to putString as null; any other value is
            // sent as given.
            if(StringUtils.isEmpty(this.lastTransaction)) { JSONParser.putString(body, "lastTransaction", null); }
            else { JSONParser.putString(body, "lastTransaction", this.lastTransaction); }

        } catch (JSONException ex) {
            //NOSONAR
        }

        // This local jsonBody string shadows the inherited response field, but only inside this
        // method.
        String jsonBody = JsonHttpOperation.JsonRequestInformation.generateBody(body);
        this.requestInfo = new JsonHttpOperation.JsonRequestInformation(jsonBody);

    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();
        // Created before the null check, so a missing body gives an empty list rather than null.
        this.transactions = new ArrayList<>();
        if (this.jsonBody != null) {
            InternationalTransferSummary internationalTransferSummary;
            String senderFullName, senderAccountDisplayName, recipientPaymentTypeDisplay;
            String confirmationCode, senderAddress, senderCityStateZip, senderCountry, senderAccountNumber, senderAccountKey, senderAccountType, recipientId, recipientPaymentId;
            Date sendDate, availableDate;
            String originCurrencyCode, recipientFullName, recipientAddress, recipientCityStateZip, recipientCountry, destinationCountry, destinationCurrencyCode
                    , recipientPaymentTypeDesc, recipientPaymentAgentDesc
                    , receivingBankAddress, receivingBankCityStateZip, receivingBankCountry
                    , originBankName, originBankAddress, originBankCityStateZip, originCountry, originWeb;
            double originAmount, originTransferFees, originTransferTaxes, originTotalAmount, exchangeRate, destinationAmount;

            boolean inquiryAvailable, deleteAvailable, wireTransaction;
            String transferType;
            Date todaysDate;

            // optString gives "" when the key is absent and the text "null" when the key holds
            // JSON null.
            this.lastTransaction = this.jsonBody.optString("lastTransaction");

            // Only the literal "null" is cleared; an absent key leaves an empty string, which
            // configureRequest treats like null on the next call.
            if (this.lastTransaction.equals("null")) this.lastTransaction = null;

            JSONArray transactionDetails = this.jsonBody.optJSONArray("transactionDetails");

            // When transactionDetails is missing or not an array, the list stays empty while
            // lastTransaction is still updated.
            if (transactionDetails != null) {
                int len = transactionDetails.length();
                for (int i = 0; i < len; ++i) {
                    // Entries that are not JSON objects are skipped.
                    JSONObject transDetailObj = transactionDetails.optJSONObject(i);

                    if (transDetailObj != null) {
                        senderFullName = transDetailObj.optString("senderFullName");
                        senderAccountDisplayName = transDetailObj.optString("senderAccountDisplayName");

                        recipientPaymentTypeDisplay = transDetailObj.optString("recipientPaymentTypeDisplay");

                        // FormatUtils.parseSlashDate converts slash-formatted date strings; the
                        // same helper parses todaysDate and availableDate.
                        String dateStr = transDetailObj.optString("sendDate");
                        sendDate = FormatUtils.parseSlashDate(dateStr);
                        String statusStr = transDetailObj.optString("transactionStatus");
                        // This default stays when the status text matches none of the cases below.
                        InternalConstants.BillStatus transactionState = InternalConstants.BillStatus.UNKNOWN;

                        // Matching is exact and case-sensitive except for COMPLETE-FAILED and
                        // FAILED, which ignore case; both CANCELED and CANCELLED, and both
                        // CANCELLATION REQUESTED and CANCELATION REQUESTED, are accepted. For
                        // example, "Paid" maps to UNKNOWN while "failed" maps to FAILED.
                        if ("PAID".equals(statusStr)) {
                            transactionState = InternalConstants.BillStatus.PAID;
                        } else if ("NOT PAID".equals(statusStr)) {
                            transactionState = InternalConstants.BillStatus.NOT_PAID;
                        } else if ("CANCELED".equals(statusStr) || "CANCELLED".equals(statusStr)) {
                            transactionState = InternalConstants.BillStatus.CANCELED;
                        } else if ("CANCELLATION REQUESTED".equals(statusStr) || "CANCELATION REQUESTED".equals(statusStr)) {
                            transactionState = InternalConstants.BillStatus.CANCELATION_REQUESTED;
                        } else if ("PENDING".equals(statusStr)) {
                            transactionState = InternalConstants.BillStatus.PENDING;
                        } else if ("PROCESSING".equals(statusStr)) {
                            transactionState = InternalConstants.BillStatus.PROCESSING;
                        } else if ("PROCESSED".equals(statusStr)) {
                            transactionState = InternalConstants.BillStatus.PROCESSED;
                        } else if ("UNDER REVIEW".equals(statusStr)) {
                            transactionState = InternalConstants.BillStatus.UNDER_REVIEW;
                        } else if ("COMPLETE-FAILED".equalsIgnoreCase(statusStr)) {
                            transactionState = InternalConstants.BillStatus.COMPLETED_FAILED;
                        } else if ("FAILED".equalsIgnoreCase(statusStr)) {
                            transactionState = InternalConstants.BillStatus.FAILED;
                        }

                        // The string fields below use optString, so absent keys become empty
                        // strings and JSON null becomes "null"; unlike lastTransaction, none of
                        // them is cleared.
                        recipientFullName = transDetailObj.optString("recipientFullName");
                        recipientAddress = transDetailObj.optString("recipientAddress");
                        recipientCityStateZip = transDetailObj.optString("recipientCityStateZip");
                        recipientCountry = transDetailObj.optString("recipientCountry");
                        destinationCountry = transDetailObj.optString("destinationCountry");
                        destinationCurrencyCode = transDetailObj.optString("destinationCurrencyCode");
                        recipientPaymentTypeDesc = transDetailObj.optString("recipientPaymentTypeDesc");
                        recipientPaymentAgentDesc = transDetailObj.optString("recipientPaymentAgentDesc");
                        confirmationCode = transDetailObj.optString("confirmationCode");
                        // optDouble gives NaN for a missing or non-numeric amount, and the same
                        // holds for the fee, tax, total, rate and destination amounts below.
                        originAmount = transDetailObj.optDouble("originAmount");

                        // The raw todaysDate text is kept in todayDateStr and passed to the
                        // summary alongside the Date parsed from it later.
                        dateStr = transDetailObj.optString("todaysDate");
                        String todayDateStr = dateStr;
                        receivingBankAddress = transDetailObj.optString("receivingBankAddress");
                        receivingBankCityStateZip = transDetailObj.optString("receivingBankCityStateZip");
                        receivingBankCountry = transDetailObj.optString("receivingBankCountry");
                        originBankName = transDetailObj.optString("originBankName");
                        originBankAddress = transDetailObj.optString("originBankAddress");
                        originBankCityStateZip = transDetailObj.optString("originBankCityStateZip");
                        originCountry = transDetailObj.optString("originCountry");
                        originWeb = transDetailObj.optString("originWeb");

                        senderAddress = transDetailObj.optString("senderAddress");
                        senderCityStateZip = transDetailObj.optString("senderCityStateZip");
                        senderCountry = transDetailObj.optString("senderCountry");
                        senderAccountNumber = transDetailObj.optString("senderAccountNumber");
                        senderAccountKey = transDetailObj.optString("senderAccountKey");
                        senderAccountType = transDetailObj.optString("senderAccountType");
                        recipientId = transDetailObj.optString("recipientId");
                        recipientPaymentId = transDetailObj.optString("recipientPaymentId");
                        originCurrencyCode = transDetailObj.optString("originCurrencyCode");

                        dateStr = transDetailObj.optString("availableDate");
                        availableDate = FormatUtils.parseSlashDate(dateStr);

                        originTransferFees = transDetailObj.optDouble("originTransferFees");
                        originTransferTaxes = transDetailObj.optDouble("originTransferTaxes");
                        originTotalAmount = transDetailObj.optDouble("originTotalAmount");
                        exchangeRate = transDetailObj.optDouble("exchangeRate");
                        destinationAmount = transDetailObj.optDouble("destinationAmount");

                        // optBoolean gives false for missing flags, so inquiryAvailable,
                        // deleteAvailable and wireTransaction default to false.
                        inquiryAvailable = transDetailObj.optBoolean("inquiryAvailable");
                        deleteAvailable = transDetailObj.optBoolean("deleteAvailable");
                        wireTransaction = transDetailObj.optBoolean("wireTransaction");
                        transferType = transDetailObj.optString("transferType");

                        // Parsed from the saved text because dateStr was reassigned to the
                        // available date in between.
                        todaysDate = FormatUtils.parseSlashDate(todayDateStr);

                        // The argument order must match the InternationalTransferSummary
                        // constructor exactly; many neighbouring arguments are Strings or doubles,
                        // so a swap would still compile.
                        internationalTransferSummary = new InternationalTransferSummary(senderFullName
                                , senderAccountDisplayName, recipientPaymentTypeDisplay, transactionState
                                , recipientFullName, recipientAddress, recipientCityStateZip, recipientCountry
                                , destinationCountry, destinationCurrencyCode, recipientPaymentTypeDesc, recipientPaymentAgentDesc
                                , confirmationCode, sendDate, originAmount, todaysDate, todayDateStr
                                , receivingBankAddress, receivingBankCityStateZip, receivingBankCountry
                                , originBankName, originBankAddress, originBankCityStateZip, originCountry, originWeb
                                , senderAddress, senderCityStateZip, senderCountry, senderAccountNumber
                                , senderAccountKey, senderAccountType, recipientId, recipientPaymentId, originCurrencyCode
                                , availableDate, originTransferFees, originTransferTaxes, originTotalAmount
                                , exchangeRate, destinationAmount, inquiryAvailable, deleteAvailable, wireTransaction, transferType);

                        // Summaries keep the order of the response.
                        this.transactions.add(internationalTransferSummary);
                    }
                }
            }
        }

    }

    /**
     * After the base initialization, sets the notification name, the request id through
     * lookupMessage and a version header.
     */
    @Override
    public void initialize() {
        super.initialize();
        this.notificationToPost = "InternationalSubmittedListSBAOperation";
        this.requestId = lookupMessage(115);
        headers.put("version", "3");
    }
}
