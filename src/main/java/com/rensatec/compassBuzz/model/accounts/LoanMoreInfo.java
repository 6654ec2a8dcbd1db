/*
 * Carries read-only loan details in one Serializable object: payoff figures, origination terms,
 * current balance and payment amounts, and two parallel sets of balance and paid-to-date figures
 * marked by the C and P suffixes. Every value is supplied through a single constructor and exposed
 * through getters only, with no setters and no computation.
 */
package com.rensatec.compassBuzz.model.accounts;

import java.io.Serializable;

/**
 * Implementing Serializable lets the whole object be written with standard Java serialization,
 * since every field is a Double or a String.
 */
public class LoanMoreInfo implements Serializable {

    /**
     * Dates in this class are kept as Strings exactly as passed in; nothing here parses or
     * validates them.
     */
    private Double payOffBalance;
    private String payOffDate;

    private Double originalLoanAmount;
    private String originationDate;
    /**
     * interestRate is stored as passed; nothing here fixes whether it is a fraction or a
     * percentage.
     */
    private Double interestRate;
    private String maturityDate;

    /**
     * All amounts are boxed Double, so any of them is null whenever the caller passes null, and
     * the getters hand that null straight back.
     */
    private Double escrowBalance;
    private Double principalBalance;
    private Double principalPaymentAmount;
    private Double escrowPaymentAmount;
    private Double unpaidLateCharges;
    private Double interestPaymentAmount;
    private Double pastDueAmount;

    /**
     * This group and the P group below hold the same figures, except that only this group has a
     * current escrow balance.
     */
    private Double initPrincipalBalanceC;
    private Double interestPaidC;
    private Double lateChargesPaidC;
    private Double initEscrowBalanceC;
    private Double currentEscrowBalanceC;
    private Double taxesPaidC;

    private Double initPrincipalBalanceP;
    private Double interestPaidP;
    private Double lateChargesPaidP;
    private Double initEscrowBalanceP;
    private Double taxesPaidP;

    /**
     * The twenty-four arguments are positional and many share the Double type, so swapping two of
     * them still compiles. Their order follows the field declarations, not the alphabetical order
     * of the getters.
     */
    public LoanMoreInfo(Double payOffBalance, String payoffDate, Double originalLoanAmount, String originationDate,
                        Double interestRate, String maturityDate, Double escrowBalance, Double principalBalance,
                        Double principalPaymentAmount, Double escrowPaymentAmount, Double unpaidLateCharges,
                        Double interestPaymentAmount, Double pastDueAmount, Double initPrincipalBalanceC,
                        Double interestPaidC, Double lateChargesPaidC, Double initEscrowBalanceC,
                        Double currentEscrowBalanceC, Double taxesPaidC, Double initPrincipalBalanceP,
                        Double interestPaidP, Double lateChargesPaidP, Double initEscrowBalanceP,
                        Double taxesPaidP) {
        this.payOffBalance = payOffBalance;
        // The parameter and the getter are spelled payoffDate, while the field is payOffDate;
        // getPayoffDate returns this field.
        this.payOffDate = payoffDate;
        this.originalLoanAmount = originalLoanAmount;
        this.originationDate = originationDate;
        this.interestRate = interestRate;
        this.maturityDate = maturityDate;
        this.escrowBalance = escrowBalance;
        this.principalBalance = principalBalance;
        this.principalPaymentAmount = principalPaymentAmount;
        this.escrowPaymentAmount = escrowPaymentAmount;
        this.unpaidLateCharges = unpaidLateCharges;
        this.interestPaymentAmount = interestPaymentAmount;
        this.pastDueAmount = pastDueAmount;
        this.initPrincipalBalanceC = initPrincipalBalanceC;
        this.interestPaidC = interestPaidC;
        this.lateChargesPaidC = lateChargesPaidC;
        this.initEscrowBalanceC = initEscrowBalanceC;
        this.currentEscrowBalanceC = currentEscrowBalanceC;
        this.taxesPaidC = taxesPaidC;
        this.initPrincipalBalanceP = initPrincipalBalanceP;
        this.interestPaidP = interestPaidP;
        this.lateChargesPaidP = lateChargesPaidP;
        this.initEscrowBalanceP = initEscrowBalanceP;
        this.taxesPaidP = taxesPaidP;
    }

    public Double getCurrentEscrowBalanceC() {
        return currentEscrowBalanceC;
    }

    public Double getEscrowBalance() {
        return escrowBalance;
    }

    public Double getEscrowPaymentAmount() {
        return escrowPaymentAmount;
    }

    public Double getInitEscrowBalanceC() {
        return initEscrowBalanceC;
    }

    public Double getInitEscrowBalanceP() {
        return initEscrowBalanceP;
    }

    public Double getInitPrincipalBalanceC() {
        return initPrincipalBalanceC;
    }

    public Double getInitPrincipalBalanceP() {
        return initPrincipalBalanceP;
    }

    public Double getInterestPaidC() {
        return interestPaidC;
    }

    public Double getInterestPaidP() {
        return interestPaidP;
    }

    public Double getInterestPaymentAmount() {
        return interestPaymentAmount;
    }

    public Double getInterestRate() {
        return interestRate;
    }

    public Double getLateChargesPaidC() {
        return lateChargesPaidC;
    }

    public Double getLateChargesPaidP() {
        return lateChargesPaidP;
    }

    public String getMaturityDate() {
        return maturityDate;
    }

    public Double getOriginalLoanAmount() {
        return originalLoanAmount;
    }

    public String getOriginationDate() {
        return originationDate;
    }

    public Double getPastDueAmount() {
        return pastDueAmount;
    }

    public Double getPayOffBalance() {
        return payOffBalance;
    }

    public String getPayoffDate() {
        return payOffDate;
    }

    public Double getPrincipalBalance() {
        return principalBalance;
    }

    public Double getPrincipalPaymentAmount() {
        return principalPaymentAmount;
    }

    public Double getTaxesPaidC() {
        return taxesPaidC;
    }

    public Double getTaxesPaidP() {
        return taxesPaidP;
    }

    public Double getUnpaidLateCharges() {
        return unpaidLateCharges;
    }
}
