/*
 * Carries the amounts, dates and recipient details shown in the international transfer flow. Three
 * constructors fill different subsets of the fields, and whatever a constructor skips stays null,
 * 0.0 or false until a setter covers it. Only the currency codes, destination country, recipient
 * name and address lines, and the two department contacts have setters. Amount parameters arrive
 * as Double: four are unboxed into primitive fields, while fees and taxes stay boxed so they can
 * be absent. Getters return the stored values and references as they are, without copies.
 */
package com.rensatec.compassBuzz.model.internationals;

/**
 * Holds the info used in the International Transfers flow
 */
public class InternationalTransferData {


    /**
     * Contact details for one department, set once by its constructor and read through getters;
     * either phone number or the website is null when the caller passed null.
     */
    static public class DepartmentsInfo {
        String name;
        String phoneNr1;
        String phoneNr2;
        String website;

        public DepartmentsInfo(String name, String phoneNr1, String phoneNr2, String website) {
            this.name=name;
            this.phoneNr1=phoneNr1;
            this.phoneNr2=phoneNr2;
            this.website=website;
        }

        public String getName() {
            return name;
        }

        public String getPhoneNr1() {
            return phoneNr1;
        }

        public String getPhoneNr2() {
            return phoneNr2;
        }

        public String getWebsite() {
            return website;
        }
    }

    private String todaysDate;
    private InternationalTransferAddress recipientAddressData;
    private String recipientPaymentTypeDesc;
    private String confirmationNumber;
    private String availableDateString;
    /**
     * Primitive, so every constructor unboxes its originAmount argument here, and a null Double
     * throws NullPointerException; totalAmount, exchangeRate and destinationAmount follow the same
     * rule.
     */
    private double originAmount;
    /**
     * Kept boxed, unlike the other amounts, so a transfer without fees or taxes can hold null;
     * callers of getOriginTransferFees and getOriginTransferTaxes must check for it.
     */
    private Double originTransferFees;
    private Double originTransferTaxes;
    private double totalAmount;
    private double exchangeRate;
    private double destinationAmount;
    private String originCurrencyCode;
    private String destinationCurrencyCode;
    private String recipientFullName;
    private String recipientAddress;
    private String recipientCityStateZip;
    private String destinationCountry;
    private boolean deleteAvailable;

    /**
     * Both contacts are filled only by their setters; no constructor sets them.
     */
    private DepartmentsInfo stateDepartmentInfo;
    private DepartmentsInfo financialProtectionInfo;

    private String originBankName;
    private String recipientPaymentAgentDesc;
    private InternationalTransferAddress senderAddressData;
    private String statusDescription;
    private String transactionNumber;

    /**
     * Builds the variant with an available date and a delete flag; the currency codes, recipient
     * fields, confirmation number and todaysDate remain null.
     */
    public InternationalTransferData(String availableDateString, Double originAmount, Double originTransferFees, Double originTransferTaxes, Double totalAmount, Double exchangeRate, Double destinationAmount, boolean deleteAvailable) {

        this.availableDateString =availableDateString;
        this.originAmount=originAmount;
        this.originTransferFees=originTransferFees;
        this.originTransferTaxes=originTransferTaxes;
        this.totalAmount=totalAmount;
        this.exchangeRate=exchangeRate;
        this.destinationAmount=destinationAmount;
        this.deleteAvailable=deleteAvailable;

    }


