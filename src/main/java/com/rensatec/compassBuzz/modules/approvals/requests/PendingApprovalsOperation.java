/*
 * Fetches all pending approvals together with their total. configureRequest always sends the same
 * fixed filter. parseResponse reads the total and the transactions array into ApprovalsPending
 * objects, which getPendings and getPendingCount expose. Parsing of a single entry matches
 * ApprovalDetailOperation, except that each object also carries the total from this response.
 */
package com.rensatec.compassBuzz.modules.approvals.requests;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.model.approvals.ApprovalsPending;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Operation to access the pending approvals services.
 */
public class PendingApprovalsOperation extends ErrorHandlingOperation {

    /**
     * Stays null until a response with a body has been parsed.
     */
    private ArrayList<ApprovalsPending> pendings;
    /**
     * Read from transactionsPendingNr; it is 0 before parsing and also when the key is missing.
     */
    private int pendingCount;

    public PendingApprovalsOperation(BuzzApplication application) {
        super(application);
    }

    /**
     * Returns null only for a null object. An unlisted transactionType stays UNKNOWN, and missing
     * fields take org.json defaults ("" for strings, 0 for ints, NaN for amount).
     */
    private ApprovalsPending parsePending(JSONObject object) {
        ApprovalsPending pending = null;
        if (object != null) {
            String id = object.optString("internalTransactionId");
            String type = object.optString("transactionType");
            InternalConstants.PayeeType payeeType = InternalConstants.PayeeType.UNKNOWN;
            if ("ALL".equalsIgnoreCase(type)) {
                payeeType = InternalConstants.PayeeType.ALL;
            } else if ("EMPLOYEE".equalsIgnoreCase(type)) {
                payeeType = InternalConstants.PayeeType.EMPLOYEE;
            } else if ("VENDOR".equalsIgnoreCase(type)) {
                payeeType = InternalConstants.PayeeType.VENDOR;
            } else if ("BUSINESS_WIRE".equalsIgnoreCase(type)) {
                payeeType = InternalConstants.PayeeType.BUSINESS_WIRE;
            }
            String description = object.optString("transactionTypeDes");
            String fromDisplayName = object.optString("fromDisplayName");
            String frequencyDesc = object.optString("frequencyDesc");
            String toDisplayName = object.optString("toDisplayName");
            int remaining = object.optInt("remaining");
            String memo = object.optString("memo");
            String originator = object.optString("originator");
            String sendDateString = object.optString("sendDate");
            Date sendDate = FormatUtils.parseSlashDate(sendDateString);
            String effectiveDateString = object.optString("effectiveDate");
            Date effectiveDate = FormatUtils.parseSlashDate(effectiveDateString);
            String deliverySpeed = object.optString("deliverySpeed");
            double amount = object.optDouble("amount");
            int trankey = object.optInt("transactionId");
            int userNo = object.optInt("userNr");

            // The last argument is the pendingCount field, so this method relies on parseResponse
            // having set it before the loop.
            pending = new ApprovalsPending(
                    id,
                    payeeType,
                    description,
                    fromDisplayName,
                    frequencyDesc,
                    toDisplayName,
                    remaining,
                    memo,
                    originator,
                    sendDate,
                    effectiveDate,
                    deliverySpeed,
                    amount,
                    trankey,
                    userNo,
                    pendingCount);
        }
        return pending;
    }

    public int getPendingCount() {
        return pendingCount;
    }

    public List<ApprovalsPending> getPendings() {
        return pendings;
    }

    @Override
    protected void configureRequest() {
        JSONObject jsonBody = new JSONObject();
        try {
            // The body is fixed: {"viewApprovalsOption":"ALL","transactionType":"ALL"}.
            jsonBody.put("viewApprovalsOption", "ALL");
            jsonBody.put("transactionType", "ALL");
        } catch (JSONException e) {
        }
        String body = JsonHttpOperation.JsonRequestInformation.generateBody(jsonBody);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();
        // Without a body, pendings and pendingCount keep their previous values, which are null and
        // 0 on the first parse.
        if (jsonBody != null) {
            pendings = new ArrayList<>();
            // Read before the loop so every parsed item is built with this response's total.
            pendingCount = jsonBody.optInt("transactionsPendingNr");
            JSONArray elements = jsonBody.optJSONArray("transactions");
            if (elements != null) {
                for (int i = 0; i < elements.length(); i++) {
                    // getJSONObject throws for a non-object element, which ends parsing with only
                    // the earlier entries kept.
                    JSONObject object = elements.getJSONObject(i);
                    if (object != null) {
                        ApprovalsPending pending = parsePending(object);
                        if (pending != null) {
                            pendings.add(pending);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        this.notificationToPost = "ApprovalsPendingTransactionsSBAOperation";
        // The request id is looked up by numeric key, paired with the notification name posted for
        // this operation.
        this.requestId = lookupMessage(138);
    }
}
