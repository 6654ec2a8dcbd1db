/*
 * Immutable pair of an images URL and an active flag, both set once by the constructor and only
 * read afterwards.
 */
package com.rensatec.compassBuzz.model.compass_configuration;

public class Affinity {
    private String imagesUrl;
    private boolean active;

    public Affinity(String url, boolean isActive){
        this.imagesUrl = url;
        this.active = isActive;
    }

    public String getImagesUrl() {
        return imagesUrl;
    }

    public boolean isActive(){
        return active;
    }
}
