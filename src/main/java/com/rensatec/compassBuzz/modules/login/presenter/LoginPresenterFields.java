/*
 * Static setters that each assign one of the package-private LoginPresenter fields from outside
 * the presenter. They copy the value as given, so passing null leaves that field null.
 */
package com.rensatec.compassBuzz.modules.login.presenter;

import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.rows.AccountListPresenter;
import com.rensatec.compassBuzz.commons.tools.rows.QuickViewPreferences;

public final class LoginPresenterFields {
        public static void setFingerPrintStore(LoginPresenter instance, AccountListPresenter service) {
            instance.fingerPrintStore = service;
        }
        public static void setPreferences(LoginPresenter instance, PreferencesStore service) {
            instance.preferences = service;
        }
        public static void setQuickViewPreferences(LoginPresenter instance, QuickViewPreferences service) {
            instance.quickViewPreferences = service;
        }
}
