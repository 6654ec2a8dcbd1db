/*
 * Wraps one content string, set at construction and only read afterwards.
 */
package com.rensatec.compassBuzz.model.addresses;

public class USPSAddressFields {

    private String content;

    public USPSAddressFields(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
