/*
 * Carries one deposit account's balances, interest figures, provider and total holds, set once by
 * the constructor with no setters. Only getTotalHolds converts its value, turning null into NaN;
 * the other getters return the stored value, null included.
 */
package com.rensatec.compassBuzz.model.accounts;

import java.io.Serializable;

public class DepositMoreInfo implements Serializable {
    private Double availableBalance;
    private Double postedBalance;
    private Double priorPostedBalance;
    private Double interestRate;
    private Double interestYTD;
    private Double lastYearInterest;
    private String provider;
    private Double totalHolds;

    public DepositMoreInfo(Double availableBalance, Double postedBalance, Double priorPostedBalance,
                           Double interestRate, Double interestYTD,
                           Double lastYearInterest, String provider, Double totalHolds) {
        super();
        this.availableBalance = availableBalance;
        this.postedBalance = postedBalance;
        this.priorPostedBalance = priorPostedBalance;
        this.interestRate = interestRate;
        this.interestYTD = interestYTD;
        this.lastYearInterest = lastYearInterest;
        this.provider = provider;
        this.totalHolds = totalHolds;
    }

    public Double getInterestRate() {
        return interestRate;
    }

    public Double getInterestYTD() {
        return interestYTD;
    }

    public Double getLastYearInterest() {
        return lastYearInterest;
    }

    public String getProvider() {
        return provider;
    }

    /**
     * A null totalHolds gives NaN, the value that shows no amount.
     */
    public double getTotalHolds() {
        // The check avoids unboxing null, which would throw NullPointerException because the
        // conditional mixes Double and double and so unboxes; e.g. 125.5 returns 125.5. Test the
        // result with Double.isNaN, because NaN never equals itself, so comparing with ==
        // Double.NaN is always false.
        return totalHolds != null ? totalHolds : Double.NaN;
    }
}
