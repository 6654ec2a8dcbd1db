/*
 * Builds the request that deletes a set of messages. configureRequest wraps each id in an object
 * under internalMessageId and sends them together as messageList. initialize sets the notification
 * name to post and looks up the request id. No response parsing is added beyond what
 * ErrorHandlingOperation does.
 */
package com.rensatec.compassBuzz.modules.messages.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeleteMessageOperation extends ErrorHandlingOperation {

    private List<String> messageIds;

    public DeleteMessageOperation(final BuzzApplication application, final List<String> messageIds) {
        super(application);
        this.messageIds = messageIds;
    }

    @Override
    protected void configureRequest() {
        final JSONObject jsonBody = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            // A null id list still sends messageList, as an empty array. For ids ["a","b"] the
            // body holds messageList [{internalMessageId:"a"},{internalMessageId:"b"}].
            if (messageIds != null) {
                for (String messageId : messageIds) {
                    JSONObject message = new JSONObject();
                    message.put("internalMessageId", messageId);
                    jsonArray.put(message);
                }
            }
            jsonBody.put("messageList",jsonArray);

        } catch (JSONException jsonError) {
            // Nothing to do
        }
        final String body = JsonHttpOperation.JsonRequestInformation.generateBody(jsonBody);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    public void initialize() {
        super.initialize();
        notificationToPost = "DeleteMessageSBAOperation";
        requestId = lookupMessage(144);
    }

}
