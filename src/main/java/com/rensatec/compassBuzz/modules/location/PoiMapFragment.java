/*
 * Shows a map of nearby points of interest and lets the user search from the device location, a
 * picked address prediction or an autocomplete place, then filters the results by category before
 * drawing them. Location fixes, address picks and place picks can each end in requestNearbyPois,
 * which asks PoiMapPresenter to load points around the coordinate held by poiRepository. The
 * presenter reports back through hideProgress, which chains two more loads from searchCenter
 * before applyFilters marks points of the four known categories shown or hidden and refreshes the
 * map. The category switches come from filterPreferences on resume and after the filter screen
 * returns. Choosing a point from a marker, the list or the detail dialog swaps the search controls
 * for that point's address until the label is tapped.
 */
package com.rensatec.compassBuzz.modules.location;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseBuzzDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.menu.ActionBarMenuController;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.rows.ClientFlags;
import com.rensatec.compassBuzz.commons.tools.view.PermissionManager;
import com.rensatec.compassBuzz.commons.ui.components.AddressPredictionComponent;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.location.GeoLocationPoi;
import com.rensatec.compassBuzz.modules.location.presenter.PoiMapPresenter;
import com.rensatec.compassBuzz.modules.location.remote.GeoCoordinate;
import com.rensatec.compassBuzz.modules.location.remote.GeocodedAddressOperation;
import com.rensatec.compassBuzz.modules.location.remote.GeocodedAddressesOperation;
import com.rensatec.compassBuzz.modules.location.remote.PoiListHandler;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.cybenor.blocks.xhclient.XmlHttpClient;
import com.cybenor.blocks.xhclient.io.responses.DocumentParserResponse;
import com.cybenor.blocks.xhclient.notifications.NotificationCenter;
import com.cybenor.blocks.xhclient.parsing.DocumentParser;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * Fragment that shows the map with nearby branches and ATMs, with list and filter modes.
 */
