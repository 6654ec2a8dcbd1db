/*
 * Shows points of interest and the user's position as markers on a Google map and passes map
 * events to an owning PoiMapFragment. Callers set the owner with setPoiMapFragment before the view
 * is created, then call refreshMap. When the map is ready, the first callback attaches listeners
 * and the info window adapter. Every callback rebuilds all markers and can move the camera. The
 * pois list and the marker-id table are read by marker taps and camera placement and are rebuilt
 * together on each reload.
 */
package com.rensatec.compassBuzz.modules.location;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.format.ListUtils;
import com.rensatec.compassBuzz.model.location.GeoLocationPoi;
import com.rensatec.compassBuzz.modules.location.remote.GeoCoordinate;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Hashtable;

public class PoiMapSupportFragment extends SupportMapFragment {
	
	/**
	 * Owner that receives the map listeners and interaction notices and supplies the selected POI;
	 * when null, no touch wrapper or listeners are installed and only the user marker is drawn.
	 */
	private PoiMapFragment poiMapFragment;
	/**
	 * Guards setupMap so listeners and UI settings are applied on the first ready callback only.
	 */
	private boolean mapInitialized = false;
	/**
	 * POIs chosen by the last reload; moveCamera reads it to pick the camera target.
	 */
	private ArrayList<GeoLocationPoi> pois = new ArrayList<GeoLocationPoi>();
	/**
	 * Maps each POI marker's id to its POI so a tapped marker can be resolved; the user marker is
	 * never entered, so its lookup yields null.
	 */
	private Hashtable<String, GeoLocationPoi> poisByMarkerId = new Hashtable<String, GeoLocationPoi>();
	
	public PoiMapSupportFragment() {}
	
	/**
	 * Returns null for a null marker, for the user marker, or for a marker from an earlier reload,
	 * because each reload clears the table.
	 */
	public GeoLocationPoi getPoiForMarker(
			Marker marker) {
		GeoLocationPoi poi = null;
		String markerId = null;
		if (marker != null) {
			markerId = marker.getId();
			poi = poisByMarkerId.get(markerId);
		}
		return poi;
	}

	public void setPoiMapFragment(PoiMapFragment poiMapFragment) {
		this.poiMapFragment = poiMapFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mapView = super.onCreateView(inflater, container, savedInstanceState);
		// The map view is wrapped only when an owner is already set, so setPoiMapFragment must
		// come before view creation for interaction notices to reach it.
		if (poiMapFragment != null) {
			FrameLayout interceptLayout = new TouchInterceptFrameLayout(getActivity());
			interceptLayout.addView(mapView);
			return interceptLayout;
		}
		return mapView;
	}


	/**
	 * Container around the map view that tells the owner about user input, then passes each event
	 * on unchanged so the map's own handling is not altered.
	 */
	private class TouchInterceptFrameLayout extends FrameLayout {

		public TouchInterceptFrameLayout(Context context) {
			super(context);
		}

		private void notifyInteraction() {
			if (poiMapFragment != null) {
				poiMapFragment.cancelRequestIfIdle();
			}
		}

		@Override
		public boolean dispatchKeyEvent(KeyEvent event) {
			notifyInteraction();
			return super.dispatchKeyEvent(event);
		}

		@Override
		public boolean dispatchTouchEvent(MotionEvent ev) {
			// Only the press that starts a gesture is reported, not each move or release, so the
			// owner hears once per touch.
			if (ev.getAction() == KeyEvent.ACTION_DOWN) {
				notifyInteraction();
			}
			return super.dispatchTouchEvent(ev);
		}

		@Override
		public boolean dispatchTrackballEvent(MotionEvent ev) {
			notifyInteraction();
			return super.dispatchTrackballEvent(ev);
		}
	}

	/**
	 * Steps run in this order so the camera is placed using the POIs chosen by the marker rebuild
	 * just before it.
	 */
	private void onMapReady(boolean moveToCurrentLocation, GoogleMap map) {
		if (!mapInitialized) {
			// The flag is set before setupMap runs, so if setup returns early for a missing owner,
			// later refreshes do not attach the listeners either.
			mapInitialized = true;
			setupMap(map);
		}
		reloadMarkers(map);

		if (moveToCurrentLocation) {
			moveCamera(map);
		}
	}

