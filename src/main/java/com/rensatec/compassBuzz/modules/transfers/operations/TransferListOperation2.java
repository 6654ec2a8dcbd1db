/*
 * Builds a filtered transfer-history query and turns the server's paymentList into Transfer
 * objects. The constructor captures the filters, and configureRequest serializes them into one
 * JSON body that always carries every filter key, using JSON null or a fixed value where a filter
 * is unset. parseResponse walks paymentList through parseTransfer and keeps the response's
 * lastTransaction value. Results come back through getTransfers and getResponseLastTransaction,
 * both null until parseResponse has run. The shorter constructor leaves status null and
 * includeSetupAutoPayments false, so its request asks for status ALL and sends
 * includeSetupAutoPayments as false.
 */
package com.rensatec.compassBuzz.modules.transfers.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.DateFormatter;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.transfers.AutoPayCCInfo;
import com.rensatec.compassBuzz.model.transfers.Transfer;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransferListOperation2 extends ErrorHandlingOperation {


	/**
	 * Filter inputs fixed at construction; each of the five payment booleans adds one entry to
	 * toPaymentTypeList in configureRequest.
	 */
	private Date fromDate;
	private Date toDate;
	private boolean internalPayments;
	private boolean externalPayments;;
	private boolean achPayments;
	private boolean wirePayments;
	private boolean popMoneyPayments;
	/**
	 * Sent as lastTransaction when non-empty, otherwise as JSON null.
	 */
	private String lastTransaction;	
	private String fromAccountKey;
	private String toPayeeId;	
	/**
	 * Only the longer constructor sets this; a null or empty value is sent as ALL.
	 */
	private String status;
	private boolean includeSetupAutoPayments;
	
	//responses
	private ArrayList<Transfer> transfers;
	/**
	 * Raw lastTransaction from the response, the same key the request sends; optString gives an
	 * empty string when the response omits it.
	 */
	private String responseLastTransaction;
	

	/**
	 * Short form: status and includeSetupAutoPayments keep their field defaults of null and false.
	 */
	public TransferListOperation2(BuzzApplication baseApplication, Date fromDate, Date toDate, boolean internalPayments, boolean externalPayments, boolean achPayments, boolean wirePayments,boolean popMoneyPayments, String lastTransaction, String accountKey, String payeeKey ) {
		super(baseApplication);
		this.fromDate = fromDate;
		this.toDate = toDate;
		this.internalPayments = internalPayments;
		this.externalPayments = externalPayments;
		this.achPayments = achPayments;
		this.wirePayments = wirePayments;
		this.popMoneyPayments = popMoneyPayments;
		this.lastTransaction = lastTransaction;
		this.fromAccountKey = accountKey;
		this.toPayeeId = payeeKey;
	
	}
	
	/**
	 * Maps one paymentList entry to a Transfer and returns null only for a null entry. Every field
	 * is read with opt* calls, so a missing key gives an empty string, false, NaN for amount, or
	 * no autopay info rather than an exception.
	 */
	private Transfer parseTransfer(JSONObject object) {
		AutoPayCCInfo tempAutoPayCCInfo = null;
		Transfer transfer = null;
		if (object != null) {
			InternalConstants.TransferKind kind = InternalConstants.TransferKind.UNKNOWN;
			InternalConstants.RecurringPaymentStatus status = InternalConstants.RecurringPaymentStatus.UNKNOWN;
			
			
			// Case-insensitive match on transferType; for example "wire" gives DOMESTIC_WIRE,
			// while any unlisted or missing value leaves kind UNKNOWN.
			String transferType = object.optString("transferType");
			if ("INTERNAL".equalsIgnoreCase(transferType) ) {
				kind = InternalConstants.TransferKind.WITH_BANK_OWN_ACCOUNT;				
			}else if ("EXTERNAL".equalsIgnoreCase(transferType) ) {
				kind= InternalConstants.TransferKind.OUTSIDE_BANK_OWN_ACCOUNT;				
			} else if ("WIRE".equalsIgnoreCase(transferType) ) {
				kind= InternalConstants.TransferKind.DOMESTIC_WIRE;	
			} else if ("ACH".equalsIgnoreCase(transferType) ) {
				kind= InternalConstants.TransferKind.ACH;		
			} else if ("THIRDPARTY".equalsIgnoreCase(transferType) ) {
				kind= InternalConstants.TransferKind.WITH_THIRD_PARTY_ACCOUNT;		
			} else if ("POPMONEY".equalsIgnoreCase(transferType) ) {
				kind= InternalConstants.TransferKind.POPMONEY;		
			}
			// Status uses the same scheme; an unrecognised or missing status stays UNKNOWN.
			String transativStatus = object.optString("status");
			if ("SCHEDULED".equalsIgnoreCase(transativStatus) ) {
				status =  InternalConstants.RecurringPaymentStatus.SCHEDULED;				
			}else if ("PROCESSING".equalsIgnoreCase(transativStatus) ) {
				status = InternalConstants.RecurringPaymentStatus.PROCESSING;				
			} else if ("PENDING".equalsIgnoreCase(transativStatus) ) {
				status = InternalConstants.RecurringPaymentStatus.PENDING;	
			} else if ("CANCELED".equalsIgnoreCase(transativStatus) ) {
				status =  InternalConstants.RecurringPaymentStatus.CANCELED;		
			} else if ("POSTED".equalsIgnoreCase(transativStatus) ) {
				status = InternalConstants.RecurringPaymentStatus.POSTED;		
			} else if ("FAILED".equalsIgnoreCase(transativStatus) ) {
				status =  InternalConstants.RecurringPaymentStatus.FAILED;				
			}
			// Both dates are parsed from slash-formatted strings through
			// FormatUtils.parseSlashDate.
			Date effectiveDate = FormatUtils.parseSlashDate(object.optString("effectiveDate"));
			Date sendDate = FormatUtils.parseSlashDate(object.optString("sendDate"));
			String referenceNumber = object.optString("referenceNumber");
			String frequencyDesc = object.optString("frequencyDesc");
			String originator = object.optString("originator");
			// The confirmation number handed to Transfer is the response's internalTransactionId.
			String confirmationNumber = object.optString("internalTransactionId");
			String memo = object.optString("memo");			
			String paymentType =  object.optString("paymentType");
			String remainingText = object.optString("remaining");
			String toPayeeAccountType = object.optString("toAccountType");
			String deliverySpeed = object.optString("deliverySpeedDesc");
			boolean deleteAvailable = object.optBoolean("deleteAvailable");
			
			
			// optDouble returns NaN when amount is missing or not numeric, and that value is boxed
			// into the Double.
			Double dAmount = object.optDouble("amount");
			String accountFrom = object.optString("from");
			String accountTo = object.optString("to");
			
			
			// Chooses the label template: if toAccountType maps to CREDIT_CARD the credit-card
			// wording is used, otherwise the generic FROM_TO string. Both are filled with from,
			// then to.
			String fromToString = (toPayeeAccountType != null && FormatUtils.toAccountType(toPayeeAccountType) == CompassAccount.CompassAccountType.CREDIT_CARD) ?
					  getFormattedString(R.string.TRANSFERS_LIST_FROM_TO_CREDIT_CARD, accountFrom, accountTo)
						: getFormattedString(R.string.FROM_TO, accountFrom, accountTo);		
			// Autopay details are optional; when the block is present they are attached through
			// setAutopayCCInfo after the Transfer is built.
			JSONObject autopay = object.optJSONObject("autoPayCCInfo");
			if(autopay != null){
				String autopayFrequency= autopay.optString("frequency");
				String autopayAmount= autopay.optString("amount");
				boolean enabled = autopay.optBoolean("autoPayEnabled");
				tempAutoPayCCInfo = new AutoPayCCInfo(autopayFrequency,autopayAmount,enabled);
			}
			
			transfer = new Transfer(kind, status, effectiveDate, fromToString, dAmount, 
					confirmationNumber, deliverySpeed, originator, referenceNumber, sendDate, frequencyDesc,remainingText, paymentType,memo,toPayeeAccountType,deleteAvailable);
			if(tempAutoPayCCInfo!= null){
				transfer.setAutopayCCInfo(tempAutoPayCCInfo);
			}
		}
		return transfer;
	}

	public Date getFromDate() {
		return fromDate;
	}

	public String getResponseLastTransaction() {
		return responseLastTransaction;
	}

	public Date getToDate() {
		return toDate;
	}

	public ArrayList<Transfer> getTransfers() {
		return transfers;
	}

	public boolean isInternalPayments() {
		return internalPayments;
	}

	public boolean isPopMoneyPayments() {
		return popMoneyPayments;
	}

	public boolean isExternalPayments() {
		return externalPayments;
	}

	public boolean isAchPayments() {
		return achPayments;
	}

	public boolean isWirePayments() {
		return wirePayments;
	}

	/* (non-Javadoc)
	 * @see com.rensatec.compassBuzz.network.ErrorHandlingOperation#configureRequest()
	 */
	@Override
	protected void configureRequest() {
		// Every key below is always written; an unset filter becomes JSON null or a fixed default
		// rather than being left out.
		JSONObject request = new JSONObject();
		try {
			if (fromDate != null) {
				// Dates are formatted as MM/dd/yyyy in local time through DateFormatter.
				DateFormatter df = DateFormatter.getInstance(fromDate);
				request.put("fromDate", df.formatLocal("MM/dd/yyyy"));
			}else{
				request.put("fromDate", JSONObject.NULL);
			}
			if (toDate != null) {
				DateFormatter df = DateFormatter.getInstance(toDate);
				request.put("toDate", df.formatLocal("MM/dd/yyyy"));
			}else{
				request.put("toDate", JSONObject.NULL);
			}
			
			// One account key is wrapped as a one-element array of {fromAccountKey} objects; the
			// payee filter below uses the same shape with toPayeeId.
			if(!StringUtils.isEmpty(fromAccountKey)){
				JSONArray fromList = new JSONArray();
				JSONObject fromKeyObject = new JSONObject();
				fromKeyObject.put("fromAccountKey",fromAccountKey);
				fromList.put(fromKeyObject);
				request.put("fromAccountList", fromList);
			}else{
				request.put("fromAccountList", JSONObject.NULL);
			}
			
			if(!StringUtils.isEmpty(toPayeeId)){
				JSONArray toList = new JSONArray();
				JSONObject toKeyObject = new JSONObject();
				toKeyObject.put("toPayeeId",toPayeeId);
				toList.put(toKeyObject);
				request.put("toPayeeList", toList);
			}else{
				request.put("toPayeeList", JSONObject.NULL);
			}
			// No amount filter is taken from the caller, so amount is always JSON null.
			request.put("amount",JSONObject.NULL);
			
			if(!StringUtils.isEmpty(status)){
				request.put("status",status);
			}else{
				request.put("status","ALL");
			}
			
			
			if(!StringUtils.isEmpty(lastTransaction)){
				request.put("lastTransaction", lastTransaction);
			}else{
				request.put("lastTransaction", JSONObject.NULL);
			}
			
			// Adds one {paymentType} object per enabled flag in the fixed order INTERNAL,
			// EXTERNAL, ACH, WIRE, POPMONEY. For example, internal and ACH set gives
			// [{"paymentType":"INTERNAL"},{"paymentType":"ACH"}].
			JSONArray types = new JSONArray();
			if(internalPayments){
				JSONObject paymentType = new JSONObject();
				paymentType.put("paymentType", "INTERNAL");
				types.put(paymentType);
			}
			if(externalPayments){
				JSONObject paymentType = new JSONObject();
				paymentType.put("paymentType", "EXTERNAL");
				types.put(paymentType);
			}
			if(achPayments){
				JSONObject paymentType = new JSONObject();
				paymentType.put("paymentType", "ACH");
				types.put(paymentType);
			}
			if(wirePayments){
				JSONObject paymentType = new JSONObject();
				paymentType.put("paymentType", "WIRE");
				types.put(paymentType);
			}
			if(popMoneyPayments){
				JSONObject paymentType = new JSONObject();
				paymentType.put("paymentType", "POPMONEY");
				types.put(paymentType);
			}
			// When no flag is set, the list is sent as JSON null instead of an empty array.
			if(types.length() > 0){
				request.put("toPaymentTypeList", types);
			}else{
				request.put("toPaymentTypeList", JSONObject.NULL);
			}
			request.put("includeSetupAutoPayments", includeSetupAutoPayments);
		} catch (JSONException e) {
		}
		// Runs whether or not the puts above completed; the body holds whatever keys were set by
		// then.
		String rawBody = JsonHttpOperation.JsonRequestInformation.generateBody(request);
		requestInfo = new JsonHttpOperation.JsonRequestInformation(rawBody);
	}
	
	/* (non-Javadoc)
	 * @see com.rensatec.compassBuzz.network.ErrorHandlingOperation#parseResponse()
	 */
	@Override
	protected void parseResponse() throws JSONException {
		// Runs first, and jsonBody is read only after it.
		super.parseResponse();		
		// The list is created fresh on each parse, so after parseResponse getTransfers is empty
		// rather than null even when the body or paymentList is missing.
		transfers = new ArrayList<Transfer>();
		if (jsonBody != null ) {
			JSONArray transfeerList = jsonBody.optJSONArray("paymentList");
			responseLastTransaction = jsonBody.optString("lastTransaction");
			if ( transfeerList != null) {
				for (int i = 0; i < transfeerList.length(); i++) {
					// getJSONObject throws JSONException for a non-object element, which ends the
					// loop and propagates out of parseResponse.
					JSONObject transferJsonObject = transfeerList.getJSONObject(i);
					Transfer transfer = parseTransfer(transferJsonObject);
					if(transfer!= null)
						transfers.add(transfer);
				}						
			} 
		}
	}
	

	/* (non-Javadoc)
	 * @see com.rensatec.compassBuzz.network.ErrorHandlingOperation#initialize()
	 */
	@Override
	public void initialize() {
		super.initialize();
		notificationToPost = "TransferListSBAOperation";
		requestId = lookupMessage(80);
	}

	/**
	 * Full form, which also sets the status filter and includeSetupAutoPayments.
	 */
	public TransferListOperation2(BuzzApplication baseApplication, Date fromDate, Date toDate,boolean internalPayments, boolean externalPayments, boolean achPayments,
		boolean wirePayments, boolean popMoneyPayments, String lastTransaction, String fromAccount, String toPayee,String status, boolean includeSetupAutoPayments) {
		super(baseApplication);
			this.fromDate = fromDate;
			this.toDate = toDate;
			this.internalPayments = internalPayments;
			this.externalPayments = externalPayments;
			this.achPayments = achPayments;
			this.wirePayments = wirePayments;
			this.popMoneyPayments = popMoneyPayments;
			this.lastTransaction = lastTransaction;
			this.fromAccountKey = fromAccount;
			this.toPayeeId = toPayee;
			this.status = status;
			this.includeSetupAutoPayments = includeSetupAutoPayments;
	}
}
