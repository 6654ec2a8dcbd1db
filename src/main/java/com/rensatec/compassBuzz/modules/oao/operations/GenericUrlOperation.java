/*
 * Asks the service for the URL behind a learn-more link code. initialize sets the notification
 * name and seeds url with the endpoint message. configureRequest sends the code in a JSON body.
 * parseResponse then replaces url with the response's "url" field, or flags an error.
 */
package com.rensatec.compassBuzz.modules.oao.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type Generic url operation.
 */
public class GenericUrlOperation extends ErrorHandlingOperation {

    // Request code param
    private InternalConstants.LearnMoreLink urlCode;
    // Response variables
    private String url;


    /**
     * Instantiates a new Generic url operation.
     *
     * @param appInstance the BuzzApplication instance
     * @param urlCode     the url code
     */
    public GenericUrlOperation(BuzzApplication appInstance, InternalConstants.LearnMoreLink urlCode) {
        super(appInstance);
        this.urlCode = urlCode;
    }

    public InternalConstants.LearnMoreLink getUrlCode(){
        return urlCode;
    }

    @Override
    protected void configureRequest() {
        JSONObject requestBody = new JSONObject();
        try {
            // If put throws, the request still goes out with an empty body.
            requestBody.put("urlCode", urlCode);
        } catch (JSONException e) {
            // ignored, the request is sent without the url code
        }
        String json = JsonHttpOperation.JsonRequestInformation.generateBody(requestBody);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(json);
    }


    @Override
    public String getRequestId() {
        // Before parsing this is the endpoint looked up in initialize; after a successful parse it
        // is the URL from the response.
        return url;
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        // A missing body or an error already found by the base parse leaves url unchanged and sets
        // hasError.
        if (jsonBody != null && !hasError()) {
            url = JSONParser.optString(jsonBody, "url");
        } else {
            hasError = true;
        }

    }

    @Override
    public void initialize() {
        super.initialize();
        notificationToPost = "OaoGenericUrlSBAOperation";
        // Overwritten by parseResponse on success.
        url = lookupMessage(R.id.service_endpoint_opsdata);
    }

}
