/*
 * Builds and sends the request that starts a banker demo. The constructor stores the employee,
 * functionality, campaign flag and optional reference, and configureRequest packs them into a JSON
 * body. initialize sets the notification name and looks up the request id. The response goes
 * through the inherited handler, and nothing from it is kept here.
 */
package com.rensatec.compassBuzz.modules.assistancecenter.requests;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request that starts a banker demo for the given employee and functionality.
 */
public class BankerDemoOperation extends ErrorHandlingOperation {

    private String employeeId;
    private String functionalityId;
    private String reference;
    private boolean campaign;

    /**
     * reference may be null. The other values are sent as given.
     */
    public BankerDemoOperation(BuzzApplication application, String employeeId, String functionalityId, boolean campaign, String reference) {
        super(application);
        this.employeeId = employeeId;
        this.functionalityId = functionalityId;
        this.campaign = campaign;
        this.reference = reference;
    }

    public String getFunctionalityId() {
        return functionalityId;
    }


    @Override
    protected void configureRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("employeeId", employeeId);
            obj.put("functionalityId", functionalityId);
            obj.put("campaign", campaign);

            // A null reference leaves the key out of the body entirely, so no empty value is sent.
            if (reference != null) {
                obj.put("reference", reference);
            }
        } catch (JSONException e) {}

        String bodyData = JsonHttpOperation.JsonRequestInformation.generateBody(obj);
        this.requestInfo = new JsonHttpOperation.JsonRequestInformation(bodyData);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        if (jsonBody != null) {
            jsonBody.optString("result");
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        notificationToPost = "BankerDemoOperation";
        requestId = lookupMessage(164);
    }

}
