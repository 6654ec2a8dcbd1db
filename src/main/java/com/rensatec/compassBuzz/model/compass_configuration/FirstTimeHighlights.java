/*
 * Mutable holder for a first-time highlights setting: an active flag plus an English and a Spanish
 * URL. It has only the implicit no-argument constructor, so a new instance is inactive with null
 * URLs until the setters are called.
 */
package com.rensatec.compassBuzz.model.compass_configuration;

public class FirstTimeHighlights {

    private boolean isActive;
    private String englishUrl;
    private String spanishUrl;

    public String getEnglishUrl (){
        return englishUrl;
    }

    public String getSpanishUrl(){
        return spanishUrl;
    }

    public boolean isActive(){
        return isActive;
    }

    public void setActive(boolean newActive){
        isActive = newActive;
    }

    public void setEnglishUrl(String newEnglishUrl){
        englishUrl = newEnglishUrl;
    }

    public void setSpanishUrl(String newSpanishUrl){
        spanishUrl = newSpanishUrl;
    }

}
