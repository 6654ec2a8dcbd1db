/*
 * Groups seven OaoLink settings: checking and savings together, checking, savings, money market,
 * CD, signature express and testing signature express. All are fixed by the constructor and read
 * through matching getters. Each slot holds whatever was passed, including null, so a caller must
 * check a link before reading its flags.
 */
package com.rensatec.compassBuzz.model.compass_configuration;

public class OaoLinks {

    private OaoLink checkingAndSavings;
    private OaoLink checking;
    private OaoLink savings;
    private OaoLink moneyMarket;
    private OaoLink cd;
    private OaoLink signatureExpress;
    private OaoLink testingSignatureExpress;

    /**
     * All seven arguments share the type OaoLink, so the compiler cannot catch them being passed
     * in the wrong order.
     */
    public OaoLinks(OaoLink checkingAndSavings, OaoLink checking, OaoLink savings, OaoLink moneyMarket, OaoLink cd, OaoLink signatureExpress, OaoLink testingSignatureExpress) {
        this.checkingAndSavings = checkingAndSavings;
        this.checking = checking;
        this.savings = savings;
        this.moneyMarket = moneyMarket;
        this.cd = cd;
        this.signatureExpress = signatureExpress;
        this.testingSignatureExpress = testingSignatureExpress;
    }

    public OaoLink getCd() {
        return cd;
    }

    public OaoLink getChecking() {
        return checking;
    }

    public OaoLink getCheckingAndSavings() {
        return checkingAndSavings;
    }

    public OaoLink getMoneyMarket() {
        return moneyMarket;
    }

    public OaoLink getSavings() {
        return savings;
    }

    public OaoLink getSignatureExpress() { return signatureExpress; }

    public OaoLink getTestingSignatureExpress() { return testingSignatureExpress; }
}
