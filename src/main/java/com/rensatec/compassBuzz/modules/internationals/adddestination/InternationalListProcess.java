/*
 * Loads the user's submitted international transfers page by page and fetches the details of one
 * transfer. requestSubmittedList sends the current paginationKey and profile type. The reply
 * stores the next key, and loadTransfers appends transfers from the last 190 days to the shared
 * transfers list, then tells the list listener whether a further page exists. requestTransferData
 * asks for one transfer's details; the reply is cached per confirmation number and its amounts go
 * to the totals listener. setSelectedTransfer must be called before requestTransferData.
 */
package com.rensatec.compassBuzz.modules.internationals.adddestination;

import com.rensatec.compassBuzz.commons.tools.format.DateUtils;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.internationals.InternationalTransferData;
import com.rensatec.compassBuzz.model.internationals.InternationalTransferSummary;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.InternationalSubmittedDataOperation;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.InternationalSubmittedListOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public class InternationalListProcess extends BaseProcess {

	/**
	 * Starts as an empty string for the first page and is then replaced by the last transaction
	 * value from each reply; null means no further page.
	 */
	private String paginationKey = "";
	private boolean businessProfile;
	private InternationalTransferSummary selectedTransfer;
	private TotalsListener totalsListener;
	private ListListener listListener;
	/**
	 * Holds transfer details keyed by confirmation number.
	 */
	private HashMap<String, InternationalTransferData> transferDataCache;
	private ArrayList<InternationalTransferSummary> transfers;
	/**
	 * Created on the first detail request and grows by one entry for each request sent.
	 */
	private ArrayList<InternationalSubmittedDataOperation> transferDataRequests;

	public interface ListListener {
		void onListUpdated(boolean hasNext);
		void onListError();
	}

	public interface TotalsListener {
		void onTotalsUpdated(double totalPesos, double totalDollars, double exchangeRate);
	}

	public InternationalListProcess() {
		super.setTag("InternationalListSBAProcess-" + System.currentTimeMillis());
		transferDataCache = new HashMap<>();
		transfers = new ArrayList<>();
	}

	/**
	 * The initial empty string counts as non-null, so a more-pages flag is true until a reply sets
	 * the key to null.
	 */
	private boolean hasSubmittedKey() {
		return (paginationKey != null);
	}

	@Override
	protected void injectDependencies(AppComponent2 component) {
		component.inject3(this);
	}

	public void requestTransferData(InternationalTransferSummary summary) {
		String confirmationNumber = summary.getConfirmationNumber();
		// A summary without a confirmation number sends nothing.
		if (confirmationNumber != null) {
			// The wire flag is read from the selected transfer rather than from summary, so a null
			// selected transfer throws a NullPointerException here.
			InternationalSubmittedDataOperation operation = new InternationalSubmittedDataOperation(app, confirmationNumber, businessProfile ? "BUSINESS" : "PERSONAL", this.getSelectedTransfer().isWireTransaction());
			executeOperation(operation);
			if (transferDataRequests == null) {
				transferDataRequests = new ArrayList<>();
			}
			transferDataRequests.add(operation);
		}
	}

	public void requestSubmittedList() {
		executeOperation(new InternationalSubmittedListOperation(app, paginationKey, businessProfile ? "BUSINESS" : "PERSONAL"));
		// The timer is stopped in notificationPosted whether the reply succeeds or fails.
		matTracker.startTimer("btslist");
	}

	public InternationalTransferSummary getSelectedTransfer() {
		return selectedTransfer;
	}

	public ArrayList<InternationalTransferSummary> getTransfers() {
		return transfers;
	}

	public void notifyTotals(double totalPesos, double totalDollars, double exchangeRate) {
		if (totalsListener != null) {
			totalsListener.onTotalsUpdated(totalPesos, totalDollars, exchangeRate);
		}
	}

	public void notifyListUpdated() {
		if (listListener != null) {
			listListener.onListUpdated(hasSubmittedKey());
		}
	}

	public void setTotalsListener(TotalsListener listener) {
		this.totalsListener = listener;
	}

	public void setListListener(ListListener listener) {
		this.listListener = listener;
	}

	public void setBusinessProfile(boolean businessProfile) {
		this.businessProfile = businessProfile;
	}

	public void setSelectedTransfer(InternationalTransferSummary selectedTransfer) {
		this.selectedTransfer = selectedTransfer;
	}

	public void loadTransfers(ArrayList<InternationalTransferSummary> items) {
		// Only transfers dated within the last 190 days are kept
		Date min = DateUtils.addDays(DateUtils.startOfDay(Calendar.getInstance().getTime()), -190);
		Iterator<InternationalTransferSummary> it = items.iterator();
		while (it.hasNext()) {
			InternationalTransferSummary summary = it.next();
			if (summary.getTransferDate().after(min)) {
				// Items are appended and the list is never cleared, so each page adds to the
				// earlier ones.
				this.transfers.add(summary);
			}
		}
		loadingIndicator.hide();
		notifyListUpdated();
	}

	@Override
	public String notificationPosted(String id, Object response) {
		id = super.notificationPosted(id, response);

		if ("InternationalSubmittedListSBAOperation".equals(id)) {
			JSONParser parser = JSONParserResponse.getJSONParser(response);
			if (parser instanceof InternationalSubmittedListOperation) {
				InternationalSubmittedListOperation operation = (InternationalSubmittedListOperation) parser;
				if (!operation.hasError()) {
					// The key is stored before loadTransfers, so notifyListUpdated reports whether
					// a page after this one exists.
					paginationKey = operation.getLastTransaction();
					loadTransfers(operation.getTransactions());
				}else {
					loadingIndicator.hide();
					listListener.onListError();
					alertHelper.showError(operation.getErrorMessage());
				}
				matTracker.stopTimer("btslist");
			}
		} else if ("InternationalSubmittedDataSBAOperation".equals(id)) {
			JSONParser parser = JSONParserResponse.getJSONParser(response);
			if (parser instanceof InternationalSubmittedDataOperation) {
				InternationalSubmittedDataOperation operation = (InternationalSubmittedDataOperation) parser;
				if (!operation.hasError()) {
					cacheTransferData(operation);
					// The cache is updated first, then the fees, total and exchange rate from the
					// reply go to the totals listener.
					notifyTotals(operation.getOriginTransferFees(), operation.getOriginTotalAmount(), operation.getExchangeRate());
				}else {
					loadingIndicator.hide();
					listListener.onListError();
					alertHelper.showError(operation.getErrorMessage());
				}
			}
		}

		return id;
	}

	/**
	 * The current paginationKey is sent again, so after the first page this fetches the next page,
	 * not the first one.
	 */
	public void refreshList() {
		requestSubmittedList();
	}

	public void cacheTransferData(InternationalSubmittedDataOperation operation) {
		String confirmationNumber = operation.getConfirmationCode();
		InternationalTransferData transferData = operation.getTransferData();
		// A confirmation code marks a reply that carries data.
		if (confirmationNumber != null) { // Operation with Data
			InternationalTransferData currentData = transferDataCache != null ? transferDataCache.get(confirmationNumber) : null;
			InternationalTransferSummary summary = null;
			Iterator<InternationalTransferSummary> it = transfers.iterator();
			while (it.hasNext()) {
				InternationalTransferSummary item = it.next();
				// The details are kept only for a transfer already present in the loaded list.
				if (confirmationNumber.equals(item.getConfirmationNumber())) {
					summary = item;
					break;
				}
			}
			// The cache is written only when new data exists and differs from the cached entry; a
			// missing entry counts as different.
			if (summary != null && transferData != null && !transferData.equals(currentData)) {
				if (transferDataCache != null) {
					transferDataCache.put(confirmationNumber, transferData);
				}
			}
		} else if (operation.getErrorMessage() != null && operation.getErrorMessage().length() > 0) { // General Operation Error
			loadingIndicator.hide();
			listListener.onListError();
			alertHelper.showAlert(operation.getErrorMessage());
		}
	}
}
