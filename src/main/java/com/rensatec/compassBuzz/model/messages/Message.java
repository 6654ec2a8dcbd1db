/*
 * Represents one message in a list: identifiers, direction and read state, urgent and attachment
 * flags, sender, recipient, subject, date and owning account, plus a body and attachments set
 * afterwards. Instances sort by internal id through compareTo and compare field by field in equals
 * and hashCode. They travel between Android components as a Parcelable, where writeToParcel and
 * the Parcel constructor must handle the same fields in the same order, and CREATOR lets the
 * platform rebuild an instance. Body and attachment list are not parcelled, so they are null in a
 * rebuilt copy.
 */
package com.rensatec.compassBuzz.model.messages;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;

public class Message implements Comparable, Parcelable {

    private String internalMessageId;

    private String messageId;

    private MessageType messageType;

    private MessageStatus messageStatus;

    private boolean urgentFlag;

    private boolean attachmentFlag;

    private String from;

    private String to;

    private String subject;

    private String accountNickname;

    private String accountDisplayName;

    private String accountlast4;

    private String accountKey;

    private String body;

    private Date date;

    private List<Attachment> attachmentList;


    /**
     * Body and attachment list are not constructor arguments; they stay null until setBody and
     * setAttachmentList are called.
     */
    public Message(String internalMessageId, String messageId, MessageType messageType, MessageStatus messageStatus, boolean urgentFlag, boolean attachmentFlag, String from, String to, String subject, Date date, String accountNickname, String accountDisplayName, String accountlast4, String accountKey) {
        this.internalMessageId = internalMessageId;
        this.messageId = messageId;
        this.messageType = messageType;
        this.messageStatus = messageStatus;
        this.urgentFlag = urgentFlag;
        this.attachmentFlag = attachmentFlag;
        this.from = from;
        this.to = to;
        this.subject = subject;
        this.date = date;
        this.accountNickname = accountNickname;
        this.accountDisplayName = accountDisplayName;
        this.accountlast4 = accountlast4;
        this.accountKey = accountKey;
    }

    @Override
    public int compareTo(Object o) {
        // Orders by internal id as a plain string comparison, so "10" sorts before "9"; a
        // non-Message argument throws ClassCastException and a null id on either side throws
        // NullPointerException.
        return this.getInternalMessageId().compareTo(((Message) o).getInternalMessageId());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Message message = (Message) o;

        // Flags and enums are compared with ==, enum constants being singletons; body and
        // attachment list take no part in equality.
        if (urgentFlag != message.urgentFlag) return false;
        if (attachmentFlag != message.attachmentFlag) return false;
        if (internalMessageId != null ? !internalMessageId.equals(message.internalMessageId)
                : message.internalMessageId != null) return false;
        if (messageId != null ? !messageId.equals(message.messageId) : message.messageId != null)
            return false;
        if (messageType != message.messageType) return false;
        if (messageStatus != message.messageStatus) return false;
        if (from != null ? !from.equals(message.from) : message.from != null) return false;
        if (to != null ? !to.equals(message.to) : message.to != null) return false;
        if (subject != null ? !subject.equals(message.subject) : message.subject != null)
            return false;
        if (accountNickname != null ? !accountNickname.equals(message.accountNickname)
                : message.accountNickname != null) return false;
        // The first non-null remaining field decides the result on its own
        if (accountDisplayName != null) return accountDisplayName.equals(message.accountDisplayName);
        if (message.accountDisplayName != null) return false;
        if (accountlast4 != null) return accountlast4.equals(message.accountlast4);
        if (message.accountlast4 != null) return false;
        if (accountKey != null) return accountKey.equals(message.accountKey);
        if (message.accountKey != null) return false;

        // Reached only when display name, last four and key are null on both sides.
        return date != null ? date.equals(message.date) : message.date == null;
    }

    public String getAccountDisplayName() {
        return accountDisplayName;
    }

    public String getAccountKey() {
        return accountKey;
    }

    public String getAccountNickname() {
        return accountNickname;
    }

    public List<Attachment> getAttachmentList() {
        return attachmentList;
    }

    public String getBody() {
        return body;
    }

    public Date getDate() {
        return date;
    }

    public String getFrom() {
        return from;
    }

    public String getInternalMessageId() {
        return internalMessageId;
    }

    public String getMessageId() {
        return messageId;
    }

