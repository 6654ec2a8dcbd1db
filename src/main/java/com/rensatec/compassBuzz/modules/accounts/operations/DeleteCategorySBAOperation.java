/*
 * Sends a JSON request that deletes one category, identified by the id given to the constructor.
 * configureRequest builds a body that holds only categoryId. initialize sets the request id, the
 * notification name, a Version header of 1 and a status code of 2. processResponse marks the
 * operation failed when the reply has no JSON body.
 */
package com.rensatec.compassBuzz.modules.accounts.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteCategorySBAOperation extends ErrorHandlingOperation {

    private String categoryId;

    public DeleteCategorySBAOperation(BuzzApplication application, String categoryId) {
        super(application);
        this.categoryId = categoryId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    @Override
    protected void configureRequest() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("categoryId", categoryId);
        } catch (JSONException e) {
        }
        String body = JsonHttpOperation.JsonRequestInformation.generateBody(jsonObject);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    public void processResponse(Object reply) throws JSONException {
        super.processResponse(reply);
        // An empty reply counts as a failure, in addition to any error the base class already
        // recorded.
        if (jsonBody == null || hasError()) {
            hasError = true;
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        notificationToPost = "DeleteCategorySBAOperation";
        requestId = lookupMessage(225);
        this.headers.put("Version", "1");
        statusCode = 2;
    }
}
