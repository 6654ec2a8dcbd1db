package com.rensatec.compassBuzz.modules.quickview.ui;

import com.rensatec.compassBuzz.commons.tools.rows.QuickViewPreferences;

/**
 * Sets the package-private quickViewPreferences field from outside the screen's constructor.
 */
public final class WizardTrackerBinder {
    public static void bind(QuickViewWizardScreen screen, QuickViewPreferences preferences) {
        screen.quickViewPreferences = preferences;
    }
}
