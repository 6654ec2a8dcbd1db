/*
 * Requests the list of messages, optionally filtered by a message type, and turns the reply into
 * Message objects. configureRequest writes the type into the body. parseResponse walks messageList
 * and converts each entry with parseMessage, which maps the type and status texts onto the Message
 * enums and copies the remaining fields. getMessages is null before parseResponse runs and a
 * non-null list afterwards, which is empty when the reply had an error, no body or no messageList.
 */
package com.rensatec.compassBuzz.modules.messages.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.messages.Message;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageListOperation extends ErrorHandlingOperation
{

    private ArrayList<Message> messages;
    private String messageType;

    public MessageListOperation(BuzzApplication application, String messageType)
    {

        super(application);

        this.messageType = messageType;
    }

    private Message parseMessage(JSONObject jsonObject)
    {

        String internalMessageId = jsonObject.optString("internalMessageId");
        String messageId = jsonObject.optString("messageId");

        String messageTypeText = jsonObject.optString("messageType");
        // Type text is compared without regard to case: "sent" or "Sent" give SENT, "received"
        // gives RECEIVED. Anything else, including a missing field that optString turns into an
        // empty string, stays UNKNOWN.
        Message.MessageType messageType = Message.MessageType.UNKNOWN;

        if ("SENT".equalsIgnoreCase(messageTypeText)) {
            messageType = Message.MessageType.SENT;
        }
        else if ("RECEIVED".equalsIgnoreCase(messageTypeText)) {
            messageType = Message.MessageType.RECEIVED;
        }

        String messageStatusText = jsonObject.optString("messageStatus");
        // Status defaults to UNKNOWN when the text matches neither branch below.
        Message.MessageStatus messageStatus = Message.MessageStatus.UNKNOWN;

        if ("UNREAD".equalsIgnoreCase(messageStatusText)) {
            messageStatus = Message.MessageStatus.UNREAD;
        }
        else if ("READ".equals(messageStatusText)) {
            messageStatus = Message.MessageStatus.READ;
        }

        boolean urgentFlag = jsonObject.optBoolean("urgentFlag");
        boolean attachmentFlag = jsonObject.optBoolean("attachmentFlag");
        String from = jsonObject.optString("from");
        String to = jsonObject.optString("to");
        String subject = jsonObject.optString("subject");
        Date date = FormatUtils.parseSlashDateTime(jsonObject.optString("date"));
        String accountNickname = jsonObject.optString("accountNickname");
        String accountDisplayName = jsonObject.optString("accountDisplayName");
        // The key read here is the lower-case accountlast4. optString matches keys exactly, so a
        // reply spelling it differently yields an empty string.
        String accountLast4 = jsonObject.optString("accountlast4");
        String accountKey = jsonObject.optString("accountKey");

        return new Message(internalMessageId, messageId, messageType, messageStatus, urgentFlag, attachmentFlag, from, to, subject, date, accountNickname, accountDisplayName, accountLast4, accountKey);
    }

    public ArrayList<Message> getMessages()
    {
        return messages;
    }

    @Override
    protected void configureRequest()
    {

        final JSONObject jsonBody = new JSONObject();

        try
        {

            // A null or empty type is sent as an explicit JSON null, so the messageType key is
            // always present in the body.
            if (!StringUtils.isEmpty(messageType))
            {

                jsonBody.put("messageType", messageType);
            }
            else
            {

                jsonBody.put("messageType", JSONObject.NULL);
            }
        }
        catch (JSONException jsonError)
        {

            // Nothing to do
        }

        final String body = JsonHttpOperation.JsonRequestInformation.generateBody(jsonBody);

        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException
    {
        super.parseResponse();

        // The list is replaced before the error check, so each parse starts from an empty list and
        // a failed reply clears messages from an earlier run.
        messages = new ArrayList<>();

        if (jsonBody != null && !hasError())
        {

            JSONArray jsonArray = jsonBody.optJSONArray("messageList");

            if (jsonArray != null)
            {

                int numberOfMessages = jsonArray.length();

                // Length is read once before the loop. For three entries, indexes 0 to 2 are
                // converted and appended in reply order.
                for (int i = 0; i < numberOfMessages; i++)
                {

                    JSONObject jsonObject = jsonArray.optJSONObject(i);

                    Message message = parseMessage(jsonObject);

                    if (message != null)
                    {

                        messages.add(message);
                    }
                }
            }
        }
    }

    @Override
    public void initialize()
    {

        super.initialize();

        notificationToPost = "MessageListSBAOperation";
        requestId = lookupMessage(147);
    }
}
