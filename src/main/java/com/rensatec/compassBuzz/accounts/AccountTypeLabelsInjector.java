/*
 * Sets the session manager on an AccountTypeLabels already built, since its constructor and
 * factory leave that field null.
 */
package com.rensatec.compassBuzz.accounts;

import com.rensatec.compassBuzz.di.SessionManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountTypeLabelsInjector {
  public static void injectSessionManager(AccountTypeLabels instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
