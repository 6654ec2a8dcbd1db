/*
 * Carries one credit card account's balances, payment dates and amounts, card details and
 * permission flags, plus a nested AuthorizedUser type for the card's additional users. A
 * 33-argument constructor fills the fields positionally, while a one-argument constructor sets
 * only coverURL and leaves the rest at Java defaults. Several permission flags, the card status,
 * card type and available credit can be changed after construction through setters; the remaining
 * values are fixed once built.
 */
package com.rensatec.compassBuzz.model.accounts;

import java.io.Serializable;
import java.util.ArrayList;

public class CreditMoreInfo implements Serializable {

    public static final int CUST_ID = 123;

    /**
     * Immutable pair of a name and a user id, both set only by its constructor; being static, it
     * needs no CreditMoreInfo instance to be created.
     */
    public static class AuthorizedUser {
        private String name;
        private String userId;

        public AuthorizedUser(String name, String userId) {
            this.name = name;
            this.userId = userId;
        }

        public String getName() {
            return name;
        }

        public String getUserId() {
            return userId;
        }
    }

    private boolean hasAutopay;
    private Double currentBalance;
    private Double availableCredit;
    private String nextPaymentDate;
    /**
     * Stored as a boxed Double though the full constructor takes a primitive double, so it is
     * non-null after that constructor but null after the coverURL-only one.
     */
    private Double minPaymentDue;
    private Double paymentDue;
    private Double creditLimit;
    private double cashAvailable;
    private double amountOverLimit;
    private String lastPaymentDate;
    private String lastStatementDate;
    private double lastPaymentAmount;
    private double pastDueAmount;
    private String paymentDueDate;
    private boolean isPoint;
    private boolean isNbaAmex;
    private String expirationDate;
    private String holderName;
    private boolean allowPinChange;
    private boolean allowStatusUpdate;
    private String cardStatus;
    private boolean allowActivate;
    private Double interestRate;
    private ArrayList<AuthorizedUser> authorizedUsers;
    private boolean allowReplacement;
    private boolean allowBalanceTransfer;
    private String coverURL;
    private boolean allowCashAdvance;
    private boolean allowTravelNotifications;
    private String cardType;
    private boolean returnMailFlag;
    private boolean allowAutoPay;
    private boolean autoPayEnrolled;
    private boolean isAllowCVV;

    /**
     * Has no is or get prefix, so JavaBeans-style property lookup does not see it as a property;
     * code reading this flag must call the method by name.
     */
    public boolean allowTravelNotifications() {
        return allowTravelNotifications;
    }

    /**
     * Assigns each argument positionally with no validation; many neighbours share a type, in runs
     * of booleans, doubles and Strings, so two swapped arguments still compile and silently land
     * in the wrong fields. The parameter isNbaAmexCard is stored in the isNbaAmex field.
     */
    public CreditMoreInfo(Double currentBalance, Double availableCredit, String nextPaymentDate,
                          double minPaymentDue, Double paymentDue, Double creditLimit, double cashAvailable,
                          double amountOverLimit, String lastPaymentDate, String lastStatementDate,
                          double lastPaymentAmount, double pastDueAmount, String paymentDueDate, boolean isPoint,
                          boolean isNbaAmexCard,
                          String expirationDate, String holderName, boolean allowPinChange, boolean allowStatusUpdate,
                          String cardStatus, boolean allowActivate, Double interestRate, boolean allowReplacement,
                          boolean allowBalanceTransfer, ArrayList<AuthorizedUser> authorizedUsers,
                          String coverURL, boolean allowCashAdvance, boolean allowTravelNotifications,
                          String cardType, boolean returnMailFlag, boolean allowAutoPay,
                          boolean autoPayEnrolled, boolean isAllowCVV) {
        super();
        this.currentBalance = currentBalance;
        this.availableCredit = availableCredit;
        this.nextPaymentDate = nextPaymentDate;
        this.minPaymentDue = minPaymentDue;
        this.paymentDue = paymentDue;
        this.creditLimit = creditLimit;
        this.cashAvailable = cashAvailable;
        this.amountOverLimit = amountOverLimit;
        this.lastPaymentDate = lastPaymentDate;
        this.lastStatementDate = lastStatementDate;
        this.lastPaymentAmount = lastPaymentAmount;
        this.pastDueAmount = pastDueAmount;
        this.paymentDueDate = paymentDueDate;
        this.isPoint = isPoint;
        this.isNbaAmex = isNbaAmexCard;
        this.expirationDate = expirationDate;
        this.holderName = holderName;
        this.allowPinChange = allowPinChange;
        this.allowStatusUpdate = allowStatusUpdate;
        this.cardStatus = cardStatus;
        this.allowActivate = allowActivate;
        this.interestRate = interestRate;
        // The list reference is kept as given, not copied, so changes the caller makes to it later
        // show through getAuthorizedUsers.
        this.authorizedUsers = authorizedUsers;
        this.allowReplacement = allowReplacement;
        this.allowBalanceTransfer = allowBalanceTransfer;
        this.coverURL = coverURL;
        this.allowCashAdvance = allowCashAdvance;
        this.allowTravelNotifications = allowTravelNotifications;
        this.cardType = cardType;
        this.returnMailFlag = returnMailFlag;
        this.allowAutoPay = allowAutoPay;
        this.autoPayEnrolled = autoPayEnrolled;
        this.isAllowCVV = isAllowCVV;

    }

