/*
 * Holds one business transfer or payment and supplies four comparison methods that sort transfers
 * by date, amount or description, each with a fixed tie-break order. Three constructors fill
 * different subsets of the fields, and any field a constructor skips stays null, zero or false. On
 * a tie, each compareFor method calls the next one, choosing it from the OrderCriteria it was
 * given. The nextPosition counter, raised at each tie, ends the chain once it reaches 4. After
 * construction, only the status and the delete flag can change.
 */
package com.rensatec.compassBuzz.model.transfers;

import com.rensatec.compassBuzz.commons.tools.InternalConstants;

import java.util.Date;

public class BusinessTransfer {

    //region --------------------------------------------- Inner Classes/Enums ----------------------------------------------

    public enum OrderCriteria {
        /**
         * Chooses the leading sort key, and the same value is passed through every nested
         * comparison so each method knows which key comes next. Starting the counter at 0, the
         * full chains are DATE: date, status, amount, description; AMOUNT: amount, status, date,
         * description; DESCRIPTION: description, status, date, amount.
         */
        DATE, AMOUNT, DESCRIPTION
    }

    //endregion

    private InternalConstants.AccountType transferType;
    /**
     * Read by compareForStatus on both transfers; setTransferStatus can change it after
     * construction.
     */
    private InternalConstants.PaymentStatus transferStatus;
    private String transferTypeString;
    private Date date;
    private String transferDescription;
    private double amount;
    private String internalTransactionId;
    private String deliverySpeed;
    private String originator;
    private String referenceNumber;
    private Date sendDate;
    private String accountNrOrigin;
    private String accountNrDestination;
    private String type;
    private String frequency;
    private String frequencyDesc;
    private String remaining;
    private String memo;
    private String toAccountType;
    private boolean deleteAvailable;
    private boolean fastPayment;
    /**
     * Set only by the two constructors that take a boxed amount; the third constructor leaves it
     * at 0.
     */
    private int remainingPayments;
    private String fedReferenceNumber;
    private String deliverySpeedDesc;
    private boolean inquiryAvailable;
    private boolean editAvailable;

    /**
     * Sets sendDate in addition to everything the next constructor sets. deliverySpeed, remaining,
     * type, toAccountType and fedReferenceNumber stay null. The boxed amount is unboxed into the
     * primitive field, so a null amount throws NullPointerException.
     */
    public BusinessTransfer(InternalConstants.AccountType transferType, String internalTransactionId,
                            Date date, String transferDescription, String frequency, String frequencyDesc, String deliverySpeedDesc,
                            Double amount, int remainingPayments, String memo, boolean inquiryAvailable, boolean editAvailable,
                            boolean deleteAvailable, String referenceNumber, InternalConstants.PaymentStatus transferStatus, String originator,
                            Date sendDate) {
        this.transferType = transferType;
        this.internalTransactionId = internalTransactionId;
        this.transferStatus = transferStatus;
        this.date = date;
        this.transferDescription = transferDescription;
        this.frequency = frequency;
        this.frequencyDesc = frequencyDesc;
        this.deliverySpeedDesc = deliverySpeedDesc;
        this.amount = amount;
        this.remainingPayments = remainingPayments;
        this.memo = memo;
        this.inquiryAvailable = inquiryAvailable;
        this.editAvailable = editAvailable;
        this.deleteAvailable = deleteAvailable;
        this.referenceNumber = referenceNumber;
        this.transferStatus = transferStatus;
        this.originator = originator;
        this.sendDate = sendDate;
    }

    /**
     * Same as the constructor above but without sendDate, which stays null. The same unboxing of
     * amount applies.
     */
    public BusinessTransfer(InternalConstants.AccountType transferType, String internalTransactionId,
                            Date date, String transferDescription, String frequency, String frequencyDesc, String deliverySpeedDesc,
                            Double amount, int remainingPayments, String memo, boolean inquiryAvailable, boolean editAvailable,
                            boolean deleteAvailable, String referenceNumber, InternalConstants.PaymentStatus transferStatus, String originator) {
        this.transferType = transferType;
        this.internalTransactionId = internalTransactionId;
        this.transferStatus = transferStatus;
        this.date = date;
        this.transferDescription = transferDescription;
        this.frequency = frequency;
        this.frequencyDesc = frequencyDesc;
        this.deliverySpeedDesc = deliverySpeedDesc;
        this.amount = amount;
        this.remainingPayments = remainingPayments;
        this.memo = memo;
        this.inquiryAvailable = inquiryAvailable;
        this.editAvailable = editAvailable;
        this.deleteAvailable = deleteAvailable;
        this.referenceNumber = referenceNumber;
        this.transferStatus = transferStatus;
        this.originator = originator;
    }

