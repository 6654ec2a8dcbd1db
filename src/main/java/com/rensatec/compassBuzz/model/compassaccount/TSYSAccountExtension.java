/*
 * Holds card-account figures, set once through the constructor: card number, credit limit,
 * balances, available credit and cash, and due dates and amounts. Three amounts are kept both as a
 * Double and as an original string, so the text as received stays alongside the numeric value.
 * Only the payment due date can be read here, and currentBalanceDate is the one field set
 * separately, through its setter.
 */
package com.rensatec.compassBuzz.model.compassaccount;

import java.io.Serializable;
import java.util.Date;

public class TSYSAccountExtension implements Serializable {

    private Double availableCash;
    private String cardNumber;
    private Double creditLimit;
    /**
     * Not a constructor argument; it stays null until setCurrentBalanceDate runs.
     */
    private Date currentBalanceDate;
    private Double currentAvailableCreditAmount;
    private Double currentBalance;
    /**
     * Passed in separately from currentBalance, so the two are not checked against each other
     * here.
     */
    private String originalCurrentBalanceString;
    private Date fastPaymentDate;
    private Date lastPaymentDate;
    private Double paymentDueMinAmount;
    private String originalPaymentDueMinAmountString;
    private Date paymentDueDate;
    private Double paymentDueTotalAmount;
    private String originalPaymentDueTotalAmountString;
    private Double postedAvailableCredit;

    /**
     * The argument order differs from the field order. For example, available cash comes seventh
     * and the last payment date comes last, so positional callers must follow this list.
     */
    public TSYSAccountExtension(String theCardNumber,
                                Double theCreditLimit,
                                Double theCurrentBalance,
                                String theOriginalCurrentBalanceString,
                                Double theCurrentAvailableCreditAmount,
                                Double thePostedAvailableCredit,
                                Double theAvailableCash,
                                Date thePaymentDueDate,
                                Date theFastPaymentDate,
                                Double thePaymentDueMinAmount,
                                String theOriginalPaymentDueMinAmountString,
                                Double thePaymentDueTotalAmount,
                                String theOriginalPaymentDueTotalAmountString,
                                Date theLastPaymentDate
    ){
        this.cardNumber = theCardNumber;
        this.creditLimit = theCreditLimit;
        this.currentBalance = theCurrentBalance;
        this.originalCurrentBalanceString = theOriginalCurrentBalanceString;
        this.currentAvailableCreditAmount = theCurrentAvailableCreditAmount;
        this.postedAvailableCredit = thePostedAvailableCredit;
        this.availableCash = theAvailableCash;
        this.paymentDueDate = thePaymentDueDate;
        this.fastPaymentDate = theFastPaymentDate;
        this.paymentDueMinAmount = thePaymentDueMinAmount;
        this.originalPaymentDueMinAmountString = theOriginalPaymentDueMinAmountString;
        this.paymentDueTotalAmount = thePaymentDueTotalAmount;
        this.originalPaymentDueTotalAmountString = theOriginalPaymentDueTotalAmountString;
        this.lastPaymentDate = theLastPaymentDate;
    }

    public Date getPaymentDueDate(){
        return paymentDueDate;
    }

    public void setCurrentBalanceDate(Date date){
        this.currentBalanceDate = date;
    }

}
