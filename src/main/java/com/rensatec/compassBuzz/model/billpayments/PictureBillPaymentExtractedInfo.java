/*
 * Carries the payee details and payment amount for one bill payment: name, first address line,
 * city, state, two ZIP fields, phone and account number. Values go in once through the constructor
 * and come out through getters. There are no setters, and every field is a String or Double, both
 * immutable, so an instance never changes after construction.
 */
package com.rensatec.compassBuzz.model.billpayments;

public class PictureBillPaymentExtractedInfo {

    private String payeeName;
    private String payeeAddress1;
    private String payeeCity;
    private String payeeState;
    private String payeeZIP5Code;
    private String payeeZIP4Code;
    private String payeePhoneNumber;
    private String payeeAccountNumber;
    /**
     * Boxed Double rather than double, so the amount can hold null; unboxing a null value into a
     * double throws NullPointerException.
     */
    private Double paymentAmount;

    /**
     * Arguments are stored without any checks, so any of them may arrive null or empty.
     */
    public PictureBillPaymentExtractedInfo(String payeeName, String payeeAddress1, String payeeCity, String payeeState, String payeeZIP5Code, String payeeZIP4Code, String payeePhoneNumber, String payeeAccountNumber, Double paymentAmount) {
        this.payeeName = payeeName;
        this.payeeAddress1 = payeeAddress1;
        this.payeeCity = payeeCity;
        this.payeeState = payeeState;
        this.payeeZIP5Code = payeeZIP5Code;
        this.payeeZIP4Code = payeeZIP4Code;
        this.payeePhoneNumber = payeePhoneNumber;
        this.payeeAccountNumber = payeeAccountNumber;
        this.paymentAmount = paymentAmount;
    }


    public String getPayeeAccountNumber() {
        return payeeAccountNumber;
    }


    public String getPayeeAddress1() {
        return payeeAddress1;
    }


    public String getPayeeCity() {
        return payeeCity;
    }


    public String getPayeeName() {
        return payeeName;
    }


    public String getPayeePhoneNumber() {
        return payeePhoneNumber;
    }


    public String getPayeeState() {
        return payeeState;
    }


    public String getPayeeZIP4Code() {
        return payeeZIP4Code;
    }


    public String getPayeeZIP5Code() {
        return payeeZIP5Code;
    }


    public Double getPaymentAmount() {
        return paymentAmount;
    }

}
