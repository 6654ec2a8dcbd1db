/*
 * Assigns dependencies into a login fragment from outside it, one static method per field, with no
 * null checks. A later call replaces an earlier value, and a null is stored as it is. The fields
 * must be visible within this package.
 */
package com.rensatec.compassBuzz.modules.login;

import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.rows.AccountListPresenter;
import com.rensatec.compassBuzz.commons.tools.rows.NotificationTokens;
import com.rensatec.compassBuzz.commons.tools.rows.QuickViewPreferences;

/**
 * Static injection helpers. Each writes one dependency straight into the base fragment field
 * named like the method.
 */
public final class BaseLoginRelatedFragmentSetters {
  /**
   * The stored presenter is the fingerprintSettings that ValidateFragment activates and that
   * SecurityQuestionFragment reports results to.
   */
  public static void setFingerprintSettings(BaseLoginRelatedFragment instance,
      AccountListPresenter fingerprintSettings) {
    instance.fingerprintSettings = fingerprintSettings;
  }

  public static void setPreferences(BaseLoginRelatedFragment instance,
      PreferencesStore preferences) {
    instance.preferences = preferences;
  }

  public static void setNotificationTokens(BaseLoginRelatedFragment instance,
      NotificationTokens notificationTokens) {
    instance.notificationTokens = notificationTokens;
  }

  public static void setQuickViewPreferences(BaseLoginRelatedFragment instance,
      QuickViewPreferences quickViewPreferences) {
    instance.quickViewPreferences = quickViewPreferences;
  }
}
