/*
 * Field setters that hand the preferences store and the call helper to an
 * AssistanceCenterPresenter, filling its package-private fields from outside the presenter.
 */
package com.rensatec.compassBuzz.modules.assistancecenter.ui;

import com.rensatec.compassBuzz.commons.tools.CallHelper;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;

public final class AssistanceCenterInjector {

    // Member fields injection methods
    public static void setPreferences(AssistanceCenterPresenter presenter, PreferencesStore preferencesStore) {
        presenter.preferencesStore = preferencesStore;
    }

    public static void setCallScheduler(AssistanceCenterPresenter presenter, CallHelper callHelper) {
        presenter.callScheduler = callHelper;
    }


}
