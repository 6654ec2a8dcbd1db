/*
 * Keeps one account list behind the inherited enabled toggle: setAccounts stores a list and turns
 * the toggle on, and clear drops the list and turns it off.
 */
package com.rensatec.compassBuzz.travelnotice.accounts;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.config.BaseToggle;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;

import java.util.ArrayList;

/**
 * Holds a cached array of {@link CompassAccount}, returned only while enabled.
 */
public class AccountListCache extends BaseToggle{

    private ArrayList<CompassAccount> accounts = null;

    public AccountListCache(BuzzApplication application) {
        super();
    }

    public ArrayList<CompassAccount> getAccounts() {
        // Gives null while disabled even if a list is stored, so callers must check for null.
        return (accounts != null && this.enabled) ? accounts : null;
    }

    // clears accounts list
    public void clear() {
        enabled = false;
        accounts = null;
    }

    public void setAccounts(ArrayList<CompassAccount> accounts) {
        enabled = true;
        this.accounts = accounts;
    }
}
