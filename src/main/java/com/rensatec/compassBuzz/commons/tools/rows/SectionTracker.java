package com.rensatec.compassBuzz.commons.tools.rows;

/**
 * The screen section that a feedback survey is attached to; its name is tracked as the section of
 * the feedback event. The name is null while no section is attached.
 */
public class SectionTracker {

    private String name;

    public String getName() {
        return name;
    }
}
