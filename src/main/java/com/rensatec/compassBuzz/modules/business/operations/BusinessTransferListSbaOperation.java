/*
 * Requests one page of business transfer history for a date range and turns the response into
 * BusinessTransfer objects. The constructor stores the range and an optional paging id.
 * configureRequest sends them with every other filter left open. parseResponse rebuilds the
 * transfer list through parseTransfer and keeps the server's lastTransaction value. That value,
 * read through getResponseLastTransaction, can be passed as lastTransId to a new instance to ask
 * for the next page. Both getters return null until parseResponse has run.
 */
package com.rensatec.compassBuzz.modules.business.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.Formatters;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.transfers.BusinessTransfer;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Request description
 <pre>
 request.json
 {
 "fromDate": &lt; MM/dd/yyyy&gt;,
 "toDate": &lt; MM/dd/yyyy&gt;,
 "fromAccountList": &lt;opt String&gt;,
 "toAccountList": &lt;opt String&gt;,
 "amount": &lt;opt Double&gt;,
 "deliveryStatus": &lt;opt String&gt;,
 "lastTransaction": &lt;String opt&gt;
 }
 </pre>
 *
 * Response description
 <pre>
 response.json
 {
 "transferList": [
 {
 "date": &lt;MM/dd/yyyy&gt;,
 "effectiveDate": &lt;MM/dd/yyyy&gt;,
 "from": &lt;String&gt;,
 "to": &lt;String&gt;,
 "toAccountType": &lt;String&gt;,
 "amount": &lt;Double&gt;,
 "status": &lt;String&gt;,
 "internalTransactionId": &lt;String&gt;,
 "deliverySpeedDesc": &lt;String&gt;,
 "originator": &lt;String&gt;,
 "referenceNumber": &lt;String&gt;,
 "frequency": &lt;String&gt;,
 "frequencyDesc": &lt;String&gt;,
 "remaining": &lt;String&gt;,
 "paymentType": &lt;String&gt;,
 "memo": &lt;String&gt;,
 "deleteAvailable": &lt;Bool&gt;
 }
 ],
 "lastTransaction": &lt;String&gt;
 }
 </pre>
 *
 */

public class BusinessTransferListSbaOperation extends ErrorHandlingOperation {

    //
    // Data
    //

    /**
     * The start date for the operation
     */
    private Date fromDate;
    /**
     * The end date for the operation
     */
    private Date toDate;
    /**
     * The last transaction id from a previous request
     */
    private String lastTransactionId;


    // Data from the response

    /**
     * The last transaction id, to be used on further requests
     */
    private String responseLastTransaction;
    /**
     * The list of transfers history
     */
    private ArrayList<BusinessTransfer> transfers;

    //
    // Constructors and initialization
    //

    /**
     * Constructor
     *
     * @param application  the application object
     * @param fDate  the begin date
     * @param tDate  the end date
     * @param lastTransId  the id of the last transaction
     */
    public BusinessTransferListSbaOperation(BuzzApplication application, Date fDate, Date tDate, String lastTransId)
    {
        super(application);

        this.fromDate = fDate;
        this.toDate = tDate;
        
        // Kept as given; configureRequest maps both null and the text "null" to JSON null, so a
        // first request can pass either one.
        this.lastTransactionId = lastTransId;
    }

