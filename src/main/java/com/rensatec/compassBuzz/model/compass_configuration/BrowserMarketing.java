/*
 * Immutable holder for a marketing content id, its URL, and two response codes, one public and one
 * private, all set once in the constructor.
 */
package com.rensatec.compassBuzz.model.compass_configuration;

public class BrowserMarketing {

    private String contentId;
    private String url;
    private String responseCodePublic;
    private String responseCodePriv;

    /**
     * Callers must pass contentId, url, the public code, then the private code; the order of
     * assignments inside the body does not matter.
     */
    public BrowserMarketing(String contentId, String url, String responseCodePublic, String responseCodePriv){

        this.responseCodePublic = responseCodePublic;
        this.responseCodePriv = responseCodePriv;
        this.contentId = contentId;
        this.url = url;
    }


    public String getContentId() {
        return contentId;
    }

    public String getResponseCodePriv() {
        return responseCodePriv;
    }

    public String getResponseCodePublic() {
        return responseCodePublic;
    }

    public String getUrl() {
        return url;
    }
}
