package com.rensatec.compassBuzz.modules.login.presenter;

import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.rows.AccountListPresenter;
import com.rensatec.compassBuzz.commons.tools.rows.QuickViewPreferences;

/**
 * Assigns LoginScreenPresenter's package-private dependencies. It must run before the presenter
 * uses preferences, loginPolicy or accountListPresenter.
 */
public final class LoginPresenterInjector {

    public static void injectSessionManager(LoginScreenPresenter instance, AccountListPresenter sessionManager) { instance.accountListPresenter = sessionManager; }

    public static void injectPreferences(LoginScreenPresenter instance, PreferencesStore preferences) { instance.preferences = preferences; }

  public static void injectLoginPolicy(LoginScreenPresenter instance, QuickViewPreferences loginPolicy) { instance.loginPolicy = loginPolicy; }

}