    /**
     * Builds one transfer from a transferList entry, or returns null for a null entry, which
     * parseResponse then skips. A missing string field comes back from optString as empty text, a
     * missing amount as NaN, and a missing deleteAvailable as false.
     */
    private BusinessTransfer parseTransfer(JSONObject object)
    {
        BusinessTransfer transfer = null;

        if (object != null) {

            // The destination type code is matched without regard to case, so "sav" and "SAV" both
            // give SAV; any unlisted code, including an absent one, stays UNKNOWN.
            InternalConstants.AccountType entityType = InternalConstants.AccountType.UNKNOWN;
            String typeAsString = object.optString("toAccountType");
            if ("CHK".equalsIgnoreCase(typeAsString)) {
                entityType = InternalConstants.AccountType.CHK;
            } else if ("SAV".equalsIgnoreCase(typeAsString)) {
                entityType = InternalConstants.AccountType.SAV;
            } else if ("MMK".equalsIgnoreCase(typeAsString)) {
                entityType = InternalConstants.AccountType.MMK;
            } else if ("CDA".equalsIgnoreCase(typeAsString)) {
                entityType = InternalConstants.AccountType.CDA;
            } else if ("IRA".equalsIgnoreCase(typeAsString)) {
                entityType = InternalConstants.AccountType.IRA;
            } else if ("CRC".equalsIgnoreCase(typeAsString)) {
                entityType = InternalConstants.AccountType.CRC;
            } else if ("LOC".equalsIgnoreCase(typeAsString)) {
                entityType = InternalConstants.AccountType.LOC;
            } else if ("ODP".equalsIgnoreCase(typeAsString)) {
                entityType = InternalConstants.AccountType.ODP;
            } else if ("LOA".equalsIgnoreCase(typeAsString)) {
                entityType = InternalConstants.AccountType.LOA;
            } else if ("MOR".equalsIgnoreCase(typeAsString)) {
                entityType = InternalConstants.AccountType.MOR;
            } else if ("INV".equalsIgnoreCase(typeAsString)) {
                entityType = InternalConstants.AccountType.INV;
            } else if ("RES".equalsIgnoreCase(typeAsString)) {
                entityType = InternalConstants.AccountType.RES;
            } else if ("REW".equalsIgnoreCase(typeAsString)) {
                entityType = InternalConstants.AccountType.REW;
            }

            // Status follows the same rule: "Posted" maps to POSTED, while any unlisted status
            // stays UNKNOWN.
            InternalConstants.PaymentStatus status = InternalConstants.PaymentStatus.UNKNOWN;
            String statusAsString = object.optString("status");
            if ("SCHEDULED".equalsIgnoreCase(statusAsString)) {
                status = InternalConstants.PaymentStatus.SCHEDULED;
            } else if ("PROCESSING".equalsIgnoreCase(statusAsString)) {
                status = InternalConstants.PaymentStatus.PROCESSING;
            } else if ("CANCELED".equalsIgnoreCase(statusAsString)) {
                status = InternalConstants.PaymentStatus.CANCELED;
            } else if ("POSTED".equalsIgnoreCase(statusAsString)) {
                status = InternalConstants.PaymentStatus.POSTED;
            } else if ("FAILED".equalsIgnoreCase(statusAsString)) {
                status = InternalConstants.PaymentStatus.FAILED;
            }

            // Dates arrive as MM/dd/yyyy text, the same format configureRequest sends, and are
            // parsed with parseSlashDate.
            Date date = Formatters.FormatUtils.parseSlashDate(object.optString("date"));
            Date effectiveDate = Formatters.FormatUtils.parseSlashDate(object.optString("effectiveDate"));

            String referenceNumber = object.optString("referenceNumber");
            String frequency = object.optString("frequency");
            String frequencyDesc = object.optString("frequencyDesc");
            String originator = object.optString("originator");
            String internalTransactionId = object.optString("internalTransactionId");
            String memo = object.optString("memo");
            String paymentType = object.optString("paymentType");
            String remaining = object.optString("remaining");
            // The raw type code is kept as text and passed to BusinessTransfer alongside
            // entityType; it also picks the label wording below.
            String toAccountType = object.optString("toAccountType");
            String deliverySpeedDesc = object.optString("deliverySpeedDesc");
            boolean deleteAvailable = object.optBoolean("deleteAvailable");

            Double amount = object.optDouble("amount");

            String fromAccount = object.optString("from");
            String toAccount = object.optString("to");

            // The label uses the credit-card wording when the destination type code resolves to
            // CREDIT_CARD, and the generic FROM_TO wording otherwise; both receive the from and to
            // names in that order.
            String displayTo;
            if ((toAccountType != null) && (Formatters.FormatUtils.toAccountType(toAccountType) == CompassAccount.CompassAccountType.CREDIT_CARD)) {
                displayTo = getFormattedString(R.string.TRANSFERS_LIST_FROM_TO_CREDIT_CARD, fromAccount, toAccount);
            }
            else {
                displayTo = getFormattedString(R.string.FROM_TO, fromAccount, toAccount);
            }

            transfer = new BusinessTransfer(entityType, status, date, displayTo, amount, internalTransactionId,
                                            deliverySpeedDesc, originator, referenceNumber, effectiveDate,
                                            frequency, frequencyDesc, remaining, paymentType, memo, toAccountType,
                                            deleteAvailable, null);
        }

        return transfer;
    }

