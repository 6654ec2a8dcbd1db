package com.rensatec.compassBuzz.modules.accounts.presenters;

import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.rows.NotificationTokens;

/**
 * Sets the presenter's injected fields directly, so it must live in the same package as
 * SecurityWidgetsPresenter to reach them.
 */
public final class DeleteCategoryFieldInjector {

    public static void injectPreferencesStore(SecurityWidgetsPresenter presenter, PreferencesStore object) {
        presenter.preferenceStore = object;
    }

    public static void injectNotificationTokens(SecurityWidgetsPresenter presenter, NotificationTokens object) {
        presenter.notificationTokens = object;
    }
}
