/*
 * Sets the summary presenter's package-private row analytics tracker to the given tracker, which
 * onViewReady then enables.
 */
package com.rensatec.compassBuzz.modules.business.transferflow;

import com.rensatec.compassBuzz.commons.tools.rows.AnalyticsTracker;

public final class MakeBusinessSummaryInjector {

  /**
   * Sets the presenter's package-private rowAnalyticsTracker field.
   */
  public static void injectRowAnalyticsTracker(MakeBusinessSummaryPresenter presenter, AnalyticsTracker analyticsTracker) {
    presenter.rowAnalyticsTracker = analyticsTracker;
  }

}
