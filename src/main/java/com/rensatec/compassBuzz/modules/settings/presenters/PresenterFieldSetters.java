package com.rensatec.compassBuzz.modules.settings.presenters;

import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.rows.AccountListPresenter;
import com.rensatec.compassBuzz.commons.tools.rows.NotificationTokens;
import com.rensatec.compassBuzz.commons.tools.rows.QuickViewPreferences;

/**
 * Static setters write straight into SecuritySettingsPresenter fields, so callers that cannot
 * reach those fields directly can fill them in from outside.
 */
public final class PresenterFieldSetters {

    public static void setCallback(SecuritySettingsPresenter presenter,
                                   AccountListPresenter callback) {
        // This argument is stored in the field named fingerprintSettings, whatever the parameter
        // name suggests.
        presenter.fingerprintSettings = callback;
    }

    public static void setHelper(SecuritySettingsPresenter presenter,
                                 PreferencesStore helper) {
        presenter.preferences11 = helper;
    }

    public static void setListener(SecuritySettingsPresenter presenter,
                                   NotificationTokens listener) {
        presenter.rememberUsernameStore = listener;
    }

    public static void setAdapter(SecuritySettingsPresenter presenter,
                                  QuickViewPreferences adapter) {
        presenter.quickViewSettings = adapter;
    }
}
