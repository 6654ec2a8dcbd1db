/*
 * Holds the details of one transfer, built by one of two constructors and read back through
 * getters, and adds four comparison methods that together give a multi-key ascending sort. Each
 * method compares one key. On a tie it increments depth and calls the next key's method, chosen by
 * the active BusinessTransfer.OrderCriteria. Starting from depth 0, a DATE sort checks date,
 * status, amount, then description; AMOUNT checks amount, status, date, description; DESCRIPTION
 * checks description, status, date, amount. The getter for the destination account number returns
 * a masked value.
 */
package com.rensatec.compassBuzz.model.transfers;

import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;

import java.util.Date;

public class Transfer {
    private String accountNrDestination;
    private String accountNrOrigin;
    /**
     * No constructor assigns this, so it stays null until setAutopayCCInfo is called.
     */
    private AutoPayCCInfo autoPayCCInfo;
    private boolean fastPayment;
    private String transferTypeString;
    private InternalConstants.TransferKind transferType;
    /**
     * Drives the ranking in compareForStatus, where SCHEDULED and FAILED are the only values told
     * apart from the rest.
     */
    private InternalConstants.RecurringPaymentStatus transferStatus;
    /**
     * Set from the constructors' date parameter and returned by getDeliveryDate; it is the key
     * compared by compareForDateAscending.
     */
    private Date effectiveDate;
    private String transferDescription;
    /**
     * Compared with plain greater-than and less-than tests, so only exactly equal doubles count as
     * a tie and move on to the next key.
     */
    private double amount;
    private String internalTransactionId;
    private String deliverySpeed;
    private String originator;
    private String referenceNumber;
    private Date sendDate;
    private String frequency;
    private String remaining;
    private String type;
    private String memo;
    private String fromAccount;
    private String toAccount;
    private String toAccountType;
    private boolean deleteAvailable;

    /**
     * Leaves fromAccount and toAccount null. Neither constructor sets accountNrOrigin,
     * accountNrDestination, autoPayCCInfo, fastPayment or transferTypeString, so those keep their
     * default values.
     */
    public Transfer(InternalConstants.TransferKind transferType, InternalConstants.RecurringPaymentStatus transferStatus, Date date,
                    String transferDescription, double amount, String internalTransactionId,
                    String deliverySpeed, String originator, String referenceNumber, Date sendDate, String frequency,
                    String remaining, String type, String memo, String toAccountType, boolean deleteAvailable)
    {
        this.transferType = transferType;
        this.transferStatus = transferStatus;
        this.effectiveDate = date;
        this.transferDescription = transferDescription;
        this.amount = amount;
        this.internalTransactionId = internalTransactionId;
        this.deliverySpeed = deliverySpeed;
        this.originator = originator;
        this.referenceNumber = referenceNumber;
        this.sendDate = sendDate;
        this.frequency = frequency;
        this.remaining = remaining;
        this.type = type;
        this.memo = memo;
        this.toAccountType = toAccountType;
        this.deleteAvailable = deleteAvailable;
    }

    /**
     * Same as the shorter constructor, but also stores fromAccount and toAccount, which
     * getFromAccount and getToAccount return.
     */
    public Transfer(InternalConstants.TransferKind transferType, InternalConstants.RecurringPaymentStatus transferStatus, Date date,
                    String transferDescription, double amount, String internalTransactionId,
                    String deliverySpeed, String originator, String referenceNumber, Date sendDate, String frequency,
                    String remaining, String type, String memo, String fromAccount, String toAccount, String toAccountType, boolean deleteAvailable)
    {
        this.transferType = transferType;
        this.transferStatus = transferStatus;
        this.effectiveDate = date;
        this.transferDescription = transferDescription;
        this.amount = amount;
        this.internalTransactionId = internalTransactionId;
        this.deliverySpeed = deliverySpeed;
        this.originator = originator;
        this.referenceNumber = referenceNumber;
        this.sendDate = sendDate;
        this.frequency = frequency;
        this.remaining = remaining;
        this.type = type;
        this.memo = memo;
        this.fromAccount = fromAccount;
        this.toAccount = toAccount;
        this.toAccountType = toAccountType;
        this.deleteAvailable = deleteAvailable;
    }

