package com.rensatec.compassBuzz.modules.assistancecenter.ui;

import com.rensatec.compassBuzz.commons.tools.CallHelper;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;

/**
 * Static setters for the dependencies of {@link CallCenterPresenter}.
 */
public final class MediaStateSetters {
    /**
     * Assigns the presenter's preferencesStore field directly.
     */
    public static void setPreferencesStore(CallCenterPresenter presenterInstance, PreferencesStore preferencesInstance) {
        presenterInstance.preferencesStore = preferencesInstance;
    }
    /**
     * Assigns the presenter's phoneActions field directly.
     */
    public static void setPhoneActions(CallCenterPresenter presenterInstance, CallHelper callHelperInstance) {
        presenterInstance.phoneActions = callHelperInstance;
    }
}
