/*
 * Gson target for a response holding two deposit summaries, one for consumer deposits and one for
 * small-business deposits. Each summary is an instance of the inner DepositStatus, which carries a
 * result string, 30-day and 60-day totals, and a list of top-level DepositStatus entries.
 */
package com.rensatec.compassBuzz.model.deposits;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DepositStatusInformation {

    @SerializedName("consumerDeposits")
    private DepositStatus consumerDeposits;

    @SerializedName("smallBusinessDeposits")
    private DepositStatus smallBusinessDeposits;

    /**
     * Inside this file this inner class hides the package-level DepositStatus. The list element
     * type must therefore be written with its full package name.
     */
    public class DepositStatus
    {
        private String result;

        private double last30DaysDeposits;

        private double last60DaysDeposits;

        private ArrayList<com.rensatec.compassBuzz.model.deposits.DepositStatus> statusDetail;


        public String getResult() {
            return result;
        }

        public ArrayList<com.rensatec.compassBuzz.model.deposits.DepositStatus> getStatusDetail()
        {
            return statusDetail;
        }
    }

    public DepositStatus getConsumerDeposits()
    {
        return consumerDeposits;
    }

    public DepositStatus getSmallBusinessDeposits()
    {
        return smallBusinessDeposits;
    }
}
