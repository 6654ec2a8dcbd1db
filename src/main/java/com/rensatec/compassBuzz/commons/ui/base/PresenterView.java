/*
 * Callbacks a presenter's screen implements for loaded data, refresh and loading state.
 */
package com.rensatec.compassBuzz.commons.ui.base;

public interface PresenterView {
    void onDataLoaded();

    void refresh();

    void setLoading(boolean loading);
}