    // depth counts the tie-breaks already applied; ties are resolved by the next criterion until depth reaches 4
    public int compareForAmountAscending(Transfer that, int depth, BusinessTransfer.OrderCriteria currentCriteria)
    {
        // A larger amount sorts after a smaller one; for example 50.0 against 20.0 returns 1
        // straight away, without reaching any tie-break.
        double thisValue = this.amount;
        double thatValue = that.getAmount();

        if(thisValue > thatValue)
            return 1;
        else if(thisValue < thatValue)
            return -1;

        // A tie uses up one level. Once depth reaches 4, every key has been compared and the
        // transfers count as equal, so the method returns 0.
        depth++;
        if(depth < 4)
        {
            // Under DATE, amount is the third key and hands off to description. Under AMOUNT it is
            // the first key and hands off to status. Under DESCRIPTION it is the fourth key,
            // normally reached at depth 4, where the final return 0 applies. Any other criteria
            // value returns 1.
            if(currentCriteria.equals(BusinessTransfer.OrderCriteria.DATE))
                return this.compareForDescriptionAscending(that, depth, currentCriteria);
            else
                if(currentCriteria.equals(BusinessTransfer.OrderCriteria.DESCRIPTION))
                    return 0;
                else
                    if(currentCriteria.equals(BusinessTransfer.OrderCriteria.AMOUNT))
                        return this.compareForStatus(that, depth, currentCriteria);
                    else
                        return 1;
        }
        return 0;
    }

    public int compareForDateAscending(Transfer that, int depth, BusinessTransfer.OrderCriteria currentCriteria)
    {
        Date thisDate = this.effectiveDate;
        // getDeliveryDate returns the other transfer's effectiveDate, so both sides compare the
        // same field.
        Date thatDate = that.getDeliveryDate();
        int comparisonValue = 1;

        // Two null dates are equal and end the comparison without any tie-break. A dated transfer
        // sorts before an undated one: this dated and that null gives -1.
        if((thisDate == null) && (thatDate == null))
            comparisonValue = 0;
        else if((thisDate != null) && (thatDate != null))
        {
            // Date.compareTo gives the ordering; any nonzero result is returned unchanged, so
            // earlier dates sort first.
            int dateComparison = thisDate.compareTo(thatDate);
            if(dateComparison == 0)
            {
                depth++;
                if(depth < 4)
                {
                    // Under DATE, date is the first key and continues to status. Under AMOUNT it
                    // is the third key and continues to description. Under DESCRIPTION it is the
                    // third key and continues to amount.
                    if(currentCriteria.equals(BusinessTransfer.OrderCriteria.DATE))
                        return this.compareForStatus(that, depth, currentCriteria);
                    else
                        if(currentCriteria.equals(BusinessTransfer.OrderCriteria.AMOUNT))
                            return this.compareForDescriptionAscending(that, depth, currentCriteria);
                        else
                            if(currentCriteria.equals(BusinessTransfer.OrderCriteria.DESCRIPTION))
                                return this.compareForAmountAscending(that, depth, currentCriteria);
                }
            }
            else
                comparisonValue = dateComparison;
        }
        else if(thisDate != null)
            comparisonValue = -1;
        else if(thatDate != null)
            comparisonValue = 1;
        return comparisonValue;
    }

