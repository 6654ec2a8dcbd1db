/*
 * Asks the server for the URL that matches a LearnMoreLink code. configureRequest sends the code
 * under "urlCode". initialize sets the request id, the notification name and a "channel" header.
 * parseResponse stores the returned "url" for getUrl.
 */
package com.rensatec.compassBuzz.modules.transfers.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class GenericUrlOperation extends ErrorHandlingOperation {

    private InternalConstants.LearnMoreLink urlCode;
    private String url;


    public GenericUrlOperation(BuzzApplication application, InternalConstants.LearnMoreLink urlCode) {
        super(application);
        this.urlCode = urlCode;
    }

    /**
     * Null until a response without errors has been parsed.
     */
    public String getUrl() {
        return url;
    }

    @Override
    protected void configureRequest() {
        JSONObject request = new JSONObject();
        try {
            request.put("urlCode", urlCode);
        } catch (JSONException e) {
            // Bad Json building
        }

        String requestStr = JsonHttpOperation.JsonRequestInformation.generateBody(request);
        this.requestInfo = new JsonHttpOperation.JsonRequestInformation(requestStr);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();
        if (jsonBody != null && !hasError()) {
            // getString throws JSONException when "url" is missing, so a body without errors but
            // lacking it fails the parse instead of leaving url null.
            url = jsonBody.getString("url");
        }
    }

    @Override
    public void initialize() {
        super.initialize();

        notificationToPost = "GenericUrlRequestOperation";
        this.requestId = lookupMessage(90);
        headers.put("channel", "48");
    }
}
