/*
 * Loads a business's transfer activity page by page across up to four transfer types, and deletes
 * a selected transfer. reload resets the list and cursors when the shared filter is marked
 * changed, then starts the first enabled type. Responses arrive through notificationPosted, whose
 * handlers append results, store each type's paging cursor, notify the ListListener and request
 * the next enabled type, ending in finishLoading. The cursors, the response and error counters and
 * the refreshing flag are shared across these calls. Deletes pick an operation by the selected
 * transfer's type and report back through ProcessCallback.
 */
package com.rensatec.compassBuzz.modules.business.transfer;

import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.transfers.BusinessTransfer;
import com.rensatec.compassBuzz.modules.business.operations.BusinessEmployeePaymentDeleteSbaOperation;
import com.rensatec.compassBuzz.modules.business.operations.BusinessEmployeePaymentListSbaOperation;
import com.rensatec.compassBuzz.modules.business.operations.BusinessTransferDeleteSbaOperation;
import com.rensatec.compassBuzz.modules.business.operations.BusinessTransferListSbaOperation;
import com.rensatec.compassBuzz.modules.business.operations.BusinessVendorTransferDeleteSbaOperation;
import com.rensatec.compassBuzz.modules.business.operations.BusinessVendorTransferListOperation;
import com.rensatec.compassBuzz.modules.business.operations.BusinessWireTransferDeleteOperation;
import com.rensatec.compassBuzz.modules.business.operations.BusinessWireTransferListOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

public class BusinessTransferListProcess extends BaseProcess {

    /**
     * The load handlers, and reload when the filter is unchanged, use the listener without a null
     * check, so it must be set before reload.
     */
    private ListListener listener;

    public void setListener(ListListener listener) {
        this.listener = listener;
    }

    /**
     * Holds every page loaded since the last reload on a changed filter. getTransfers returns this
     * same list object, and setTransfers can replace it.
     */
    private ArrayList<BusinessTransfer> transfers;

    private BusinessTransferFilter filter;

    private BusinessTransfer selectedTransfer;

    /**
     * Each cursor is null before its type's first page and afterwards holds the server's
     * last-transaction value. The literal string "null" makes its request method skip that type
     * and move on to the next.
     */
    private String transferListCursor;

    private String wireListCursor;

    private String vendorListCursor;

    private String employeeListCursor;

    /**
     * Set by reload; finishLoading ends the txfiltered event only once this is non-zero.
     */
    private long lastRefreshTime;

    /**
     * responseCount grows with each load response, errorCount with each reported error, and
     * expectedCount in countFilters. finishLoading compares them, and only the constructor sets
     * them to zero.
     */
    private int responseCount;

    private int errorCount;

    private int expectedCount;

    private ProcessCallback callback;

    /**
     * True from a reload on a changed filter until finishLoading runs.
     */
    private boolean refreshing = false;

    public interface ProcessCallback {
        void onStart();

        void onDeleteResult(boolean thisOnly);
    }

    public interface ListListener {

        void onUpdated();

        void onSelectionChanged();

    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public BusinessTransferListProcess(BusinessTransferFilter filter) {
        super();
        this.errorCount = 0;
        this.expectedCount = 0;
        this.responseCount = 0;
        this.transferListCursor = null;
        this.wireListCursor = null;
        this.vendorListCursor = null;
        this.employeeListCursor = null;
        super.setTag("BusinessTransferListSBAProcess" + super.getTag());
        this.transfers = new ArrayList<BusinessTransfer>();
        this.filter = filter;
        // Marking the shared filter changed makes the first reload clear state and fetch, instead
        // of only notifying the listener.
        filter.setChanged(true);
    }

    /**
     * With individual true the call begins an event; otherwise it ends one. b picks the Next event
     * when true and the Remaining event when false, matching thisOnly in the delete paths. For
     * example, trackCancelError(false, true) ends bActivityCancelNextERROR.
     */
    public void trackCancelError(final boolean individual, final boolean b) {
        if (individual) {
            if (b) {
                matTracker.beginEvent("bActivityCancelNextERROR");
            } else {
                matTracker.beginEvent("bActivityCancelRemainingERROR");
            }
        } else {
            if (b) {
                matTracker.endEvent("bActivityCancelNextERROR");
            } else {
                matTracker.endEvent("bActivityCancelRemainingERROR");
            }
        }
    }