    public int compareForDescriptionAscending(Transfer that, int depth, BusinessTransfer.OrderCriteria currentCriteria)
    {
        String thisDescription = this.transferDescription;
        String thatDescription = that.getTransferDescription();
        int comparisonValue = 1;

        // Nulls go the opposite way from dates here: a missing description sorts first, so this
        // null and that non-null gives -1.
        if((thisDescription == null) && (thatDescription == null))
            comparisonValue = 0;
        else if((thisDescription != null) && (thatDescription != null))
        {
            // Case is ignored, so "rent" against "Rent" gives 0 and goes on to the tie-break
            // rather than being ordered by case.
            comparisonValue = thisDescription.compareToIgnoreCase(thatDescription);
            if(comparisonValue == 0)
            {
                depth++;
                if(depth < 4)
                {
                    // Description is the last key under DATE and AMOUNT, so a tie there gives 0.
                    // Under DESCRIPTION it is the first key, so a tie continues to status. Any
                    // other criteria value returns 1.
                    if(currentCriteria.equals(BusinessTransfer.OrderCriteria.DATE))
                        return 0;
                    else
                        if(currentCriteria.equals(BusinessTransfer.OrderCriteria.AMOUNT))
                            return 0;
                        else
                            if(currentCriteria.equals(BusinessTransfer.OrderCriteria.DESCRIPTION))
                                return this.compareForStatus(that, depth, currentCriteria);
                            else
                                return 1;
                }
            }
        }
        else if(thisDescription == null)
            comparisonValue = -1;
        else if(thatDescription == null)
            comparisonValue = 1;
        return comparisonValue;
    }

    /**
     * Ranks statuses in ascending order as any other value, including null, then FAILED, then
     * SCHEDULED. For example, FAILED against SCHEDULED gives -1, and SCHEDULED against FAILED
     * gives 1.
     */
    public int compareForStatus(Transfer that, int depth, BusinessTransfer.OrderCriteria currentCriteria)
    {
        InternalConstants.RecurringPaymentStatus thisStatus = this.transferStatus;
        InternalConstants.RecurringPaymentStatus thatStatus = that.getTransferStatus();
        // Starts at 1 so that SCHEDULED against any status other than SCHEDULED returns 1 with no
        // extra branch.
        int comparisonValue = 1;

        if(thisStatus == InternalConstants.RecurringPaymentStatus.SCHEDULED)
        {
            if(thatStatus == InternalConstants.RecurringPaymentStatus.SCHEDULED)
            {
                depth++;
                if(depth < 4)
                {
                    // Status is always the second key, so an equal pair moves on to amount under
                    // DATE, and to date under AMOUNT or DESCRIPTION.
                    if(currentCriteria.equals(BusinessTransfer.OrderCriteria.DATE))
                        return this.compareForAmountAscending(that, depth, currentCriteria);
                    else
                        if(currentCriteria.equals(BusinessTransfer.OrderCriteria.AMOUNT))
                            return this.compareForDateAscending(that, depth, currentCriteria);
                        else
                            if(currentCriteria.equals(BusinessTransfer.OrderCriteria.DESCRIPTION))
                                return this.compareForDateAscending(that, depth, currentCriteria);
                }
                else comparisonValue = 0;
            }
        }
        else if(thisStatus == InternalConstants.RecurringPaymentStatus.FAILED)
        {
            // A null status on the other transfer matches neither constant and takes the final
            // else branch, which returns 1.
            if(thatStatus == InternalConstants.RecurringPaymentStatus.SCHEDULED)
                comparisonValue = -1;
            else if(thatStatus == InternalConstants.RecurringPaymentStatus.FAILED)
            {
                depth++;
                if(depth < 4)
                {
                    if(currentCriteria.equals(BusinessTransfer.OrderCriteria.DATE))
                        return this.compareForAmountAscending(that, depth, currentCriteria);
                    else
                        if(currentCriteria.equals(BusinessTransfer.OrderCriteria.AMOUNT))
                            return this.compareForDateAscending(that, depth, currentCriteria);
                        else
                            if(currentCriteria.equals(BusinessTransfer.OrderCriteria.DESCRIPTION))
                                return this.compareForDateAscending(that, depth, currentCriteria);
                }
            }
            else
                comparisonValue = 1;
        }
        else
        {
            // Here this status is neither SCHEDULED nor FAILED. It sorts below either of those and
            // ties only with another status that is also neither, null included.
            if((thatStatus == InternalConstants.RecurringPaymentStatus.SCHEDULED) || (thatStatus == InternalConstants.RecurringPaymentStatus.FAILED))
                comparisonValue = -1;
            else
            {
                depth++;
                if(depth < 4)
                {
                    if(currentCriteria.equals(BusinessTransfer.OrderCriteria.DATE))
                        return this.compareForAmountAscending(that, depth, currentCriteria);
                    else
                        if(currentCriteria.equals(BusinessTransfer.OrderCriteria.AMOUNT))
                            return this.compareForDateAscending(that, depth, currentCriteria);
                        else
                            if(currentCriteria.equals(BusinessTransfer.OrderCriteria.DESCRIPTION))
                                return this.compareForDateAscending(that, depth, currentCriteria);
                }
                else comparisonValue = 0;
            }
        }

        return comparisonValue;
    }

