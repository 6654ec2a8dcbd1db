/*
 * Maps a POI type key to its map marker drawable, display name string and search term. poiTypeKeys
 * and the lists beside it are parallel: a key's position in poiTypeKeys picks the entry from each.
 * Keys not found there fall back to a substring test against a fixed literal. Lookups that still
 * fail return -1 or an empty string.
 */
package com.rensatec.compassBuzz.modules.location;

import com.rensatec.compassBuzz.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PoiResources {

    private static final Integer sevenElevenPin     = R.drawable.seven_eleven_pin;
    private static final Integer allPointsPin       = R.drawable.allpoints;
    private static final Integer atmPin             = R.drawable.atm_bbva_2;
    private static final Integer branchPin          = R.drawable.branch_bbva_2;

    private static final Integer sevenElevenPinRef  = sevenElevenPin;
    private static final Integer allPointsPinRef    = allPointsPin;
    private static final Integer atmPinRef          = atmPin;
    private static final Integer branchPinRef       = branchPin;

    /**
     * Index i here selects element i of poiNameIds, markerIconIds, markerIconIdsAlt and
     * poiSearchTerms, so a new key needs an entry at the same position in each.
     */
    private static final List<String> poiTypeKeys     = new ArrayList<String>(Arrays.asList("ATM_US_ALLPOINT", "ATM_US_BBVA", "BRANCH_US_BBVA", "ATM_US_SEVENELEVEN"));
    private static final List<Integer> poiNameIds     = new ArrayList<Integer>(Arrays.asList(R.string.POI_DETAIL_ALL_POINTS_NAME, R.string.POI_DETAIL_ATM_NAME, R.string.POI_DETAIL_BRANCH_NAME, R.string.POI_DETAIL_SEVEN_ELEVEN_NAME));
    private static final List<Integer> markerIconIds  = new ArrayList<Integer>(Arrays.asList(allPointsPinRef, atmPinRef, branchPinRef, sevenElevenPinRef));
    /**
     * Holds the same ids in the same order as markerIconIds, as branchMarkerIdsAlt does
     * branchMarkerIds, so both marker methods return the same id for any input.
     */
    private static final List<Integer> markerIconIdsAlt  = new ArrayList<Integer>(Arrays.asList(allPointsPinRef, atmPinRef, branchPinRef, sevenElevenPinRef));

    private static final List<Integer> branchMarkerIds = new ArrayList<Integer>(Arrays.asList(branchPinRef));
    private static final List<Integer> branchMarkerIdsAlt = new ArrayList<Integer>(Arrays.asList(branchPinRef));
    private static final List<Integer> branchNameIds  = new ArrayList<Integer>(Arrays.asList(R.string.POI_LOCATION_SESSION_BRANCH_BBVA_SINGULAR));

    private static final List<String> branchSearchTerms  = new ArrayList<String>(Arrays.asList("bbva branch"));
    private static final List<String> poiSearchTerms  = new ArrayList<String>(Arrays.asList("allpoint atms", "bbva atms", "bbva branch", "7-eleven atms"));

    //ATM_US_ALLPOINT, ATM_US_BBVA, BRANCH_US_BBVA, ATM_US_SEVENELEVEN

    public static int getMarkerIconId(String poiType){
        // -1 means no drawable was found, so callers must check for it. Example: the key at index
        // 2 yields branchPin.
        int iconId = -1;

        // List.indexOf uses equals, so this match is exact and case-sensitive. A null type finds
        // nothing here and then reaches String.indexOf, which throws NullPointerException.
        int index = poiTypeKeys.indexOf(poiType);
        if (index != -1)
            iconId  = markerIconIdsAlt.get(index);
        else {

            // String.indexOf is a substring search here, not a list lookup: any substring of the
            // literal, including the empty string, matches.
            index = "BRANCH_US_BBVA".indexOf(poiType);
            // branchMarkerIds holds one element, which a match at any offset selects.
            if (index != -1)
                iconId  = branchMarkerIds.get(0);
        }

        return iconId;
    }

    /**
     * Same lookup as getMarkerIconId, over the Alt lists.
     */
    public static int getMarkerIconIdAlt(String poiType){
        int iconId = -1;

        int index = poiTypeKeys.indexOf(poiType);
        if (index != -1)
            iconId  = markerIconIds.get(index);
        else {

            index = "BRANCH_US_BBVA".indexOf(poiType);
            if (index != -1)
                iconId  = branchMarkerIdsAlt.get(0);
        }

        return iconId;
    }

    public static  String getSearchTerm(String category){

        // An empty string means the category has no search term.
        String searchTerm = "";

        // Example: the key at index 3 yields the fourth search term, and a category such as
        // "branch_us" found inside the dotted literal yields the single branch term.
        int index = poiTypeKeys.indexOf(category);
        if (index != -1)
            searchTerm  = poiSearchTerms.get(index);
        else {
            // Substring search on the literal; a match at any offset selects the one element of
            // branchSearchTerms, and the empty string matches too.
            index = "banking.branch.branch_us_bbva".indexOf(category);
            if (index != -1)
                searchTerm  = branchSearchTerms.get(0);
        }

        return searchTerm;
    }

    public static int getPoiNameId(String category){

        // -1 marks an unknown category; PoiListFragment passes this result straight to getString.
        int nameId = -1;

        int index = poiTypeKeys.indexOf(category);
        if (index != -1)
            nameId = poiNameIds.get(index);
        else {
            // As in getSearchTerm, a match at any offset selects the one element of
            // branchNameIds.
            index = "banking.branch.branch_us_bbva".indexOf(category);
            if (index != -1)
                nameId = branchNameIds.get(0);
        }

        return nameId;
    }

}
