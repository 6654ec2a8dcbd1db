/*
 * Assigns SettingsFragment's four dependencies by writing its fields in one static call. It must
 * run before the fragment uses any of them, and each value is stored as given.
 */
package com.rensatec.compassBuzz.modules.settings;

import com.rensatec.compassBuzz.commons.menu.LateralMenuController;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.rows.AccountListPresenter;
import com.rensatec.compassBuzz.commons.tools.rows.NotificationTokens;

public final class SettingsFragmentInjector {

    public static void inject(SettingsFragment fragment, AccountListPresenter fingerprintAvailability, PreferencesStore preferenceStore,
                              LateralMenuController lateralMenuController, NotificationTokens pushTokenProvider) {
        fragment.fingerprintAvailability = fingerprintAvailability;
        fragment.preferenceStore = preferenceStore;
        fragment.lateralMenuController = lateralMenuController;
        fragment.pushTokenProvider = pushTokenProvider;
    }
}
