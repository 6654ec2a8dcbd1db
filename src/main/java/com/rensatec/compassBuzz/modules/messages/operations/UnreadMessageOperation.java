/*
 * Asks the server for the number of unread messages with an empty JSON body, and exposes the count
 * read from the reply.
 */
package com.rensatec.compassBuzz.modules.messages.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class UnreadMessageOperation extends ErrorHandlingOperation {

    /**
     * -1 marks a count that has not been read. It stays -1 until a reply without error is parsed.
     */
    private int unreadCount = -1;

    public UnreadMessageOperation(BuzzApplication application) {
        super(application);
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    @Override
    protected void configureRequest() {
        final JSONObject jsonBody = new JSONObject();

        final String body = JsonHttpOperation.JsonRequestInformation.generateBody(jsonBody);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        if (jsonBody != null && !hasError())
        {
            // A reply that lacks unreadMessages gives 0, not -1, because optInt defaults to 0.
            unreadCount = jsonBody.optInt("unreadMessages");
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        notificationToPost = "UnreadMessageSBAOperation";
        requestId = lookupMessage(146);
    }
}
