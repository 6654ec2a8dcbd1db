package com.rensatec.compassBuzz.modules.opinator.process;

import com.rensatec.compassBuzz.commons.tools.rows.AnalyticsTracker;

public final class OpinatorProcessInjector {
    /**
     * Sets the package-visible opinatorTracker field. startVisibilityCheck dereferences it, so it
     * must be set first.
     */
    public static void injectOpinatorTracker(OpinatorProcess process, AnalyticsTracker opinatorTracker) {
        process.opinatorTracker = opinatorTracker;
    }
}
