package com.rensatec.compassBuzz.modules.transfers;

import com.rensatec.compassBuzz.commons.tools.rows.AnalyticsTracker;

/**
 * Sets the summary fragment's Opinator designator field directly.
 */
public final class MakeDomesticSummaryFragmentSetter {
    public static void setOpinatorTracker(final MakeDomesticSummaryFragment target, final AnalyticsTracker value) {
        target.opinatorTracker = value;
    }
}
