/*
 * Loads the list of states for a country code and can ask the server to refresh it.
 * configureRequest sends the country code and the refresh flag, and parseResponse rebuilds the
 * states list from the response's states array. getStates returns null until an error-free
 * response has been parsed, and a fresh list after each one.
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

public class WireStatesCatalogOperation extends ErrorHandlingOperation {

    private String countryCode;

    private ArrayList<CustomerVerifyOperation.State> states;

    /**
     * Sent as the boolean refreshList, not as a string.
     */
    private boolean refreshList;

    public WireStatesCatalogOperation(BuzzApplication application, boolean refreshList, String countryCode) {
        super(application);
        this.refreshList = refreshList;
        this.countryCode = countryCode;
    }

    public ArrayList<CustomerVerifyOperation.State> getStates() {
        return states;
    }

    @Override
    protected void configureRequest() {
        JSONObject body = new JSONObject();

        try {
            JSONParser.putString(body, "countryCode", countryCode);
            JSONParser.putBoolean(body, "refreshList", refreshList);
        } catch (JSONException e) {
            // Ignored
        }

        String bodyString = JsonHttpOperation.JsonRequestInformation.generateBody(body);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(bodyString);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        if (jsonBody != null && !hasError()) {
            jsonBody.optBoolean("success");
            // A response without a states array makes jsonStates null, and the loop is then
            // skipped, leaving the list empty.
            JSONArray jsonStates = jsonBody.optJSONArray("states");
            // A new list is made on each successful parse, so a list handed out earlier by
            // getStates is not changed by a later call.
            states = new ArrayList<>();
            for (int i = 0; jsonStates != null && i < jsonStates.length(); i++) {
                JSONObject jsonState = jsonStates.optJSONObject(i);
                // Entries that are not JSON objects make optJSONObject return null and are
                // skipped, so the list can be shorter than the array; an array of three with one
                // number yields two states.
                if (jsonState != null) {
                    String code = JSONParser.optString(jsonState, "code");
                    String description = JSONParser.optString(jsonState, "description");
                    CustomerVerifyOperation.State state = new CustomerVerifyOperation.State(code, description);
                    states.add(state);
                }
            }
        }
    }

    @Override
    public void initialize() {
        super.initialize();

        notificationToPost = "InternationalTransferStatesCatalogSBAOperation";
        requestId = lookupMessage(120);

        // The Version header is set to 2 after the base initialization.
        headers.put("Version", "2");
    }
}
