/*
 * Base SAX handler that holds POIs parsed from XML along with a list of ids already seen; each
 * document start clears both.
 */
package com.rensatec.compassBuzz.modules.location.remote;

import com.rensatec.compassBuzz.model.location.GeoLocationPoi;
import com.cybenor.blocks.xhclient.parsing.BaseHandler;

import java.util.ArrayList;
import java.util.Vector;

public class PoiListHandler extends BaseHandler {

	protected ArrayList<GeoLocationPoi> pois = new ArrayList<GeoLocationPoi>();
	protected Vector<String> seenIds = new Vector<String>();

	public PoiListHandler() {
	}

	// Auxiliary methods
	public void clearResults() {

		this.pois.clear();
		this.seenIds.removeAllElements();
	}

	/**
	 * Scans in order and returns the first POI with an equal id, or null for a null id or no
	 * match.
	 */
	public GeoLocationPoi findPoiById(String poiId) {

		GeoLocationPoi poiFound = null;

		if (poiId != null) {
			int count = (this.pois != null) ? this.pois.size() : 0;
			GeoLocationPoi poi;
			for (int i = 0; (i < count) && (poiFound == null); i++) {
				poi = this.pois.get(i);
				if ((poi != null) && (poiId.equals(poi.getId()))) {
					poiFound = poi;
				}
			}

		}

		return poiFound;
	}

	public ArrayList<GeoLocationPoi> getPois() {

		return this.pois;
	}

	public void setPois(ArrayList<GeoLocationPoi> pois) {

		// Keeps the given list itself as the result list.
		this.pois = pois;
	}

	// ContentHandler methods
	@Override
	public void startDocument() {

		this.clearResults();
	}

}
