/*
 * Asks the service, for a given transfer type, whether the customer's address is verified and
 * which country and states apply. The request sends only intlTransferType. A non-error response
 * sets addressVerified, builds one Country from the country object, and builds a State list from
 * the states array. State and Country are also used elsewhere: CountriesOperation builds Country
 * objects for its catalog, and AddTransferAccountOperation reads both when it writes the recipient
 * address.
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

/*
  State personal information
  The service provides the customer's country and the States to use in the International-Transfer.
 */

public class CustomerVerifyOperation extends ErrorHandlingOperation {

    private String intlTransferType;
    /**
     * False until parsed; a missing key also gives false through optBoolean.
     */
    private boolean addressVerified;
    private Country country;
    private ArrayList<State> states;

    /**
     * Code and description pair; AddTransferAccountOperation copies both into address.state.
     */
    public static class State {
        String code;
        String description;

        public State(String code, String description) {
            this.code = code;
            this.description = description;
        }

        public String getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }

    }

    /**
     * Country data shared across the transfer operations, holding code, description, BTS flag and
     * default currency.
     */
    public static class Country {
        String code;
        String description;
        /**
         * Filled from "isBTS" in this class and from "btsAvailability" in CountriesOperation.
         */
        boolean isBts;
        String defaultCurrency;

        public Country(String code, String description, boolean isBts, String defaultCurrency) {
            this.code = code;
            this.description = description;
            this.isBts = isBts;
            this.defaultCurrency = defaultCurrency;
        }

        public String getCode() {
            return code;
        }

        public String getDefaultCurrency() {
            return defaultCurrency;
        }

        public String getDescription() {
            return description;
        }

        public boolean isBts() {
            return isBts;
        }
    }

    public CustomerVerifyOperation(BuzzApplication app, String intlTransferType ) {
        super(app);
        this.intlTransferType = intlTransferType;
    }

    public Country getCountry() {
        return country;
    }

    public ArrayList<State> getStates() {
        return states;
    }

    public boolean isAddressVerified() {
        return addressVerified;
    }

    @Override
    protected void configureRequest() {


        JSONObject authBody = new JSONObject();

            try {
                // A JSONException is swallowed, leaving an empty body.
                JSONParser.putString(authBody, "intlTransferType", intlTransferType);

            } catch (JSONException e) {
            }

        String body = JsonHttpOperation.JsonRequestInformation.generateBody(authBody);

        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();
        if ((jsonBody != null) && (!hasError())) {

            JSONObject body = this.jsonBody;
            addressVerified = body.optBoolean("addressVerified");
            // A non-error response must contain both the country object and the states array. Each
            // is dereferenced without a check, so a missing one throws NullPointerException out of
            // parseResponse.
            JSONObject countrydata = body.optJSONObject("country");
            String code = countrydata.optString("code");
            String description = countrydata.optString("description");
            boolean isBts = countrydata.optBoolean("isBTS");
            String defaultCurrency= countrydata.optString("defaultCurrency");

            country =  new Country(code, description, isBts, defaultCurrency);

            JSONArray statesArray = body.optJSONArray("states");

            int total = statesArray.length();
            // A new list on every parse; non-object items in states are skipped.
            states = new ArrayList<State> ();

            for(int i=0; i<total; i++) {
                JSONObject item = statesArray.optJSONObject(i);
                if(item != null) {
                    String codeState = JSONParser.optString(item, "code");
                    String descriptionState = JSONParser.optString(item, "description");

                    State e = new State(codeState,descriptionState);
                    states.add(e);
                }
            }


        }
    }

    @Override
    public void initialize() {
        super.initialize();
        notificationToPost = "InternationalTransferCustomerVerifySBAOperation";
        requestId = lookupMessage(119);
        // Version 2 header, set after the base initialization.
        headers.put("Version","2");
    }
}
