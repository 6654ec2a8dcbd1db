/*
 * Injects a PreferencesStore into a PoiFilterActivity by writing its preferences field directly.
 */
package com.rensatec.compassBuzz.modules.location;

import com.rensatec.compassBuzz.commons.tools.PreferencesStore;

public final class PoiFilterActivityBinder {

    public static void setFilterPreferences(PoiFilterActivity instance, PreferencesStore filterPreferences) {
        instance.preferences = filterPreferences;
    }
}
