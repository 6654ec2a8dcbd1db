package com.rensatec.compassBuzz.modules.business.transferflow;

import com.rensatec.compassBuzz.commons.tools.rows.AnalyticsTracker;

public final class MakeBusinessSummaryInjector {

  /**
   * Sets the presenter's package-private loadingView field.
   */
  public static void injectLoadingView(MakeBusinessSummaryPresenter presenter, AnalyticsTracker analyticsTracker) {
    presenter.loadingView = analyticsTracker;
  }

}
