/*
 * Holds the criteria for the bill payment list and applies them to payments. The criteria are a
 * date window, an origin account and a payee id, plus status and type values that are only stored.
 * filterPayments keeps the payments inside the window that match each non-null account or payee
 * criterion. On resume, the accounts marked as selected for bill payment are wrapped as
 * TransferAccount entries.
 */
package com.rensatec.compassBuzz.modules.bill_payments.makepayment;

import com.rensatec.compassBuzz.commons.tools.format.DateUtils;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountList;
import com.rensatec.compassBuzz.model.fiserv.FiservPayment;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;

import java.util.ArrayList;
import java.util.Date;

public class BillPaymentListFilterProcess extends BaseProcess {

    /**
     * Window bounds; filterPayments treats both ends as inclusive.
     */
    private Date startDate;
    private Date endDate;
    private String statusFilter;
    private String payeeIdFilter;
    private String originAccountNumber;
    /**
     * Set to true by the constructor, reset and applyFilters; only setFilterApplied can clear it.
     */
    private boolean filterApplied;
    private String typeFilter;
    /**
     * Filled by loadSelectedAccounts; reset leaves it unchanged.
     */
    private ArrayList<TransferAccount> selectedAccounts;

    public BillPaymentListFilterProcess() {
        super();
        super.setTag("BillPaymentListFilterProcess-" + System.currentTimeMillis());
        // Default window: offsets of -90 and 30 days, computed by DateUtils from the start of
        // today.
        startDate = DateUtils.daysFromToday(DateUtils.startOfToday(), -90);
        endDate = DateUtils.daysFromToday(DateUtils.startOfToday(), 30);
        filterApplied = true;
    }

    @Override
    protected void injectDependencies(AppComponent2 appComponent) {
        appComponent.inject(this);
    }

    /**
     * Back to the filter a new process starts with: the default window, and no status, payee,
     * account or type filter.
     */
    public void reset() {
        startDate = DateUtils.daysFromToday(DateUtils.startOfToday(), -90);
        endDate = DateUtils.daysFromToday(DateUtils.startOfToday(), 30);
        statusFilter = null;
        // filterPayments skips null payee and account criteria, so every payment in the window
        // passes those checks.
        payeeIdFilter = null;
        originAccountNumber = null;
        typeFilter = null;
        filterApplied = true;
    }

    @Override
    public void onResume2() {
        super.onResume2();
        loadSelectedAccounts();
    }

    // ==========================================
    // FILTER CONFIGURATION
    // ==========================================
    public void applyFilters(Date startDate, Date endDate, String accountName, String billerName) {
        // Replaces the window and the account and payee criteria; null for either criterion turns
        // it off, and the status and type values stay as they were.
        this.startDate = startDate;
        this.endDate = endDate;
        this.originAccountNumber = accountName;
        this.payeeIdFilter = billerName;
        filterApplied = true;
    }

    // ==========================================
    // FILTERING LOGIC
    // ==========================================
    public ArrayList<FiservPayment> filterPayments(ArrayList<FiservPayment> allPayments) {
        ArrayList<FiservPayment> filteredList = new ArrayList<>();

        if (allPayments != null) {
            // Each payment goes through the date check, then the account check, then the payee
            // check, and any failing check skips it with continue.
            for (FiservPayment payment : allPayments) {

                // Date filtering
                if (payment.getDate() == null ||
                        payment.getDate().before(startDate) ||
                        payment.getDate().after(endDate)) {
                    // A payment without a date is dropped; before and after are strict, so a
                    // payment dated exactly at startDate or endDate is kept.
                    continue;
                }

                // Account filtering
                if (originAccountNumber != null) {
                    // Compares the account number taken from the origin account without regard to
                    // case, so a value of "ab12" matches a filter of "AB12".
                    String paymentAccount = payment.getOriginAccount().geNumberFromRouting();
                    if (!paymentAccount.equalsIgnoreCase(originAccountNumber)) {
                        continue;
                    }
                }

                // Payee filtering
                if (payeeIdFilter != null) {
                    // Payee ids are also compared without regard to case.
                    String paymentPayeeId = payment.getPayee().getPayeeId();
                    if (!paymentPayeeId.equalsIgnoreCase(payeeIdFilter)) {
                        continue;
                    }
                }

                // The payment passed all filters, add it to the list!
                filteredList.add(payment);
            }
        }

        return filteredList;
    }

    // ==========================================
    // GETTERS AND SETTERS
    // ==========================================
    public Date getEndDate() {
        return endDate;
    }

    public String getOriginAccountNumber() {
        return originAccountNumber;
    }

    public String getStatusFilter() {
        return statusFilter;
    }

    public boolean isFilterApplied() {
        return filterApplied;
    }

    public Date getStartDate() {
        return startDate;
    }

    public String getPayeeIdFilter() {
        return payeeIdFilter;
    }

    public String getTypeFilter() {
        return typeFilter;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setOriginAccountNumber(String originAccountNumber) {
        this.originAccountNumber = originAccountNumber;
    }

    public void setStatusFilter(String statusFilter) {
        this.statusFilter = statusFilter;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setFilterApplied(boolean filterApplied) {
        this.filterApplied = filterApplied;
    }

    public void setPayeeIdFilter(String payeeIdFilter) {
        this.payeeIdFilter = payeeIdFilter;
    }

    public void setTypeFilter(String typeFilter) {
        this.typeFilter = typeFilter;
    }

    public void loadSelectedAccounts() {
        // Created on first use; later calls append to the same list.
        if (selectedAccounts == null) {
            selectedAccounts = new ArrayList<>();
        }
        CompassAccountList list = app.getAccountsManager().getAccountList();
        if (list != null) {
            ArrayList<CompassAccount> customerAccounts = list.getAccountsList();
            if (customerAccounts != null) {
                for (CompassAccount account : customerAccounts) {
                    // Only accounts flagged as selected for bill payment are copied, each wrapped
                    // in a new TransferAccount.
                    if (account.isSelectedForBillPayment()) {
                        TransferAccount acctTransfer = new TransferAccount(account);
                        selectedAccounts.add(acctTransfer);
                    }
                }
            }
        }
    }
}
