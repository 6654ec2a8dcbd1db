/*
 * Static helpers that assign the menu builder and the preferences store directly into an
 * AccountDetailPresenter's package-visible fields. They only assign, so a second call replaces the
 * earlier value.
 */
package com.rensatec.compassBuzz.modules.accounts.presenters;

import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;

public final class AccountGroupMenuInjector {

    public static void injectMenu(AccountDetailPresenter presenter,
                                  AccountMenuBuilder accountMenuBuilder) {
        presenter.optionsMenu = accountMenuBuilder;
    }

    public static void injectTools(AccountDetailPresenter presenter,
                                   PreferencesStore preferences) {
        presenter.preferenceStore = preferences;
    }
}
