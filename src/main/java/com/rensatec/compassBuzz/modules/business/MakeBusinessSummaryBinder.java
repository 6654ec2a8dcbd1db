package com.rensatec.compassBuzz.modules.business;

import com.rensatec.compassBuzz.commons.tools.rows.AnalyticsTracker;

/**
 * Static helper that sets the analytics tracker on the summary fragment's field directly.
 */
public final class MakeBusinessSummaryBinder {

    /**
     * Injects the tracker into the summary fragment.
     *
     * @param view      the summary fragment
     * @param tracker the tracker
     */
    public static void injectSummary(MakeBusinessSummaryFragment view,
                                     AnalyticsTracker tracker) {
        // Overwrites any tracker already set. A null tracker is stored as is.
        view.analytics = tracker;
    }
}
