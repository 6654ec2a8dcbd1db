/*
 * Carries one account's balances, term, opening and maturity dates, interest figures and three
 * flags, filled by one positional constructor and read through getters. Only the returnMail flag
 * can change afterwards, through its setter; every other value stays as constructed.
 */
package com.rensatec.compassBuzz.model.accounts;

import java.io.Serializable;
import java.util.Date;

public class CDMoreInfo implements Serializable {

    /**
     * The amounts are boxed Double, so each may be null; callers that unbox them must check first.
     */
    private Double currentBalance;
    private Double originalBalance;
    private String term;
    private Date openingDate;
    private Double interestRate;
    private Double interestYTD;
    private Double lastYearInterest;
    private Date maturityDate;
    private boolean marketLinkCD;
    private boolean returnMail;
    private boolean cdSavingsMaturedFlag;


    /**
     * Arguments are stored in the order given with no checks; the Double amounts and the three
     * booleans sit next to others of the same type, so swapping two still compiles and silently
     * fills the wrong fields.
     */
    public CDMoreInfo(Double currentBalance, Double originalBalance, String term, Date openingDate, Double interestRate,
                      Double interestYTD, Double lastYearInterest, Date maturityDate, boolean marketLinkCD,
                      boolean returnMail, boolean cdSavingsMaturedFlag) {
        super();
        this.currentBalance = currentBalance;
        this.originalBalance = originalBalance;
        this.term = term;
        this.openingDate = openingDate;
        this.interestRate = interestRate;
        this.interestYTD = interestYTD;
        this.lastYearInterest = lastYearInterest;
        this.maturityDate = maturityDate;
        this.marketLinkCD = marketLinkCD;
        this.returnMail = returnMail;
        this.cdSavingsMaturedFlag = cdSavingsMaturedFlag;
    }

    public Double getCurrentBalance() {
        return currentBalance;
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

    /**
     * Returns the stored Date object itself, not a copy, so changing it from outside also changes
     * this object's value; the same holds for getOpeningDate.
     */
    public Date getMaturityDate() {
        return maturityDate;
    }

    public Date getOpeningDate() {
        return openingDate;
    }

    public Double getOriginalBalance() {
        return originalBalance;
    }

    public String getTerm() {
        return term;
    }


    public boolean isCdSavingsMaturedFlag() {
        return cdSavingsMaturedFlag;
    }


    public boolean isReturnMail() {
        return returnMail;
    }


    public void setReturnMail(boolean returnMail) {
        this.returnMail = returnMail;
    }


}
