/*
 * Describes an outage of one named functionality: the name, whether the outage is in force, and
 * the outage text in English and Spanish, all fixed at construction. SystemOutage.hasFunctionality
 * matches entries by name, ignoring case, and copies the texts of the active ones.
 */
package com.rensatec.compassBuzz.model.compass_configuration;

public class FunctionalityOutage {
	
	private String functionalityName;
	private boolean functionalityActive;
	private String outageText;
	private String outageText_ES;

	
	public FunctionalityOutage (String functionalityName, boolean active, String outageText, String outageText_ES) {
		this.functionalityName = functionalityName;
		functionalityActive = active;
		this.outageText = outageText;
		this.outageText_ES = outageText_ES;
	}

	public String getFunctionalityName() {
		return functionalityName;
	}

	public boolean isFunctionalityActive() {
		return functionalityActive;
	}
	
	public String getFunctionalityOutageText() {
		return outageText;
	}
	
	public String getFunctionalityOutageTextSpanish() {
		return outageText_ES;
	}
}
