/*
 * Backs the business transfer list screen. The constructor takes the filter stored in the session,
 * or a new one, and builds a BusinessTransferListProcess over it. onResume and attachListener
 * register this presenter as the list listener and reload. The process then reports back through
 * onUpdated, which pushes transfers and filter state to the view, and through onSelectionChanged,
 * which opens the details screen with the process tag. Filter options are exposed as localized
 * labels that are null when off; disableFilterOption maps a label back to its switch or filter
 * flag, turns it off and reloads.
 */
package com.rensatec.compassBuzz.modules.business.transferflow;

import android.content.Intent;
import android.os.Bundle;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.Formatters;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.transfers.BusinessTransfer;
import com.rensatec.compassBuzz.modules.business.BusinessTransferActivitiesFilterActivity;
import com.rensatec.compassBuzz.modules.business.BusinessTransferDetailsFragment;
import com.rensatec.compassBuzz.modules.business.transfer.BusinessTransferFilter;
import com.rensatec.compassBuzz.modules.business.transfer.BusinessTransferListProcess;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import javax.inject.Inject;

public class BusinessTransferListPresenter extends BasePresenter implements
        BusinessTransferListProcess.ListListener {
    private BusinessTransferListView view;
    @Inject
    PreferencesStore preferenceStore;
    private BusinessTransferListProcess listModel;
    private BusinessTransferFilter filterModel;

    public BusinessTransferListPresenter(ActivityComponent component, BusinessTransferListView view) {
        super(component, view);
        this.view = view;
        //Init the filter
        if ((filterModel = sessionManager.getFilter()) == null) {
            filterModel = new BusinessTransferFilter();
        }
        if (filterModel != null) {
            // onResume2 runs on the filter before the list process is built around it, and then on
            // the process.
            filterModel.onResume2();
            listModel = new BusinessTransferListProcess(filterModel);
            if (listModel != null) listModel.onResume2();
        }
    }

    @Override
    public void onUpdated() {
        // Transfers are pushed only when the process has a list. The filter indicator is still
        // updated and the progress indicator removed on every update, so the indicator shown by
        // refreshTransfers is cleared even when no list arrives.
        if (listModel != null && filterModel != null && listModel.getTransfers() != null) {
            view.showTransfers(listModel.getTransfers());
        }
        view.setFilterActive(isReferenceValid());
        view.setLoading(true);
        progressIndicatorHelper.removeProgressIndicator();
    }


    /* RESOURCE OPTIONS */
    public String getWithinBankOptionLabel() {
        // The four preference-backed labels default to shown, because a missing key reads as true;
        // only disableFilterOption writes false. Each returns null when its switch is off or there
        // is no filter.
        boolean feature = preferenceStore.getBoolean("business_within_bank_switch", true);
        return (filterModel != null && feature) ? getStringRes(R.string.TRANSFERS_FILTER_BTWIB_POPMONEY_ACTIVITY_OPTION) : null;
    }

    public String getWiresOptionLabel() {
        boolean feature = preferenceStore.getBoolean("business_wires_switch", true);
        return (filterModel != null && feature) ? getStringRes(R.string.TRANSFERS_FILTER_WIRES_POPMONEY_ACTIVITY_OPTION) : null;
    }

    public String getDomesticWiresOptionLabel() {
        // These labels follow filter flags instead of preferences, and a null result means the
        // flag is off.
        return (filterModel != null && filterModel.isAmountFilter()) ? getStringRes(R.string.TRANSFERS_FILTER_DOMESTIC_WIRES_OPTION) : null;
    }

    public String getEmployeeOptionLabel() {
        boolean feature = preferenceStore.getBoolean("business_employee_switch", true);
        return (filterModel != null && feature) ? getStringRes(R.string.TRANSFERS_FILTER_EMPLOYEE_INDIVIDUAL_PAYMENTS) : null;
    }

    public String getPopMoneyOptionLabel() {
        return (filterModel != null && filterModel.isVendorFilter()) ? getStringRes(R.string.TRANSFERS_FILTER_POPMONEY_ACTIVITY_OPTION) : null;
    }

    public String getExternalTransfersOptionLabel() {
        return (filterModel != null && filterModel.isWithinBankFilter()) ? getStringRes(R.string.TRANSFERS_FILTER_TRANSFERS_FROM_EXTERNAL_OPTION) : null;
    }

    public String getAchOptionLabel() {
        return (filterModel != null && filterModel.isWiresFilter()) ? getStringRes(R.string.TRANSFERS_FILTER_ACH_OPTION) : null;
    }

    public String getWithinBankTransfersOptionLabel() {
        return (filterModel != null && filterModel.isEmployeeFilter()) ? getStringRes(R.string.TRANSFERS_FILTER_TRANSFERS_WITHIN_BANK_OPTION) : null;
    }

    public String getVendorOptionLabel() {
        boolean feature = preferenceStore.getBoolean("business_vendor_switch", true);
        return (filterModel != null && feature) ? getStringRes(R.string.TRANSFERS_FILTER_VENDOR_PAYMENTS) : null;
    }

    /**
     * Linear scan that returns the first transfer whose reference number equals reference, or null
     * when none matches or the list is missing or empty. For a list with references A and B, a
     * search for B checks A, then returns the second transfer. Each reference number must be
     * non-null, since equals is called on it.
     */
    public BusinessTransfer findTransferByReference(String reference) {
        if (listModel != null) {
            ArrayList<BusinessTransfer> transfers = listModel.getTransfers();
            if (transfers != null && !transfers.isEmpty()) {
                Iterator<BusinessTransfer> iterator = transfers.iterator();
                BusinessTransfer transfer;
                do {
                    if (!iterator.hasNext()) {
                        return null;
                    }
                    transfer = iterator.next();
                } while (!transfer.getReferenceNumber().equals(reference));
                return transfer;
            }
        }

        return null;
    }


    public boolean isTransferListEmpty() {
        return listModel != null ? listModel.isRefreshing() : true;
    }

    public void openFilterScreen() {
        if (filterModel != null) {
            Intent intent = new Intent(activity, BusinessTransferActivitiesFilterActivity.class);
            // The filter screen receives the filter's session tag, not the filter itself.
            intent.putExtra("BusinessTransferActivitiesFilterActivity", filterModel.getTag());
            navigator.startActivity(intent);
        }
    }

    public void refreshTransfers() {
        // The indicator shown here is removed in onUpdated.
        progressIndicatorHelper.showProgressIndicator();
        if (listModel != null) listModel.requestTransferList();
    }

    public void selectTransfer(BusinessTransfer data) {
        // Ignored while the process is refreshing. Otherwise the process selects the transfer and
        // reports back through onSelectionChanged, which opens the details screen.
        if (listModel != null && data != null && !listModel.isRefreshing()) {
            listModel.selectTransfer(data);
        }
    }

    public void setStartDate(Date startDate) {
        if (filterModel != null) filterModel.setStartDate(startDate);
    }

    public void setEndDate(Date endDate) {
        if (filterModel != null) filterModel.setEndDate(endDate);
    }

    public void setTransfers(ArrayList<BusinessTransfer> transfers) {
        if (listModel != null) listModel.setTransfers(transfers);
    }


    public void showEmptyMessage() {
        alertHelper.showMessage(getStringRes(R.string.TRANSACTION_ACTIVITY_FILTER_EMPTY_MESSAGE));
    }

    public void resetModels() {
        // Pauses the process before the filter it was built on.
        if (listModel != null) listModel.onPause();
        if (filterModel != null) filterModel.onPause();
    }

    public void disableFilterOption(String data) {
        // Marks the filter changed, then compares data with the current labels in order; the first
        // match wins. A null label never matches, since equalsIgnoreCase returns false for null,
        // and data itself must be non-null. The first four branches also save their switch as
        // false, so those labels stay null afterwards. For example, passing the wires label writes
        // business_wires_switch false and turns the wires switch off. The other branches only
        // clear a filter flag, and a reload follows even when nothing matched.
        filterModel.setChanged(true);
        if (data.equalsIgnoreCase(getWiresOptionLabel())) {
            preferenceStore.putBoolean("business_wires_switch", false);
            filterModel.setWiresSwitch(false);
        } else if (data.equalsIgnoreCase(getWithinBankOptionLabel())) {
            preferenceStore.putBoolean("business_within_bank_switch", false);
            filterModel.setWithinBankSwitch(false);
        } else if (data.equalsIgnoreCase(getVendorOptionLabel())) {
            preferenceStore.putBoolean("business_vendor_switch", false);
            filterModel.setVendorSwitch(false);
        } else if (data.equalsIgnoreCase(getEmployeeOptionLabel())) {
            preferenceStore.putBoolean("business_employee_switch", false);
            filterModel.setEmployeeSwitch(false);
        } else if (data.equalsIgnoreCase(getWithinBankTransfersOptionLabel())) {
            filterModel.setEmployeeFilter(false);
        } else if (data.equalsIgnoreCase(getDomesticWiresOptionLabel())) {
            filterModel.setAmountFilter(false);
        } else if (data.equalsIgnoreCase(getAchOptionLabel())) {
            filterModel.setWiresFilter(false);
        } else if (data.equalsIgnoreCase(getExternalTransfersOptionLabel())) {
            filterModel.setWithinBankFilter(false);
        } else if (data.equalsIgnoreCase(getPopMoneyOptionLabel())) {
            filterModel.setVendorFilter(false);
        }
        attachListener();
    }

    @Override
    public void onSelectionChanged() {
        if (listModel != null) {
            Bundle bundle = new Bundle();
            BusinessTransferDetailsFragment fragment = BusinessTransferDetailsFragment.newInstance();
            fragment.saveScreenId(bundle, listModel.getTag());
            fragment.setArguments(bundle);
            fragmentNavigator.navigateToFragment(fragment);
        }
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }


    @Override
    public void onResume() {
        // Refreshes the view, then registers the listener and reloads, so the reloaded list
        // arrives through onUpdated.
        view.refresh();
        attachListener();
        view.setLoading(true);
    }


    public void attachListener() {
        // The listener is set before reload so that the reload's result is reported to this
        // presenter.
        if (listModel != null) {
            listModel.setListener(this);
            listModel.reload();
        }
    }

    /* GETTERS */


    public String getEndDateText() {
        if (filterModel != null) {
            // Formats the filter date in local time as two-digit month, two-digit day and
            // four-digit year separated by slashes; with no filter, the result is null.
            return Formatters.getInstance(filterModel.getEndDate()).formatLocal("MM/dd/yyyy");
        } else {
            return null;
        }
    }

    public String getStartDateText() {
        if (filterModel != null) {
            return Formatters.getInstance(filterModel.getStartDate()).formatLocal("MM/dd/yyyy");
        } else {
            return null;
        }
    }

    public boolean isReferenceValid() {
        if (listModel != null) {
            // True only for a cursor that is non-null, non-empty and not the text null in any
            // letter case; onUpdated passes this result to setFilterActive.
            String activeReference = listModel.getCursor();
            return activeReference != null && !activeReference.isEmpty() && !activeReference.equalsIgnoreCase("null");
        }
        return false;
    }

    public Double getMinAmount() {
        return (filterModel != null) ? filterModel.getMaxAmount() : null;
    }

    public Double getMaxAmount() {
        return (filterModel != null) ? filterModel.getMinAmount() : null;
    }


    /**
     * Implemented by the list screen; showTransfers receives the process's list as returned by
     * getTransfers.
     */
    public interface BusinessTransferListView extends PresenterView {
        void showTransfers(ArrayList<BusinessTransfer> data);

        void setFilterActive(boolean data);
    }

}
