/*
 * Lists business wire transfers within a date range and status, using a cursor for paging.
 * configureRequest sends the range, status and last cursor. parseResponse stores the cursor
 * returned by the server and turns each "paymentList" entry into a BusinessTransfer. Passing
 * getLastTransaction into a new operation continues from where the previous page ended.
 */
package com.rensatec.compassBuzz.modules.business.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.format.DateFormatter;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.transfers.BusinessTransfer;
import com.rensatec.compassBuzz.model.transfers.BusinessWire;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessWireTransferListOperation extends ErrorHandlingOperation {

	// ------------------------------------------------------------------------
	// Input parameters
	// ------------------------------------------------------------------------

	private Date fromDate;
	private Date toDate;
	private String status;
	/**
	 * Paging cursor. On input it is the value to send; after parsing it holds the value the server
	 * returned.
	 */
	private String lastTransaction;

	// ------------------------------------------------------------------------
	// Output parameters
	// ------------------------------------------------------------------------

    private ArrayList<BusinessTransfer> transfers;
    /**
     * Returns null only for a null object. The account type is always WIR, and an unrecognised
     * status text becomes UNKNOWN.
     */
    private BusinessTransfer parseTransfer(JSONObject object) {
        
        BusinessTransfer transfer = null;
        
        if (object != null) {

            InternalConstants.AccountType accountType = InternalConstants.AccountType.WIR;

            String accountStatus = object.optString("status");
            InternalConstants.PaymentStatus paymentStatus = InternalConstants.PaymentStatus.UNKNOWN;
            // Status names are matched without regard to case, so "posted" and "POSTED" both map
            // to POSTED.
            if ("SCHEDULED".equalsIgnoreCase(accountStatus))
                paymentStatus = InternalConstants.PaymentStatus.SCHEDULED;
            else if ("PROCESSING".equalsIgnoreCase(accountStatus))
                paymentStatus = InternalConstants.PaymentStatus.PROCESSING;
            else if ("CANCELED".equalsIgnoreCase(accountStatus))
                paymentStatus = InternalConstants.PaymentStatus.CANCELED;
            else if ("POSTED".equalsIgnoreCase(accountStatus))
                paymentStatus = InternalConstants.PaymentStatus.POSTED;
            else if ("FAILED".equalsIgnoreCase(accountStatus))
                paymentStatus = InternalConstants.PaymentStatus.FAILED;

            Date date = FormatUtils.parseSlashDate(object.optString("date"));
            Date sendDate = FormatUtils.parseSlashDate(object.optString("sendDate"));

            String referenceNumber = object.optString("referenceNumber");

            String frequency = object.optString("frequency");
            String frequencyDescription = object.optString("frequencyDesc");

            String originator = object.optString("originator");

            String internalTransactionId = object.optString("internalTransactionId");

            String memo = object.optString("memo");
            String paymentType = object.optString("paymentType");

            String remaining = object.optString("remaining");

            String toAccountType = object.optString("toAccountType");
            String deliverySpeed = object.optString("deliverySpeedDesc");

            boolean deleteAvailable = object.optBoolean("deleteAvailable");

            // A missing amount becomes NaN, which then passes unchanged into the transfer.
            Double amount = object.optDouble("amount");

            String fromAccountDisplayName = object.optString("from");

            String toAccountDisplayName = object.optString("to");

            String fromTo;
            // A credit-card destination uses its own from/to wording; every other account type
            // uses the generic FROM_TO format.
            if ( (toAccountType != null) && (FormatUtils.toAccountType(toAccountType) == CompassAccount.CompassAccountType.CREDIT_CARD) ) {
                fromTo = getFormattedString(R.string.TRANSFERS_LIST_FROM_TO_CREDIT_CARD, fromAccountDisplayName, toAccountDisplayName);
            } else {
                fromTo = getFormattedString(R.string.FROM_TO, fromAccountDisplayName, toAccountDisplayName);
            }

            String fedReferenceNumber = object.optString("fedReferenceNumber");

            transfer = new BusinessTransfer(accountType, paymentStatus,
                    date, fromTo, amount.doubleValue(),
                    internalTransactionId, deliverySpeed, originator, referenceNumber, sendDate,
                    frequency, frequencyDescription, remaining, paymentType, memo, toAccountType,
                    deleteAvailable, fedReferenceNumber); }
            
        return transfer;
        
    }

	/**
	 * Builds a BusinessWire from the same JSON entry; it expects a non-null object and always
	 * returns a wire.
	 */
	private BusinessWire parseWire(JSONObject object) {

		String transactionId = object.optString("internalTransactionId");

		Date date = FormatUtils.parseSlashDate(object.optString("date"));
		String from = object.optString("from");
		String to = object.optString("to");

		int frequency = object.optInt("frequency");
		
		String frequencyDescription = object.optString("frequencyDescription");

		int remaining = object.optInt("remaining");
		
		double amount = object.optDouble("amount");
		
		String status = object.optString("status");
		
		String referenceNumber = object.optString("referenceNumber");
		
		String fromAccount = object.optString("from");
		
		String originator = object.optString("originator");
		
		Date effectiveDate = FormatUtils.parseSlashDate(object.optString("effectiveDate"));
		
		String deliverySpeed = object.optString("deliverySpeed");
		String deliverySpeedDesc = object.optString("deliverySpeedDesc");
		
		boolean inquiryAvailable = object.optBoolean("inquiryAvailable");		
		boolean editAvailable = object.optBoolean("editAvailable");		
		boolean deleteAvailable = object.optBoolean("deleteAvailable");		
				
		BusinessWire wire = new BusinessWire(
				transactionId, date, from, to, 
				frequency, frequencyDescription, remaining, amount, status, referenceNumber,
				fromAccount, originator, effectiveDate, deliverySpeed, deliverySpeedDesc,
				inquiryAvailable, editAvailable, deleteAvailable
				);

		return wire;
	}

    public String getLastTransaction() {
        return lastTransaction;
    }
	
	public ArrayList<BusinessTransfer> getTransfers() {
		return transfers;
	}
    
    
	public BusinessWireTransferListOperation(final BuzzApplication application,
            final Date fromDate,
            final Date toDate,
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

            // Both dates are sent as local MM/dd/yyyy strings.
            body.put("fromDate", DateFormatter.getInstance(fromDate).formatLocal("MM/dd/yyyy"));
            body.put("toDate", DateFormatter.getInstance(toDate).formatLocal("MM/dd/yyyy"));
            // Account and payee filters are sent as JSON null, and the amount as 0.0, so only
            // dates, status and the cursor narrow the list.
            body.put("fromAccountList", JSONObject.NULL);
            body.put("toPayeeList", JSONObject.NULL);
            body.put("amount", 0.0);
            body.put("status", status);
            
			// A null cursor, or the text "null" (as a cursor read back by parseResponse may be),
			// is sent as JSON null rather than as a string. This lets the first page and a reused
			// cursor be requested the same way.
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

        // A fresh list is created on every parse, so a response without a body yields an empty
        // list rather than the previous page.
        transfers = new ArrayList<BusinessTransfer>();

        if (jsonBody != null) {

			// The cursor is overwritten from the response, which makes the next request continue
			// from this page.
			lastTransaction = jsonBody.optString("lastTransaction");

            JSONArray wires = jsonBody.optJSONArray("paymentList");

            if ( wires != null ) {
                for (int i=0; i < wires.length(); i++) {
                    JSONObject object = wires.getJSONObject(i);
					
					// Each entry is first read as a BusinessWire; because that is never null,
					// every entry is then parsed again into the BusinessTransfer that is stored.
					BusinessWire wire = parseWire(object);
					if (wire != null) {
						BusinessTransfer item = parseTransfer(object);
						transfers.add(item);
					}
                }
            }

        }

    }
    
    @Override
    public void initialize() {
        
        super.initialize();
        
        this.notificationToPost = "BusinessWireTransferListSBAOperation";
        
        // Sets the notification name and looks up the request id used for the list call.
        this.requestId = lookupMessage(98);

    }
    
}
