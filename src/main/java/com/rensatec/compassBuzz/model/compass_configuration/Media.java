/*
 * Immutable media entry with an active flag, an English and a Spanish message and URL, and a list
 * of further Media entries, so entries can nest into a tree. Video keeps one Media per category
 * name.
 */
package com.rensatec.compassBuzz.model.compass_configuration;

import java.util.ArrayList;

public class Media {

    private boolean active;
    private String englishInformationMessage;
    private String englishAssociatedUrl;
    private String spanishInformationMessage;
    private String spanishAssociatedUrl;
    /**
     * Child entries of the same type; this may be null, since the constructor stores whatever list
     * it receives.
     */
    private ArrayList<Media> mediaList;

    public Media(boolean active, String englishInformationMessage, String englishAssociatedUrl, String spanishInformationMessage, String spanishAssociatedUrl, ArrayList<Media> mediaList) {
        this.active = active;
        this.englishInformationMessage = englishInformationMessage;
        this.englishAssociatedUrl = englishAssociatedUrl;
        this.spanishInformationMessage = spanishInformationMessage;
        this.spanishAssociatedUrl = spanishAssociatedUrl;
        this.mediaList = mediaList;
    }

    public String getEngMessage() {
        return englishInformationMessage;
    }

    public String getEngUrl() {
        return englishAssociatedUrl;
    }

    /**
     * Returns the stored list itself, so a change made by one caller is seen by every other holder
     * of this Media.
     */
    public ArrayList<Media> getMediaList() {
        return mediaList;
    }

    public String getSpaMessage() {
        return spanishInformationMessage;
    }

    public String getSpaUrl() {
        return spanishAssociatedUrl;
    }

    public boolean isActive() {
        return active;
    }
}
