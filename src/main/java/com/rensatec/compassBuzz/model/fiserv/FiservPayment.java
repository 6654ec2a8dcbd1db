/*
 * Holds one bill payment with its payee, origin account, amount, date, fee and IDs, and supplies
 * the comparisons used to sort payment lists by amount, payee display name or date. The amount,
 * name and descending-date comparisons put null values first and return 1 when the argument is not
 * a FiservPayment. compareForDateAscending reverses the descending result, so it puts null dates
 * last. Equality and hashing use the confirmation number, eBill ID and transaction ID together.
 */
package com.rensatec.compassBuzz.model.fiserv;

import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;

import java.util.Date;

public class FiservPayment {
    private InternalConstants.TransactionStatus status;
    private FiservPaymentPayee      payee;
    private CompassAccount  originAccount;
    private String          transactionId;
    private Double          amount;
    private Date            date;
    /**
     * Preformatted date text supplied by the caller and kept apart from date; only date takes part
     * in sorting.
     */
    private String          dateString;
    private String          confirmationNumber;
    private Double          fee;
    private String          ebillId;
    private String      internalTransactionId;
    private String          accountDisplayName;
    /**
     * automaticPayment, automaticPaymentType, accountDisplayName and hasAdditionalPayeeInfo are
     * not constructor arguments; they stay false or null until their setters run.
     */
    private boolean         automaticPayment;
    private String          automaticPaymentType;
    private boolean         hasAdditionalPayeeInfo;

    public FiservPayment(InternalConstants.TransactionStatus status,
            FiservPaymentPayee payee,
            CompassAccount originAccount,
            String transactionId,
            Double amount,
            Date date,
            String dateString,
            String confirmationNumber,
            Double fee, String ebillId, String internalTransactionId) {
        this.status = status;
        this.payee = payee;
        this.originAccount = originAccount;
        this.transactionId = transactionId;
        this.amount = amount;
        this.date = date;
        this.dateString = dateString;
        this.confirmationNumber = confirmationNumber;
        this.fee = fee;
        this.ebillId = ebillId;
        this.internalTransactionId = internalTransactionId;
    }
    /**
     * Ascending by amount, with a null amount sorting first. When both are null the result is 0.
     */
    public int compareForAmountAscending(Object objectToCompare) {
        int ret = 1; // objectToCompare is smaller than this (aka this is bigger)

        if (objectToCompare instanceof FiservPayment) {
            Double myAmount = amount;
            Double otherAmount = ((FiservPayment)objectToCompare).amount;

            if (myAmount == null && otherAmount == null) {
                ret = 0; // both null
            } else if (myAmount == null) {
                ret = -1; // myAmount is null, objectToCompare (.amount) is not null
            } else if (otherAmount == null) {
                // objectToCompare (.amount) is null, this is bigger
            } else {
                // Numeric order, e.g. 10.0 against 25.5 gives a negative result, so the smaller
                // amount sorts first.
                ret = myAmount.compareTo(otherAmount);
            }
        }
        return ret;
    }

    /**
     * Ascending by payee display name, ignoring case. A null name, including one from a null
     * payee, sorts first, and a non-payment argument gives 1.
     */
    public int compareForConceptAscending(Object objectToCompare) {
        int ret = 1;

        if (objectToCompare instanceof FiservPayment) {
            String myConcept = concept();
            String otherConcept = ((FiservPayment)objectToCompare).concept();

            if (myConcept == null && otherConcept == null) {
                ret = 0; // both null
            } else if (myConcept == null) {
                ret = -1; // myConcept is null, otherConcept is not null
            } else if (otherConcept == null) {
                // otherConcept is null, this is bigger
            } else {
                // compareToIgnoreCase returns a character difference rather than just -1, 0 or 1;
                // e.g. "Gas" against "water" is negative.
                ret = myConcept.compareToIgnoreCase(otherConcept);
            }
        }

        return ret;
    }

    /**
     * Swaps 1 and -1 and keeps 0. That fully reverses the descending order because Date.compareTo
     * returns only -1, 0 or 1. As a result null dates sort last here, and a non-payment argument
     * yields -1.
     */
    public int compareForDateAscending(Object objectToCompare) {
        int ret = compareForDateDescending(objectToCompare);

        if (ret == 1) {
            ret = -1;
        } else if (ret == -1) {
            ret = 1;
        }

        return ret;
    }

