/*
 * Builds and sends a request that adds a travel notice for the given destinations, travel dates
 * and card keys. configureRequest() writes "departureDate", "returnDate", a "destinations" array
 * and a "cardKeyList" array into one JSON body. A missing date, a null country code or an empty
 * destination array throws IllegalArgumentException out of configureRequest(). initialize() sets
 * the notification name, status 3 and the request id from message 231.
 */
package com.rensatec.compassBuzz.modules.travel_notice.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.modules.travel_notice.operations.DestinationListOperation.Destination;
import com.rensatec.compassBuzz.modules.travel_notice.subprocesses.TravelAccountsInput.AccountKeyList;
import com.rensatec.compassBuzz.modules.travel_notice.subprocesses.TravelDatesInput.TravelDates;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TravelNoticeAddOperation extends ErrorHandlingOperation {

    /**
     * The constructor stores these references as given, and configureRequest() reads them.
     */
    private Destination[] destinations;
    private TravelDates dates;
    private AccountKeyList cards;
    
    public TravelNoticeAddOperation(BuzzApplication application,
            Destination[] destinations, TravelDates dates, AccountKeyList cards) {
        super(application);
        this.destinations = destinations;
        this.dates = dates;
        this.cards = cards;
    }
    
    /**
     * Keys are copied in order; an empty input yields an empty array, which, unlike destinations,
     * is not rejected.
     */
    private JSONArray buildCardKeys(String[] keyList) {
        JSONArray keys = new JSONArray();
        for (String key : keyList) {
            keys.put(key);
        }
        return keys;
    }
    
    /**
     * For example, a Destination with code "124" and a state whose code is "ON" becomes
     * {"country":"124","state":"ON"}. Destinations that are neither Canada nor the US never send a
     * state, even if one is set, and for those two countries getState() must be non-null or a
     * NullPointerException is thrown.
     */
    private JSONArray buildDestinations(Destination[] destinations) throws JSONException {
        
        JSONArray destinationsJson = new JSONArray();
        
        for (Destination destination : destinations) {
            JSONObject destinationJson = new JSONObject();
            if(destination.getCode2() == null) throw new IllegalArgumentException("country can not be null");			
            destinationJson.put("country", destination.getCode2());
            if(destination.isCanada() || destination.isUnitedStates()){
            	destinationJson.put("state", destination.getState().getCode3());
            }
            destinationsJson.put(destinationJson);
        }

        // Checked after the loop, so an empty input array is the only way to reach this.
        if(destinationsJson.length() <= 0) throw new IllegalArgumentException("No destinations are set");
        
        return destinationsJson;
    }
    
    @Override
    protected void configureRequest() {
    	JSONObject json = new JSONObject();
        // Only JSONException is swallowed, and the body is then generated from whatever keys were
        // put before it; the IllegalArgumentException checks escape this method.
        try {
            if(dates.getStartDate() == null) throw new IllegalArgumentException("departureDate can not be null");
            json.put("departureDate", dates.getStartDate());
            if(dates.getEndDate() == null) throw new IllegalArgumentException("returnDate can not be null");
            json.put("returnDate", dates.getEndDate());
            json.put("destinations", buildDestinations(destinations));
            json.put("cardKeyList", buildCardKeys(cards.getKeyNumbersArray()));
        } catch (JSONException e) {}
    	
    	
        String body = JsonHttpOperation.JsonRequestInformation.generateBody(json);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }
    
    @Override
    public void initialize() {
        super.initialize();
        
        notificationToPost = "TravelNoticeAddOperation";
        statusCode = 3;
        requestId = lookupMessage(231);
    }

}
