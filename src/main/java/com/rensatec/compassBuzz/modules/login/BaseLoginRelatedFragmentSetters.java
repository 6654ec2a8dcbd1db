package com.rensatec.compassBuzz.modules.login;

import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.rows.AccountListPresenter;
import com.rensatec.compassBuzz.commons.tools.rows.NotificationTokens;
import com.rensatec.compassBuzz.commons.tools.rows.QuickViewPreferences;

/**
 * Static injection helpers. Each writes one dependency straight into a base fragment field; the
 * method and parameter names do not match the fields they set.
 */
public final class BaseLoginRelatedFragmentSetters {
  public static void setFragmentTracker(BaseLoginRelatedFragment instance,
      AccountListPresenter fingerprintSettings) {
    // An AccountListPresenter is stored as fingerprintSettings.
    instance.fingerprintSettings = fingerprintSettings;
  }

  public static void setPreferencesHelper(BaseLoginRelatedFragment instance,
      PreferencesStore helper) {
    instance.preferences = helper;
  }

  public static void setWalletHelper(BaseLoginRelatedFragment instance,
      NotificationTokens walletHelper) {
    // A NotificationTokens instance becomes loginPolicy.
    instance.loginPolicy = walletHelper;
  }

  public static void setNetworkHelper(BaseLoginRelatedFragment instance,
      QuickViewPreferences networkHelper) {
    // A QuickViewPreferences instance becomes sessionPolicy.
    instance.sessionPolicy = networkHelper;
  }
}
