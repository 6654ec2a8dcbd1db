/*
 * Loads a customer's bill payments in two consecutive payment-list queries, merges them into one
 * list without duplicates, and reports results, cancellations and e-bill details to registered
 * listeners. reload or reloadPayments starts a PaymentListOperation, and notificationPosted routes
 * its result by operation name to onPaymentsLoaded. A response whose getPostedOnly is false stores
 * its last transaction id in firstQuery and at once starts the second query, which sends
 * secondQuery. The second response stores secondQuery, sets initialLoad and refreshes the filter
 * view. The payments list, the selection and the total are state kept across these calls.
 */
package com.rensatec.compassBuzz.modules.bill_payments.makepayment;

import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.DateFormatter;
import com.rensatec.compassBuzz.commons.tools.format.SortableList;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.model.fiserv.FiservEBill;
import com.rensatec.compassBuzz.model.fiserv.FiservPayment;
import com.rensatec.compassBuzz.modules.bill_payments.operations.EbillDetailOperation;
import com.rensatec.compassBuzz.modules.bill_payments.operations.EbillListOperation;
import com.rensatec.compassBuzz.modules.bill_payments.operations.PayeeDetailOperation;
import com.rensatec.compassBuzz.modules.bill_payments.operations.PaymentCancelOperation;
import com.rensatec.compassBuzz.modules.bill_payments.operations.PaymentListOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class PaymentListProcess extends BaseProcess {
    /**
     * Cursors taken from the last transaction id of the first and second query and sent back with
     * the next query of the same kind; an empty string means no cursor.
     */
    private String firstQuery = "";
    private String secondQuery = "";
    private ArrayList<FiservPayment> payments;
    private FiservPayment selectedPayment;
    private BillPaymentListFilterProcess paymentSource;
    private FilterListener filterView;
    private ListListener listView;
    private EbillListener ebillView;
    private CancelListener cancelListener;
    private ToggleListener toggleListener;
    /**
     * Taken only from responses whose status is PENDING, compared without regard to case; other
     * responses leave the previous value in place.
     */
    private double total;
    private boolean loading;
    private SortableList.SortColumn sortColumn;
    /**
     * Operation most recently started by reloadPayments; getPayments resets it to null.
     */
    private PaymentListOperation currentResponse;
    private EbillDetailOperation ebillResponse;
    /**
     * Each flag is set when a response returned a cursor that differs from the stored one, or a
     * non-empty one when none was stored; hasActiveFilter needs at least one of them.
     */
    private boolean secondQueryChanged;
    private boolean filterChanged;
    /**
     * Stays false until a second-pass response arrives or a first pass fails; reload passes it to
     * reloadPayments, so once it is true later reloads skip the first query.
     */
    private boolean initialLoad;

    public PaymentListProcess() {
        // The tag is suffixed with the creation time in milliseconds.
        super.setTag("PaymentListSBAProcess-" + System.currentTimeMillis());
    }

    private String getAccountId() {
        return null == paymentSource ? null : paymentSource.getOriginAccountNumber();
    }

    private String getFormattedStartDate() {
        return null == paymentSource ? null : DateFormatter.getInstance(paymentSource.getStartDate()).formatLocal("MM/dd/yyyy");
    }

    /**
     * Returns null only when no source is set; a source without an end date yields an empty
     * string, not a formatted date.
     */
    private String getFormattedEndDate() {
        if (null == paymentSource) {
            return null;
        }
        Date date = paymentSource.getEndDate();
        if (null != date) {
            return DateFormatter.getInstance(date).formatLocal("MM/dd/yyyy");
        }
        return "";
    }

    private String getReference() {
        return null == paymentSource ? null : paymentSource.getPayeeIdFilter();
    }

    /**
     * Example: with firstQuery empty, a first response returning cursor X sets filterChanged to
     * true and firstQuery to X, so the filter is reported active. After clearFilters both cursors
     * are empty, so the filter is reported inactive whatever the flags hold.
     */
    private boolean hasActiveFilter() {
        return (!StringUtils.isEmpty(firstQuery) || !StringUtils.isEmpty(secondQuery)) && (secondQueryChanged || filterChanged);
    }

    public int selectedIndex() {
        // indexOf compares with equals, so -1 also comes back when the selected payment is no
        // longer in the list.
        return selectedPayment != null ? payments.indexOf(selectedPayment) : -1;
    }

    /**
     * Merges through addPayment, which drops duplicates and unknown statuses. The list is created
     * here first because addPayment ignores every payment while the list is null.
     */
    public void applyResponse(PaymentListOperation response) {
        if (payments == null) {
            payments = new ArrayList<FiservPayment>();
        }

        //service response
        List<FiservPayment> temp = response.getPayments();
        for (FiservPayment p : temp) {
            addPayment(p);
        }

        if (!StringUtils.isEmpty(response.getStatus())) {
            if (response.getStatus().equalsIgnoreCase("PENDING")) {
                total = response.getTotalAmount();
            }
        }
    }

    public void refresh() {
        reload();
    }

    @Override
    protected void injectDependencies(AppComponent2 appComponent) {
        appComponent.inject2(this);
    }

    /**
     * On success this resets the bill count to -1, then clears and invalidates the bill-pay cache.
     * It next removes the payment that equals the cancelled one and informs the cancel listener.
     */
    public void onPaymentCancelled(PaymentCancelOperation response) {
        if (!response.hasError()) {
            menu.setBillCount(-1);
            app.getBillPayCache().clearAll();
            app.getBillPayCache().invalidate();
            FiservPayment payment = response.getPayment();
            payments.remove(payment);
            matTracker.trackEvent("billpaylist");
            if (payment == selectedPayment) {
                setSelectedPayment(null);
            }
            notifyCancel(payment, response.getCancelAutopay());
        } else {
            alertHelper.showError(response.getErrorMessage());
        }
    }

    /**
     * Error handling keeps the two-pass order: a failed first query still starts the second one
     * and sets initialLoad, while a failed second query only refreshes the filter view.
     */
    public void onPaymentsLoaded(PaymentListOperation response) {
        if (!response.hasError()) {
            applyResponse(response);
            if (!response.getPostedOnly()) {
                if (!StringUtils.isEmpty(firstQuery)) {
                    // The cursor counts as changed when it differs from the stored one; with
                    // nothing stored, any non-empty returned id counts as a change.
                    filterChanged = !firstQuery.equals(response.getLastTransactionId());
                } else {
                    filterChanged = StringUtils.isEmpty(response.getLastTransactionId()) ? false : true;
                }
                firstQuery = response.getLastTransactionId();
                // Starts the second pass, which sends secondQuery rather than the cursor just
                // stored.
                reloadPayments(true);
            } else {
                initialLoad = true;
                if (!StringUtils.isEmpty(secondQuery)) {
                    secondQueryChanged = !secondQuery.equals(response.getLastTransactionId());
                } else {
                    secondQueryChanged = StringUtils.isEmpty(response.getLastTransactionId()) ? false : true;
                }

                secondQuery = response.getLastTransactionId();
                updateFilterView();
            }
        } else {
            if (!response.getPostedOnly()) {
                initialLoad = true;
                reloadPayments(true);
            } else {
                updateFilterView();
            }
        }
    }

    public void cancelPayment(FiservPayment payment, boolean cancelAutopay) {
        executeOperation(new PaymentCancelOperation(app, payment, cancelAutopay));
    }

    public void reload() {
        matTracker.trackScreen("billpaylist");
        reloadPayments(initialLoad);
    }

    /**
     * The flag picks the cursor: false sends firstQuery and true sends secondQuery. Dates, account
     * and payee filter come from the payment source and are null when no source is set.
     */
    public void reloadPayments(boolean postedOutsideOfRange) {
        if (!postedOutsideOfRange) {
            currentResponse = new PaymentListOperation(app, getFormattedStartDate(), getFormattedEndDate(), getFirstQuery(), getAccountId(), getReference(), postedOutsideOfRange);
        } else {
            currentResponse = new PaymentListOperation(app, getFormattedStartDate(), getFormattedEndDate(), getSecondQuery(), getAccountId(), getReference(), postedOutsideOfRange);
        }
        executeOperation(currentResponse);
    }

    public void loadEbill(FiservEBill ebill) {
        executeOperation((ebillResponse = new EbillDetailOperation(app, ebill)));
    }

    /**
     * The selection only changes to a non-null payment that is not equal to the current one; a
     * null argument leaves the current selection in place.
     */
    public void setSelectedPayment(FiservPayment payment) {
        if ((null == selectedPayment && null != payment) ||
                (null != payment && !selectedPayment.equals(payment))) {
            selectedPayment = payment;
        }
    }

    public void setPaymentSource(BillPaymentListFilterProcess source) {
        paymentSource = source;
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setFilterView(FilterListener filterView) {
        this.filterView = filterView;
    }

    public void setSortColumn(SortableList.SortColumn sortColumn) {
        this.sortColumn = sortColumn;
    }

    public void setEbillView(EbillListener ebillListener) {
        this.ebillView = ebillListener;
    }

    /**
     * Sorts the list in place, newest payment date first, on every call. When nothing has been
     * loaded yet, it takes the bill-pay cache's list if the cache has one; otherwise it returns
     * null.
     */
    public ArrayList<FiservPayment> getPayments() {
        if (payments != null) {
            currentResponse = null;
            Collections.sort(payments, (paymentA, paymentB) -> {
                Date dateA = paymentA.getDate();
                Date dateB = paymentB.getDate();
                return dateB.compareTo(dateA);
            });
        } else {
            if (app.getBillPayCache().getPayments() != null) {
                payments = app.getBillPayCache().getPayments();
                Collections.sort(payments, (paymentA, paymentB) -> {
                    Date dateA = paymentA.getDate();
                    Date dateB = paymentB.getDate();
                    return dateB.compareTo(dateA);
                });
            }
        }
        return payments;
    }

    public SortableList.SortColumn getSortColumn() {
        return sortColumn;
    }

    public ArrayList<FiservPayment> filterPayments(ArrayList<FiservPayment> transactions) {
        if (paymentSource != null) {
            return paymentSource.filterPayments(transactions);
        } else {
            return null;
        }
    }

    @Override
    public String notificationPosted(String path, Object data) {
        // The superclass returns the name of the finished operation, which selects the handler
        // below; the instanceof check on the parser guards each cast.
        String operation = super.notificationPosted(path, data);

        // handle the controller's response
        JSONParser parser = JSONParserResponse.getJSONParser(data);

        switch (operation) {
            case "EbillDetailSBAOperation":
                if (parser instanceof EbillDetailOperation) {
                    EbillDetailOperation response = (EbillDetailOperation) parser;
                    if (!response.hasError()) {
                        ebillView.onEbillDetailLoaded(response.getEbill());
                    } else {
                        alertHelper.showError(response.getErrorMessage());
                    }
                }
                break;

            case "EbillListSBAOperation":
                if (parser instanceof EbillListOperation) {
                    EbillListOperation response = (EbillListOperation) parser;
                    if (!response.hasError()) {
                        sessionManager.setPayees(response.getPayees());
                        app.getBillPayCache().setBills(response.getEbills());
                        app.getBillPayCache().setEbillEligibleCount(response.getEbillEligibleCount());
                        listView.onPageLoaded(response.getEbillEligibleCount());
                    } else {
                        alertHelper.showError(response.getErrorMessage());
                        app.getBillPayCache().clearAll();
                        // On failure the cache is emptied and the bill count is reset to -1 before
                        // the list view is told.
                        menu.setBillCount(-1);
                        listView.onListFailed();
                    }

                    // The first payment query starts after the e-bill list result, whether that
                    // result succeeded or failed.
                    reloadPayments(false);
                }
                break;
            case "PayeeDetailSBAOperation":
                if (parser instanceof PayeeDetailOperation) {
                    PayeeDetailOperation response = (PayeeDetailOperation) parser;
                    if (!response.hasError()) {
                        toggleListener.setDetailsVisible(response.isAutopayEnabled());
                    } else {
                        alertHelper.showError(response.getErrorMessage());
                    }
                }
                break;
            case "PaymentCancelSBAOperation":
                if (parser instanceof PaymentCancelOperation) {
                    onPaymentCancelled((PaymentCancelOperation) parser);
                }
                break;
            case "PaymentListSBAOperation":
                if (parser instanceof PaymentListOperation) {
                    onPaymentsLoaded((PaymentListOperation) parser);
                }
                break;
        }


        return operation;
    }

    public double getTotal() {
        return total;
    }

    /**
     * Ignores null payments and payments with no status or UNKNOWN status. It skips a payment when
     * an equal one is already listed, and adds nothing while the list is still null.
     */
    public void addPayment(FiservPayment payment) {
        InternalConstants.TransactionStatus status = payment != null ? payment.getStatus() : null;
        if (status != null && status != InternalConstants.TransactionStatus.UNKNOWN) {
            boolean found = false;
            if (payments != null) {
                for (FiservPayment p : payments) {
                    if (p.equals(payment)) {
                        found = true;
                    }
                }

                if (!found) {
                    payments.add(payment);
                }
            }
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * True only when a payment source is set and that source reports an applied filter.
     */
    public boolean canLoadMore() {
        return paymentSource != null && paymentSource.isFilterApplied();
    }

    public String getFirstQuery() {
        return firstQuery;
    }

    public String getSecondQuery() {
        return secondQuery;
    }

    public void notifyCancel(FiservPayment payment, boolean cancelAutopay) {
        if (cancelListener != null) {
            cancelListener.onCancelled(payment, cancelAutopay);
        }
    }

    public void updateFilterView() {
        if (null != filterView) {
            filterView.setFilterEnabled(hasActiveFilter());
        }
    }

    /**
     * Empties both cursors. Because reload passes initialLoad, after the first completed load this
     * goes straight to the second query with an empty cursor.
     */
    public void clearFilters() {
        secondQuery = "";
        firstQuery = "";
        reload();
    }

    public interface EbillListener {
        void onEbillDetailLoaded(FiservEBill ebill);
    }

    public interface CancelListener {
        void onCancelled(FiservPayment payment, boolean cancelAutopay);
    }

    public interface FilterListener {
        void setFilterEnabled(boolean enabled);
    }

    public interface ToggleListener {
        void setDetailsVisible(boolean visible);
    }

    /**
     * onPageLoaded receives the e-bill eligible count from a successful e-bill list response;
     * onListFailed is called when that response has an error.
     */
    public interface ListListener {
        void onPageLoaded(int numEbills);

        void onListFailed();
    }
}
