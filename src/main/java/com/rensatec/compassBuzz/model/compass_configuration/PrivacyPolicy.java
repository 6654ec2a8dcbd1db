/*
 * Immutable privacy policy link data: a title and URL in Spanish and the same pair in English, set
 * once by the constructor.
 */
package com.rensatec.compassBuzz.model.compass_configuration;

public class PrivacyPolicy {

    private String spanishTitle;
    private String spanishUrl;
    private String englishTitle;
    private String englishUrl;

    /**
     * The parameter order is Spanish title, Spanish URL, English title, English URL. All four are
     * Strings, so a swap would not be caught at compile time.
     */
    public PrivacyPolicy(String spanishTitle, String spanishUrl, String englishTitle, String englishUrl) {
        this.spanishTitle = spanishTitle;
        this.spanishUrl = spanishUrl;
        this.englishTitle = englishTitle;
        this.englishUrl = englishUrl;
    }

    public String getEnglishTitle() {
        return englishTitle;
    }

    public String getEnglishUrl() {
        return englishUrl;
    }

    public String getSpanishTitle() {
        return spanishTitle;
    }

    public String getSpanishUrl() {
        return spanishUrl;
    }
}
