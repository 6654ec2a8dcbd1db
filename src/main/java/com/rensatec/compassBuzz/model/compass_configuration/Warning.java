/*
 * Immutable warning settings: an active flag, a severity string, an English and a Spanish title,
 * message and URL, and a loginAvailable flag, all fixed by the constructor. Readers check isActive
 * first, then use the severity and the getters for the current language.
 */
package com.rensatec.compassBuzz.model.compass_configuration;

public class Warning {

    private boolean active;
    private String severity;
    private String englishTitle;
    private String englishMessage;
    private String spanishTitle;
    private String spanishMessage;
    private boolean loginAvailable;
    private String spanishUrl;
    private String englishUrl;

    /**
     * The arguments are grouped by language: English title, message and URL, then Spanish title,
     * message and URL, with loginAvailable last. The body assigns them in another order, which has
     * no effect.
     */
    public Warning(boolean active, String severity, String englishTitle, String englishMessage, String englishUrl, String spanishTitle, String spanishMessage, String spanishUrl, boolean loginAvailable) {
        this.active = active;
        this.severity = severity;
        this.englishTitle = englishTitle;
        this.englishMessage = englishMessage;
        this.spanishTitle = spanishTitle;
        this.spanishMessage = spanishMessage;
        this.loginAvailable = loginAvailable;
        this.spanishUrl = spanishUrl;
        this.englishUrl = englishUrl;
    }

    public String getEnglishMessage() {
        return englishMessage;
    }

    public String getEnglishTitle() {
        return englishTitle;
    }

    public String getEnglishUrl() {
        return englishUrl;
    }

    public String getSeverity() {
        return severity;
    }

    public String getSpanishMessage() {
        return spanishMessage;
    }

    public String getSpanishTitle() {
        return spanishTitle;
    }

    public String getSpanishUrl() {
        return spanishUrl;
    }

    public boolean isActive() {
        return active;
    }
}