public class PoiMapFragment extends BaseFragment
        implements NotificationCenter.NotificationListener
        , GoogleMap.OnMapClickListener
        , LocationTracker.LocationSubscriber
        , PermissionManager.PermissionCallback
        , View.OnClickListener
        , AdapterView.OnItemClickListener
        , TextWatcher
        , GoogleMap.OnMarkerClickListener
        , GoogleMap.OnInfoWindowClickListener
        , GoogleMap.OnCameraChangeListener
        , PoiMapPresenter.PoiMapView, PlaceSelectionListener {

    /**
     * Request code passed to the Play services error dialog; onActivityResult uses it to forget
     * that dialog.
     */
    public static final int PICK_LOCATION = 1;
    /**
     * Request code for the filter screen; its result rereads the four category switches and
     * applies them again without zooming.
     */
    public static final int FILTER_LOCATION = 2;
    /**
     * Mode stored by newInstance, and the fallback when the argument is missing.
     */
    private static final int MODE_ALL = 0;

    /**
     * getNavigationKey treats this mode the same as every other mode.
     */
    private static final int MODE_NOTIFIABLE = 1;

    /**
     * Loads points and debit cards; it is built in onViewCreated, so it is null before the view
     * exists.
     */
    private PoiMapPresenter poiSearcher;
    /**
     * Stays null until setupMapFragment succeeds; updateMap uses that null to choose between
     * refreshing the map and creating it.
     */
    private PoiMapSupportFragment mapFragment;
    /**
     * Recreated on every startLocating call; cancelLocating unsubscribes this fragment from the
     * latest one.
     */
    private LocationTracker locationHelper;
    /**
     * Non-null while a Play services error dialog is open, which stops setupMapFragment from
     * stacking a second one.
     */
    private Dialog playServicesDialog;
    private int mode;
    /**
     * When true, the next location fix starts a search and clears it; resetToMyLocation sets it
     * again, and a filter result clears it so that resuming does not search anew.
     */
    private boolean needsInitialSearch = true;
    /**
     * Origin of the last search, reused by the follow-up loads that hideProgress chains; while
     * null those loads do nothing.
     */
    private LatLng searchCenter;
    /**
     * Keeps the turn-on-location dialog from opening twice; it is set once the dialog is shown and
     * cleared when the dialog is dismissed.
     */
    private boolean sessionPromptShown = false;
    /**
     * Set by onPlaceSelected so that the next onResume skips startLocating once and does not
     * replace the chosen place with the device location.
     */
    private boolean placeSelected = false;

    @BindView(R.id.layoutFragmentLocation)
    protected RelativeLayout layoutFragmentLocation;

    @BindView(R.id.autocompleteContainer)
    protected View autocompleteContainer;

    @BindView(R.id.selectedPoiTextView)
    protected TextView selectedPoiTextView;

    @BindView(R.id.buttonMyLocation)
    protected ImageButton myLocationButton;

    @BindView(R.id.buttonListMode)
    protected ImageButton listModeButton;
    @BindView(R.id.buttonFilter)
    protected ImageButton filterModeButton;

    /**
     * When non-null, the address label replaces the my-location button and the search box.
     */
    protected GeoLocationPoi selectedPoi;

    ActionBarMenuController menuController;
    ClientFlags poiRepository;
    PreferencesStore filterPreferences;
    /**
     * While non-null, requestNearbyPois and requestClosestPois do nothing, and cancelRequest
     * aborts it through the HTTP client by its token.
     */
    private XmlHttpClient.OperationInformation pendingRequest;
    AnalyticsTracker tracker4;


    // request control flags
    private boolean ownAtmsLoaded = false;
    /**
     * Together with ownAtmsLoaded, records how many follow-up loads hideProgress has already
     * started for the current search; requestNearbyPois resets both.
     */
    private boolean atmAllPointsLoaded = false;
    /**
     * While true, location fixes neither cancel the pending request nor start a search;
     * hideProgress sets it false after the last load of a search.
     */
    private boolean requestPaused;
    /**
     * Category switches read from filterPreferences; applyFilters turns them into each point's
     * display flag.
     */
    private boolean showBranches;
    private boolean showOwnAtms;
    private boolean showAllPointAtms;
    private boolean showSevenElevenAtms;

    /**
     * Stores MODE_ALL under the key from getSavedStateKey, and readStateFromArguments reads it
     * back in onViewCreated.
     */
    public static PoiMapFragment newInstance() {
        PoiMapFragment fragment = new PoiMapFragment();

        Bundle arguments = new Bundle();
        arguments.putInt(fragment.getSavedStateKey(), MODE_ALL);

        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Clears the field first so a later setupMapFragment may show the dialog again, then tells the
     * user the map cannot be shown.
     */
    private void onPlayServicesDialogDismissed(DialogInterface dialog) {
        playServicesDialog = null;

        alertHelper.showMessage(application.getString(R.string.LOCATION_GOOGLE_PLAY_SERVICES_NOT_AVAILABLE));
    }

    /**
     * Any fix cancels the pending request unless requests are paused. Only the first fix after
     * needsInitialSearch was set starts a search, so later fixes leave the current results in
     * place.
     */
    private void onLocationReceived(GeoCoordinate coordinate) {
        if (!requestPaused) {
            cancelRequest();
            if (needsInitialSearch) {
                requestNearbyPois();
                needsInitialSearch = false;
            }
        }
    }

    /**
     * Drops the selected point and sets needsInitialSearch again, so the next fix searches around
     * the device.
     */
    private void resetToMyLocation() {
        selectedPoi = null;
        needsInitialSearch = true;
        updateSelectedPoiView();
        startLocating();
    }

    /**
     * The guard keeps repeated startLocating calls, one per resume, from stacking dialogs while
     * one is still open.
     */
    private void promptLocationSession() {
        if (!sessionPromptShown) {
            String message = application.getString(R.string.POI_LOCATION_SESSION_TURN_ON);
            alertHelper.showInfo(message);

            showLocationSessionDialog();
        }
    }

    /**
     * Does nothing when a request is pending, the HTTP client is missing or startingPoint is null.
     * Coordinates are narrowed to float and then written as decimal strings, so latitude 40.4168
     * becomes "40.4168". The limit is passed on unchanged, and searchCenter is updated to the
     * starting point.
     */
    private void requestClosestPois(LatLng startingPoint, Integer limit, String poiTypeSelected) {
        String infoMessage;
        if (pendingRequest == null) {
            infoMessage = "retrieve closest POIs starting at " + limit;
            if (application.getHttpClient() != null && startingPoint != null) {
                float latitude = (float) startingPoint.latitude;
                float longitude = (float) startingPoint.longitude;
                searchCenter = startingPoint;

                poiSearcher.loadPois(true, true, true, true, Float.toString(latitude),
                        Float.toString(longitude), limit, null);
            }
        }
    }

    /**
     * Starts a new search. It resets the follow-up load flags so that hideProgress chains both
     * extra loads again, and it refreshes the map, which also creates the map on first use. The
     * origin is the current coordinate held by poiRepository; when there is none, only the map
     * refresh happens.
     */
    private void requestNearbyPois() {
        if (pendingRequest == null) {
            ownAtmsLoaded = false;
            atmAllPointsLoaded = false;
            updateMap(true);
            if (application.getHttpClient() != null) {
                GeoCoordinate currentPoint = poiRepository.getCurrentCoordinate();
                if (currentPoint != null) {
                    float latitude = currentPoint.getLatitude();
                    float longitude = currentPoint.getLongitude();
                    progressIndicatorHelper.showProgress();
                    String infoMessage = "Getting closest POI's for filter provided " + "BRANCH_US_BBVA";
                    searchCenter = new LatLng(latitude, longitude);

                    poiSearcher.loadPois(true, true, true, true, Float.toString(latitude),
                            Float.toString(longitude), null, null);
                }
            }
        }
    }

    /**
     * With a null bundle, mode keeps its field default, which equals MODE_ALL.
     */
    private void readStateFromArguments(Bundle savedState) {
        if (savedState != null) {
            mode = savedState.getInt(getSavedStateKey(), MODE_ALL);
        }
    }

    /**
     * Adds the map only when Play services report success. Otherwise it shows the library's error
     * dialog when the error is user-recoverable, or its error text when it is not, and does
     * neither while a dialog is already open.
     */
    private void setupMapFragment() {
        int test = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
        // 0 means Google Play services are available
        if (test == 0) {
            mapFragment = new PoiMapSupportFragment();
            mapFragment.setPoiMapFragment(this);

            FragmentManager manager = getChildFragmentManager();

            if (manager != null) {
                FragmentTransaction builder = manager.beginTransaction();
                builder.add(R.id.locatorMapRoot, mapFragment);
                builder.commit();
            }

        } else if (playServicesDialog == null) {
            if (GooglePlayServicesUtil.isUserRecoverableError(test)) {
                // PICK_LOCATION routes the dialog's result to onActivityResult, which forgets the
                // dialog; dismissing it forgets it too and shows a message.
                playServicesDialog = GooglePlayServicesUtil.getErrorDialog(test, activity, PICK_LOCATION, dialg -> onPlayServicesDialogDismissed(dialg));
                playServicesDialog.show();
            } else {
                String message = GooglePlayServicesUtil.getErrorString(test);

                alertHelper.showMessage(message);
            }
        }
    }

    /**
     * Offers to open the system location settings. The flag is set only after show returns, so a
     * failed show leaves the prompt free to try again.
     */
    private void showLocationSessionDialog() {
        String title = application.getString(R.string.WARNING);
        String message = application.getString(R.string.POI_LOCATION_SESSION_TURN_ON);
        String positiveButtonLabel = application.getString(R.string.ACCEPT);
        String negativeButtonLabel = application.getString(R.string.CANCEL);

        try {
            BuzzAlertDialogFragment datePickerFragment = BuzzAlertDialogFragment.newInstance(title, message, positiveButtonLabel, negativeButtonLabel,
                    (fragment, buttonType, viewClicked) -> onLocationSettingsDialogClick(fragment, buttonType, viewClicked));
            datePickerFragment.setDismissListener(dialog -> onSessionDialogDismissed(dialog));
            datePickerFragment.show(activity.getSupportFragmentManager(), "BuzzAlertDialogFragment");
            sessionPromptShown = true;
        } catch (Exception e) {
        }
    }

    /**
     * Opens the detail dialog for one point with the presenter's debit cards; if a point is chosen
     * there, onPoiDetailDismissed selects it on the map.
     */
    private void showPoiDetail(GeoLocationPoi poi) {
        matTracker.trackScreen("poidetail");
        List<DebitCard> debitCards = poiSearcher.getDebitCards();
        try {

            PoiDetailDialogFragment poiDetailDialogFragment = PoiDetailDialogFragment.newInstance(poi,
             debitCards, tracker4);

            poiDetailDialogFragment.setDismissListener(dialog -> onPoiDetailDismissed(poiDetailDialogFragment, dialog));
            poiDetailDialogFragment.show(getFragmentManager(), poiDetailDialogFragment.getTag());
        } catch (Exception e) {
        }
    }

    /**
     * The map fragment maps markers back to points; a marker with no known point is ignored.
     */
    private void showPoiDetailForMarker(Marker marker) {
        if (mapFragment != null) {
            PoiMapSupportFragment mapFragment = this.mapFragment;
            GeoLocationPoi poiForMarker = mapFragment.getPoiForMarker(marker);
            if (poiForMarker != null) {
                showPoiDetail(poiForMarker);
            }
        }
    }

    /**
     * Works like showPoiDetail, but for the whole result list; a point chosen there is selected
     * when the list closes.
     */
    private void showPoiList() {
        matTracker.trackScreen("poilist");
        try {
            PoiListFragment poiListFragment = PoiListFragment.newInstance(poiSearcher.getDebitCards(), tracker4);

            poiListFragment.setDismissListener(dialog -> onPoiListDismissed(poiListFragment, dialog));
            poiListFragment.show(getFragmentManager(), poiListFragment.getTag());
        } catch (Exception e) {
        }
    }

    /**
     * A null point is ignored, so closing a dialog without a choice keeps the current selection.
     */
    private void selectPoi(GeoLocationPoi selectedPoi) {
        if (selectedPoi != null) {
            this.selectedPoi = selectedPoi;
            updateSelectedPoiView();
            updateMap(true);
        }
    }

    /**
     * If neither the GPS nor the network provider is on, it prompts the user instead of tracking.
     * Otherwise it subscribes to a new tracker and handles a location the tracker already holds at
     * once, instead of waiting for an update.
     */
    private void startLocating() {
        boolean locationProviderEnabled = isLocationEnabled();
        if (locationProviderEnabled) {
            locationHelper = new LocationTracker(application);

            if (locationHelper.addSubscriber(this)) {
                GeoCoordinate location = locationHelper.getCurrentLocation();

                if (location != null) {
                    onLocationReceived(location);
                }
            }
        } else {
            promptLocationSession();
        }
    }

    /**
     * Hides the progress indicator through the UI thread, so callers on any thread can use it,
     * then unsubscribes from the tracker if there is one.
     */
    private void cancelLocating() {
        if (progressIndicatorHelper != null) {
            activity.runOnUiThread(() -> hideLoadingIndicator());
        }

        if (locationHelper != null) {
            locationHelper.removeSubscriber(this);
        }
    }

    /**
     * Refreshes an existing map and hides progress. Without a map, it only attempts to create one
     * and does not refresh.
     */
    private void updateMap(boolean zoomToFit) {
        if (mapFragment != null) {
            mapFragment.refreshMap(zoomToFit);
            progressIndicatorHelper.hideProgress();
        } else {
            setupMapFragment();
        }
    }

    /**
     * Sets the display flag of each point in the four known categories from the switches and
     * counts the points shown. Points of any other category keep their previous flag and are not
     * counted. For example, with own ATMs and branches on and the other two off, 3 own ATMs, 2
     * branches and 4 other ATMs give 5, shown with the not-all-filters message.
     */
    private void applyFilters(boolean zoomToFit) {

        PoiListHandler summary = poiRepository.getPoiListHandler();

        // Once results exist, list and filter modes become usable; hideProgress hides these
        // buttons again when the list is empty.
        if (summary.getPois().size() > 0) {
            listModeButton.setVisibility(View.VISIBLE);
            filterModeButton.setVisibility(View.VISIBLE);
        }

        Vector<GeoLocationPoi> branches = new Vector<>();
        if (showBranches) {
            for (GeoLocationPoi poi : summary.getPois()) {
                if (poi.getCategory().equals("BRANCH_US_BBVA")) {
                    branches.add(poi);
                }
            }
        }

        int numberOfPoisFound = 0;
        for (GeoLocationPoi poi : summary.getPois()) {
            switch (poi.getCategory()) {
                case "ATM_US_BBVA":
                    if (showOwnAtms) {
                        poi.setDisplay(true);
                        numberOfPoisFound++;
                    } else {
                        poi.setDisplay(false);
                    }
                    break;

                case "ATM_US_SEVENELEVEN":
                    if (showSevenElevenAtms) {
                        poi.setDisplay(true);
                        numberOfPoisFound++;
                    } else {
                        poi.setDisplay(false);
                    }
                    break;

                case "ATM_US_ALLPOINT":
                    if (showAllPointAtms) {
                        poi.setDisplay(true);
                        numberOfPoisFound++;
                    } else {
                        poi.setDisplay(false);
                    }
                    break;
                case "BRANCH_US_BBVA":
                    if (showBranches) {
                        poi.setDisplay(true);
                        numberOfPoisFound++;
                    } else {
                        poi.setDisplay(false);
                    }
            }
        }

        // Zero covers both an empty result and results whose categories are all switched off.
        if (numberOfPoisFound == 0) {
            alertHelper.showInfo(application.getString(R.string.POI_LOCATION_SESSION_GEOLOCATION_ERROR_DOWNLOADING_POI_LIST));
        } else {
            String message;
            if (showAllPointAtms && showOwnAtms && showBranches && showSevenElevenAtms) {
                message = application.getString(R.string.POI_LOCATION_SESSION_NUMBER_OF_POIS_FOUND_ALL_FILTERS_ENABLED);
            } else {
                message = application.getString(R.string.POI_LOCATION_SESSION_NUMBER_OF_POIS_FOUND_NOT_ALL_FILTERS_ENABLED);
            }
            // replaceAll reads "%d" as a regex that matches the literal text, so "%d found"
            // becomes "5 found".
            message = message.replaceAll("%d", String.valueOf(numberOfPoisFound));
            alertHelper.showInfo(message);
        }

        matTracker.trackSuccess("findus");
        updateMap(zoomToFit);
    }

    /**
     * A stale fix stops tracking without starting a search.
     */
    @Override
    public void onLocationStale() {
        cancelLocating();
    }

    /**
     * Unsubscribing before handling means each startLocating handles at most one update.
     */
    @Override
    public void onLocationUpdate(GeoCoordinate coordinate) {
        cancelLocating();
        onLocationReceived(coordinate);
    }

    @Override
    public void showError(String error) {
        alertHelper.showMessage(error);
    }

    /**
     * For callers that must respect the pause flag; cancelRequest itself ignores it.
     */
    protected void cancelRequestIfIdle() {
        if (!requestPaused) {
            cancelRequest();
        }
    }

    /**
     * The field is cleared before aborting so that a search started afterwards is not blocked;
     * without an HTTP client the token is dropped without an abort.
     */
    private void cancelRequest() {
        if (pendingRequest != null) {
            String requestToken = pendingRequest.getToken();
            pendingRequest = null;
            progressIndicatorHelper.hideProgress();

            XmlHttpClient httpClient = application.getHttpClient();
            if (httpClient != null) {
                httpClient.abort(requestToken);
            }
        }
    }

    /**
     * The result comes back to onActivityResult under FILTER_LOCATION.
     */
    private void openFilter() {
        Intent intent = new Intent(activity, PoiFilterActivity.class);

        navigator.startActivityForResult(intent, FILTER_LOCATION);
    }

    /**
     * Lets promptLocationSession show the dialog again on the next resume.
     */
    private void onSessionDialogDismissed(DialogInterface dialog) {
        sessionPromptShown = false;
    }

    /**
     * Every button closes the dialog; only button type 2 opens the location settings.
     */
    private void onLocationSettingsDialogClick(BaseBuzzDialogFragment fragment, int buttonType, View viewClicked) {
        fragment.dismiss();
        if (buttonType == 2) {
            openLocationSettings();
        }
    }

    /**
     * A null choice leaves the current selection as it is.
     */
    private void onPoiDetailDismissed(PoiDetailDialogFragment dialog, DialogInterface dialogInterface) {
        GeoLocationPoi poi = dialog.getSelectedPoi();
        if (poi != null) {
            selectPoi(poi);
        }
    }

    private void onPoiListDismissed(PoiListFragment dialog, DialogInterface dialogInterface) {
        GeoLocationPoi poi = dialog.getSelectedPoi();
        if (poi != null) {
            selectPoi(poi);
        }
    }

    /**
     * Runs when the address label is tapped; it restores the search controls and refits the map.
     */
    private void clearSelectedPoi() {
        selectedPoi = null;
        updateSelectedPoiView();
        updateMap(true);
    }

    private void openLocationSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

        navigator.startActivity(intent);
    }

    /**
     * Switches between two states. A selected point shows its address in a focused label and hides
     * the my-location button and the search box; no selection reverses this and blanks the label.
     */
    protected void updateSelectedPoiView() {
        if (selectedPoi != null) {
            myLocationButton.setVisibility(View.GONE);
            autocompleteContainer.setVisibility(View.GONE);
            String contents = selectedPoi.getAddress();

            selectedPoiTextView.setVisibility(View.VISIBLE);
            selectedPoiTextView.setText(contents);
            selectedPoiTextView.requestFocus();
        } else {
            myLocationButton.setVisibility(View.VISIBLE);
            autocompleteContainer.setVisibility(View.VISIBLE);
            selectedPoiTextView.setVisibility(View.GONE);
            selectedPoiTextView.setText("");
        }
    }

    private void hideLoadingIndicator() {
        progressIndicatorHelper.hideProgress();
    }

    /**
     * Called by the presenter after each load, it drives three loads per search. The first call
     * starts a second load from searchCenter, the second call starts a third, and the third call
     * unpauses requests and applies the filters with zoom-to-fit. The list and filter buttons are
     * hidden whenever the loaded list is empty.
     */
    @Override
    public void hideProgress() {
        List<GeoLocationPoi> listOfPoisFound = poiRepository.getPoiListHandler().getPois();

        if (listOfPoisFound.size() == 0) {
            listModeButton.setVisibility(View.GONE);
            filterModeButton.setVisibility(View.GONE);
        }
        if (!ownAtmsLoaded) {
            requestClosestPois(searchCenter, null, "banking.atm.atm_us_bbva");
            ownAtmsLoaded = true;
        } else if (!atmAllPointsLoaded) {
            requestClosestPois(searchCenter, null, "banking.atm.atm_us_allpoints");
            atmAllPointsLoaded = true;
        } else {
            requestPaused = false;
            applyFilters(true);
        }
    }

    /**
     * The class's simple name; newInstance stores the mode under this key.
     */
    @Override
    public String getSavedStateKey() {
        return PoiMapFragment.class.getSimpleName();
    }

    @Override
    public MenuItemGroups applyMenuFilter(MenuItemGroups menu) {
        return menu;
    }

    /**
     * Only the back item is passed to the base class, and every item returns false.
     */
    @Override
    public boolean onMenuItemSelected(IWantMenuItem menuItem) {
        if (menuItem.getLabelResId() == MenuItemGroups.IconType.BACK.getCode()) {
            super.onMenuItemSelected(menuItem);
        }


        return false;
    }

    /**
     * Clears any pending intent, then returns true at once when no navigation is pending;
     * otherwise the base class decides.
     */
    @Override
    public boolean refreshVisibleFragment() {
        navigator.clearPendingIntent();

        return !sessionManager.hasPendingNavigation() || super.refreshVisibleFragment();
    }

    @Override
    public void onFirstDisplay() {
        menuController.refreshMenu();
    }

    /**
     * Handles only geocoded-address notifications whose parsed document is a
     * GeocodedAddressesOperation. A cancelled or failed operation is tracked as an error, and a
     * failure also alerts the user. Every notification returns its type unchanged.
     */
    @Override
    public String notificationPosted(String type, Object data) {
        if ("GeocodedAddresses".equals(type)) {

            DocumentParser xmlParser = DocumentParserResponse.getDocumentParser(data);
            if (xmlParser instanceof GeocodedAddressesOperation) {
                GeocodedAddressesOperation operation = (GeocodedAddressesOperation) xmlParser;
                if (operation.isCancelled()) {
                    matTracker.trackError("locationsearch");
                } else if (operation.hasError()) {
                    matTracker.trackError("locationsearch");
                    alertHelper.showMessage(application.getString(R.string.POI_LOCATION_SESSION_GEOLOCATION_ERROR_LOCATING_USER));
                } else {
                    matTracker.trackSuccess("locationsearch");
                }
            }
        }

        return type;
    }

    /**
     * PICK_LOCATION only forgets the Play services dialog. FILTER_LOCATION rereads the switches
     * with the same defaults as onResume and applies them again at the current zoom. Clearing
     * needsInitialSearch keeps the location fix that follows the resume from replacing the
     * filtered results with a new search.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case PICK_LOCATION:
                playServicesDialog = null;
                break;
            case FILTER_LOCATION:
                needsInitialSearch = false;
                showAllPointAtms = filterPreferences.getBoolean("ATM_US_ALLPOINT", false);
                showBranches = filterPreferences.getBoolean("BRANCH_US_BBVA", true);
                showOwnAtms = filterPreferences.getBoolean("ATM_US_BBVA", true);
                showSevenElevenAtms = filterPreferences.getBoolean("ATM_US_SEVENELEVEN", false);
                applyFilters(false);
                break;
        }
    }

    /**
     * Once location permission is granted, the map is refreshed or, if missing, created.
     */
    @Override
    public void onPermissionGranted(String permissionKey) {
        updateMap(true);
    }

    /**
     * Without the permission, the my-location button is hidden. If the user has blocked further
     * requests, a dialog asks them to grant the permission; otherwise the locating error is shown.
     */
    @Override
    public void onPermissionDenied(String permissionKey, boolean neverAskAgain) {
        myLocationButton.setVisibility(View.GONE);

        if (neverAskAgain) {
            String permissionsMessage = application.getString(R.string.PERMISSION_LOCATION);
            PermissionManager.showPermissionDialog(activity, permissionsMessage);
        } else {
            alertHelper.showMessage(application.getString(R.string.POI_LOCATION_SESSION_GEOLOCATION_ERROR_LOCATING_USER));
        }
    }

    /**
     * The request goes ahead without showing a rationale.
     */
    @Override
    public void onRationaleRequested(String permissionKey) {
        PermissionManager.with(this).proceed();
    }

    /**
     * The my-location button hides the list and filter buttons until applyFilters shows them again
     * for new results.
     */
    @Override
    public void onClick(View view) {
        if (view.equals(myLocationButton)) {
            listModeButton.setVisibility(View.GONE);
            filterModeButton.setVisibility(View.GONE);
            resetToMyLocation();
        } else if (view.equals(listModeButton)) {
            showPoiList();
        } else if (view.equals(selectedPoiTextView)) {
            clearSelectedPoi();
        } else if (view.equals(filterModeButton)) {
            openFilter();
        }
    }

    /**
     * Hides the controls after the base class has handled destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        filterModeButton.setVisibility(View.GONE);
        listModeButton.setVisibility(View.GONE);
        myLocationButton.setVisibility(View.GONE);
        autocompleteContainer.setVisibility(View.GONE);

    }
    @Override
    public void onError(Status status) {

    }

    /**
     * Handles a pick from an address prediction row. Location tracking stops so it cannot override
     * the pick, the address is stored in poiRepository and a search starts. Rows of other view
     * types are ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (view instanceof AddressPredictionComponent) {
            progressIndicatorHelper.hideKeyboard();

            GeocodedAddressOperation selectedAddress = ((AddressPredictionComponent) view).getAddress();

            if (selectedAddress != null) {
                cancelLocating();
                poiRepository.setSelectedAddress(selectedAddress);
                requestNearbyPois();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Stops location tracking and hides progress before the fragment pauses.
     */
    @Override
    public void onPause() {
        cancelLocating();
        super.onPause();
    }

    @Override
    public void onMapClick(LatLng point) {
        String infoMessage = "onMapClick: " + ((point != null)
                ? point.toString()
                : "[null]");
    }

    /**
     * Returning true for a non-null marker tells the map that the click was handled, so only the
     * info window opened here appears; a null marker leaves the default handling.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        boolean consumed = false;
        if (marker != null) {
            String infoMessage = "onMarkerClick: " + marker.toString();

            consumed = true;

            marker.showInfoWindow();
        }

        return consumed;
    }

    /**
     * Closes the info window, then opens the detail dialog for the marker's point.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
        if (marker != null) {
            String infoMessage = "onInfoWindowClick: " + marker.toString();

            marker.hideInfoWindow();

            showPoiDetailForMarker(marker);
        }
    }

    @Override
    public void onCameraChange(CameraPosition position) {
        if (position != null) {
            LatLng center = position.target;

            String infoMessage = "Target: " + ((center != null)
                    ? center.toString()
                    : "[null]");
        }
    }

    @Override
    public void injectComponent(FragmentNavigator navigator) {
        navigator.showPoiMap(this);
    }

    @Override
    public Section getSection() {
        return Section.LOCATION;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_poi_map;
    }

    /**
     * Every mode, MODE_ALL included, falls through to the same key.
     */
    @Override
    public String getNavigationKey() {
        String key;
        switch (mode) {
            case MODE_NOTIFIABLE:
            default:
                key = application.getString(R.string.PUBLIC_AREA_VIEW_FIND_US);
                break;
        }
        return key;
    }

    /**
     * Reads the mode, creates the presenter and registers it for lifecycle callbacks, hides the
     * controls that depend on results or a selection, and wires the buttons. Location permission
     * is requested only on first creation, not after a restore. The autocomplete child fragment
     * returns only address and coordinates and reports picks to onPlaceSelected.
     */
    @Override
    public void onViewCreated(View view, Bundle savedState) {
        super.onViewCreated(view, savedState);
        readStateFromArguments(getArguments());
        poiSearcher = new PoiMapPresenter(getActivityModel(), this);
        setLifecycleCallbacks(poiSearcher);

        autocompleteContainer.setVisibility(View.GONE);
        selectedPoiTextView.setVisibility(View.GONE);
        listModeButton.setVisibility(View.GONE);

        myLocationButton.setOnClickListener(this);
        listModeButton.setOnClickListener(this);
        filterModeButton.setOnClickListener(this);
        selectedPoiTextView.setOnClickListener(this);

        ownAtmsLoaded = false;
        atmAllPointsLoaded = false;

        if (savedState == null) {
            PermissionManager.with(this).requestPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        tracker4.addSection("find us");
        tracker4.trackInformation(layoutFragmentLocation);
        AutocompleteSupportFragment autocompleteFragment = (AutocompleteSupportFragment)
                getChildFragmentManager().findFragmentById(R.id.searchLocationEditText);
        // Specify the types of place data to return.
        autocompleteFragment.setPlaceFields(Arrays.asList(Place.Field.ADDRESS, Place.Field.LAT_LNG));

        // Set up a PlaceSelectionListener to handle the response.
        autocompleteFragment.setOnPlaceSelectedListener(this);
    }

    /**
     * Converts the place into a geocoded address, stores it in poiRepository and starts a search.
     * placeSelected keeps the next onResume from restarting location tracking.
     */
    @Override
    public void onPlaceSelected(Place place) {
        cancelLocating();
        GeocodedAddressOperation address = new GeocodedAddressOperation();
        address.fromPlace(place);
        poiRepository.setSelectedAddress(address);
        placeSelected = true;
        requestNearbyPois();
    }

    /**
     * Rereads the switches on every resume. If all four are off, branches are turned on and saved
     * so that at least one category is on. Location tracking then restarts unless a place was just
     * selected.
     */
    @Override
    public void onResume() {
        super.onResume();

        showAllPointAtms = filterPreferences.getBoolean("ATM_US_ALLPOINT", false);
        showBranches = filterPreferences.getBoolean("BRANCH_US_BBVA", true);
        showOwnAtms = filterPreferences.getBoolean("ATM_US_BBVA", true);
        showSevenElevenAtms = filterPreferences.getBoolean("ATM_US_SEVENELEVEN", false);

        if (!showBranches && !showOwnAtms && !showAllPointAtms && !showSevenElevenAtms) {
            showBranches = true;
            filterPreferences.putBoolean("BRANCH_US_BBVA", true);
        }

        if (placeSelected) {
            placeSelected = false;
        } else {
            startLocating();
        }
    }

    protected GeoLocationPoi getSelectedPoi() {
        return selectedPoi;
    }

    /**
     * True when either the GPS or the network provider is enabled; it reads the system service
     * through getContext, so the fragment must be attached.
     */
    public boolean isLocationEnabled() {

        LocationManager lm = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;

        gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        return (gps_enabled || network_enabled);
    }

}
