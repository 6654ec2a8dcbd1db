/*
 * Holds a next payment date and a list of payment-day options, each pairing a display string with
 * an int override day. getOptionsAsStrings flattens that list to just the strings.
 */
package com.rensatec.compassBuzz.model.accounts;

import java.io.Serializable;
import java.util.ArrayList;

public class CreditCardAutopayDateInfo implements Serializable {
    private String nextPaymentDate;
    private ArrayList<CreditCardAutopayDateOption> options;

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through
     * getOptions and getOptionsAsStrings.
     */
    public CreditCardAutopayDateInfo(String nextPaymentDate, ArrayList<CreditCardAutopayDateOption> options) {
        this.nextPaymentDate = nextPaymentDate;
        this.options = options;
    }

    public String getNextPaymentDate() {
        return nextPaymentDate;
    }

    public ArrayList<CreditCardAutopayDateOption> getOptions() {

        return options;
    }

    /**
     * Builds a new list of each option's paymentDay in list order, e.g. options with days "5" and
     * "20" give ["5", "20"]; an empty list gives an empty result, and a null options list makes
     * the loop throw NullPointerException.
     */
    public ArrayList<String> getOptionsAsStrings() {
        ArrayList<String> result = new ArrayList<String>();

        for (CreditCardAutopayDateOption option : options) {
            result.add(option.getPaymentDay());
        }

        return result;
    }

    public static class CreditCardAutopayDateOption {
        private String paymentDay;
        private int overrideDay;

        public CreditCardAutopayDateOption(String paymentDay, int overrideDay) {
            this.paymentDay = paymentDay;
            this.overrideDay = overrideDay;
        }

        public int getOverrideDay() {
            return overrideDay;
        }

        public String getPaymentDay() {
            return paymentDay;
        }
    }
}