	private void reloadMarkers(GoogleMap map) {
		if (map != null && poisByMarkerId != null) {
			// Clearing the map removes every marker, including the user marker, so the id table
			// and the list are cleared too and refilled below to match what is drawn.
			map.clear();
			poisByMarkerId.clear();
			pois.clear();
			
			if (poiMapFragment != null) {
				GeoLocationPoi pointSelected = poiMapFragment.getSelectedPoi();
				// A selected POI that is displayable narrows the map to that single POI; otherwise
				// the device's stored POI list is shown.
				if (pointSelected != null && pointSelected.isDisplay()) {
					// Only display the selected POI
					pois.add(pointSelected);
				}
				else {
					// Display all POI's
					pois = BuzzApplication.from(getContext()).getDeviceInfo().getPois(getContext());
				}
			}
			for (GeoLocationPoi poi : pois) {
				// POIs with isDisplay false get no marker but stay in the list, so they still
				// count for camera placement.
				if(poi.isDisplay()) {
					addPoiMarker(poi, map);
				}
			}
			// Add marker for current user location...
			LatLng currentLocation = getUserLocation();
			if (currentLocation != null) {
				addUserMarker(currentLocation, map);
			}
		}
	}

	private void addPoiMarker(GeoLocationPoi poi, GoogleMap map) {
		if (map != null && poisByMarkerId != null && poi != null && poi.isDisplay()) {
			// Coordinates are stored as text; a null or non-numeric value makes parseDouble throw,
			// which stops the reload before the remaining markers and the user marker are added.
			double latitude = Double.parseDouble(poi.getLatitude());
			double longitude = Double.parseDouble(poi.getLongitude());
			
			MarkerOptions newMarkerOptions = new MarkerOptions();
			newMarkerOptions.position(new LatLng(latitude, longitude));
			newMarkerOptions.title(poi.getAddress());
			
			// Only these two ATM categories get a fee snippet, and PoiInfoWindowAdapter shows its
			// fee line only when a snippet is present.
			if (poi.getCategory() != null &&  ("ATM_US_ALLPOINT".equals(poi.getCategory()) || "ATM_US_SEVENELEVEN".equals(poi.getCategory()))) {
				newMarkerOptions.snippet(getString(R.string.ATM_FEES_MAY_APPLY));
			}

			int markerIconId = PoiResources.getMarkerIconIdAlt(poi.getCategory());
			newMarkerOptions.icon(BitmapDescriptorFactory.fromResource(markerIconId));
			// Anchors the icon at its bottom centre so the pin tip sits on the coordinate.
			newMarkerOptions.anchor(0.5f, 1f);
			Marker addedMarker = map
					.addMarker(newMarkerOptions);
			// The id exists only once addMarker has returned, so the table entry is made after the
			// marker is on the map.
			poisByMarkerId.put(addedMarker.getId(), poi);
		}
	}

	private void addUserMarker(LatLng latLng, GoogleMap map) {
		if (map != null && (latLng != null)) {
			double latitude = latLng.latitude;
			double longitude = latLng.longitude;
			MarkerOptions newMarkerOptions = new MarkerOptions();
			newMarkerOptions.position(new LatLng(latitude, longitude));
			newMarkerOptions.title(BuzzApplication.from(getContext()).getString(R.string.POI_DETAIL_VIEW_ORIGIN));

			newMarkerOptions.icon(BitmapDescriptorFactory
					.fromResource(R.drawable.default_user_marker));
			newMarkerOptions.anchor(0.5f, 1f);
			map.addMarker(newMarkerOptions);
		}
	}

	/**
	 * Widens the device's current float coordinate to a LatLng; returns null when no coordinate is
	 * known.
	 */
	private LatLng getUserLocation() {
		LatLng currentLocation = null;
		GeoCoordinate userLocation = BuzzApplication.from(getContext()).getDeviceInfo().getCurrentCoordinate();
		if (userLocation != null) {
			float latitude = userLocation.getLatitude();
			float longitude = userLocation.getLongitude();
			String userLatLongitude = "User Longitude: " + longitude
					+ " User Latitude: " + latitude;
			currentLocation = new LatLng(latitude, longitude);
		}
		return currentLocation;
	}