    /**
     * Takes amount as a primitive double, so no unboxing occurs. It fills deliverySpeed,
     * remaining, type, toAccountType and fedReferenceNumber, while deliverySpeedDesc stays null,
     * remainingPayments stays 0, and inquiryAvailable and editAvailable stay false.
     */
    public BusinessTransfer(InternalConstants.AccountType transferType, InternalConstants.PaymentStatus
            transferStatus, Date date, String transferDescription, double amount, String internalTransactionId,
                            String deliverySpeed, String originator, String referenceNumber, Date sendDate,
                            String frequency, String frequencyDesc, String remaining, String type, String memo,
                            String toAccountType, boolean deleteAvailable, String fedReferenceNumber) {
        this.transferType = transferType;
        this.transferStatus = transferStatus;
        this.date = date;
        this.transferDescription = transferDescription;
        this.amount = amount;
        this.internalTransactionId = internalTransactionId;
        this.deliverySpeed = deliverySpeed;
        this.originator = originator;
        this.referenceNumber = referenceNumber;
        this.sendDate = sendDate;
        this.frequency = frequency;
        this.frequencyDesc = frequencyDesc;
        this.remaining = remaining;
        this.type = type;
        this.memo = memo;
        this.toAccountType = toAccountType;
        this.deleteAvailable = deleteAvailable;
        this.fedReferenceNumber = fedReferenceNumber;
    }

    //region --------------------------------------------- Accessors/Operations ---------------------------------------------

    public int compareForAmountAscending(BusinessTransfer otherTransfer, int nextPosition, OrderCriteria orderCriteria) {
        // Smaller amounts sort first: 50.0 against 75.0 gives -1, and 75.0 against 50.0 gives 1.
        // On equal amounts the next key depends on the criteria: description under DATE, status
        // under AMOUNT, and 0 under DESCRIPTION, because amount is the last key of that chain. For
        // example, two 75.0 transfers under AMOUNT called with 0 continue in compareForStatus with
        // 1.
        int result = 1;

        double myAmount = this.amount;
        double otherAmount = otherTransfer.getAmount();

        if (myAmount > otherAmount) {
            result = 1;
        } else if (myAmount < otherAmount) {
            result = -1;
        } else {
            // nextPosition is passed by value, so this increment is seen only by the nested calls
            // below. It counts the keys that have tied so far along this chain.
            nextPosition++;
            // The limit of 4 bounds how deeply the comparison methods call one another. Starting
            // at 0, the fourth key is reached with the counter at 3, so every key in a chain is
            // compared before the result settles at 0.
            if (nextPosition < 4) {
                if (orderCriteria.equals(OrderCriteria.DATE)) {
                    result = compareForDescriptionAscending(otherTransfer, nextPosition, orderCriteria);
                } else if (orderCriteria.equals(OrderCriteria.DESCRIPTION)) {
                    result = 0;
                } else if (orderCriteria.equals(OrderCriteria.AMOUNT)) {
                    result = compareForStatus(otherTransfer, nextPosition, orderCriteria);
                }
            } else {
                result = 0;
            }
        }

        return result;
    }

    /**
     * Transfers without a date are placed after those with one, and two missing dates compare as
     * equal.
     */
    public int compareForDateAscending(BusinessTransfer otherTransfer, int nextPosition, OrderCriteria orderCriteria) {
        // Earlier dates sort first through Date.compareTo. On equal dates the next key is status
        // under DATE, description under AMOUNT and amount under DESCRIPTION. For example, two
        // transfers on the same date under DATE called with 0 continue in compareForStatus with 1.
        int result = 1;

        Date myDate = this.date;
        Date otherDate = otherTransfer.getDate();

        if (myDate == null && otherDate == null) {
            result = 0;
        } else if (myDate != null && otherDate == null) {
            result = -1;
        } else if (myDate == null && otherDate != null) {
            result = 1;
        } else {
            // amountDiff holds the date comparison: negative when this date is earlier and
            // positive when it is later. A non-zero value is returned as is.
            int amountDiff = myDate.compareTo(otherDate);
            if (amountDiff == 0) {
                nextPosition++;

                if (nextPosition < 4) {
                    if (orderCriteria.equals(OrderCriteria.DATE)) {
                        result = compareForStatus(otherTransfer, nextPosition, orderCriteria);
                    } else if (orderCriteria.equals(OrderCriteria.AMOUNT)) {
                        result = compareForDescriptionAscending(otherTransfer, nextPosition, orderCriteria);
                    } else if (orderCriteria.equals(OrderCriteria.DESCRIPTION)) {
                        result = compareForAmountAscending(otherTransfer, nextPosition, orderCriteria);
                    }
                }
            } else {
                result = amountDiff;
            }
        }

        return result;
    }

