/*
 * Fetches the saved travel itineraries and turns the response's "itineraries" array into an
 * ItineraryList. Each itinerary gets its dates converted from yyyy-MM-dd to MM/dd/yyyy, its
 * destinations resolved by looking up codes in the caller's destinationsByCode map, and its cards
 * copied into string maps. Map entries are cloned before a state is attached, so the shared
 * entries stay unchanged. The stored list is replaced only after a whole array parses; a JSON or
 * validation exception leaves the previous list in place.
 */
package com.rensatec.compassBuzz.modules.travel_notice.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.format.DateUtils;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.modules.travel_notice.operations.DestinationListOperation.Destination;
import com.rensatec.compassBuzz.modules.travel_notice.operations.DestinationListOperation.Place2;
import com.rensatec.compassBuzz.modules.travel_notice.operations.DestinationListOperation.StateDestination;
import com.rensatec.compassBuzz.modules.travel_notice.subprocesses.TravelDatesInput.TravelDates;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TravelNoticeGetOperation extends ErrorHandlingOperation {
    
    
    /**
     * This caps how many destinations DestinationList.toString() prints.
     */
    private static final Integer MAX_SHOWN = 4;

    public static class DestinationList {
        private ArrayList<Destination> destinations = new ArrayList<Destination>();
        
        public void add(Destination destination) {
            destinations.add(destination);
        }
        
        
        public ArrayList<Destination> getDestinations() {
			return destinations;
		}


        public boolean hasDestinations() {
            return destinations.size() > 0;
        }
        
        
        /**
         * Given 6 destinations and max 4, the first four are joined with " • "; given 2, both are
         * joined; an empty list gives "".
         */
        private String joinDestinations(int max) {
            StringBuilder joined = new StringBuilder();
            if (destinations.size() <= max) {
                max = destinations.size();
            }
            for (int i = 0; i < max; i++) {
                String separator = (i > 0 ? " • " : "");
                joined.append(separator + destinations.get(i).toString());
            }
            return joined.toString();
        }
        
        @Override
        public String toString() {
            return joinDestinations(MAX_SHOWN);
        }
    }

    public static class Itinerary {
    	private String id;
        private TravelDates dates;
        private DestinationList destinations = new DestinationList();
        
        /**
         * Each map holds the keys cardDisplayName, cardAccountKey and cardAccountType, as filled
         * by parseCardInfo().
         */
        private ArrayList<HashMap<String, String>> cards;
        
        public Itinerary(String id, TravelDates dates, DestinationList destinations,
                ArrayList<HashMap<String, String>> cards) {
            this.id = id;
        	this.dates = dates;
            this.destinations = destinations;
            this.cards = cards;
        }

        public TravelDates getDates() {
            return dates;
        }
        
        public DestinationList getDestinations() {
            return destinations;
        }
        public String getId(){
        	return id;
        }
        
        public ArrayList<HashMap<String, String>> getCards() {
            return cards;
        }
    }

    public static class ItineraryList {
        private ArrayList<Itinerary> itineraries = new ArrayList<Itinerary>();
        
        public void add(Itinerary itinerary) {
            itineraries.add(itinerary);
        }
        
        public ArrayList<Itinerary> getItineraries() {
            return itineraries;
        }

        public boolean hasItineraries() {
            return itineraries.size() > 0;
        }
    }
    
    /**
     * One map serves both country and state codes, and it must contain every code the response
     * mentions, since a missing code makes get() return null and the following clone() call throw
     * NullPointerException.
     */
    private HashMap<String, Place2> destinationsByCode;
    private ItineraryList itineraries = new ItineraryList();

    public TravelNoticeGetOperation(BuzzApplication application, HashMap<String, Place2> destinationsByCode) {
        super(application);
        this.destinationsByCode = destinationsByCode;
    }

    
    
    /**
     * getString throws JSONException when any of the three keys is missing, and an empty array
     * throws IllegalArgumentException.
     */
    private ArrayList<HashMap<String, String>> parseCardInfo(JSONArray cardInfoArray) throws JSONException {
        ArrayList<HashMap<String, String>> cardInfoList = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < cardInfoArray.length(); i++) {
            HashMap<String, String> cardInfo = new HashMap<String, String>();
            JSONObject current = cardInfoArray.getJSONObject(i);
            cardInfo.put("cardDisplayName", current.getString("cardDisplayName"));
            cardInfo.put("cardAccountKey", current.getString("cardAccountKey"));
            cardInfo.put("cardAccountType", current.getString("cardAccountType"));
            cardInfoList.add(cardInfo);
        }
        if(cardInfoList.size() <= 0) throw new IllegalArgumentException("No card travel info was added");
    	return cardInfoList;
    }
    
    
    
    private StateDestination findState(String stateCode) {
    	// The cast throws ClassCastException if the entry stored under this code is not a
    	// StateDestination.
    	return (StateDestination)destinationsByCode.get(stateCode).clone();
    }
    
    private DestinationList parseDestinations(JSONArray destinations) throws JSONException {
        DestinationList destinationList = new DestinationList();
        for (int i = 0; i < destinations.length(); i++) {
            JSONObject destination = destinations.getJSONObject(i);
            String code = destination.getString("countryCodeNumber");
            StateDestination state = null;
            if(destination.has("stateCode")){
            	state = findState(destination.getString("stateCode"));
            }
            
            // The clone matters because setState() would otherwise change the shared map entry, so
            // two itineraries to the same country with different states would end up sharing one
            // state.
            Destination country = (Destination)destinationsByCode.get(code).clone();
            // When there is no "stateCode", this sets null, which clears any state the clone
            // copied from the map entry.
            country.setState(state);
			destinationList.add(country);
        }
        if(!destinationList.hasDestinations()) throw new IllegalArgumentException("No destinations were added");
        
        return destinationList;
    }
    
    private ItineraryList parseItineraries(JSONArray itineraries) throws JSONException {
    	ItineraryList itineraryList = new ItineraryList();
        for (int i = 0; i < itineraries.length(); i++) {
            JSONObject itinerary = itineraries.getJSONObject(i);
            String id = itinerary.getString("itineraryId");
            
            // optString gives an empty string when a date is missing, while the destination and
            // card arrays below use getJSONArray and throw JSONException when absent.
            String departureDate = itinerary.optString("departureDate");
            departureDate = DateUtils.reformatDate(departureDate, "yyyy-MM-dd", "MM/dd/yyyy");
            String returnDate = itinerary.optString("returnDate");
            returnDate = DateUtils.reformatDate(returnDate, "yyyy-MM-dd", "MM/dd/yyyy");
            
            
            TravelDates dates = new TravelDates(departureDate, returnDate);
            DestinationList destinationList = parseDestinations(itinerary.getJSONArray("destinations"));
            ArrayList<HashMap<String, String>> cardInfo = parseCardInfo(itinerary.getJSONArray("cardTravelInfoList"));
            itineraryList.add(new Itinerary(id, dates, destinationList, cardInfo));
        }
        return itineraryList;
    }
    
    public ItineraryList getItineraries() {
        return itineraries;
    }
    


    @Override
    protected void configureRequest() {
        String body = JsonHttpOperation.JsonRequestInformation.generateBody(new JSONObject());
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }
    
    @Override
    public void processResponse(Object response) throws JSONException {
        // Unlike DestinationListOperation, no hasError() check gates this parsing; only a null
        // body or a missing array skips it.
        super.processResponse(response);
        
        if (jsonBody != null) {
            JSONArray itineraries = jsonBody.optJSONArray("itineraries");
            if (itineraries != null) {
                // The assignment happens only after every itinerary parses, so any exception keeps
                // the earlier list.
                this.itineraries = parseItineraries(itineraries);
            }
        }
    }
    
    @Override
    public void initialize() {
        super.initialize();
        
        notificationToPost = "TravelNoticeGetOperation";
        statusCode = 1;
        headers.put("Content-Type", "application/json");
        requestId = lookupMessage(230);
    }

}
