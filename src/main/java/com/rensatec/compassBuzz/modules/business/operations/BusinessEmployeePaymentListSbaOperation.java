package com.rensatec.compassBuzz.modules.business.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.Formatters;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.transfers.BusinessTransfer;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists business wire transfers between two dates. It pages with the lastTransaction marker
 * returned by the server.
 */
public class BusinessEmployeePaymentListSbaOperation extends ErrorHandlingOperation {

    private Date fromDate;
    private Date toDate;
    private String status;
    private String lastTransaction;
    private ArrayList<BusinessTransfer> transfers;

    /**
     * Constructor.
     *
     * @param application BuzzApplication instance.
     */
    public BusinessEmployeePaymentListSbaOperation(BuzzApplication application, Date fromDate,
                                             Date toDate, String status, String lastTransaction) {
        super(application);

        this.fromDate = fromDate;
        this.toDate = toDate;
        this.status = status;
        this.lastTransaction = lastTransaction;
    }

    /**
     * Maps one paymentList entry to a BusinessTransfer. A null entry gives null, and the caller
     * skips it.
     */
    private BusinessTransfer parseTransfer(JSONObject child) {

        BusinessTransfer transfer = null;
        if (child != null) {
            // Get the parameters from the JSONObject

            InternalConstants.AccountType accountType = InternalConstants.AccountType.EMP;

            String internalTransactionId = child.optString("internalTransactionId");
            // Missing fields come back from optString as empty strings. The result for an empty
            // date depends on parseSlashDate.
            Date date = Formatters.FormatUtils.parseSlashDate(child.optString("date"));
            Date effectiveDate = Formatters.FormatUtils.parseSlashDate(child.optString("effectiveDate"));
            // Missing from or to fields go into the name as empty strings.
            String transactionName = getFormattedString(R.string.FROM_TO, child.optString("from"),
                    child.optString("to"));
            String frequency = child.optString("frequency");
            String frequencyDesc = child.optString("frequencyDesc");
            // A missing remaining count reads as 0.
            int remaining = child.optInt("remaining");
            // A missing amount gives NaN, not null, because optDouble returns NaN.
            Double amount = child.optDouble("amount");
            String memo = child.optString("memo");
            String deliverySpeed = child.optString("deliverySpeedDesc");
            // Missing flags read as false, so the inquiry, edit and delete actions are off unless
            // the server turns them on.
            boolean existsInquiryAvailable = child.optBoolean("inquiryAvailable");
            boolean existsEditAvailable = child.optBoolean("editAvailable");
            boolean existsDeleteAvailable = child.optBoolean("deleteAvailable");
            String referenceNumber = child.optString("referenceNumber");

            // Status matching ignores case. Any value not listed, including an empty one, maps to
            // UNKNOWN.
            String transactionStatus = child.optString("status");
            InternalConstants.PaymentStatus paymentStatus = InternalConstants.PaymentStatus.UNKNOWN;
            if ("SCHEDULED".equalsIgnoreCase(transactionStatus)) {
                paymentStatus = InternalConstants.PaymentStatus.SCHEDULED;
            } else if ("PROCESSING".equalsIgnoreCase(transactionStatus)) {
                paymentStatus = InternalConstants.PaymentStatus.PROCESSING;
            } else if ("CANCELED".equalsIgnoreCase(transactionStatus)) {
                paymentStatus = InternalConstants.PaymentStatus.CANCELED;
            } else if ("POSTED".equalsIgnoreCase(transactionStatus)) {
                paymentStatus = InternalConstants.PaymentStatus.POSTED;
            } else if ("FAILED".equalsIgnoreCase(transactionStatus)) {
                paymentStatus = InternalConstants.PaymentStatus.FAILED;
            }

            String originator = child.optString("originator");

            transfer = new BusinessTransfer(accountType, internalTransactionId, date,
                    transactionName, frequency, frequencyDesc, deliverySpeed, amount,
                    remaining, memo, existsInquiryAvailable,
                    existsEditAvailable, existsDeleteAvailable, referenceNumber,
                    paymentStatus, originator, effectiveDate);
        }
        return transfer;
    }

    public String getLastTransaction() {
        return lastTransaction;
    }

    public ArrayList<BusinessTransfer> getTransfers() {
        return transfers;
    }

    @Override
    protected void configureRequest() {
        JSONObject params = new JSONObject();
        try {
            Formatters.DateFormatter formatterFrom = Formatters.DateFormatter.getInstance(fromDate);
            // Both dates are sent as local MM/dd/yyyy, e.g. 03/07/2024. A null date depends on
            // DateFormatter handling it.
            String fDate = formatterFrom.formatLocal("MM/dd/yyyy");
            params.put("fromDate", fDate);


            Formatters.DateFormatter formatterTo = Formatters.DateFormatter.getInstance(toDate);
            String tDate = formatterTo.formatLocal("MM/dd/yyyy");
            params.put("toDate", tDate);

            // JSONObject.NULL keeps these keys in the body with a JSON null value; a plain null
            // would drop them.
            params.put("fromAccountList", JSONObject.NULL);
            params.put("toEmployeeList", JSONObject.NULL);
            params.put("amount", JSONObject.NULL);
            // A null status is left out of the body, since org.json removes a key put with null.
            params.put("status", status);
            // A null marker or the literal text "null" both go out as JSON null, which asks for
            // the first page.
            if (lastTransaction == null) {
                params.put("lastTransaction", JSONObject.NULL);
            } else if (lastTransaction.equals("null")) {
                params.put("lastTransaction", JSONObject.NULL);
            } else {
                params.put("lastTransaction", lastTransaction);
            }

        } catch (JSONException e) {
            //ignore
        }

        String body = JsonHttpOperation.JsonRequestInformation.generateBody(params);
        // set the body
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        if (jsonBody != null) {

            // This replaces the request marker with the server's one, so getLastTransaction gives
            // the cursor for the next page.
            lastTransaction = jsonBody.optString("lastTransaction");
            // Extract the children objects.
            JSONArray children = jsonBody.optJSONArray("paymentList");
            // The list is only rebuilt when a body exists. Without one, the previous list or null
            // stays.
            transfers = new ArrayList<>();

            if (children != null) {
                BusinessTransfer transfer;
                //Iterate each children object.
                for (int i = 0; i < children.length(); i++) {
                    // We take the i-eth JSONObject.
                    JSONObject child = children.getJSONObject(i);
                    // We parse the JSONObject
                    transfer = parseTransfer(child);
                    // If we have something, we add it to the ArrayList of transfers
                    if (transfer != null) {
                        transfers.add(transfer);
                    }
                }
            }
        }
    }

    @Override
    public void initialize() {
        super.initialize();

        notificationToPost = "BusinessEmployeePaymentListSBAOperation";
        requestId = lookupMessage(105);
    }
}
