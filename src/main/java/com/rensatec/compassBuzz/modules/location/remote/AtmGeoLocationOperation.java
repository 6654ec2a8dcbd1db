/*
 * Builds a JSON request for ATMs and branches around a coordinate and address, and parses the POI
 * array in the response into GeoLocationPoi objects. The constructor stores the category flags and
 * location, and configureRequest turns them into the request body. parseResponse runs after the
 * base class has read the body and the error state. Callers read the result with getPois.
 */
package com.rensatec.compassBuzz.modules.location.remote;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.location.GeoLocationPoi;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AtmGeoLocationOperation extends ErrorHandlingOperation {
    
	/**
	 * Filled only by parseResponse; it stays null until a successful response that contains a
	 * geolocationPOIs array, so callers should check for null.
	 */
	private ArrayList<GeoLocationPoi> pois;
	
	private boolean includeBbvaAtms;
	private boolean includeAllPointAtms;
	private boolean includeBbvaBranches;
	private boolean includeSevenElevenAtms;
	private String latitude;
	private String longitude;
	private Integer radius;
	private String address;
    
    /**
     * Latitude and longitude are sent unchanged as text; radius may be null to leave it out of the
     * request.
     */
    public AtmGeoLocationOperation(
        BuzzApplication application,
        boolean includeBbvaAtms,
        boolean includeAllPointAtms,
        boolean includeBbvaBranches,
        boolean includeSevenElevenAtms,
        String latitude,
        String longitude,
        Integer radius,
        String address
    ) {
        super(application);
        this.includeBbvaAtms = includeBbvaAtms;
        this.includeAllPointAtms = includeAllPointAtms;
        this.includeBbvaBranches = includeBbvaBranches;
        this.includeSevenElevenAtms = includeSevenElevenAtms;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.address = address;
    }

    /**
	 * Creates a poi from its parsed fields.
	 */
	private GeoLocationPoi createPoi(String id, String name, String category, String latitude, String longitude, String distance, String address1, String city, String state, String zipCode, String branchId, String hoursMt, String hoursFriday, String hoursSat, String hoursSun, String telephone){
		
		GeoLocationPoi poi = new GeoLocationPoi(id, name, category, latitude, longitude, distance, address1, city, state, zipCode, branchId, hoursMt, hoursFriday, hoursSat, hoursSun, telephone);
		
		return poi;
	}

	public ArrayList<GeoLocationPoi> getPois() {
	    return pois;
	}
	
	@Override
	protected void configureRequest() {
	    // The four include flags go at the top level as booleans, and the location goes under
	    // geolocationData with a nested address object.
	    JSONObject requestJSON = new JSONObject();
        try {
            requestJSON.put("bbvaAtms", includeBbvaAtms);
            requestJSON.put("allPointAtms", includeAllPointAtms);
            requestJSON.put("bbvaBranches", includeBbvaBranches);
            requestJSON.put("sevenElevenAtms", includeSevenElevenAtms);
                    
            JSONObject geolocationData = new JSONObject();
            JSONObject addressObject = new JSONObject();
            addressObject.put("address1", address);
            // org.json drops a key whose value is null, so city, state and zipCode are left out,
            // and so is address1 when address is null.
            addressObject.put("city", null);
            addressObject.put("state", null);
            addressObject.put("zipCode", null);
            geolocationData.put("address", addressObject);
            geolocationData.put("latitude", latitude);
            geolocationData.put("longitude", longitude);
            if (radius != null) {
                // Radius is sent as a string; for example, 5 becomes "5".
                geolocationData.put("radius", String.valueOf(radius));
            }
            requestJSON.put("geolocationData", geolocationData);
            
            String bodyJSON = JsonHttpOperation.JsonRequestInformation.generateBody(requestJSON);

            this.requestInfo = new JsonHttpOperation.JsonRequestInformation(bodyJSON);
        } catch (JSONException je) {
            je.printStackTrace();
        }
	}
	
	@Override
	protected void parseResponse() throws JSONException {
		super.parseResponse();
		
		// Nothing is parsed when the body is missing or the base class flagged an error, so pois
		// keeps its earlier value.
		if ((jsonBody != null) && !hasError()){
			JSONArray poiArray = jsonBody.optJSONArray("geolocationPOIs");
			
			if (poiArray != null) {
				// Each response gets a fresh list, so results from an earlier parse are replaced,
				// not appended to.
				pois = new ArrayList<GeoLocationPoi>();
				
				for (int i = 0; i < poiArray.length(); i++) {
					
					JSONObject poiObject = poiArray.optJSONObject(i);
					
					// Entries that are not JSON objects are skipped; the rest keep the server's
					// order.
					if (poiObject != null) {
						String id = JSONParser.optString(poiObject, "id");
						String name = JSONParser.optString(poiObject, "description");
						String category = JSONParser.optString(poiObject, "category");
						String latitude = JSONParser.optString(poiObject, "latitude");
						String longitude = JSONParser.optString(poiObject, "longitude");
						String distance = JSONParser.optString(poiObject, "distance");
						
						// Address fields and branch fields (id, opening hours, telephone) are read
						// from two nested objects.
						JSONObject geolocationAddress = poiObject.optJSONObject("geolocationAddress");
						String address1 = JSONParser.optString(geolocationAddress, "address1");
						String poiCity = JSONParser.optString(geolocationAddress, "city");
						String state = JSONParser.optString(geolocationAddress, "state");
						String zipCode = JSONParser.optString(geolocationAddress, "zipCode");
						//Branch related attributes
						JSONObject geolocationBranchData = poiObject.optJSONObject("geolocationBranchData");
						String branchId = JSONParser.optString(geolocationBranchData, "branchId");
						String hoursMt = JSONParser.optString(geolocationBranchData, "hoursMt");
						String hoursFriday = JSONParser.optString(geolocationBranchData, "hoursFriday");
						String hoursSat = JSONParser.optString(geolocationBranchData, "hoursSat");
						String hoursSun = JSONParser.optString(geolocationBranchData, "hoursSun");
						String telephone = JSONParser.optString(geolocationBranchData, "telephone");
				
						pois.add(createPoi(id, name, category, latitude, longitude, distance, address1, poiCity, state, zipCode, branchId, hoursMt, hoursFriday, hoursSat, hoursSun, telephone));
					}
				}
			}
		}
	}
	
	@Override
	public void initialize() {
		super.initialize();

		// Sets the notification name posted for this operation and the request id obtained from
		// lookupMessage.
		notificationToPost = "ATMGeoLocationOperation";
		requestId = lookupMessage(240);
		
	}
}
