/*
 * Mutable holder for two eqProfIdNick values and two accessProfId values, one Spanish and one
 * English each. They are filled through setters after the implicit no-argument constructor, and
 * each stays null until its setter runs.
 */
package com.rensatec.compassBuzz.model.compass_configuration;

public class UmgInfo {

    private String eqProfIdNickSpanish;
    private String eqProfIdNickEnglish;
    private String accessProfIdSpanish;
    private String accessProfIdEnglish;

    public String getAccessProfIdEnglish() {
        return accessProfIdEnglish;
    }

    public String getAccessProfIdSpanish() {
        return accessProfIdSpanish;
    }

    public void setAccessProfIdEnglish(String accessProfIdEnglish) {
        this.accessProfIdEnglish = accessProfIdEnglish;
    }

    public void setAccessProfIdSpanish(String accessProfIdSpanish) {
        this.accessProfIdSpanish = accessProfIdSpanish;
    }

    public void setEqProfIdNickEnglish(String eqProfIdNickEnglish) {
        this.eqProfIdNickEnglish = eqProfIdNickEnglish;
    }

    public void setEqProfIdNickSpanish(String eqProfIdNickSpanish) {
        this.eqProfIdNickSpanish = eqProfIdNickSpanish;
    }
}
