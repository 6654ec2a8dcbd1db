/*
 * Immutable settings for a call-me-back feature: an active flag, a menu-link flag with its URL,
 * and an information message plus associated URL for each of English and Spanish. Values are fixed
 * by the constructor, and readers check isActive and then pick the Eng or Spa getters by language.
 */
package com.rensatec.compassBuzz.model.compass_configuration;

public class CallMeBack {

    private boolean active;
    private boolean menuLink;
    private String urlMenuLink;
    private String englishInformationMessage;
    private String englishAssociatedUrl;
    private String spanishInformationMessage;
    private String spanishAssociatedUrl;

    /**
     * The seven arguments are positional and mostly Strings, so swapping the English and Spanish
     * pairs would still compile.
     */
    public CallMeBack(boolean active, boolean menuLink, String urlMenuLink, String englishInformationMessage, String englishAssociatedUrl, String spanishInformationMessage, String spanishAssociatedUrl) {
        this.active = active;
        this.menuLink = menuLink;
        this.urlMenuLink = urlMenuLink;

        this.englishInformationMessage = englishInformationMessage;
        this.englishAssociatedUrl = englishAssociatedUrl;

        this.spanishInformationMessage = spanishInformationMessage;
        this.spanishAssociatedUrl = spanishAssociatedUrl;
    }

    public String getEngMessage() {
        return englishInformationMessage;
    }

    public String getEngUrl() {
        return englishAssociatedUrl;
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
