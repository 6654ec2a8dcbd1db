package com.rensatec.compassBuzz.modules.initialization.configuration;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * Reads the MAT configuration (the list of MAT codes sent as analytics headers). Posts
 * "MATConfigurationOperation", which MATConfigurationProcess listens for.
 */
public class MatConfigurationOperation extends ErrorHandlingOperation {

    private ArrayList<String> matCodes;

    public MatConfigurationOperation(BuzzApplication application) {
        super(application);
    }

    /**
     * Null when the response has no code list.
     */
    public ArrayList<String> getMatCodes() {
        return matCodes;
    }

    @Override
    protected void configureRequest() {
        // The request carries an empty body rather than an empty JSON object.
        requestInfo = new JsonHttpOperation.JsonRequestInformation("");
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        if (jsonBody != null && !hasError()) {
            JSONArray codes = jsonBody.optJSONArray("matCodes");
            // An empty array gives an empty list, not null.
            if (codes != null) {
                matCodes = new ArrayList<String>();
                for (int i = 0; i < codes.length(); i++) {
                    String code = codes.optString(i, null);
                    // Null entries are skipped, so the list never holds null.
                    if (code != null) {
                        matCodes.add(code);
                    }
                }
            }
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        // MATConfigurationProcess listens for this name, so both sides must change together.
        notificationToPost = "MATConfigurationOperation";
        requestId = lookupMessage(0);
        statusCode = 1;
    }
}
