/*
 * Static setters that assign four members of SecuritySettingsPresenter directly from outside that
 * class, which works because both share this package. Each overwrites the current value with no
 * check, so passing null clears it.
 */
package com.rensatec.compassBuzz.modules.settings.presenters;

import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.rows.AccountListPresenter;
import com.rensatec.compassBuzz.commons.tools.rows.NotificationTokens;
import com.rensatec.compassBuzz.commons.tools.rows.QuickViewPreferences;

/**
 * Holds no state; the presenter argument must be non-null or the assignment throws
 * NullPointerException.
 */
public final class PresenterFieldSetters {

    public static void setFingerprintSettings(SecuritySettingsPresenter presenter,
                                   AccountListPresenter fingerprintSettings) {
        presenter.fingerprintSettings = fingerprintSettings;
    }

    public static void setPreferencesStore(SecuritySettingsPresenter presenter,
                                 PreferencesStore preferencesStore) {
        presenter.preferencesStore = preferencesStore;
    }

    public static void setNotificationTokens(SecuritySettingsPresenter presenter,
                                   NotificationTokens notificationTokens) {
        presenter.notificationTokens = notificationTokens;
    }

    public static void setQuickViewSettings(SecuritySettingsPresenter presenter,
                                  QuickViewPreferences quickViewSettings) {
        presenter.quickViewSettings = quickViewSettings;
    }
}