	private void moveCamera(GoogleMap map) {
		if (map != null) {
			LatLng userLatLong = getUserLocation();
			
			CameraUpdate update = null;
			// With POIs the camera centres at zoom 14 on the user, or on the POI centre when one POI
			// is shown; with none it keeps the current
			// zoom around the user; with no user location it falls back to the default centre at
			// zoom 4.
			int poiCount = ListUtils.sizeOf(pois);
			if (!ListUtils.isEmpty(pois)) {
				LatLng center = null;
				if (poiCount > 1) {
					// compute delta of pois farthest from user...
					center = userLatLong;
					LatLng span = computeSpan(userLatLong, center);
					double latitude = span != null ? span.latitude
							: 0.0;
					double longitude = span != null ? span.longitude
							: 0.0;
					if (latitude == 0.0 && longitude == 0.0) {
					}
				} else {
					// With exactly one POI the target is the midpoint from computeCenterOfPois.
					LatLng centerOfPois = computeCenterOfPois(userLatLong);
					LatLng span = computeSpan(userLatLong, centerOfPois);
					center = centerOfPois;
					double latitude = span != null ? span.latitude
							: 0.0;
					double longitude = span != null ? span.longitude
							: 0.0;
					if (latitude == 0.0 && longitude == 0.0) {
					}
				}
				if (center != null) {
					update = CameraUpdateFactory.newLatLngZoom(center, 14);
				}
			} else if (userLatLong != null) {
				CameraPosition camera = map.getCameraPosition();
				// Without POIs the current zoom is kept, or 10 if the map reports no camera
				// position.
				update = CameraUpdateFactory.newLatLngZoom(userLatLong, camera != null ? camera.zoom : 10);
			} else {
				// only in case there is no user location, we move camera to
				// a default center and set the zoom accordingly
				update = CameraUpdateFactory.newLatLngZoom(MapDefaults.DEFAULT_CENTER, 4);
			}
			// Both camera failures are swallowed, so a refresh never throws because of
			// positioning.
			if (update != null) {
				try {
					map.animateCamera(update);
				}
				catch (Exception ex2) {
					// fall back to the other camera call if the first one fails
					try {
						map.moveCamera(update);
					}
					catch (Exception ex3) {}
				}
			}
		}
	}

	/**
	 * With a user location, returns the midpoint of the smallest and largest latitude and
	 * longitude over the user and the POIs; for example, user (10, 20) and one POI (12, 24) give
	 * (11, 22).
	 */
	private LatLng computeCenterOfPois(LatLng userLatLong) {
		double highestLatitude = userLatLong != null ? userLatLong.latitude : Double.MAX_VALUE;
		double lowestLatitude = userLatLong != null ? userLatLong.latitude : Double.MIN_VALUE;
		double highestLongitude = userLatLong != null ? userLatLong.longitude : Double.MAX_VALUE;
		double lowestLongitude = userLatLong != null ? userLatLong.longitude : Double.MIN_VALUE;

		// Include all markers.
		if (pois != null) {
			for (GeoLocationPoi poi : pois) {
				double latitude = Double.parseDouble(poi.getLatitude());
				double longitude = Double.parseDouble(poi.getLongitude());

				// Update the bounding box
				if (latitude > lowestLatitude) {
					lowestLatitude = latitude;
				}
				if (latitude < highestLatitude) {
					highestLatitude = latitude;
				}
				if (longitude > lowestLongitude) {
					lowestLongitude = longitude;
				}
				if (longitude < highestLongitude) {
					highestLongitude = longitude;
				}
			}
		}
		// Return the center of the bounding box
		double computedLatitude = (lowestLatitude + highestLatitude) / 2;
		double computedLongitude = (lowestLongitude + highestLongitude) / 2;
		return new LatLng(computedLatitude, computedLongitude);
	}

