/*
 * Holds the criteria of a transaction search and tests single CompassAccountTransaction objects
 * against them. Callers fill the criteria through setters, then call
 * transactionMeetsFilterCriteria once per transaction. That method splits on the amount's sign
 * into a withdrawal or a deposit path, and each path checks type, amount range, search text, date
 * range and check status in that order. The amount bounds use -1 as an unset marker, and the date
 * bounds are rewritten to whole-day limits on every check.
 */
package com.rensatec.compassBuzz.model.accounts;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.DateUtils;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountTransaction;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TransactionsFilter {

    public enum TransactionsSearchProcessTransactionType {
        ALL,
        DEPOSIT,
        WITHDRAWAL
    }

    public enum TransactionsSearchProcessTransactionCheckType {
        ALL,
        HAS_CHECK
    }

    private String checkNumber;
    private String filterType;
    private Date startDate;
    private Date endDate;
    private TransactionsSearchProcessTransactionType transactionType;
    private TransactionsSearchProcessTransactionCheckType transactionCheckType;
    private String searchText;
    /**
     * -1 means no bound, so a real bound of exactly -1 cannot be expressed and is treated as
     * unset.
     */
    private double fromAmount = -1;
    private double toAmount = -1;

    public String getCheckNumber() {
        return checkNumber;
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getFilterType() {
        return filterType;
    }

    public double getFromAmount() {
        return fromAmount;
    }

    public String getSearchText() {
        return searchText;
    }

    public Date getStartDate() {
        return startDate;
    }

    public double getToAmount() {
        return toAmount;
    }

    public TransactionsSearchProcessTransactionCheckType getTransactionCheckType() {
        return transactionCheckType;
    }

    public TransactionsSearchProcessTransactionType getTransactionType() {
        return transactionType;
    }

    public boolean hasDateChanges() {
        return this.startDate != null || this.endDate != null;
    }

    /**
     * Applies inclusive bounds and skips any bound still at -1. With fromAmount 10 and toAmount
     * unset, 5 fails while 10 and 15 pass; with both unset every amount passes.
     */
    public boolean isValidAmount(double amount) {
        boolean hasFrom = (fromAmount != -1);
        boolean hasTo = (toAmount != -1);

        if (hasFrom) {
            if (hasTo) {
                return fromAmount <= amount && amount <= toAmount;
            }
            return fromAmount <= amount;
        } else if (hasTo) {
            return amount <= toAmount;
        }
        return true;

    }

    public void setCheckNumber(String checkNumber) {
        this.checkNumber = checkNumber;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public void setFromAmount(double fromAmount) {
        this.fromAmount = fromAmount;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setToAmount(double toAmount) {
        this.toAmount = toAmount;
    }

    public void setTransactionCheckType(TransactionsSearchProcessTransactionCheckType transactionCheckType) {
        this.transactionCheckType = transactionCheckType;
    }

    public void setTransactionType(TransactionsSearchProcessTransactionType transactionType) {
        this.transactionType = transactionType;
    }

    public boolean transactionMeetsFilterCriteria(CompassAccountTransaction transaction){
        if (transaction != null) {
            double transactionAmount = transaction.getAmount();
            // Withdrawals carry non-negative amounts, deposits negative ones
            boolean isWithdrawal = !(transactionAmount < 0);
            // The deposit path tests this negated value against the bounds, so a deposit of -25 is
            // checked as 25 and the same from/to range works for both directions.
            double depositAmount = -1 * transactionAmount;
            // Dates are normalised on every call and written back into the filter, so checking has
            // the side effect of normalising the stored bounds.
            this.startDate = DateUtils.startOfDay(this.startDate);
            this.endDate = endOfDay(this.endDate);

            // A null transactionType matches neither path's type test, so every transaction is
            // rejected until a type is set. A withdrawal under type DEPOSIT also lands in the else
            // branch, where the !isWithdrawal test rejects it.
            if (isWithdrawal &&
                    (transactionType == TransactionsSearchProcessTransactionType.ALL ||
                            transactionType == TransactionsSearchProcessTransactionType.WITHDRAWAL)) {

                // Search text matches as a case-insensitive substring of the complete description,
                // with both sides lowercased in the default locale. A search text that
                // StringUtils.isEmpty reports as empty matches everything.
                if (isValidAmount(transactionAmount) &&
                        (StringUtils.isEmpty(searchText) ||
                                transaction.getCompleteDescription().toLowerCase(Locale.getDefault()).
                                        contains(searchText.toLowerCase(Locale.getDefault())))) {

                    Date transactionDate = transaction.getInitialDate();

                    // The start bound is inclusive: a transaction dated exactly at startDate
                    // passes, and one earlier fails.
                    if (startDate != null && !(startDate.before(transactionDate) || startDate.equals(transactionDate))) {
                        return false;
                    }

                    // Because endDate is moved to the last millisecond of its day, a transaction
                    // at any time on that day passes.
                    if (endDate != null && !(endDate.after(transactionDate) || endDate.equals(transactionDate))) {
                        return false;
                    }

                    // A check counts only when it exists and has cleared. Check type ALL ignores
                    // this, while HAS_CHECK or a null check type requires it.
                    boolean hasCheck = (transaction.hasCheck() && transaction.isCheckCleared());
                    return transactionCheckType == TransactionsSearchProcessTransactionCheckType.ALL || hasCheck;

                }


            } else {

                // Runs the same tests as the withdrawal path, joined into one condition and using
                // the negated amount; any failed test falls through to the final false.
                if (!isWithdrawal &&
                        (transactionType == TransactionsSearchProcessTransactionType.ALL ||
                                transactionType == TransactionsSearchProcessTransactionType.DEPOSIT) && isValidAmount(depositAmount) &&
                                (StringUtils.isEmpty(searchText) ||
                                        transaction.getCompleteDescription().toLowerCase(Locale.getDefault()).
                                                contains(searchText.toLowerCase(Locale.getDefault())))) {

                    Date transactionDate = transaction.getInitialDate();

                    if (startDate != null && !(startDate.before(transactionDate) || startDate.equals(transactionDate))) {
                        return false;
                    }

                    if (endDate != null && !(endDate.after(transactionDate) || endDate.equals(transactionDate))) {
                        return false;
                    }

                    boolean hasCheck = (transaction.hasCheck() && transaction.isCheckCleared());
                    return transactionCheckType == TransactionsSearchProcessTransactionCheckType.ALL || hasCheck;

                }
            }
        }
        // Reached for a null transaction or when any type, amount or text test fails.
        return false;
    }

    /**
     * Takes DateUtils.startOfDay of the date, adds one calendar day and subtracts one millisecond.
     * A start of midnight therefore yields 23:59:59.999 of the same day, in the default time zone
     * that Calendar.getInstance uses.
     */
    private static Date endOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtils.startOfDay(date));
        calendar.add(Calendar.DATE, 1);
        calendar.add(Calendar.MILLISECOND, -1);
        return calendar.getTime();
    }

}
