/*
 * Sends a new secure message for an account, with a subject code, a body and optional attachments.
 * buildAttachmentsJson first turns the attachments into JSON. It has to run before
 * configureRequest reads attachmentsJson, otherwise no attachmentList is sent. configureRequest
 * puts the account key, the subject code, a fixed inquiryType of NONE and the body into the
 * request, and initialize sets the notification name and the request id.
 */
package com.rensatec.compassBuzz.modules.messages.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.format.ListUtils;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.messages.Attachment;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SecureMessageSendOperation extends ErrorHandlingOperation {

    private CompassAccount account;
    private String body;
    private int subjectCode;
    private List<Attachment> attachments;
    private JSONArray attachmentsJson;

    public SecureMessageSendOperation(BuzzApplication application, CompassAccount account, String body, int subjectCode, List<Attachment> attachments) {
        super(application);

        this.account = account;
        this.body = body;
        this.subjectCode = subjectCode;
        this.attachments = attachments;
    }

    public void buildAttachmentsJson(){
        // A null or empty attachment list leaves attachmentsJson null. Each attachment contributes
        // only its name and file content, not its id or size.
        if (!ListUtils.isEmpty(attachments))
        {
            try
            {
                attachmentsJson = new JSONArray();
                for (Attachment attachment: attachments)
                {
                    JSONObject json = new JSONObject();

                    json.put("attachmentName", attachment.getAttachmentName());
                    json.put("attachmentFile", attachment.getAttachmentFile());

                    attachmentsJson.put(json);
                }
            } catch (JSONException jsonError)
            {
                // Nothing to do
            }

        }
    }

    @Override
    protected void configureRequest() {
        final JSONObject jsonBody = new JSONObject();
        try {
            // account must be non-null at this point, since getKeyNumber is called on it directly.
            jsonBody.put("accountKey", this.account.getKeyNumber());
            jsonBody.put("subjectCode", this.subjectCode);
            jsonBody.put("inquiryType", "NONE");
            jsonBody.put("body", this.body);

            // attachmentList is left out entirely, rather than sent as an empty array, when there
            // is nothing to attach.
            if (attachmentsJson != null && attachmentsJson.length() > 0)
            {
                jsonBody.put("attachmentList", this.attachmentsJson);
            }

        } catch (JSONException jsonError) {
            // Nothing to do
        }
        final String body = JsonHttpOperation.JsonRequestInformation.generateBody(jsonBody);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    public void initialize() {
        super.initialize();
        notificationToPost = "SecureMessageSendOperation";
        requestId = lookupMessage(142);
    }
}