    /**
     * Uses the same begin/end and Next/Remaining choice as trackCancelError, for the OK events.
     */
    public void trackCancelOk(final boolean individual, final boolean b) {
        if (individual) {
            if (b) {
                matTracker.beginEvent("bActivityCancelNextOK");
            } else {
                matTracker.beginEvent("bActivityCancelRemainingOK");
            }
        } else {
            if (b) {
                matTracker.endEvent("bActivityCancelNextOK");
            } else {
                matTracker.endEvent("bActivityCancelRemainingOK");
            }
        }
    }

    /**
     * Does nothing when no transfer is selected. Each branch begins the OK and ERROR events,
     * executes the delete, then ends the OK event; the matching delete handler ends the ERROR
     * event only when the result carries an error. Wire and default deletes are keyed by the
     * transfer's internal transaction id, while vendor and employee deletes receive the OTP code
     * instead.
     */
    public void deleteSelectedTransfer(boolean thisOnly, final String otpCode) {
        if (selectedTransfer != null) {
            if (selectedTransfer.getTransferType().equals(InternalConstants.AccountType.WIR)) {
                BusinessWireTransferDeleteOperation deleteOp = new BusinessWireTransferDeleteOperation(app, selectedTransfer.getInternalTransactionId(), thisOnly);
                trackCancelOk(true, thisOnly);
                trackCancelError(true, thisOnly);
                executeOperation(deleteOp);
                trackCancelOk(false, thisOnly);
            }else if (selectedTransfer.getTransferType().equals(InternalConstants.AccountType.VEN)){
                BusinessVendorTransferDeleteSbaOperation deleteOp = new BusinessVendorTransferDeleteSbaOperation(app, otpCode, thisOnly);
                trackCancelOk(true, thisOnly);
                trackCancelError(true, thisOnly);
                executeOperation(deleteOp);
                trackCancelOk(false, thisOnly);
            }else if(selectedTransfer.getTransferType().equals(InternalConstants.AccountType.EMP)){
                BusinessEmployeePaymentDeleteSbaOperation deleteOp = new BusinessEmployeePaymentDeleteSbaOperation(app, otpCode, thisOnly);
                trackCancelOk(true, thisOnly);
                trackCancelError(true, thisOnly);
                executeOperation(deleteOp);
                trackCancelOk(false, thisOnly);
            }else {
                BusinessTransferDeleteSbaOperation deleteOp = new BusinessTransferDeleteSbaOperation(app, selectedTransfer.getInternalTransactionId(), thisOnly);
                trackCancelOk(true, thisOnly);
                trackCancelError(true, thisOnly);
                executeOperation(deleteOp);
                trackCancelOk(false, thisOnly);
            }
        }
    }

    /**
     * Three cases by cursor: null fetches the first page, and any other string except "null"
     * fetches the page after it. The literal "null" skips to the next enabled type in the order
     * wires, vendor, employee, and finishes loading when none is on.
     */
    public void requestTransferList() {
        BusinessTransferListSbaOperation operation = new BusinessTransferListSbaOperation(app, filter.getStartDate(), filter.getEndDate(), this.transferListCursor);
        if (transferListCursor == null) {
            executeOperation(operation);
        } else if (!transferListCursor.equals("null")) {
            executeOperation(operation);
        } else {
            // a "null" cursor moves on to the next enabled transfer type
            if (filter.isWiresSwitch()) {
                requestWireTransfers();
                return;
            }
            if (filter.isVendorSwitch()) {
                requestVendorTransfers();
                return;
            }
            if (filter.isEmployeeSwitch()) {
                requestEmployeePayments();
                return;
            }
            this.finishLoading();
        }
    }

    /**
     * Follows the same cursor rules as requestTransferList, falling through to vendor, then
     * employee, then finishLoading.
     */
    public void requestWireTransfers() {
        BusinessWireTransferListOperation operation = new BusinessWireTransferListOperation(app, filter.getStartDate(), filter.getEndDate(), "ALL", wireListCursor);
        if (wireListCursor == null) {
            executeOperation(operation);
        } else if (!wireListCursor.equals("null")) {
            executeOperation(operation);
        } else {
            if (filter.isVendorSwitch()) {
                requestVendorTransfers();
                return;
            }
            if (filter.isEmployeeSwitch()) {
                requestEmployeePayments();
                return;
            }
            this.finishLoading();
        }
    }

    public void requestVendorTransfers() {
        BusinessVendorTransferListOperation operation = new BusinessVendorTransferListOperation(app, filter.getStartDate(), filter.getEndDate(), "ALL", this.vendorListCursor);
        if (vendorListCursor == null) {
            executeOperation(operation);
        } else if (!vendorListCursor.equals("null")) {
            executeOperation(operation);
        } else {
            if (filter.isEmployeeSwitch()) {
                requestEmployeePayments();
                return;
            }
            this.finishLoading();
        }
    }

