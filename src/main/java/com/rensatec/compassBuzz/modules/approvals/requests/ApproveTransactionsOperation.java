/*
 * Sends approve or decline decisions for a set of transactions, together with one-time-password
 * data, and parses the outcome for each transaction. The same approve flag goes into every entry
 * of transactionList, so one operation either approves all the given ids or declines all of them.
 * parseResponse reads the transactionStatus array into ApproveTransaction objects, mapping status
 * strings onto ApprovalStatus, and getTransactions exposes them. initialize supplies the
 * notification name and request id as ErrorHandlingOperation hooks.
 */
package com.rensatec.compassBuzz.modules.approvals.requests;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.model.approvals.ApproveTransaction;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Operation to send a list of transactions to approve to the transactions service.
 */
public class ApproveTransactionsOperation extends ErrorHandlingOperation {

    /**
     * Request inputs set once in the constructor and read only by configureRequest.
     */
    private String otp, otpTransactionId, sessionId;
    private boolean approve;
    private List<String> internalTransactionIds;
    /**
     * Null until parseResponse runs; afterwards a fresh list for each parse.
     */
    private ArrayList<ApproveTransaction> transactions;

    public ApproveTransactionsOperation(BuzzApplication application,
                                       String otp,
                                       String sessionId,
                                       String otpTransactionId,
                                       List<String> internalTransactionIds,
                                       boolean approve) {
        super(application);
        this.otp = otp;
        this.otpTransactionId = otpTransactionId;
        this.sessionId = sessionId;
        this.internalTransactionIds = internalTransactionIds;
        this.approve = approve;
    }

    /**
     * Returns null only for a null object. status is matched case-insensitively, so "approved"
     * maps to APPROVED, and an unlisted or missing value stays UNKNOWN. A missing errorDesc
     * becomes "".
     */
    private ApproveTransaction parseTransaction(JSONObject object) {
        ApproveTransaction transaction = null;
        if (object != null) {
            String referenceNumber = object.optString("referenceNumber");
            String payeeTypeDescription = object.optString("transactionTypeDesc");
            String fromDisplayName = object.optString("fromDisplayName");
            String internalTransactionId = object.optString("internalTransactionId");
            String toDisplayName = object.optString("toDisplayName");
            String sendDateString = object.optString("sendDate");
            Date sendDate = FormatUtils.parseSlashDate(sendDateString);
            double amount = object.optDouble("amount");
            String effectiveDateString = object.optString("effectiveDate");
            Date effectiveDate = FormatUtils.parseSlashDate(effectiveDateString);
            String status = object.optString("status");
            InternalConstants.ApprovalStatus approvalStatus = InternalConstants.ApprovalStatus.UNKNOWN;
            if ("APPROVED".equalsIgnoreCase(status)) {
                approvalStatus = InternalConstants.ApprovalStatus.APPROVED;
            } else if ("DECLINED".equalsIgnoreCase(status)) {
                approvalStatus = InternalConstants.ApprovalStatus.DECLINED;
            } else if ("FAILED".equalsIgnoreCase(status)) {
                approvalStatus = InternalConstants.ApprovalStatus.FAILED;
            } else if ("PENDING".equalsIgnoreCase(status)) {
                approvalStatus = InternalConstants.ApprovalStatus.PENDING;
            }
            String error = object.optString("errorDesc");
            transaction = new ApproveTransaction(
                    internalTransactionId,
                    referenceNumber,
                    payeeTypeDescription,
                    fromDisplayName,
                    toDisplayName,
                    sendDate,
                    effectiveDate,
                    amount,
                    error,
                    approvalStatus);
        }
        return transaction;
    }

    /**
     * Returns the internal list itself, or null before any response has been parsed.
     */
    public ArrayList<ApproveTransaction> getTransactions() {
        return transactions;
    }

    @Override
    protected void configureRequest() {
        // Example: otp "x", otpTransactionId "t", sessionId "s", ids ["a","b"] and approve true
        // give
        // {"otp":"x","otpTransactionId":"t","otpSessionId":"s","transactionList":[{"approve":true,"internalTransactionId":"a"},{"approve":true,"internalTransactionId":"b"}]}.
        JSONObject jsonBody = new JSONObject();
        try {
            // A null otp is sent as an explicit JSON null rather than leaving the key out.
            if (otp == null) {
                jsonBody.put("otp", JSONObject.NULL);
            } else {
                jsonBody.put("otp", otp);
            }
            if (otpTransactionId == null) {
                jsonBody.put("otpSessionId", JSONObject.NULL);
            } else {
                jsonBody.put("otpTransactionId", otpTransactionId);
            }
            if (sessionId == null) {
                jsonBody.put("otpSessionId", JSONObject.NULL);
            } else {
                jsonBody.put("otpSessionId", sessionId);
            }
            JSONArray array = new JSONArray();
            // internalTransactionIds must not be null, or the loop throws NullPointerException. An
            // empty list sends an empty transactionList, and a null id inside it is sent as JSON
            // null.
            for (String id : internalTransactionIds) {
                JSONObject elem = new JSONObject();
                elem.put("approve", approve);
                if (id == null) {
                    elem.put("internalTransactionId", JSONObject.NULL);
                } else {
                    elem.put("internalTransactionId", id);
                }
                array.put(elem);
            }
            jsonBody.put("transactionList", array);
        } catch (JSONException e) {
        }
        String body = JsonHttpOperation.JsonRequestInformation.generateBody(jsonBody);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();
        // The list is replaced on every parse, so after parsing getTransactions returns an empty
        // list rather than null even when the body is missing.
        transactions = new ArrayList<>();
        if (jsonBody != null) {
            JSONArray elements = jsonBody.optJSONArray("transactionStatus");
            if (elements != null) {
                for (int i = 0; i < elements.length(); i++) {
                    // A non-object element makes getJSONObject throw, which ends parsing with only
                    // the earlier entries kept.
                    JSONObject object = elements.getJSONObject(i);
                    if (object != null) {
                        ApproveTransaction transaction = parseTransaction(object);
                        if (transaction != null) {
                            transactions.add(transaction);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        this.notificationToPost = "ApprovalsApproveTransactionsSBAOperation";
        // The request id is looked up by numeric key, the same way as in the other approval
        // operations.
        this.requestId = lookupMessage(139);
    }
}
