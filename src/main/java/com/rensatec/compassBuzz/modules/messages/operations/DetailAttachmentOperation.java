/*
 * Fetches the content of one attachment of a message. The constructor stores the message and
 * attachment ids, and configureRequest sends both in the JSON body. After the base class has
 * parsed the reply, parseResponse fills an Attachment with the name, MIME type and file the server
 * returned. getAttachment stays null until a reply without error has been parsed.
 */
package com.rensatec.compassBuzz.modules.messages.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.messages.Attachment;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailAttachmentOperation extends ErrorHandlingOperation {

    private String internalMessageId;
    private String attachmentId;
    private Attachment attachment;

    public DetailAttachmentOperation(BuzzApplication application, String internalMessageId, String attachmentId) {
        super(application);

        this.internalMessageId = internalMessageId;
        this.attachmentId = attachmentId;
    }

    public Attachment getAttachment() {
        return attachment;
    }

    @Override
    protected void configureRequest() {
        final JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("internalMessageId", internalMessageId);
            jsonBody.put("attachmentId", attachmentId);
        } catch (JSONException jsonError) {
            // Nothing to do
        }
        final String body = JsonHttpOperation.JsonRequestInformation.generateBody(jsonBody);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException
    {
        super.parseResponse();

        // Missing fields become empty strings through optString. The attachment id is taken from
        // the request, not from the reply.
        if (jsonBody != null && !hasError()) {

            attachment = new Attachment();
            attachment.setAttachementId(attachmentId);
            String attachmentName = jsonBody.optString("attachmentName");
            String mimeType = jsonBody.optString("mimeType");
            String attachmentFile = jsonBody.optString("attachmentFile");
            attachment.setAttachmentName(attachmentName);
            attachment.setMimeType(mimeType);
            attachment.setAttachmentFile(attachmentFile);
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        notificationToPost = "DetailAttachmentSBAOperation";
        requestId = lookupMessage(145);
    }
}
