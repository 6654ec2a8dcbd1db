/*
 * Loads and holds the transfer activity list, driven by a TransferActivitiesFilterProcess. refresh
 * chooses between two requests. A first-page request clears the list and records the account and
 * description. A next-page request passes along the last response's transaction marker, and it is
 * used only while the filter still matches the last request. Replies come through
 * notificationPosted: list pages are appended in onListLoaded, which stores the cursor, clears
 * pending and notifies the listeners, and delete results go to the delete listener. The selected
 * transfer is kept here and used by deleteTransfer.
 */
package com.rensatec.compassBuzz.modules.transfers.process;

import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.transfers.Transfer;
import com.rensatec.compassBuzz.modules.transfers.operations.TransferDeleteOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.TransferListOperation2;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

public class TransferListProcess extends BaseProcess {

    private ArrayList<Transfer> transfers;
    private Transfer selectedTransfer;
    /**
     * refresh compares the filter with this last list request and reads its response marker to
     * fetch the next page.
     */
    public TransferListOperation2 listRequest;

    private TransferActivitiesFilterProcess filter;

    // last transaction marker returned by the latest list response
    private String nextCursor;
    // account and description filters used by the last first-page list request
    private String requestedAccount;
    private String requestedDescription;
    private TransferSelectionListener selectionListener;
    private TransferDeleteListener deleteListener;

    /**
     * Set true at the start of every refresh. It is cleared only by a successful list reply or by
     * refresh finding no further page.
     */
    private boolean pending = false;

    public interface TransferSelectionListener {
        void onTransferSelected(Transfer selectedTransfer);
        void onRefreshed();
    }

    public interface TransferDeleteListener {
        void onDeleteRefreshed();
        void onTransferDeleted(boolean thisTimeOnly);
    }

    public TransferListProcess(TransferActivitiesFilterProcess filter) {

        super();

        this.setTag("TransferListSBAProcess" + super.getTag());

        transfers = new ArrayList<Transfer>();
        this.filter = filter;
    }

    // true when the last list request was made with the current filter settings
    private boolean isUpToDate() {
        // Dates are compared by identity, so only the very same Date objects count as unchanged,
        // and a request with a null date is never current. The flags are paired as scheduled with
        // internal, completed with external, outgoing with wire, incoming with PopMoney and
        // cancelled with ACH.
        if (listRequest.getToDate() != null)
            if (filter.getEndDate() == listRequest.getToDate())
                if (listRequest.getFromDate() != null)
                    if (filter.getStartDate() == listRequest.getFromDate())
                        return filter.isIncludeScheduled() == listRequest.isInternalPayments()
                                && filter.isIncludeCompleted() == listRequest.isExternalPayments()
                                && filter.isIncludeOutgoing() == listRequest.isWirePayments()
                                && filter.isIncludeIncoming() == listRequest.isPopMoneyPayments()
                                && filter.isIncludeCancelled() == listRequest.isAchPayments();
        return false;
    }

    private static boolean sameText(String a, String b) {
        // Null and empty count as equal, so sameText(null, "") is true and sameText("a", "b") is
        // false.
        return StringUtils.isEmpty(a) ? StringUtils.isEmpty(b) : a.equals(b);
    }

    @Override
    protected void injectDependencies(AppComponent2 appComponent) {
        appComponent.inject2(this);
    }

    public void onListLoaded(TransferListOperation2 response) {
        if (!response.hasError() && response.getTransfers() != null) {

            // Pages accumulate here; only a first-page refresh or clear() empties the list.
            transfers.addAll(response.getTransfers());
            this.pending = false;

            nextCursor = response.getResponseLastTransaction();

            if (selectionListener != null)
                selectionListener.onRefreshed();
            if (deleteListener != null)
                deleteListener.onDeleteRefreshed();
            matTracker.track("txfiltered");
        } else {
            // On an error or a null transfer list, pending stays set and the cursor and list are
            // left unchanged.
            matTracker.trackError("personalTransactionActivityError", "error");
            alertHelper.showError(response.getMostSevereError().getCustomerDescription());
        }
    }

    public boolean isDisplayable(Transfer transfer) {
        // Transfers whose status is UNKNOWN are not displayed.
        return transfer != null && transfer.getTransferStatus() != InternalConstants.RecurringPaymentStatus.UNKNOWN;
    }

    public String getNextCursor() {
        return nextCursor;
    }

    public Transfer getSelectedTransfer() {
        return selectedTransfer;
    }

    public ArrayList<Transfer> getTransfers() {
        return transfers;
    }

    /** Forgets the loaded transfers, the selection and the paging cursor. */
    public void clear() {
        transfers = new ArrayList<Transfer>();
        selectedTransfer = null;
        nextCursor = null;
    }

    public boolean isPending() {
        return pending;
    }

    public int indexOfSelected() {
        // Returns -1 when nothing is selected or the selection is not in the current list; indexOf
        // matches by equals.
        return (selectedTransfer != null && transfers != null) ? transfers.indexOf(selectedTransfer) : -1;
    }

    public void setSelectedTransfer(Transfer transfer) {
        // A null argument is ignored, so only clear() removes the selection.
        if (transfer != null)
            if (transfer != selectedTransfer)
                selectedTransfer = transfer;
    }