    /**
     * Employee payments are last in the chain, so a "null" cursor goes straight to finishLoading.
     */
    public void requestEmployeePayments() {
        BusinessEmployeePaymentListSbaOperation operation = new BusinessEmployeePaymentListSbaOperation(app, filter.getStartDate(), filter.getEndDate(), "ALL", employeeListCursor);
        if (employeeListCursor == null) {
            executeOperation(operation);
        } else if (!employeeListCursor.equals("null")) {
            executeOperation(operation);
        } else {
            this.finishLoading();
        }
    }

    /**
     * In every combination the nested branches add exactly one per enabled switch. For example,
     * within bank and vendor on with wires and employee off adds 2. The count is added to the
     * existing expectedCount, not assigned.
     */
    public void countFilters() {
        if (filter.isWithinBankSwitch()) {
            expectedCount++;
            if (filter.isWiresSwitch()) {
                expectedCount++;
                if (filter.isVendorSwitch()) {
                    expectedCount++;
                    if (filter.isEmployeeSwitch()) {
                        expectedCount++;
                    }
                } else if (filter.isEmployeeSwitch()) {
                    expectedCount++;
                }
            } else if (filter.isVendorSwitch()) {
                expectedCount++;
                if (filter.isEmployeeSwitch()) {
                    expectedCount++;
                }
            } else if (filter.isEmployeeSwitch()) {
                expectedCount++;
            }
        } else if (filter.isWiresSwitch()) {
            expectedCount++;
            if (filter.isVendorSwitch()) {
                expectedCount++;
                if (filter.isEmployeeSwitch()) {
                    expectedCount++;
                }
            } else if (filter.isEmployeeSwitch()) {
                expectedCount++;
            }
        } else if (filter.isVendorSwitch()) {
            expectedCount++;
            if (filter.isEmployeeSwitch()) {
                expectedCount++;
            }
        } else if (filter.isEmployeeSwitch()) {
            expectedCount++;
        }
    }

    /**
     * Returns the first cursor that is non-null, non-empty and not the literal "null", checking
     * the transfer, wire, vendor and employee cursors in that order. Returns null when none
     * qualifies.
     */
    public String getCursor() {
        if (transferListCursor != null && !StringUtils.isEmpty(transferListCursor) && !transferListCursor.equals("null"))
            return transferListCursor;
        if (wireListCursor != null && !StringUtils.isEmpty(wireListCursor) && !wireListCursor.equals("null"))
            return wireListCursor;
        if (vendorListCursor != null && !StringUtils.isEmpty(vendorListCursor) && !vendorListCursor.equals("null"))
            return vendorListCursor;
        if (employeeListCursor != null && !StringUtils.isEmpty(employeeListCursor) && !employeeListCursor.equals("null"))
            return employeeListCursor;
        return null;
    }

    /**
     * With an unchanged filter it only notifies the listener, keeping the current list and
     * cursors. countFilters still runs on every call, so expectedCount grows with each reload.
     */
    public void reload() {
        if (callback != null) {
            callback.onStart();
        }
        lastRefreshTime = System.currentTimeMillis();
        countFilters();
        // Cursors go back to null so each type starts from its first page. Clearing changed here
        // means a second reload without new criteria will not refetch.
        if (filter.isChanged()) {
            refreshing = true;
            transfers.clear();
            // Main list
            transferListCursor = null;
            // Wires
            wireListCursor = null;
            // Vendor
            vendorListCursor = null;
            // Employee
            employeeListCursor = null;
            filter.setChanged(false);
            // Only the first enabled type is requested here, and the load handlers chain the rest.
            // With every switch off nothing is requested and only the listener is notified.
            if (filter.isWithinBankSwitch()) {
                requestTransferList();
            } else if (filter.isWiresSwitch()) {
                requestWireTransfers();
            } else if (filter.isVendorSwitch()) {
                requestVendorTransfers();
            } else if (filter.isEmployeeSwitch()) {
                requestEmployeePayments();
            } else {
                if (listener != null) {
                    listener.onUpdated();
                }
            }
        } else {
            listener.onUpdated();
        }
    }

    @Override
    protected void injectDependencies(AppComponent2 appComponent) {
        appComponent.inject6(this);
    }

