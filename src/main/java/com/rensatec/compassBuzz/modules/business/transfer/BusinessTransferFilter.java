/*
 * Holds the criteria for the business transfer activity list and hands them to
 * BusinessTransferListProcess. That class reads the dates for every list request and uses the four
 * switches to decide which transfer types to fetch and in what order. Dates start as a window
 * around today, amounts start unbounded and the four filter flags start false. Each switch starts
 * from a remote config value that defaults to true when the key is absent. The changed flag links
 * the two classes: the list process sets it when built and clears it when a reload starts a fresh
 * fetch, and none of the setters here set it.
 */
package com.rensatec.compassBuzz.modules.business.transfer;

import com.rensatec.compassBuzz.commons.tools.format.DateUtils;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;

import java.util.Date;

public class BusinessTransferFilter extends BaseProcess {

    // Transfer Type Switch / Filter
    private boolean withinBankFilter;
    /**
     * The filter flags start false in the constructor and change only through their setters.
     */
    private boolean wiresFilter;
    private boolean employeeFilter;
    private boolean vendorFilter;
    /**
     * A switch decides whether its transfer type is requested at all; the list process chains
     * requests within bank, then wires, then vendor, then employee, skipping any switch that is
     * false.
     */
    private boolean withinBankSwitch;
    private boolean wiresSwitch;
    private boolean employeeSwitch;
    private boolean vendorSwitch;

    // Date Range
    private Date startDate;
    private Date endDate;

    // Amount Range
    private Double minAmount;
    /**
     * Null means no bound, so a caller unboxing these Double values must check for null first.
     */
    private Double maxAmount;
    private boolean amountFilter;

    private boolean changed;

    public BusinessTransferFilter() {
        super();
        // Appending the current time in milliseconds gives instances built at different
        // milliseconds distinct tags.
        this.setTag("BusinessTransferActivitiesFilterSBAProcess-"+System.currentTimeMillis());
        // The default window is 120 days wide: from 90 days before the start of today to 30 days
        // after it.
        this.endDate = DateUtils.addDays(DateUtils.startOfToday(), 30);
        this.startDate = DateUtils.addDays(DateUtils.startOfToday(), -90);
        this.minAmount = null;
        this.maxAmount = null;
        this.amountFilter = false;
        this.vendorFilter = false;
        this.employeeFilter = false;
        this.wiresFilter = false;
        this.withinBankFilter = false;
        // Because the default is true, a switch whose key is missing from remote config leaves
        // that transfer type enabled.
        this.withinBankSwitch = remoteConfig.getBoolean("business_within_bank_switch", true);
        this.wiresSwitch = remoteConfig.getBoolean("business_wires_switch", true);
        this.vendorSwitch = remoteConfig.getBoolean("business_vendor_switch", true);
        this.employeeSwitch = remoteConfig.getBoolean("business_employee_switch", true);
    }

    public void setWithinBankFilter(boolean withinBankFilter) {
        this.withinBankFilter = withinBankFilter;
    }

    public void setWiresFilter(boolean wiresFilter) {
        this.wiresFilter = wiresFilter;
    }

    public void setEmployeeFilter(boolean employeeFilter) {
        this.employeeFilter = employeeFilter;
    }

    public void setVendorSwitch(boolean vendorSwitch) {
        this.vendorSwitch = vendorSwitch;
    }

    @Override
    protected void injectDependencies(AppComponent2 appComponent) {
        appComponent.inject7(this);
    }

    /**
     * Replaces all four bounds as given, with no ordering check and with nulls allowed. It does
     * not touch amountFilter or changed, so set changed as well if the next reload should refetch.
     */
    public void setRange(Date start, Date end, Double minAmount, Double maxAmount) {
        this.startDate = start;
        this.endDate = end;
        this.minAmount = minAmount;
        this.maxAmount = maxAmount;
    }

    public Date getEndDate() {
        return endDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Double getMaxAmount() {
        return maxAmount;
    }

    public Double getMinAmount() {
        return minAmount;
    }

    public boolean isWithinBankSwitch() {
        return withinBankSwitch;
    }

    public boolean isWiresSwitch() {
        return wiresSwitch;
    }

    public boolean isAmountFilter() {
        return amountFilter;
    }

    public boolean isEmployeeSwitch() {
        return employeeSwitch;
    }

    public boolean isVendorFilter() {
        return vendorFilter;
    }

    public boolean isWithinBankFilter() {
        return withinBankFilter;
    }

    public boolean isWiresFilter() {
        return wiresFilter;
    }

    public boolean isEmployeeFilter() {
        return employeeFilter;
    }

    public boolean isVendorSwitch() {
        return vendorSwitch;
    }

    public boolean isChanged() {
        return changed;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public void setWithinBankSwitch(boolean withinBankSwitch) {
        this.withinBankSwitch = withinBankSwitch;
    }

    public void setWiresSwitch(boolean wiresSwitch) {
        this.wiresSwitch = wiresSwitch;
    }

    public void setAmountFilter(boolean amountFilter) {
        this.amountFilter = amountFilter;
    }

    public void setEmployeeSwitch(boolean employeeSwitch) {
        this.employeeSwitch = employeeSwitch;
    }

    public void setVendorFilter(boolean vendorFilter) {
        this.vendorFilter = vendorFilter;
    }

}
