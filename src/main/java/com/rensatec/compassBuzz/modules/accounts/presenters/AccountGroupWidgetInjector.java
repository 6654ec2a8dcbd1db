/*
 * Static helpers that set an AccountsDashboardPresenter's package-visible fields: the preferences
 * store into preferences, and an AccountMenuBuilder into listPresenter. They only assign, so
 * calling one again replaces the earlier value.
 */
package com.rensatec.compassBuzz.modules.accounts.presenters;

import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;

public final class AccountGroupWidgetInjector {

    public static void injectTools(AccountsDashboardPresenter accountsDashboardPresenter,
                                   PreferencesStore preferences) {
        accountsDashboardPresenter.preferences = preferences;
    }

    public static void injectMenu(AccountsDashboardPresenter accountsDashboardPresenter, AccountMenuBuilder listMenuBuilder) {
        accountsDashboardPresenter.listPresenter = listMenuBuilder;
    }
}