    public String getAccountNrDestination() {
        // Returns the stored number passed through StringUtils.maskLastFourDigits, unlike
        // getAccountNrOrigin, which returns its field as stored.
        return StringUtils.maskLastFourDigits(accountNrDestination);
    }

    public String getAccountNrOrigin() {
        return accountNrOrigin;
    }

    public double getAmount() {
        return amount;
    }

    public AutoPayCCInfo getAutoPayCCInfo() {
        return autoPayCCInfo;
    }

    /**
     * Returns effectiveDate, the value taken from the constructors' date parameter;
     * compareForDateAscending reads the other transfer's date through this getter.
     */
    public Date getDeliveryDate() {
        return effectiveDate;
    }

    public String getDeliverySpeed() {
        return deliverySpeed;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getFromAccount() {
        return fromAccount;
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

    public Date getSendDate() {
        return sendDate;
    }

    public String getToAccount() {
        return toAccount;
    }

    public String getToAccountType() {
        return toAccountType;
    }

    public String getTransferDescription() {
        return transferDescription;
    }

    public InternalConstants.RecurringPaymentStatus getTransferStatus() {
        return transferStatus;
    }

    public InternalConstants.TransferKind getTransferType() {
        return transferType;
    }

    public String getType() {
        return type;
    }

    public boolean isDeleteAvailable() {
        return deleteAvailable;
    }

    /**
     * The only way to set autoPayCCInfo, since neither constructor takes it.
     */
    public void setAutopayCCInfo(AutoPayCCInfo autoPayCCInfo)
    {
        this.autoPayCCInfo = autoPayCCInfo;
    }

    @Override
    public String toString()
    {
        // Puts each field on its own line and prints effectiveDate under the label "date". It
        // reads the fields directly, so accountNrDestination appears as stored rather than through
        // the masking getter. fromAccount, toAccount and autoPayCCInfo are not included.
        return "Transfer{" +
                "transferType=" + transferType + ", \n" +
                "transferTypeString='" + transferTypeString + '\'' + ", \n" +
                "transferStatus=" + transferStatus + ", \n" +
                "date=" + effectiveDate + ", \n" +
                "transferDescription='" + transferDescription + '\'' + ", \n" +
                "amount=" + amount + ", \n" +
                "internalTransactionId='" + internalTransactionId + '\'' + ", \n" +
                "deliverySpeed='" + deliverySpeed + '\'' + ", \n" +
                "originator='" + originator + '\'' + ", \n" +
                "referenceNumber='" + referenceNumber + '\'' + ", \n" +
                "sendDate=" + sendDate + ", \n" +
                "accountNrOrigin='" + accountNrOrigin + '\'' + ", \n" +
                "accountNrDestination='" + accountNrDestination + '\'' + ", \n" +
                "type='" + type + '\'' + ", \n" +
                "frequency='" + frequency + '\'' + ", \n" +
                "remaining='" + remaining + '\'' + ", \n" +
                "memo='" + memo + '\'' + ", \n" +
                "toAccountType='" + toAccountType + '\'' + ", \n" +
                "deleteAvailable=" + deleteAvailable + ", \n" +
                "fastPayment=" + fastPayment + '}';
    }
}