    /**
     * On success the callback is used without a null check, so setCallback must run before a
     * delete completes. On error the message is shown and the ERROR event begun in
     * deleteSelectedTransfer is ended.
     */
    public void onTransferDeleted(BusinessTransferDeleteSbaOperation operation) {
        if (operation.getError() == null) {
            this.callback.onDeleteResult(operation.getThisTimeOnly());
        } else {
            alertHelper.showError(operation.getErrorMessage());
            this.trackCancelError(false, operation.getThisTimeOnly());
        }
    }

    /**
     * Runs after a within-bank page arrives. A null transfer list still counts as a response but
     * adds nothing and leaves the cursor unchanged, and errorCount rises only when a most severe
     * error is present. Whatever the outcome, it moves on to the next enabled type, so a second
     * within-bank page needs another requestTransferList call.
     */
    public void onTransfersLoaded(BusinessTransferListSbaOperation operation) {
        responseCount++;
        if (operation.getTransfers() != null) {
            transfers.addAll(operation.getTransfers());
            transferListCursor = operation.getResponseLastTransaction();
            listener.onUpdated();
        } else {
            if (operation.getMostSevereError() != null) {
                alertHelper.showError(operation.getMostSevereError().getCustomerDescription());
                matTracker.trackEventWithValue("bActivityERROR", "error");
                errorCount++;
            }
        }
        if (filter.isWiresSwitch()) {
            requestWireTransfers();
        } else if (filter.isVendorSwitch()) {
            requestVendorTransfers();
        } else if (filter.isEmployeeSwitch()) {
            requestEmployeePayments();
        } else {
            this.finishLoading();
        }
    }

    public void onWireTransferDeleted(BusinessWireTransferDeleteOperation operation) {
        if (operation.getError() == null) {
            this.callback.onDeleteResult(operation.isThisTimeOnly());
        } else {
            alertHelper.showError(operation.getErrorMessage());
            this.trackCancelError(false, operation.isThisTimeOnly());
        }
    }

    /**
     * Follows the same pattern as onTransfersLoaded for wire results, storing the wire cursor from
     * getLastTransaction.
     */
    public void onWireTransfersLoaded(BusinessWireTransferListOperation operation) {
        responseCount++;
        if (operation.getTransfers() != null) {
            transfers.addAll(operation.getTransfers());
            wireListCursor = operation.getLastTransaction();
            listener.onUpdated();
        } else {
            if (operation.getMostSevereError() != null) {
                alertHelper.showError(operation.getMostSevereError().getCustomerDescription());
                matTracker.trackEventWithValue("bActivityERROR", "error");
                errorCount++;
            }
        }
        if (filter.isVendorSwitch()) {
            requestVendorTransfers();
        } else if (filter.isEmployeeSwitch()) {
            requestEmployeePayments();
        } else if (!filter.isVendorSwitch() || !filter.isEmployeeSwitch()) {
            this.finishLoading();
        }
    }

    public void onVendorTransferDeleted(BusinessVendorTransferDeleteSbaOperation operation) {
        if (operation.getError() == null) {
            this.callback.onDeleteResult(operation.getThisTimeOnly());
        } else {
            alertHelper.showError(operation.getErrorMessage());
            this.trackCancelError(false, operation.getThisTimeOnly());
        }
    }

    public void onVendorTransfersLoaded(BusinessVendorTransferListOperation operation) {
        responseCount++;
        if (operation.getTransfers() != null) {
            vendorListCursor = operation.getLastTransaction();
            transfers.addAll(operation.getTransfers());
            listener.onUpdated();
        } else {
            if (operation.getMostSevereError() != null) {
                alertHelper.showError(operation.getMostSevereError().getCustomerDescription());
                matTracker.trackEventWithValue("bActivityERROR", "error");
                errorCount++;
            }
        }
        if (filter.isEmployeeSwitch()) {
            requestEmployeePayments();
        } else {
            this.finishLoading();
        }
    }

    /**
     * A transfer counts as valid unless it is null or its status is UNKNOWN.
     */
    public boolean isValidTransfer(BusinessTransfer transfer) {
        if (transfer == null)
            return false;
        if (transfer.getTransferStatus() == InternalConstants.PaymentStatus.UNKNOWN)
            return false;
        return true;
    }

    public void onEmployeePaymentDeleted(BusinessEmployeePaymentDeleteSbaOperation operation) {
        if (operation.getError() == null) {
            this.callback.onDeleteResult(operation.isThisTimeOnly());
        } else {
            alertHelper.showError(operation.getErrorMessage());
            this.trackCancelError(false, operation.isThisTimeOnly());
        }
    }

