/*
 * Groups FAQ questions under a label and a link item type string, and maps that type to a drawable
 * icon resource. The question list is stored as passed in, and getTypeResource holds the only
 * logic.
 */
package com.rensatec.compassBuzz.model.faq;

import com.rensatec.compassBuzz.R;

import java.util.ArrayList;

public class ApplicationFrequentlyAskedSection {
    /**
     * The constants below are the type strings getTypeResource recognises; linkItemType must match
     * one exactly, including case.
     */
    private static final String PAYMENT_TRANSFERS = "PAYMENT_TRANSFERS";
    private static final String BILL_PAY = "BILL_PAY";
    private static final String CHANGE_PIN = "CHANGE_PIN";
    private static final String CARD_BLOCK = "CARD_BLOCK";
    private static final String CARD_ACTIVATION = "CARD_ACTIVATION";
    private static final String DEPOSIT_SUMMARY = "DEPOSIT_SUMMARY";
    private static final String MOBILE_BANKING_BASICS = "MOBILE_BANKING_BASICS";
    private static final String SECURITY_SETTINGS = "SECURITY_SETTINGS";
    private static final String STATEMENTS_ACCOUNTS = "STATEMENTS_ACCOUNTS";

    private String label;
    private String linkItemType;
    private ArrayList<ApplicationFrequentlyAskedQuestion> questions;

    public ApplicationFrequentlyAskedSection(String label, String linkItemType, ArrayList<ApplicationFrequentlyAskedQuestion> questions) {
        this.label = label;
        this.linkItemType = linkItemType;
        this.questions = questions;
    }

    public String getLabel() {
        return label;
    }

    public String getLinkItemType() {
        return linkItemType;
    }

    public ArrayList<ApplicationFrequentlyAskedQuestion> getQuestions() {
        return questions;
    }

    /**
     * A switch on a String compares with equals, so "BILL_PAY" yields R.drawable.bill_pay while
     * "bill_pay" or any other unknown value falls to default and returns 0, which names no
     * resource; a null linkItemType makes the switch throw NullPointerException.
     */
    public int getTypeResource() {
        switch (linkItemType) {
            case PAYMENT_TRANSFERS: return R.drawable.transfers;
            case BILL_PAY: return R.drawable.bill_pay;
            case CHANGE_PIN: return R.drawable.change_pin;
            case CARD_BLOCK: return R.drawable.blocked_card;
            case CARD_ACTIVATION: return R.drawable.icon_activate_credit_card;
            case DEPOSIT_SUMMARY: return R.drawable.deposit;
            case MOBILE_BANKING_BASICS: return R.drawable.mobile_banking;
            case SECURITY_SETTINGS: return R.drawable.settings;
            case STATEMENTS_ACCOUNTS: return R.drawable.account;
            default: return 0;
        }
    }
}
