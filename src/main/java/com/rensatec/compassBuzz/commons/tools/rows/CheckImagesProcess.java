/*
 * Keeps the state of a location search: whether a location and a search are set, the query and
 * message text, the selected coordinate filter and the current list of points of interest. Points
 * arrive through mergePoiResult and are read back through getFilteredPois, which keeps only
 * displayed points whose category is switched on in the secure settings. The flags, strings and
 * filter are plain fields that callers set and read, and resetLocationFlags clears only the two
 * flags.
 */
package com.rensatec.compassBuzz.commons.tools.rows;

import android.content.Context;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.model.location.GeoLocationPoi;
import com.rensatec.compassBuzz.modules.location.remote.GeoCoordinate;
import com.rensatec.compassBuzz.modules.location.remote.GeocodedAddressOperation;
import com.rensatec.compassBuzz.modules.location.remote.PoiListHandler;

import java.util.ArrayList;

/**
 * Holds the location search state and filters the points of interest by the stored category settings
 */
public class CheckImagesProcess {

    private boolean locationSet;
    private boolean searchActive;
    private PreferencesStore settings;

    /**
     * Search state
     */
    private String searchQuery;
    private String searchMessage;

    // filter buscador
    private PoiListHandler poiResult;
    private GeoCoordinate selectedFilter = null;


    /**
     * Constructor for the class
     * @param app the local singleton application instance
     */
    public CheckImagesProcess(BuzzApplication app) {
        settings = app.getSecureStorage();
    }


    /**
     * Replaces the stored points with the given result's points when it has any
     * @param locationResult
     */
    public void mergePoiResult(PoiListHandler locationResult) {
        // The holder is created lazily on the first merge, so getPoiResult stays null until then.
        if (poiResult == null) {
            poiResult = new PoiListHandler();
        }

        ArrayList<GeoLocationPoi> newPoints = locationResult.getPois();

        // A null or empty new list is ignored and the earlier points stay; a non-empty list
        // replaces them rather than being appended. A null locationResult throws above.
        if (newPoints != null && newPoints.size() > 0) {
            poiResult.setPois(newPoints);
        }
    }


    /**
     * The query, message, filter and points are left untouched.
     */
    public void resetLocationFlags() {
        searchActive = false;
        locationSet = false;
    }


    public GeoCoordinate getSelectedFilter() {
        return selectedFilter;
    }


    /**
     * getter Poi List Handler
     *
     * @return PoiListHandler
     */
    public PoiListHandler getPoiResult() {
        return poiResult;
    }


    public boolean isSearchActive() {
        return searchActive;
    }


    public String getSearchQuery() {
        return searchQuery;
    }


    public boolean isLocationSet() {
        return locationSet;
    }


    public String getSearchMessage() {
        return searchMessage;
    }


    /**
     * @return the displayed points whose category is enabled in the settings
     */
    public ArrayList<GeoLocationPoi> getFilteredPois(Context context) {
        // Missing settings fall back to these defaults: the first two categories are shown and the
        // last two hidden.
        boolean allPointPresent= settings.getBoolean("ATM_US_ALLPOINT", true);
        boolean bbvaAgencyPresent= settings.getBoolean("BRANCH_US_BBVA", true);
        boolean bbvaATMPresent= settings.getBoolean("ATM_US_BBVA", false);
        boolean sevenElevenATMPresent = settings.getBoolean("ATM_US_SEVENELEVEN", false);

        ArrayList<GeoLocationPoi> auxPois = new ArrayList<GeoLocationPoi>();

        if (poiResult != null) {
            ArrayList<GeoLocationPoi> pois = poiResult.getPois();

            if (pois != null) {
                for (int index = 0, size = pois.size(); index < size; index++) {
                    if (pois.get(index).isDisplay()) {
                        // && binds tighter than ||, so each category test is paired with its own
                        // flag. Example: with nothing stored, a displayed point in the third
                        // category is dropped while one in the first is kept, and a point whose
                        // category is none of the four is always dropped.
                        if (pois.get(index).getCategory().equals("ATM_US_ALLPOINT")
                                && allPointPresent
                                || pois.get(index).getCategory().equals("BRANCH_US_BBVA")
                                && bbvaAgencyPresent
                                || pois.get(index).getCategory().equals("ATM_US_BBVA")
                                && bbvaATMPresent
                                || pois.get(index).getCategory().equals("ATM_US_SEVENELEVEN")
                                && sevenElevenATMPresent) {
                            auxPois.add(pois.get(index));
                        }
                    }
                }
            }
        }

        // A new list each call, empty rather than null when there are no points.
        return auxPois;
    }


    /**
     * Takes the operation's coordinate as the selected filter; keeps the current one when null
     * @param geoCoordinateOperation
     */
    public void updateFilter(GeocodedAddressOperation geoCoordinateOperation) {
        // A null operation keeps the current filter; otherwise the operation's coordinate, which
        // may itself be null, replaces it.
        selectedFilter = geoCoordinateOperation != null ? geoCoordinateOperation.getCoordinate() : selectedFilter;
    }


    /**
     * @param geoCoordinate the selected filter coordinate
     */
    public void setSelectedFilter(GeoCoordinate geoCoordinate) {
        this.selectedFilter = geoCoordinate;
    }


    public void setSearchActive(boolean searchActive) {
        this.searchActive = searchActive;
    }


    public void setSearchQuery(String query) {
        this.searchQuery = query;
    }


    public void setLocationSet(boolean locationSet) {
        this.locationSet = locationSet;
    }


    public void setSearchMessage(String searchMessage) {
        this.searchMessage = searchMessage;
    }

}