    /**
     * Employee payments are last in the chain, so this handler always ends with finishLoading.
     */
    public void onEmployeePaymentsLoaded(BusinessEmployeePaymentListSbaOperation operation) {
        responseCount++;
        if (operation.getTransfers() != null) {
            employeeListCursor = operation.getLastTransaction();
            transfers.addAll(operation.getTransfers());
            listener.onUpdated();
        } else {
            if (operation.getMostSevereError() != null) {
                alertHelper.showError(operation.getMostSevereError().getCustomerDescription());
                matTracker.trackEventWithValue("bActivityERROR", "error");
                errorCount++;
            }
        }
        this.finishLoading();
    }

    /**
     * The ID returned by the parent chooses which handler runs, and the parsed result is cast to
     * that handler's operation type. An ID that matches no case is ignored here and still
     * returned.
     */
    @Override
    public String notificationPosted(String name, Object result) {
        String operationID = super.notificationPosted(name, result);
        JSONParser parser = JSONParserResponse.getJSONParser(result);
        switch (operationID) {
            case "BusinessTransferListSBAOperation": {
                this.onTransfersLoaded((BusinessTransferListSbaOperation) parser);
                break;
            }
            case "BusinessTransferDeleteSBAOperation": {
                this.onTransferDeleted((BusinessTransferDeleteSbaOperation) parser);
                break;
            }
            case "BusinessWireTransferListSBAOperation": {
                this.onWireTransfersLoaded((BusinessWireTransferListOperation) parser);
                break;
            }
            case "BusinessWireTransferDeleteSBAOperation": {
                this.onWireTransferDeleted((BusinessWireTransferDeleteOperation) parser);
                break;
            }
            case "BusinessVendorTransferListSBAOperation": {
                this.onVendorTransfersLoaded((BusinessVendorTransferListOperation) parser);
                break;
            }
            case "BusinessVendorTransferDeleteSBAOperation": {
                this.onVendorTransferDeleted((BusinessVendorTransferDeleteSbaOperation) parser);
                break;
            }
            case "BusinessEmployeePaymentListSBAOperation": {
                this.onEmployeePaymentsLoaded((BusinessEmployeePaymentListSbaOperation) parser);
                break;
            }
            case "BusinessEmployeePaymentDeleteSBAOperation": {
                this.onEmployeePaymentDeleted((BusinessEmployeePaymentDeleteSbaOperation) parser);
                break;
            }
        }
        return operationID;
    }

    public BusinessTransfer getSelectedTransfer() {
        return selectedTransfer;
    }

    public ArrayList<BusinessTransfer> getTransfers() {
        return transfers;
    }

    /**
     * bActivityOK is tracked only when responses equal the expected count and no errors were
     * recorded. For example, on a first reload with two switches on, expectedCount is 2 and two
     * clean responses qualify. ProcessCallback.onStart is called here as well as at the start of
     * reload.
     */
    public void finishLoading() {
        if (lastRefreshTime != 0)
            matTracker.endEvent("txfiltered");
        if (responseCount == expectedCount && errorCount == 0)
            matTracker.trackEvent("bActivityOK");
        refreshing = false;
        if (listener != null) {
            listener.onUpdated();
        }
        if (this.callback != null)
            this.callback.onStart();
    }

    /**
     * indexOf matches by equals, so this returns -1 when nothing is selected or the selection is
     * no longer in the list. reload clears the list but not selectedTransfer.
     */
    public int getSelectedIndex() {
        if (selectedTransfer != null && transfers != null) {
            return transfers.indexOf(selectedTransfer);
        }
        return -1;
    }

    /**
     * Null is ignored, so this method cannot clear the selection.
     */
    public void setSelectedTransfer(BusinessTransfer transfer) {
        if (transfer != null && transfer != this.selectedTransfer) {
            selectedTransfer = transfer;
        }
    }

    /**
     * The listener hears of a selection change even when a null argument left the selection as it
     * was.
     */
    public void selectTransfer(BusinessTransfer selectTransfer) {
        if (selectTransfer != null) {
            setSelectedTransfer(selectTransfer);
        }
        if (listener != null) {
            listener.onSelectionChanged();
        }
    }

    /**
     * Adopts the given list itself, so later loads append into the caller's list; null is ignored.
     */
    public void setTransfers(ArrayList<BusinessTransfer> transfers) {
        if (transfers != null) {
            this.transfers = transfers;
        }

    }

    public void setCallback(ProcessCallback callback) {
        this.callback = callback;
    }

}