    /**
     * Descriptions are compared without regard to case. When exactly one is null the null side
     * comes first, and when both are null the result is 0.
     */
    public int compareForDescriptionAscending(BusinessTransfer otherTransfer, int nextPosition, OrderCriteria orderCriteria) {
        // On equal text the next key is status only under DESCRIPTION, where description leads the
        // chain. Under DATE and AMOUNT description is the last key, so equal text ends the
        // comparison with 0. For example, "Rent" against "rent" differs only in case and counts as
        // a tie.
        int result = 1;

        String myDescription = this.transferDescription;
        String otherDescription = otherTransfer.getTransferDescription();

        if (myDescription == null && otherDescription == null) {
            result = 0;
        } else if (myDescription != null && otherDescription == null) {
            result = 1;
        } else if (myDescription == null && otherDescription != null) {
            result = -1;
        } else {
            // The compareToIgnoreCase value is returned unchanged, so it can be any int and only
            // its sign has meaning.
            int descriptionDiff = myDescription.compareToIgnoreCase(otherDescription);
            if (descriptionDiff == 0) {
                nextPosition++;

                if (nextPosition < 4) {
                    if (orderCriteria.equals(OrderCriteria.DATE)) {
                        result = 0;
                    } else if (orderCriteria.equals(OrderCriteria.AMOUNT)) {
                        result = 0;
                    } else if (orderCriteria.equals(OrderCriteria.DESCRIPTION)) {
                        result = compareForStatus(otherTransfer, nextPosition, orderCriteria);
                    }
                } else {
                    result = 0;
                }
            } else {
                result = descriptionDiff;
            }
        }

        return result;
    }

    public int compareForStatus(BusinessTransfer otherTransfer, int nextPosition, OrderCriteria orderCriteria) {
        // Sorts by status group: statuses other than SCHEDULED and FAILED come first, a null
        // status included, then FAILED, then SCHEDULED. Within one group the next key is amount
        // under DATE, and date under AMOUNT or DESCRIPTION. For example, FAILED against SCHEDULED
        // gives -1, SCHEDULED against FAILED keeps the starting 1, and two SCHEDULED transfers
        // under DATE continue in compareForAmountAscending.
        int result = 1;

        InternalConstants.PaymentStatus myStatus = this.transferStatus;
        InternalConstants.PaymentStatus otherStatus = otherTransfer.getTransferStatus();

        // A SCHEDULED transfer compared with any status other than SCHEDULED keeps the starting 1,
        // which places it after the other transfer.
        if (myStatus == InternalConstants.PaymentStatus.SCHEDULED) {
            if (otherStatus == InternalConstants.PaymentStatus.SCHEDULED) {
                nextPosition++;

                if (nextPosition < 4) {
                    if (orderCriteria.equals(OrderCriteria.DATE)) {
                        result = compareForAmountAscending(otherTransfer, nextPosition, orderCriteria);
                    } else if (orderCriteria.equals(OrderCriteria.AMOUNT)) {
                        result = compareForDateAscending(otherTransfer, nextPosition, orderCriteria);
                    } else if (orderCriteria.equals(OrderCriteria.DESCRIPTION)) {
                        result = compareForDateAscending(otherTransfer, nextPosition, orderCriteria);
                    }
                } else {
                    result = 0;
                }
            }
        } else if (myStatus == InternalConstants.PaymentStatus.FAILED) {
            if (otherStatus == InternalConstants.PaymentStatus.SCHEDULED) {
                result = -1;
            } else if (otherStatus == InternalConstants.PaymentStatus.FAILED) {
                nextPosition++;

                if (nextPosition < 4) {
                    if (orderCriteria.equals(OrderCriteria.DATE)) {
                        result = compareForAmountAscending(otherTransfer, nextPosition, orderCriteria);
                    } else if (orderCriteria.equals(OrderCriteria.AMOUNT)) {
                        result = compareForDateAscending(otherTransfer, nextPosition, orderCriteria);
                    } else if (orderCriteria.equals(OrderCriteria.DESCRIPTION)) {
                        result = compareForDateAscending(otherTransfer, nextPosition, orderCriteria);
                    }
                }
            } else {
                // A FAILED transfer compared with any status other than SCHEDULED or FAILED gives
                // 1, so the FAILED transfer is placed after the other.
                result = 1;
            }
        } else {
            // This transfer's status is neither SCHEDULED nor FAILED, null included, so it sorts
            // before a transfer in either of those groups.
            if (otherStatus == InternalConstants.PaymentStatus.SCHEDULED) {
                result = -1;
            } else if (otherStatus == InternalConstants.PaymentStatus.FAILED) {
                result = -1;
            } else {
                nextPosition++;

                if (nextPosition < 4) {
                    if (orderCriteria.equals(OrderCriteria.DATE)) {
                        result = compareForAmountAscending(otherTransfer, nextPosition, orderCriteria);
                    } else if (orderCriteria.equals(OrderCriteria.AMOUNT)) {
                        result = compareForDateAscending(otherTransfer, nextPosition, orderCriteria);
                    } else if (orderCriteria.equals(OrderCriteria.DESCRIPTION)) {
                        result = compareForDateAscending(otherTransfer, nextPosition, orderCriteria);
                    }
                } else {
                    result = 0;
                }
            }
        }

        return result;
    }

