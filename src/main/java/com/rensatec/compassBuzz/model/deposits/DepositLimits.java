/*
 * Holds the deposit limits, the hold texts and the funds-available date strings exactly as given.
 * The only value it derives is the remaining room under the limit named monthlyLimit, measured
 * against the 30-day total.
 */
package com.rensatec.compassBuzz.model.deposits;

public class DepositLimits {

    private double perDepositLimit;
    private double monthlyLimit;
    private double aggregate30DayTotal;

    private String transitHolds;
    private String transitHoldsPlus;
    private String onUsHolds;

    private String onUsFundsAvalableDate;
    private String transitFundsAvalableDate;
    private String transitPlusFundsAvalableDate;

    /**
     * The Double parameters are unboxed into double fields, so passing null for any of the three
     * limits throws NullPointerException.
     */
    public DepositLimits(Double depositLimit, Double monthlyLimit, Double monthlyAggregate30DayTotal,
                         String transitHolds, String transitHoldsPlus, String onUsHolds,
                         String onUsFundsAvalableDate, String transitFundsAvalableDate, String transitPlusFundsAvalableDate) {

        perDepositLimit = depositLimit;
        this.monthlyLimit = monthlyLimit;
        aggregate30DayTotal = monthlyAggregate30DayTotal;
        this.transitHolds = transitHolds;
        this.transitHoldsPlus = transitHoldsPlus;
        this.onUsHolds = onUsHolds;
        this.onUsFundsAvalableDate = onUsFundsAvalableDate;
        this.transitFundsAvalableDate = transitFundsAvalableDate;
        this.transitPlusFundsAvalableDate = transitPlusFundsAvalableDate;
    }

    public double getDepositLimit() {
        return perDepositLimit;
    }

    public double getMonthlyLimit() {
        return monthlyLimit;
    }

    public String getOnUsFundsAvalableDate() {
        return onUsFundsAvalableDate;
    }

    public String getTransitFundsAvalableDate() {
        return transitFundsAvalableDate;
    }

    public String getTransitPlusFundsAvalableDate() {
        return transitPlusFundsAvalableDate;
    }

    /**
     * The result never goes below zero. A limit of 5000 with a total of 3200 gives 1800. A total
     * of 6000 gives 0.0 instead of -1000, and equal values also give 0.0.
     */
    public double remaining30DayAmount() {
        if (monthlyLimit < aggregate30DayTotal) {
            return 0.0;
        } else {

            return monthlyLimit - aggregate30DayTotal;
        }
    }

}
