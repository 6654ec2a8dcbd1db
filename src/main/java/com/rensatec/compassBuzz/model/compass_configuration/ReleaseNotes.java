/*
 * Immutable release-notes reference holding a publication date, a version, and English and Spanish
 * URLs, each in a plain form and an AST form.
 */
package com.rensatec.compassBuzz.model.compass_configuration;

public class ReleaseNotes {

    private String publicationDate;
    private String spanishUrl;
    private String englishUrl;
    private String englishUrlAST;
    private String spanishUrlAST;
    private String version;

    /**
     * The arguments run publication date, Spanish URL, English URL, version, Spanish AST URL,
     * English AST URL. They are all Strings, so a misplaced one still compiles.
     */
    public ReleaseNotes(String publicationDate, String spanishUrl, String englishUrl, String version, String spanishUrlAST, String englishUrlAST) {
        this.publicationDate = publicationDate;
        this.spanishUrl = spanishUrl;
        this.englishUrl = englishUrl;
        this.englishUrlAST = englishUrlAST;
        this.spanishUrlAST = spanishUrlAST;
        this.version = version;
    }

    public String getEnglishUrl() {
        return englishUrl;
    }

    public String getEnglishUrlAST() {
        return englishUrlAST;
    }

    public String getSpanishUrl() {
        return spanishUrl;
    }

    public String getSpanishUrlAST() { return spanishUrlAST; }

    public String getVersion() {
        return version;
    }
}
