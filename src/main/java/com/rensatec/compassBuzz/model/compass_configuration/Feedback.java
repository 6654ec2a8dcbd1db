/*
 * Immutable feedback-feature settings: an active flag, a menu-link flag, and an information
 * message with its associated URL in both English and Spanish. All of them are fixed by the
 * constructor. Callers read the two flags, then the Eng or Spa getters by language.
 */
package com.rensatec.compassBuzz.model.compass_configuration;

public class Feedback {

    /**
     * The false initializer runs before the constructor body, which always overwrites it with the
     * active argument, so this default is never seen through isActive.
     */
    private boolean active = false;
    private boolean menuLink;
    private String englishInformationMessage;
    private String englishAssociatedUrl;
    private String spanishInformationMessage;
    private String spanishAssociatedUrl;


    public Feedback(boolean active, boolean menuLink, String englishInformationMessage, String englishAssociatedUrl, String spanishInformationMessage, String spanishAssociatedUrl) {
        this.active = active;
        this.menuLink = menuLink;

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

    public boolean isMenuLink() {
        return menuLink;
    }
}
