/*
 * Injects dependencies into a PoiMapFragment by writing its fields directly. It sets the action
 * bar menu controller, the analytics tracker (stored as tracker4), the filter preferences, and a
 * ClientFlags instance held as the POI repository. Each setter only assigns and checks nothing.
 */
package com.rensatec.compassBuzz.modules.location;

import com.rensatec.compassBuzz.commons.menu.ActionBarMenuController;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.rows.ClientFlags;

public final class PoiMapFragmentBinder {

    public static void setMenu(PoiMapFragment instance, ActionBarMenuController menuController) {
        instance.menuController = menuController;
    }

    public static void setTracker(PoiMapFragment instance, AnalyticsTracker tracker) {
        instance.tracker4 = tracker;
    }

    public static void setFilterPreferences(PoiMapFragment instance, PreferencesStore filterPreferences) {
        instance.filterPreferences = filterPreferences;
    }

    public static void setPoiRepository(PoiMapFragment instance, ClientFlags poiRepository) {
        instance.poiRepository = poiRepository;
    }
}
