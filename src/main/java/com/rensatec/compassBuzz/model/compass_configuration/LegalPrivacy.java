package com.rensatec.compassBuzz.model.compass_configuration;

/**
 * One row of the legal and privacy list: the id it is routed by, the title shown and the URL it opens
 * (null for the fixed rows).
 */
public class LegalPrivacy {

    private String id;
    private String title;
    private String url;

    /**
     * Pass null as url for the fixed rows; the id, not the url, decides where a row is routed.
     */
    public LegalPrivacy(String id, String title, String url) {
        this.id = id;
        this.title = title;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
