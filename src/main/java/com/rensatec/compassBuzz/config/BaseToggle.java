/*
 * Base for on/off switches; subclasses set the protected flag, which starts false.
 */
package com.rensatec.compassBuzz.config;

public abstract class BaseToggle {

    protected boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }
}
