/*
 * Loads the payment agents (destination banks) for a country. The request sends countryCode and
 * refreshList. parseResponse turns paymentAgents.paymentAgent into PaymentAgent objects carrying
 * code, description and two requirement flags, then appends a synthetic OTHER entry when
 * includeOther is set. getAgents returns the result, and AddTransferAccountOperation later sends a
 * chosen agent's code and description as destinationBankCode.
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

public class PaymentAgentsOperation extends ErrorHandlingOperation {

    private String countryCode;
    /**
     * Used only in parseResponse and never sent to the service: it adds an OTHER agent locally.
     */
    private boolean includeOther;
    private boolean refreshList;
    /**
     * Null until a non-error body is parsed, then a fresh list each time.
     */
    private ArrayList<PaymentAgent> agents;

    public static class PaymentAgent {
        String code;
        String description;
        boolean requiredAccountType;
        boolean swiftRequired;

        /**
         * The parameter order is swiftRequired then requiredAccountType, the reverse of the field
         * order; parseResponse passes them in this order.
         */
        public PaymentAgent(String code, String description, boolean swiftRequired, boolean requiredAccountType) {
            this.code = code;
            this.description = description;
            this.swiftRequired = swiftRequired;
            this.requiredAccountType = requiredAccountType;
        }

        public String getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }

        public boolean isRequiredAccountType() {
            return requiredAccountType;
        }

        public boolean isSwiftRequired() {
            return swiftRequired;
        }
    }

    public PaymentAgentsOperation(BuzzApplication app, boolean refreshList, String countryCode, boolean includeOther){
        super(app);
        this.refreshList = refreshList;
        this.countryCode = countryCode;
        this.includeOther = includeOther;
    }

    public ArrayList<PaymentAgent> getAgents() {
        return agents;
    }

    @Override
    protected void configureRequest() {
        /*
        {
          "countryCode": "US",
          "refreshList": false
          }
        */

        JSONObject authBody = new JSONObject();

        try {
            // A JSONException leaves the body with whatever keys were put before it.
            JSONParser.putString(authBody, "countryCode", countryCode);

            JSONParser.putBoolean(authBody, "refreshList", refreshList);

        } catch (JSONException e) {
        }

        String body = JsonHttpOperation.JsonRequestInformation.generateBody(authBody);

        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        if ((jsonBody != null) && (!hasError())) {
            /*     {
            "success": true,
                "paymentAgents": {
                    "paymentAgent": [
                      {
                        "code": "BOFAUS3NNGA",
                        "description": "BANK OF AMERICA, N.A. - ATLANTA GA - FEDW",
                        "swiftRequired": false,
                        "requiredAccountType": false
                      },
                      {
                        "code": "BOFAUS3NNJV",
                        "description": "BANK OF AMERICA, N.A. - JACKSONVILLE FL - FEDW",
                        "swiftRequired": false,
                        "requiredAccountType": true
                      }
                    ]
                   }
                }*/

            JSONObject body = this.jsonBody;
            boolean success = body.optBoolean("success");

            JSONObject list = body.optJSONObject("paymentAgents");

            // A body that lacks "paymentAgents" is treated as an empty list.
            JSONArray agentsArray = (list != null) ? list.optJSONArray("paymentAgent") : null;

            // A new list per parse, so earlier agents are dropped.
            agents = new ArrayList<PaymentAgent>();

            if(agentsArray != null) {
                for (int i = 0; i < agentsArray.length(); i++) {
                    JSONObject item = agentsArray.optJSONObject(i);
                    // Non-object items are skipped, so they never appear as agents.
                    if(item != null) {
                        String code = JSONParser.optString(item, "code");
                        String description = JSONParser.optString(item, "description");
                        boolean requiredAccountType = item.optBoolean("requiredAccountType");
                        // The key read is "swiftRequired", as in the sample response; optBoolean
                        // returns false for a key that is absent.
                        boolean swiftRequired = item.optBoolean("swiftRequired");
                        PaymentAgent agent = new PaymentAgent(code, description, swiftRequired, requiredAccountType);
                        agents.add(agent);
                    }
                }
            }
            // Appended after the parsed agents, so it is always last: two parsed agents plus
            // includeOther give three, with OTHER at index 2. It is also added when paymentAgents
            // is absent, which gives a one-item list.
            if (includeOther) {
                PaymentAgent paymentAgentOther = new PaymentAgent("OTHER","OTHER",false,false);
                agents.add(paymentAgentOther);
            }

        }
    }

    @Override
    public void initialize() {
        super.initialize();
        notificationToPost = "InternationalTransferAgentsCatalogSBAOperation";
        requestId = lookupMessage(121);
        // Version 2 header, set after the base initialization.
        headers.put("Version","2");
    }
}