    public String getAvailableDateString() {
        return availableDateString;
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

    public DepartmentsInfo getFinancialProtectionInfo() {
        return financialProtectionInfo;
    }

    public double getOriginAmount() {
        return originAmount;
    }

    public String getOriginCurrencyCode() {
        return originCurrencyCode;
    }

    public Double getOriginTransferFees() {
        return originTransferFees;
    }

    public Double getOriginTransferTaxes() {
        return originTransferTaxes;
    }

    public String getRecipientAddress() {
        return recipientAddress;
    }

    /**
     * Null unless the object was built with the eleven-argument constructor.
     */
    public InternationalTransferAddress getRecipientAddressData(){
        return recipientAddressData;
    }

    public String getRecipientCityStateZip() {
        return recipientCityStateZip;
    }

    public String getRecipientFullName() {
        return recipientFullName;
    }

    public DepartmentsInfo getStateDepartmentInfo() {
        return stateDepartmentInfo;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public boolean isDeleteAvailable() {
        return deleteAvailable;
    }

    public void setDestiantionCountry(String destinationCountry) {
        this.destinationCountry = destinationCountry;
    }

    public void setDestinationCurrencyCode(String destinationCurrencyCode) {
        this.destinationCurrencyCode = destinationCurrencyCode;
    }

    public void setFinancialProtectionInfo(DepartmentsInfo financialProtectionInfo) {
        this.financialProtectionInfo = financialProtectionInfo;
    }

    public void setOriginCurrencyCode(String originCurrencyCode) {
        this.originCurrencyCode = originCurrencyCode;
    }

    /**
     * Stores the flat recipient address string returned by getRecipientAddress, not the structured
     * recipientAddressData, which only the eleven-argument constructor sets.
     */
    public void setRecipientAddresData(String recipientAddress) {
        this.recipientAddress = recipientAddress;
    }

    public void setRecipientCityStateZip(String recipientCityStateZip) {
        this.recipientCityStateZip = recipientCityStateZip;
    }

    public void setRecipientFullName(String recipientFullName) {
        this.recipientFullName = recipientFullName;
    }

    public void setStateDepartmentInfo(DepartmentsInfo stateDepartmentInfo) {
        this.stateDepartmentInfo = stateDepartmentInfo;
    }

    /**
     * Builds the variant with display data for the recipient and both currencies;
     * availableDateString and confirmationNumber stay null and deleteAvailable stays false.
     */
    public InternationalTransferData(String todaysDate, Double originAmount, Double originTransferFees, Double originTransferTaxes, Double totalAmount, Double exchangeRate, Double destinationAmount, String destinationCurrencyCode, String originCurrencyCode, String recipientFullName, String recipientAddress, String recipientCityStateZip, String destinationCountry) {
        this.todaysDate = todaysDate;
        this.originAmount=originAmount;
        this.originTransferFees=originTransferFees;
        this.originTransferTaxes=originTransferTaxes;
        this.totalAmount=totalAmount;
        this.exchangeRate=exchangeRate;
        this.destinationAmount=destinationAmount;
        this.originCurrencyCode=originCurrencyCode;
        this.destinationCurrencyCode=destinationCurrencyCode;
        this.recipientFullName=recipientFullName;
        this.recipientAddress=recipientAddress;
        this.recipientCityStateZip=recipientCityStateZip;
        this.destinationCountry=destinationCountry;
    }


    /**
     * Builds the variant with a structured recipient address, payment type description,
     * confirmation number and available date; the currency codes and the flat recipient strings
     * stay null.
     */
    public InternationalTransferData(String todaysDate, InternationalTransferAddress recipientAddressData, String recipientPaymentTypeDesc, String confirmationNumber, String availableDateString, Double originAmount, Double originTransferFees, Double originTransferTaxes, Double totalAmount, Double exchangeRate, Double destinationAmount) {

        this.todaysDate=todaysDate;
        this.recipientAddressData=
                recipientAddressData;
        this.recipientPaymentTypeDesc=recipientPaymentTypeDesc;
        this.confirmationNumber=confirmationNumber;
        this.availableDateString=availableDateString;
        // Same unboxing rule as the other constructors: a null originAmount, totalAmount,
        // exchangeRate or destinationAmount throws before the object is finished.
        this.originAmount=originAmount;
        this.originTransferFees=originTransferFees;
        this.originTransferTaxes=originTransferTaxes;
        this.totalAmount=totalAmount;
        this.exchangeRate=exchangeRate;
        this.destinationAmount=destinationAmount;

    }


}