    public MessageStatus getMessageStatus() {
        return messageStatus;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public String getSubject() {
        return subject;
    }

    @Override
    public int hashCode() {
        // Combines the fields equals checks using the usual 31 multiplier, letting int overflow
        // wrap; null and false count as 0, so a message whose fields are all null or false hashes
        // to 0.
        int result = internalMessageId != null ? internalMessageId.hashCode() : 0;
        result = 31 * result + (messageId != null ? messageId.hashCode() : 0);
        result = 31 * result + (messageType != null ? messageType.hashCode() : 0);
        result = 31 * result + (messageStatus != null ? messageStatus.hashCode() : 0);
        result = 31 * result + (urgentFlag ? 1 : 0);
        result = 31 * result + (attachmentFlag ? 1 : 0);
        result = 31 * result + (from != null ? from.hashCode() : 0);
        result = 31 * result + (to != null ? to.hashCode() : 0);
        result = 31 * result + (subject != null ? subject.hashCode() : 0);
        result = 31 * result + (accountNickname != null ? accountNickname.hashCode() : 0);
        result = 31 * result + (accountDisplayName != null ? accountDisplayName.hashCode() : 0);
        result = 31 * result + (accountlast4 != null ? accountlast4.hashCode() : 0);
        result = 31 * result + (accountKey != null ? accountKey.hashCode() : 0);
        result = 31 * result + (date != null ? date.hashCode() : 0);
        return result;
    }

    public boolean isAttachmentFlag() {
        return attachmentFlag;
    }

    public boolean isUrgentFlag() {
        return urgentFlag;
    }

    public void setAttachmentList(List<Attachment> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setMessageStatus(MessageStatus messageStatus) {
        this.messageStatus = messageStatus;
    }

    @Override
    public String toString() {
        // Labels the output Content and leaves out body and attachments.
        return "Content{" +
                "internalMessageId='" + internalMessageId + '\'' +
                ", messageId='" + messageId + '\'' +
                ", messageType=" + messageType +
                ", messageStatus=" + messageStatus +
                ", urgentFlag=" + urgentFlag +
                ", attachmentFlag=" + attachmentFlag +
                ", from='" + from + '\'' +
                ", to='" + to + '\'' +
                ", subject='" + subject + '\'' +
                ", accountNickname='" + accountNickname + '\'' +
                ", accountDisplayName='" + accountDisplayName + '\'' +
                ", accountlast4='" + accountlast4 + '\'' +
                ", accountKey='" + accountKey + '\'' +
                ", date=" + date +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes here is the parcel layout; Message(Parcel) must read the same types
        // in the same order, or every later field is misread.
        dest.writeString(internalMessageId);
        dest.writeString(messageId);
        // Enums travel as their ordinal with -1 for null, so reading back relies on the constant
        // order being the same on both ends; for example SENT is written as 1.
        dest.writeInt(messageType == null ? -1 : messageType.ordinal());
        dest.writeInt(messageStatus == null ? -1 : messageStatus.ordinal());
        // Booleans go out as one byte, 1 or 0, since the reader treats any non-zero byte as true.
        dest.writeByte((byte) (urgentFlag ? 1 : 0));
        dest.writeByte((byte) (attachmentFlag ? 1 : 0));
        dest.writeString(from);
        dest.writeString(to);
        dest.writeString(subject);
        // Date is written as epoch milliseconds with -1 for null, placed before the account
        // fields, and the reader follows that same position.
        dest.writeLong(date != null ? date.getTime() : -1L);
        dest.writeString(accountNickname);
        dest.writeString(accountDisplayName);
        dest.writeString(accountlast4);
        dest.writeString(accountKey);
    }

    protected Message(Parcel in) {
        internalMessageId = in.readString();
        messageId = in.readString();
        int tmpMessageType = in.readInt();
        // values()[ordinal] restores the constant; an ordinal outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        this.messageType = tmpMessageType == -1 ? null : MessageType.values()[tmpMessageType];
        int tmpMessageStatus = in.readInt();
        this.messageStatus = tmpMessageStatus == -1 ? null : MessageStatus.values()[tmpMessageStatus];
        this.urgentFlag = in.readByte() != 0;
        this.attachmentFlag = in.readByte() != 0;
        from = in.readString();
        to = in.readString();
        subject = in.readString();
        long tmpDate = in.readLong();
        // A stored -1 becomes a null date, mirroring writeToParcel.
        date = tmpDate == -1 ? null : new Date(tmpDate);
        accountNickname = in.readString();
        accountDisplayName = in.readString();
        accountlast4 = in.readString();
        accountKey = in.readString();
    }

    /**
     * Android's Parcelable mechanism looks up this static field to rebuild instances;
     * createFromParcel delegates to the protected constructor, and newArray returns an array of
     * nulls of the given size.
     */
    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            return new Message(source);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    /**
     * Parcelled by ordinal: RECEIVED 0, SENT 1, UNKNOWN 2.
     */
    public enum MessageType {
        RECEIVED,
        SENT,
        UNKNOWN
    }

    /**
     * Parcelled by ordinal: UNREAD 0, READ 1, UNKNOWN 2.
     */
    public enum MessageStatus {
        UNREAD,
        READ,
        UNKNOWN
    }
}
