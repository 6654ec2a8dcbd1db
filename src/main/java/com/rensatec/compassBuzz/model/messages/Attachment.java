/*
 * Holds one message attachment's data: an id, a name, a content Uri, a MIME type, a file string,
 * and a size both as a number and as display text. The two constructors fill different subsets,
 * one taking the id and numeric size, the other the display size and Uri, and setters fill the
 * rest afterwards. Equality and hashing depend only on id, Uri and name, so an instance stays
 * findable in hash-based collections only while those three are left unchanged.
 */
package com.rensatec.compassBuzz.model.messages;

import android.net.Uri;

public class Attachment {

    private String attachementId;
    private String attachmentName;
    private Uri attachmentUri;
    private String mimeType;
    private String attachmentFile;
    private String readableAttachmentSize;
    private double attachmentSize;



    public Attachment() {
    }

    /**
     * Leaves Uri, readable size, file and MIME type null until set.
     */
    public Attachment(String attachementId, String attachmentName, double attachmentSize) {
        this.attachementId = attachementId;
        this.attachmentName = attachmentName;
        this.attachmentSize = attachmentSize;
    }

    /**
     * Leaves id, file, MIME type and the numeric size unset, so equality and hashing fall back to
     * the Uri here.
     */
    public Attachment(String attachmentName, String readableAttachmentSize, Uri attachmentUri) {
        this.attachmentName = attachmentName;
        this.readableAttachmentSize = readableAttachmentSize;
        this.attachmentUri = attachmentUri;
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        Attachment that = (Attachment) obj;

        // Equality is decided by id (without one, by Uri, as in hashCode) and name; file, MIME type
        // and sizes are ignored.
        if (attachementId != null ? !attachementId.equals(that.attachementId) : that.attachementId != null) return false;
        if (attachementId == null && (attachmentUri != null ? !attachmentUri.equals(that.attachmentUri) : that.attachmentUri != null)) return false;

        // A null name on this side throws NullPointerException, so equals needs the name to be
        // set.
        return attachmentName.equals(that.attachmentName);

    }

    public String getAttachementId() {
        return attachementId;
    }

    public String getAttachmentFile() {
        return attachmentFile;
    }

    public String getAttachmentName() {
        return attachmentName;
    }

    public Uri getAttachmentUri() {
        return attachmentUri;
    }

    public String getReadableAttachmentSize() {
        return readableAttachmentSize;
    }

    @Override
    public int hashCode() {

        int result = 0;

        if(attachementId != null) {result = attachementId.hashCode();}
        else if(attachmentUri != null) {result = attachmentUri.hashCode();}
        // Example: an id hashing to 97 and a name hashing to 98 give 31 * 97 + 98 = 3105; with
        // neither id nor Uri the result is just the name's hash.
        result = 31 * result + attachmentName.hashCode();

        return result;

    }

    public void setAttachementId(String attachementId) {
        this.attachementId = attachementId;
    }

    public void setAttachmentFile(String attachmentFile) {
        this.attachmentFile = attachmentFile;
    }

    public void setAttachmentName(String attachmentName) {
        this.attachmentName = attachmentName;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setReadableAttachmentSize(String readableAttachmentSize) {
        this.readableAttachmentSize = readableAttachmentSize;
    }









}
