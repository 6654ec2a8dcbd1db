/*
 * Serializable record of one electronic bill and its payee, filled by one of three constructors
 * that each set a different subset of fields: an id, status, amount and date form, a payee-detail
 * form with account and auto-pay flag, and a form with logo and view-bill URLs plus a display
 * flag. Fields a constructor skips keep Java defaults (null, false, 0.0) until a setter runs, and
 * several fields have no setter at all, so which constructor built an instance decides what its
 * getters can return. Due and earliest dates are kept as strings, while eBillDate is a Date.
 */
package com.rensatec.compassBuzz.model.fiserv;

import java.io.Serializable;
import java.util.Date;

public class FiservEBill implements Serializable {

    /**
     * Only the first constructor sets eBillStatus; bills from the other two carry null, not
     * fiservEBillStatus_Unknown.
     */
    public static enum FiservEBillStatus {
        fiservEBillStatus_Unknown,
        fiservEBillStatus_Unpaid,
    }

    /**
     * The three allowsAutoPay flags and ebillToShow have no access modifier, and autoPayAllowed
     * and hasDetails are public, so code can change them without the setters; no constructor sets
     * any of them.
     */
    boolean allowsAutoPayOfAmountDue;
    boolean allowsAutoPayOfBalanceAmount;
    boolean allowsAutoPayOfMinimumAmountDue;
    /**
     * amountDue, balance and minimumAmountDue are set only by the second and third constructors
     * or, for amountDue, setAmountDue; balance and minimumAmountDue have no setters.
     */
    private double amountDue;
    public boolean autoPayAllowed;
    private double balance;
    private String dueDate;
    private double minimumAmountDue;

    private String eBillId;
    private String payeeId;

    /**
     * eBillAmount, eBillDate and eBillStatus come only from the first constructor and have no
     * setters.
     */
    private double eBillAmount;
    private Date eBillDate;
    private FiservEBillStatus eBillStatus;

    private String payeeName;
    private String status;
    private String payeeLogoUrl;

    private String viewBillUrl;
    private boolean displayInBrowser;

    private String account;
    private boolean autoPayEnabled;
    private String payeeDisplayNick;
    /**
     * payeeNickname and payeeDisplayName are set only by the second constructor; payeeDisplayNick
     * also has a setter.
     */
    private String payeeNickname;
    private String payeeDisplayName;

    String ebillToShow;
    public boolean hasDetails;

    private String earliestDate;


    /**
     * Builds the summary form; payee name, due date, amounts other than eBillAmount and all URLs
     * stay unset.
     */
    public FiservEBill(String anEbillId, String aPayeeID, FiservEBillStatus anEbillStatus, double anEbillAmount, Date anEbillDate) {
        this.eBillId = anEbillId;
        this.payeeId = aPayeeID;
        this.eBillStatus = anEbillStatus;
        this.eBillAmount = anEbillAmount;
        this.eBillDate = anEbillDate;
    }

    public String getAccount() {
        return account;
    }

    public double getAmountDue() {
        return amountDue;
    }

    public boolean getAutoPayAllowed() {
        return autoPayAllowed;
    }

