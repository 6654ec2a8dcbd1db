/*
 * Assigns the preferences store into AccountGroupPresenter's package-visible preferenceStore
 * field, which that presenter cannot fill in itself.
 */
package com.rensatec.compassBuzz.modules.accounts.presenters;

import com.rensatec.compassBuzz.commons.tools.PreferencesStore;

public final class AccountGroupToolsInjector {

    public static void injectTools(AccountGroupPresenter presenter, PreferencesStore preferences) {
        presenter.preferenceStore = preferences;
    }
}
