/*
 * Runs a filterable list of transfers and opens a detail screen for the one the user picks.
 * onViewReady must run first: it takes the filter process stored in the session, or makes a new
 * one, and wraps it in a TransferListProcess, and nearly every other method does nothing while
 * those two are null. Each onResume refreshes the list and registers this presenter as the
 * selection listener. onRefreshed then narrows the list by date and hands it to the view. Picking
 * an item goes through the list process and comes back through onTransferSelected, which pushes
 * the detail fragment.
 */
package com.rensatec.compassBuzz.modules.transfers.presenters;

import android.content.Intent;
import android.os.Bundle;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.format.DateFormatter;
import com.rensatec.compassBuzz.di.ApiClient;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.transfers.Transfer;
import com.rensatec.compassBuzz.modules.transfers.TransferActivitiesFilterActivity;
import com.rensatec.compassBuzz.modules.transfers.TransferDetailsFragment;
import com.rensatec.compassBuzz.modules.transfers.process.TransferActivitiesFilterProcess;
import com.rensatec.compassBuzz.modules.transfers.process.TransferListProcess;

import java.util.ArrayList;
import java.util.Date;

public class TransferFilterPresenter extends BasePresenter implements TransferListProcess.TransferSelectionListener {

    public interface TransferFilterView extends PresenterView {

        void showTransfers(ArrayList<Transfer> transfers);
    }

    /**
     * The process containing the filters to apply
     */
    private TransferActivitiesFilterProcess filter;

    /**
     * Boolean flag to prevent the filter from reloading data constantly
     */
    private boolean filterLoaded = false;

    private TransferFilterView filterView;

    public TransferFilterPresenter(ActivityComponent activityComponent, TransferFilterView filterView) {
        super(activityComponent, filterView);
        this.filterView = filterView;
    }

