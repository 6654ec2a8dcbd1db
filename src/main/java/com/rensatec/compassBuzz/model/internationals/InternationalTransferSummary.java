/*
 * Models one international transfer as listed and detailed to the user: sender, recipient, banks,
 * amounts, dates and availability flags, nearly all fixed by one positional constructor. Identity
 * rests on the confirmation number alone, shared by equals and hashCode, so summaries are
 * deduplicated in hash collections by that number. Comparison methods order summaries by origin
 * amount, by transfer date in either direction, or by recipient name, each returning a
 * compareTo-style int a caller can wrap in a Comparator. Only status, exchange rate, delete flag,
 * fee and total can change after construction.
 */
package com.rensatec.compassBuzz.model.internationals;

import com.rensatec.compassBuzz.commons.tools.InternalConstants;

import java.util.Date;

/**
 * This model is use to give information about an International Transfer
 */
public class InternationalTransferSummary {
    private String senderFullName;
    private String senderAccountDisplayName;
    private String recipientPaymentTypeDisplay;
    /**
     * Holds an InternalConstants.BillStatus value; null is accepted and returned as is.
     */
    private InternalConstants.BillStatus transferStatus;
    private String recipientFullName;
    private String recipientAddress;
    private String recipientCityStateZip;
    private String recipientCountry;
    private String destinationCountry;
    private String destinationCurrencyCode;
    private String recipientPaymentTypeDesc;
    private String recipientPaymentAgentDesc;
    private String confirmationNumber;
    /**
     * Drives all three date comparisons; null is allowed and sorts last in descending order and
     * first in ascending order.
     */
    private Date transferDate;
    /**
     * All six amounts are primitive doubles, so none can be marked as missing, and
     * compareForAmountAscending always has a number for originAmount.
     */
    private double originAmount;
    private Date todaysDate;
    private String todaysDateString;
    private String receivingBankAddress;
    private String receivingBankCityStateZip;
    private String receivingBankCountry;
    private String originBankName;
    private String originBankAddress;
    private String originBankCityStateZip;
    private String originCountry;
    private String originWeb;
    private String senderAddress;
    private String senderCityStateZip;
    private String senderCountry;
    private String senderAccountNumber;
    private String senderAccountKey;
    private String senderAccountType;
    private String recipientId;
    private String recipientPaymentId;
    private String originCurrencyCode;
    private Date availableDate;
    private double originTransferFees;
    private double originTransferTaxes;
    private double originTotalAmount;
    private double exchangeRate;
    private double destinationAmount;
    /**
     * Availability flags set by the constructor and returned unchanged by their is-getters.
     */
    private boolean inquiryAvailable;
    private boolean deleteAvailable;
    private boolean wireTransaction;
    /**
     * Free-text type passed in by the creator; nothing in the class interprets it, unlike the
     * boolean wireTransaction.
     */
    private String transferType;

    private InternationalTransferData internationalTransferData;

