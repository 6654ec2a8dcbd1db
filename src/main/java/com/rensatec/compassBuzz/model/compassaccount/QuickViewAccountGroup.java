/*
 * Pairs a group definition with a list of quick-view accounts and keeps both references as passed
 * in. Unlike CompassAccountGroup, it computes no totals and is neither sortable nor Serializable.
 */
package com.rensatec.compassBuzz.model.compassaccount;

import com.rensatec.compassBuzz.model.quickView.QuickViewAccount;

import java.util.ArrayList;

public class QuickViewAccountGroup {

    private CompassAccountGroupDefinition accountGroupDefinition;
    private ArrayList<QuickViewAccount> groupAccountsList;

    public QuickViewAccountGroup(CompassAccountGroupDefinition accountGroup, ArrayList<QuickViewAccount> groupAccounts){
        accountGroupDefinition = accountGroup;
        groupAccountsList = groupAccounts;
    }

    public CompassAccountGroupDefinition getAccountGroupDefinition() {
        return accountGroupDefinition;
    }

    public ArrayList<QuickViewAccount> getGroupAccountsList(){
        return groupAccountsList;
    }
}