    public double getAmount() {
        return amount;
    }

    public Date getDate() {
        return date;
    }

    public String getDeliverySpeed() {
        return deliverySpeed;
    }

    public String getDeliverySpeedDesc() {
        return deliverySpeedDesc;
    }

    public String getFedReferenceNumber() {
        return fedReferenceNumber;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getFrequencyDesc() {
        return frequencyDesc;
    }

    public String getInternalTransactionId() {
        return internalTransactionId;
    }

    public String getMemo() {
        return memo;
    }

    public String getOriginator() {
        return originator;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getRemaining() {
        return remaining;
    }

    public int getRemainingPayments() {
        return remainingPayments;
    }

    public Date getSendDate() {
        return sendDate;
    }

    public String getTransferDescription() {
        return transferDescription;
    }

    public InternalConstants.PaymentStatus getTransferStatus() {
        return transferStatus;
    }

    public InternalConstants.AccountType getTransferType() {
        return transferType;
    }

    public String getType() {
        return type;
    }

    public boolean isDeleteAvailable() {
        return deleteAvailable;
    }

    public void setDeleteAvailable(boolean deleteAvailable) {
        this.deleteAvailable = deleteAvailable;
    }

    /**
     * Status feeds compareForStatus, so after a change, a list sorted earlier may no longer match
     * the order those comparisons give.
     */
    public void setTransferStatus(InternalConstants.PaymentStatus transferStatus) {
        this.transferStatus = transferStatus;
    }

    //endregion

    //region --------------------------------------------- Methods/Events/Listeners -----------------------------------------

    @Override
    public String toString() {
        // frequencyDesc, deliverySpeedDesc, remainingPayments, fedReferenceNumber,
        // inquiryAvailable and editAvailable are not part of this text.
        return "BusinessTransfer{" +
                "transferType=" + transferType +
                ", transferStatus=" + transferStatus +
                ", transferTypeString='" + transferTypeString + '\'' +
                ", date=" + date +
                ", transferDescription='" + transferDescription + '\'' +
                ", amount=" + amount +
                ", internalTransactionId='" + internalTransactionId + '\'' +
                ", deliverySpeed='" + deliverySpeed + '\'' +
                ", originator='" + originator + '\'' +
                ", referenceNumber='" + referenceNumber + '\'' +
                ", sendDate=" + sendDate +
                ", accountNrOrigin='" + accountNrOrigin + '\'' +
                ", accountNrDestination='" + accountNrDestination + '\'' +
                ", type='" + type + '\'' +
                ", frequency='" + frequency + '\'' +
                ", remaining='" + remaining + '\'' +
                ", memo='" + memo + '\'' +
                ", toAccountType='" + toAccountType + '\'' +
                ", deleteAvailable=" + deleteAvailable +
                ", fastPayment=" + fastPayment +
                '}';
    }

    //endregion
}
