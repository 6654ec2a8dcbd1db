/*
 * Fetches scheduled transfers and converts each entry of the response's paymentList into a
 * Transfer model. configureRequest builds one of two filters from accountId depending on
 * byAccount, parseResponse resets the result list and hands each JSON entry to parseTransfer, and
 * getTransfers returns that list. parseTransfer maps the server's type and status strings to
 * enums, parses the dates and builds a localized from/to label. It also writes the fromAccount and
 * toAccount fields, which therefore hold the last parsed entry's values once parsing ends.
 */
package com.rensatec.compassBuzz.modules.transfers.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.Formatters.FormatUtils;
import com.rensatec.compassBuzz.commons.tools.InternalConstants.RecurringPaymentStatus;
import com.rensatec.compassBuzz.commons.tools.InternalConstants.TransferKind;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.transfers.Transfer;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation.JsonRequestInformation;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransferListOperation extends ErrorHandlingOperation {

    private ArrayList<Transfer> transfers;
    private boolean byAccount;
    /**
     * Used as the source account key when byAccount is set, and otherwise as the payee filter.
     */
    private String accountId;
    private String fromAccount;
    private String toAccount;

    public TransferListOperation(BuzzApplication application, String accountId) {

        super(application);
        this.accountId = accountId;

    }

    /**
     * Returns null only for a null input; type and status strings are matched ignoring case, and
     * unknown ones fall back to UNKNOWN instead of failing.
     */
    private Transfer parseTransfer(JSONObject jsonTransfer) {

        Transfer transfer = null;

        if (jsonTransfer != null) {

            TransferKind transferType = TransferKind.UNKNOWN;
            String jsonTransferType = jsonTransfer.optString("transferType");

            if ("INTERNAL".equalsIgnoreCase(jsonTransferType))             transferType = TransferKind.WITH_BANK_OWN_ACCOUNT;
            else if ("EXTERNAL".equalsIgnoreCase(jsonTransferType))     transferType = TransferKind.OUTSIDE_BANK_OWN_ACCOUNT;
            else if ("WIRE".equalsIgnoreCase(jsonTransferType))         transferType = TransferKind.DOMESTIC_WIRE;
            else if ("ACH".equalsIgnoreCase(jsonTransferType))             transferType = TransferKind.ACH;
            else if ("THIRDPARTY".equalsIgnoreCase(jsonTransferType))     transferType = TransferKind.WITH_THIRD_PARTY_ACCOUNT;
            else if ("POPMONEY".equalsIgnoreCase(jsonTransferType))     transferType = TransferKind.POPMONEY;

            RecurringPaymentStatus transferStatus = RecurringPaymentStatus.UNKNOWN;
            String transferStatusRawObject = jsonTransfer.optString("status");

            if ("SCHEDULED".equalsIgnoreCase(transferStatusRawObject)) {
                transferStatus = RecurringPaymentStatus.SCHEDULED;
            } else if ("PROCESSING".equalsIgnoreCase(transferStatusRawObject)) {
                transferStatus = RecurringPaymentStatus.PROCESSING;
            } else if ("PENDING".equalsIgnoreCase(transferStatusRawObject)) {
                transferStatus = RecurringPaymentStatus.PENDING;
            } else if ("CANCELED".equalsIgnoreCase(transferStatusRawObject)) {
                transferStatus = RecurringPaymentStatus.CANCELED;
            } else if ("POSTED".equalsIgnoreCase(transferStatusRawObject)) {
                transferStatus = RecurringPaymentStatus.POSTED;
            }
            Date effectiveDate = FormatUtils.parseSlashDate(jsonTransfer.optString("effectiveDate"));
            Date sendDate = FormatUtils.parseSlashDate(jsonTransfer.optString("sendDate"));

            String referenceNumber = jsonTransfer.optString("referenceNumber");
            // The recurring master id is taken from the frequencyDesc key and the remaining count
            // from remaining, both as strings; optString gives an empty string when a key is
            // absent.
            String recurringPaymentMasterId = jsonTransfer.optString("frequencyDesc");

            String originatorId = jsonTransfer.optString("originator");
            String internalTransactionId = jsonTransfer.optString("internalTransactionId");
            String transferMemo = jsonTransfer.optString("memo");
            String tranPaymentType = jsonTransfer.optString("paymentType");
            String numOfTransfers = jsonTransfer.optString("remaining");
            String accountType = jsonTransfer.optString("toAccountType");
            String deliverySpeedDesc = jsonTransfer.optString("deliverySpeedDesc");
            // A missing deleteAvailable reads as false and a missing amount as NaN, following
            // org.json's opt defaults.
            boolean deleteAvailable = jsonTransfer.optBoolean("deleteAvailable");
            Double amount = jsonTransfer.optDouble("amount");
            // These assign the fields rather than locals, so each call overwrites the previous
            // entry's accounts.
            fromAccount = jsonTransfer.optString("from");
            toAccount = jsonTransfer.optString("to");

            String strings = "";

            // Credit-card destinations get their own format string; both formats receive from and
            // to in that order.
            if (accountType != null && FormatUtils.toAccountType(accountType) == CompassAccount.CompassAccountType.CREDIT_CARD) {
                strings = getFormattedString(R.string.TRANSFERS_LIST_FROM_TO_CREDIT_CARD, fromAccount, toAccount);
            } else {
                strings = getFormattedString(R.string.FROM_TO, fromAccount, toAccount);
            }

            transfer = new Transfer(transferType, transferStatus, effectiveDate, strings, amount, internalTransactionId, deliverySpeedDesc,
                            originatorId, referenceNumber, sendDate, recurringPaymentMasterId, numOfTransfers, tranPaymentType, transferMemo,
                            fromAccount, toAccount, accountType, deleteAvailable);
        }
        return transfer;
    }

    public ArrayList<Transfer> getTransfers() {

        return this.transfers;

    }

    @Override
    protected void configureRequest() {

        JSONObject requestData = new JSONObject();

        try {

            // Account mode asks for scheduled payments from accountId to INTERNAL payees,
            // including setup autopayments, with every other filter sent as JSON null.
            if (byAccount) {

                requestData.put("status", "SCHEDULED_ONLY");
                requestData.put("fromDate", JSONObject.NULL);
                requestData.put("toDate", JSONObject.NULL);
                JSONArray fromAccountList = new JSONArray();
                // A local object, separate from the fromAccount field.
                JSONObject fromAccount = new JSONObject();
                fromAccount.put("fromAccountKey", accountId);
                fromAccountList.put(fromAccount);
                requestData.put("fromAccountList", fromAccountList);
                requestData.put("toPayeeList", JSONObject.NULL);
                requestData.put("amount", JSONObject.NULL);
                requestData.put("lastTransaction", JSONObject.NULL);
                requestData.put("includeSetupAutoPayments", true);

                JSONArray toPaymentTypeList = new JSONArray();
                JSONObject toPaymentType = new JSONObject();
                toPaymentType.put("paymentType", "INTERNAL");
                toPaymentTypeList.put(toPaymentType);
                requestData.put("toPaymentTypeList", toPaymentTypeList);

            } else {

                // Payee mode also limits the results to scheduled payments and adds a single-payee
                // filter only when accountId is non-empty; otherwise no other key is sent.
                requestData.put("status", "SCHEDULED_ONLY");

                if (!StringUtils.isEmpty(accountId)) {
                    JSONArray toPayeeList = new JSONArray();
                    JSONObject toPayee = new JSONObject();
                    toPayee.put("toPayeeId", accountId);
                    toPayeeList.put(toPayee);
                    requestData.put("toPayeeList", toPayeeList);
                }

            }


        } catch (JSONException e) {
        }

        // A JSONException is swallowed and the body is built from the keys already written.
        String bodyData = JsonRequestInformation.generateBody(requestData);
        requestInfo = new JsonRequestInformation(bodyData);

    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();
        // Reset on each parse, so after a response without paymentList getTransfers returns an
        // empty list rather than null or the previous results.
        this.transfers = new ArrayList<Transfer>();

        if (null != jsonBody) {

            JSONArray paymentList = jsonBody.optJSONArray("paymentList");

            if (paymentList != null) {

                for (int i=0; i < paymentList.length(); i++) {

                    // An element that is not an object throws JSONException and leaves the list
                    // holding only the entries parsed before it.
                    JSONObject jsonTransfer = paymentList.getJSONObject(i);

                    Transfer transfer = this.parseTransfer(jsonTransfer);

                    if (transfer != null) {
                        this.transfers.add(transfer);
                    }
                }
            }
        }

    }

    @Override
    public void initialize() {
        super.initialize();
        notificationToPost = "TransferListSBAOperation";
        this.requestId = lookupMessage(80);
    }

}
