/*
 * Static setter that assigns a PreferencesStore to a BusinessTransferActivitiesFilterFragment's
 * preferences field directly.
 */
package com.rensatec.compassBuzz.modules.business;

import com.rensatec.compassBuzz.commons.tools.PreferencesStore;

public final class PreferencesInjector {

    public static void setPreferences(BusinessTransferActivitiesFilterFragment injectInstance, PreferencesStore value) {
        injectInstance.preferences = value;
    }

}
