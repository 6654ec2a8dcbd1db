/*
 * Sends a JSON request carrying one widget id and reads a url back from the reply.
 * configureRequest builds the body before sending. parseResponse fills url after the base class
 * has parsed the reply. initialize names the notification the controller listens for, so getUrl
 * only holds a value once parsing has run.
 */
package com.rensatec.compassBuzz.modules.financialtools.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class WidgetDataOperation extends ErrorHandlingOperation {

    /**
     * Stored at construction and sent as the "widgetId" field; callers pass ids such as
     * "MOBILE_MASTER_WIDGET".
     */
    private String widgetId;
    private String url;

    public WidgetDataOperation(BuzzApplication application, String widgetId) {
        super(application);
        this.widgetId = widgetId;
    }

    public String getUrl() {
        return url;
    }

    @Override
    protected void configureRequest() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("widgetId",widgetId);
        } catch (JSONException e) {
            //never
        }
        String body = JsonHttpOperation.JsonRequestInformation.generateBody(jsonObject);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException {
        // Base parsing runs first. If the body is still null, url stays null. If the key is
        // missing, optString gives "".
        super.parseResponse();
        if (jsonBody != null) {
            url = jsonBody.optString("url");
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        // This name must match the case FinancialToolsController switches on, or the result never
        // reaches its listener.
        notificationToPost = "DepositConfirmOperation";
        requestId = lookupMessage(199);
    }

}
