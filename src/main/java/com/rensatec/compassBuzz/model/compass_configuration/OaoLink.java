/*
 * Immutable settings for one OAO link: its URL, an active flag, a CDNative flag and a mode string,
 * fixed at construction. OaoLinks groups one such link per product.
 */
package com.rensatec.compassBuzz.model.compass_configuration;

public class OaoLink {

    private String url;
    private boolean active;
    private boolean CDNative;
    private String mode;

    public OaoLink(boolean active, String url, boolean CDNative,  String mode) {

        this.url = url;
        this.active = active;
        this.CDNative = CDNative;
        this.mode = mode;
    }


    public String getMode() {
        return mode;
    }

    public String getUrl() {
        return url;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isCDNative() {
        return CDNative;
    }
}
