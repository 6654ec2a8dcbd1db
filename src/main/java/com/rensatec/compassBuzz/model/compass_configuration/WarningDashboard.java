/*
 * Immutable dashboard warning: an active flag plus an English and a Spanish message, each with its
 * URL, all fixed by the constructor.
 */
package com.rensatec.compassBuzz.model.compass_configuration;

public class WarningDashboard {

    private boolean active;
    private String englishMessage;
    private String englishUrl;
    private String spanishMessage;
    private String spanishUrl;

    /**
     * The arguments alternate message then URL for each language, English first. All four are
     * Strings, so a swap compiles silently.
     */
    public WarningDashboard(boolean isActive, String englishMessage, String englishUrl, String spanishMessage, String spanishUrl) {
        this.active = isActive;
        this.englishMessage = englishMessage;
        this.englishUrl = englishUrl;
        this.spanishMessage = spanishMessage;
        this.spanishUrl = spanishUrl;
    }

    public String getEnglishMessage() {
        return englishMessage;
    }

    public String getEnglishUrl() {
        return englishUrl;
    }

    public String getSpanishMessage() {
        return spanishMessage;
    }

    public String getSpanishUrl() {
        return spanishUrl;
    }

    public boolean isActive() {
        return active;
    }
}
