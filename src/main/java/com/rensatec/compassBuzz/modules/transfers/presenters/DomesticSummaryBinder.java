package com.rensatec.compassBuzz.modules.transfers.presenters;

import com.rensatec.compassBuzz.commons.tools.view.ViewStateHelper;

/**
 * Sets the presenter's package-private summaryView field from outside the presenter.
 */
public final class DomesticSummaryBinder {
    // Assigns the injected helper to the presenter's field.
    public static void setSummaryView(DomesticSummaryPresenter presenter,
                                      ViewStateHelper summaryView) {
        presenter.summaryView = summaryView;
    }
}