    public boolean getAllowReplacement() {
        return allowReplacement;
    }

    /**
     * Returns the stored list itself; adding or removing entries through it changes this object's
     * list.
     */
    public ArrayList<AuthorizedUser> getAuthorizedUsers() {
        return authorizedUsers;
    }

    /**
     * Boxed, so it returns null when the constructor got null or after the coverURL-only
     * constructor; setAvailableCredit can replace it later.
     */
    public Double getAvailableCredit() {
        return availableCredit;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCoverURL() {
        return coverURL;
    }

    public Double getCreditLimit() {
        return creditLimit;
    }

    public Double getCurrentBalance() {
        return currentBalance;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getHolderName() {
        return holderName;
    }

    public Double getInterestRate() {
        return interestRate;
    }

    /**
     * Unboxes the Double field, so on an instance built only from coverURL, where the field is
     * null, this call throws NullPointerException; after the full constructor it returns the
     * double passed in.
     */
    public double getMinPaymentDue() {
        return minPaymentDue;
    }

    public String getPaymentDueDate() {
        return paymentDueDate;
    }

    public boolean hasAutopay() {
        return allowAutoPay;
    }

    public boolean isAllowActivate() {
        return allowActivate;
    }

    public boolean isAllowBalanceTransfer() {
        return allowBalanceTransfer;
    }


    public boolean isAllowCVV() {
        return isAllowCVV;
    }

    public boolean isAllowCashAdvance() {
        return allowCashAdvance;
    }

    public boolean isAllowPinChange() {
        return allowPinChange;
    }

    public boolean isAllowStatusUpdate() {
        return allowStatusUpdate;
    }

    public boolean isAutoPayEnrolled() {
        return autoPayEnrolled;
    }

    public boolean isNbaAmex() {
        return isNbaAmex;
    }


    public boolean isReturnMailFlag() {
        return returnMailFlag;
    }


    /**
     * This and the following setters let flags, card status, card type and available credit change
     * after construction, so values read earlier may no longer match.
     */
    public void setAllowActivate(boolean allowActivate) {
        this.allowActivate = allowActivate;
    }

    public void setAllowCashAdvance(boolean allowCashAdvance) {
        this.allowCashAdvance = allowCashAdvance;
    }

    public void setAllowPinChange(boolean allowPinChange) {
        this.allowPinChange = allowPinChange;
    }

    public void setAllowStatusUpdate(boolean allowStatusUpdate) {
        this.allowStatusUpdate = allowStatusUpdate;
    }

    public void setAllowTravelNotifications(boolean allowTravelNotifications) {
        this.allowTravelNotifications = allowTravelNotifications;
    }

    public void setAutoPayEnrolled(boolean autoPayEnrolled) {
        this.autoPayEnrolled = autoPayEnrolled;
    }


    public void setAvailableCredit(final Double availableCredit) {
        this.availableCredit = availableCredit;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }


    public void setHasAutopay(boolean hasAutopay) {
        this.hasAutopay = hasAutopay;
    }


    public void setReturnMailFlag(boolean returnMailFlag) {
        this.returnMailFlag = returnMailFlag;
    }

    /**
     * Sets only coverURL; every other field keeps its default (null for references and boxed
     * numbers, false, 0.0), so getters with primitive returns over boxed fields, such as
     * getMinPaymentDue, must not be called on such an instance.
     */
    public CreditMoreInfo(String coverURL) {
        this.coverURL = coverURL;
    }
}
