package com.rensatec.compassBuzz.core.cache.accounts;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.config.BaseToggle;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountList;

import java.util.ArrayList;

/**
 * Holds selected accounts, reported only while enabled; clear hides them and drops the list.
 */
public class SelectedAccountState extends BaseToggle {
    private ArrayList<CompassAccount> accounts = null;

    public SelectedAccountState(BuzzApplication application){
    }

    public ArrayList<CompassAccount> getAccounts(){
        return accounts != null && enabled ? accounts : null;
    }

    public void clear(){
        enabled = false;
        accounts = null;
    }

    /**
     * Sets enabled, so a null list still leaves the state enabled while getAccounts returns null.
     */
    public void setAccounts(ArrayList<CompassAccount> accounts){
        this.enabled = true;
        this.accounts = accounts;
        this.pending = false;
    }

    /** A request for the accounts is on its way; independent of enabled, as in the address cache **/
    private boolean pending = false;
    public boolean isPending(){ return pending; }
    public void startLoading(){ this.pending = true; }

    /** The accounts held, wrapped as a list object; the accounts themselves are shared, not copied **/
    public CompassAccountList getCompassAccountList(){
        ArrayList<CompassAccount> held = getAccounts();
        return held != null ? new CompassAccountList(held) : null;
    }
}
