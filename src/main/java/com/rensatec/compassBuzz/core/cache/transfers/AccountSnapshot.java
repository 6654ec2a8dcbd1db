/*
 * Keeps the list of source accounts between transfer screens. Both sets of names read and write
 * the same single field, and the constructor ignores its argument.
 */
package com.rensatec.compassBuzz.core.cache.transfers;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.config.BaseToggle;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;

import java.util.ArrayList;

public class AccountSnapshot extends BaseToggle {
    private ArrayList<CompassAccount> accounts = null;

    public AccountSnapshot(BuzzApplication application){
    }

    /**
     * Returns the field as it is. Unlike the other caches it ignores enabled, and clearing leaves
     * enabled alone.
     */
    public ArrayList<CompassAccount> getAccounts(){
        return accounts != null ? accounts : null;
    }

    public void clearAccounts(){
        accounts = null;
    }

    public void setAccounts(ArrayList<CompassAccount> accounts){
        this.accounts = accounts;
    }

    // The names the transfer screens use for the calls above
    public ArrayList<CompassAccount> getFromAccounts(){ return getAccounts(); }
    public void setFromAccounts(ArrayList<CompassAccount> accounts){ setAccounts(accounts); }
    public void clear(){ clearAccounts(); }
}
