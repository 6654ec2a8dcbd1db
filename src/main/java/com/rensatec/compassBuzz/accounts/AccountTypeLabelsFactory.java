/*
 * Builds AccountTypeLabels for dependency injection: each get() fetches the application from its
 * provider and constructs a new instance, with no caching here. The session manager is not set on
 * that instance; AccountTypeLabelsInjector does that separately.
 */
package com.rensatec.compassBuzz.accounts;

import com.rensatec.compassBuzz.BuzzApplication;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountTypeLabelsFactory implements Factory<AccountTypeLabels> {
  private final Provider<BuzzApplication> applicationProvider;

  public AccountTypeLabelsFactory(Provider<BuzzApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AccountTypeLabels get() {
    return newInstance(applicationProvider.get());
  }

  public static AccountTypeLabels newInstance(BuzzApplication buzzApplication) {
    return new AccountTypeLabels(buzzApplication) ;
  }
}
