/*
 * Immutable marketing settings: a flag for the marketing item itself, an image URL, and a separate
 * flag and URL for a link. The two flags are independent, so the link can be off while the item is
 * on.
 */
package com.rensatec.compassBuzz.model.compass_configuration;

public class Marketing {

    private boolean activeMarketing;
    private String imagehUrl;
    private boolean activeUrl;
    private String url;

    public Marketing(boolean active, String imagehUrl, boolean activeUrl, String url){
        this.activeMarketing = active;
        this.imagehUrl = imagehUrl;
        this.activeUrl = activeUrl;
        this.url = url;
    }

    public String getImagehUrl() {
        return imagehUrl;
    }

    public String getUrl() {
        return url;
    }

    public boolean isActiveMarketing() {
        return activeMarketing;
    }

    public boolean isActiveUrl() {
        return activeUrl;
    }
}
