package com.rensatec.compassBuzz.modules.internationals.presenters;

import com.rensatec.compassBuzz.commons.tools.rows.AnalyticsTracker;

/**
 * Binds the Opinator designator holder into the package-private field on the presenter.
 */
public final class SummaryViewBinder {

    public static void bindOpinatorTracker(SummaryPresenter presenter, AnalyticsTracker opinatorTracker) {
        presenter.opinatorTracker = opinatorTracker;
    }
}