    /**
     * Descending by date, so later dates come first: for this=Jan 2 and other=Jan 1,
     * other.compareTo(this) gives -1. A null date on this object alone returns -1, on the other
     * object alone 1, and on both 0.
     */
    public int compareForDateDescending(Object objectToCompare) {
        int ret = 1; // objectToCompare is smaller than this (aka this is bigger)

        if (objectToCompare instanceof  FiservPayment) {
            Date myDate       = date;
            Date otherDate    = ((FiservPayment)objectToCompare).date;

            if (myDate == null && otherDate == null) {
                ret = 0; // both null
            } else if (myDate == null) {
                ret = -1; // otherDate is not null, this object is smaller
            } else if (otherDate == null) {
                // otherDate is null, this object is bigger
            } else {
                ret = otherDate.compareTo(myDate);
            }
        }

         return ret;
    }

    /**
     * Null when there is no payee; otherwise the nickname or name picked by
     * FiservPaymentPayee.displayName().
     */
    public String concept() {
        String concept = null;

        if (payee != null) {
            concept = payee.displayName();
        }

        return concept;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof FiservPayment) {
            FiservPayment fp = (FiservPayment) o;
            // All three IDs are compared; two null IDs count as equal.
            if (sameId(fp.confirmationNumber, this.confirmationNumber) &&
                    sameId(this.ebillId, fp.ebillId) && sameId(this.transactionId, fp.transactionId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * sameId(null, null) is true and sameId(null, "A") is false, so equals() never calls a method
     * on a null ID.
     */
    private static boolean sameId(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public String getAccountDisplayName() {
        return accountDisplayName;
    }

    public Double getAmount() {
        return amount;
    }

    public String getAutomaticPaymentType() {
        return automaticPaymentType;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public Date getDate() {
        return date;
    }

    public String getDateString() {
        return dateString;
    }

    public Double getFee() {
        return fee;
    }

    public String getInternalTransactionId() {
        return internalTransactionId;
    }

    public CompassAccount getOriginAccount() {
        return originAccount;
    }

    public FiservPaymentPayee getPayee() {
        return payee;
    }

    public InternalConstants.TransactionStatus getStatus() {
        return status;
    }

    public String getTransactionId() {
        return transactionId;
    }

    /**
     * Reads hasAdditionalPayeeInfo, which only setHasAdditionalPayeeInfo changes.
     */
    public boolean hasAdditionPayeeInfo() {
        return hasAdditionalPayeeInfo;
    }

    @Override
    public int hashCode() {
        // This hashes the same IDs that equals() compares.
        int result = confirmationNumber != null ? confirmationNumber.hashCode() : 0;
        result = 31 * result + (ebillId != null ? ebillId.hashCode() : 0);
        result = 31 * result + (transactionId != null ? transactionId.hashCode() : 0);
        return result;
    }

    public boolean isAutomaticPayment() {
        return automaticPayment;
    }

    public void setAccountDisplayName(String accountDisplayName) {
        this.accountDisplayName = accountDisplayName;
    }

    public void setAutomaticPayment(boolean automaticPayment) {
        this.automaticPayment = automaticPayment;
    }

    public void setAutomaticPaymentType(String automaticPaymentType) {
        this.automaticPaymentType = automaticPaymentType;
    }

    public void setHasAdditionalPayeeInfo(boolean hasAdditionalPayeeInfo) {
        this.hasAdditionalPayeeInfo = hasAdditionalPayeeInfo;
    }

    @Override
    public String toString() {
        // Leaves out dateString, ebillId, internalTransactionId and the setter-only fields.
        return "FiservPayment{" +
            "status=" + status +
            ", payee=" + payee +
            ", originAccount=" + originAccount +
            ", transactionId='" + transactionId + '\'' +
            ", amount=" + amount +
            ", date=" + date +
            ", confirmationNumber='" + confirmationNumber + '\'' +
            ", fee=" + fee +
            '}';
    }
}
