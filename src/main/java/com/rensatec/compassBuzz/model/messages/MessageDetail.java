/*
 * Carries one message's full content, including body and attachments, together with the internal
 * ids of the previous and next messages and its position, messageNumber out of totalMessage. All
 * fields are set once through the constructor, and only body and attachment list can be read back.
 */
package com.rensatec.compassBuzz.model.messages;

import java.util.Date;
import java.util.List;

public class MessageDetail {

    private String previousInternalMessageId;

    private String   nextInternalMessageId;
    private int      messageNumber;
    private int      totalMessage;
    private String   internalMessageId;
    private String   messageId;
    private boolean  importantFlag;
    private String   from;
    private String   to;
    private String   accountType;
    private String   accountName;
    private String   accountDisplayName;
    private String   accountLast4;
    private String   subject;
    private Date     date;
    private String   body;
    /**
     * Message type is kept as a String here, unlike the enum in Message.
     */
    private String   messageType;
    private List<Attachment> attachmentList;


    public MessageDetail(String previousInternalMessageId, String nextInternalMessageId, int messageNumber, int totalMessage, String internalMessageId, String messageId, boolean importantFlag, String from, String to, String accountType, String accountName, String accountDisplayName, String accountLast4, String subject, Date date, String body, String messageType, List<Attachment> attachmentList) {
        this.previousInternalMessageId = previousInternalMessageId;
        this.nextInternalMessageId = nextInternalMessageId;
        this.messageNumber = messageNumber;
        this.totalMessage = totalMessage;
        this.internalMessageId = internalMessageId;
        this.messageId = messageId;
        this.importantFlag = importantFlag;
        this.from = from;
        this.to = to;
        this.accountType = accountType;
        this.accountName = accountName;
        this.accountDisplayName = accountDisplayName;
        this.accountLast4 = accountLast4;
        this.subject = subject;
        this.date = date;
        this.body = body;
        this.messageType = messageType;
        // The list reference is stored as passed, so later changes made by the caller show through
        // getAttachmentList.
        this.attachmentList = attachmentList;
    }

    public List<Attachment> getAttachmentList() {
        return attachmentList;
    }

    public String getBody() {
        return body;
    }
}