	/**
	 * Returns the largest absolute latitude and longitude offsets from the centre, over every POI
	 * and the user, or null when the user or the centre is null; for POI (12, 24), user (10, 20)
	 * and centre (11, 22) the span is (1, 2).
	 */
	private LatLng computeSpan(LatLng userLatLong, LatLng centerOfPois) {
		LatLng span = null;
		if (pois != null && userLatLong != null
				&& centerOfPois != null) {
			double currentDelta = 0.0;
			double highestLatitude = 0.0;
			double highestLongitude = 0.0;

			for (GeoLocationPoi poi : pois) {
				double latitude = Double.parseDouble(poi.getLatitude());
				double longitude = Double.parseDouble(poi.getLongitude());

				currentDelta = Math.abs(latitude - centerOfPois.latitude);
				if (currentDelta > highestLatitude) {
					highestLatitude = currentDelta;
				}

				currentDelta = Math.abs(longitude - centerOfPois.longitude);

				if (currentDelta > highestLongitude) {
					highestLongitude = currentDelta;
				}
			}

			// Also compute distance from user to center of pois to check
			// if it surpasses the computed delta!
			double userToPoisDeltaLatitude = Math.abs(userLatLong.latitude
					- centerOfPois.latitude);
			if (userToPoisDeltaLatitude > highestLatitude) {
				highestLatitude = userToPoisDeltaLatitude;
			}
			double userToPoisDeltaLongitude = Math.abs(userLatLong.longitude
					- centerOfPois.longitude);

			if (userToPoisDeltaLongitude > highestLongitude) {
				highestLongitude = userToPoisDeltaLongitude;
			}
			span = new LatLng(highestLatitude, highestLongitude);
		}

		return span;
	}

	/**
	 * Needs an owner, which must implement every listener interface it is registered as here.
	 */
	private void setupMap(GoogleMap map) {
		if (map != null && poiMapFragment != null) {
			map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
			map.setOnMapClickListener(poiMapFragment);
			map.setOnMarkerClickListener(poiMapFragment);
			map.setOnInfoWindowClickListener(poiMapFragment);
			map.setOnCameraChangeListener(poiMapFragment);
			map.setInfoWindowAdapter(new PoiInfoWindowAdapter(getActivity()));
			map.setBuildingsEnabled(false);
			map.setTrafficEnabled(false);
			UiSettings settings = map.getUiSettings();
			settings.setMapToolbarEnabled(false);
			settings.setMyLocationButtonEnabled(false);
			settings.setCompassEnabled(false);
			poiMapFragment.updateSelectedPoiView();
		}
	}

	/**
	 * Each call queues a callback for when the map is ready, so callers need not know whether it
	 * has loaded; moveCamera decides whether the camera moves after the markers are rebuilt.
	 */
	public void refreshMap(final boolean moveCamera) {
		getMapAsync(new OnMapReadyCallback() {
			@Override
			public void onMapReady(GoogleMap googleMap) {
				PoiMapSupportFragment.this.onMapReady(moveCamera, googleMap);
			}
		});

	}
	
	/**
	 * Fills the default info window frame with the marker title and, when present, the fee
	 * snippet; one inflated view is reused for every marker.
	 */
	private class PoiInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    	private View container;
    	private TextView infoTextView;
    	private TextView feeTextView;
    
    	public PoiInfoWindowAdapter(Context context) {
    		LayoutInflater inflater = LayoutInflater.from(context);
    		if (inflater != null) {
    			container = inflater.inflate(R.layout.item_poi_info, null);
    			if (container != null) {
	    			View textView = container.findViewById(R.id.poiInfoTextView); 
	    			if (textView instanceof TextView) {
	    				infoTextView = (TextView) textView;
	    			}
	    			feeTextView = (TextView) container.findViewById(R.id.poiFeeInfoTextView);
    			}
    		}
    	}
    
		@Override
		public View getInfoContents(Marker marker) {
			if (infoTextView != null) {
				infoTextView.setText(marker != null ? marker.getTitle() : null);
				if (marker != null && marker.getSnippet() != null) {
					// The snippet set in addPoiMarker decides whether the fee line is visible.
					feeTextView.setVisibility(View.VISIBLE);
					feeTextView.setText(marker.getSnippet());
				}
				else {
					feeTextView.setVisibility(View.GONE);
				}
			}
			return container;
		}

		@Override
		public View getInfoWindow(Marker marker) {
			// Returning null makes the map keep its default frame and call getInfoContents for the
			// inner view.
			return null;
		}
    }

}
