/*
 * Asks the server to end the session with a body that holds only timeOutFlag set to "N".
 * initialize sets the notification name, the request id and the finished flag before the request
 * is used.
 */
package com.rensatec.compassBuzz.modules.login.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Operación para solicitar el cierre de sesión.
 */
public class SignOffOperation extends ErrorHandlingOperation {

    public SignOffOperation(BuzzApplication application) {
        super(application);
    }

    @Override
    protected void configureRequest() {
        JSONObject jsonBody = new JSONObject();
        
        try {
            JSONParser.putString(jsonBody, "timeOutFlag", "N");

        } catch (JSONException e) {
        }

        // The body is built even if the put failed; in that case an empty JSON object is sent.
        String body = JsonHttpOperation.JsonRequestInformation.generateBody(jsonBody);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

// Metodos Anulados
    @Override
    public void initialize() {
        super.initialize();
        this.notificationToPost = "SignOffSBAOperation";
        this.requestId = lookupMessage(4);
        this.finished = true;
    }
}
