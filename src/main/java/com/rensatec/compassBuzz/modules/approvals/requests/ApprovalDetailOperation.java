/*
 * Requests the approval details of one transaction and turns the response into ApprovalsPending
 * objects. The three ErrorHandlingOperation hooks are overridden. initialize sets the notification
 * name and request id, then replaces the Session header with the session3 value given to the
 * constructor. configureRequest builds the JSON body, and parseResponse fills the list that
 * getPendings returns. Fields of each entry are read with the JSONObject opt methods, so a missing
 * key becomes a default value instead of an error.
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
 * Operation to access the ApprovalDetail service.
 */
public class ApprovalDetailOperation extends ErrorHandlingOperation {

    /**
     * Null until parseResponse runs; from then on it is a fresh list, which may be empty.
     */
    private ArrayList<ApprovalsPending> pendings;
    private String session3;
    private String transactionId;

    public ApprovalDetailOperation(BuzzApplication application, String session3, String transactionId) {
        super(application);
        this.session3 = session3;
        this.transactionId = transactionId;
    }

    /**
     * Returns null only for a null object. transactionType is matched case-insensitively, so
     * "vendor" maps to VENDOR, and any unlisted value stays UNKNOWN.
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
            // Missing keys yield org.json defaults: "" for optString, 0 for optInt and NaN for
            // optDouble.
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

            // The last constructor argument is fixed at 0; PendingApprovalsOperation passes the
            // response's pending total in that position.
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
                    0);
        }
        return pending;
    }

    /**
     * Returns the internal list itself, not a copy, and returns null before any response has been
     * parsed.
     */
    public List<ApprovalsPending> getPendings() {
        return pendings;
    }

    @Override
    protected void configureRequest() {
        JSONObject jsonBody = new JSONObject();
        try {
            // A null id produces {"approvalDetailRequest":null}; otherwise the body is
            // {"approvalDetailRequest":[{"transactionId":id}]}, a one-element array.
            if (transactionId == null) {
                jsonBody.put("approvalDetailRequest", JSONObject.NULL);
            } else {
                JSONObject elem = new JSONObject();
                JSONArray array = new JSONArray();
                elem.put("transactionId", transactionId);
                array.put(elem);
                jsonBody.put("approvalDetailRequest", array);
            }
        } catch (JSONException e) {
        }
        String body = JsonHttpOperation.JsonRequestInformation.generateBody(jsonBody);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();
        // The list is replaced on every parse, even when there is no body, so after parsing
        // getPendings returns an empty list rather than null.
        pendings = new ArrayList<>();
        if (jsonBody != null) {
            JSONArray elements = jsonBody.optJSONArray("pendingApprovals");
            if (elements != null) {
                for (int i = 0; i < elements.length(); i++) {
                    // getJSONObject throws JSONException when an element is not an object, which
                    // aborts parsing with the list only partly filled.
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
        this.notificationToPost = "ApprovalDetailSBAOperation";
        // The request id is looked up by numeric key and differs from the keys used by the other
        // approval operations.
        this.requestId = lookupMessage(140);
        // The Session header set during super.initialize is replaced with session3, so this
        // request carries the session given to the constructor.
        headers.remove("Session");
        headers.put("Session", session3);
    }
}
