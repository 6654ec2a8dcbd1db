package com.rensatec.compassBuzz.commons.tools.rows;

import android.content.Context;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.model.location.GeoLocationPoi;
import com.rensatec.compassBuzz.modules.location.remote.GeoCoordinate;
import com.rensatec.compassBuzz.modules.location.remote.GeocodedAddressOperation;
import com.rensatec.compassBuzz.modules.location.remote.PoiListHandler;

import java.util.ArrayList;

/**
 * What the app knows about this client and device: the preferred-client and premier-banking flags
 * and phones from the dashboard, the last location fix, the address picked on the map and the
 * last list of points of interest.
 */
public class ClientFlags {

    /** Screens narrower than this (in dp) count as small devices **/
    private static final int SMALL_DEVICE_WIDTH_DP = 360;

    private final BuzzApplication application;

    private boolean preferredClient;
    private boolean premierBanking;
    private String preferredClientPhone;
    private String premierBankingPhone;

    private GeoCoordinate lastLocation;
    private GeocodedAddressOperation selectedAddress;
    private PoiListHandler poiListHandler;

    public ClientFlags(BuzzApplication application) {
        this.application = application;
    }

    public boolean isPreferredClient() {
        return preferredClient;
    }

    public void setPreferredClient(boolean preferredClient) {
        this.preferredClient = preferredClient;
    }

    public boolean isPremierBanking() {
        return premierBanking;
    }

    public void setPremierBanking(boolean premierBanking) {
        this.premierBanking = premierBanking;
    }

    public String getPreferredClientPhone() {
        return preferredClientPhone;
    }

    public void setPreferredPhoneNumber(String phone) {
        this.preferredClientPhone = phone;
    }

    public String getPremierBankingPhone() {
        return premierBankingPhone;
    }

    public void setPremierPhoneNumber(String phone) {
        this.premierBankingPhone = phone;
    }

    public boolean isSmallDevice() {
        return application.getResources().getConfiguration().smallestScreenWidthDp < SMALL_DEVICE_WIDTH_DP;
    }

    /** Where the map searches: the address picked on it, else the last location fix; null until either **/
    public GeoCoordinate getCurrentCoordinate() {
        return selectedAddress != null && selectedAddress.getCoordinate() != null ? selectedAddress.getCoordinate() : lastLocation;
    }

    /** A new fix of the device: the map searches around it again, not around an address picked before **/
    public void setLastLocation(GeoCoordinate location) {
        this.lastLocation = location;
        this.selectedAddress = null;
    }

    public void setSelectedAddress(GeocodedAddressOperation address) {
        this.selectedAddress = address;
    }

    /** Keeps the newest list of points of interest **/
    public void dispatch(PoiListHandler result) {
        this.poiListHandler = result;
    }

    public PoiListHandler getPoiListHandler() {
        return poiListHandler;
    }

    /** The last points of interest that the map's filter shows, empty if none were loaded **/
    public ArrayList<GeoLocationPoi> getPois(Context context) {
        ArrayList<GeoLocationPoi> pois = new ArrayList<>();
        if (poiListHandler != null && poiListHandler.getPois() != null) {
            for (GeoLocationPoi poi : poiListHandler.getPois()) {
                if (poi.isDisplay()) pois.add(poi);
            }
        }
        return pois;
    }

    /** Forgets what belongs to the signed-on client; the device's location stays **/
    public void clear() {
        preferredClient = false;
        premierBanking = false;
        preferredClientPhone = null;
        premierBankingPhone = null;
        selectedAddress = null;
    }
}
