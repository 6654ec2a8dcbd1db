/*
 * Sets the summary presenter's package-private rowAnalyticsTracker field directly, outside the
 * injection visitor.
 */
package com.rensatec.compassBuzz.modules.deposits.checks;

import com.rensatec.compassBuzz.commons.tools.rows.AnalyticsTracker;

public final class SummaryInjector {

    public static void injectRowAnalyticsTracker(final MakeDepositSummaryPresenter presenter,
                                      final AnalyticsTracker tracker) {
        presenter.rowAnalyticsTracker = tracker;
    }

}
