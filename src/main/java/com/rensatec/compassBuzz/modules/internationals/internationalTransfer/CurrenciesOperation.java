/*
 * Fetches the currencies a payment agent offers for a destination country. configureRequest sends
 * countryCode and refreshList, and adds agentCode only when it is non-null. For a non-error body,
 * parseResponse walks the currencies.currency array into Currency code and description pairs,
 * which getCurrencies returns. initialize fixes the Version header at 2.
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

public class CurrenciesOperation extends ErrorHandlingOperation {

    private boolean refreshList;
    private String agentCode;
    private String countryCode;
    /**
     * Null until a non-error body is parsed; after that it is a fresh list on each parse.
     */
    private ArrayList<Currency> currencies;

    /**
     * Code and description pair for one currency entry; both come from the same-named response
     * keys.
     */
    public static class Currency {
        String code;
        String description;

        public Currency(String code, String description) {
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

    public CurrenciesOperation (BuzzApplication app, boolean refreshList, String agentCode, String countryCode){
        super(app);
        this.refreshList = refreshList;
        this.agentCode = agentCode;
        this.countryCode = countryCode;
    }

    public ArrayList<Currency> getCurrencies() {
        return currencies;
    }

    @Override
    protected void configureRequest() {
        /*
        {
            "countryCode": "US",
            "agentCode": "INTANKT",
            "refreshList": "false"
        }
        */

        JSONObject authBody = new JSONObject();

        try {
            JSONParser.putString(authBody, "countryCode", countryCode);
            // agentCode is left out of the body when null, while countryCode is passed to
            // putString every time.
            if(agentCode!=null) {
                JSONParser.putString(authBody, "agentCode", agentCode);
            }
            // Sent as a JSON boolean through putBoolean.
            JSONParser.putBoolean(authBody, "refreshList", refreshList);

        } catch (JSONException e) {
        }

        String body= JsonHttpOperation.JsonRequestInformation.generateBody(authBody);

        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        if ((jsonBody != null) && (!hasError())) {
            /*    "success": true,
                  "currencies": {
                    "currency": [
                      {
                        "code": "USD",
                        "description": "USD"
                      },
                      {
                        "code": "EUR",
                        "description": "EUR"
                      },
                      {
                        "code": "COP",
                        "description": "COP"
                      },
                      {
                        "code": "MXP",
                        "description": "MXP"
                      }
                    ]
                  }
                */

            JSONObject body = this.jsonBody;
            boolean success = body.optBoolean("success");

            // A non-error response must contain a currencies object, because currencyList is
            // dereferenced without a check and a missing one throws NullPointerException.
            JSONObject currencyList = body.optJSONObject("currencies");
            JSONArray currencyArray = currencyList.optJSONArray("currency");

            // A present currencies object with no currency array still yields an empty, non-null
            // list.
            currencies = new ArrayList<Currency>();
            if (currencyArray != null) {
                for (int i = 0; i < currencyArray.length(); i++) {
                    JSONObject item = currencyArray.optJSONObject(i);
                    // Array items that are not objects are skipped, so four items with one
                    // non-object give three Currency entries.
                    if (item != null) {
                        String code = JSONParser.optString(item, "code");
                        String description = JSONParser.optString(item, "description");
                        Currency c = new Currency(code, description);
                        currencies.add(c);
                    }
                }
            }
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        notificationToPost = "InternationalTransferCurrencyCatalogSBAOperation";
        requestId = lookupMessage(123);
        // Set after super.initialize(), so this header value replaces any the base put under the
        // same key.
        headers.put("Version","2");
    }
}
