/*
 * Pairs a group definition with the accounts placed in it and computes per-group totals by summing
 * one balance figure from each account. Each total starts at zero and skips NaN figures; it yields
 * NaN only when the group holds a single account whose figure is NaN. compareTo lets a list of
 * groups be sorted so that groups with accounts come before empty ones, with groups otherwise
 * ordered by the declaration order of their group type. The account list is kept by reference, so
 * the totals reflect later changes made through that list.
 */
package com.rensatec.compassBuzz.model.compassaccount;

import java.io.Serializable;
import java.util.ArrayList;

public class CompassAccountGroup implements Comparable<CompassAccountGroup>, Serializable {

    private CompassAccountGroupDefinition accountGroupDefinition;
    private ArrayList<CompassAccount> groupAccountsList;

    public CompassAccountGroup(CompassAccountGroupDefinition accountGroup, ArrayList<CompassAccount> groupAccounts){
        accountGroupDefinition = accountGroup;
        groupAccountsList = groupAccounts;
    }

    /**
     * Sums getCumulativeBalance over accounts whose isCanDisplay is true. The single-account check
     * counts all accounts, shown or not. A lone displayable account with NaN returns NaN, while
     * balances of 10.0 and NaN in a two-account group give 10.0. An empty list returns 0.0.
     */
    public double cumulativeBalanceForGroup(){
        double cumulativeBalance = 0.0;
        for(CompassAccount anAccount: groupAccountsList){
            if (anAccount.isCanDisplay()) {
                double accountCumulativeBalance = anAccount.getCumulativeBalance();
                if (!Double.isNaN(accountCumulativeBalance)){
                    cumulativeBalance += accountCumulativeBalance;
                }else{
                    if (groupAccountsList.size() == 1){
                        cumulativeBalance = accountCumulativeBalance;
                    }
                }
            }
        }
        return cumulativeBalance;
    }

    public CompassAccountGroupDefinition getAccountGroupDefinition() {
        return accountGroupDefinition;
    }

    public ArrayList<CompassAccount> getGroupAccountsList(){
        return groupAccountsList;
    }

    /**
     * Sums getAvailableBalanceAmount across every account, whatever its display flag. Zero amounts
     * are skipped, which leaves the sum unchanged. For example, amounts of 100.0 and 25.5 give
     * 125.5.
     */
    public double totalAvailableCreditForGroup(){
        double totalAvailableCredit = 0.0;
        for(CompassAccount anAccount: groupAccountsList){
            double availableBalanceAmount = anAccount.getAvailableBalanceAmount();
            if (availableBalanceAmount != 0) {
                if (!Double.isNaN(availableBalanceAmount)) {
                    totalAvailableCredit += availableBalanceAmount;
                } else {
                    if (groupAccountsList.size() == 1) {
                        totalAvailableCredit = availableBalanceAmount;
                    }

                }
            }
        }
        return totalAvailableCredit;
    }

    /**
     * Sums getLedgerBalanceAmount under the same zero and NaN rules as the available-credit total.
     */
    public double totalCurrentBalanceForGroup(){
        double totalCurrentBalance = 0.0;
        for(CompassAccount anAccount: groupAccountsList){
            double ledgerBalanceAmount = anAccount.getLedgerBalanceAmount();
            if (ledgerBalanceAmount != 0) {
                if (!Double.isNaN(ledgerBalanceAmount)) {
                    totalCurrentBalance += ledgerBalanceAmount;
                } else {
                    if (groupAccountsList.size() == 1) {
                        totalCurrentBalance = ledgerBalanceAmount;
                    }
                }
            }
        }
        return totalCurrentBalance;
    }

    /**
     * Computes exactly what totalCurrentBalanceForGroup does, from the same ledger amount, so the
     * two always agree.
     */
    public double totalPayOffBalanceForGroup(){
        double totalPayoffBalance = 0.0;
        for(CompassAccount anAccount: groupAccountsList){
            double ledgerBalanceAmount = anAccount.getLedgerBalanceAmount();
            if (ledgerBalanceAmount != 0) {
                if (!Double.isNaN(ledgerBalanceAmount)) {
                    totalPayoffBalance += ledgerBalanceAmount;
                } else {
                    if (groupAccountsList.size() == 1) {
                        totalPayoffBalance = ledgerBalanceAmount;
                    }
                }
            }
        }
        return totalPayoffBalance;
    }

    /**
     * Also sums the ledger amount under the same rules, so it matches both the current and the
     * payoff totals.
     */
    public double totalPostedBalanceForGroup(){
        double totalPostedBalance = 0.0;
        for(CompassAccount anAccount: groupAccountsList){
            double ledgerBalanceAmount = anAccount.getLedgerBalanceAmount();
            if (ledgerBalanceAmount != 0) {
                if (!Double.isNaN(ledgerBalanceAmount)) {
                    totalPostedBalance += ledgerBalanceAmount;
                } else {
                    if (groupAccountsList.size() == 1) {
                        totalPostedBalance = ledgerBalanceAmount;
                    }
                }
            }
        }
        return totalPostedBalance;
    }

    /**
     * Both groups need non-null account lists, and any branch that compares types needs a non-null
     * definition and type. Enum compareTo follows declaration order, so a DEPOSIT group sorts
     * before a LOAN group, yet an empty DEPOSIT group still sorts after a non-empty LOAN group.
     */
    @Override
    public int compareTo(CompassAccountGroup compassAccountGroup) {
        if (this.getGroupAccountsList().size() > 0){
            if (compassAccountGroup.getGroupAccountsList().size() > 0){
                //this and the passed in group both have at least one account in the list, sort based on account type
                return this.getAccountGroupDefinition().getAccountGroupType().compareTo(compassAccountGroup.getAccountGroupDefinition().getAccountGroupType());
            }else{
                //this group has accounts, but the other one doesn't, put this guy first
                return -1;
            }
        }else{
            if (compassAccountGroup.getGroupAccountsList().size() > 0){
                //other one has accounts, this one doesn't, put the other group first
                return 1;
            }else{
                //neither group has accounts, sort based on account type anyway
                return this.getAccountGroupDefinition().getAccountGroupType().compareTo(compassAccountGroup.getAccountGroupDefinition().getAccountGroupType());
            }
        }
    }
}
