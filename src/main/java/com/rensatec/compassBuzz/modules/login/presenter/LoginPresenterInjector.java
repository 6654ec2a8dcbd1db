/*
 * Static setters that write three package-private fields of a LoginScreenPresenter from outside
 * it, which works because both classes share a package. Each call overwrites the field, so a later
 * call replaces an earlier value, and a null argument is stored as is.
 */
package com.rensatec.compassBuzz.modules.login.presenter;

import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.rows.AccountListPresenter;
import com.rensatec.compassBuzz.commons.tools.rows.QuickViewPreferences;

/**
 * Assigns LoginScreenPresenter's package-private dependencies. It must run before the presenter
 * uses preferences, quickViewPreferences or accountListPresenter.
 */
public final class LoginPresenterInjector {

    public static void injectAccountListPresenter(LoginScreenPresenter instance, AccountListPresenter accountListPresenter) { instance.accountListPresenter = accountListPresenter; }

    public static void injectPreferences(LoginScreenPresenter instance, PreferencesStore preferences) { instance.preferences = preferences; }

  public static void injectQuickViewPreferences(LoginScreenPresenter instance, QuickViewPreferences quickViewPreferences) { instance.quickViewPreferences = quickViewPreferences; }

}