    public double getBalance() {
        return balance;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getEarliestDate() {
        return earliestDate;
    }

    public String getEbillToShow() {
        return ebillToShow;
    }

    public double getMinimumAmountDue() {
        return minimumAmountDue;
    }

    public String getPayeeDisplayName() {
        return payeeDisplayName;
    }

    public String getPayeeDisplayNick() {
        return payeeDisplayNick;
    }

    public String getPayeeId() {
        return payeeId;
    }

    public String getPayeeLogoUrl() {
        return payeeLogoUrl;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public String getPayeeNickname() {
        return payeeNickname;
    }

    public String getStatus() {
        return status;
    }

    public String getViewBillUrl() {
        return viewBillUrl;
    }

    public double geteBillAmount() {
        return eBillAmount;
    }

    public Date geteBillDate() {
        return eBillDate;
    }

    public String geteBillId() {
        return eBillId;
    }

    public FiservEBillStatus geteBillStatus() {
        return eBillStatus;
    }

    /**
     * Returns the public hasDetails field, which only setHasDetails or a direct write changes from
     * false.
     */
    public boolean hasDetails() {
        return hasDetails;
    }

    public boolean isAllowsAutoPayOfAmountDue() {
        return allowsAutoPayOfAmountDue;
    }

    public boolean isAllowsAutoPayOfBalanceAmount() {
        return allowsAutoPayOfBalanceAmount;
    }

    public boolean isAllowsAutoPayOfMinimumAmountDue() {
        return allowsAutoPayOfMinimumAmountDue;
    }

    public boolean isAutoPayEnabled() {
        return autoPayEnabled;
    }

    /**
     * Reads displayInBrowser, which setDisplayInWebiview and the third constructor's
     * aTypeOfDisplay write.
     */
    public boolean isDisplayInWebView() {
        return displayInBrowser;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAllowsAutoPayOfAmountDue(boolean allowsAutoPayOfAmountDue) {
        this.allowsAutoPayOfAmountDue = allowsAutoPayOfAmountDue;
    }

    public void setAllowsAutoPayOfBalanceAmount(boolean allowsAutoPayOfBalanceAmount) {
        this.allowsAutoPayOfBalanceAmount = allowsAutoPayOfBalanceAmount;
    }

    public void setAllowsAutoPayOfMinimumAmountDue(boolean allowsAutoPayOfMinimumAmountDue) {
        this.allowsAutoPayOfMinimumAmountDue = allowsAutoPayOfMinimumAmountDue;
    }

    public void setAmountDue(double amountDue) {
        this.amountDue = amountDue;
    }

    public void setAutoPayAllowed(boolean autoPayAllowed) {
        this.autoPayAllowed = autoPayAllowed;
    }

    public void setAutoPayEnabled(boolean autoPayEnabled) {
        this.autoPayEnabled = autoPayEnabled;
    }

    public void setDisplayInWebiview(boolean displayInWebView) {
        this.displayInBrowser = displayInWebView;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setEbillToShow(String ebillToShow) {
        this.ebillToShow = ebillToShow;
    }

    public void setHasDetails(boolean hasDetails) {
        this.hasDetails = hasDetails;
    }

    public void setPayeeDisplayNick(String payeeDisplayNick) {
        this.payeeDisplayNick = payeeDisplayNick;
    }

    public void setPayeeLogoUrl(String payeeLogoUrl) {
        this.payeeLogoUrl = payeeLogoUrl;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setViewBillUrl(String viewBillUrl) {
        this.viewBillUrl = viewBillUrl;
    }

    /**
     * Builds the payee-detail form; logo URL, view-bill URL and the display flag stay unset, as do
     * eBillStatus, eBillAmount and eBillDate.
     */
    public FiservEBill(String anEbillId, String aPayeeID, String aPayeeName, String aDueDate,
                       String eArliestDate,
                       double anAmountDue, double aMinimumAmountDue, double aBalance,
                       String aStatus, String anAccount, boolean aBoolean,
                       String aPayeeDisplayNick, String aPayeeNickname, String aPayeeDisplayName) {
        this.eBillId = anEbillId;
        this.payeeId = aPayeeID;
        this.payeeName = aPayeeName;
        this.dueDate = aDueDate;
        this.earliestDate = eArliestDate;
        this.amountDue = anAmountDue;
        this.minimumAmountDue = aMinimumAmountDue;
        this.balance = aBalance;
        this.account = anAccount;
        this.status = aStatus;
        // aBoolean becomes autoPayEnabled only; autoPayAllowed and the allowsAutoPay flags stay
        // false.
        this.autoPayEnabled = aBoolean;
        this.payeeDisplayNick = aPayeeDisplayNick;
        this.payeeNickname = aPayeeNickname;
        this.payeeDisplayName = aPayeeDisplayName;
    }

    /**
     * Builds the URL form; account, auto-pay state and the nickname fields stay unset, so
     * getAccount and getPayeeNickname return null for these bills.
     */
    public FiservEBill(String anEbillId, String aPayeeID, String aPayeeName, String aDueDate,
                       String eArliestDate,
                       double anAmountDue, double aMinimumAmountDue, double aBalance,
                       String aStatus, String aPayeeLogoUrl,
                       String aViewBillUrl,boolean aTypeOfDisplay) {
        this.eBillId = anEbillId;
        this.payeeId = aPayeeID;
        this.payeeName = aPayeeName;
        this.dueDate = aDueDate;
        this.earliestDate = eArliestDate;
        this.amountDue = anAmountDue;
        this.minimumAmountDue = aMinimumAmountDue;
        this.balance = aBalance;
        this.status = aStatus;
        this.payeeLogoUrl = aPayeeLogoUrl;
        this.viewBillUrl =aViewBillUrl;
        this.displayInBrowser = aTypeOfDisplay;
    }

}
