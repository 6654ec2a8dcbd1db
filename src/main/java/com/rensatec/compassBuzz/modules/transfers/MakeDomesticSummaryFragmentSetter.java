package com.rensatec.compassBuzz.modules.transfers;

import com.rensatec.compassBuzz.commons.tools.rows.AnalyticsTracker;

/**
 * Sets the summary fragment's analytics tracker field directly.
 */
public final class MakeDomesticSummaryFragmentSetter {
    public static void setSummaryField(final MakeDomesticSummaryFragment target, final AnalyticsTracker value) {
        target.tracker = value;
    }
}
