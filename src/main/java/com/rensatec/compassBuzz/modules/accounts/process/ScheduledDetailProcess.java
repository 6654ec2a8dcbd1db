/*
 * Holds its own copy of a scheduled transaction list together with the selected entry, so a detail
 * view can find where that entry sits in the list. The account argument is not kept.
 */
package com.rensatec.compassBuzz.modules.accounts.process;

import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.accounts.ScheduledTransactions;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;

import java.util.ArrayList;

/**
 * Scheduled Detail Process
 */
public class ScheduledDetailProcess extends BaseProcess {

    /**
     * Scheduled Transaction List
     */
    private ArrayList<ScheduledTransactions> scheduledList;
    /**
     * Selected Transaction
     */
    private ScheduledTransactions selectedTransaction;


    /**
     * Constructor
     *
     * @param account                      Selected Account
     * @param scheduleTransactions         Scheduled Transactions
     * @param selectedScheduledTransaction Selected Scheduled Transaction
     */
    public ScheduledDetailProcess(CompassAccount account, ArrayList<ScheduledTransactions> scheduleTransactions, ScheduledTransactions selectedScheduledTransaction) {
        // The timestamp suffix keeps the tags of instances made at different times distinct.
        super.setTag("ScheduledDetailProcess-" + System.currentTimeMillis());
        //copy the list
        ArrayList<ScheduledTransactions> response = new ArrayList<>();
        // Copies element by element so that adding to or removing from the caller's list later
        // does not alter this one; a null list becomes empty.
        if (scheduleTransactions != null) {
            for (ScheduledTransactions scheduledTransaction : scheduleTransactions)
                response.add(scheduledTransaction);
        }
        this.scheduledList = response;
        selectedTransaction = selectedScheduledTransaction;
    }

    @Override
    protected void injectDependencies(AppComponent2 app) {
        app.inject(this);
    }


    /**
     * Get Scheduled List
     *
     * @return ArrayList of ScheduledTransactions
     */
    public ArrayList<ScheduledTransactions> getScheduledList() {
        return scheduledList;
    }

    /**
     * Get Selected Index
     *
     * @return int
     */
    public int getSelectedIndex() {
        int selected = -1;
        if (selectedTransaction != null) {
            // indexOf compares with equals and returns the first match; with no selection, or a
            // selection not in the list, the result is -1. For example, selecting the third of
            // three entries yields 2.
            selected = scheduledList.indexOf(selectedTransaction);
        }
        return selected;
    }

}
