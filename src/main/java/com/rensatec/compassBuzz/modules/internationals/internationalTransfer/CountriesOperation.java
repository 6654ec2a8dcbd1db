/*
 * Loads the country catalog for international transfers, optionally limited by the
 * filterWithAgents flag. The request body carries only that flag, and the Version header comes
 * from the caller. parseResponse reads the countries.country array and builds one
 * CustomerVerifyOperation.Country per object, with code, description, BTS availability and default
 * currency. getCountries returns that list.
 */
package com.rensatec.compassBuzz.modules.internationals.internationalTransfer;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CountriesOperation extends ErrorHandlingOperation {

    private boolean filterWithAgents;
    private ArrayList<CustomerVerifyOperation.Country> countries;
    /**
     * Public, and overwritten by every parsed entry, so after a parse it holds the last country in
     * the list. It keeps its earlier value when no entry was parsed.
     */
    public CustomerVerifyOperation.Country selectedCountry;
    /**
     * Put straight into the Version header by initialize.
     */
    public String version;

    public CountriesOperation(BuzzApplication app, boolean filterWithAgents, String version) {
        super(app);
        this.filterWithAgents= filterWithAgents;
        this.version = version;
    }

    //Countries
    public ArrayList<CustomerVerifyOperation.Country> getCountries() {
        return countries;
    }

    @Override
    protected void configureRequest() {

        JSONObject authBody = new JSONObject();

        try {
            JSONParser.putBoolean(authBody, "filterWithAgents", filterWithAgents );

        } catch (JSONException e) {}

        String body = JsonHttpOperation.JsonRequestInformation.generateBody(authBody);

        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();
        if((jsonBody != null)&&(!hasError())) {


            JSONObject body = this.jsonBody;
            boolean success = body.optBoolean("success");
            JSONObject countriesObj = body.optJSONObject("countries");
            // Without a countries object the list is not rebuilt, and getCountries keeps returning
            // null or the previous list.
            if(countriesObj!=null) {
                JSONArray countriesArray = countriesObj.optJSONArray("country");
                countries = new ArrayList<CustomerVerifyOperation.Country>();
                if(countriesArray != null) {

                    for(int i=0; i<countriesArray.length(); i++) {
                        JSONObject item = countriesArray.optJSONObject(i);

                        if(item != null) {

                            // org.json optString returns "" for a missing key, so absent fields
                            // become empty strings, not null.
                            String code = item.optString("code");
                            String description = item.optString("description");
                            // This class reads the BTS flag from "btsAvailability", while
                            // CustomerVerifyOperation reads it from "isBTS". A missing key gives
                            // false.
                            boolean btsAvailability = item.optBoolean("btsAvailability");
                            String defaultCurrency= item.optString("defaultCurrency");

                            selectedCountry = new CustomerVerifyOperation.Country(code,description,btsAvailability,defaultCurrency);
                            countries.add(selectedCountry);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        notificationToPost = "InternationalTransferCountryCatalogSBAOperation";
        requestId = lookupMessage(117);
        headers.put("Version",version);
    }
}
