/*
 * Holds the data the bill pay screens pass between them: source accounts, the bill payment and
 * payee accounts derived from them, eBills with a selected index, an amount, payees, payments and
 * figures from the payee list. The setters for source accounts and payees also build
 * TransferAccount lists from what they get, and they end the loading flag that
 * startLoadingAccounts or startLoadingPayees raised. The clear methods and their aliases drop
 * cached lists, so a screen that reads them next gets null. Unlike the other caches, none of its
 * getters looks at enabled.
 */
package com.rensatec.compassBuzz.core.cache.billpay;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.config.BaseToggle;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountList;
import com.rensatec.compassBuzz.model.fiserv.FiservEBill;
import com.rensatec.compassBuzz.model.fiserv.FiservPayee;
import com.rensatec.compassBuzz.model.fiserv.FiservPayment;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;

import java.util.ArrayList;

public class BillPayState extends BaseToggle {
    /**
     * Used only to reach the card source when source accounts are set.
     */
    private BuzzApplication app;
    private ArrayList<CompassAccount> sourceAccounts = null;
    private ArrayList<TransferAccount> billPaymentAccounts;
    private ArrayList<FiservEBill> bills;
    /**
     * clearBills sets this to -1. Before the first clear or set it is 0, the int default.
     */
    private int billIndex;
    private double amount;
    private ArrayList<FiservPayee> payees = null;
    private ArrayList<TransferAccount> payeeAccounts;
    private ArrayList<FiservPayment> payments;

    public BillPayState(BuzzApplication app){
        this.app = app;
    }

    public ArrayList<CompassAccount> getSourceAccounts(){
        return sourceAccounts != null ? sourceAccounts : null;
    }

    public ArrayList<TransferAccount> getBillPaymentAccounts() { return billPaymentAccounts; }

    public int getBillIndex(){
        return billIndex;
    }

    public ArrayList<FiservEBill> getBills() {
        return bills;
    }

    public double getAmount(){
        return amount;
    }

    public ArrayList<FiservPayee> getPayees() {
        return payees;
    }

    public ArrayList<TransferAccount> getPayeeAccounts() {
        return payeeAccounts;
    }

    public ArrayList<FiservPayment> getPayments(){
        return payments;
    }

    public void clearSourceAccounts(){
        sourceAccounts = null;
    }

    /**
     * Drops payees with their payee accounts, bills with their index, source accounts and
     * payments. billPaymentAccounts, amount, eligible count, limit and the loading flags keep
     * their values.
     */
    public void clearAll() {
        clearPayees();
        clearBills();
        clearSourceAccounts();
        clearPayments();
    }

    public void clearBills() {
        bills = null;
        billIndex = -1;
    }

    public void clearPayees() {
        payees = null;
        payeeAccounts = null;
    }

    public void clearPayments(){
        payments = null;
    }

    /**
     * The argument is stored as given. billPaymentAccounts is built from the card source's account
     * list, keeping only accounts selected for bill payment, each wrapped in a TransferAccount. If
     * that list or its accounts are null, billPaymentAccounts keeps its previous value; if no
     * account is selected it becomes an empty list. The call also ends the accounts loading state.
     */
    public void setSourceAccounts(ArrayList<CompassAccount> sourceAccounts){
        this.sourceAccounts = sourceAccounts;
        this.loadingAccounts = false;
        CompassAccountList accountList = app.getCardsSource().getAccountList();
        if(accountList != null){
            ArrayList<CompassAccount> accounts = accountList.getAccountsList();
            if(accounts != null){
                billPaymentAccounts = new ArrayList<>();
                for(CompassAccount account : accounts){
                    if(account.isSelectedForBillPayment()){
                        TransferAccount transferAccount = new TransferAccount(account);
                        billPaymentAccounts.add(transferAccount);
                    }
                }
            }
        }

    }

    public void setBillIndex(int billIndex){
        this.billIndex = billIndex;
    }

    public void setBills(ArrayList<FiservEBill> bills){
        this.bills = bills;
    }

    public void setAmount(double amount){
        this.amount = amount;
    }

    /**
     * payeeAccounts is rebuilt on every call, with one TransferAccount per payee in the same
     * order. A null list leaves payees null but gives an empty payeeAccounts. The call also ends
     * the payees loading state.
     */
    public void setPayees(ArrayList<FiservPayee> payees){
        this.payees = payees;
        this.loadingPayees = false;
        payeeAccounts = new ArrayList<>();
        if(payees != null) {
            for(FiservPayee payee : payees) {
                TransferAccount transferAccount = new TransferAccount(payee);
                payeeAccounts.add(transferAccount);
            }
        }
    }

    public void setPayments(ArrayList<FiservPayment> payments){
        this.payments = payments;
    }

    // The names the screens and processes use for the calls above
    public ArrayList<CompassAccount> getAccounts() { return getSourceAccounts(); }
    public void setAccounts(ArrayList<CompassAccount> accounts) { setSourceAccounts(accounts); }
    public void invalidate() { clearAll(); }
    /**
     * Gives zero when no bills are held, so callers need no null check.
     */
    public int getEBillCount() { return bills != null ? bills.size() : 0; }
    /** After a change on the server the cached lists are dropped, so the screens load them again **/
    public void refresh() { clearAll(); }
    public void refreshCache() { clearAll(); }

    /** How many payees can receive eBills, as the last payee list response said **/
    private int ebillEligibleCount;
    public void setEbillEligibleCount(int count) { this.ebillEligibleCount = count; }
    public int getEbillEligibleCount() { return ebillEligibleCount; }

    /** Requests for the source accounts or the payees are on their way **/
    private boolean loadingAccounts;
    private boolean loadingPayees;
    public void startLoadingAccounts() { this.loadingAccounts = true; }
    public void startLoadingPayees() { this.loadingPayees = true; }
    public boolean isLoadingAccounts() { return loadingAccounts; }
    public boolean isLoadingPayees() { return loadingPayees; }

    /** The bill pay limit that came with the last payee list; amounts are checked against it **/
    private double payeeBillPayLimit;
    public void setPayeeBillPayLimit(double limit) { this.payeeBillPayLimit = limit; }
    public double getAvailableLimit() { return payeeBillPayLimit; }
}