    //
    // Accessors
    //

    /**
     * The last transaction id
     *
     * @return a String with the id of the last transaction
     */
    public String getResponseLastTransaction()
    {
        return responseLastTransaction;
    }

    /**
     * Gets the transfer history
     *
     * @return an array of transfers
     */
    public ArrayList<BusinessTransfer> getTransfers()
    {
        return transfers;
    }

    //
    // Life cycle methods
    //

    @Override
    protected void configureRequest()
    {
        JSONObject jsonObject = new JSONObject();

        try {
            // Dates go out as MM/dd/yyyy through formatLocal. The account lists and amount are
            // sent as JSON null and deliveryStatus as ALL, so only the date range narrows the
            // result.
            jsonObject.put("fromDate", Formatters.DateFormatter.getInstance(fromDate).formatLocal("MM/dd/yyyy"));
            jsonObject.put("toDate", Formatters.DateFormatter.getInstance(toDate).formatLocal("MM/dd/yyyy"));

            jsonObject.put("fromAccountList", JSONObject.NULL);
            jsonObject.put("toAccountList", JSONObject.NULL);
            jsonObject.put("amount", JSONObject.NULL);
            jsonObject.put("deliveryStatus", "ALL");
            
            // org.json's optString turns a JSON null into the text "null", so an id copied from a
            // previous response's lastTransaction can read "null". That case and a real null both
            // go out as JSON null, which asks for the first page.
            if (lastTransactionId == null) {
                jsonObject.put("lastTransaction", JSONObject.NULL);
            }
            else if (lastTransactionId.equals("null")) {
                jsonObject.put("lastTransaction", JSONObject.NULL);
            }
            else {
                jsonObject.put("lastTransaction", lastTransactionId);
            }
            
        }
        catch (JSONException e) {
            // Ignored, the body is sent with the values added so far
        }

        String bodyAsString = JsonHttpOperation.JsonRequestInformation.generateBody(jsonObject);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(bodyAsString);
    }

    @Override
    protected void parseResponse() throws JSONException
    {
        super.parseResponse();

        // A fresh empty list is made on each parse, so after a response with no body or no
        // transferList, getTransfers returns an empty list rather than null or older results.
        transfers = new ArrayList<BusinessTransfer>();

        // This method does not call hasError(), so a body that also carries errors still has its
        // lastTransaction and transferList read.
        if (jsonBody != null) {

            // Stored as returned: an absent key gives empty text and a JSON null gives "null",
            // which configureRequest treats as no paging id.
            responseLastTransaction = jsonBody.optString("lastTransaction");

            BusinessTransfer transfer = null;
            JSONObject object = null;

            JSONArray entries = jsonBody.optJSONArray("transferList");
            if (entries != null) {
                for (int i=0; i<entries.length(); i++) {
                    // getJSONObject throws JSONException when an entry is not an object; that ends
                    // parsing and leaves transfers holding only the earlier entries.
                    object = entries.getJSONObject(i);
                    transfer = parseTransfer(object);
                    if (transfer != null) {
                        transfers.add(transfer);
                    }
                }
            }
        }
    }

    @Override
    public void initialize()
    {
        super.initialize();
        // Inherited fields naming this operation's notification and its request id; they are set
        // after super.initialize() so they override anything it assigns.
        notificationToPost = "BusinessTransferListSBAOperation";
        requestId = lookupMessage(94);
    }
}
