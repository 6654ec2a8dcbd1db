package com.rensatec.compassBuzz.modules.deposits;

import com.rensatec.compassBuzz.commons.tools.PreferencesStore;

/**
 * Sets the preferences that MakeDepositActivity reads to decide whether the instructions were
 * already shown.
 */
public final class MakeDepositActivityFields {

    /**
     * Despite the method name, this assigns the activity's preferences field; no formatter is
     * involved.
     */
    public static void setFormatter(MakeDepositActivity instance, PreferencesStore preferences) {
        instance.preferences = preferences;
    }
}
