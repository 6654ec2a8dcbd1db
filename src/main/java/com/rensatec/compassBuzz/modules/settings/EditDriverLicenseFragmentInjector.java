package com.rensatec.compassBuzz.modules.settings;

import com.rensatec.compassBuzz.commons.tools.PreferencesStore;

public final class EditDriverLicenseFragmentInjector {

    public static void inject(EditDriverLicenseFragment fragment, PreferencesStore preferencesStore) {
        // Assigns the field directly, so it must run before the fragment reads its preferences.
        fragment.preferences = preferencesStore;
    }
}
