package com.rensatec.compassBuzz.modules.settings;

/**
 * A response that decides whether its server warning may be shown.
 */
public interface ConditionCheck {

    /**
     * True when the response allows its server warning to be shown.
     */
    boolean isAvailable();
}
