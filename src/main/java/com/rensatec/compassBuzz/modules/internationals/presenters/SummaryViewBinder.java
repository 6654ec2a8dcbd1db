package com.rensatec.compassBuzz.modules.internationals.presenters;

import com.rensatec.compassBuzz.commons.tools.rows.AnalyticsTracker;

/**
 * Binds the progress view into the package-private field on the presenter.
 */
public final class SummaryViewBinder {

    public static void bindProgressView(SummaryPresenter presenter, AnalyticsTracker progressView) {
        presenter.progressView = progressView;
    }
}