    @Override
    public boolean equals(Object o) {
        // Two summaries are equal when their confirmation numbers match, both null included; every
        // other field is ignored, and null or any object that is not an
        // InternationalTransferSummary gives false.
        if(o instanceof InternationalTransferSummary) {
            String ithis = ((InternationalTransferSummary) o).getConfirmationNumber();
            // Trace: this number "A1" against another "A1" passes the second test; this null
            // against another null passes the first; this null against "A1" fails both and falls
            // through to false.
            if((confirmationNumber==null && ithis==null)||(confirmationNumber!=null && confirmationNumber.equals(ithis))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes forty-four positional arguments with long runs of adjacent String, Date, double and
     * boolean parameters, so a swapped pair still compiles; callers must match the order exactly.
     */
    public InternationalTransferSummary(String senderFullName, String senderAccountDisplayName,
                                        String recipientPaymentTypeDisplay, InternalConstants.BillStatus transferStatus,
                                        String recipientFullName, String recipientAddress, String recipientCityStateZip,
                                        String recipientCountry, String destinationCountry, String destinationCurrencyCode,
                                        String recipientPaymentTypeDesc, String recipientPaymentAgentDesc,
                                        String confirmationNumber,  Date transferDate,  double originAmount,
                                        Date todaysDate, String todaysDateString, String receivingBankAddress,
                                        String receivingBankCityStateZip,  String receivingBankCountry, String originBankName,
                                        String originBankAddress, String originBankCityStateZip, String originCountry,
                                        String originWeb, String senderAddress, String senderCityStateZip,
                                        String senderCountry, String senderAccountNumber, String senderAccountKey,
                                        String senderAccountType, String recipientId, String recipientPaymentId,
                                        String originCurrencyCode,  Date availableDate,  double originTransferFees,
                                        double originTransferTaxes, double originTotalAmount, double exchangeRate,
                                        double destinationAmount, boolean inquiryAvailable, boolean deleteAvailable,
                                        boolean wireTransaction, String transferType) {
        this.senderFullName=senderFullName;
        this.senderAccountDisplayName=senderAccountDisplayName;
        this.recipientPaymentTypeDisplay=recipientPaymentTypeDisplay;
        this.transferStatus=transferStatus;
        this.recipientFullName=recipientFullName;
        this.recipientAddress=recipientAddress;
        this.recipientCityStateZip=recipientCityStateZip;
        this.recipientCountry=recipientCountry;
        this.destinationCountry=destinationCountry;
        this.destinationCurrencyCode=destinationCurrencyCode;
        this.recipientPaymentTypeDesc=recipientPaymentTypeDesc;
        this.recipientPaymentAgentDesc=recipientPaymentAgentDesc;
        this.confirmationNumber=confirmationNumber;
        // Dates are stored by reference, and getTransferDate, getTodaysDate and getAvailableDate
        // return that same java.util.Date, so mutating it from outside also changes this summary
        // and its date ordering.
        this.transferDate=transferDate;
        this.originAmount=originAmount;
        this.todaysDate=todaysDate;
        this.todaysDateString=todaysDateString;
        this.receivingBankAddress=receivingBankAddress;
        this.receivingBankCityStateZip=receivingBankCityStateZip;
        this.receivingBankCountry=receivingBankCountry;
        this.originBankName=originBankName;
        this.originBankAddress=originBankAddress;
        this.originBankCityStateZip=originBankCityStateZip;
        this.originCountry=originCountry;
        this.originWeb=originWeb;
        this.senderAddress=senderAddress;
        this.senderCityStateZip=senderCityStateZip;
        this.senderCountry=senderCountry;
        this.senderAccountNumber=senderAccountNumber;
        this.senderAccountKey=senderAccountKey;
        this.senderAccountType=senderAccountType;
        this.recipientId=recipientId;
        this.recipientPaymentId=recipientPaymentId;
        this.originCurrencyCode=originCurrencyCode;
        this.availableDate=availableDate;
        this.originTransferFees=originTransferFees;
        this.originTransferTaxes=originTransferTaxes;
        this.originTotalAmount=originTotalAmount;
        this.exchangeRate=exchangeRate;
        this.destinationAmount=destinationAmount;
        this.inquiryAvailable=inquiryAvailable;
        this.deleteAvailable=deleteAvailable;
        this.wireTransaction=wireTransaction;
        this.transferType=transferType;
    }

    /**
     * This method compare the ascending amount for two international transfer
     *
     * @param anotherTransferSummary the other transfer to compare to
     * @return 0 when equals, 1 when the other is less than this and a negative value when the other is larger than this
     */
    public int compareForAmountAscending(InternationalTransferSummary anotherTransferSummary) {

        int result = 1;

        // Boxing the primitive amounts lets Double.compareTo decide the order: 10.0 against 25.5
        // gives a negative value, equal amounts give 0, -0.0 sorts below 0.0, and NaN sorts above
        // every number.
        Double d1 = this.originAmount;
        Double d2 = anotherTransferSummary.getOriginAmount();

        if ((d1 != null) || (d2 != null)) {
            if (d1 != null && d2 != null) {
                result = d1.compareTo(d2);
            } else if (d1 == null) {
                result = -1;
            }
        }

        return result;
    }

    /**
     * This method is responsible to compare the ascending transfer date for two international transfers
     *
     * @param anotherTransferSummary the other transfer summary to compare to
     * @return the negated result of the descending comparison
     */
    public int compareForDateAscending(InternationalTransferSummary anotherTransferSummary) {
        // Negating the descending result reverses it, missing dates included: a summary without a
        // date comes first here.
        return (compareForDateDescending(anotherTransferSummary) * (-1));
    }

    /**
     * This method is responsible to compare the descending transfer date for two international transfers
     *
     * @param anotherInternationalTransferSummary the other transfer to compare to
     * @return 0 when equals or both dates are missing, 1 when the other is later than this or only this date is missing,
     * -1 when the other is earlier or only the other date is missing
     */
    public int compareForDateDescending(InternationalTransferSummary anotherInternationalTransferSummary) {
        Date transfersDateThis = this.transferDate;
        Date transfersDateOther = anotherInternationalTransferSummary.getTransferDate();

        // Two missing dates compare as equal.
        if (transfersDateThis == null && transfersDateOther == null) {
            return 0;
        }
        if (transfersDateThis != null && transfersDateOther != null) {
            // Comparing other to this, rather than this to other, puts later dates first: when
            // this is earlier than other the call returns a positive value, so this sorts after
            // other.
            return transfersDateOther.compareTo(transfersDateThis);
        } else {
            // Exactly one missing date: the summary without a date comes last.
            return (transfersDateThis == null) ? 1 : -1;
        }
    }

    /**
     * This method compares the recipient names of two international transfers, ignoring case
     *
     * @param anotherInternationalTransferSummary the other international transfer to compare to
     * @return the case-insensitive comparison of both names, -1 when only this name is missing,
     * 1 when the other name is missing and 0 when both are missing
     */
    public int compareForDescriptionAscending(InternationalTransferSummary anotherInternationalTransferSummary) {
        int result = 1;

        String s1 = this.recipientFullName;
        String s2 = anotherInternationalTransferSummary.getRecipientFullName();

        // Null handling: both null gives 0, only this null gives -1, only the other null keeps 1.
        if (s1 != null || s2 != null) {
            if (s1 != null && s2 != null) {
                // Case is ignored, so "anna" against "Bob" is negative and "ANNA" against "anna"
                // is 0; the order follows recipientFullName, not any description field.
                result = s1.compareToIgnoreCase(s2);
            } else if (s1 == null) {
                result = -1;
            }
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Hashes by confirmation number only, matching equals.
     */
    @Override
    public int hashCode() {
        // Every summary without a confirmation number hashes to 0 and, by equals, counts as equal
        // to every other such summary.
        return (confirmationNumber == null) ? 0 : confirmationNumber.hashCode();
    }


    public Date getAvailableDate() {
        return availableDate;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public double getDestinationAmount() {
        return destinationAmount;
    }

    public String getDestinationCountry() {
        return destinationCountry;
    }

    public String getDestinationCurrencyCode() {
        return destinationCurrencyCode;
    }

    public double getExchangeRate() {
        return exchangeRate;
    }

    public double getOriginAmount() {
        return originAmount;
    }

    public String getOriginBankAddress() {
        return originBankAddress;
    }

    public String getOriginBankCityStateZip() {
        return originBankCityStateZip;
    }

    public String getOriginBankName() {
        return originBankName;
    }

    public String getOriginCountry() {
        return originCountry;
    }

    public String getOriginCurrencyCode() {
        return originCurrencyCode;
    }

    public double getOriginTotalAmount() {
        return originTotalAmount;
    }

    public double getOriginTransferFees() {
        return originTransferFees;
    }

    public double getOriginTransferTaxes() {
        return originTransferTaxes;
    }

    public String getOriginWeb() {
        return originWeb;
    }

    public String getReceivingBankAddress() {
        return receivingBankAddress;
    }

    public String getReceivingBankCityStateZip() {
        return receivingBankCityStateZip;
    }

    public String getReceivingBankCountry() {
        return receivingBankCountry;
    }

    public String getRecipientAddress() {
        return recipientAddress;
    }

    public String getRecipientCityStateZip() {
        return recipientCityStateZip;
    }

    public String getRecipientCountry() {
        return recipientCountry;
    }

    public String getRecipientFullName() {
        return recipientFullName;
    }

    public String getRecipientId() {
        return recipientId;
    }

    public String getRecipientPaymentAgentDesc() {
        return recipientPaymentAgentDesc;
    }

    public String getRecipientPaymentId() {
        return recipientPaymentId;
    }

    public String getRecipientPaymentTypeDesc() {
        return recipientPaymentTypeDesc;
    }

    public String getRecipientPaymentTypeDisplay() {
        return recipientPaymentTypeDisplay;
    }

    public String getSenderAccountDisplayName() {
        return senderAccountDisplayName;
    }

    public String getSenderAccountKey() {
        return senderAccountKey;
    }

    public String getSenderAccountNumber() {
        return senderAccountNumber;
    }

    public String getSenderAccountType() {
        return senderAccountType;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public String getSenderCityStateZip() {
        return senderCityStateZip;
    }

    public String getSenderCountry() {
        return senderCountry;
    }

    public String getSenderFullName() {
        return senderFullName;
    }

    /**
     * Kept beside todaysDateString; the constructor sets the two independently and nothing here
     * keeps them in step.
     */
    public Date getTodaysDate() {
        return todaysDate;
    }

    public String getTodaysDateString() {
        return todaysDateString;
    }

    public Date getTransferDate() {
        return transferDate;
    }

    /**
     * Returns whatever was last passed to the constructor or setInternationalTransferStatus,
     * possibly null.
     */
    public InternalConstants.BillStatus getTransferStatus() {
        return transferStatus;
    }

    public String getTransferType() {
        return transferType;
    }

    public boolean isDeleteAvailable() {
        return deleteAvailable;
    }

    public boolean isInquiryAvailable() {
        return inquiryAvailable;
    }

    public boolean isWireTransaction() {
        return wireTransaction;
    }

    /**
     * Changes only the stored rate; destinationAmount keeps its constructor value and is not
     * recalculated from it.
     */
    public void setExchangeRate(double exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    /**
     * Replaces transferStatus, the value getTransferStatus returns.
     */
    public void setInternationalTransferStatus(InternalConstants.BillStatus transferStatus) {
        this.transferStatus=transferStatus;
    }

    /**
     * Of the three flags, only deleteAvailable can be changed after construction.
     */
    public void setIsDeleteAvailable(boolean deleteAvailable) {
        this.deleteAvailable=deleteAvailable;
    }

    public void setOriginTotalAmount(double originTotalAmount) {
        this.originTotalAmount=originTotalAmount;
    }

    /**
     * Updates only originTransferFees; originTotalAmount is never derived from amount, fees and
     * taxes, so a caller that changes the fee must set the total separately for the two to agree.
     */
    public void setOriginTransferFee(double originTransferFee) {
        this.originTransferFees=originTransferFee;
    }
}
