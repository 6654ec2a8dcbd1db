/*
 * Injects a PreferencesStore into a PoiFilterDialogFragmentDos by writing its preferences field
 * directly.
 */
package com.rensatec.compassBuzz.modules.location;

import com.rensatec.compassBuzz.commons.tools.PreferencesStore;

public final class PoiFilterDialogBinder {

    public static void setFilterPreferences(PoiFilterDialogFragmentDos instance, PreferencesStore filterPreferences) {
        instance.preferences = filterPreferences;
    }
}
