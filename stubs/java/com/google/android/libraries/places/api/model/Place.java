package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for Google Places' Place (no Places version is served): the address and position of a
 * selected place.
 */
public abstract class Place {

    /**
     * Only two fields here, while the Places Place.Field enum also has ID, NAME and others.
     */
    public enum Field { ADDRESS, LAT_LNG }

    public abstract String getAddress();

    public abstract LatLng getLatLng();
}