    /**
     * The listener is notified even for a null transfer, and it receives that null.
     */
    public void selectTransfer(Transfer transfer) {
        if (transfer != null)
            setSelectedTransfer(transfer);
        if (selectionListener != null)
            selectionListener.onTransferSelected(transfer);
    }

    public void setTransfers(ArrayList<Transfer> transfers) {
        // A null list is ignored; otherwise the caller's list instance is kept and later pages are
        // appended to it.
        if (transfers != null)
            this.transfers = transfers;
    }

    public void setDeleteListener(TransferDeleteListener listener) {
        this.deleteListener = listener;
    }

    @Override
    public String notificationPosted(String tag, Object response) {
        tag = super.notificationPosted(tag, response);
        final JSONParser result = JSONParserResponse.getJSONParser(response);
        // List replies are cast without a type check, while delete replies must also be
        // TransferDeleteOperation instances.
        if (tag.equals("TransferListSBAOperation")) {
            onListLoaded((TransferListOperation2) result);
        } else if (tag.equals("TransferDeleteSBAOperation") && result instanceof TransferDeleteOperation) {
            TransferDeleteOperation op = (TransferDeleteOperation) result;
            // A successful delete requires a delete listener to be set, since it is called without
            // a null check.
            if (op.getError() == null)
                deleteListener.onTransferDeleted(op.getThisTimeOnly());
            else {
                alertHelper.showError(op.getErrorMessage());
                matTracker.trackEvent("personalTransactionActivityDeleteError");
            }
        }

        return tag;
    }

    public void setSelectionListener(TransferSelectionListener listener) {
        this.selectionListener = listener;
    }

    public void deleteTransfer(boolean thisTimeOnly) {
        // With no selection, nothing is sent.
        if (selectedTransfer != null) {
            final TransferDeleteOperation request = new TransferDeleteOperation(app, selectedTransfer.getInternalTransactionId(),
                    thisTimeOnly);
            executeOperation(request);
        }
    }

    /**
     * This request has null dates, so the next refresh never treats it as current and starts again
     * from the first page.
     */
    public void requestTransfers(String cursor) {
        listRequest = new TransferListOperation2(app, null, null, true, false, false, false,
                false, null, cursor, null, "SCHEDULED_ONLY", true);
        executeOperation(listRequest);
    }

    public void refresh() {

        pending = true;
        matTracker.trackEvent("txfiltered");
        String accountFilter = null;
        String descriptionFilter = null;

        // If all five include flags are off, nothing is requested and pending stays true.
        if (filter.isIncludeScheduled() ||
                filter.isIncludeOutgoing() ||
                filter.isIncludeCompleted() ||
                filter.isIncludeCancelled() ||
                filter.isIncludeIncoming()) {

            if (this.filter instanceof TransferActivitiesFilterProcess) {
                accountFilter = filter.getAccountNumber();
                descriptionFilter = filter.getDescriptionFilter();
            }

            // The next-page path needs the last request to match the current flags, dates, account
            // and description.
            if (listRequest != null && isUpToDate() && sameText(accountFilter, requestedAccount)
                    && sameText(descriptionFilter, requestedDescription)) {
                // A missing marker, or the literal text "null", means no further page, so pending
                // is cleared without a request.
                if (listRequest.getResponseLastTransaction() != null && !listRequest.getResponseLastTransaction().equalsIgnoreCase("null")) {
                    // This passes when the account is empty, when the account matches and both
                    // descriptions are empty, or when the descriptions match. Otherwise nothing is
                    // sent and pending stays true.
                    if ((StringUtils.isEmpty(accountFilter) && StringUtils.isEmpty(filter.getAccountNumber())) ||
                            (!StringUtils.isEmpty(accountFilter) && !StringUtils.isEmpty(filter.getAccountNumber()) && accountFilter.equals(filter.getAccountNumber()) &&
                                    StringUtils.isEmpty(descriptionFilter) && StringUtils.isEmpty(filter.getDescriptionFilter())) ||
                            (!StringUtils.isEmpty(descriptionFilter) && !StringUtils.isEmpty(filter.getDescriptionFilter()) && descriptionFilter.equals(filter.getDescriptionFilter()))) {

                        // The previous response's marker is passed along so the server returns the
                        // following page, and onListLoaded appends it.
                        listRequest = new TransferListOperation2(app, filter.getStartDate(), filter.getEndDate(),
                                filter.isIncludeScheduled(), filter.isIncludeCompleted(), filter.isIncludeCancelled(),
                                filter.isIncludeOutgoing(), filter.isIncludeIncoming(), listRequest.getResponseLastTransaction(),
                                accountFilter, descriptionFilter);
                        executeOperation(listRequest);
                    }

                } else
                    this.pending = false;
            } else {
                // The list is emptied first so the new first page is not appended to old results.
                // The account and description are recorded for the next comparison.
                transfers.clear();
                requestedAccount = accountFilter;
                requestedDescription = descriptionFilter;
                listRequest = new TransferListOperation2(app, filter.getStartDate(), filter.getEndDate(),
                        filter.isIncludeScheduled(), filter.isIncludeCompleted(),
                        filter.isIncludeCancelled(), filter.isIncludeOutgoing(), filter.isIncludeIncoming(),
                        null, accountFilter, descriptionFilter);
                executeOperation(listRequest);
            }
        }
    }
}
