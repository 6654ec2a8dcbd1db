package com.rensatec.compassBuzz.modules.transfers.presenters;

import com.rensatec.compassBuzz.commons.tools.view.ViewStateHelper;

/**
 * Sets the presenter's package-private viewStateHelper field from outside the presenter.
 */
public final class DomesticSummaryBinder {
    // Assigns the injected helper to the presenter's field.
    public static void setViewStateHelper(DomesticSummaryPresenter presenter,
                                      ViewStateHelper viewStateHelper) {
        presenter.viewStateHelper = viewStateHelper;
    }
}
