/*
 * Assigns a preferences store to a BusinessTransferListPresenter's package-visible @Inject field,
 * acting as a setter for it.
 */
package com.rensatec.compassBuzz.modules.business.transferflow;

import com.rensatec.compassBuzz.commons.tools.PreferencesStore;

public final class BusinessTransferListInjector {
    public static void injectPreferences(BusinessTransferListPresenter presenter, PreferencesStore
            preferences) {
        presenter.preferenceStore = preferences;
    }

}
