package com.rensatec.compassBuzz.modules.settings;

import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.rows.AccountListPresenter;

public final class SettingsFragmentInjector {

    public static void inject(SettingsFragment fragment, AccountListPresenter fingerprintAvailability, PreferencesStore preferenceStore) {
        fragment.fingerprintAvailability = fingerprintAvailability;
        fragment.preferenceStore = preferenceStore;
    }
}
