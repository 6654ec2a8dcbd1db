/*
 * Holds two enrollment switches, one for monarch and one for tbird, fixed at construction;
 * isTbirdActive reads the tbird switch.
 */
package com.rensatec.compassBuzz.model.compass_configuration;

public class EnrollNow {

    private boolean monarchActive;
    private boolean tbirdActive;



    public EnrollNow(boolean monarchActive, boolean tbirdActive) {
        this.monarchActive = monarchActive;
        this.tbirdActive = tbirdActive;

    }



    public boolean isTbirdActive() {
        return tbirdActive;
    }
}