    @Override
    public void onViewReady() {

        // Taking the session's filter keeps the user's filter choices across screens; a new
        // process is made only when the session holds none.
        filter = sessionManager.getTransferState();
        if (filter == null) {
            filter = new TransferActivitiesFilterProcess();
        }
        if (filter != null) {
            filter.onResume2();
            // The list process is built only once, so a later call keeps the existing one, bound
            // to the filter it was built with.
            if (transfers == null) {
                transfers = new TransferListProcess(filter);
            }
            if (transfers != null) {
                transfers.onResume2();
            }
        }
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void onRefreshed() {
        if (filter != null) {
            // Account info is fetched at most once per presenter: filterLoaded is set right after
            // the first fetch, so associations that stay null do not cause repeated fetches.
            if (filter.getOwnAssociations() == null
                    && filter.getThirdPartyAssociations() == null
                    && !filterLoaded) {
                filter.fetchAccountInfo();
                filterLoaded = true;
            }
            if (transfers != null) {
                // The date filter runs over the full list on every refresh, so changed dates take
                // effect without reloading the data.
                ArrayList<Transfer> filterd = filter.filterByDate(transfers.getTransfers());
                filterView.showTransfers(filterd);
            }
        }
        // This runs on every refresh, even when there is no filter yet.
        filterView.setLoading(true);
    }

    /**
     * Reloads the transactions
     */
    public void reloadTransfers() {

        if (transfers != null) {

            if (loader != null) {

                // The client is switched to local mode before the refresh only when the binder has
                // injected one; the refresh runs either way.
                loader.setLocalMode(true);
            }

            transfers.refresh();
            // Registering after refresh() means any selection callback reaches this presenter only
            // from here on.
            transfers.setSelectionListener(this);
        }
    }

    /**
     * Shows a generic empty list message
     */
    public void showEmptyMessage() {

        String emptyMsg = getStringRes(R.string.TRANSACTION_ACTIVITY_FILTER_EMPTY_MESSAGE);
        alertHelper.showMessage(emptyMsg);
    }

    public void setDomesticWiresFilter(boolean isChecked) {
        if (filter != null) {
            filter.setIncludeScheduled(isChecked);
        }
    }

    public void setWithinBankFilter(boolean isChecked) {
        if (filter != null) {
            filter.setIncludeCancelled(isChecked);
        }
    }

    public void setAchFilter(boolean isChecked) {
        if (filter != null) {
            filter.setIncludeCompleted(isChecked);
        }
    }

    public void setExternalFilter(boolean isChecked) {
        if (filter != null) {
            filter.setIncludeIncoming(isChecked);
        }
    }

    public void setPopMoneyFilter(boolean isChecked) {
        if (filter != null) {
            filter.setIncludeOutgoing(isChecked);
        }
    }

    public void setSearchText(String text) {
        if (filter != null) {
            // The same text is set as both the product and the account number filter;
            // getReferenceText reads back only the product number.
            filter.setProductNumber(text);
            filter.setAccountNumber(text);
        }
    }

    public void setReferenceNumber(String value) {
        if (filter != null) {
            // One value fills both the concept and the description filter; getFilterText reads
            // back the concept.
            filter.setConceptFilter(value);
            filter.setDescriptionFilter(value);
        }
    }

    public void setStartDate(Date date) {

        if (filter != null) {

            filter.setStartDate(date);
        }
    }

    public void setEndDate(Date date) {

        if (filter != null) {

            filter.setEndDate(date);
        }
    }

    public void setTransfers(ArrayList<Transfer> transfers2) {

        if (transfers != null) {

            transfers.setTransfers(transfers2);
        }
    }

    public boolean isAllLoaded() {

        return transfers.isPending();
    }

    /**
     * Launches the activities filter screen
     */
    public void openFilterActivity() {

        // Both text filters are cleared before leaving, so the filter screen starts from the other
        // options only.
        setSearchText(null);
        setReferenceNumber(null);
        if (filter != null) {

            Intent it = new Intent(activity, TransferActivitiesFilterActivity.class);
            // Only the filter process's tag is passed in the intent, not the process itself.
            it.putExtra("processId", filter.getTag());
            navigator.startActivity(it);
        }
        // The list is cleared and the loading state set even when no filter exists and no screen
        // was started.
        filterView.showTransfers(null);
        filterView.setLoading(true);
    }

    /**
     * Starts listening to the transfer list when it is not pending
     */
    public void stopLoading() {

        // The listener is attached and the list cleared only once the list process is no longer
        // pending; loading is set in both cases.
        if (transfers != null && !transfers.isPending()) {

            if (loader != null) {

                loader.setLocalMode(true);
            }
            transfers.setSelectionListener(this);
            filterView.showTransfers(null);
        }
        filterView.setLoading(true);
    }

    /**
     * Opens the transfer detail view
     *
     * @param transfer
     */
    public void openTransferDetail(Transfer transfer) {

        if (transfers != null && transfer != null) {

            // The detail screen is not opened here but in onTransferSelected, the selection
            // listener callback.
            transfers.selectTransfer(transfer);
            navigator.trackEvent("personalTransactionActivityDetail");
        }
    }

    @Override
    public void onTransferSelected(Transfer transfer) {

        if (transfers != null && transfer != null) {

            Bundle params = new Bundle();
            TransferDetailsFragment current = TransferDetailsFragment.newInstance();

            // saves the registry id
            current.saveScreenId(params, transfers.getTag());
            current.setArguments(params);

            fragmentNavigator.addFragment(current);
        }
    }

    /**
     * Return the filter applied by the user in the advanced
     * filter options
     *
     * @return
     */
    public TransferActivitiesFilterProcess getFilter() {
        return filter;
    }

    /**
     * Returns the auxiliary process to resolve the transfer lists
     *
     * @return the transfer list process
     */
    public TransferListProcess getTransfers() {
        return transfers;
    }

    public String getReferenceText() {

        if (filter != null) {

            return filter.getProductNumber();
        }
        return null;
    }

    public String getFilterText() {

        if (filter != null) {

            return filter.getConceptFilter();
        }
        return null;
    }

    /**
     * Returns the first transfer whose reference number equals the argument; later duplicates are
     * never reached, and an empty list, a missing list process or no match gives null.
     */
    public Transfer findTransfer(String referenceNumber) {
        if (transfers != null) {
            final ArrayList<Transfer> transfers2 = transfers.getTransfers();
            if (transfers2 != null && !transfers2.isEmpty()) {
                for (final Transfer transfer : transfers2) {
                    if (transfer.getReferenceNumber().equals(referenceNumber)) {
                        return transfer;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Each label getter returns its option text only while the filter flag it checks is set, and
     * null otherwise or when there is no filter.
     */
    public String getDomesticWiresFilterLabel() {
        if (filter != null && filter.isIncludeOutgoing()) {
            return getStringRes(R.string.TRANSFERS_FILTER_DOMESTIC_WIRES_OPTION);
        }
        return null;
    }

    public String getWithinBankFilterLabel() {
        if (filter != null && filter.isIncludeScheduled()) {
            return getStringRes(R.string.TRANSFERS_FILTER_TRANSFERS_WITHIN_BANK_OPTION);
        }
        return null;
    }

    public String getAchFilterLabel() {
        if (filter != null && filter.isIncludeCancelled()) {
            return getStringRes(R.string.TRANSFERS_FILTER_ACH_OPTION);
        }
        return null;
    }

    public String getExternalTransfersLabel() {
        if (filter != null && filter.isIncludeCompleted()) {
            return getStringRes(R.string.TRANSFERS_FILTER_TRANSFERS_FROM_EXTERNAL_OPTION);
        }
        return null;
    }

    public String getPopMoneyFilterLabel() {
        if (filter != null && filter.isIncludeIncoming()) {
            return getStringRes(R.string.TRANSFERS_FILTER_POPMONEY_ACTIVITY_OPTION);
        }
        return null;
    }

    /**
     * Like the date getters below, this returns null until onViewReady has set up a filter.
     */
    public Double getMaxAmount() {
        if (filter != null) {
            return filter.getMinAmount();
        }
        return null;
    }

    public Double getMinAmount() {
        if (filter != null) {
            return filter.getMaxAmount();
        }
        return null;
    }

    public String getEndDateText() {
        if (filter != null) {
            // The date is formatted with a two-digit month and day and a four-digit year, in the
            // local time zone.
            return DateFormatter.getInstance(filter.getStartDate()).formatLocal("MM/dd/yyyy");
        }
        return null;
    }

    public String getStartDateText() {
        if (filter != null) {
            return DateFormatter.getInstance(filter.getEndDate()).formatLocal("MM/dd/yyyy");
        }
        return null;
    }

    @Override
    public void onResume() {
        // Pending navigator actions are ended first; then the view is refreshed, the data
        // reloaded, and the shown list cleared while loading is displayed.
        navigator.reset();
        filterView.refresh();
        reloadTransfers();
        filterView.showTransfers(null);
        filterView.setLoading(true);
    }

    /**
     * Set only through TransferFilterBinder, so it may be null; each use checks it first.
     */
    ApiClient loader;

    /**
     * Created in onViewReady and shared with callers through getTransfers.
     */
    public TransferListProcess transfers;
}
