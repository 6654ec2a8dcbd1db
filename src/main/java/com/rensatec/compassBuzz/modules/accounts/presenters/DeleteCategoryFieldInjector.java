package com.rensatec.compassBuzz.modules.accounts.presenters;

import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.rows.NotificationTokens;

/**
 * Sets the presenter's injected fields directly, so it must live in the same package as
 * NotificationTokensPresenter to reach them.
 */
public final class DeleteCategoryFieldInjector {

    public static void injectPreferencesStore(NotificationTokensPresenter presenter, PreferencesStore object) {
        presenter.preferencesStore = object;
    }

    public static void injectNotificationTokens(NotificationTokensPresenter presenter, NotificationTokens object) {
        presenter.notificationTokens = object;
    }
}
