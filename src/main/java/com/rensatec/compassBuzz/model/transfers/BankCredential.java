/*
 * Holds one credential field's id, type, caption and maximum length as strings set once in the
 * constructor and exposed only through getters; maxLength is kept as text, not as a number.
 */
package com.rensatec.compassBuzz.model.transfers;

public class BankCredential {

    private String id;
    private String type;
    private String caption;
    private String maxLength;

    public BankCredential(String id, String type, String caption, String maxLength) {
        this.id = id;
        this.type = type;
        this.caption = caption;
        this.maxLength = maxLength;
    }

    public String getCaption() {
        return caption;
    }

    public String getId() {
        return id;
    }

    public String getMaxLength() {
        return maxLength;
    }

    public String getType() {
        return type;
    }
}
