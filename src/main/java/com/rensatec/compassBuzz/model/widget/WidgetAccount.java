package com.rensatec.compassBuzz.model.widget;

import com.rensatec.compassBuzz.model.quickView.QuickViewAccount;

/**
 * An account row of the home screen widget; nameGroup is the group header shown above it, or null.
 */
public class WidgetAccount {

    private QuickViewAccount accounts;
    private String nameGroup;

    /**
     * Pass null as nameGroup for rows with no group header above them; getNameGroup then returns
     * null.
     */
    public WidgetAccount(QuickViewAccount accounts, String nameGroup) {
        this.accounts = accounts;
        this.nameGroup = nameGroup;
    }

    public QuickViewAccount getAccounts() {
        return accounts;
    }

    public String getNameGroup() {
        return nameGroup;
    }
}
