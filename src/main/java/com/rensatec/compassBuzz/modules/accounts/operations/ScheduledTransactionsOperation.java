/*
 * Loads scheduled payments and transfers for an account and turns each paymentList entry into a
 * ScheduledTransactions object. initialize sets the request id, a Version header of "2" and a
 * Session header taken from session2. configureRequest sends the account key when one is given.
 * parseResponse walks the list and appends each parsed entry to the single list that
 * getScheduledTransactions returns.
 */
package com.rensatec.compassBuzz.modules.accounts.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.model.accounts.ScheduledTransactions;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScheduledTransactionsOperation extends ErrorHandlingOperation
{
    /**
     * Created once with the operation and only appended to. It is empty rather than null when
     * nothing was parsed, and a second parse would add to the same list.
     */
    private ArrayList<ScheduledTransactions> scheduledTransactions = new ArrayList<>();

    private String accountKey;
    /**
     * Sent as the Session header, not in the body.
     */
    private String session2;

    public ScheduledTransactionsOperation(BuzzApplication application,
                                          String session2,
                                          String accountKey)
    {
        super(application);

        this.accountKey = accountKey;
        this.session2 = session2;
    }

    /**
     * Reads one entry with org.json opt getters, so missing strings become empty and missing
     * booleans false, then appends the result to scheduledTransactions.
     */
    private void parseTransaction(JSONObject object)
    {
        String internalTransactionId = object.optString("internalTransactionId");

        String transferTypeString = object.optString("transferType");
        ScheduledTransactions.TransferType transferType;
        // Known transfer type strings map to the matching constant, and anything else, including a
        // missing value read as "", falls back to PPT. Matching is case-sensitive, so "bill_pay"
        // becomes PPT.
        switch (transferTypeString)
        {
            case "POP_MONEY":
                transferType = ScheduledTransactions.TransferType.POP_MONEY;
                break;
            case "AUTO_DEBIT":
                transferType = ScheduledTransactions.TransferType.AUTO_DEBIT;
                break;
            case "BWITHIN":
                transferType = ScheduledTransactions.TransferType.BWITHIN;
                break;
            case "BWIRE":
                transferType = ScheduledTransactions.TransferType.BWIRE;
                break;
            case "PPT":
                transferType = ScheduledTransactions.TransferType.PPT;
                break;
            case "VENDOR":
                transferType = ScheduledTransactions.TransferType.VENDOR;
                break;
            case "AUTO_PAY":
                transferType = ScheduledTransactions.TransferType.AUTO_PAY;
                break;
            case "BILL_PAY":
                transferType = ScheduledTransactions.TransferType.BILL_PAY;
                break;
            case "EMPLOYEE":
                transferType = ScheduledTransactions.TransferType.EMPLOYEE;
                break;
            default:
                transferType = ScheduledTransactions.TransferType.PPT;
                break;
        }

        String tranferTypeDescription = object.optString("transferTypeDesc");

        // The date stays null when the field is missing or empty.
        String dateString = object.optString("date");
        Date date = null;
        if (!StringUtils.isEmpty(dateString))
        {
            date = FormatUtils.parseSlashDate(dateString);
        }

        String from = object.optString("from");
        String description = object.optString("description");
        String to = object.optString("to");
        String toAccountKey = object.optString("toAccountKey");
        String frequency = object.optString("frequency");
        // The amount is kept as the raw string rather than parsed.
        String amount = object.optString("amount");
        String referenceNumber = object.optString("referenceNumber");

        String status = object.optString("status");
        String memo = object.optString("memo");

        String originator = object.optString("originator");

        boolean canEdit = object.optBoolean("editAvailable");

        boolean canDelete = object.optBoolean("deleteAvailable");

        ScheduledTransactions trans = new ScheduledTransactions(
                internalTransactionId,
                transferType,
                tranferTypeDescription,
                date,
                from,
                description,
                to,
                toAccountKey,
                frequency,
                amount,
                referenceNumber,
                status,
                originator,
                memo);

        scheduledTransactions.add(trans);
    }

    public ArrayList<ScheduledTransactions> getScheduledTransactions()
    {
        return scheduledTransactions;
    }

    @Override
    protected void configureRequest()
    {
        JSONObject tServiceBody = new JSONObject();

        // With a null key the body is an empty JSON object.
        if(accountKey != null)
        {
            try
            {
                tServiceBody.put("accountKey",accountKey);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

        String body = JsonHttpOperation.JsonRequestInformation.generateBody(tServiceBody);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException
    {
        super.parseResponse();

        // An error or a missing body adds nothing, so the list stays as it was.
        if (jsonBody != null && !hasError)
        {
            JSONArray paymentList = jsonBody.optJSONArray("paymentList");
            if (paymentList != null && paymentList.length() > 0)
            {
                for (int i = 0; i < paymentList.length(); i++)
                {
                    // getJSONObject throws JSONException for a non-object element, which ends
                    // parsing; entries already added stay, and the later ones are left out.
                    JSONObject tran = paymentList.getJSONObject(i);
                    parseTransaction(tran);
                }
            }
        }
    }

    @Override
    public void initialize()
    {
        super.initialize();

        notificationToPost = "ScheduledTransactionsSBAOperation";
        requestId = lookupMessage(249);

        headers.put("Version", "2");
        headers.put("Session", session2);

        // Set after super.initialize(), so this is the statusCode left once initialize returns.
        statusCode = 2;
    }
}
