/*
 * Fetches either the country list or the state list, depending on the type string given to the
 * constructor. initialize() picks the request id from message 228 or 229 through chooseEndpoint(),
 * and configureRequest() sends an empty JSON object. parseResponse() then fills the countries
 * list, or splits the states into the US and Canada lists by their "countryCode". Place2 and its
 * subclasses hold each parsed entry. Destination can later be given a StateDestination, which
 * changes how it prints and compares.
 */
package com.rensatec.compassBuzz.modules.travel_notice.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DestinationListOperation extends ErrorHandlingOperation {
    /**
     * Holds "countries" or "states" as compared in chooseEndpoint() and parseResponse(); a null
     * value throws NullPointerException at the first equals call.
     */
    private String listType;
    /**
     * These three lists are filled only by parseResponse(), which appends without clearing, and
     * the getters hand out the live lists.
     */
    private ArrayList<Place2> usStates = new ArrayList<Place2>();
    private ArrayList<Place2> canadaStates = new ArrayList<Place2>();
    private ArrayList<Place2> countries = new ArrayList<Place2>();
    
    
    
    
    /**
     * Sorts by description but compares equality by code, so two entries with the same code and
     * different text are equal.
     */
    public static class Place2 implements Comparable, Cloneable {
    	
    	protected String code;
    	
    	protected String description;
    	
    	public Place2(){
    		
    	}
    	
    	public Place2(String code, String description){
    		this.code = code;
    		this.description = description;
    	}

		public String getCode() {
			return code;
		}
		
		/**
		 * Object.clone() keeps the runtime subclass and copies the fields shallowly, which is why
		 * TravelNoticeGetOperation can cast the clone to StateDestination or Destination.
		 */
		public Object clone(){
			try {
				return super.clone();
				
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
				return new Place2(this);
			}
		}
    	
		@Override
		public int compareTo(Object another) {
			Place2 other = (Place2) another;
			return this.description.compareTo(other.description);
		}
		
		public Place2(Place2 another){
			code = another.code;
			description = another.description;
		}

		public String getDescription() {
			return description;
		}
		
		@Override
		public boolean equals(Object o) {
			if (!(o instanceof Place2)) return false;
			Place2 other = (Place2) o;
			return this.code.equals(other.code);
		}
		
		@Override
		public String toString(){
			return description;
		}
    	
    }
    
    
    /**
     * getCode3() returns the same code field as getCode().
     */
    public static class StateDestination extends Place2 {
    	public StateDestination(String code, String description){
    		super(code,description);
    	}
    	
    	public String getCode3(){
    		return code;
    	}
    }

    public static class Destination extends Place2 {
    	
    	private StateDestination state;
    	
    	/**
    	 * parseCountry() passes the numeric country code first, so that value becomes code and
    	 * later getCode2().
    	 */
    	public Destination(String code, String code2, String description){
    		super(code,description);    		
    	}
    	
    	public Destination(){
    	}
    	
    	/**
    	 * With a state set, this returns the state's text instead of the country's, while
    	 * getDescription2() always returns the country's.
    	 */
    	public String getDescription(){
    		if(state != null)
    			return state.description;
    		else
    			return description;
    	}
    	
    	@Override
    	public boolean equals(Object obj) {
    		if(!(obj instanceof Destination)) return false;
    		Destination other = (Destination) obj;
    		if(state == null)
    			return super.equals(other);
    		else
    			return (state.equals(other.state)) && super.equals(other); 
    	}
    	
    	/**
    	 * TravelNoticeAddOperation sends this value as "country".
    	 */
    	public String getCode2(){
    		return code;
    	}
    	
    	public String getDescription2(){
    		return description;
    	}
    	
    	
		public StateDestination getState(){
    		return state;
    	}
		/**
		 * These use the same literal codes that parseResponse() uses to split states, and
		 * TravelNoticeAddOperation relies on them to decide that a state code must be sent.
		 */
		public boolean isCanada(){
			return "124".equals(code);
		}
		public boolean isUnitedStates(){
			return "840".equals(code);
		}
		
    	public void setState(StateDestination state){
    		this.state = state;
    	}
    	
    	@Override
    	public String toString(){
    		if(state != null)
    			return description + ", " + state.description;
    		else
    			return description;
    	}
    }
    
    public DestinationListOperation(BuzzApplication app, String type) {
        super(app);
        listType = type;
    }
    
    private Place2 parseCountry(JSONObject country) {
        // optString yields an empty string for a missing key, so none of these fields end up null.
        String code = country.optString("countryCode");
        String numericCode = country.optString("countryCodeNumeric");
        String description = country.optString("countryDescription");
        return new Destination(numericCode, code, description);
    }
    
    private Place2 parseState(JSONObject state) {
        String code = state.optString("stateCode");
        String description = state.optString("stateDescription");
        return new StateDestination(code, description);
    }
    
    /**
     * Other type strings leave requestId as it was before this call.
     */
    private void chooseEndpoint() {
        
        if (listType.equals("countries")) {
            requestId = lookupMessage(228);
        }
        else if (listType.equals("states")) {
            requestId = lookupMessage(229);
        }
    }
    
    public ArrayList<Place2> getCountries(){
    	return countries;
    }
    
    public ArrayList<Place2> getCanadaStates(){
    	return canadaStates;
    }
    
    public ArrayList<Place2> getUsStates(){
    	return usStates;
    }
    
    @Override
    protected void configureRequest() {
        String body = JsonHttpOperation.JsonRequestInformation.generateBody(new JSONObject()); 
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }
    
    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();
        // Parsing is skipped, and the lists stay empty, when there is no JSON body or the base
        // reports an error.
        if (jsonBody != null && !hasError()) {
            if (listType.equals("countries")) {
                JSONArray countries = jsonBody.optJSONArray("countryCodes");
                if (countries != null) {
                    for (int i = 0; i < countries.length(); i++) {
                        this.countries.add(parseCountry(countries.getJSONObject(i)));
                    }
                }
            } else {
                // Any type other than "countries" is parsed as states, and a state whose
                // countryCode matches neither literal is dropped.
                JSONArray states = jsonBody.optJSONArray("states");
                if (states != null) {
                    for (int i = 0; i < states.length(); i++) {
                        JSONObject state = states.getJSONObject(i);
                        String countryCode = state.optString("countryCode");
                        if ("840".equals(countryCode)) {
                            this.usStates.add(parseState(state));
                        } else if ("124".equals(countryCode)) {
                            this.canadaStates.add(parseState(state));
                        }
                    }
                }
            }
        }
    }
    
    @Override
    public void initialize() {
        super.initialize();
        statusCode = 2;
        // These are assigned after super.initialize() returns, and chooseEndpoint() runs last so
        // that requestId reflects listType.
        notificationToPost = "TravelDestinationDropdownOperation";
        
        chooseEndpoint();
    }

}
