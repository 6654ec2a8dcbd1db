/*
 * Carries one account's summary for a quick view: description, type, account number, available and
 * current balances, credit limit, next payment date and amount due, last four digits and an
 * external flag. The constructor fills every field except the transaction list, which is attached
 * later through setQuickViewTransactions. equals and hashCode treat two accounts as the same when
 * both description and account match, while compareTo sorts on description alone, ignoring case.
 * Because the class is Serializable, serializing an account that holds transactions also needs
 * QuickViewTransaction to be serializable.
 */
package com.rensatec.compassBuzz.model.quickView;

import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class QuickViewAccount implements Comparable<QuickViewAccount>, Serializable {

    private String description;
    private CompassAccount.CompassAccountType accountType;
    private String account;
    private double availableBalance;
    private double currentBalance;
    private double creditLimit;
    private Date nextPaymentDueDate;
    /**
     * The amount due is kept as a String exactly as given, unlike the balances, which are doubles.
     */
    private String newPaymentAmountDue;
    /**
     * Not set by the constructor, so it is null until setQuickViewTransactions runs, and toString
     * prints null until then.
     */
    private ArrayList<QuickViewTransaction> transactions;
    private String last4;
    private boolean isExternal;

    public QuickViewAccount(String description, CompassAccount.CompassAccountType
            accountType, String account, double availableBalance, double currentBalance,
                            double creditLimit, Date nextPaymentDueDate, String newPaymentAmountDue,
                            String last4, boolean isExternal) {
        this.description = description;
        this.accountType = accountType;
        this.account = account;
        this.availableBalance = availableBalance;
        this.currentBalance = currentBalance;
        this.creditLimit = creditLimit;
        this.nextPaymentDueDate = nextPaymentDueDate;
        this.newPaymentAmountDue = newPaymentAmountDue;
        this.last4 = last4;
        this.isExternal = isExternal;
    }

    //region --------------------------------------------- Accessors/Operations ---------------------------------------------

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (other == this) {
            return true;
        }
        if (!(other instanceof QuickViewAccount)) {
            return false;
        }
        QuickViewAccount otherQuickAccountView = (QuickViewAccount) other;
        // Descriptions and account values are matched exactly, case included. Both values on this
        // object must be non-null because equals is called on them; a null on the other object's
        // side only makes the match false.
        return (this.getDescription().equals(otherQuickAccountView.getDescription()) && this.getAccount().equals(otherQuickAccountView.getAccount()));
    }

    //endregion

    //region --------------------------------------------- Accessors/Operations ---------------------------------------------

    public String getAccount() {
        return account;
    }

    public CompassAccount.CompassAccountType getAccountType() {
        return accountType;
    }

    public double getAvailableBalance() {
        return availableBalance;
    }

    public double getCreditLimit() {
        return creditLimit;
    }

    /**
     * Returns a boxed Double built from the primitive field on each call, unlike the other balance
     * getters, which return a primitive double.
     */
    public Double getCurrentBalance() {
        return currentBalance;
    }

    public String getDescription() {
        return description;
    }

    public String getLast4() {
        return last4;
    }

    public String getNewPaymentAmountDue() {
        return newPaymentAmountDue;
    }

    public Date getNextPaymentDueDate() {
        return nextPaymentDueDate;
    }

    public ArrayList<QuickViewTransaction> getTransactions() {
        return transactions;
    }

    /**
     * The hash is built from description and account, the same fields equals compares, so equal
     * accounts land in the same hash bucket of a HashMap or HashSet.
     */
    @Override
    public int hashCode() {
        int result = description != null ? description.hashCode() : 0;
        result = 31 * result + (account != null ? account.hashCode() : 0);
        return result;
    }

    public boolean isExternal() {
        return isExternal;
    }

    public void setLast4(String last4) {
        this.last4 = last4;
    }

    /**
     * Stores the list object itself, so later changes the caller makes to that list show up here.
     */
    public void setQuickViewTransactions(ArrayList<QuickViewTransaction> quickViewTransactions) {
        this.transactions = quickViewTransactions;
    }

    //endregion

    //region --------------------------------------------- Methods/Events/Listeners -----------------------------------------

    @Override
    public String toString() {
        // The last four digits appear under the label lastFour, and the external flag is not part
        // of this text.
        return "QuickViewAccount{" +
                "description='" + description + '\'' +
                ", accountType=" + accountType +
                ", account='" + account + '\'' +
                ", availableBalance=" + availableBalance +
                ", currentBalance=" + currentBalance +
                ", creditLimit=" + creditLimit +
                ", nextPaymentDueDate='" + nextPaymentDueDate + '\'' +
                ", newPaymentAmountDue=" + newPaymentAmountDue +
                ", transactions=" + transactions +
                ", lastFour=" + last4 +
                '}';
    }

    /**
     * Orders by description only, upper-cased in the default locale, so "Checking" and "CHECKING"
     * compare as 0 even when their accounts differ and equals returns false. Both descriptions
     * must be non-null.
     */
    @Override
    public int compareTo(QuickViewAccount otherQuickViewAccount) {
        return this.getDescription().toUpperCase(Locale.getDefault()).compareTo(otherQuickViewAccount.getDescription().toUpperCase(Locale.getDefault()));
    }

    //endregion
}
