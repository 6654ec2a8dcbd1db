package com.rensatec.compassBuzz.modules.location;

import com.google.android.gms.maps.model.LatLng;

/**
 * Where the map is centred when the user's position is unknown.
 */
final class MapDefaults {

    /** Centre of the contiguous United States, shown at a zoom that fits the country. */
    static final LatLng DEFAULT_CENTER = new LatLng(39.8283, -98.5795);

    /**
     * Constants only; never instantiated.
     */
    private MapDefaults() {
    }
}
