/*
 * Loads the full detail of one message by its internal id. configureRequest sends the id, and
 * parseResponse reads every field of an error-free reply into a MessageDetail. Those fields
 * include the previous and next ids, the message number and total, account data, the date and the
 * attachments. parseAttachments turns the attachments into Attachment objects and adds a readable
 * size string to each. getMessageDetail returns null until such a reply has been parsed.
 */
package com.rensatec.compassBuzz.modules.messages.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.commons.tools.view.FileUtils;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.messages.Attachment;
import com.rensatec.compassBuzz.model.messages.MessageDetail;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageDetailOperation extends ErrorHandlingOperation {

    private String internalMessageId;
    private MessageDetail messageDetail;

    public MessageDetailOperation(BuzzApplication application, String internalMessageId)
    {
        super(application);

        this.internalMessageId = internalMessageId;
    }

    /**
     * Returns an empty list, never null, when the reply has no attachmentList. getJSONObject
     * throws JSONException for an entry that is not an object, and that exception leaves
     * parseResponse through its throws clause.
     */
    private List<Attachment> parseAttachments(JSONArray attachmentList) throws JSONException
    {
        List<Attachment> attachments = new ArrayList<>();

        Attachment attachment;

        if (attachmentList != null)
        {
            for (int index = 0; index < attachmentList.length(); index++)
            {
                JSONObject jsonObject = attachmentList.getJSONObject(index);

                String attachmentId = jsonObject.optString("attachmentId");
                String attachmentName = jsonObject.optString("attachmentName");
                // optDouble yields NaN when attachmentSize is missing or not numeric, and that NaN
                // is passed to both the Attachment and formatFileSize.
                double attachmentSize = jsonObject.optDouble("attachmentSize");

                attachment = new Attachment(attachmentId, attachmentName, attachmentSize);

                attachment.setReadableAttachmentSize(FileUtils.formatFileSize(attachmentSize));

                attachments.add(attachment);
            }
        }

        return attachments;
    }

    public MessageDetail getMessageDetail() {
        return messageDetail;
    }

    @Override
    protected void configureRequest() {
        final JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("internalMessageId", internalMessageId);
        } catch (JSONException jsonError) {
            // Nothing to do
        }
        final String body = JsonHttpOperation.JsonRequestInformation.generateBody(jsonBody);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        // On an error or an absent body, messageDetail keeps its previous value, which is null for
        // a fresh operation.
        if (jsonBody != null && !hasError()) {
            String previousInternalMessageId = jsonBody.optString("previousInternalMessageId");
            String nextInternalMessageId = jsonBody.optString("nextInternalMessageId");
            // Missing messageNumber and totalMessage read as 0, missing strings as empty, and a
            // missing importantFlag as false.
            int messageNumber = jsonBody.optInt("messageNumber");
            int totalMessage = jsonBody.optInt("totalMessage");
            // This local shadows the field of the same name, so the detail carries the id echoed
            // in the reply rather than the id that was requested.
            String internalMessageId = jsonBody.optString("internalMessageId");
            String messageId = jsonBody.optString("messageId");
            boolean importantFlag = jsonBody.optBoolean("importantFlag");
            String from = jsonBody.optString("from");
            String to = jsonBody.optString("to");
            String accountType = jsonBody.optString("accountType");
            String accountName = jsonBody.optString("accountName");
            String accountDisplayName = jsonBody.optString("accountDisplayName");
            String accountLast4 = jsonBody.optString("accountLast4");
            String subject = jsonBody.optString("subject");
            Date date = FormatUtils.parseSlashDateTime(jsonBody.optString("date"));
            String body = jsonBody.optString("body");
            String messageType = jsonBody.optString("messageType");
            List<Attachment> attachments = parseAttachments(jsonBody.optJSONArray("attachmentList"));

            messageDetail = new MessageDetail(previousInternalMessageId, nextInternalMessageId, messageNumber, totalMessage, internalMessageId, messageId, importantFlag, from, to, accountType, accountName, accountDisplayName, accountLast4, subject, date, body, messageType,attachments);
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        notificationToPost = "MessageDetailSBAOperation";
        requestId = lookupMessage(143);
    }

}
