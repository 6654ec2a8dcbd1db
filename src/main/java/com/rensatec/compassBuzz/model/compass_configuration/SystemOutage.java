/*
 * Holds the system-wide outage state: an active flag, an English and a Spanish message, and a list
 * of per-functionality outages. hasFunctionality scans that list for an active entry with a given
 * name and, as a side effect, stores its English and Spanish texts here. The two functionality
 * text getters therefore return null until a matching call has been made.
 */
package com.rensatec.compassBuzz.model.compass_configuration;

import java.util.ArrayList;

public class SystemOutage {

    private boolean active;
    private String englishMessage;
    private String spanishMessage;
    private ArrayList<FunctionalityOutage> functionalityOutage;
    /**
     * Null from construction until hasFunctionality finds an active match, and kept afterwards,
     * even through later calls that find nothing.
     */
    private String functionalityOutageText;
    private String functionalityOutageTextSpanish;


    public SystemOutage(boolean active, String englishMessage, String spanishMessage, ArrayList<FunctionalityOutage> functionalityOutage) {
    	functionalityOutageText = null;
    	functionalityOutageTextSpanish = null;
        this.active = active;
        this.englishMessage = englishMessage;
        this.spanishMessage = spanishMessage;
        this.functionalityOutage = functionalityOutage;
    }

    public String getEnglishMessage() {
        return englishMessage;
    }

    public ArrayList<FunctionalityOutage> getFunctionalityOutage() {
        return functionalityOutage;
    }

    public String getFunctionalityOutageText() {
        return functionalityOutageText;
    }
    
    public String getFunctionalityOutageTextSpanish() {
        return functionalityOutageTextSpanish;
    }
    
    public String getSpanishMessage() {
        return spanishMessage;
    }


    public boolean hasFunctionality(String functionalityName) {

        boolean functionalOccurence = false;
        ArrayList<FunctionalityOutage> outageArrayList = this.getFunctionalityOutage();

        if (outageArrayList != null && outageArrayList.size() > 0) {
            for (FunctionalityOutage outage : outageArrayList) {
                // The comparison ignores case, so "Transfers" matches "transfers", while a null
                // name matches nothing. The loop does not stop at a match, so when two active
                // entries share a name, the later entry's texts win.
                if (outage != null && outage.getFunctionalityName().equalsIgnoreCase(functionalityName) && outage.isFunctionalityActive()) {
                    functionalOccurence = true;
                    functionalityOutageText = outage.getFunctionalityOutageText();
                    functionalityOutageTextSpanish = outage.getFunctionalityOutageTextSpanish();
                }
            }
        }

        return functionalOccurence;
    }

    public boolean isActive() {
        return active;
    }
}
