/*
 * Fetches vendor transfers for a date range and status, and maps each paymentList entry of the
 * response into a BusinessTransfer of account type VEN. The constructor stores the filter values
 * and a lastTransaction marker, and configureRequest sends them. The source account, vendor and
 * amount filters are always sent as JSON null. parseResponse replaces lastTransaction with the
 * value from the response, so getLastTransaction reports the server's marker once the call has
 * been parsed.
 */
package com.rensatec.compassBuzz.modules.business.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.format.DateFormatter;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.model.transfers.BusinessTransfer;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessVendorTransferListOperation extends ErrorHandlingOperation {

    // ------------------------------------------------------------------------
    // Input parameters
    // ------------------------------------------------------------------------

    private Date fromDate;
    /**
     * Filter values sent in the request body; both dates are written as MM/dd/yyyy in
     * configureRequest.
     */
    private Date toDate;
    private String status;
    /**
     * Holds the marker given to the constructor, then the response's value after parseResponse; a
     * missing key in a response body turns it into an empty string.
     */
    private String lastTransaction;

    // ------------------------------------------------------------------------
    // Output parameters
    // ------------------------------------------------------------------------

    private ArrayList<BusinessTransfer> transfers;
    /**
     * Maps one paymentList entry and returns null only for a null entry. The date goes through the
     * slash-date parser, and from and to are merged through the FROM_TO string resource. Missing
     * keys fall back to the opt defaults: 0 for remaining, false for the three availability flags
     * and NaN for amount.
     */
    private BusinessTransfer parseTransfer(JSONObject object) {

        BusinessTransfer transfer = null;

        if (object != null) {

            InternalConstants.AccountType accountType = InternalConstants.AccountType.VEN;
            String internalTransactionId = object.optString("internalTransactionId");

            String referenceNumber = object.optString("referenceNumber");

            Date date = FormatUtils.parseSlashDate(object.optString("date"));
            String fromTo = getFormattedString(R.string.FROM_TO, object.optString("from"), object.optString("to"));

            String frequency = object.optString("frequency");
            String frequencyDescription = object.optString("frequencyDesc");

            int remaining = object.optInt("remaining");

            Double amount = object.optDouble("amount");

            boolean inquiryAvailable = object.optBoolean("inquiryAvailable");
            boolean editAvailable = object.optBoolean("editAvailable");
            boolean deleteAvailable = object.optBoolean("deleteAvailable");

            String memo = object.optString("memo");

            String deliverySpeed = object.optString("deliverySpeedDesc");

            String statusString = object.optString("status");
            // The status text is matched case-insensitively against five known values, so "posted"
            // maps to POSTED; any other text, including an empty or missing status, stays UNKNOWN.
            InternalConstants.PaymentStatus paymentStatus = InternalConstants.PaymentStatus.UNKNOWN;
            if ("SCHEDULED".equalsIgnoreCase(statusString))
                paymentStatus = InternalConstants.PaymentStatus.SCHEDULED;
            else if ("PROCESSING".equalsIgnoreCase(statusString))
                paymentStatus = InternalConstants.PaymentStatus.PROCESSING;
            else if ("CANCELED".equalsIgnoreCase(statusString))
                paymentStatus = InternalConstants.PaymentStatus.CANCELED;
            else if ("POSTED".equalsIgnoreCase(statusString))
                paymentStatus = InternalConstants.PaymentStatus.POSTED;
            else if ("FAILED".equalsIgnoreCase(statusString))
                paymentStatus = InternalConstants.PaymentStatus.FAILED;

            String originator = object.optString("originator");

            transfer = new BusinessTransfer(accountType, internalTransactionId,
                date, fromTo, frequency, frequencyDescription, deliverySpeed, amount, remaining, memo,
                inquiryAvailable, editAvailable, deleteAvailable, referenceNumber,
                paymentStatus, originator
            );

        }

        return transfer;
    }

    public String getLastTransaction() {
        return lastTransaction;
    }

    public ArrayList<BusinessTransfer> getTransfers() {
        return transfers;
    }

    public BusinessVendorTransferListOperation(final BuzzApplication application,
                                               final Date fromDate, final Date toDate,
                                               final String status,
                                               final String lastTransaction) {

        super(application);

        this.fromDate = fromDate;
        this.toDate = toDate;
        this.status = status;
        this.lastTransaction = lastTransaction;

    }

    @Override
    protected void configureRequest() {

        JSONObject body = new JSONObject();

        try {

            // The pattern gives a zero-padded month and day and a four-digit year, so the 5th of
            // March is sent with month 03 and day 05.
            body.put("fromDate", DateFormatter.getInstance(fromDate).formatLocal("MM/dd/yyyy"));
            body.put("toDate", DateFormatter.getInstance(toDate).formatLocal("MM/dd/yyyy"));
            body.put("fromAccountList", JSONObject.NULL);
            body.put("toVendorList", JSONObject.NULL);
            body.put("amount", JSONObject.NULL);
            body.put("status", status);

            // Both a real null and the literal text "null" go out as JSON null. The text form is
            // what optString returns for a JSON null, as in parseResponse, so a marker taken from
            // an earlier response is sent back as a true null.
            if (lastTransaction == null)
                body.put("lastTransaction", JSONObject.NULL);
            else if (lastTransaction.equals("null"))
                body.put("lastTransaction", JSONObject.NULL);
            else
                body.put("lastTransaction", lastTransaction);

        } catch (JSONException e) {
            // do nothing
        }

        String bodyString = JsonHttpOperation.JsonRequestInformation.generateBody(body);

        requestInfo = new JsonHttpOperation.JsonRequestInformation(bodyString);

    }

    @Override
    protected void parseResponse() throws JSONException {

        super.parseResponse();

        // Without a body, transfers and lastTransaction keep their previous values, so transfers
        // stays null if no body was ever parsed.
        if (jsonBody != null) {

            lastTransaction = jsonBody.optString("lastTransaction");

            JSONArray transfersArray = jsonBody.optJSONArray("paymentList");

            // The list is rebuilt on each parse, and null entries from parseTransfer are dropped,
            // so its size can be smaller than the array's.
            transfers = new ArrayList<BusinessTransfer>();
            BusinessTransfer item = null;

            if (transfersArray != null) {
                for (int i=0; i < transfersArray.length(); i++) {
                    item = parseTransfer(transfersArray.getJSONObject(i));
                    if (item != null) {
                        transfers.add(item);
                    }
                }
            }

        }

    }

    @Override
    public void initialize() {

        super.initialize();

        this.notificationToPost = "BusinessVendorTransferListSBAOperation";
        // The notification name is what observers of this operation's completion are told; the
        // request id is resolved through lookupMessage.
        this.requestId = lookupMessage(103);

    }

}
